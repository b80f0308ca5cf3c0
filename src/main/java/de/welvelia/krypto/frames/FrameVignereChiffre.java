/*
 * Lets the user encrypt or decrypt a working copy of the main program's text with a Vigenère-style
 * cipher that uses an additive key string and an optional multiplicative key string. The
 * constructor takes the text and the Kryptoverfahren from ModelGUI, builds the layout and shows
 * the window itself. actionPerformed dispatches on the button labels: it runs encryption or
 * decryption on textAusArea and keeps the result, reloads the text from the model, or copies it
 * back to FrameMain. itemStateChanged only switches the multiplicative field on and off.
 * actionPerformed reads the checkbox separately to decide whether that field's content is used.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Kryptoverfahren;
import de.welvelia.krypto.sonstige.TextDocumentTextArea;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FrameVignereChiffre extends JFrame implements ActionListener, ItemListener {
	private ModelGUI mgui;
	private FrameMain gui;
	private JTextField textFieldAdditiv;
	private JTextField textFieldMultiplikativ;
	private JLabel labelInfo;
	private JTextArea textArea;
	/**
	 * Current working text and the sole input to every operation, since the area only mirrors it
	 * and cannot be edited. Each successful operation overwrites it, so operations chain: pressing
	 * "Chiffrieren" twice applies the keys twice.
	 */
	private String textAusArea;
	private JCheckBox checkBoxMultiplikativ;

	private Kryptoverfahren kryptoverfahren;

	/**
	 * Konstruktor fuer die Vigenère Chiffre Start-GUI
	 * 
	 * @param gui
	 * @param mgui
	 */
	public FrameVignereChiffre(FrameMain gui, ModelGUI mgui) {
		super("Vigenère Chiffre");

		this.mgui = mgui;
		this.gui = gui;

		// Snapshot taken at construction. Later edits in the main program show up here only after
		// "Text aus Hauptprogramm" is pressed.
		textAusArea = mgui.getTextausTextArea();

		
		kryptoverfahren = mgui.getKryptoverfahren();
		
		
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());

		JPanel panelElemente = new JPanel();
		panelElemente.setLayout(new BoxLayout(panelElemente, BoxLayout.Y_AXIS));
		panelHaupt.add(panelElemente, BorderLayout.WEST);

		JPanel panelZuweisungElemente = new JPanel();
		panelZuweisungElemente.setLayout(new GridLayout(0, 1));
		panelHaupt.add(panelZuweisungElemente, BorderLayout.EAST);

		textArea = new JTextArea(textAusArea);
		textArea.setEditable(false);

		JScrollPane scrollPaneTextArea = new JScrollPane(textArea);

		JPanel panelMitte = new JPanel();
		panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
		JLabel labelInfoText = new JLabel("Text, der bearbeitet werden soll:");
		panelMitte.add(labelInfoText);
		panelMitte.add(scrollPaneTextArea);
		panelHaupt.add(panelMitte, BorderLayout.CENTER);

		panelZuweisungElemente.add(new JLabel("Bitte Schlüssel als String eingeben:"));

		String additivzugelassen = mgui.getAlphabetAlleZeichen();

		// The same string is handed to the multiplicative field's document and printed in the info
		// label as the allowed characters for that key. The two cannot drift apart.
		String multiplikativZugelassen = kryptoverfahren.getMultInversKonformString();

		checkBoxMultiplikativ = new JCheckBox("   Muliplikativer Schluessel a0...ak-1: ");
		checkBoxMultiplikativ.setSelected(false);
		checkBoxMultiplikativ.addItemListener(this);
		panelZuweisungElemente.add(checkBoxMultiplikativ);

		textFieldMultiplikativ = new JTextField();
		textFieldMultiplikativ.setDocument(new TextDocumentTextArea(multiplikativZugelassen));
		// Starts disabled to match the unticked checkbox. itemStateChanged keeps the two in step.
		textFieldMultiplikativ.setEnabled(false);
		panelZuweisungElemente.add(new JLabel("Achtung: Wegen Injektivität nicht alle Zeichen zugelassen"));
		panelZuweisungElemente.add(textFieldMultiplikativ);

		panelZuweisungElemente.add(new JLabel("    "));

		textFieldAdditiv = new JTextField();
		textFieldAdditiv.setDocument(new TextDocumentTextArea(additivzugelassen));

		panelZuweisungElemente.add(new JLabel("   Additiver Schluessel b0...bk-1:"));
		
		panelZuweisungElemente.add(textFieldAdditiv);

		panelZuweisungElemente.add(new JLabel("    "));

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

		// The formulas shown are per position i: character i of each key string acts as a_i or
		// b_i, and n is the alphabet size.
		JLabel labelInfoLehre = new JLabel(
				
				"<html><u>Information:</u><ul> <li><font color=green>Chiffrierung: c = ((a * q) + b) mod n</font></li><li><font color=red>Dechiffrierung: q = ((c - b) / a) mod n</font></li><li><font color=gray>ai multiplikativer Schlüssel an der Stelle i"
						+ " | bi additiver Schluessel an der Stelle i | q: Klartext | c: Chiffretext | n: Alphabetgröße</font></li><li><font color=black>Zugelassene Zeichen fuer den multiplikativen Schluessel: "
						+ multiplikativZugelassen + "</font></li>"

						+ "</ul>"

						+ "<br>" + "</html>");

		panelHaupt.add(labelInfoLehre, BorderLayout.NORTH);

		setContentPane(panelHaupt);
		setSize(550, 480);

		setLocationRelativeTo(null);

		// The constructor makes the window visible itself, so callers only need to construct it.
		setVisible(true);

	}

	/**
	 * Methode um Buttons zum Chiffrieren, Dechiffrieren und andere Operationen zu implementieren
	 * 
	 * 
	 * @param evt
	 */

	public void actionPerformed(ActionEvent evt) {

		String command = evt.getActionCommand();
		String additiverSchluessel = textFieldAdditiv.getText();

		// Stays empty while the checkbox is unticked. The cipher calls then get an empty
		// multiplicative key even if the disabled field still holds earlier input.
		String multiplikativerSchluessel = "";
		String dechiffriert = "";

		if (checkBoxMultiplikativ.isSelected()) {
			multiplikativerSchluessel = textFieldMultiplikativ.getText();
		}
		// Action commands default to the button labels, so renaming a button means changing the
		// matching string here as well.
		if (command == "Dechiffrieren") {
			//mit multiplikativem Schlüssel prüfen
			if (additiverSchluessel.length() >= 1
					&& (!checkBoxMultiplikativ.isSelected() || multiplikativerSchluessel.length() >= 1)) {
				dechiffriert = kryptoverfahren.vignereDechiffrierenString(textAusArea, additiverSchluessel,
						multiplikativerSchluessel);
				// Clears any earlier error hint before the result is checked, so a successful run
				// shows the neutral hint.
				labelInfo.setText("Benutzerhinweise: ");
				// A result whose length differs from the input counts as failure and is reported
				// as non-letter characters. The method returns before textAusArea or the area
				// change.
				if (dechiffriert.length() != textAusArea.length()) {
					labelInfo.setText("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
					return;
				}
				textAusArea = dechiffriert;
				textArea.setText(dechiffriert);
			} else {
				labelInfo.setText("Fehler bei der Dechiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.");
			}
		}
		if (command == "Chiffrieren") {
			//mit multiplikativem Schlüssel prüfen
			if (additiverSchluessel.length() >= 1
					&& (!checkBoxMultiplikativ.isSelected() || multiplikativerSchluessel.length() >= 1)) {
				String chiffriert = kryptoverfahren.vignereChiffrierenString(textAusArea, additiverSchluessel,
						multiplikativerSchluessel);
				labelInfo.setText("Benutzerhinweise: ");
				// Same failure rule as for decryption: on a length mismatch the working text is
				// kept and the method ends early.
				if (chiffriert.length() != textAusArea.length()) {
					labelInfo.setText("Fehler bei Chiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
					return;
				}
				textAusArea = chiffriert;
				textArea.setText(chiffriert);
			} else {
				labelInfo.setText("Fehler bei der Chiffrierung:  Kein Text bei dem / den Schlüsseln eingegeben.");
			}
		}

		if (command == "Text aus Hauptprogramm") {
			// Discards any chained results and starts again from the model's current text.
			textAusArea = mgui.getTextausTextArea();
			textArea.setText(textAusArea);
			labelInfo.setText("Text aus Hauptprogramm genommen");
		}

		if (command == "Text ins Hauptprogramm kopieren") {
			// Sends the working text to the main window first and only then calls buttonClick on
			// it.
			gui.schreibeTextInTextArea(textAusArea);
			gui.buttonClick();
			labelInfo.setText("Text ins Hauptprogramm kopiert");
		}

	}

	/**
	 * methode die multiplikativen schluessel je nach checkbox auswählt
	 */
	public void itemStateChanged(ItemEvent evt) {
		// Only the enabled state changes; the field keeps its content while disabled, and
		// actionPerformed ignores that content.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			textFieldMultiplikativ.setEnabled(true);
		} else {
			textFieldMultiplikativ.setEnabled(false);

		}
	}

}
