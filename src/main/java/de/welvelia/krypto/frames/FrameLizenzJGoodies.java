package de.welvelia.krypto.frames;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Modal dialog with a short notice on the JGoodies Looks library and its licence.
 */
public class FrameLizenzJGoodies extends JDialog {
	   
	/**
	 * Konstruktor der Lizenzanzeige
	 */   
	public FrameLizenzJGoodies(FrameInfo frame) {
		// dialog erzeugen
		super(frame, "Lizenz JGoodies Looks", true);
		
		// Hauptpanel und Border
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		String info;
		info = "JGoodies Looks:\n";
		// JTextArea shows the \n breaks as new lines and does not wrap long lines by default, so
		// each line of the notice is kept short.
		info += "Die Bibliothek JGoodies Looks wird unter der BSD-Lizenz verbreitet.\n" +
				"Ihr Urheberrechtshinweis und ihre Lizenzbedingungen liegen der\n" +
				"Bibliothek bei.\n";
		
		JTextArea area = new JTextArea(info);
		area.setEditable(false);
		
		// area in panel, dadurch vergrößerbar
		panelHaupt.add(area, BorderLayout.CENTER);
		setContentPane(panelHaupt);
		
		// Größe und Position einstellen
		setSize(570, 150);
		// A null argument centres the dialog on the screen, not on the owner frame.
		setLocationRelativeTo(null);
		// Blocks until the modal dialog is closed, so it must stay last.
		setVisible(true);
	}
}
