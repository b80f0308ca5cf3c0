/*
 * Splits decryption of one text into one tab per text block, each a
 * PanelAffineChiffreFuerBlocklaengen where that block is handled with its own affine keys.
 * Bestätigen passes the array of all panels to a new FrameTexteInBlocklaengenResultat, which shows
 * the joined outcome. The info label states the affine rules c = (a*q + b) mod n and q = ((c - b)
 * / a) mod n.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FrameTexteInBlocklaengeneGetrennt extends JFrame implements ActionListener {
	
	/**
	 * Indexed like textBloecke, so panel i belongs to block i and to the tab labelled "Teilfolge
	 * i+1".
	 */
	private PanelAffineChiffreFuerBlocklaengen[] panelAffineBlocklaengenArray;
	private FrameMain gui;
	private ModelGUI mgui;
	
	
	public FrameTexteInBlocklaengeneGetrennt(StringBuilder[] textBloecke,FrameMain gui,ModelGUI mgui){
		super("Affine Bearbeitung einer Teilfolge");
		this.gui = gui;
		this.mgui = mgui;
			
		// An empty array yields no tabs, and Bestätigen then passes an empty panel array.
		int anzahlBloecke = textBloecke.length;

		JTabbedPane tabPane = new JTabbedPane(JTabbedPane.BOTTOM);
		
		JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BorderLayout());
		panelHaupt.add(tabPane,BorderLayout.CENTER);
		
		JPanel panelInfoUndBestaetigen = new JPanel();
		panelInfoUndBestaetigen.setLayout(new BoxLayout(panelInfoUndBestaetigen,  BoxLayout.Y_AXIS));
		
		JLabel labelInfoLehre = new JLabel("<html><u>Information:</u>"+
				"<ul> <li><font color=black>Bitte unten die jeweilige Teilfolge auswählen und Entschlüsselung vornehmen.</font></li>" +
				"<li><font color=black>Am Schluss auf Bestätigen klicken!</font></li>" +
				"<br><li><font color=green>Chiffrierung: c = ((a * q) + b) mod n</font></li>" +
		   		"<li><font color=red>Dechiffrierung: q = ((c - b) / a) mod n</font></li>"+
		   		"<li><font color=gray>a: multiplikativer Schluessel | b: additiver Schluessel | c: Chiffretextzeichen | n: Alphabetgröße | q: Klartext</font></li></ul><br></html>");
		panelInfoUndBestaetigen.add(labelInfoLehre);
		JButton buttonBestaetigen = new JButton("Bestätigen");
		buttonBestaetigen.addActionListener(this);
		panelInfoUndBestaetigen.add(buttonBestaetigen);
		panelHaupt.add(panelInfoUndBestaetigen, BorderLayout.NORTH);

		
		//Da übereinstimmung in der Anzahl der Blöcke die gleiche. 
		panelAffineBlocklaengenArray = new PanelAffineChiffreFuerBlocklaengen[anzahlBloecke];
		
		for(int i = 0; i < anzahlBloecke; i++){
			panelAffineBlocklaengenArray[i] = new PanelAffineChiffreFuerBlocklaengen(textBloecke[i],gui,mgui);
			tabPane.addTab("Teilfolge " + (i+1), panelAffineBlocklaengenArray[i]);
		}

		
		setContentPane(panelHaupt);
		setSize(700,500);
		setLocationRelativeTo(null);
		setVisible(true);
		
	}
	
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		
		// Each click opens a further result frame built from the panels' current state. Result
		// frames opened earlier stay as they are.
		if(command == "Bestätigen"){
			new FrameTexteInBlocklaengenResultat(panelAffineBlocklaengenArray,gui,mgui);
		}
				
	}
	

}
