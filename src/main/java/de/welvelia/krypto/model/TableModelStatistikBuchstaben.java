package de.welvelia.krypto.model;

import de.welvelia.krypto.sonstige.HaeufigkeitsElement;

import java.util.List;

/**
 * Tabelle der Haeufigkeiten der Zeichen im Text des Hauptprogramms
 */
public class TableModelStatistikBuchstaben extends TableModelStatistik
{
	/**
	 * One column per alphabet character, including characters counted zero.
	 */
	public TableModelStatistikBuchstaben(ModelGUI mgui){
		super(mgui);
	}

	protected List<HaeufigkeitsElement> getHaeufigkeiten()
	{
		return mgui.getHaeufigkeitDerZeichen();
	}
}
