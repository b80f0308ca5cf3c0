/*
 * Checks the analysis windows end to end on a main window with an uppercase alphabet: Kasiski test
 * and coincidence index with splitting into subsequences, additive search, and both affine
 * searches. Each test builds a text, analyses it in the main window, opens a window through its
 * menu item and reads labels, tables and text areas from it. Each decryption result is compared
 * with KLARTEXT without spaces, since that is the form the results are checked against here. The
 * helpers from SwingHilfe open, find and close the windows; aufraeumen runs after every test.
 */
package de.welvelia.krypto;

import static de.welvelia.krypto.SwingHilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.frames.FrameTexteInBlocklaengenResultat;
import de.welvelia.krypto.frames.PanelAffineChiffreFuerBlocklaengen;
import de.welvelia.krypto.model.ModelGUI;

import java.awt.Window;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Test;

/**
 * Analysefenster: Kasiski-Test, Koinzidenzindex, Teilfolgen und die automatischen
 * Entschluesselungen, geoeffnet ueber die Menues eines Hauptfensters mit Grossbuchstaben.
 */
public class AnalyseFensterTest
{
	/**
	 * Expected form of every decrypted result in these tests.
	 */
	private static final String KLARTEXT_OHNE_LEERZEICHEN = KLARTEXT.replace(" ", "");

	/**
	 * Titles of the two automatic affine dialogs, used to find them after the menu click.
	 */
	private static final String BRUTEFORCE = "Automatisch affin entschlüsseln mit der Bruteforce-Methode";

	private static final String KOMBINATION = "Automatisch affin entschlüsseln, um wahrscheinliche Werte zu ermitteln";

	/**
	 * JUnit makes a new test instance per test, so each test gets its own model.
	 */
	private ModelGUI modelGUI = new ModelGUI();

	private FrameMain gui;

	@After
	public void schliessen() throws Exception
	{
		aufraeumen();
	}

	/** Startet mit Grossbuchstaben und analysiert den Text; er entsteht erst mit dem Alphabet. */
	private void starteMit(Supplier<String> text) throws Exception
	{
		gui = starteMitAlphabet(modelGUI, true, false, false);
		analysiere(gui, text.get());
	}

	private String affinVerschluesselt()
	{
		// Key a = 3, b = 5; in the alphabet A to Z these are the letters D and F that the result
		// checks expect.
		return modelGUI.getKryptoverfahren().affineChiffrenString(KLARTEXT, 3, 5);
	}

	/** Oeffnet ueber das Menue einen modalen Dialog und wartet auf sein Ergebnis. */
	private String ergebnis(String menue, String titel) throws Exception
	{
		// klickSpaeter is used because the click opens a modal dialog.
		klickSpaeter(menuePunkt(gui, menue));
		Window dialog = fenster(titel);
		JTextArea area = finde(dialog, JTextArea.class, null);
		// Waits for either result: a list of hits ends with Anzahl Lösungen, while no hit gives
		// Keine signifikanten Treffer gefunden.
		String ergebnis = warte("Ergebnis", () -> {
			String text = hole(area::getText);
			return text.contains("Lösungen") || text.contains("Treffer") ? text : null;
		});
		// The search posts progress 100 before it posts the result, so once the result is visible
		// the bar must already be at 100.
		assertEquals(100, hole(finde(dialog, JProgressBar.class, null)::getValue).intValue());
		edt(dialog::dispose);
		return ergebnis;
	}

