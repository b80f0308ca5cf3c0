/*
 * These tests cover the main window's own actions: starting, creating an alphabet, analysing text,
 * clearing the text field, the help menu and quitting. Each test builds its window through
 * SwingHilfe, uses the queued click where a modal dialog follows, and reads tables, labels and the
 * model to check the result. Quitting with yes runs in a separate JVM so that ending the program
 * cannot end the test run.
 */
package de.welvelia.krypto;

import static de.welvelia.krypto.SwingHilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.welvelia.krypto.frames.FrameInfo;
import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.view.LabelViewChiQuadrat;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs des Hauptfensters: Start, Alphabet erstellen, Analyse, Textfeld loeschen, Hilfe-Menue und
 * Beenden.
 */
public class HauptfensterTest
{
	/**
	 * The only menu items enabled before an alphabet exists; the start test expects every other
	 * listed item to be disabled.
	 */
	private static final List<String> AM_ANFANG_AKTIV = Arrays.asList("Beenden", "Neues erstellen", "Oeffne Alphabet", "Hilfe",
			"Häufigkeit der deutschen Sprache", "Info/Lizenz");

	/**
	 * JUnit creates a new test instance for each test, so each test gets a fresh model.
	 */
	private ModelGUI modelGUI = new ModelGUI();

	@After
	public void schliessen() throws Exception
	{
		aufraeumen();
	}

	private static List<JMenuItem> menuePunkte(FrameMain gui)
	{
		// The search goes recursively through the menu bar's components; JMenu extends JMenuItem,
		// so the menus themselves are included.
		return alle(gui.getJMenuBar(), JMenuItem.class);
	}

	/** Wert der Spalte mit dieser Ueberschrift */
	private static Object wert(JTable tabelle, String spalte)
	{
		// Reads row 0 of the column with this header; Swing's getColumnIndex throws
		// IllegalArgumentException if no column has that header.
		return tabelle.getValueAt(0, tabelle.getColumnModel().getColumnIndex(spalte));
	}

	@Test
	public void startZeigtHauptfensterMitStartmenues() throws Exception
	{
		// Runs the real entry point on the event thread, then waits for its main window to become
		// visible.
		edt(() -> Main.main(new String[0]));
		FrameMain gui = fenster(FrameMain.class);

		assertEquals("Werkzeug zur klassichen Kryptografie", gui.getTitle());
		List<String> menues = Arrays.asList("Datei", "Alphabet", "Substitutionschiffre", "PolyalphabetischeChiffre",
				"Automatisch", "Hilfe");
		for (int i = 0; i < menues.size(); i++)
			assertEquals(menues.get(i), gui.getJMenuBar().getMenu(i).getText());
		// The item text serves as the assertion message, so a failure names the item whose enabled
		// state is wrong.
		for (String punkt : Arrays.asList("Oeffne Kryptotext", "Speichere Kryptotext", "Lösche Textfeld", "Beenden",
				"Neues erstellen", "Oeffne Alphabet", "Speichere Alphabet", "Additive Chiffre", "Affine Chiffre",
				"Substitutionschiffre berechnen", "Vignere Chiffre", "Beaufort Chiffre", "Kasiski-Test",
				"Koinzidenzindex berechnen", "Automatisch additiv entschlüsseln", "Bruteforce affin entschlüsseln",
				"Automatische Entschlüsselung affin", "Hilfe", "Häufigkeit der deutschen Sprache", "Info/Lizenz"))
			assertEquals(punkt, AM_ANFANG_AKTIV.contains(punkt), menuePunkt(gui, punkt).isEnabled());
		finde(gui, JLabel.class, "Bitte Alphabet auswählen (Öffnen/Erstellen)!");
		// The text area stays hidden until an alphabet has been chosen.
		assertFalse(finde(gui, JTextArea.class, null).isVisible());
	}

