package de.welvelia.krypto.sonstige;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Dateifilter fuer den Dateiauswahldialog: zeigt Ordner und Alphabet-Dateien (*.alp).
 */
public class AlphabetFilter extends FileFilter
{
	public boolean accept(File file)
	{
		// Case-insensitive, so "LISTE.ALP" is shown as well; folders stay visible for navigation.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".alp");
	}

	public String getDescription()
	{
		return "Alphabet-Dateien (*.alp)";
	}
}
