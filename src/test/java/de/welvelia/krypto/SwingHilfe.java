package de.welvelia.krypto;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.welvelia.krypto.frames.FrameMain;
import de.welvelia.krypto.model.ModelGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Hilfsmethoden der Oberflaechentests: Komponenten nach Typ und Text finden, Aktionen im
 * Event-Thread ausfuehren und modale Dialoge aus dem Testthread beantworten.
 */
public class SwingHilfe
{
	/**
	 * Upper limit for every wait in warte. Polling happens every 20 ms.
	 */
	private static final long WARTEZEIT_MS = 30000;

	/** Deutscher Klartext in Grossbuchstaben fuer die Analysen. */
	public static final String KLARTEXT = "DIE KRYPTOGRAFIE IST DIE WISSENSCHAFT VON DER VERSCHLUESSELUNG VON INFORMATIONEN UND "
			+ "SIE WIRD SCHON SEIT DER ANTIKE BENUTZT UM NACHRICHTEN VOR DEN AUGEN DER GEGNER ZU SCHUETZEN "
			+ "DIE EINFACHSTEN VERFAHREN ERSETZEN JEDEN BUCHSTABEN DES KLARTEXTES DURCH EINEN ANDEREN BUCHSTABEN "
			+ "DES ALPHABETS UND WERDEN DESHALB ALS SUBSTITUTIONSCHIFFREN BEZEICHNET SOLCHE CHIFFREN LASSEN "
			+ "SICH ABER MIT EINER HAEUFIGKEITSANALYSE LEICHT BRECHEN DENN IN JEDER SPRACHE KOMMEN EINIGE "
			+ "BUCHSTABEN VIEL OEFTER VOR ALS ANDERE IN DER DEUTSCHEN SPRACHE IST DAS E DER HAEUFIGSTE BUCHSTABE";

	/**
	 * Only static helpers, no instances.
	 */
	private SwingHilfe()
	{
	}

	/** Eine Aktion im Event-Thread, die werfen darf. */
	public interface Aktion
	{
		/**
		 * Unlike Runnable, this may throw checked exceptions.
		 */
		void run() throws Exception;
	}

