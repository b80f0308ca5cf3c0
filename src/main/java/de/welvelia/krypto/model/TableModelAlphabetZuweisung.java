package de.welvelia.krypto.model;

import javax.swing.table.AbstractTableModel;

/**
 * Shows the alphabet as a one-row table, with one column per character headed by that character
 * and holding its index as text. As an IListenerStat it rebuilds columns and cells whenever
 * update() is called.
 */
public class TableModelAlphabetZuweisung extends AbstractTableModel implements IListenerStat
{
	private ModelGUI mgui;
	private Object[] data;
	private String[] columNames;

	public TableModelAlphabetZuweisung(ModelGUI mgui){
		this.mgui = mgui;
		// Fills the arrays so the getters have columns before the first listener call.
		update();
	}
		public void update()
		{
			try{
			
				String alphabetString = mgui.getAlphabetAlleZeichen();
				columNames = new String[alphabetString.length()];
				data = new Object[alphabetString.length()];
				for(int i=0; i<alphabetString.length();i++)
				{
					columNames[i] = alphabetString.charAt(i)+"";
					data[i] = i+""; 
				}
				// A structure change, not a data change, because the column count follows the
				// alphabet length.
				fireTableStructureChanged();
				
			}
			catch(Exception e)
			{
				System.out.println("Fehler: "+e);
			}
		}
	public int getColumnCount() {
		return columNames.length;
	}

	public int getRowCount() {
		return 1;
	}
	
    public String getColumnName(int col)
    { 	
    	return columNames[col];
    }

	/**
	 * The row is ignored since there is only one row.
	 */
	public Object getValueAt(int row, int col) {
		 return data[col];
	}
	
	public Class getColumnClass(int c)
    {  
        // The type follows the stored value: String initially, whatever setValueAt stored later.
        return getValueAt(0,c).getClass();
    }
	public boolean isCellEditable(int row, int col)
    {  
        // Columns 0 and 1 are read-only; all others are editable.
        if(col < 2 )return false;   //  erst ab der 3. Spalte sind die Werte veraenderbar
        else return true;
    }
	public void setValueAt(Object value, int row, int col)
    {  
        // The value is stored only in this model's array, with no check against the alphabet in
        // ModelGUI.
        data[col]=value; 
        fireTableCellUpdated(row, col);
    }
	
}
