/*
 * Modal dialog over FrameMain, shown while a text analysis runs. Its progress bar loops forever
 * instead of measuring real progress. The constructor already starts a Swing Timer with a 1 ms
 * delay, and each tick calls actionPerformed to move the bar one step. Because the dialog is
 * modal, showing it blocks the caller until it is hidden, and the owner has to call stopTimer once
 * the work is done.
 */
package de.welvelia.krypto.frames;

import de.welvelia.krypto.model.ModelGUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Fenster dass angezeigt wird, wenn Textanalyse gestartet und dann geschlossen wird
 * 
 *
 */
public class FrameWarten extends JDialog implements ActionListener{
	
	private FrameMain gui;
	private ModelGUI mgui;
	
	private JProgressBar progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
	/**
	 * Registers this dialog as the listener, so each tick runs actionPerformed on the event
	 * thread.
	 */
	private Timer timer = new Timer(1,this);
	
	private int value;
	
	/**
	 * Konstruktor
	 * 
	 * @param gui
	 * @param mgui
	 */
	
	public FrameWarten(FrameMain gui, ModelGUI mgui) {
        super(gui, "Textanalyse-Vorgang gestartet", true);
        timer.start();
        value =0;
        this.gui = gui;
        this.mgui =mgui;
        
        JPanel panelHaupt = new JPanel();
		panelHaupt.setLayout(new BoxLayout(panelHaupt, BoxLayout.Y_AXIS));

        panelHaupt.add(new JLabel("Textanalyse-Vorgang in Bearbeitung!"));
        
        panelHaupt.add(new JLabel("Kann je nach Größe der Datei oder des Textes länger dauern."));
        
        panelHaupt.add(new JLabel("     "));
        
        panelHaupt.add(new JLabel("Dieses Fenster schließt automatisch, wenn der Vorgang "));
        panelHaupt.add(new JLabel("abgeschlossen ist"));
        
        panelHaupt.add(new JLabel("     "));
        
        panelHaupt.add(progressBar);
        
        this.setContentPane(panelHaupt);
        setLocation(300, 200);
        
        setSize(400, 400);  
    }
	
	/**
	 * Laesst den Fortschrittsbalken bei jedem Timer-Tick weiterlaufen
	 * 
	 * @param evt
	 */
	public void actionPerformed(ActionEvent evt) {
		value++;
		// Wraps back to 0, so the value cycles 98, 99, 0, 1, … and stays inside the bar's 0–100
		// range.
		if(value ==100) {
			value =0;

		}
		progressBar.setValue(value);
	}
		
	/**
	 * Timer wird auf Stop gesetzt
	 */
	public void stopTimer(){
		timer.stop();
	}
}