	/** Fuehrt den Aufruf im Event-Thread aus und gibt sein Ergebnis zurueck. */
	public static <T> T hole(Callable<T> aufruf) throws Exception
	{
		// invokeAndWait can neither return a value nor rethrow a checked exception. These
		// references carry both back to the calling thread. invokeAndWait throws if called on the
		// event thread, so hole, edt and klick may be used only from the test thread.
		AtomicReference<T> ergebnis = new AtomicReference<T>();
		AtomicReference<Exception> fehler = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				ergebnis.set(aufruf.call());
			}
			catch (Exception e)
			{
				fehler.set(e);
			}
		});
		// The exception from the call is rethrown here with its own type. Errors thrown inside the
		// call arrive wrapped by invokeAndWait instead.
		if (fehler.get() != null)
			throw fehler.get();
		return ergebnis.get();
	}

	/** Fuehrt die Aktion im Event-Thread aus und wartet auf ihr Ende. */
	public static void edt(Aktion aktion) throws Exception
	{
		hole(() -> {
			aktion.run();
			return null;
		});
	}

	/** Klickt einen Button im Event-Thread, ohne zu warten (er kann einen modalen Dialog oeffnen). */
	public static void klickSpaeter(AbstractButton button)
	{
		// doClick on a disabled button does nothing, which would let the test pass silently.
		assertTrue(text(button) + " ist nicht aktiv", button.isEnabled());
		// Returns at once, so the test thread stays free to answer a modal dialog the click may
		// open. doClick(0) skips the pressed-state delay.
		SwingUtilities.invokeLater(() -> button.doClick(0));
	}

	/** Klickt einen Button im Event-Thread und wartet, bis seine Aktion fertig ist. */
	public static void klick(AbstractButton button) throws Exception
	{
		assertTrue(text(button) + " ist nicht aktiv", button.isEnabled());
		// Blocks until the action has finished. For a click that opens a modal dialog, this blocks
		// until the dialog closes.
		edt(() -> button.doClick(0));
	}

	/** Klickt den Button mit diesem Text, ohne zu warten. */
	public static void klickSpaeter(Container container, String text)
	{
		klickSpaeter(finde(container, AbstractButton.class, text));
	}

	/** Klickt den Button mit diesem Text und wartet auf das Ende seiner Aktion. */
	public static void klick(Container container, String text) throws Exception
	{
		klick(finde(container, AbstractButton.class, text));
	}

	/** Startet das Programm mit diesem Model, wie Main es tut, und gibt das Hauptfenster zurueck. */
	public static FrameMain starte(ModelGUI modelGUI) throws Exception
	{
		// The frame is built on the event thread.
		return hole(() -> new FrameMain(modelGUI));
	}

	/** Startet das Programm und erstellt ueber Alphabet > Neues erstellen ein Alphabet. */
	public static FrameMain starteMitAlphabet(ModelGUI modelGUI, boolean gross, boolean klein, boolean ziffern)
			throws Exception
	{
		FrameMain gui = starte(modelGUI);
		// Once fenster has found the dialog, the three boxes are set. OK is clicked with a waiting
		// klick, which fits only input that raises no message.
		klickSpaeter(menuePunkt(gui, "Neues erstellen"));
		Window alphabetNeu = fenster("Neues Alphabet erstellen");
		setzeAuswahl(finde(alphabetNeu, JCheckBox.class, "Grossbuchstaben: 'A .. Z'"), gross);
		setzeAuswahl(finde(alphabetNeu, JCheckBox.class, "Kleinbuchstaben: 'a .. z'"), klein);
		setzeAuswahl(finde(alphabetNeu, JCheckBox.class, "Ziffern: '0 .. 9'"), ziffern);
		klick(alphabetNeu, "OK");
		return gui;
	}

	/**
	 * setSelected changes the state without an ActionEvent.
	 */
	public static void setzeAuswahl(JCheckBox checkBox, boolean ausgewaehlt) throws Exception
	{
		edt(() -> checkBox.setSelected(ausgewaehlt));
	}

	/** Schreibt den Text in das Textfeld des Hauptfensters und klickt "Änderung übernehmen". */
	public static void analysiere(FrameMain gui, String text) throws Exception
	{
		// The first JTextArea of the frame, in component order.
		JTextArea textArea = finde(gui, JTextArea.class, null);
		edt(() -> textArea.setText(text));
		klick(gui, "Änderung übernehmen");
	}

	/** Menuepunkt (kein Menue) des Hauptfensters mit diesem Text. */
	public static JMenuItem menuePunkt(FrameMain gui, String text)
	{
		for (int i = 0; i < gui.getJMenuBar().getMenuCount(); i++)
		{
			for (Component c : gui.getJMenuBar().getMenu(i).getMenuComponents())
			{
				// JMenu is itself a JMenuItem, so it is excluded. Only direct entries of the
				// top-level menus are searched.
				if (c instanceof JMenuItem && !(c instanceof JMenu) && text.equals(((JMenuItem) c).getText()))
					return (JMenuItem) c;
			}
		}
		// fail throws, so the return exists only for the compiler.
		fail("Menuepunkt fehlt: " + text);
		return null;
	}

	public static String text(Component c)
	{
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel)
			return ((JLabel) c).getText();
		return null;
	}

	/** Alle Komponenten des Typs unterhalb des Containers, in Anzeigereihenfolge. */
	public static <T extends Component> List<T> alle(Container container, Class<T> typ)
	{
		List<T> gefunden = new ArrayList<T>();
		// Depth-first, with each component listed before its children.
		for (Component c : container.getComponents())
		{
			if (typ.isInstance(c))
				gefunden.add(typ.cast(c));
			if (c instanceof Container)
				gefunden.addAll(alle((Container) c, typ));
		}
		return gefunden;
	}

	/** Erste Komponente des Typs mit diesem Text (null: die erste des Typs). */
	public static <T extends Component> T finde(Container container, Class<T> typ, String text)
	{
		for (T c : alle(container, typ))
		{
			// null matches any component. text() knows only buttons and labels, so other types can
			// be matched only with null.
			if (text == null || text.equals(text(c)))
				return c;
		}
		fail("Nicht gefunden: " + typ.getSimpleName() + " " + text);
		return null;
	}

	/** Wartet, bis die Suche etwas liefert. */
	public static <T> T warte(String was, Callable<T> suche) throws Exception
	{
		long ende = System.currentTimeMillis() + WARTEZEIT_MS;
		while (System.currentTimeMillis() < ende)
		{
			T gefunden = suche.call();
			if (gefunden != null)
				return gefunden;
			Thread.sleep(20);
		}
		fail("Nicht erschienen: " + was);
		return null;
	}

	/** Erstes sichtbares Fenster, das die Bedingung erfuellt, sonst null. */
	private static Window sichtbar(Predicate<Window> bedingung)
	{
		for (Window w : Window.getWindows())
		{
			// Window.getWindows also lists hidden and disposed windows. isShowing filters those
			// out.
			if (w.isShowing() && bedingung.test(w))
				return w;
		}
		return null;
	}

	/** Wartet auf ein sichtbares Fenster dieser Klasse. */
	public static <T extends Window> T fenster(Class<T> typ) throws Exception
	{
		return typ.cast(warte(typ.getSimpleName(), () -> sichtbar(typ::isInstance)));
	}

	/** Wartet auf ein sichtbares Fenster (Frame oder Dialog) mit diesem Titel. */
	public static Window fenster(String titel) throws Exception
	{
		// Frame and Dialog each have their own getTitle, so both are checked. The title must match
		// exactly.
		return warte(titel, () -> sichtbar(w -> w instanceof Frame && titel.equals(((Frame) w).getTitle())
				|| w instanceof Dialog && titel.equals(((Dialog) w).getTitle())));
	}

	/** Wartet auf eine sichtbare Komponente des Typs in irgendeinem Fenster. */
	private static <T extends Component> T sichtbareKomponente(Class<T> typ) throws Exception
	{
		// Takes the first showing window that contains the type, and the first such component in
		// it.
		Window w = warte(typ.getSimpleName(), () -> sichtbar(f -> !alle(f, typ).isEmpty()));
		return alle(w, typ).get(0);
	}

	/** Wartet, bis der Text der Textkomponente das Stueck enthaelt, und gibt ihn zurueck. */
	public static String warteAufText(JTextArea area, String stueck) throws Exception
	{
		return warte("\"" + stueck + "\"", () -> {
			// The text is read on the event thread.
			String text = hole(area::getText);
			return text.contains(stueck) ? text : null;
		});
	}

	/** Beantwortet die sichtbare Meldung (JOptionPane) mit dem Wert und gibt ihre Nachricht zurueck. */
	public static String beantworte(Object wert) throws Exception
	{
		JOptionPane pane = sichtbareKomponente(JOptionPane.class);
		return hole(() -> {
			// Setting the value closes a dialog made by JOptionPane's show methods. The message
			// can still be read afterwards.
			pane.setValue(wert);
			return String.valueOf(pane.getMessage());
		});
	}

	/** Waehlt im sichtbaren Dateiauswahldialog die Datei, oder bricht ihn ab (null). */
	public static void waehleDatei(File datei) throws Exception
	{
		JFileChooser chooser = sichtbareKomponente(JFileChooser.class);
		edt(() -> {
			// A null file cancels the dialog instead of choosing.
			if (datei == null)
				chooser.cancelSelection();
			else
			{
				chooser.setSelectedFile(datei);
				chooser.approveSelection();
			}
		});
	}

	/** Schliesst alle Fenster, die ein Test geoeffnet hat. */
	public static void aufraeumen() throws Exception
	{
		// Also disposes windows that are already hidden.
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
