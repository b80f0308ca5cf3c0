/*
 * Builds a read-only window of two tables from the frequency data ModelGUI supplies: one row of
 * letter probabilities with a column per letter, and a grid of common bigrams and trigrams ordered
 * by rank. All data is fetched and turned into strings first. The tables are then wrapped in
 * scroll panes and stacked vertically with labels.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class FrameTabelleWahrscheinlichkeit extends JFrame{
	private ModelGUI mgui;
	private FrameMain gui;
	
	public FrameTabelleWahrscheinlichkeit(ModelGUI mgui, FrameMain gui){
		super("Häufigkeiten in der deutschen Sprache");
		this.gui = gui;
		this.mgui = mgui;
		
		//DATEN BUILD START
		
		//Daten aus tabellen holen
		String[] buchstaben = mgui.buchstabenTabelleHaeufigkeitAllgemein();
		String[] bigramme = mgui.bigrammTabelleHaeufigkeitAllgemein();
		String[] trigramme = mgui.trigrammTabelleHaeufigkeitAllgemein();
		double[] pBuchstaben = mgui.pBuchstabenTabelleHaeufigkeitAllgemein();
		// The probabilities form a single table row, so each letter header sits above the value at
		// the same index.
		String[][] pBuchstabenString = new String[1][pBuchstaben.length];
		
		//umwandeln in String für Anzeige
		for(int i = 0; i < pBuchstabenString[0].length; i++){
			pBuchstabenString[0][i] = new String(pBuchstaben[i] + "");
		}
		System.out.println(pBuchstabenString.length);
		System.out.println(pBuchstabenString[0].length);
		
		//DATEN BUILD END
		
		//ANZEIGE PANEL START
		
		//Tabelle mit Buchstaben und p 
		JTable tableBuchstaben = new JTable(pBuchstabenString,buchstaben);
		// With AUTO_RESIZE_OFF, each column keeps the preferred width set below instead of being
		// squeezed into the viewport, so the scroll pane can scroll sideways.
		tableBuchstaben.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		for (int i = 0; i < tableBuchstaben.getColumnCount(); i++) {
			tableBuchstaben.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollPaneBuchstaben = new JScrollPane(tableBuchstaben);
		
		//Tabelle mit den Bigrammen und Tigrammen
		String [] ueberschrift = new String[31];
		// Column 0 holds the row labels and columns 1 to 30 the ranks, so at most the first 30
		// bigrams and 30 trigrams are shown.
		String [][] werte = new String[2][31];
		//Nummerierung von 0-30:
		
		for(int i = 1; i < 31; i++) {
			ueberschrift[i] = new String(i + ".");
			// A shorter list is padded with two spaces. For example, with 20 bigrams, columns 21
			// to 30 of row 0 stay blank.
			if(i-1 < bigramme.length){
				werte[0][i] = new String(bigramme[i-1]);
			} else {
				werte[0][i] = new String("  ");
			}
			if(i - 1 < trigramme.length){
				werte[1][i] = new String(trigramme[i-1]);
			} else {
				werte[1][i] = new String("  ");
			}
		}
		
		// Column 0 is filled here because the loop starts at 1 and never touches it.
		ueberschrift[0] = new String("  ");
		werte[0][0] = new String("Bigramme:");
		werte[1][0] = new String("Trigramme:");
		
		JTable tableBiTrigramme = new JTable(werte, ueberschrift);
		tableBiTrigramme.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		tableBiTrigramme.getColumnModel().getColumn(0).setPreferredWidth(90);
		for (int i = 1; i < tableBiTrigramme.getColumnCount(); i++) {
			tableBiTrigramme.getColumnModel().getColumn(i).setPreferredWidth(75);
		}
		JScrollPane scrollPaneBiTrigramme = new JScrollPane(tableBiTrigramme);
		
		//Super Panel
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BoxLayout(panelHaupt, BoxLayout.Y_AXIS));
		
		//Label und Tabelle
		panelHaupt.add(new JLabel("Buchstaben und deren Auftrittswahrscheinlichkeit in der deutschen Sprache:"));
		panelHaupt.add(scrollPaneBuchstaben);
		//Zwei Leerzeichen
		panelHaupt.add(new JLabel("   "));
		panelHaupt.add(new JLabel("   "));
		
		//Label und Bigramme Tabelle
		panelHaupt.add(new JLabel("Oft vorkommende Bigramme und Tigramme in der deutschen Sprache nach Häufigkeit sortiert:"));
		panelHaupt.add(scrollPaneBiTrigramme);
		
		//ANZEIGE PANEL END
		
		setContentPane(panelHaupt);
		setSize(570,230);
		setLocationRelativeTo(null);
		setVisible(true);
		// Resizing is turned off after the frame is shown, so it keeps the fixed 570x230 size.
		setResizable(false);
	}
}
