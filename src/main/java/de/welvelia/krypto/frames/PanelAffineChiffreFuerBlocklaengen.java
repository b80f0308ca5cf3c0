/*
 * Reusable panel that decrypts one subsequence (block) with an affine cipher, using keys picked
 * from two combo boxes. It keeps the original text and a working copy. "Dechiffrieren" replaces
 * the working copy with its decryption. "Text wiederherstellen" returns to the original and resets
 * both boxes. "automatisches entschluesseln" opens FrameAutomatischAffinEntschluesseln on the
 * original. getText and the two key getters let an enclosing GUI read the current result and the
 * selected key characters.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel fuer die Affine-Chiffre für begrenzte Blocklange, um es in verschiedenen GUIs verwenden zu können.
 *
 */
public class PanelAffineChiffreFuerBlocklaengen extends JPanel implements ActionListener {
	private ModelGUI mgui;
	private FrameMain gui;
	private JComboBox comboBoxAdditiv;
	private JComboBox comboBoxMultiplikativ;
	private JLabel labelInfo;
	private JTextArea textArea;
	/**
	 * At first this is the very StringBuilder passed by the caller. Decryption assigns a new
	 * builder instead of editing it, so this panel never modifies the caller's object.
	 */
	private StringBuilder textAusArea;
	/**
	 * Reference to the caller's original text, used for restoring and for the automatic
	 * decryption.
	 */
	private StringBuilder urspruenglicherText;
	
	private Kryptoverfahren kryptoverfahren;
	
