package de.welvelia.krypto.model;

import de.welvelia.krypto.sonstige.HaeufigkeitsElement;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Gemeinsamer Teil der Statistik-Tabellen: eine Spalte je Haeufigkeitselement in der Reihenfolge
 * des Models (haeufigstes zuerst), ueberschrieben mit der Zeichenfolge, und eine Zeile mit der
 * Anzahl.
 */
public abstract class TableModelStatistik extends AbstractTableModel implements IListenerStat
{
	protected ModelGUI mgui;
	private Object[] data;
	private String[] columNames;

	public TableModelStatistik(ModelGUI mgui){
		this.mgui = mgui;
		// update() runs inside the super constructor, before subclass fields are initialised, so
		// getHaeufigkeiten may only rely on mgui.
		update();
	}

	/**
	 * Liste, die die Tabelle anzeigt
	 */
	protected abstract List<HaeufigkeitsElement> getHaeufigkeiten();

	/**
	 * Rebuilds the columns from the model's list; structure changed, because the columns follow
	 * the alphabet and the text.
	 */
	public void update()
	{
		List<HaeufigkeitsElement> haeufigkeiten = getHaeufigkeiten();
		columNames = new String[haeufigkeiten.size()];
		data = new Object[haeufigkeiten.size()];
		for(int i=0; i<haeufigkeiten.size();i++)
		{
			columNames[i] = haeufigkeiten.get(i).getZeichenfolge();
			data[i] = haeufigkeiten.get(i).getAnzahl();
		}
		fireTableStructureChanged();
	}

	public int getColumnCount() {
		return columNames.length;
	}

	public int getRowCount() {
		// Always one row; column col holds the count of element col.
		return 1;
	}

	public String getColumnName(int col) {
		return columNames[col];
	}

	public Object getValueAt(int row, int col) {
		// row is ignored because there is only one.
		return data[col];
	}
}
