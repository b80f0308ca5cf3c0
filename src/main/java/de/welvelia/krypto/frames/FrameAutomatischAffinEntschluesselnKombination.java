/*
 * Modal dialog that runs a BerechnungKombination worker thread to find likely affine decryptions
 * of the given text. The constructor filters the text to the alphabet, shows a wait note, adds a 0
 * to 100 progress bar and passes the text area and the bar to the worker. The worker starts before
 * setVisible(true), and closing the window interrupts it and disposes of the dialog.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import java.awt.BorderLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrameAutomatischAffinEntschluesselnKombination extends JDialog implements WindowListener
{
	private ModelGUI mgui;
	private FrameMain gui;
	private String text;
	private JTextArea area;
	/**
	 * Kept so the close handler can reach the running worker.
	 */
	private BerechnungKombination berechnungThread;
	
	public FrameAutomatischAffinEntschluesselnKombination(String bearbeitenderText, FrameMain gui, ModelGUI mgui) 
	{
		// Modal with FrameMain as owner, so the main window is blocked until this dialog closes.
		super(gui,"Automatisch affin entschlüsseln, um wahrscheinliche Werte zu ermitteln", true);
		
		this.mgui = mgui;
		this.gui = gui;

		//Text auf das Alphabet filtern
		text = mgui.getAlphabetKonformerText(bearbeitenderText, false);
		addWindowListener(this);

		
		//Komponenten zuweisen

	    //Hauptpanel(border)
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		JPanel panelBeispiele = new JPanel();
		panelBeispiele.setLayout(new BoxLayout(panelBeispiele, BoxLayout.PAGE_AXIS));

		String hinweis = "Bitte warten!   Der Vorgang ist noch in Bearbeitung.\nEs kann je nach Alphabetgröße und Textlänge einige Zeit dauern."; 
		
		area = new JTextArea(hinweis);
		area.setEditable(false);
		JScrollPane scrollPaneVersuch1 = new JScrollPane(area);
	
		panelBeispiele.add(new JLabel("    "));
		panelBeispiele.add(new JLabel("Es werden nur maximal 200 Zeichen pro Lösung angezeigt.    "));
		panelBeispiele.add(new JLabel("Wahrscheinliche Lösungen: "));
		panelBeispiele.add(new JLabel("    "));
		panelBeispiele.add(scrollPaneVersuch1);

		panelHaupt.add(panelBeispiele, BorderLayout.CENTER);
		
		JProgressBar progressbar = new JProgressBar(JProgressBar.HORIZONTAL,0,100);
		panelHaupt.add(progressbar, BorderLayout.SOUTH);
	
		
		// The worker receives the same area and progress bar that are shown here.
		berechnungThread = new BerechnungKombination(mgui, area, text, progressbar);
		// Starting here matters, because the modal setVisible(true) below blocks the constructor
		// until the dialog closes.
		berechnungThread.start();
		
	    //Panel hinzufuegen(Main-Fenster)
	    setContentPane(panelHaupt);
	    setSize(550, 440);
	    setLocationRelativeTo(null);
	    setVisible(true);
		
	}

	public void windowActivated(WindowEvent e) {}


	public void windowClosed(WindowEvent e) {}

	public void windowClosing(WindowEvent e) 
	{
		// Sets the worker's interrupt flag; whether BerechnungKombination stops depends on its own
		// code.
		berechnungThread.interrupt();
		setVisible(false);
		dispose();
	}


	public void windowDeactivated(WindowEvent e) {}


	public void windowDeiconified(WindowEvent e) {}


	public void windowIconified(WindowEvent e) {}


	public void windowOpened(WindowEvent e) {}
}
