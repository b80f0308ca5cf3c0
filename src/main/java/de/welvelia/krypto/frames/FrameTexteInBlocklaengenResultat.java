/*
 * Shows the combined result of decrypting a text block by block: a text area with a waiting
 * notice, labels for the overall additive and multiplicative keys and the chi-square deviation,
 * and a copy button that starts disabled. These widgets go to a TextJoinThread created at the end
 * of the constructor. The copy button takes whatever text the area then holds into the main window
 * and ModelGUI. Closing through the window's close box interrupts that thread and disposes the
 * frame.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrameTexteInBlocklaengenResultat extends JFrame implements ActionListener, WindowListener{

	private FrameMain gui;
	private ModelGUI mgui;
	private String textGesamt;
	private JTextArea textArea;
	/**
	 * Kept as a field so windowClosing can interrupt it.
	 */
	private TextJoinThread textJoinThread;
	private JLabel labelAdditiverSchluessel;
	private JLabel labelMultiplikativerSchluessel;
	private JLabel labelChiQuadrat;
	private JButton buttonTextInHauptProgramm;
	
	/**
	 * blocklaengenArray holds one panel per text block, as built by
	 * FrameTexteInBlocklaengeneGetrennt, and is passed on to the thread unchanged.
	 */
	public FrameTexteInBlocklaengenResultat(PanelAffineChiffreFuerBlocklaengen[] blocklaengenArray, FrameMain gui, ModelGUI mgui){
		this.gui = gui;
		this.mgui = mgui;
		addWindowListener(this);
		
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		labelAdditiverSchluessel = new JLabel();
		labelMultiplikativerSchluessel = new JLabel();
		JPanel panelSchluessel = new JPanel();
		panelSchluessel.setLayout(new BoxLayout(panelSchluessel, BoxLayout.Y_AXIS));
		panelSchluessel.add(new JLabel("Gesamtschluessel:"));
		panelSchluessel.add(new JLabel("Additiv (b):          "));
		panelSchluessel.add(labelAdditiverSchluessel);
		panelSchluessel.add(new JLabel("Multiplikativ (a): "));
		panelSchluessel.add(labelMultiplikativerSchluessel);
		panelSchluessel.add(new JLabel("    ")); //Abstand
		
		labelChiQuadrat = new JLabel();
		panelSchluessel.add(new JLabel("Chi-Quadrat-"));
		panelSchluessel.add(new JLabel("Abweichung: "));
		panelSchluessel.add(labelChiQuadrat);
		
		
		panelHaupt.add(panelSchluessel, BorderLayout.EAST);
		
		// The notice stays in the area until it is replaced, so only the disabled copy button
		// keeps it from being copied.
		String hinweis = "Bitte warten!   Der Vorgang ist noch in Bearbeitung.\nEs kann je nach Alphabetgröße und Textlänge einige Zeit dauern.";
				textArea = new JTextArea(hinweis);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		
		JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
		
		panelHaupt.add(scrollPaneTextArea, BorderLayout.CENTER);
		
		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.X_AXIS));
		
		buttonTextInHauptProgramm = new JButton("Entschlüsselten Text ins Hauptprogramm kopieren");
		buttonTextInHauptProgramm.addActionListener(this);
		// Starts disabled. The same button object is handed to TextJoinThread below.
		buttonTextInHauptProgramm.setEnabled(false);
		
		panelButtons.add(buttonTextInHauptProgramm);
		
		JButton buttonSchliessen = new JButton("Schließen und weiterprobieren");
		buttonSchliessen.addActionListener(this);
		panelButtons.add(buttonSchliessen);
		
		panelHaupt.add(panelButtons, BorderLayout.SOUTH);
		
		setContentPane(panelHaupt);
		setSize(550, 500);
		setLocationRelativeTo(null);
		setVisible(true);
		
		//JOIN-Vorgang in neuem Thread:
		textJoinThread = new TextJoinThread(blocklaengenArray,textArea, mgui,labelAdditiverSchluessel,labelMultiplikativerSchluessel,
						labelChiQuadrat,buttonTextInHauptProgramm);
	}


	@Override
	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		
		// A button's action command defaults to its label, so each branch matches the button
		// created with that same text.
		if(command == "Entschlüsselten Text ins Hauptprogramm kopieren"){
			// Sobald der Button aktiv ist, steht der zusammengefuegte Text im Textfeld
			textGesamt = textArea.getText();
			// The text goes to both the main window's text area and the model, so the two hold the
			// same text.
			gui.schreibeTextInTextArea(textGesamt);
			mgui.setTextausTextArea(textGesamt);
			setVisible(false);
		}
		if(command == "Schließen und weiterprobieren"){
			// Only hides the frame. Unlike windowClosing, it neither interrupts the thread nor
			// disposes the frame.
			setVisible(false);
		}
				
	}

	@Override
	public void windowActivated(WindowEvent e) {}


	@Override
	public void windowClosed(WindowEvent e) {}


	@Override
	public void windowClosing(WindowEvent e) {
		// The thread is interrupted before dispose. JFrame's default close operation would only
		// hide the window, so dispose here releases it.
		textJoinThread.interrupt();
		setVisible(false);
		dispose();
		
	}


	@Override
	public void windowDeactivated(WindowEvent e) {}

	@Override
	public void windowDeiconified(WindowEvent e) {}

	@Override
	public void windowIconified(WindowEvent e) {}

	@Override
	public void windowOpened(WindowEvent e) {}
	
}
