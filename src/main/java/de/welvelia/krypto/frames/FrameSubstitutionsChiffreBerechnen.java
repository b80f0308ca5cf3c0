package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;
import de.welvelia.krypto.sonstige.SubstitutionsElement;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Window for building a substitution by hand. Each assignment maps one "from" character to one
 * "to" character, and the text is redrawn with substituted characters in red and the others in
 * blue.
 */
public class FrameSubstitutionsChiffreBerechnen extends JFrame implements ActionListener{

	private ModelGUI mgui;
	private FrameMain gui;
	
	private DefaultListModel listModelZuweisung;
	private JList listZuweisung;

	/**
	 * Both vectors hold one-character strings. Together they track which target characters are
	 * already used and which are still free.
	 */
	private Vector vectorZeichenErsetzt;
	private Vector vectorZeichenNichtErsetzt;
	
	private DefaultComboBoxModel comboBoxModelVon;
	private DefaultComboBoxModel comboBoxModelNach;

	private JComboBox comboBoxNach;
	private JComboBox comboBoxVon;
	
	private String textAusArea;

	private JLabel labelText;



		public FrameSubstitutionsChiffreBerechnen(FrameMain gui,ModelGUI mgui){
			super("Substitutionschiffre berechnen");
			this.mgui = mgui;
			this.gui = gui;
			
			textAusArea = mgui.getTextausTextArea();
			// Only the first 10000 characters are kept. Every character becomes its own font tag
			// in the HTML label, so this bounds the size of each redraw.
			textAusArea = get10000ZeichenVonText(textAusArea);
			
			
			JPanel panelHaupt = new JPanel();
			panelHaupt.setLayout(new BorderLayout());
			
			JPanel panelElemente = new JPanel();
			panelElemente.setLayout(new BorderLayout());
			panelHaupt.add(panelElemente, BorderLayout.CENTER);
			
			JPanel panelZuweisung = new JPanel();
			panelZuweisung.setLayout(new BorderLayout());
			panelHaupt.add(panelZuweisung, BorderLayout.EAST);
			
			//Panel mit Elementen für die Zuweisung
			JPanel panelZuweisungElemente = new JPanel();
			panelZuweisungElemente.setLayout(new BoxLayout(panelZuweisungElemente, BoxLayout.Y_AXIS));
			panelZuweisung.add(panelZuweisungElemente, BorderLayout.SOUTH);
			
			vectorZeichenErsetzt = new Vector();
			vectorZeichenNichtErsetzt = new Vector();
			
			JLabel labelInfoText = new JLabel("Text, der entschlüsselt werden soll:");
			labelText = new JLabel();
			JScrollPane scrollPaneTextArea = new JScrollPane(labelText);
			panelElemente.add(labelInfoText, BorderLayout.NORTH);
			panelElemente.add(scrollPaneTextArea, BorderLayout.CENTER);

			JLabel labelFarbenInfo = new JLabel("<html><u>Information:</u>"+
					"<ul> <li><font color=blue>Blaue Zeichen: Sind noch nicht substituiert.</font></li>" +
			   		  "<li><font color=red>Rote Zeichen: Sind bereits substituiert.</font></li>"+
			   		  "<li><font color=black>Es werden maximal 10.000 Zeichen angezeigt.</font></li></ul><html>");
			panelHaupt.add(panelElemente);
			panelHaupt.add(labelFarbenInfo, BorderLayout.SOUTH);

			listModelZuweisung = new DefaultListModel();
			listZuweisung = new JList(listModelZuweisung);
			panelZuweisung.add(new JLabel("Bisherige Zuweisungen:"), BorderLayout.NORTH);
			panelZuweisung.add(listZuweisung, BorderLayout.CENTER);

			JButton buttonZuweisungEntfernen = new JButton("Markierte Zuweisung entfernen");
			buttonZuweisungEntfernen.addActionListener(this);
			panelZuweisungElemente.add(buttonZuweisungEntfernen);

			panelZuweisungElemente.add(new JLabel("\n Neue Zuweisungen erstellen: (Von-> Nach)"));
			
			//ComboBox Pane
			JPanel panelComboBox = new JPanel();
			panelComboBox.setLayout(new GridLayout(1,2));
			panelZuweisungElemente.add(panelComboBox);
			comboBoxModelVon = new DefaultComboBoxModel();
			comboBoxModelNach = new DefaultComboBoxModel();
			
			comboBoxVon = new JComboBox(comboBoxModelVon);
			comboBoxNach = new JComboBox(comboBoxModelNach);

			panelComboBox.add(comboBoxVon);
			panelComboBox.add(comboBoxNach);

			// Both combo boxes start with every alphabet character. Characters leave the boxes
			// when they are used in an assignment and come back when that assignment is removed.
			String alphabetZeichen = mgui.getAlphabetAlleZeichen();
			for(int i = 0; i < alphabetZeichen.length(); i++){
				vectorZeichenNichtErsetzt.addElement("" + alphabetZeichen.charAt(i));
			}

			for(int i = 0; i < vectorZeichenNichtErsetzt.size(); i++){
				comboBoxModelVon.addElement((String)vectorZeichenNichtErsetzt.elementAt(i));
				comboBoxModelNach.addElement((String)vectorZeichenNichtErsetzt.elementAt(i));
			}
			
			JButton buttonZuweisungHinzufuegen = new JButton("Zuweisung hinzufügen");
			buttonZuweisungHinzufuegen.addActionListener(this);
			panelZuweisungElemente.add(buttonZuweisungHinzufuegen);
			
			//Wird einmal inital ausgeführt, um den Text in seinem Urzustand zu sehen.
			aktualisieren();
			
			setContentPane(panelHaupt);
			setSize(750,440);
			setLocationRelativeTo(null);
			setVisible(true);

		}

