/*
 * Dispatches every menu click of the main window by comparing the action command with fixed item
 * texts, so a menu item whose command changes must have its string changed here too. The Datei and
 * Alphabet items change the text area or the model directly and then call buttonClick on the main
 * window, while the cipher, analysis and help items open a frame or dialog with the main window
 * and the shared ModelGUI. One Dateiverarbeitung serves every load and save item for the
 * controller's lifetime. menuesAktivieren enables the items once an alphabet has been loaded or
 * built.
 */
package de.welvelia.krypto.controller;

import de.welvelia.krypto.frames.FrameAdditiveChiffre;
import de.welvelia.krypto.frames.FrameAffineChiffre;
import de.welvelia.krypto.frames.FrameAlphabetNeu;
import de.welvelia.krypto.frames.FrameAutomatischAdditivEntschluesseln;
import de.welvelia.krypto.frames.FrameAutomatischAffinEntschluesseln;
import de.welvelia.krypto.frames.FrameAutomatischAffinEntschluesselnKombination;
import de.welvelia.krypto.frames.FrameBeaufortChiffre;
import de.welvelia.krypto.frames.FrameInfo;
import de.welvelia.krypto.frames.FrameKasiskiTest;
import de.welvelia.krypto.frames.FrameKoinzidenzIndexBerechnen;
import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.frames.FrameSubstitutionsChiffreBerechnen;
import de.welvelia.krypto.frames.FrameTabelleWahrscheinlichkeit;
import de.welvelia.krypto.frames.FrameVignereChiffre;
import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Alphabet;
import de.welvelia.krypto.sonstige.Dateiverarbeitung;
import de.welvelia.krypto.sonstige.TextWurdeNichtGeladenException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Controller aller Menuepunkte des Hauptfensters. Die Menuepunkte werden an ihrem Text
 * unterschieden.
 */
public class MenueActionController implements ActionListener
{
	/**
	 * Main window whose text area, menu items and status text this controller reads and changes.
	 */
	private FrameMain gui;
	/**
	 * Shared model; it is passed on to every frame opened from here, so all of them work on the
	 * same alphabet and text.
	 */
	private ModelGUI modelGUI;

	/**
	 * Ein Dateiauswahldialog fuer alle Menuepunkte, damit er sich den Ordner merkt
	 */
	private Dateiverarbeitung dateiverarbeitung = new Dateiverarbeitung();

	public MenueActionController(FrameMain gui, ModelGUI modelGUI)
	{
		this.gui = gui;
		this.modelGUI = modelGUI;
	}

