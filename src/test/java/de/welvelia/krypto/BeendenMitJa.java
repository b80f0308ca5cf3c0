package de.welvelia.krypto;

import static de.welvelia.krypto.SwingHilfe.*;

import de.welvelia.krypto.frames.FrameMain;

import javax.swing.JOptionPane;

/**
 * Eigener Prozess fuer HauptfensterTest: startet das Programm, waehlt Datei > Beenden und
 * antwortet "Ja". Endet das Programm nicht von selbst, endet dieser Prozess mit 3.
 */
public class BeendenMitJa
{
	public static void main(String[] args) throws Exception
	{
		edt(() -> Main.main(args));
		klickSpaeter(menuePunkt(fenster(FrameMain.class), "Beenden"));
		beantworte(JOptionPane.YES_OPTION);
		// The program gets 20 seconds to end itself; only if it does not does exit code 3 follow.
		Thread.sleep(20000);
		System.exit(3);
	}
}
