/*
 * Shows the index of coincidence of the main program's text next to a table of expected values for
 * German text, and splits that text into subsequences for a chosen key length. The constructor
 * reads the index and the expected-value array from ModelGUI once, and the label and table are
 * never refreshed afterwards. The split button fills a read-only area with one block per line and
 * unlocks the second button. That button rebuilds the blocks for the current selection and passes
 * them to FrameTexteInBlocklaengeneGetrennt. Everything here runs on the event thread, and the
 * controls are usable as soon as the window appears.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.TextDocumentTextArea;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class FrameKoinzidenzIndexBerechnen extends JFrame implements ActionListener {

    private ModelGUI mgui;
    private FrameMain gui;
    private JComboBox comboBoxAbstandAuswahl;
    private JLabel labelKoinzidenz;
    private String[] ueberschrift;
    private Object[][] koinzidenvorgabenwerte;
    private JTextArea textArea;
    private String textAusHauptprogramm;
    private JButton buttonTeilfolgenWeiterverarbeiten;
    
    public FrameKoinzidenzIndexBerechnen(FrameMain gui, ModelGUI mgui) {

        super("Koinzidenzindex berechnen");
        this.mgui = mgui;
        this.gui = gui;
        // Snapshot taken once; later edits in the main window do not reach this frame.
        textAusHauptprogramm = mgui.getTextausTextArea();
                
        JPanel panelHaupt = new JPanel();
        panelHaupt.setLayout(new BorderLayout());
        
        // Panels für Koinzidenzanzeige
        JPanel panelBenutzer = new JPanel();
        panelBenutzer.setLayout(new GridLayout(0, 1));
        
        JPanel panelKoinzidenzUndTabelle = new JPanel();
        panelKoinzidenzUndTabelle.setLayout(new BoxLayout(panelKoinzidenzUndTabelle, BoxLayout.Y_AXIS));

        // Anzeige des Koinzidenzindex
        JLabel berechneterKoinzidenzIndex = new JLabel("Berechneter Koinzidenzindex:");
        panelKoinzidenzUndTabelle.add(berechneterKoinzidenzIndex);
        labelKoinzidenz = new JLabel();
        double koinzidenzIndex = mgui.getKoinzidenzIndexFromTextArea();
        // Rounds the index to a percent with two decimals, e.g. 0.0762 times 10000 gives 762,
        // which rounds to 762 and divided by 100 shows "7.62 %"; the leading spaces only indent
        // the value.
        labelKoinzidenz.setText("                                   " + ((double) Math.round(koinzidenzIndex * 10000)) / 100 + " %");
        panelKoinzidenzUndTabelle.add(labelKoinzidenz);
        panelKoinzidenzUndTabelle.add(new JLabel("   "));

        // Anzeige des Koinzidenzindex bei Standard Abständen        
        JLabel labelErwartungwerte = new JLabel("Erwartunswerte für");
        JLabel labelDeutschetext = new JLabel("einen deutschen Text:");
        panelKoinzidenzUndTabelle.add(labelErwartungwerte);
        panelKoinzidenzUndTabelle.add(labelDeutschetext);
        panelKoinzidenzUndTabelle.add(new JLabel("   "));
        // Entries 1 to 5 are shown as distances 1 to 5, entry 6 as distance 10 and entry 7 as
        // "groß"; entry 0 is not shown, so the array needs at least 8 entries. The values are
        // multiplied by 100 without rounding.
        double[] abstandKoinzidenzIndex = mgui.getAbstandKoinzidenzIndex();
        this.ueberschrift = new String[] {"Abstand:", "Koinzidenzindex"};
        
        // The table is added without a JScrollPane, so JTable shows no column header; the first
        // row supplies the headings as data.
        koinzidenvorgabenwerte = new Object[][]
            {
                {"Abstand:", "Koinzidenzindex"},
                {"1", (100 * abstandKoinzidenzIndex[1]) + " %"},
                {"2", (100 * abstandKoinzidenzIndex[2]) + " %"},
                {"3", (100 * abstandKoinzidenzIndex[3]) + " %"},
                {"4", (100 * abstandKoinzidenzIndex[4]) + " %"},
                {"5", (100 * abstandKoinzidenzIndex[5]) + " %"},
                {"10", (100 * abstandKoinzidenzIndex[6]) + " %"},
                {"groß", (100 * abstandKoinzidenzIndex[7]) + " %"}
            };
        JTable tableKoinzidenzvorgaben = new JTable(koinzidenvorgabenwerte, ueberschrift);
        // Disabled, so the reference values cannot be selected or edited.
        tableKoinzidenzvorgaben.setEnabled(false);

        panelKoinzidenzUndTabelle.add(tableKoinzidenzvorgaben);
        panelHaupt.add(panelKoinzidenzUndTabelle, BorderLayout.WEST);
        
        // Benutzerinteraktion
        JLabel labelBitteAuswaehlen = new JLabel("Bittte Schlüssellänge wählen:");
        panelBenutzer.add(labelBitteAuswaehlen);
        // Key lengths 1 to 30 as strings; textInBloecke parses the chosen entry back with
        // Integer.valueOf.
        String werteAbstand[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
        comboBoxAbstandAuswahl = new JComboBox(werteAbstand);
        panelBenutzer.add(comboBoxAbstandAuswahl);
        JButton buttonInTeilfolgenAufspalten = new JButton("In Teilfolgen aufspalten");
        buttonInTeilfolgenAufspalten.addActionListener(this);
        panelBenutzer.add(buttonInTeilfolgenAufspalten);
        buttonTeilfolgenWeiterverarbeiten = new JButton("Teilfolgen weiterverarbeiten");
        buttonTeilfolgenWeiterverarbeiten.setEnabled(false);
        buttonTeilfolgenWeiterverarbeiten.addActionListener(this);
        panelBenutzer.add(buttonTeilfolgenWeiterverarbeiten);

        panelHaupt.add(panelBenutzer, BorderLayout.EAST);
        
        // Mitte enthält Textfeld
        JPanel panelMitte = new JPanel();
        panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
        
        panelMitte.add(new JLabel("Teilfolgen:"));
        textArea = new JTextArea();
        textArea.setEditable(false);
        JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
        String zugelassen = mgui.zeichenFuerTextAreaZugelassen();
        // The area's content, including whatever setText writes later, goes through this document
        // built from the model's allowed characters.
        this.textArea.setDocument(new TextDocumentTextArea(zugelassen));
        panelMitte.add(scrollPaneTextArea);

        panelHaupt.add(panelMitte, BorderLayout.CENTER);

       
        
        setContentPane(panelHaupt);
        setSize(750, 250);
        setLocationRelativeTo(null); // zentrieren
        // Fixed size, matching the fixed-width layout of index label and table.
        setResizable(false);

        setVisible(true);

    }
    
    // Text wird nach Eingabe des Benutzers in Blöcke unterteilt
    private StringBuilder[] textInBloecke() {
            // The selected string becomes the block count, e.g. "4" asks the model for the text
            // split into 4 subsequences.
            int blockGroesseGewaehlt = Integer.valueOf((String) comboBoxAbstandAuswahl.getSelectedItem());
            StringBuilder[] textBloecke = mgui.ermittleTextInBloecke(textAusHauptprogramm, blockGroesseGewaehlt);
            return textBloecke;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt) {
                
        // Text wird nach Eingabe des Benutzers in Blöcke unterteilt
        if (evt.getActionCommand() == "In Teilfolgen aufspalten") {     
            StringBuilder[] textBloecke = textInBloecke();
            String formatieren = "";
            for (int i = 0; i < textBloecke.length; i++) {
                // Builds the display by appending each block followed by a line break, one
                // subsequence per line.
                formatieren = formatieren + textBloecke[i] + "\n";
            }
            textArea.setText(formatieren);
            // Forwarding becomes possible only after a first split.
            buttonTeilfolgenWeiterverarbeiten.setEnabled(true);
        }

        // Teilfolgen werden in einem eigenen Fenster weiterverarbeitet
        if (evt.getActionCommand() == "Teilfolgen weiterverarbeiten") {

            // The blocks are rebuilt from the current selection, so a selection changed after
            // splitting sends blocks of the new length, not those shown.
            StringBuilder[] textBloecke = textInBloecke();
            new FrameTexteInBlocklaengeneGetrennt(textBloecke, gui, mgui);
        }
    }
}
