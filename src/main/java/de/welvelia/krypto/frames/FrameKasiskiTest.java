/*
 * Runs the Kasiski test on the main program's text in a background thread and lets the user split
 * that text into subsequences for a chosen key length. The constructor shows a waiting note and
 * disables the key-length box and the split button. It then passes them, the text area and the
 * model to KasiskiErmittelnThread, which is started only after the window is visible. Nothing in
 * this class re-enables those two controls. Splitting and forwarding both go through
 * textInBloecke, which reads the box selection anew each time, and closing the window interrupts
 * the thread if it is still running.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrameKasiskiTest extends JFrame implements ActionListener, WindowListener {

    private ModelGUI mgui;
    private FrameMain gui;
    private JComboBox comboBoxAbstandAuswahl;
    private double kleiner;
    private double groesser;
    private int abstandZeichenVonKleiner;
    private int abstandZeichenVonGroesser;
    private JLabel labelKoinzidenz;
    private String[] ueberschrift;
    private Object[][] koinzidenvorgabenwerte;
    private JTextArea textArea;
    private String textAusHauptprogramm;
    private JButton buttonTeilfolgenWeiterverarbeiten;
    private JButton buttonInTeilfolgenAufspalten;
    private KasiskiErmittelnThread kasiskiErmittelnThread;

    public FrameKasiskiTest(FrameMain gui, ModelGUI mgui) {

        super("Kasiski-Test");
        
        this.mgui = mgui;
        this.gui = gui;
        // The snapshot is taken once, so the thread and every later split use the text as it was
        // when the window opened.
        textAusHauptprogramm = mgui.getTextausTextArea();  // Text wird aus dem Textfeld im Hauptprogramm entnommen
        // Registers this frame as its own window listener so that windowClosing can stop the
        // background thread.
        addWindowListener(this);
        
        JPanel panelHaupt = new JPanel();
        panelHaupt.setLayout(new BorderLayout());

        
        // Panels für Benutzereinträge
        JPanel panelBenutzer = new JPanel();
        panelBenutzer.setLayout(new GridLayout(0, 1));

        JPanel panelTabelle = new JPanel();
        panelTabelle.setLayout(new BoxLayout(panelTabelle, BoxLayout.Y_AXIS));

        // Benutzerinteraktion
        JLabel labelBitteAuswaehlen = new JLabel("Bittte Schlüssellänge wählen:");
        panelBenutzer.add(labelBitteAuswaehlen);

        // Key lengths 1 to 30 as strings; textInBloecke parses the chosen entry back with
        // Integer.valueOf, so every entry must be numeric text.
        String werteAbstand[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
        comboBoxAbstandAuswahl = new JComboBox(werteAbstand);
        panelBenutzer.add(comboBoxAbstandAuswahl);
        // Box and split button start disabled and are handed to the thread below.
        comboBoxAbstandAuswahl.setEnabled(false);
        buttonInTeilfolgenAufspalten = new JButton("In Teilfolgen aufspalten");
        buttonInTeilfolgenAufspalten.addActionListener(this);
        panelBenutzer.add(buttonInTeilfolgenAufspalten);
        buttonTeilfolgenWeiterverarbeiten = new JButton("Teilfolgen weiterverarbeiten");
        // Stays disabled until a split has filled the text area once.
        buttonTeilfolgenWeiterverarbeiten.setEnabled(false);
        buttonTeilfolgenWeiterverarbeiten.addActionListener(this);
        panelBenutzer.add(buttonTeilfolgenWeiterverarbeiten);
        buttonInTeilfolgenAufspalten.setEnabled(false);

        panelHaupt.add(panelBenutzer, BorderLayout.EAST);
        
        // Mitte enthält Textfeld
        JPanel panelMitte = new JPanel();
        panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
        
        panelMitte.add(new JLabel("Teilfolgen:"));
        // Placeholder shown until the background test writes into the area.
        String hinweis = "Bitte warten!   Der Vorgang ist noch in Bearbeitung.\nEs kann je nach Alphabetgröße und Textlänge einige Zeit dauern.";
        textArea = new JTextArea(hinweis);
        textArea.setEditable(false);
        JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
        panelMitte.add(scrollPaneTextArea);

        panelHaupt.add(panelMitte, BorderLayout.CENTER);


        
        setContentPane(panelHaupt);
        setSize(1000, 400);
        setLocationRelativeTo(null); // zentrieren
        setVisible(true);
        
        // Kasiski-Test wird in eigenem Thread ermittelt
        kasiskiErmittelnThread = new KasiskiErmittelnThread(textAusHauptprogramm, textArea, mgui, buttonInTeilfolgenAufspalten, comboBoxAbstandAuswahl);
        // Started last, after the window is visible, so the placeholder is on screen while the
        // test runs.
        kasiskiErmittelnThread.start();
    }    

    
    // Text wird nach Eingabe des Benutzers in Blöcke unterteilt
    private StringBuilder[] textInBloecke() {
            // The selected string is turned into the block count, e.g. choosing "3" asks the model
            // for the text split into 3 subsequences.
            int blockGroesseGewaehlt = Integer.valueOf((String) comboBoxAbstandAuswahl.getSelectedItem());
            StringBuilder[] textBloecke = mgui.ermittleTextInBloecke(textAusHauptprogramm, blockGroesseGewaehlt);
            return textBloecke;
    }
            
    @Override
    public void actionPerformed(ActionEvent evt) {
                
        // Text wird nach Eingabe des Benutzers in Blöcke unterteilt
        if (evt.getActionCommand() == "In Teilfolgen aufspalten") {     
            StringBuilder[] textBloecke = textInBloecke();
            StringBuilder formatieren = new StringBuilder();
            // Writes one subsequence per line.
            for (int i = 0; i < textBloecke.length; i++) {
                formatieren.append(textBloecke[i] + "\n");
            }
            textArea.setText(formatieren.toString());
            // The forwarding button only becomes usable after a split.
            buttonTeilfolgenWeiterverarbeiten.setEnabled(true);
        }

        // Teilfolgen werden in einem eigenen Fenster weiterverarbeitet
        if (evt.getActionCommand() == "Teilfolgen weiterverarbeiten") {

            // The blocks are rebuilt from the current selection, so if it changed after the split,
            // the new window gets subsequences for the new length rather than those shown here.
            StringBuilder[] textBloecke = textInBloecke();
            new FrameTexteInBlocklaengeneGetrennt(textBloecke, gui, mgui);
        }
    }

    public void windowActivated(WindowEvent e) {}

    public void windowClosed(WindowEvent e) {}

    /**
     * Interrupts a still running test so it cannot write into the text area of a disposed window;
     * the thread checks the flag between its steps and then posts no result.
     */
    public void windowClosing(WindowEvent e) {
        // The isAlive check skips the interrupt once the test has already finished.
        if (kasiskiErmittelnThread.isAlive()) {
            kasiskiErmittelnThread.interrupt();
        }
        // Hides and then disposes the frame, so this window's resources are released rather than
        // just hidden.
        setVisible(false);
        dispose();
    }

    public void windowDeactivated(WindowEvent e) {}

    public void windowDeiconified(WindowEvent e) {}

    public void windowIconified(WindowEvent e) {}

    public void windowOpened(WindowEvent e) {}
}
