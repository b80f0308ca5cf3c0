/*
 * Lets the user apply an affine cipher to a working copy of the main window's text. The
 * constructor loads the alphabet, the allowed multiplicative keys and the current text from
 * ModelGUI, lays out the window and registers itself as the listener of all four buttons. Each
 * click re-reads both combo boxes, turns them into key numbers and then encrypts, decrypts or
 * moves text between this window and FrameMain. The working text lives in textAusArea, so repeated
 * encrypt or decrypt clicks build on the previous result.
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

public class FrameAffineChiffre extends JFrame implements ActionListener
{
	private ModelGUI mgui;
	private FrameMain gui;
	private JComboBox comboBoxAdditiv;
	private JComboBox comboBoxMultiplikativ;
	private JLabel labelInfo;
	private JTextArea textArea;
	/**
	 * Working text that every cipher step reads and replaces; the text area only mirrors it.
	 */
	private String textAusArea;
	private Kryptoverfahren kryptoverfahren;
	
	public FrameAffineChiffre(FrameMain gui, ModelGUI mgui) 
	{
		super("Affine Chiffre");

		this.mgui = mgui;
		this.gui = gui;
		
		// Items for the additive key box, one per alphabet entry; the key is taken from each
		// item's first character.
		String[] alphabetStringArray = mgui.alphabetStringArray();
		
		kryptoverfahren=mgui.getKryptoverfahren();	

		// Items for the multiplicative key box, passed straight to the combo box.
		String[] multInversKonform = mgui.multInversKonformString();
		
		// Taken once here; it is refreshed only by the "Text aus Hauptprogramm" button.
		textAusArea = mgui.getTextausTextArea();
		
		//Komponenten zuweisen

	    //Hauptpanel(border)
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		//Elemente(Westen)
		JPanel panelElemente = new JPanel();
		panelElemente.setLayout(new BoxLayout(panelElemente, BoxLayout.PAGE_AXIS));
		panelHaupt.add(panelElemente, BorderLayout.WEST);
		
		//Zuweisung fuer die unterschiedlichen Elemente (Ostseite)
	    JPanel panelZuweisungElemente = new JPanel();
	    panelZuweisungElemente.setLayout(new GridLayout(0,1));
	    panelHaupt.add(panelZuweisungElemente, BorderLayout.EAST);
		
		//Textfeld fuer den zu bearbeitenden Text (Mitte)
		textArea = new JTextArea (textAusArea );
		JScrollPane scrollPaneTextArea = new JScrollPane(textArea);
		// Read-only, so the shown text can only change through the buttons, which keeps it equal
		// to textAusArea.
		textArea.setEditable(false);
		
		JPanel panelMitte=new JPanel();
		panelMitte.setLayout(new BoxLayout(panelMitte, BoxLayout.PAGE_AXIS));
		JLabel labelInfoText = new JLabel("Text, der bearbeitet werden soll:");
		panelMitte.add(labelInfoText);
		panelMitte.add(scrollPaneTextArea);
		panelHaupt.add(panelMitte, BorderLayout.CENTER);
		
		
	    
	    //Wahl des multiplikativen Schluessels
	    panelZuweisungElemente.add(new JLabel("   "));
	    panelZuweisungElemente.add(new JLabel("Bitte multiplikativen Schlüssel (a) auswählen:"));
	    panelZuweisungElemente.add(new JLabel("       (begrenzt wegen Injektivität)"));
	    comboBoxMultiplikativ = new JComboBox(multInversKonform);
	    // Selecting index 0 needs the array to have at least one entry.
	    comboBoxMultiplikativ.setSelectedIndex(0);
	    panelZuweisungElemente.add(comboBoxMultiplikativ);

	    //Wahl des additiven Schluessels
	    panelZuweisungElemente.add(new JLabel("    "));
	    panelZuweisungElemente.add(new JLabel("Bitte additiven Schlüssel (b) auswählen:"));
	    comboBoxAdditiv = new JComboBox(alphabetStringArray);
	    comboBoxAdditiv.setSelectedIndex(0);
	    panelZuweisungElemente.add(comboBoxAdditiv);
	    panelZuweisungElemente.add(new JLabel("    "));
	    
	    //Benutzerhinweis (Sued)
	    labelInfo = new JLabel("Benutzerhinweise: ");
	    panelHaupt.add(labelInfo, BorderLayout.SOUTH);    
	    
	    //Chiffrierbutton
	    JButton buttonChiffrieren = new JButton("Chiffrieren");
	    // All buttons share this listener; each is told apart by its action command, which
	    // defaults to the button label.
	    buttonChiffrieren.addActionListener(this);
	    panelZuweisungElemente.add(buttonChiffrieren);
		
		//Dechiffrierbutton
	    JButton buttonDechiffrieren = new JButton("Dechiffrieren");
	    buttonDechiffrieren.addActionListener(this);
	    panelZuweisungElemente.add(buttonDechiffrieren);
	    
	    //Text aus Hauptprogramm Button
	    JButton buttonTextAusHauptprogramm = new JButton("Text aus Hauptprogramm");
	    buttonTextAusHauptprogramm.addActionListener(this);
	    panelZuweisungElemente.add(buttonTextAusHauptprogramm);
	    
	    //Text in Hauptprogramm Button
	    JButton buttonTextInHauptprogramm = new JButton("Text ins Hauptprogramm kopieren");
	    buttonTextInHauptprogramm.addActionListener(this);
	    panelZuweisungElemente.add(buttonTextInHauptprogramm);	    
	   
	    //Formel Lehrbuch(Norden)
	    
	    JLabel labelInfoLehre = new JLabel("<html><u>Information:</u><ul> " +
						    				"<li><font color=green>Chiffrierung: c = ((a * q) + b) mod n</font></li>" +
						    				"<li><font color=red>Dechiffrierung: q = ((c - b) / a) mod n</font></li>" +
						    				"<li><font color=gray>a: multiplikativer Schluessel | b: additiver Schluessel | c: Chiffretextzeichen | n: Alphabetgröße | q: Klartext</font></li>" +
						    				"</ul><br></html>" );
	    panelHaupt.add(labelInfoLehre, BorderLayout.NORTH);
		
	    
	    //Panel hinzufuegen(Main-Fenster)
	    setContentPane(panelHaupt);
	    setSize(550, 480);
	    setLocationRelativeTo(null);
	    setVisible(true);
		
	}

	/**
	 * Both keys are read before the command is checked, so every command waits on a valid key
	 * pair.
	 */
	public void actionPerformed(ActionEvent evt) 
	{
		String command = evt.getActionCommand();
		// Each key is the number differenzFromChar gives for the first character of the selected
		// item; -1 means the character was not found.
		int additiverSchluessel=kryptoverfahren.differenzFromChar(((String)comboBoxAdditiv.getSelectedItem()).charAt(0));
		int multiplikativerSchluessel=kryptoverfahren.differenzFromChar(((String)comboBoxMultiplikativ.getSelectedItem()).charAt(0));
		
		// This check wraps every command, so with an invalid key even the copy buttons only show
		// the error text.
		if(additiverSchluessel!=-1 && multiplikativerSchluessel!=-1)
		{
			if ( command == "Dechiffrieren" )
			{
				String dechiffriert = kryptoverfahren.affinDechiffrierenString(textAusArea.toCharArray(), multiplikativerSchluessel, additiverSchluessel);
				// A result whose length differs from the input counts as failure, and the working
				// text stays unchanged.
				if(dechiffriert.length()!=textAusArea.length())
				{
					labelInfo.setText("Fehler bei Dechiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
				}
				else
				{
					// Field and text area are updated together so the next step works on what is
					// shown.
					textAusArea = dechiffriert;
					textArea.setText(dechiffriert);
				}
			}
			if ( command == "Chiffrieren" )
			{
				// Unlike decryption, this takes the String itself rather than a char array.
				String chiffriert = kryptoverfahren.affineChiffrenString(textAusArea, multiplikativerSchluessel, additiverSchluessel);
				if(chiffriert.length()!=textAusArea.length())
				{
					labelInfo.setText("Fehler bei Chiffrierung: Teile der Zeichenkette sind keine Buchstaben!");
				}
				else
				{
					textAusArea = chiffriert;
					textArea.setText(chiffriert);	
				}	
			}
			if ( command == "Text aus Hauptprogramm" )
			{
				// Re-reads the main window's text and replaces the working text, dropping any
				// cipher steps made here.
				textAusArea = mgui.getTextausTextArea();
				textArea.setText(textAusArea);
				labelInfo.setText("Text aus Hauptprogramm genommen");
			}
			if ( command == "Text ins Hauptprogramm kopieren" )
			{
				// Writes the working text back, then triggers FrameMain's button handler so the
				// main display is updated.
				gui.schreibeTextInTextArea(textAusArea);
				gui.buttonClick();
				labelInfo.setText("Text ins Hauptprogramm kopiert");
			}
		}
		else
		{
			labelInfo.setText("Fehler: Kein Buchstabe als Schlüssel ausgewählt!");
		}
	}	

}