	@Test
	public void neuesAlphabetAktiviertMenuesUndStatistik() throws Exception
	{
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, true);

		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789", modelGUI.getAlphabetAlleZeichen());
		for (JMenuItem punkt : menuePunkte(gui))
			assertTrue(punkt.getText(), punkt.isEnabled());
		assertTrue(finde(gui, JTextArea.class, null).isShowing());
		// Creating an alphabet builds four statistics tables in the main window.
		assertEquals(4, alle(gui, JTable.class).size());
		finde(gui, JLabel.class, "Buchstaben-Häufigkeiten: ");
		assertTrue(finde(gui, JLabel.class, "<html><font color=green>Diagramm: Buchstabenhäufigkeiten</font></html>")
				.isShowing());
		assertEquals("ChiQuadrat Abweichung:  kein Text eingegeben", finde(gui, LabelViewChiQuadrat.class, null).getText());
	}

	@Test
	public void alphabetOhneGruppeWirdAbgelehnt() throws Exception
	{
		FrameMain gui = starte(modelGUI);
		klickSpaeter(menuePunkt(gui, "Neues erstellen"));
		Window alphabetNeu = fenster("Neues Alphabet erstellen");
		// This dialog shows the error only if no group is left after unticking uppercase, so the
		// test relies on lowercase and digits starting unticked.
		setzeAuswahl(finde(alphabetNeu, JCheckBox.class, "Grossbuchstaben: 'A .. Z'"), false);
		klickSpaeter(alphabetNeu, "OK");

		// beantworte presses OK on the message and returns its text; the alphabet dialog itself
		// stays open.
		assertEquals("Kein Typ (Gross- bzw. Kleinbuchstaben / Ziffern)  gewählt", beantworte(JOptionPane.OK_OPTION));
		assertTrue(alphabetNeu.isShowing());
		assertFalse(menuePunkt(gui, "Additive Chiffre").isEnabled());
		assertEquals("", modelGUI.getAlphabetAlleZeichen());
	}

	@Test
	public void aenderungUebernehmenAnalysiertDenText() throws Exception
	{
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, false);
		analysiere(gui, "DAS IST EIN TEST");

		assertEquals("DAS IST EIN TEST", modelGUI.getTextausTextArea());
		List<JTable> tabellen = alle(gui, JTable.class);
		// In "DAS IST EIN TEST", S and T both occur 3 times, so their order in the first two
		// columns is not fixed, and a set is compared.
		assertEquals(Set.of("S", "T"), Set.of(tabellen.get(0).getColumnName(0), tabellen.get(0).getColumnName(1)));
		assertEquals(3, tabellen.get(0).getValueAt(0, 0));
		assertEquals(2, wert(tabellen.get(0), "E"));
		assertEquals(0, wert(tabellen.get(0), "Z"));
		// "ST" occurs in both IST and TEST, so it is the only bigram with count 2 and leads the
		// bigram table.
		assertEquals("ST", tabellen.get(1).getColumnName(0));
		assertEquals(2, tabellen.get(1).getValueAt(0, 0));
		assertEquals(1, wert(tabellen.get(2), "EIN"));
		assertEquals(1, wert(tabellen.get(2), "DAS"));
		assertEquals("A", tabellen.get(3).getColumnName(0));
		assertEquals("0", tabellen.get(3).getValueAt(0, 0));
		double chiquadrat = modelGUI.getChiquadratWert("DAS IST EIN TEST");
		assertTrue(chiquadrat > 0);
		// The label shows the value rounded to one decimal place via Math.rint(x * 10) / 10.
		assertEquals("ChiQuadrat Abweichung: " + Math.rint(chiquadrat * 10) / 10,
				finde(gui, LabelViewChiQuadrat.class, null).getText());
		assertFalse(tabellen.get(0).isCellEditable(0, 0));

		// ein zweiter Text baut die Tabellen neu auf
		analysiere(gui, "ENEN");
		assertEquals(Set.of("E", "N"), Set.of(tabellen.get(0).getColumnName(0), tabellen.get(0).getColumnName(1)));
		assertEquals(2, tabellen.get(0).getValueAt(0, 1));
		assertEquals(0, tabellen.get(0).getValueAt(0, 2));
		assertEquals("EN", tabellen.get(1).getColumnName(0));
		assertEquals(2, tabellen.get(1).getValueAt(0, 0));
		assertEquals("NE", tabellen.get(1).getColumnName(1));
		assertEquals(1, tabellen.get(1).getValueAt(0, 1));
		assertEquals(0, wert(tabellen.get(2), "EIN"));
	}

	@Test
	public void loescheTextfeldLeertTextUndStatistik() throws Exception
	{
		FrameMain gui = starteMitAlphabet(modelGUI, true, false, false);
		analysiere(gui, "DAS IST EIN TEST");
		// A plain click that waits is enough here, because clearing opens no dialog.
		klick(menuePunkt(gui, "Lösche Textfeld"));

		assertEquals("", finde(gui, JTextArea.class, null).getText());
		assertEquals("", modelGUI.getTextausTextArea());
		assertEquals(0, alle(gui, JTable.class).get(0).getValueAt(0, 0));
		assertEquals("ChiQuadrat Abweichung:  kein Text eingegeben", finde(gui, LabelViewChiQuadrat.class, null).getText());
	}

	@Test
	public void hilfeZeigtKurzeAnleitung() throws Exception
	{
		FrameMain gui = starte(modelGUI);
		klickSpaeter(menuePunkt(gui, "Hilfe"));
		String hilfe = beantworte(JOptionPane.OK_OPTION);

		assertTrue(hilfe, hilfe.contains("Alphabet") && hilfe.contains("Änderung übernehmen"));
	}

	@Test
	public void haeufigkeitenDerDeutschenSprache() throws Exception
	{
		FrameMain gui = starte(modelGUI);
		klick(menuePunkt(gui, "Häufigkeit der deutschen Sprache"));
		List<JTable> tabellen = alle(fenster("Häufigkeiten in der deutschen Sprache"), JTable.class);

		// Column 4 of the German letter table is E with the text "0.181", the same probability
		// HaeufigkeitenTest reads from getPBuchstabe('E').
		assertEquals("E", tabellen.get(0).getColumnName(4));
		assertEquals("0.181", tabellen.get(0).getValueAt(0, 4));
		assertEquals("EN", tabellen.get(1).getValueAt(0, 1));
		assertEquals("EIN", tabellen.get(1).getValueAt(1, 1));
		// The second table numbers its columns by rank, so column 30 carries the header "30.".
		assertEquals("30.", tabellen.get(1).getColumnName(30));
	}

	@Test
	public void infoUndLizenzen() throws Exception
	{
		FrameMain gui = starte(modelGUI);
		klickSpaeter(menuePunkt(gui, "Info/Lizenz"));
		FrameInfo info = fenster(FrameInfo.class);
		assertTrue(finde(info, JTextArea.class, null).getText().startsWith("Werkzeug zur klassichen Kryptografie"));

		// Each license button opens a window titled like the button; it is disposed before the
		// next click so that fenster cannot find the previous one.
		for (String lizenz : Arrays.asList("Lizenz", "Lizenz JGoodies Looks", "Lizenz Tango"))
		{
			klickSpaeter(info, lizenz);
			Window dialog = fenster(lizenz);
			assertFalse(finde(dialog, JTextArea.class, null).getText().isEmpty());
			edt(dialog::dispose);
		}
		assertTrue(info.isShowing());
	}

	@Test
	public void beendenMitNeinLaesstDasProgrammLaufen() throws Exception
	{
		FrameMain gui = starte(modelGUI);
		klickSpaeter(menuePunkt(gui, "Beenden"));
		assertEquals("Möchten Sie das Fenster wirklich schliessen?", beantworte(JOptionPane.NO_OPTION));
		// Closing through the window event must ask the same question as the menu item.
		SwingUtilities.invokeLater(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
		assertEquals("Möchten Sie das Fenster wirklich schliessen?", beantworte(JOptionPane.NO_OPTION));
		// A short pause gives a close that should not happen time to take effect before visibility
		// is checked.
		Thread.sleep(200);
		assertTrue(gui.isShowing());
	}

	@Test
	public void beendenMitJaEndetDasProgramm() throws Exception
	{
		// Answering yes ends the JVM, so the class BeendenMitJa runs in a child JVM with the same
		// class path; it must finish within 60 seconds with exit code 0.
		Process prozess = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), BeendenMitJa.class.getName()).inheritIO().start();

		assertTrue(prozess.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, prozess.exitValue());
	}
}
