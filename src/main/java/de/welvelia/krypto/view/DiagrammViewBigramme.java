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
 * Bar chart of bigram frequencies; each bar's height in pixels is the bigram's percentage share of
 * all counted bigrams, drawn upward from the baseline y.
 */
public class DiagrammViewBigramme extends JPanel implements IListenerStat {

	private ModelGUI mgui;

	public DiagrammViewBigramme(ModelGUI mgui){
		this.mgui = mgui;
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);

		int x = 25;	//Abstand der X-Achsen Bezeichnungen zueinander
		int y = 160; //Y-Achsen für die X Achsler Bezeichnungen
		int i;	//i: Variable für den Position auf der X-Achse
		boolean geradeWerte = false;	//Markierung welche Zahlenreihe geschrieben wird
		int prozent;

		try {
			// Bars are drawn in list order, so the model's ordering of this list decides the
			// left-to-right order on the x axis.
			List<HaeufigkeitsElement> haeufigkeitsElemente = mgui.getHaeufigkeitDerBigramme();
			int anzahlBigramme = 0;	//int in dem die Anzahl der Bigramme aus haeufigkeitsElemente gespeichert wird
			String head1;	//String zum beschriften der X-Achse
			int count;		//int für die Anzahl von einem bestimmten Bigrammm
			int anzahlTextZeichen = mgui.getLengthTextArea();
			if (anzahlTextZeichen <= 0){
				return;
			}

			//Bezeichnungen der X-Achse
			i = 0;
			Iterator<HaeufigkeitsElement> itBigramme2 = haeufigkeitsElemente.iterator();
			// First pass sums all counts so each bar can be scaled against the bigram total rather
			// than the text length.
			while(itBigramme2.hasNext()){
				HaeufigkeitsElement zeichenElem = itBigramme2.next();
				count = zeichenElem.getAnzahl();
				anzahlBigramme = (anzahlBigramme + count);
			}

			Iterator<HaeufigkeitsElement> itBigramme = haeufigkeitsElemente.iterator();

			while(itBigramme.hasNext()){
				HaeufigkeitsElement zeichenElem = itBigramme.next();
				head1 = zeichenElem.getZeichenfolge();
				count = zeichenElem.getAnzahl();
				if (geradeWerte){
					g.setColor(Color.BLUE);
				}else {
					g.setColor(Color.RED);
				}
				g.drawString(head1+"", (x*(i+1))-3, y+20);

				// Example: count 5 of 40 bigrams gives (int)(5/40*100) = 12, so the bar is 12
				// pixels tall; float division avoids integer truncation to 0.
				prozent = ((int)((float)count/anzahlBigramme*100));

				g.drawLine(x*(i+1)+3, y-prozent, x*(i+1)+3, y);	//Balken wird gezeichnet
				// Wider counts are shifted left so three-, two- and one-digit labels stay roughly
				// centred above the bar.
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
