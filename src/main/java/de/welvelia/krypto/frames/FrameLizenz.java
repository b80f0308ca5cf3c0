/*
 * Displays the program's license terms in a modal dialog owned by an info frame. The constructor
 * assembles the full text as one string and places it in a read-only text area at the center of a
 * border-layout panel. It then sizes the dialog to 830 by 440 pixels, centers it on screen and
 * shows it. Since the dialog is modal and showing it is the last step, constructing the object
 * blocks the caller until the user closes the dialog.
 */
package de.welvelia.krypto.frames;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class FrameLizenz extends JDialog {
	   
	/**
	 * Konstruktor der Lizenzanzeige
	 */   
	public FrameLizenz(FrameInfo frame) {
		// dialog erzeugen
		super(frame, "Lizenz", true);
		
		// Hauptpanel und Border
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		
		String info;
		// Line breaks are written as explicit newline characters because the text area does not
		// wrap by default; the tab after each item number indents the clause text.
		info = "Lizenzvertrag für \"Werkzeug zur klassichen Kryptografie\"\n";
		info += "--------------------------------------\n";
		info += "\nDas Programm \"Werkzeug zur klassischen Kryptografie\" ist Eigentum des Autors:\n";
		info += "Max Mustermann\n";
		info += "www.beispielautor.example\n";
		info += "\n";
		info += "Das Programm \"Werkzeug zur klassischen Kryptografie\" ist Freeware und darf frei verwendet, kopiert und weitergegeben \n";
		info += "werden, wenn die folgenden Bedingungen erfüllt sind: \n";
		info += "1.\tSie dürfen das Programm uneingeschränkt für private und berufliche Zwecke kostenlos benutzen. Sie dürfen das Programm \n";
		info += "jedoch nicht verkaufen und Sie dürfen das \"Werkzeug zur klassischen Kryptografie\" nicht mit anderen Softwarepaketen ohne \n";
		info += "die Bestätigung des Autors bündeln.\n";
		info += "2.\tSie dürfen das Programm auf einer nicht kostenpflichtigen Internetseite zum Download anbieten.\n";
		info += "3.\tFür alle anderen Veröffentlichungsformen ist eine schriftliche Erlaubnis des Autors notwendig.\n";
		info += "4.\tDas Programm bleibt auch bei Weitergabe an Dritte immer Eigentum des Autors.\n";
		info += "5.\tDas Programm muss unverändert bleiben. Insbesondere Programmname und Name des Autors darf nicht verändert werden.\n";
		info += "6.\tDER AUTOR GARANTIERT NICHT: DASS DAS PROGRAMM FREI VON FEHLERN IST, DASS ES OHNE UNTERBRECHUNG ARBEITET, DASS DAS PROGRAMM\n";
		info += "IHREN ANSPRÜCHEN ENTSPRICHT, DASS FEHLER IN DER SOFTWARE BEHOBEN WERDEN, ODER DASS NEUE VERSIONEN UND/ODER UPGRADES DER SOFTWARE\n";
		// Several literals are joined with plus inside this one statement before the result is
		// appended to the text.
		info += "ZUR VERFÜGUNG GESTELLT WERDEN. DAS PROGRAMM WIRD GELIEFERT \"WIE ES IST\" OHNE GARANTIE JEGLICHER ART. DER BENUTZER AKTZEPTIERT, \n" +
				"DASS DIE NUTZUNG DES PROGRAMMS UND SEINE LEISTUNG, SOWIE DOKUMENTATIONEN AUSSCHLIEßLICH AUF EIGENES RISIKO ERFOLGT. FÜR SCHÄDEN, \n" +
				"DIE AUS DEM GEBRAUCH DIESES PROGRAMMS RESULTIEREN, WIE Z.B. DATENVERLUST, ENTGANGENEM GEWINN, BETRIEBSUNTERBRECHUNG, VERLUST VON \n" +
				"GESCHÄFTLICHEN INFORMATIONEN ODER ANDERE FINANZIELLE VERLUSTE, UNGEACHTET DEREN VORHERSEHBARKEIT, ÜBERNIMMT DER AUTOR KEINE HAFTUNG.\n" +
				"DIE NUTZUNG ERFOLGT AUSSCHLIEßLICH AUF EIGENES RISIKO. DAS PROGRAMM WIRD SO LIZENSIERT \"WIE ES IST\".\n";
		info += "\nDurch die Nutzung der Software stimmen Sie diesen Lizenzbedingungen zu\n";
		info += "\nWenn Sie Fragen haben oder Ihnen Fehler aufgefallen sind (bitte genauer beschreiben wie es dazu kam),\n" +
				"schicken Sie mir doch \nbitte eine E-Mail (siehe unter Internet-Adresse).";
		
		JTextArea area = new JTextArea(info);
		// Read-only still lets the user select and copy the text.
		area.setEditable(false);
		
		// area in panel, dadurch vergrößerbar
		panelHaupt.add(area, BorderLayout.CENTER);
		setContentPane(panelHaupt);
		
		// Größe und Position einstellen
		setSize(830, 440);
		// Passing null centers the dialog on the screen instead of over the owning frame.
		setLocationRelativeTo(null);
		// Must stay last: this call blocks until the dialog closes, so any statement after it
		// would only run afterwards.
		setVisible(true);
	}
}