	/**
	 * The checks are separate if statements, not else-if, but the command strings are all
	 * distinct, so each command runs at most one branch.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String command = evt.getActionCommand();

		// Unterpunkte von Datei
		if (command.equals("Oeffne Kryptotext"))
		{
			try
			{
				String text = dateiverarbeitung.ladeTxtDatei();
				// The loaded text goes through getAlphabetKonformerText before it reaches the text
				// area, so the area holds the adjusted text, not the raw file content.
				gui.schreibeTextInTextArea(modelGUI.getAlphabetKonformerText(text, true));
				// buttonClick comes after the area has been written, here and in every other
				// branch that changes the text or the alphabet.
				gui.buttonClick();
			}
			catch (TextWurdeNichtGeladenException e)
			{
				// A load that was cancelled or failed leaves the text area as it was and only sets
				// the status text.
				gui.setFehlerText("Es wurde kein Text geladen.");
			}
		}
		if (command.equals("Speichere Kryptotext"))
		{
			// Saves what the text area shows now, including edits that were never taken over into
			// the model.
			dateiverarbeitung.speichereTxtDatei(gui.getTextausTextArea());
		}
		if (command.equals("Lösche Textfeld"))
		{
			gui.schreibeTextInTextArea("");
			gui.buttonClick();
		}
		if (command.equals("Beenden"))
		{
			// dieselbe Frage wie beim Schliessen des Fensters
			gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING));
		}

		// Unterpunkte von Alphabet
		if (command.equals("Neues erstellen"))
		{
			// This frame is the only one here that receives the controller itself as well as the
			// main window and model.
			new FrameAlphabetNeu(this, gui, modelGUI);
		}
		if (command.equals("Oeffne Alphabet"))
		{
			Alphabet alphabet = dateiverarbeitung.ladeAlphabet();
			// null: abgebrochen oder keine Alphabet-Datei, dann bleibt alles unveraendert
			if (alphabet != null)
			{
				// The alphabet is set before the menus are enabled and before buttonClick, so
				// later steps already see the new alphabet.
				modelGUI.setAlphabet(alphabet);
				menuesAktivieren();
				gui.buttonClick();
			}
		}
		if (command.equals("Speichere Alphabet"))
		{
			dateiverarbeitung.speichereAlphabet(modelGUI.getAlphabet());
		}

		// Unterpunkte von Substitutionschiffre und Polyalphabetisch
		if (command.equals("Additive Chiffre"))
		{
			new FrameAdditiveChiffre(gui, modelGUI);
		}
		if (command.equals("Affine Chiffre"))
		{
			new FrameAffineChiffre(gui, modelGUI);
		}
		if (command.equals("Substitutionschiffre berechnen"))
		{
			new FrameSubstitutionsChiffreBerechnen(gui, modelGUI);
		}
		if (command.equals("Vignere Chiffre"))
		{
			new FrameVignereChiffre(gui, modelGUI);
		}
		if (command.equals("Beaufort Chiffre"))
		{
			new FrameBeaufortChiffre(gui, modelGUI);
		}
		if (command.equals("Kasiski-Test"))
		{
			new FrameKasiskiTest(gui, modelGUI);
		}
		if (command.equals("Koinzidenzindex berechnen"))
		{
			new FrameKoinzidenzIndexBerechnen(gui, modelGUI);
		}

		// Unterpunkte von Automatisch
		if (command.equals("Automatisch additiv entschlüsseln"))
		{
			new FrameAutomatischAdditivEntschluesseln(gui, modelGUI);
		}
		if (command.equals("Bruteforce affin entschlüsseln"))
		{
			// Both automatic affine frames get the model's text, not the text area's current
			// contents, so edits not yet taken over are not analysed.
			new FrameAutomatischAffinEntschluesseln(modelGUI.getTextausTextArea(), gui, modelGUI);
		}
		if (command.equals("Automatische Entschlüsselung affin"))
		{
			new FrameAutomatischAffinEntschluesselnKombination(modelGUI.getTextausTextArea(), gui, modelGUI);
		}

		// Unterpunkte von Hilfe
		if (command.equals("Hilfe"))
		{
			JOptionPane.showMessageDialog(gui,
					"1. Unter \"Alphabet\" ein neues Alphabet erstellen oder ein gespeichertes öffnen.\n"
					+ "2. Den Text in das Textfeld eingeben oder unter \"Datei\" einen Kryptotext öffnen.\n"
					+ "3. Mit \"Änderung übernehmen\" werden Häufigkeiten, Diagramme und Chi-Quadrat berechnet.\n"
					+ "4. Danach ein Verfahren aus den Menüs Substitutionschiffre, PolyalphabetischeChiffre\n"
					+ "    oder Automatisch wählen.", "Hilfe", JOptionPane.INFORMATION_MESSAGE);
		}
		if (command.equals("Häufigkeit der deutschen Sprache"))
		{
			new FrameTabelleWahrscheinlichkeit(modelGUI, gui);
		}
		if (command.equals("Info/Lizenz"))
		{
			new FrameInfo(gui);
		}
	}

	/**
	 * Aktiviert alle Menuepunkte, das Textfeld mit den Statistiken und den Button, sobald ein
	 * Alphabet vorhanden ist.
	 */
	public void menuesAktivieren()
	{
		// Enabling is one-way here: nothing in this controller disables the items again. Beenden,
		// Hilfe and Info/Lizenz are not touched.
		gui.setEnabledMenuOeffneKryptoText(true);
		gui.setEnabledMenuOeffneAlphabet(true);
		gui.setEnabledMenuSpeichereKryptoText(true);
		gui.setEnabledMenuSpeichereAlphabet(true);
		gui.setEnabledMenuNeuesErstellen(true);
		gui.setEnabledMenuKoinzidenzindexberechnen(true);
		gui.setEnabledMenuSubstitutionsChiffreBerechnen(true);
		gui.setEnabledMenuAdditiveChiffre(true);
		gui.setEnabledMenuAffineChiffre(true);
		gui.setEnabledMenuAutomatischAdditiv(true);
		gui.setEnabledMenuLoescheTextFeld(true);
		gui.setEnabledMenuAutomatischAffinBruteForce(true);
		gui.setEnabledMenuAffinAutomatisch(true);
		gui.setEnabledMenuVignereChiffre(true);
		gui.setEnabledMenuBeaufortChiffre(true);
		gui.setEnabledMenuKasiskiTest(true);
		gui.setEnabledDeutscheSprache(true);
		// The text area and the button are enabled together with the menus.
		gui.aktiviereTextArea();
		gui.buttonAktivieren();
		// The status text then tells the user the next step.
		gui.setFehlerText("Bitte Text eingeben oder öffnen und \"Änderung übernehmen\" klicken.");
	}
}
