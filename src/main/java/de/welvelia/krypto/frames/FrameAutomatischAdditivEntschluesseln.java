/*
 * Guesses the additive key of a cipher text from letter frequencies and shows three candidate
 * decryptions. The constructor filters the main text to the alphabet, takes the three most
 * frequent characters from ModelGUI's frequency list, and for each one derives a key by shifting
 * its alphabet index by differenzZumCharE. Each key decrypts the filtered text, and the results
 * are shown one under another with the key character and the alphabet size. Everything is computed
 * once, at construction.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.HaeufigkeitsElement;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FrameAutomatischAdditivEntschluesseln extends JFrame
{
	private ModelGUI mgui;
	private FrameMain gui;
	/**
	 * Main text reduced by getAlphabetKonformerText; all three trial decryptions use it.
	 */
	private String textGefiltert;
	private Kryptoverfahren kryptoverfahren;
	
	public FrameAutomatischAdditivEntschluesseln(FrameMain gui, ModelGUI mgui) 
	{
		super("Additive Chiffre");

		this.mgui = mgui;
		this.gui = gui;
		
		//Text holen
		String textAusArea = mgui.getTextausTextArea();

		kryptoverfahren=mgui.getKryptoverfahren();	
		// The second argument is passed as false.
		textGefiltert = mgui.getAlphabetKonformerText(textAusArea, false);
		String alphabetString = mgui.getAlphabetAlleZeichen();
		
		int schluesselzahl1, schluesselzahl2, schluesselzahl3;
		char schluessel1, schluessel2, schluessel3;
		int keyE;
		String dechiffriert1,dechiffriert2,dechiffriert3;
		
		//Komponenten zuweisen

	    //Hauptpanel(border)
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		//Haeufigkeit der Zeichen
		List<HaeufigkeitsElement> hElem = mgui.getHaeufigkeitDerZeichen();

		
			//haeufigstes Element
			Iterator <HaeufigkeitsElement> itHaeufigsteZeichen = hElem.iterator();
			// The list is read with three next() calls, so it needs at least three entries; with
			// fewer, Iterator.next throws NoSuchElementException and the window is never shown.
			schluessel1 = (itHaeufigsteZeichen.next()).getZeichenfolge().charAt(0);
			
			// keyE is the offset differenzZumCharE gives for this character; it is subtracted from
			// the character's alphabet index to get the key.
			keyE = kryptoverfahren.differenzZumCharE(schluessel1);
			schluesselzahl1 = kryptoverfahren.differenzFromChar(schluessel1);
			schluesselzahl1 = schluesselzahl1-keyE;
			// Adding the alphabet length before the modulo keeps the key non-negative, because
			// Java's % keeps the dividend's sign; with n = 26, index 2 and keyE 4: 2 - 4 = -2,
			// then (-2 + 26) % 26 = 24. This holds while the difference is not below -n.
			schluesselzahl1 = (schluesselzahl1+alphabetString.length())%alphabetString.length();
			
			// Decrypts the filtered text, not the raw one, so characters outside the alphabet are
			// absent from the result.
			dechiffriert1 = kryptoverfahren.additivDechiffrierenChiffreString(textGefiltert, schluesselzahl1);
			
			//zweithaeufigstes Element
			schluessel2 = (itHaeufigsteZeichen.next()).getZeichenfolge().charAt(0);

			// The same derivation is repeated for the second and third most frequent characters.
			keyE = kryptoverfahren.differenzZumCharE(schluessel2);
			schluesselzahl2 = kryptoverfahren.differenzFromChar(schluessel2);
			schluesselzahl2 = schluesselzahl2-keyE;
			schluesselzahl2 = (schluesselzahl2+alphabetString.length())%alphabetString.length();
			
			dechiffriert2 = kryptoverfahren.additivDechiffrierenChiffreString(textGefiltert, schluesselzahl2);
			
			//dritthaeufigstes Element
			schluessel3 = (itHaeufigsteZeichen.next()).getZeichenfolge().charAt(0);

			keyE = kryptoverfahren.differenzZumCharE(schluessel3);
			schluesselzahl3 = kryptoverfahren.differenzFromChar(schluessel3);
			schluesselzahl3 = schluesselzahl3-keyE;
			schluesselzahl3 = (schluesselzahl3+alphabetString.length())%alphabetString.length();
			
			dechiffriert3 = kryptoverfahren.additivDechiffrierenChiffreString(textGefiltert, schluesselzahl3);
			
			
				JPanel panelBeispiele = new JPanel();
				panelBeispiele.setLayout(new BoxLayout(panelBeispiele, BoxLayout.PAGE_AXIS));

				// Each result sits in its own read-only, scrollable area so long texts can be
				// scrolled.
				JTextArea textareaVersuch1 = new JTextArea(dechiffriert1);
				textareaVersuch1.setEditable(false);
				JScrollPane scrollPaneVersuch1 = new JScrollPane(textareaVersuch1);
				JTextArea textareaVersuch2 = new JTextArea(dechiffriert2);
				textareaVersuch2.setEditable(false);
				JScrollPane scrollPaneVersuch2 = new JScrollPane(textareaVersuch2);
				JTextArea textareaVersuch3 = new JTextArea(dechiffriert3);
				textareaVersuch3.setEditable(false);
				JScrollPane scrollPaneVersuch3 = new JScrollPane(textareaVersuch3);
			
				panelBeispiele.add(new JLabel("    "));
				panelBeispiele.add(new JLabel("Wahrscheinliche Lösungen: "));
				panelBeispiele.add(new JLabel("    "));
				// The key is shown as the alphabet character at its index, so a key of 24 in A..Z
				// appears as 'Y'.
				panelBeispiele.add(new JLabel("additiver Schlüssel(b): " + alphabetString.charAt(schluesselzahl1) + "     Formel für Entschlüsselung: c = (q - " + alphabetString.charAt(schluesselzahl1)+" mod " + alphabetString.length()+")" ));
				panelBeispiele.add(scrollPaneVersuch1);
				panelBeispiele.add(new JLabel("additiver Schlüssel(b): " + alphabetString.charAt(schluesselzahl2) + "     Formel für Entschlüsselung: c = (q - " + alphabetString.charAt(schluesselzahl2)+" mod " + alphabetString.length()+")" ));
				panelBeispiele.add(scrollPaneVersuch2);
				panelBeispiele.add(new JLabel("additiver Schlüssel(b): " + alphabetString.charAt(schluesselzahl3) + "     Formel für Entschlüsselung: c = (q - " + alphabetString.charAt(schluesselzahl3)+" mod " + alphabetString.length()+")" ));
				panelBeispiele.add(scrollPaneVersuch3);

				panelHaupt.add(panelBeispiele, BorderLayout.CENTER);
		

		
		    
	    //Panel hinzufuegen(Main-Fenster)
	    setContentPane(panelHaupt);
	    setSize(550, 440);
	    setLocationRelativeTo(null);
	    setVisible(true);
		
	}
	
}