	@Test
	public void kasiskiTestUndTeilfolgenBisInsHauptprogramm() throws Exception
	{
		// Vigenère text with key KEY and an empty third argument; the Kasiski test should then
		// recommend length 3.
		starteMit(() -> modelGUI.getKryptoverfahren().vignereChiffrierenString(KLARTEXT, "KEY", ""));
		klick(menuePunkt(gui, "Kasiski-Test"));
		Window kasiski = fenster("Kasiski-Test");
		JTextArea area = finde(kasiski, JTextArea.class, null);
		String ergebnis = warteAufText(area, "Empfohlene Schlüssellänge: 3\n");
		assertTrue(ergebnis.startsWith("Zeichenfolge\tAbstände"));
		assertTrue(ergebnis.contains("Teiler: \t0\t1\t2\t3\t"));

		JComboBox<?> laenge = finde(kasiski, JComboBox.class, null);
		// The length box is used only once it is enabled after the analysis.
		warte("aktiv", () -> laenge.isEnabled() ? laenge : null);
		edt(() -> laenge.setSelectedItem("3"));
		klick(kasiski, "In Teilfolgen aufspalten");
		// Splitting with length 3 gives one line per subsequence.
		assertEquals(3, hole(area::getText).split("\n").length);
		klick(kasiski, "Teilfolgen weiterverarbeiten");

		Window teilfolgen = fenster("Affine Bearbeitung einer Teilfolge");
		List<PanelAffineChiffreFuerBlocklaengen> panels = alle(teilfolgen, PanelAffineChiffreFuerBlocklaengen.class);
		assertEquals(3, panels.size());
		for (int i = 0; i < 3; i++)
		{
			// For subsequence i, the additive box (the second box) gets the i-th letter of KEY, so
			// each subsequence is decrypted with its own shift.
			String schluessel = "" + "KEY".charAt(i);
			List<JComboBox> boxen = alle(panels.get(i), JComboBox.class);
			edt(() -> boxen.get(1).setSelectedItem(schluessel));
			klick(panels.get(i), "Dechiffrieren");
		}
		klick(teilfolgen, "Bestätigen");

		FrameTexteInBlocklaengenResultat resultat = fenster(FrameTexteInBlocklaengenResultat.class);
		warteAufText(finde(resultat, JTextArea.class, null), KLARTEXT_OHNE_LEERZEICHEN);
		AbstractButton kopieren = finde(resultat, AbstractButton.class, "Entschlüsselten Text ins Hauptprogramm kopieren");
		warte("aktiv", () -> kopieren.isEnabled() ? kopieren : null);
		// The result window should show the keys as KEY and BBB, one letter per subsequence; B is
		// index 1 in A to Z.
		finde(resultat, JLabel.class, "KEY");
		finde(resultat, JLabel.class, "BBB");
		// The chi-square label uses the same rounding to one decimal as the brute-force search:
		// value times 10, rounded, divided by 10.
		finde(resultat, JLabel.class, "" + Math.rint(modelGUI.getChiquadratWert(KLARTEXT_OHNE_LEERZEICHEN) * 10) / 10);
		klick(kopieren);

		// Copying must update both the main text area and the model.
		assertEquals(KLARTEXT_OHNE_LEERZEICHEN, hole(finde(gui, JTextArea.class, null)::getText));
		assertEquals(KLARTEXT_OHNE_LEERZEICHEN, modelGUI.getTextausTextArea());
	}

	@Test
	public void koinzidenzindexUndTeilfolgen() throws Exception
	{
		// AABB has two equal pairs, AA and BB, out of 6 pairs, giving 33.33 %.
		starteMit(() -> "AABB");
		klick(menuePunkt(gui, "Koinzidenzindex berechnen"));
		Window fenster = fenster("Koinzidenzindex berechnen");
		assertEquals("33.33 %", alle(fenster, JLabel.class).get(1).getText().trim());
		assertTrue(finde(fenster, JTable.class, null).getValueAt(1, 1).toString().startsWith("7.6"));

		edt(() -> finde(fenster, JComboBox.class, null).setSelectedItem("2"));
		klick(fenster, "In Teilfolgen aufspalten");
		// With length 2, positions 0 and 2 give AB and positions 1 and 3 give AB.
		assertEquals("AB\nAB\n", hole(finde(fenster, JTextArea.class, null)::getText));
		klick(fenster, "Teilfolgen weiterverarbeiten");
		List<PanelAffineChiffreFuerBlocklaengen> panels = alle(fenster("Affine Bearbeitung einer Teilfolge"),
				PanelAffineChiffreFuerBlocklaengen.class);
		assertEquals(2, panels.size());

		// "automatisches entschluesseln" einer Teilfolge oeffnet die Bruteforce-Analyse
		klickSpaeter(panels.get(0), "automatisches entschluesseln");
		warteAufText(finde(fenster(BRUTEFORCE), JTextArea.class, null), "Keine signifikanten Treffer gefunden.");
	}

