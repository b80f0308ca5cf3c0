package de.welvelia.krypto.model;

import de.welvelia.krypto.sonstige.HaeufigkeitsElement;

import java.util.List;

/**
 * Tabelle der Haeufigkeiten der Trigramme im Text des Hauptprogramms
 */
public class TableModelStatistikTrigramme extends TableModelStatistik
{
	/**
	 * Columns are the fixed trigram table entries, including those counted zero.
	 */
	public TableModelStatistikTrigramme(ModelGUI mgui){
		super(mgui);
	}

	protected List<HaeufigkeitsElement> getHaeufigkeiten()
	{
		return mgui.getHaeufigkeitDerTrigramme();
	}
}
