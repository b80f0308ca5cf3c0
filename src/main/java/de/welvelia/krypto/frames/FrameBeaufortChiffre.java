/*
 * Opens a window that applies the Beaufort cipher to a working copy of the main program's text,
 * using a key string typed by the user. The constructor takes that text and the Kryptoverfahren
 * from ModelGUI once, then builds a read-only text area, the key field and four buttons that all
 * report to actionPerformed. Each successful encipher or decipher run replaces the working copy
 * with its result, so repeated clicks chain on the previous output. The text only goes back to the
 * main window when the copy button is pressed.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Kryptoverfahren;
import de.welvelia.krypto.sonstige.TextDocumentTextArea;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FrameBeaufortChiffre extends JFrame implements ActionListener {
   
   private ModelGUI mgui;
    private FrameMain gui;
    private JTextField textFieldAdditiv;
    private JLabel labelInfo;
    private JTextArea textArea;
    /**
     * Working copy of the text: it is what gets enciphered, deciphered and copied back, while
     * textArea only displays it.
     */
    private String textAusArea;
    private Kryptoverfahren kryptoverfahren;

    public FrameBeaufortChiffre(FrameMain gui, ModelGUI mgui) {
        super("Beaufort Chiffre");
        this.mgui = mgui;
        this.gui = gui;

        // Snapshot taken once; later edits in the main window show up here only through the "Text
        // aus Hauptprogramm" button.
        this.textAusArea = mgui.getTextausTextArea();
        this.kryptoverfahren = mgui.getKryptoverfahren();

        JPanel panelHaupt = new JPanel();
        panelHaupt.setLayout(new BorderLayout());

        JPanel panelElemente = new JPanel();
        panelElemente.setLayout(new BoxLayout(panelElemente, BoxLayout.Y_AXIS));
        panelHaupt.add(panelElemente, BorderLayout.WEST);

        JPanel panelZuweisungElemente = new JPanel();
        panelZuweisungElemente.setLayout(new GridLayout(0, 1));
        panelHaupt.add(panelZuweisungElemente, BorderLayout.EAST);

        textArea = new JTextArea(textAusArea);
        // Read-only, so the buttons are the only way to change the shown text, which keeps
        // textArea and textAusArea in step.
        textArea.setEditable(false);
        JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
        JPanel panelMitte = new JPanel();
        panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
        JLabel labelInfoText = new JLabel("Text, der bearbeitet werden soll:");
        panelMitte.add(labelInfoText);
        panelMitte.add(scrollPaneTextArea);

        panelHaupt.add(panelMitte, BorderLayout.CENTER);

        JLabel labelBitteSchluessel = new JLabel("Bitte Schlüssel als String eingeben:");
        panelZuweisungElemente.add(labelBitteSchluessel);
        String additivzugelassen = mgui.getAlphabetAlleZeichen();

        textFieldAdditiv = new JTextField();
        // The key field's document is built from the model's full alphabet string, so typed key
        // characters are judged against that alphabet.
        textFieldAdditiv.setDocument(new TextDocumentTextArea(additivzugelassen));
        JLabel labelAdditiv = new JLabel("   Additiver Schluessel b0...bk-1:");
        panelZuweisungElemente.add(labelAdditiv);
        panelZuweisungElemente.add(textFieldAdditiv);
        JLabel labelAbstand = new JLabel("    ");
        panelZuweisungElemente.add(labelAbstand);
        labelInfo = new JLabel("Benutzerhinweise: ");
        panelHaupt.add(labelInfo, BorderLayout.SOUTH);
        JButton buttonChiffrieren = new JButton("Chiffrieren");
        buttonChiffrieren.addActionListener(this);
        panelZuweisungElemente.add(buttonChiffrieren);

        JButton buttonDechiffrieren = new JButton("Dechiffrieren");
        buttonDechiffrieren.addActionListener(this);
        panelZuweisungElemente.add(buttonDechiffrieren);

        JButton buttonTextAusHauptprogramm = new JButton("Text aus Hauptprogramm");
        buttonTextAusHauptprogramm.addActionListener(this);
        panelZuweisungElemente.add(buttonTextAusHauptprogramm);

        JButton buttonTextInHauptprogramm = new JButton("Text ins Hauptprogramm kopieren");
        buttonTextInHauptprogramm.addActionListener(this);
        panelZuweisungElemente.add(buttonTextInHauptprogramm);

        JLabel labelInfoLehre = new JLabel("<html><u>Information:</u><ul> <li><font color=green>Chiffrierung und Dechiffrierung: c = (bi - q) mod n</font></li><li><font color=gray>b0...bk-1: additiver Schluessel-String | bi Schlüsselzeichen an der Stelle i | q: Klartext-String | c: Chiffretext | n: Alphabetgröße</font></li></ul><br></html>");
        panelHaupt.add(labelInfoLehre, BorderLayout.NORTH);


        setContentPane(panelHaupt);
        setSize(550, 480);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Dispatches on the action command, which equals the clicked button's label; each branch reads
     * the same key field, but only the two cipher branches use it.
     */
    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();
        String additiverSchluessel = textFieldAdditiv.getText();
        String chiffriert;
        if (command == "Dechiffrieren") {
            // An empty key is rejected before the cipher is called, and the working text stays as
            // it was.
            if (additiverSchluessel.length() < 1) {
                labelInfo.setText("Fehler bei der Dechiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.");
            } else {
                String dechiffriert = kryptoverfahren.beaufortChiffreString(false, textAusArea, additiverSchluessel);
                labelInfo.setText("Benutzerhinweise: ");
                // Any difference between result and input length is reported as non-letter
                // characters; the return then leaves both textAusArea and the area unchanged, e.g.
                // a 3-character input giving a 2-character result changes nothing.
                if (dechiffriert.length() != textAusArea.length()) {
                    labelInfo.setText("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
                    return;
                } else {
                    // The working copy is replaced only on success, so the next click works on
                    // this result.
                    textAusArea = dechiffriert;
                }
                textArea.setText(dechiffriert);
            }
        }
        
        if (command == "Chiffrieren") {
            if (additiverSchluessel.length() < 1) {
                labelInfo.setText("Fehler bei der Chiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.");
            } else {
                chiffriert = kryptoverfahren.beaufortChiffreString(true, textAusArea, additiverSchluessel);
                labelInfo.setText("Benutzerhinweise: ");
                // Same length check as for deciphering; on a mismatch neither textAusArea nor the
                // area is touched.
                if (chiffriert.length() != textAusArea.length()) {
                    labelInfo.setText("Fehler bei Chiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
                    return;
                } else {
                    textAusArea = chiffriert;
                }
                textArea.setText(chiffriert);
            }
        }
        
        if (command == "Text aus Hauptprogramm") {
            // Reloads the current main text and drops any cipher results not yet copied back.
            textAusArea = mgui.getTextausTextArea();
            textArea.setText(textAusArea);
            labelInfo.setText("Text aus Hauptprogramm genommen");
        }

        if (command == "Text ins Hauptprogramm kopieren") {
            // Writes the working copy into the main window and then calls its buttonClick; the
            // label is updated afterwards.
            gui.schreibeTextInTextArea(textAusArea);
            gui.buttonClick();
            labelInfo.setText("Text ins Hauptprogramm kopiert");
        }
    }
}
