/*
 * Shows a third-party icon license notice in a modal 570 by 150 dialog owned by an info frame,
 * built the same way as the main license dialog: text in a read-only centered text area, then
 * sized, centered and shown.
 */
package de.welvelia.krypto.frames;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class FrameLizenzTango extends JDialog {
	   
	/**
	 * Konstruktor der Lizenzanzeige
	 */   
	public FrameLizenzTango(FrameInfo frame) {
		// dialog erzeugen
		super(frame, "Lizenz Tango", true);
		
		// Hauptpanel und Border
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		String info;
		info = "Third Party Licenses (JGoodies_Looks):\n";
		info += "Since version 2.1 the Plastic L&f family uses some icons from\n" +
				"the Tango project licensed under the Creative Commons Attribution \n" +
				"Share-Alike license. http://creativecommons.org/licenses/by-sa/2.5/\n";
		
		JTextArea area = new JTextArea(info);
		area.setEditable(false);
		
		// area in panel, dadurch vergrößerbar
		panelHaupt.add(area, BorderLayout.CENTER);
		setContentPane(panelHaupt);
		
		// Größe und Position einstellen
		setSize(570, 150);
		setLocationRelativeTo(null);
		// Blocks the constructing caller until the user closes the modal dialog.
		setVisible(true);
	}
}
