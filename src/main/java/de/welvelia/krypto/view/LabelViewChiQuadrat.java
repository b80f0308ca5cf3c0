package de.welvelia.krypto.view;

import de.welvelia.krypto.model.IListenerStat;
import de.welvelia.krypto.model.ModelGUI;

import javax.swing.JLabel;

/**
 * LabelViewChiQuadrat visualisiert die Chi Quadrat Abweichung
 */

public class LabelViewChiQuadrat extends JLabel implements IListenerStat{
    /**
     * Shows the chi-square deviation from the model, rounded to one decimal place.
     */
    private ModelGUI mgui;      //Referenz auf das ModelGUI

	public LabelViewChiQuadrat(ModelGUI mgui){
		this.mgui = mgui;
        // Called once here so the label shows text before the first model notification.
        this.update();
	}

    /**
	 * Methode die automatisch aufgerufen wird und die Ausgabe der Chi Quadrat Abweichung überwacht und sie auch ausgibt.
	 */
    @Override
    public void update(){
        double chiquadrat = mgui.getChiquadratWertAusHauptprogramm();
        // A value of 0 or below is treated as no text entered; for example, 12.345 is shown as
        // 12.3.
        if (chiquadrat>0){
            this.setText("ChiQuadrat Abweichung: "+ (Math.rint(chiquadrat * 10) / 10));
        }
        else
            this.setText("ChiQuadrat Abweichung:  kein Text eingegeben");
    }
}
