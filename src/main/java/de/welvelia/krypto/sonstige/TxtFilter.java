package de.welvelia.krypto.sonstige;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer den Dateiauswahldialog: zeigt Ordner und Textdateien (*.txt).
 */
public class TxtFilter extends FileFilter
{
	public boolean accept(File file)
	{
		// Directories must pass so the chooser can open them; the extension check ignores case.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".txt");
	}

	public String getDescription()
	{
		return "Textdateien (*.txt)";
	}
}
