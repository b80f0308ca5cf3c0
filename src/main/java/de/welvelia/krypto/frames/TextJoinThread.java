/*
 * Runs in the background as soon as it is constructed: it collects each panel's text block and its
 * additive and multiplicative key, joins the blocks back into one text via ModelGUI.Bloecke2Text,
 * and rates that text with a chi-square value. All Swing updates are handed to the event dispatch
 * thread as one EintragenTexteInBloeckeResultat. An interrupt during collection ends the run
 * without joining or updating anything.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

class TextJoinThread extends Thread
{
	private JTextArea textArea;
	private PanelAffineChiffreFuerBlocklaengen blocklaengenArray[];
	private ModelGUI mgui;
	private JLabel labelMultiplikativerSchluessel;
	private JLabel labelAdditiverSchluessel;
	private JButton buttonTextInHauptProgramm;
	private JLabel labelChiQuadrat;
	public TextJoinThread(PanelAffineChiffreFuerBlocklaengen blocklaengenArray[], JTextArea textArea, ModelGUI mgui,
			JLabel labelAdditiverSchluessel, JLabel labelMultiplikativerSchluessel, JLabel labelChiQuadrat,JButton buttonTextInHauptProgramm)
	{
		this.blocklaengenArray = blocklaengenArray;
		this.textArea = textArea;
		this.mgui = mgui;
		this.labelAdditiverSchluessel= labelAdditiverSchluessel;
		this.labelMultiplikativerSchluessel =	labelMultiplikativerSchluessel;
		this.labelChiQuadrat = labelChiQuadrat;
		this.buttonTextInHauptProgramm= buttonTextInHauptProgramm;
		// The thread starts here, so callers get a running thread from the constructor and must
		// not call start() themselves, which would throw IllegalThreadStateException.
		start();
	}
	
	public void run()
	{
		try{
			String textGesamt = "";
			StringBuilder textArrayTemp[] = new StringBuilder[blocklaengenArray.length];
			String schluesselGesamtAdditiv = "";
			String schluesselGesamtMultiplikativ= "";
			int blocklaenge = blocklaengenArray.length;
			for(int block=0 ; block <blocklaenge && !isInterrupted(); block++)
			{
				textArrayTemp[block]= blocklaengenArray[block].getText();
				// Keys are concatenated in panel order, so the first character belongs to block 0,
				// the next to block 1, and so on.
				schluesselGesamtAdditiv += blocklaengenArray[block].getAdditiverSchluessel();
				schluesselGesamtMultiplikativ += blocklaengenArray[block].getMultiplikativerSchluessel();
			}
			// Only joined when not interrupted, since an interrupt leaves array slots null.
			if (!isInterrupted())
			{
				textGesamt = mgui.Bloecke2Text(textArrayTemp);
				double chiQuadratAktuell = mgui.getChiquadratWert(textGesamt);
				// Rounds to one decimal with Math.rint, which rounds halves to even: 12.345
				// becomes 123.45, then 123.0, then 12.3; 0.25 becomes 2.5, then 2.0, then 0.2.
				double chiquadrat = (Math.rint(chiQuadratAktuell * 10))/10;
				// Labels, text area and button are only touched on the event dispatch thread, not
				// from this worker thread.
				SwingUtilities.invokeLater(
						new EintragenTexteInBloeckeResultat(textArea, textGesamt, labelChiQuadrat, chiquadrat, labelAdditiverSchluessel, schluesselGesamtAdditiv, labelMultiplikativerSchluessel,schluesselGesamtMultiplikativ, buttonTextInHauptProgramm)
				);
			}
		}
		catch(ThreadDeath sterben){
			//stirb sauber und kehre niemals wieder
			}
		
	}
}
