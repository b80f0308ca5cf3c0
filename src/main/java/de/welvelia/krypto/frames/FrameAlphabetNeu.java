/*
 * Dialog where the user picks which character groups the new alphabet holds: uppercase, lowercase
 * and digits. On OK, at least one group must be selected; the choice goes to
 * ModelGUI.neuesAlphabetErstellen, and then the menus are enabled through MenueActionController
 * and FrameMain is refreshed. Cancel only hides the window.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.controller.MenueActionController;
import de.welvelia.krypto.model.ModelGUI;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FrameAlphabetNeu extends JFrame implements ActionListener
{
	private JCheckBox checkBoxGrossbuchstaben, checkBoxKleinbuchstaben, checkBoxZiffern;
	private ModelGUI modelGUI;
	private FrameMain gui;
	private MenueActionController actioncontroller;
	
	public FrameAlphabetNeu(MenueActionController actioncontroller,FrameMain gui, ModelGUI modelGUI)
	{
		super("Neues Alphabet erstellen");
		this.actioncontroller=actioncontroller;
		this.modelGUI=modelGUI;
		this.gui=gui;
		
		
		
		//Hauptpanel ------------------------------------------
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new GridLayout(0,1));
		
		panelHaupt.add(new JLabel("Bitte Eigenschaften des Alphabets wählen:"));
		
		//Grossbuchstaben			
		checkBoxGrossbuchstaben = new JCheckBox("Grossbuchstaben: 'A .. Z'");
		// doClick toggles the box before any listener is attached, so uppercase starts out
		// selected.
		checkBoxGrossbuchstaben.doClick();
		panelHaupt.add( checkBoxGrossbuchstaben);
		
		//Kleinbuchstaben			
		checkBoxKleinbuchstaben = new JCheckBox("Kleinbuchstaben: 'a .. z'");
		panelHaupt.add( checkBoxKleinbuchstaben);
		
		//Ziffern
		checkBoxZiffern = new JCheckBox("Ziffern: '0 .. 9'");
		panelHaupt.add(checkBoxZiffern);
		
		//Buttons ------------------------------------------				
		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new GridLayout(0,1));
		
		//OK Button
		JButton buttonOK = new JButton("OK");
		buttonOK.addActionListener(this);
		panelButtons.add(buttonOK);

		//Abbrechen Button
		JButton buttonAbbrechen = new JButton("Abbrechen");
		buttonAbbrechen.addActionListener(this);
		panelButtons.add(buttonAbbrechen);

		//Panels  hinzufuegen(Main-Fenster)
		panelHaupt.add(panelButtons);
		
	    setContentPane(panelHaupt);
	    setSize(450, 300);
	    setLocationRelativeTo(null);
	    setVisible(true);
	}

	public void actionPerformed(ActionEvent evt) 
	{
		String command = evt.getActionCommand();
		// Commands are the button labels "OK" and "Abbrechen".
		if ( command == "OK" )			
		{
			// With no group selected an error dialog appears and the window stays open for another
			// try.
			if(!(checkBoxGrossbuchstaben.isSelected() ||
					checkBoxKleinbuchstaben.isSelected() ||
					checkBoxZiffern.isSelected() ) )
			{
				JOptionPane.showMessageDialog(this, "Kein Typ (Gross- bzw. Kleinbuchstaben / Ziffern)  gewählt", "Fehler", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// The three flags are passed in order: uppercase, lowercase, digits.
				modelGUI.neuesAlphabetErstellen( checkBoxGrossbuchstaben.isSelected(), 
												checkBoxKleinbuchstaben.isSelected(),
												checkBoxZiffern.isSelected() );
				setVisible(false);
				// Menus are re-enabled only after a new alphabet exists, and cancelling leaves
				// them as they were.
				actioncontroller.menuesAktivieren();
				// Refreshes the main display so it matches the new alphabet.
				gui.buttonClick();			//Anzeige aktualisieren
			}
		}
		
		if ( command == "Abbrechen" )			
		{
			setVisible(false);
		}
		
	}
}
