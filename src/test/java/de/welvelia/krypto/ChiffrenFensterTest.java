/*
 * Checks the cipher windows through the menus of a main window with an uppercase alphabet and an
 * analysed text. Each test opens a window with oeffne, sets keys in its boxes or fields on the
 * event thread, presses buttons and compares the text area or the first error label. The expected
 * cipher texts follow from A = 0 to Z = 25 with spaces left unchanged, and chiffriereUndZurueck
 * also checks that decryption restores the text. The copy buttons are checked against the model's
 * text.
 */
package de.welvelia.krypto;

import static de.welvelia.krypto.SwingHilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.model.ModelGUI;

import java.awt.Window;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Fenster der Chiffren (additiv, affin, Substitution, Vigenère, Beaufort), geoeffnet ueber die
 * Menues eines Hauptfensters mit Grossbuchstaben-Alphabet und analysiertem Text.
 */
public class ChiffrenFensterTest
{
	/**
	 * Error label text expected when the text has characters outside the alphabet.
	 */
	private static final String FEHLER_ZEICHEN = "Fehler bei Chiffrierung: Teile der Zeichenkette sind keine Buchstaben!";

	private ModelGUI modelGUI = new ModelGUI();

	@After
	public void schliessen() throws Exception
	{
		aufraeumen();
	}

