/*
 * Window for encrypting and decrypting with an additive cipher. The user picks the key character b
 * from the alphabet, and each button press transforms a working copy of the text taken from mgui,
 * shows it in a read-only area and reports problems in the bottom label. The frame itself listens
 * to all four buttons and tells them apart by action command. Results reach the main window only
 * when copied back explicitly through FrameMain.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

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
import javax.swing.JTextArea;

public class FrameAdditiveChiffre extends JFrame implements ActionListener
{
    private ModelGUI mgui;
    private FrameMain gui;
    private JComboBox comboBoxAdditiv;
    private JLabel labelInfo;
    private JTextArea textArea;
    /**
     * Working copy of the text. Each encrypt or decrypt replaces it with its result, so repeated
     * clicks apply the shift again, and the copy button sends this value to the main program.
     */
    private String textAusArea;
    private Kryptoverfahren kryptoverfahren;

    /**
     * Builds and shows the window at once; the working text and the cipher object are read from
     * mgui only here.
     */
    public FrameAdditiveChiffre(FrameMain gui, ModelGUI mgui)
    {
        super("Additive Chiffre");
        this.mgui = mgui;
        this.gui = gui;
        this.textAusArea = mgui.getTextausTextArea();
        this.kryptoverfahren = mgui.getKryptoverfahren();

        // Panels
        JPanel panelHaupt = new JPanel();
        panelHaupt.setLayout(new BorderLayout());

        JPanel panelElemente = new JPanel();
        panelElemente.setLayout(new BoxLayout(panelElemente, BoxLayout.Y_AXIS));
        panelHaupt.add(panelElemente, BorderLayout.WEST);

        JPanel panelZuweisungElemente = new JPanel();
        panelZuweisungElemente.setLayout(new GridLayout(0, 1));
        panelHaupt.add(panelZuweisungElemente, BorderLayout.EAST);
        
        // TextArea
        textArea = new JTextArea(textAusArea);
        JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
        textArea.setEditable(false);

        JPanel panelMitte = new JPanel();
        panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
        JLabel labelInfoText = new JLabel("Text, der bearbeitet werden soll:");
        panelMitte.add(labelInfoText);
        panelMitte.add(scrollPaneTextArea);
        panelHaupt.add(panelMitte, BorderLayout.CENTER);

        // Zuweisungselemente
        panelZuweisungElemente.add(new JLabel("Bitte Schlüssel (b) als Zeichen auswählen:"), BorderLayout.NORTH);
        // The combo box offers the alphabet's characters with the first preselected;
        // JComboBox.setSelectedIndex(0) throws IllegalArgumentException if the array is empty.
        final String[] werte = mgui.alphabetStringArray();
        comboBoxAdditiv = new JComboBox(werte);
        comboBoxAdditiv.setSelectedIndex(0);
        panelZuweisungElemente.add(comboBoxAdditiv);

        panelZuweisungElemente.add(new JLabel("    "));
        // Labels Informationen
        labelInfo = new JLabel("Benutzerhinweise: ");
        panelHaupt.add(labelInfo, BorderLayout.SOUTH);

        // Buttons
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
        
        JLabel labelInfoLehre = new JLabel("<html><u>Information:</u>"
        		+ "<ul>"
        		+ " <li><font color=green>Chiffrierung: c = (q + b) mod n</font></li>"
        		+ "<li><font color=red>Dechiffrierung: q = (c - b) mod n</font></li>"
        		+ "<li><font color=gray>b: additiver Schluessel | c: Chiffretext| n: Alphabetgröße | q: Klartext</font></li>"
        		+ "</ul>"
        		+ "<br></html>");
        panelHaupt.add(labelInfoLehre,BorderLayout.NORTH);
        
        // Frame
        this.setContentPane(panelHaupt);
        setSize(550, 480);
        this.setLocationRelativeTo(null); // Mittig anzeigen
        this.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand();

        // The key is read from the first character of the selection before any command is checked.
        // So a -1 from differenzFromChar also blocks the two text-transfer buttons.
        int schluessel = kryptoverfahren.differenzFromChar(((String) comboBoxAdditiv.getSelectedItem()).charAt(0));
        if (schluessel == -1)
        {
            labelInfo.setText("Fehler: Kein Buchstabe als Schlüssel ausgewählt!");
            return;
        }

        // Each command is the button's label text, so renaming a button requires changing the
        // matching string in these checks.
        if (command == "Dechiffrieren")
        {
            String dechiffriert = kryptoverfahren.additivDechiffrierenChiffreString(this.textAusArea, schluessel);
            // A result whose length differs from the input is the only failure signal read from
            // the cipher call; in that case the working text and area stay unchanged.
            if (dechiffriert.length() != this.textAusArea.length())
            {
                labelInfo.setText("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
                return;
            }
            this.textAusArea = dechiffriert;
            textArea.setText(dechiffriert);
        }

        if (command == "Chiffrieren")
        {
            String chiffriert = kryptoverfahren.additivChiffrierenString(this.textAusArea, schluessel);
            if (chiffriert.length() != this.textAusArea.length())
            {
                labelInfo.setText("Fehler bei Chiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
                return;
            }
            this.textAusArea = chiffriert;
            textArea.setText(chiffriert);
        }

        if (command == "Text aus Hauptprogramm")
        {
            // Replaces the working text, discarding any results not yet copied to the main
            // program.
            this.textAusArea = mgui.getTextausTextArea();
            textArea.setText(this.textAusArea);
            labelInfo.setText("Text aus Hauptprogramm genommen");
        }

        if (command == "Text ins Hauptprogramm kopieren")
        {
            // Writes the working text into the main window, then calls buttonClick on it.
            gui.schreibeTextInTextArea(this.textAusArea);
            gui.buttonClick();
            labelInfo.setText("Text ins Hauptprogramm kopiert");
        }

    }
}
