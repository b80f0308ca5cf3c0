package de.welvelia.krypto.view;

import de.welvelia.krypto.model.IListenerStat;
import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.HaeufigkeitsElement;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * Bar chart of trigram frequencies; a bar's height is the trigram's percentage of all counted
 * trigrams.
 */
public class DiagrammViewTrigramme extends JPanel implements IListenerStat {

	private ModelGUI mgui;

	public DiagrammViewTrigramme(ModelGUI mgui){
		this.mgui = mgui;
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);

		int x = 31;	//Abstand der X-Achsen Bezeichnungen zueinander
		int y = 160; //Y-Achsen für die X Achsler Bezeichnungen
		int i;	//i: Variable für den Position auf der X-Achse
		boolean geradeWerte = false;	//Markierung welche Zahlenreihe geschrieben wird
		int prozent;	//Höhe des Balkens in Prozent
		try {
			int anzahlTextZeichen = mgui.getLengthTextArea();
			// This guard only checks the text length; the trigram total is computed separately
			// below and is not checked.
			if (anzahlTextZeichen <= 0){
				return;
			}
			String head1;	//String zum beschriften der X-Achse
			int count;		//int für die Anzahl von einem bestimmten Trigrammm

			List<HaeufigkeitsElement> haeufigkeitsElemente = mgui.getHaeufigkeitDerTrigramme();

			int anzahlTrigramme = 0;	//int in dem die Anzahl der Trigramme aus haeufigkeitsElemente gespeichert wird

			//Bezeichnungen der X-Achse
			i = 0;
			Iterator<HaeufigkeitsElement> itTrigramme2 = haeufigkeitsElemente.iterator();
			// Summing the counts first gives the denominator for every percentage drawn in the
			// second pass.
			while(itTrigramme2.hasNext()){
				HaeufigkeitsElement zeichenElem = itTrigramme2.next();
				count = zeichenElem.getAnzahl();
				anzahlTrigramme = (anzahlTrigramme + count);
			}

			Iterator<HaeufigkeitsElement> itTrigramme = haeufigkeitsElemente.iterator();
			while(itTrigramme.hasNext()){
				HaeufigkeitsElement zeichenElem = itTrigramme.next();
				head1 = zeichenElem.getZeichenfolge();
				count = zeichenElem.getAnzahl();
				if (geradeWerte){
					g.setColor(Color.BLUE);
				}else {
					g.setColor(Color.RED);
				}
				// Trigram labels are three characters wide, so they are shifted 8 pixels left and
				// spaced 31 pixels apart.
				g.drawString(head1+"", (x*(i+1))-8, y+20);

				//Brechnet den Anteil des Trigramms an allen Trigrammen in Prozent
				prozent = ((int)((float)count/anzahlTrigramme*100));

				g.drawLine(x*(i+1)+3, y-prozent, x*(i+1)+3, y);	//Balken wird gezeichnet
				if (count >= 100){
					g.drawString(count+"", (x*(i+1))-8, (y-prozent-20));
				}else if (count >= 10){
					g.drawString(count+"", (x*(i+1))-3, (y-prozent-20));
				}else{
					g.drawString(count+"", (x*(i+1)), (y-prozent-20));
				}
				geradeWerte = !geradeWerte;
				i++;
			}
			this.revalidate();
		}
		catch(Exception e)
		{
			System.out.println("Fehler: "+e);
		}
	}

	@Override
	public void update() {
		repaint();
	}

}
