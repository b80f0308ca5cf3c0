package de.welvelia.krypto.model;

import de.welvelia.krypto.sonstige.HaeufigkeitsElement;

import java.util.List;

/**
 * Tabelle der Haeufigkeiten der Bigramme im Text des Hauptprogramms
 */
public class TableModelStatistikBigramme extends TableModelStatistik
{
	/**
	 * Columns are the fixed bigram table entries, including those counted zero.
	 */
	public TableModelStatistikBigramme(ModelGUI mgui){
		super(mgui);
	}

	protected List<HaeufigkeitsElement> getHaeufigkeiten()
	{
		return mgui.getHaeufigkeitDerBigramme();
	}
}