	/**
	 * Konstruktor fuer das Affine Chiffre Panel
	 * 
	 * @param text Text
	 * @param gui FrameMain
	 * @param mgui ModelGUI-Objekt
	 */
	public PanelAffineChiffreFuerBlocklaengen(StringBuilder text, FrameMain gui, ModelGUI mgui) {
		
		this.mgui = mgui;
		this.gui = gui;
		this.urspruenglicherText = text;
		this.kryptoverfahren = mgui.getKryptoverfahren();
		
				
		String[] alphabetStringArray = mgui.alphabetStringArray();
		// Only these characters are offered as the multiplier; the label below names injectivity
		// as the reason.
		String[] multInversKonform = mgui.multInversKonformString();
			
		textAusArea = text;
		
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		
		JPanel panelElemente = new JPanel();
		panelElemente.setLayout(new BoxLayout(panelElemente,BoxLayout.Y_AXIS));
		panelHaupt.add(panelElemente, BorderLayout.WEST);
		
		JPanel panelZuweisungElemente = new JPanel();
		panelZuweisungElemente.setLayout(new GridLayout(0,1));
		panelHaupt.add(panelZuweisungElemente, BorderLayout.EAST);
		
		//Text der bearbeitet wird
		textArea = new JTextArea(textAusArea.toString());
		textArea.setEditable(false);
		
		JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
		scrollPaneTextArea.setPreferredSize(new Dimension(400,100));
		scrollPaneTextArea.setSize(new Dimension(400, 100));
		scrollPaneTextArea.setMaximumSize(new Dimension(400, 100));

		
		JPanel panelMitte = new JPanel();
		panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.Y_AXIS));
		JLabel labelInfoText = new JLabel("Zu bearbeitende Teilfolge:");
		panelMitte.add(labelInfoText);
		panelMitte.add(scrollPaneTextArea);
		panelHaupt.add(panelMitte, BorderLayout.CENTER);
		
		panelZuweisungElemente.add(new JLabel("Bitte multiplikativen Schlüssel (a) auswählen:"));
		
		
		
		panelZuweisungElemente.add(new JLabel("       (begrenzt wegen Injektivität)"));
		
		comboBoxMultiplikativ = new JComboBox(multInversKonform);
		// Selecting index 0 needs a non-empty list, so the model must supply at least one allowed
		// multiplier; the same holds for the alphabet list below.
		comboBoxMultiplikativ.setSelectedIndex(0);
		
		panelZuweisungElemente.add(comboBoxMultiplikativ);
		
		panelZuweisungElemente.add(new JLabel("    "));
		
		panelZuweisungElemente.add(new JLabel("Bitte additiven Schlüssel (b) auswählen:"));
		
		comboBoxAdditiv = new JComboBox(alphabetStringArray);
		comboBoxAdditiv.setSelectedIndex(0);
		panelZuweisungElemente.add(comboBoxAdditiv);
		
		panelZuweisungElemente.add(new JLabel("    "));
		
		labelInfo = new JLabel("Benutzerhinweise: ");
		panelHaupt.add(labelInfo, BorderLayout.SOUTH);

		JButton buttonDechiffrieren = new JButton("Dechiffrieren");
		buttonDechiffrieren.addActionListener(this);
		panelZuweisungElemente.add(buttonDechiffrieren);

		JButton buttonAutomatischEntschluesseln = new JButton("automatisches entschluesseln");
		buttonAutomatischEntschluesseln.addActionListener(this);
		panelZuweisungElemente.add(buttonAutomatischEntschluesseln);
		
		
		JButton buttonTextWiederherstellen = new JButton("Text wiederherstellen");
		buttonTextWiederherstellen.addActionListener(this);
		panelZuweisungElemente.add(buttonTextWiederherstellen);
				
	
		this.add(panelHaupt);

	}
	
	/**
	 * Methode um Buttons zum Dechiffrieren und andere Operationen zu implementieren
	 * 
	 * @param evt Event
	 */
	
	public void actionPerformed(ActionEvent evt)  {
	
		
		String command = evt.getActionCommand();
		// Both keys are converted from the first character of the selected item on every button
		// press. A value of -1 is treated as "not a valid letter", so the check below blocks every
		// command, restore included.
		int additiverSchluessel = kryptoverfahren.differenzFromChar(((String)comboBoxAdditiv.getSelectedItem()).charAt(0));
		int multiplikativerSchluessel = kryptoverfahren.differenzFromChar(((String)comboBoxMultiplikativ.getSelectedItem()).charAt(0));
						
		if(additiverSchluessel != -1 && multiplikativerSchluessel != -1){		
			if (command == "Dechiffrieren") {
				// The multiplier comes before the additive key in this call, unlike the field
				// order above.
				String dechiffriert = kryptoverfahren.affinDechiffrierenString(textAusArea.toString().toCharArray(), multiplikativerSchluessel, additiverSchluessel);
				
				// A result of different length is treated as failure. The working copy and the
				// area stay unchanged.
				if(dechiffriert.length() != textAusArea.length()){
					labelInfo.setText("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
					return;
				}
				textAusArea = new StringBuilder(dechiffriert);
				textArea.setText(dechiffriert);
			}
			
			if (command == "Text wiederherstellen") {
				// Points back at the original object, so later decryption again starts from the
				// untouched text.
				textAusArea = urspruenglicherText;
				textArea.setText(urspruenglicherText.toString());
				comboBoxAdditiv.setSelectedIndex(0);
				comboBoxMultiplikativ.setSelectedIndex(0);
			}
		
			if(command =="automatisches entschluesseln"){
				// Always works on the original text, not on a partly decrypted working copy.
				new FrameAutomatischAffinEntschluesseln(urspruenglicherText.toString(),gui,mgui);
			}
			
		}else{
			labelInfo.setText("Fehler: Kein Buchstabe als Schlüssel ausgewählt!");
			return;
		}
		
		

	}
		
	/**
	 * @return textAusArea
	 */
	public StringBuilder getText(){
		return textAusArea;
	}
	
	/**
	 * @return sel. char
	 */
	public char getAdditiverSchluessel(){
		// Returns the raw selected character, not its numeric key value from differenzFromChar;
		// callers convert it if they need the number.
		char additiverSchluessel = ((String)comboBoxAdditiv.getSelectedItem()).charAt(0);
		return additiverSchluessel;
	}
	
	/**
	 * @return sel. char
	 */
	public char getMultiplikativerSchluessel(){
		char multiplikativerSchluessel = ((String)comboBoxMultiplikativ.getSelectedItem()).charAt(0);
		return multiplikativerSchluessel;
	}

}