		/**
		 * Rebuilds the whole label from the unchanged source text each time. Removing an
		 * assignment therefore restores the original characters without any undo logic.
		 */
		private void aktualisieren(){

			//Nach soviel Zeichen bricht der Text um
			int maxLaengeZeile = 70;
			
			StringBuilder strBuiSubstituiert = new StringBuilder(textAusArea);
			StringBuilder strBuiAusgabe = new StringBuilder();
			//Den String bei 70 Zeichen umbrechen
			strBuiAusgabe.append("<html>");
			
			int laenge = strBuiSubstituiert.length();
			for(int i = 0; i < laenge; i++){
				// A break goes in before characters 0, 70, 140 and so on. The output starts with a
				// break, and a 150-character text shows as lines of 70, 70 and 10.
				if(i % maxLaengeZeile == 0){
					strBuiAusgabe.append("<br>");
				}
				// Substitution only affects the display; textAusArea itself is never changed here.
				strBuiAusgabe.append(substituiere(strBuiSubstituiert.charAt(i)));
			}
			
			strBuiAusgabe.append("</html>");
			
			labelText.setText(strBuiAusgabe.toString());
		}
		
		/**
		 * Setzt jedes Zeichen um und gibt ein blaues C String Builder zurück, falls das Zeichen nicht substituiert werden soll,
		 * oder rotes Zeichen, falls es substituiert werden soll.
		 */
		private StringBuilder substituiere(char zeichenAusText){
			
			//Durchsuchen welches Zeichen durch ein anderes ersetzt werden soll
			for(int j = 0; j < listModelZuweisung.getSize(); j++){
				// The first matching assignment wins. Since a used "from" character is taken out
				// of the Von box, there is normally at most one entry per source character.
				SubstitutionsElement substelem = (SubstitutionsElement)listModelZuweisung.getElementAt(j);
				
				if(substelem.getCharVon() == zeichenAusText){
					return new StringBuilder("<font color=red>" + substelem.getCharNach() + "</font>");
				}
			}
			
			//Es kommt durch die for-Schleife nicht zum ersetzen gekommen, also wird blau gefärbt
			return new StringBuilder("<font color=blue>" + ("" + zeichenAusText).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") +"</font>");
			
		}

		/**
		 * Text of up to 10000 characters is returned as it is; longer text is cut to its first
		 * 10000 characters.
		 */
		private String get10000ZeichenVonText(String text){
			
			if(text.length() > 10000){
				return text.substring(0,10000);
			} else {
				return text;
			}
		}
		
		@Override
		public void actionPerformed(ActionEvent evt){
			String command = evt.getActionCommand();

			if(command == "Zuweisung hinzufügen"){
				// Sind alle Zeichen zugewiesen, sind beide Boxen leer und es gibt nichts hinzuzufuegen
				if(comboBoxModelVon.getSelectedItem() == null || comboBoxModelNach.getSelectedItem() == null){
					return;
				}
				char von = ((String)comboBoxModelVon.getSelectedItem()).charAt(0);
				char nach = ((String)comboBoxModelNach.getSelectedItem()).charAt(0);

				//Nur wenn die beiden ComboBoxen nicht das selbe Zeichen enthalten, darf Subst. Chiffrierung ausgeführt werden
				if(von != nach){
					//Element in Liste ausgeben
					SubstitutionsElement substElem = new SubstitutionsElement(von,nach);
					listModelZuweisung.addElement(substElem);
					//Elemente aus Vektor entfernen
					vectorZeichenErsetzt.addElement("" + nach);
					// Taking the target out of the free list and the Nach box means each target
					// can be used by only one assignment, so the mapping stays one-to-one.
					vectorZeichenNichtErsetzt.removeElement("" + nach);
					//und löschen
					comboBoxNach.removeItem("" + nach);
					// The source leaves the Von box so it cannot be assigned a second time.
					comboBoxVon.removeItem("" + von);
					
					//Nach der Eingabe wird auch der Text aktualisiert, damit die Änderungen sichtbar werden
					aktualisieren();
					
				} else {

					JOptionPane.showMessageDialog(this, "Zeichen kann nicht mit sich selbst substituiert werden!","Fehler: Substitution nicht möglich!",JOptionPane.ERROR_MESSAGE);
				}

			}

			//Ein Element aus der Liste entfernen
			if(command == "Markierte Zuweisung entfernen"){
				if(!(listZuweisung.isSelectionEmpty())){
					//gelöscht wird das ausgewählte element
					Object selektiert = listZuweisung.getSelectedValue();
					SubstitutionsElement substelem = (SubstitutionsElement)selektiert;
					//in vector "zeichen Ersetzt" wird nun das zeichen an dem sich de Substitutions elemnt befindet zurück an seine Stelle gesetzt
					vectorZeichenErsetzt.removeElement("" + substelem.getCharNach());
					// Reverses the add step: the target goes back to the free list and both
					// characters return to their boxes. They are appended at the end, so alphabet
					// order is not restored.
					vectorZeichenNichtErsetzt.addElement("" + substelem.getCharNach());
					//Combobox mit den Zeichen wieder befüllen
					comboBoxNach.addItem("" + substelem.getCharNach());
					comboBoxVon.addItem("" + substelem.getCharVon());
					//dann kann das gelöschte Objekt aus der Liste der Zeichenzuweisung gelöscht werden
					listModelZuweisung.removeElement(selektiert);
					
					//Nach dem Löschen wird der Text aktualisiert, damit die Änderungen sichtbar werden
					aktualisieren();
					
				} else {
					JOptionPane.showMessageDialog(this, "Kein Element ausgewählt","Fehler: Löschen nicht möglich!",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
