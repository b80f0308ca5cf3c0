/*
 * Runs the Kasiski test on a text off the event thread and builds a plain-text report. The report
 * lists each repeated character sequence with its distances, then a table of how often each
 * divisor occurs among those distances, then a recommended key length. isInterrupted is checked
 * between rows and sections so a caller can abort the work. The finished text and the call that
 * shows the button and combo box are posted to the event thread with SwingUtilities.invokeLater,
 * and only if no interrupt happened.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.KasiskiHaeufigkeitsElement;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Thread zum ermitteln des Kasiski-Tests
 * 
 *
 */
class KasiskiErmittelnThread extends Thread{
	
	private String textAusHauptprogramm;
	private JTextArea textArea;
	
	private ModelGUI mgui;
	
	private JButton buttonInTeilfolgenAufspalten;
	private JComboBox comboBoxAbstandAuswahl;
	
	/**
	 * @param textAusHauptprogramm
	 * @param textArea
	 * @param mgui
	 * @param buttonInTeilfolgenAufspalten
	 * @param comboBoxAbstandAuswahl
	 */
	public KasiskiErmittelnThread(String textAusHauptprogramm,JTextArea textArea, ModelGUI mgui, JButton buttonInTeilfolgenAufspalten, JComboBox comboBoxAbstandAuswahl){
		this.textAusHauptprogramm = textAusHauptprogramm;
		this.mgui= mgui;
		this.textArea = textArea;
		this.buttonInTeilfolgenAufspalten = buttonInTeilfolgenAufspalten;
		this.comboBoxAbstandAuswahl = comboBoxAbstandAuswahl;
	}
	
	@Override
	public void run() {
		try{
			//fuer die Ausgabe
			StringBuilder textFuerArea = new StringBuilder();
			Kryptoverfahren kryptoverfahren = mgui.getKryptoverfahren();
			
			textFuerArea.append("Zeichenfolge\tAbstände"
					+ "\n---------------------------------------");
		
			//Kasiski-Wert ermitteln
			System.out.println("Kasiski-vorermillung");
			KasiskiHaeufigkeitsElement[] kasiskiElemente = kryptoverfahren.kasiskiTest(textAusHauptprogramm);
			
			//Variablen zum beschraenken der Textlaenge
			boolean anzeigeBeschraenken = false;
			int laengeText = textAusHauptprogramm.length();
			// For texts longer than 1000 characters the display is capped at 600 rows and 20
			// distances per row. Example: a 1500-character text with 900 sequences prints only the
			// first 600. The cap affects the display only, since the divisor counts below use the
			// full kasiskiElemente array.
			if(laengeText > 1000){
				anzeigeBeschraenken = true;
			}
			//wenn anzeigeBeschraenken dann nur 600 Zeilen ausgeben
			int laengeKasiski = kasiskiElemente.length;
			if(anzeigeBeschraenken && laengeKasiski > 600){
				laengeKasiski = 600;
			}	
			System.out.println("Laenge kasiski: " + laengeKasiski);
			//ausgeben der KasiskiElemente
			for(int i = 0; i < laengeKasiski && !isInterrupted(); i++){
				StringBuilder zeile = new StringBuilder(kasiskiElemente[i].getZeichenfolge() + "\t");
				int[] abstaende = kasiskiElemente[i].getAbstaende();
				
				//wenn anzeigeBeschraenken dann nur 20 Eintraege pro Zeile ausgeben
				int abstaendelaenge = abstaende.length;
				if(anzeigeBeschraenken && abstaendelaenge > 20){
					abstaendelaenge = 20;
				}
				System.out.print(abstaendelaenge + " ");
				
				for(int j = 0; j < abstaendelaenge; j ++){
					// Every distance, the last included, is followed by ", ".
					zeile.append(abstaende[j] +", ");
				}
				//zeile mit vorangestelltem umbruch anhaengen
				textFuerArea.append("\n"+zeile);
			}
			
			textFuerArea.append("\n\n\n");
			
			if(!isInterrupted()){
				//haeufigkeit der Teiler der Abstaende bestimmen
				int[] teilerVonKasiski = kryptoverfahren.ermittleTeilerVonKasiski(kasiskiElemente);
				
				//Ausgabe der Teiler-Ermittlung
				StringBuilder ueberschrift = new StringBuilder("Teiler: \t");
				StringBuilder zeile = new StringBuilder("Häufigkeit: \t");
				// Index i is written as the divisor heading, so entry i of teilerVonKasiski is
				// read as the frequency of divisor i, and the table starts at column 0.
				for(int i = 0; i < teilerVonKasiski.length && !isInterrupted(); i++){
					//ueberschrift mit anzeigen
					ueberschrift.append(i+"\t");
					//entsprechende Zahl darunter ausgeben
					zeile.append(teilerVonKasiski[i] +"\t");
				}
				
				// isInterrupted does not clear the flag, so an interrupt at any earlier stage
				// still stops the result from being posted. The area then keeps its old content
				// and the controls are not shown.
				if(!isInterrupted()){
					textFuerArea.append(ueberschrift + "\n" + zeile);
					textFuerArea.append("\n\n\nEmpfohlene Schlüssellänge: " + kryptoverfahren.wahrscheinlicherTeilerVonKasiski(teilerVonKasiski));
					textFuerArea.append("\n\n Hinweis: Ab einer Textlänge von 1000 Zeichen werden nur noch max. 600 Teilzeichenfolgen (also Zeilen) mit jeweils 20 Abständen (also Spalten) angezeigt.");
					ErgebnisEintragen ergebnisEintragen = new ErgebnisEintragen(textArea,textFuerArea.toString());
					// Swing components are only touched from the event thread, so the result is
					// queued instead of being set here. The controls are enabled in a second
					// queued task that runs after it.
					SwingUtilities.invokeLater(ergebnisEintragen);
					
					SwingUtilities.invokeLater(new ButtonUndComboBoxAnzeigen(buttonInTeilfolgenAufspalten, comboBoxAbstandAuswahl,true));
				}
				
			}
			
		}catch(ThreadDeath td){
		}
	}

}