	@Test
	public void koinzidenzindexEinesZeichens() throws Exception
	{
		// One character has no pair, so the index must come out as 0.0 % and not fail.
		starteMit(() -> "A");
		klick(menuePunkt(gui, "Koinzidenzindex berechnen"));

		assertEquals("0.0 %", alle(fenster("Koinzidenzindex berechnen"), JLabel.class).get(1).getText().trim());
	}

	@Test
	public void automatischAdditivEntschluesseln() throws Exception
	{
		// A shift of 3 should be reported as key D, and the first of the three candidates should
		// be the plaintext.
		starteMit(() -> modelGUI.getKryptoverfahren().additivChiffrierenString(KLARTEXT, 3));
		klick(menuePunkt(gui, "Automatisch additiv entschlüsseln"));
		Window fenster = fenster("Additive Chiffre");

		List<JTextArea> kandidaten = alle(fenster, JTextArea.class);
		assertEquals(3, kandidaten.size());
		assertEquals(KLARTEXT_OHNE_LEERZEICHEN, kandidaten.get(0).getText());
		assertTrue(alle(fenster, JLabel.class).get(3).getText().startsWith("additiver Schlüssel(b): D "));
	}

	@Test
	public void bruteforceAffinFindetDenSchluessel() throws Exception
	{
		starteMit(this::affinVerschluesselt);
		String ergebnis = ergebnis("Bruteforce affin entschlüsseln", BRUTEFORCE);

		assertTrue(ergebnis, ergebnis.contains("multiplikativ(a): D   additiv(b): F      Entschlüsselung: q = (c - F) / D mod 26\n"
				+ "\tChi-Quadrat-Abweichung: "));
		// The search cuts each decryption to 200 characters, so KLARTEXT without spaces must have
		// at least 200.
		assertTrue(ergebnis.contains("\n" + KLARTEXT_OHNE_LEERZEICHEN.substring(0, 200) + "\n"));
		assertTrue(ergebnis.contains("Anzahl Lösungen: "));
	}

	@Test
	public void bruteforceAffinOhneTreffer() throws Exception
	{
		// A text of one repeated letter has no decryption within the bound.
		starteMit(() -> "EEEEEEEEEEEEEEEEEEEE");

		assertEquals("Keine signifikanten Treffer gefunden.", ergebnis("Bruteforce affin entschlüsseln", BRUTEFORCE));
	}

	@Test
	public void affinUeberBuchstabenpaare() throws Exception
	{
		starteMit(this::affinVerschluesselt);
		String ergebnis = ergebnis("Automatische Entschlüsselung affin", KOMBINATION);

		// Only the key part of the line is checked in the combined search's output.
		assertTrue(ergebnis, ergebnis.contains("multiplikativ(a): D   additiv(b): F "));
		assertTrue(ergebnis.contains("\n" + KLARTEXT_OHNE_LEERZEICHEN.substring(0, 200) + "\n"));
	}

	@Test
	public void affinUeberBuchstabenpaareOhneTreffer() throws Exception
	{
		starteMit(() -> "EEEEEEEEEEEEEEEEEEEE");

		assertEquals("Keine signifikanten Treffer gefunden.", ergebnis("Automatische Entschlüsselung affin", KOMBINATION));
	}
}
