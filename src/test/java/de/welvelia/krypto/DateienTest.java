/*
 * These tests drive the main window's file menus. Each test opens a menu item without waiting, so
 * that the modal file chooser can come up. It then picks or cancels a file in the temporary folder
 * and polls until the file or the window's state has changed before it asserts. All windows are
 * disposed after each test, so later window lookups find only windows of the running test.
 */
package de.welvelia.krypto;

import static de.welvelia.krypto.SwingHilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.model.ModelGUI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Alphabete und Kryptotexte speichern und oeffnen, ueber die Menues des Hauptfensters.
 */
public class DateienTest
{
	/**
	 * JUnit gives each test its own empty directory here, so files from one test never reach
	 * another.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@After
	public void schliessen() throws Exception
	{
		// Disposes every window, including dialogs left open by a failed assertion, so the next
		// test's search for a visible window cannot find them.
		aufraeumen();
	}

	@Test
	public void alphabetSpeichernUndOeffnen() throws Exception
	{
		FrameMain gui = starteMitAlphabet(new ModelGUI(), false, true, true);
		// The click is queued without waiting, because the action opens a modal chooser that would
		// keep the click from returning; waehleDatei then finds that chooser.
		klickSpaeter(menuePunkt(gui, "Speichere Alphabet"));
		// Only "klein" is chosen and the next line expects "klein.alp", so saving adds the
		// extension itself.
		waehleDatei(new File(ordner.getRoot(), "klein"));
		File datei = new File(ordner.getRoot(), "klein.alp");
		// Polls until the file has content, since writing finishes only after the chooser closes.
		warte("klein.alp", () -> datei.length() > 0 ? datei : null);
		// Closes the first window so the file is loaded into a fresh window with a new, empty
		// model.
		aufraeumen();

		ModelGUI modelGUI = new ModelGUI();
		FrameMain neu = starte(modelGUI);
		klickSpaeter(menuePunkt(neu, "Oeffne Alphabet"));
		waehleDatei(datei);
		// "Additive Chiffre" becomes enabled only once an alphabet exists, so it serves as the
		// signal that loading is done.
		warte("Alphabet geladen", () -> menuePunkt(neu, "Additive Chiffre").isEnabled() ? datei : null);

		// Lowercase letters plus digits, the groups chosen in the first window, which shows that
		// the file carries the alphabet.
		assertEquals("abcdefghijklmnopqrstuvwxyz0123456789", modelGUI.getAlphabetAlleZeichen());
		assertTrue(finde(neu, JTextArea.class, null).isShowing());
	}

	@Test
	public void dateiOhneAlphabetWirdAbgelehnt() throws Exception
	{
		// The file has the right extension but holds a serialized list, not an alphabet.
		File datei = ordner.newFile("liste.alp");
		try (ObjectOutputStream aus = new ObjectOutputStream(new FileOutputStream(datei)))
		{
			aus.writeObject(new ArrayList<String>());
		}
		ModelGUI modelGUI = new ModelGUI();
		FrameMain gui = starte(modelGUI);
		klickSpaeter(menuePunkt(gui, "Oeffne Alphabet"));
		waehleDatei(datei);
		// An empty action on the event thread returns only after the events queued before it have
		// run, so the reaction to the chosen file is finished before the checks.
		edt(() -> {});

		assertEquals("", modelGUI.getAlphabetAlleZeichen());
		assertFalse(menuePunkt(gui, "Additive Chiffre").isEnabled());
		finde(gui, JLabel.class, "Bitte Alphabet auswählen (Öffnen/Erstellen)!");
	}

	@Test
	public void kryptotextOeffnenFiltertUndAnalysiert() throws Exception
	{
		File datei = ordner.newFile("geheim.txt");
		// Mixed case, punctuation and a digit, opened under an uppercase-only alphabet.
		Files.write(datei.toPath(), "Das IST, EIN TEST!\nZEILE 2".getBytes(Charset.defaultCharset()));
		ModelGUI modelGUI = new ModelGUI();
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, false);
		klickSpaeter(menuePunkt(gui, "Oeffne Kryptotext"));
		waehleDatei(datei);
		JTextArea textArea = finde(gui, JTextArea.class, null);
		warteAufText(textArea, "ZEILE");

		// Trace of the filter: "Das" loses a and s and becomes "D", the comma and "!" vanish, the
		// newline stays, and "2" is dropped, which leaves the trailing space of "ZEILE ".
		assertEquals("D IST EIN TEST\nZEILE ", hole(textArea::getText));
		// The model receives the filtered text separately from the text area, so the test polls
		// until both agree.
		warte("analysiert", () -> modelGUI.getTextausTextArea().equals("D IST EIN TEST\nZEILE ") ? datei : null);
	}

	@Test
	public void kryptotextSpeichern() throws Exception
	{
		FrameMain gui = starteMitAlphabet(new ModelGUI(), true, false, false);
		analysiere(gui, "GEHEIMER TEXT\nZWEI");
		klickSpaeter(menuePunkt(gui, "Speichere Kryptotext"));
		waehleDatei(new File(ordner.getRoot(), "aus"));
		// As with alphabets, the extension (here ".txt") is added to the chosen name.
		File datei = new File(ordner.getRoot(), "aus.txt");
		warte("aus.txt", () -> datei.length() > 0 ? datei : null);

		// The saved bytes, decoded with the default charset, equal the text exactly, newline
		// included.
		assertEquals("GEHEIMER TEXT\nZWEI", new String(Files.readAllBytes(datei.toPath()), Charset.defaultCharset()));
	}

	@Test
	public void abgebrochenesOeffnenLaesstTextStehen() throws Exception
	{
		ModelGUI modelGUI = new ModelGUI();
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, false);
		analysiere(gui, "BLEIBT STEHEN");
		klickSpaeter(menuePunkt(gui, "Oeffne Kryptotext"));
		// null cancels the chooser instead of picking a file.
		waehleDatei(null);
		// Polls the labels until the hint about no loaded text appears.
		warte("Hinweis", () -> alle(gui, JLabel.class).stream()
				.filter(l -> "Es wurde kein Text geladen.".equals(l.getText())).findFirst().orElse(null));

		// Cancelling leaves both the text area and the model's copy of the text unchanged.
		assertEquals("BLEIBT STEHEN", hole(finde(gui, JTextArea.class, null)::getText));
		assertEquals("BLEIBT STEHEN", modelGUI.getTextausTextArea());
	}
}
