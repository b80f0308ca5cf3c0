package de.welvelia.krypto.controller;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.frames.FrameWarten;
import de.welvelia.krypto.model.ModelGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Controller des Buttons "Änderung übernehmen": uebernimmt den Text des Textfelds in das Model,
 * das daraufhin die Statistiken neu berechnet und Tabellen, Diagramme und Chi-Quadrat-Label
 * aktualisiert. Waehrenddessen wird FrameWarten angezeigt.
 */
public class AenderungUebernehmenActionController implements ActionListener
{
	private FrameMain gui;
	private ModelGUI modelGUI;

	public AenderungUebernehmenActionController(FrameMain gui, ModelGUI modelGUI)
	{
		this.gui = gui;
		this.modelGUI = modelGUI;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The text is read before the dialog opens, so the model gets exactly what was in the
		// field at the moment of the click.
		final String text = gui.getTextausTextArea();
		final FrameWarten frameWarten = new FrameWarten(gui, modelGUI);
		// Die Analyse laeuft im Event-Thread, sobald der modale Dialog sichtbar ist, und
		// schliesst ihn danach wieder.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				try
				{
					modelGUI.setTextausTextArea(text);
				}
				finally
				{
					frameWarten.stopTimer();
					frameWarten.dispose();
				}
			}
		});
		// While the modal dialog is shown, this call does not return. The queued Runnable runs
		// during that wait, and its finally block disposes the dialog even if the analysis throws.
		frameWarten.setVisible(true);
	}
}