	/** Startet mit Grossbuchstaben, analysiert den Text und oeffnet das Fenster ueber das Menue. */
	private Window oeffne(String text, String menue, String titel) throws Exception
	{
		// Each test opens a fresh main window on the model of its own test instance.
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, false);
		analysiere(gui, text);
		klick(menuePunkt(gui, menue));
		return fenster(titel);
	}

	private static String hinweis(Window fenster)
	{
		// Returns the first label starting with Fehler, or an empty string when no such label is
		// found.
		return alle(fenster, JLabel.class).stream().map(JLabel::getText).filter(t -> t != null && t.startsWith("Fehler"))
				.findFirst().orElse("");
	}

	private static void waehle(JComboBox<?> box, String eintrag) throws Exception
	{
		// Swing components are changed only on the event thread, through edt.
		edt(() -> box.setSelectedItem(eintrag));
	}

	private static void tippe(JTextField feld, String text) throws Exception
	{
		edt(() -> feld.setText(text));
	}

	private static String text(Window fenster) throws Exception
	{
		return hole(finde(fenster, JTextArea.class, null)::getText);
	}

	/** Chiffriert den Text des Fensters, prueft das Ergebnis und dechiffriert es wieder. */
	private static void chiffriereUndZurueck(Window fenster, String chiffriert) throws Exception
	{
		// The text before encrypting is kept so the decryption can be compared with it.
		String klartext = text(fenster);
		klick(fenster, "Chiffrieren");
		assertEquals(chiffriert, text(fenster));
		klick(fenster, "Dechiffrieren");
		assertEquals(klartext, text(fenster));
	}

	@Test
	public void additiveChiffre() throws Exception
	{
		// Key D shifts by 3: H becomes K, A becomes D, L becomes O, W becomes Z, giving KDOOR
		// ZHOW; the space stays.
		Window fenster = oeffne("HALLO WELT", "Additive Chiffre", "Additive Chiffre");
		waehle(finde(fenster, JComboBox.class, null), "D");

		klick(fenster, "Chiffrieren");
		assertEquals("KDOOR ZHOW", text(fenster));
		klick(fenster, "Text ins Hauptprogramm kopieren");
		assertEquals("KDOOR ZHOW", modelGUI.getTextausTextArea());
		klick(fenster, "Dechiffrieren");
		assertEquals("HALLO WELT", text(fenster));
		// Loading from the main program must bring back the cipher text copied before.
		klick(fenster, "Text aus Hauptprogramm");
		assertEquals("KDOOR ZHOW", text(fenster));
	}

	@Test
	public void additiveChiffreMeldetFremdeZeichen() throws Exception
	{
		// ab zehn Zeichen laesst das Textfeld auch Zeichen ausserhalb des Alphabets zu
		Window fenster = oeffne("HALLO welt", "Additive Chiffre", "Additive Chiffre");
		// On the error the window's text must stay unchanged.
		klick(fenster, "Chiffrieren");

		assertEquals(FEHLER_ZEICHEN, hinweis(fenster));
		assertEquals("HALLO welt", text(fenster));
	}

	@Test
	public void affineChiffre() throws Exception
	{
		Window fenster = oeffne("HALLO WELT", "Affine Chiffre", "Affine Chiffre");
		List<JComboBox> boxen = alle(fenster, JComboBox.class);
		// The multiplicative box lists 12 keys, the residues invertible modulo 26.
		assertEquals(12, boxen.get(0).getItemCount());
		waehle(boxen.get(0), "D");
		waehle(boxen.get(1), "F");

		// With a = 3 (D) and b = 5 (F): H = 7 gives 3·7 + 5 = 26 mod 26 = 0 = A, and O = 14 gives
		// 47 mod 26 = 21 = V.
		chiffriereUndZurueck(fenster, "AFMMV TRMK");
	}

	@Test
	public void affineChiffreMeldetFremdeZeichen() throws Exception
	{
		Window fenster = oeffne("HALLO welt", "Affine Chiffre", "Affine Chiffre");
		klick(fenster, "Dechiffrieren");

		assertEquals("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!", hinweis(fenster));
	}

	@Test
	public void substitutionVonHand() throws Exception
	{
		Window fenster = oeffne("ABBA", "Substitutionschiffre berechnen", "Substitutionschiffre berechnen");
		List<JComboBox> boxen = alle(fenster, JComboBox.class);
		// The label holding the text is the one whose HTML contains a break tag.
		JLabel text = alle(fenster, JLabel.class).stream().filter(l -> l.getText().contains("<br>")).findFirst().get();
		waehle(boxen.get(0), "A");
		waehle(boxen.get(1), "X");
		klick(fenster, "Zuweisung hinzufügen");

		// Substituted characters are shown red and the others blue.
		assertEquals("<html><br><font color=red>X</font><font color=blue>B</font><font color=blue>B</font>"
				+ "<font color=red>X</font></html>", text.getText());
		JList<?> liste = finde(fenster, JList.class, null);
		assertEquals("A  ->  X", liste.getModel().getElementAt(0).toString());
		// An assigned source letter is removed from the first box.
		assertEquals(-1, ((DefaultComboBoxModel<?>) boxen.get(0).getModel()).getIndexOf("A"));

		edt(() -> liste.setSelectedIndex(0));
		// Removing the only assignment must turn the text back to no red and empty the list.
		klick(fenster, "Markierte Zuweisung entfernen");
		assertFalse(text.getText().contains("red"));
		assertEquals(0, liste.getModel().getSize());
	}

	@Test
	public void substitutionMeldetFehler() throws Exception
	{
		Window fenster = oeffne("ABBA", "Substitutionschiffre berechnen", "Substitutionschiffre berechnen");
		List<JComboBox> boxen = alle(fenster, JComboBox.class);
		waehle(boxen.get(0), "B");
		waehle(boxen.get(1), "B");
		// Both attempts open message dialogs, so the clicks go through klickSpaeter and beantworte
		// returns the message text.
		klickSpaeter(fenster, "Zuweisung hinzufügen");
		assertEquals("Zeichen kann nicht mit sich selbst substituiert werden!", beantworte(JOptionPane.OK_OPTION));

		klickSpaeter(fenster, "Markierte Zuweisung entfernen");
		assertEquals("Kein Element ausgewählt", beantworte(JOptionPane.OK_OPTION));
		assertEquals(0, finde(fenster, JList.class, null).getModel().getSize());
	}

	@Test
	public void vignereChiffre() throws Exception
	{
		// Menu item and window title are spelled differently.
		Window fenster = oeffne("HALLO WELT", "Vignere Chiffre", "Vigenère Chiffre");
		List<JTextField> felder = alle(fenster, JTextField.class);
		JTextField multiplikativ = felder.get(0);
		JTextField additiv = felder.get(1);
		tippe(additiv, "KEY");

		// The key advances only on letters: H+K = R, A+E = E, L+Y = 11+24 = 35 mod 26 = 9 = J, and
		// after the space W takes Y, giving U.
		chiffriereUndZurueck(fenster, "REJVS UOPR");

		klick(finde(fenster, JCheckBox.class, null));
		assertTrue(multiplikativ.isEnabled());
		// With multiplier DB each letter is multiplied, then shifted: H gives 7·3 + 10 = 31 mod 26
		// = 5 = F, A gives 0·1 + 4 = E.
		tippe(multiplikativ, "DB");
		chiffriereUndZurueck(fenster, "FEFVU UWPD");
	}

	@Test
	public void vignereOhneSchluesselMeldetFehler() throws Exception
	{
		Window fenster = oeffne("HALLO WELT", "Vignere Chiffre", "Vigenère Chiffre");
		klick(fenster, "Chiffrieren");

		// The message holds two spaces after the colon.
		assertEquals("Fehler bei der Chiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.", hinweis(fenster));
		assertEquals("HALLO WELT", text(fenster));
	}

	@Test
	public void beaufortChiffre() throws Exception
	{
		Window fenster = oeffne("HALLO WELT", "Beaufort Chiffre", "Beaufort Chiffre");
		tippe(finde(fenster, JTextField.class, null), "KEY");

		// Beaufort takes key minus plaintext: K − H = 10 − 7 = 3 = D and Y − L = 24 − 11 = 13 = N.
		chiffriereUndZurueck(fenster, "DENZQ CGTF");
		klick(fenster, "Chiffrieren");
		// The text is encrypted again before copying, since the round trip left it as plaintext.
		klick(fenster, "Text ins Hauptprogramm kopieren");
		assertEquals("DENZQ CGTF", modelGUI.getTextausTextArea());
	}

	@Test
	public void beaufortOhneSchluesselMeldetFehler() throws Exception
	{
		Window fenster = oeffne("HALLO WELT", "Beaufort Chiffre", "Beaufort Chiffre");
		klick(fenster, "Dechiffrieren");

		assertEquals("Fehler bei der Dechiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.", hinweis(fenster));
	}
}
