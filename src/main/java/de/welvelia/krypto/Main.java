package de.welvelia.krypto;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.model.ModelGUI;

/**
 * Startklasse: erzeugt das Model und das Hauptfenster, das sich selbst anzeigt.
 */
public class Main
{
	public static void main(String[] args)
	{
		ModelGUI modelGUI = new ModelGUI();
		// No reference is kept here; once the window is displayed, it keeps the program running.
		new FrameMain(modelGUI);
	}
}
