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
 * Bar chart of single character frequencies, scaled against the text length reported by the model.
 */
public class DiagrammViewBuchstaben extends JPanel implements IListenerStat {

	private ModelGUI mgui;

	public DiagrammViewBuchstaben(ModelGUI mgui){
		this.mgui = mgui;
	}

	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);

		int x = 22;		//Abstand der X-Achsen Bezeichnungen zueinander
		int y = 160;	//Y-Achsen für die X Achsler Bezeichnungen
		int i;			//i: Variable für den Position auf der X-Achse
		boolean geradeWerte = false;	//Markierung welche Zahlenreihe geschrieben wird
		int prozent;

		try {
			// An empty text area ends painting early, so no bars are drawn and the later division
			// never sees a zero length.
			int anzahlTextZeichen = mgui.getLengthTextArea();
			if (anzahlTextZeichen <= 0){
				return;
			}
			String head1;	//String zum beschriften der X-Achse
			int count;		//int für die Anzahl von einem bestimmten Zeichen

			List<HaeufigkeitsElement> haeufigkeitsElemente = mgui.getHaeufigkeitDerZeichen();

			//Bezeichnungen der X-Achse
			i = 0;
			Iterator<HaeufigkeitsElement> itBuchstaben = haeufigkeitsElemente.iterator();
			while(itBuchstaben.hasNext()){
				HaeufigkeitsElement zeichenElem = itBuchstaben.next();
				head1 = zeichenElem.getZeichenfolge();
				count = zeichenElem.getAnzahl();
				// Colours alternate red and blue so neighbouring labels and bars stay
				// distinguishable when they sit close together.
				if (geradeWerte){
					g.setColor(Color.BLUE);
				}else {
					g.setColor(Color.RED);
				}
				g.drawString(head1+"", (x*(i+1)), y+20);

				//Brechnet die Anzahl die ausgelesen werden soll und die in den Text eingegeben wurde in den Prozent umgerechnet
				prozent = ((int)((float)count/anzahlTextZeichen*100));

				g.drawLine(x*(i+1)+3, y-prozent, x*(i+1)+3, y);//Balken wird gezeichnet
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
