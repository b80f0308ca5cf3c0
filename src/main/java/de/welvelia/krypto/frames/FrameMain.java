package de.welvelia.krypto.frames;

import de.welvelia.krypto.controller.AenderungUebernehmenActionController;
import de.welvelia.krypto.controller.MenueActionController;
import de.welvelia.krypto.model.IListenerStat;
import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.model.TableModelAlphabetZuweisung;
import de.welvelia.krypto.model.TableModelStatistikBigramme;
import de.welvelia.krypto.model.TableModelStatistikBuchstaben;
import de.welvelia.krypto.model.TableModelStatistikTrigramme;
import de.welvelia.krypto.sonstige.TextDocumentTextArea;
import de.welvelia.krypto.view.DiagrammViewBigramme;
import de.welvelia.krypto.view.DiagrammViewBuchstaben;
import de.welvelia.krypto.view.DiagrammViewTrigramme;
import de.welvelia.krypto.view.LabelViewChiQuadrat;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Bietet eine Oberflaeche, um die Statistiken darzustellen und die Entschluesselung durchzufuehren.
 * 
 */
public class FrameMain extends JFrame implements TableModelListener, // Wird
																		// benötigt,
																		// da
																		// Model
																		// Daten
																		// ändern
																		// kann
																		// und
																		// wir
																		// diese
																		// Änderungen
																		// in
																		// der
																		// Tabelle
																		// übernehmen
																		// müssen
		WindowListener { // Diese Frame dient als Main, damit das gesamte
	// Programm geschlossen wird, sobald die
	// Entschlüsselung beendet wurde.

	/**
	 * Textfeld, in dem der Text eingegeben wird
	 */
	private JTextArea textAreaEingabe;

	/**
	 * Menupunkte
	 */
	private JMenuItem menuItemOeffneKryptoText, menuItemOeffneAlphabet, menuItemSpeichereKryptoText, menuItemSpeichereAlphabet, menuItemBeenden, menuItemNeuesErstellen, menuItemKoinzidenzindexberechnen, menuItemSubstitutionsChiffreBerechnen, menuItemAdditiveChiffre, menuItemAffineChiffre, menuItemAutomatischAdditiv,
			menuItemLoescheTextFeld,
			menuItemAutomatischAffinBruteForce, menuItemVignereChiffre, menuItemBeaufortChiffre, menuItemKasiskiTest, menuItemInfo, menuItemAffinAutomatisch, menuItemDeutscheSprache, menuItemHilfe;

	/**
	 * GUI-Model
	 */
	private ModelGUI modelGUI;

	/**
	 * Label in Bezug auf Fehler
	 */
	private JLabel labelfehler;

	/**
	 * Button fuer Text aendern
	 */
	private JButton buttonAenderungUebernehmen;

	/**
	 * TabbedPane der Diagramme
	 */
	private JTabbedPane tabPane;

	/**
	 * Panels der Diagramme
	 */
	private JPanel panelDiagrammBuchstaben, panelDiagrammBigramme, panelDiagrammTrigramme;

	/**
	 * Panel der Tabellen
	 */
	private JPanel panelTabelle;

	/**
	 * Eine Tabelle
	 */
	private JTable table;

	/**
	 * Die beim letzten Aufbau der Tabellen am Model angemeldeten Listener
	 */
	private IListenerStat[] listenerTabellen = new IListenerStat[0];

	/**
	 * Konstruktor. Erzeugt die Oberflaeche und bindet die Controller
	 * 
	 * @param modelGUI
	 */
	public FrameMain(ModelGUI modelGUI) {
		super("Werkzeug zur klassichen Kryptografie");
		this.modelGUI = modelGUI;

		/**
		 * Panels erstellen und setzen
		 */
		JPanel panelHaupt = new JPanel();
		// This is a 2x2 grid, but only two cells are filled: the text and table panel, then the
		// diagram tabs.
		panelHaupt.setLayout(new GridLayout(2, 2));

		JPanel panelInteraktionUndTabelle = new JPanel(); // Panel, dass rechts
														// und links geteilt ist
		panelInteraktionUndTabelle.setLayout(new GridLayout(1, 0));
		JPanel panelInteraktion = new JPanel(); // Panel mit textfeld und
												// button
		panelInteraktion.setLayout(new BorderLayout());
		JPanel panelBedienFeld = new JPanel(); // Panel mit textarea + button +
												// label
		panelBedienFeld.setLayout(new BorderLayout());
		JPanel panelUntenButton = new JPanel(); // Enthält Button und Label
		panelUntenButton.setLayout(new GridLayout(0, 1));
		panelTabelle = new JPanel(); // Enthält die ganzen Tabellen
		panelTabelle.setLayout(new BoxLayout(panelTabelle, BoxLayout.Y_AXIS));

		/**
		 * Bedienfeld links, Tabellen rechts
		 */
		panelInteraktionUndTabelle.add(panelInteraktion);
		panelInteraktionUndTabelle.add(panelTabelle);

		panelHaupt.add(panelInteraktionUndTabelle);

		/**
		 * TextArea und Button oben links
		 */

		/**
		 * Textfeld und Scrollpane dazu erstellen
		 */
		this.textAreaEingabe = new JTextArea();
		// The text area stays hidden until an alphabet is chosen. isTextAreaAktiv uses its
		// visibility as the flag for whether the statistics are shown.
		textAreaEingabe.setVisible(false);
		JScrollPane scrollPaneTextArea = new JScrollPane(textAreaEingabe); // ScrollPane
																			// setzen

		/**
		 * Textfeld und Button anordnen
		 */
		panelBedienFeld.add(scrollPaneTextArea, BorderLayout.CENTER); // Textfeld
		buttonAenderungUebernehmen = new JButton("Änderung übernehmen"); // Button
		// The button stays disabled until buttonAktivieren is called. buttonClick runs it through
		// doClick.
		buttonAenderungUebernehmen.setEnabled(false); // Deaktiviert
		// The controller gets this frame and the model, so applying an edit can read the text area
		// and update the model.
		AenderungUebernehmenActionController handlerAenderungUebernehmen = new AenderungUebernehmenActionController(this,
				modelGUI);
		buttonAenderungUebernehmen.addActionListener(handlerAenderungUebernehmen); // ActionListener
																					// setzen
		panelUntenButton.add(buttonAenderungUebernehmen);
		// The label starts with a hint to open or create an alphabet, because almost every menu
		// entry stays disabled until one exists. setFehlerText later reuses this label for error
		// messages.
		labelfehler = new JLabel("Bitte Alphabet auswählen (Öffnen/Erstellen)!"); // Anfangs
																					// ein
																					// Hinweis
		labelfehler.setHorizontalAlignment(SwingConstants.CENTER);
		panelUntenButton.add(labelfehler);
		panelBedienFeld.add(panelUntenButton, BorderLayout.SOUTH); // Button und
																	// Label
																	// unten

		/**
		 * Register der Diagramme, unten
		 */

		tabPane = new JTabbedPane(SwingConstants.BOTTOM);

		/**
		 * Panel fuer de Diagramme
		 */
		panelDiagrammBuchstaben = new JPanel();
		panelDiagrammBuchstaben.setLayout(new BorderLayout());
		panelDiagrammBigramme = new JPanel();
		panelDiagrammBigramme.setLayout(new BorderLayout());
		panelDiagrammTrigramme = new JPanel();
		panelDiagrammTrigramme.setLayout(new BorderLayout());

		tabPane.setSize(500, 240); // Passt eventuell nicht zur Auflösung

		panelHaupt.add(tabPane);
		// The diagram tabs stay hidden until aktiviereTextArea makes them visible after an
		// alphabet has been set.
		tabPane.setVisible(false); // Anfangs nicht zu sehen

		/**
		 * Das View fuer das Buchstabendiagramm
		 */

		DiagrammViewBuchstaben diagrammViewBuchstaben = new DiagrammViewBuchstaben(modelGUI);
		// The three diagram views are registered with the model once, here in the constructor. The
		// tables, by contrast, are registered each time tabelleAnzeigen runs.
		modelGUI.addListenerStat(diagrammViewBuchstaben);
		diagrammViewBuchstaben.setSize(500, 240);

		// Label fuer das Panel das Diagramm erstellen
		panelDiagrammBuchstaben.add(new JLabel("<html><font color=green>Diagramm: Buchstabenhäufigkeiten</font></html>"), BorderLayout.NORTH);
		panelDiagrammBuchstaben.add(diagrammViewBuchstaben, BorderLayout.CENTER);
		tabPane.addTab("BuchstabenDiagramm", panelDiagrammBuchstaben);

		/**
		 * Das View fuer das Bigrammdiagramm
		 */
		DiagrammViewBigramme diagrammViewBigramme = new DiagrammViewBigramme(modelGUI);
		modelGUI.addListenerStat(diagrammViewBigramme);
		// The bigram and trigram diagrams get twice the width of the letter diagram, 1000 instead
		// of 500 pixels, because they have more bars to draw.
		diagrammViewBigramme.setSize(1000, 240);

		// Label fuer das Panel das Diagramm erstellen
		panelDiagrammBigramme.add(new JLabel("<html><font color=green>Diagramm: Bigrammhäufigkeiten</font></html>"), BorderLayout.NORTH);
		panelDiagrammBigramme.add(diagrammViewBigramme, BorderLayout.CENTER);
		tabPane.addTab("BigrammDiagramm", panelDiagrammBigramme);

		/**
		 * Das View fuer das Trigrammdiagramm
		 */
		DiagrammViewTrigramme diagrammViewTrigramme = new DiagrammViewTrigramme(modelGUI);
		modelGUI.addListenerStat(diagrammViewTrigramme);
		diagrammViewTrigramme.setSize(1000, 240);

		// Label fuer das Panel das Diagramm erstellen
		panelDiagrammTrigramme.add(new JLabel("<html><font color=green>Diagramm: Trigrammhäufigkeiten</font></html>"), BorderLayout.NORTH);
		panelDiagrammTrigramme.add(diagrammViewTrigramme, BorderLayout.CENTER);
		tabPane.addTab("TrigrammDiagramm", panelDiagrammTrigramme);

		/**
		 * Menu building start
		 */

		JMenuBar menuBar = new JMenuBar();
		JMenu menuDatei, menuAlphabet, menuSubstitutionschiffre, menuPolyalphabetisch, menuAutomatisch, menuHilfe;

		/**
		 * Erzeugen der einzelnen Menueeintraege.
		 */
		menuDatei = new JMenu("Datei");
		menuAlphabet = new JMenu("Alphabet");
		menuSubstitutionschiffre = new JMenu("Substitutionschiffre");
		menuPolyalphabetisch = new JMenu("PolyalphabetischeChiffre");
		menuAutomatisch = new JMenu("Automatisch");
		menuHilfe = new JMenu("Hilfe");
		// One controller handles every menu entry. It has to tell the entries apart by their
		// source or their text, so changing a label here may change how the entry is handled.
		MenueActionController handlerMenue = new MenueActionController(this, modelGUI);

		// Jetzt die einzelnen Menuefunktionen/Menuepunkte

		// Unterpunkte von Datei
		menuItemOeffneKryptoText = new JMenuItem("Oeffne Kryptotext");
		menuItemOeffneKryptoText.addActionListener(handlerMenue);
		menuDatei.add(menuItemOeffneKryptoText);

		menuItemSpeichereKryptoText = new JMenuItem("Speichere Kryptotext");
		menuItemSpeichereKryptoText.addActionListener(handlerMenue);
		menuDatei.add(menuItemSpeichereKryptoText);

		menuDatei.addSeparator();

		menuItemLoescheTextFeld = new JMenuItem("Lösche Textfeld");
		menuItemLoescheTextFeld.addActionListener(handlerMenue);
		menuDatei.add(menuItemLoescheTextFeld);

		menuDatei.addSeparator();

		menuItemBeenden = new JMenuItem("Beenden");
		menuItemBeenden.addActionListener(handlerMenue);
		menuDatei.add(menuItemBeenden);

		// Unterpunkte von Alphabet

		menuItemNeuesErstellen = new JMenuItem("Neues erstellen");
		menuItemNeuesErstellen.addActionListener(handlerMenue);
		menuAlphabet.add(menuItemNeuesErstellen);

		menuAlphabet.addSeparator();

		menuItemOeffneAlphabet = new JMenuItem("Oeffne Alphabet");
		menuItemOeffneAlphabet.addActionListener(handlerMenue);
		menuAlphabet.add(menuItemOeffneAlphabet);

		menuItemSpeichereAlphabet = new JMenuItem("Speichere Alphabet");
		menuItemSpeichereAlphabet.addActionListener(handlerMenue);
		menuAlphabet.add(menuItemSpeichereAlphabet);

		// Unterpunkte von Substitutionschiffre
		menuItemAdditiveChiffre = new JMenuItem("Additive Chiffre");
		menuItemAdditiveChiffre.addActionListener(handlerMenue);
		menuSubstitutionschiffre.add(menuItemAdditiveChiffre);

		menuItemAffineChiffre = new JMenuItem("Affine Chiffre");
		menuItemAffineChiffre.addActionListener(handlerMenue);
		menuSubstitutionschiffre.add(menuItemAffineChiffre);

		menuSubstitutionschiffre.addSeparator();

		menuItemSubstitutionsChiffreBerechnen = new JMenuItem("Substitutionschiffre berechnen");
		menuItemSubstitutionsChiffreBerechnen.addActionListener(handlerMenue);
		menuSubstitutionschiffre.add(menuItemSubstitutionsChiffreBerechnen);

		// Unterpunkte von Polyalphabetisch
		menuItemVignereChiffre = new JMenuItem("Vignere Chiffre");
		menuItemVignereChiffre.addActionListener(handlerMenue);
		menuPolyalphabetisch.add(menuItemVignereChiffre);

		menuItemBeaufortChiffre = new JMenuItem("Beaufort Chiffre");
		menuItemBeaufortChiffre.addActionListener(handlerMenue);
		menuPolyalphabetisch.add(menuItemBeaufortChiffre);

		menuPolyalphabetisch.addSeparator();

		menuItemKasiskiTest = new JMenuItem("Kasiski-Test");
		menuItemKasiskiTest.addActionListener(handlerMenue);
		menuPolyalphabetisch.add(menuItemKasiskiTest);

		menuItemKoinzidenzindexberechnen = new JMenuItem("Koinzidenzindex berechnen");
		menuItemKoinzidenzindexberechnen.addActionListener(handlerMenue);
		menuPolyalphabetisch.add(menuItemKoinzidenzindexberechnen);

		// Unterpunkte von Automatisch
		menuItemAutomatischAdditiv = new JMenuItem("Automatisch additiv entschlüsseln");
		menuItemAutomatischAdditiv.addActionListener(handlerMenue);
		menuAutomatisch.add(menuItemAutomatischAdditiv);

		menuItemAutomatischAffinBruteForce = new JMenuItem("Bruteforce affin entschlüsseln");
		menuItemAutomatischAffinBruteForce.addActionListener(handlerMenue);
		menuAutomatisch.add(menuItemAutomatischAffinBruteForce);

		menuItemAffinAutomatisch = new JMenuItem("Automatische Entschlüsselung affin");
		menuItemAffinAutomatisch.addActionListener(handlerMenue);
		menuAutomatisch.add(menuItemAffinAutomatisch);

		// Unterpunkte von Hilfe
		menuItemHilfe = new JMenuItem("Hilfe");
		menuItemHilfe.addActionListener(handlerMenue);
		menuHilfe.add(menuItemHilfe);

		menuHilfe.addSeparator();
		menuItemDeutscheSprache = new JMenuItem("Häufigkeit der deutschen Sprache");
		menuItemDeutscheSprache.addActionListener(handlerMenue);
		menuHilfe.add(menuItemDeutscheSprache);

		menuHilfe.addSeparator();
		menuItemInfo = new JMenuItem("Info/Lizenz");
		menuItemInfo.addActionListener(handlerMenue);
		menuHilfe.add(menuItemInfo);

		/**
		 * Initialisierung des Menus
		 */

		menuItemOeffneAlphabet.setEnabled(true);
		menuItemOeffneKryptoText.setEnabled(false);
		menuItemSpeichereAlphabet.setEnabled(false);
		menuItemSpeichereKryptoText.setEnabled(false);
		menuItemNeuesErstellen.setEnabled(true);
		menuItemKoinzidenzindexberechnen.setEnabled(false);
		menuItemSubstitutionsChiffreBerechnen.setEnabled(false);
		menuItemAdditiveChiffre.setEnabled(false);
		menuItemAffineChiffre.setEnabled(false);
		menuItemAutomatischAdditiv.setEnabled(false);
		menuItemLoescheTextFeld.setEnabled(false);
		menuItemAutomatischAffinBruteForce.setEnabled(false);
		menuItemVignereChiffre.setEnabled(false);
		menuItemBeaufortChiffre.setEnabled(false);
		menuItemKasiskiTest.setEnabled(false);
		menuItemInfo.setEnabled(true);
		menuItemAffinAutomatisch.setEnabled(false);
		menuItemDeutscheSprache.setEnabled(true);
		menuItemHilfe.setEnabled(true);

		/**
		 * Menueeintragungen verankern
		 */
		menuBar.add(menuDatei);
		menuBar.add(menuAlphabet);
		menuBar.add(menuSubstitutionschiffre);
		menuBar.add(menuPolyalphabetisch);
		menuBar.add(menuAutomatisch);
		menuBar.add(menuHilfe);
		setJMenuBar(menuBar);

		/**
		 * Gesamten Frame einbauen, dann sichtbar machen.
		 */
		// Beim Schliessen fragt windowClosing nach, erst "Ja" beendet das Programm
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(this);
		// panelBedienFeld is added to panelInteraktion only here, after panelInteraktion was
		// already placed in the grid.
		panelInteraktion.add(panelBedienFeld, BorderLayout.CENTER);

		setContentPane(panelHaupt);
		setSize(1000, 700);
		// The frame becomes visible at the end of the constructor, so all components and menus
		// already exist when it first appears.
		setVisible(true);
	}

	/**
	 * Schreibt Text in das TextArea
	 * 
	 * @param text
	 *            Der Text
	 */
	public void schreibeTextInTextArea(String text) {
		// setText replaces the whole content of the document. While the filter is installed, it
		// applies to this text as well.
		textAreaEingabe.setText(text);
	}

	/**
	 * Gibt den Text des TextArea zurueck
	 * 
	 * @return Der Text
	 */
	public String getTextausTextArea() {
		return textAreaEingabe.getText();
	}

	/**
	 * Aktiviere den Button
	 */
	public void buttonAktivieren() {
		buttonAenderungUebernehmen.setEnabled(true);
	}

	/**
	 * Simuliert einen Click des Buttons
	 */
	public void buttonClick() {
		// doClick fires the action listeners only while the button is enabled, so this has no
		// effect before buttonAktivieren has been called.
		buttonAenderungUebernehmen.doClick();
	}

	/**
	 * Aktiviert oder Deaktiviert die Textarea
	 * 
	 * @param b
	 *            true: aktiviere textarea, false: deaktiviere textarea
	 */
	public void setEnabledTextArea(boolean b) {
		textAreaEingabe.setEnabled(b);
	}

	/**
	 * Setze Text
	 * 
	 * @param text
	 *            Der Text
	 */
	public void setFehlerText(String text) {
		labelfehler.setText(text);
	}

	/**
	 * Aktiviere/Deaktiviere Menueitems
	 * 
	 * @param b
	 */

	public void setEnabledMenuOeffneKryptoText(boolean b) {
		menuItemOeffneKryptoText.setEnabled(b);
	}

	public void setEnabledMenuOeffneAlphabet(boolean b) {
		menuItemOeffneAlphabet.setEnabled(b);
	}

	public void setEnabledMenuSpeichereKryptoText(boolean b) {
		menuItemSpeichereKryptoText.setEnabled(b);
	}

	public void setEnabledMenuSpeichereAlphabet(boolean b) {
		menuItemSpeichereAlphabet.setEnabled(b);
	}

	public void setEnabledMenuNeuesErstellen(boolean b) {
		menuItemNeuesErstellen.setEnabled(b);
	}

	public void setEnabledMenuKoinzidenzindexberechnen(boolean b) {
		menuItemKoinzidenzindexberechnen.setEnabled(b);
	}

	public void setEnabledMenuSubstitutionsChiffreBerechnen(boolean b) {
		menuItemSubstitutionsChiffreBerechnen.setEnabled(b);
	}

	public void setEnabledMenuAdditiveChiffre(boolean b) {
		menuItemAdditiveChiffre.setEnabled(b);
	}

	public void setEnabledMenuAffineChiffre(boolean b) {
		menuItemAffineChiffre.setEnabled(b);
	}

	public void setEnabledMenuAutomatischAdditiv(boolean b) {
		menuItemAutomatischAdditiv.setEnabled(b);
	}

	public void setEnabledMenuLoescheTextFeld(boolean b) {
		menuItemLoescheTextFeld.setEnabled(b);
	}

	public void setEnabledMenuAutomatischAffinBruteForce(boolean b) {
		menuItemAutomatischAffinBruteForce.setEnabled(b);
	}

	public void setEnabledMenuAffinAutomatisch(boolean b) {
		menuItemAffinAutomatisch.setEnabled(b);
	}

	public void setEnabledMenuVignereChiffre(boolean b) {
		menuItemVignereChiffre.setEnabled(b);
	}

	public void setEnabledMenuBeaufortChiffre(boolean b) {
		menuItemBeaufortChiffre.setEnabled(b);
	}

	public void setEnabledMenuKasiskiTest(boolean b) {
		menuItemKasiskiTest.setEnabled(b);
	}

	public void setEnabledDeutscheSprache(boolean b) {
		menuItemDeutscheSprache.setEnabled(b);
	}

	/**
	 * (Re-)Aktiviert wieder die für die Entschlüsselung nötigen Teile der GUI. Setzt auch den Textfilter.
	 */
	public void aktiviereTextArea() {

		// The set of allowed characters is read from the model on each call, so it matches the
		// alphabet that is active at this moment.
		String zugelassen = modelGUI.zeichenFuerTextAreaZugelassen();

		// A fresh TextDocumentTextArea replaces the text area's document, so any text already in
		// the area is dropped. The filter takes the characters allowed by the current alphabet
		// from the model, so it has to be rebuilt whenever the alphabet changes.
		textAreaEingabe.setDocument(new TextDocumentTextArea(zugelassen)); // Filter
																			// setzen!
		tabPane.setVisible(true);
		textAreaEingabe.setVisible(true);
		// The table field is null only before the first call, so the statistics tables are built
		// once here. Later calls remove everything from panelTabelle first, so the tables and the
		// chi-square label do not appear twice.
		if (table == null) {
			tabelleAnzeigen();
		} else {
			panelTabelle.removeAll();
			tabelleAnzeigen();
			// After panelTabelle's children are replaced, the frame is shown again so the new
			// tables get laid out and drawn.
			show();
		}
	}

	/**
	 * Bestimmt, ob Statistiken angezeigt werden
	 * 
	 * @return true: TextArea & Co sichtbar und Statistiken angezeigt
	 */
	public boolean isTextAreaAktiv() {
		// Visibility of the text area is used here as the state flag. It becomes true only in
		// aktiviereTextArea.
		return textAreaEingabe.isVisible();
	}

	/**
	 * Zeichnet das Fenster neu, wenn sich die Daten einer Tabelle aendern
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// Repainting the whole frame also updates the diagrams and the chi-square label after a
		// table change.
		repaint();
	}

	/**
	 * Erstellt die Tabellen der Haeufigkeiten und der Alphabetzuweisung sowie das Label fuer Chi-Quadrat und meldet sie als Listener am Model an.
	 */
	private void tabelleAnzeigen() {
		TableModelStatistikBuchstaben tableModelStatistikBuchstaben = new TableModelStatistikBuchstaben(modelGUI);
		TableModelStatistikBigramme tableModelStatistikBigramme = new TableModelStatistikBigramme(modelGUI);
		TableModelStatistikTrigramme tableModelStatistikTrigramme = new TableModelStatistikTrigramme(modelGUI);
		TableModelAlphabetZuweisung tableModelAlphabetZuweisung = new TableModelAlphabetZuweisung(modelGUI);
		LabelViewChiQuadrat labelViewChiQuadrat = new LabelViewChiQuadrat(modelGUI);

		// Die Listener der vorigen Tabellen abmelden, sonst sammeln sie sich mit jedem Aufbau an
		for (IListenerStat alt : listenerTabellen)
			modelGUI.deleteListenerStat(alt);
		listenerTabellen = new IListenerStat[] { tableModelStatistikBuchstaben, tableModelStatistikBigramme, tableModelStatistikTrigramme, labelViewChiQuadrat, tableModelAlphabetZuweisung };

		// Wir muessen die Ergebnisse wissen...
		modelGUI.addListenerStat(tableModelStatistikBuchstaben);
		modelGUI.addListenerStat(tableModelStatistikBigramme);
		modelGUI.addListenerStat(tableModelStatistikTrigramme);
		modelGUI.addListenerStat(labelViewChiQuadrat);
		modelGUI.addListenerStat(tableModelAlphabetZuweisung);

		/**
		 * Zeig die Haeufigkeitstabelle der einzelnen Buchstaben an.
		 */
		JLabel labelBuchstaben = new JLabel("Buchstaben-Häufigkeiten: ");
		panelTabelle.add(labelBuchstaben);
		// The table field is reassigned for each of the four tables. After this method it refers
		// to the alphabet table, and its only other job is to show that the tables have been
		// built.
		table = new JTable(tableModelStatistikBuchstaben);
		// The frame repaints whenever any of the four table models reports a change, so the tables
		// and the chi-square label stay in step with the model.
		table.getModel().addTableModelListener(this);
		// bestimmt Tabellenverhalten derart, dass bei der Größenaenderung eines Tabellenspalte nachfolgende keinen freien Platz einnehmen
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Breite der Spaltenbreite vergroessern.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollpaneBuchstaben = new JScrollPane(table,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panelTabelle.add(scrollpaneBuchstaben);

		/**
		 * Tabelle fuer die Haefufigkeit der Bigramme
		 */
		JLabel labelBigramme = new JLabel("Bigramme-Häufigkeiten: ");
		panelTabelle.add(labelBigramme);
		table = new JTable(tableModelStatistikBigramme);
		table.getModel().addTableModelListener(this);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Breite der Spaltenbreite vergroessern.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollpaneBigramme = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panelTabelle.add(scrollpaneBigramme);

		/**
		 * Tabelle fuer die Haefufigkeit der Trigramme
		 */
		JLabel labelTrigramme = new JLabel("Trigramme-Häufigkeiten: ");
		panelTabelle.add(labelTrigramme);
		table = new JTable(tableModelStatistikTrigramme);
		table.getModel().addTableModelListener(this);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Breite der Spaltenbreite vergroessern.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollpaneTrigramme = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panelTabelle.add(scrollpaneTrigramme);

		/**
		 * Tabelle fuer Statistik ueber Alphabet
		 */
		JLabel labelAlphabetZuweisung = new JLabel("Alphabet und intern verwendete Zahl: ");
		panelTabelle.add(labelAlphabetZuweisung);
		table = new JTable(tableModelAlphabetZuweisung);
		table.getModel().addTableModelListener(this);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Breite der Spaltenbreite vergroessern.
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollpaneAlphabet = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panelTabelle.add(scrollpaneAlphabet);

		// The chi-square label is added after the four tables, so it appears below them in the
		// vertical BoxLayout.
		panelTabelle.add(labelViewChiQuadrat);

		panelTabelle.setSize(450, 350);

		repaint();
	}

	// Ab hier nur noch die WindowListener

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// If the dialog is closed without choosing, the answer is not YES_OPTION, so the window
		// stays open.
		int answer = JOptionPane.showConfirmDialog(this, "Möchten Sie das Fenster wirklich schliessen?", "Entschlüsselung", JOptionPane.YES_NO_OPTION);

		if (answer == JOptionPane.YES_OPTION) {
			// The frame is hidden and disposed before System.exit ends the JVM.
			setVisible(false);
			dispose();
			System.exit(0);
		}

	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}
}
