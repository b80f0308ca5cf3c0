/*
 * Loads and saves alphabets and plain text through one shared file chooser, whose file filter is
 * reset before each dialog. An alphabet is read back with Java deserialization, limited to the
 * Alphabet class, and written as a serialized object. Text is read character by character and
 * written through a buffered writer. Both save methods add a missing extension and ask before
 * overwriting an existing file. Load errors are only printed, save errors are also shown in a
 * dialog, and cancelling a text load raises TextWurdeNichtGeladenException.
 */
package de.welvelia.krypto.sonstige;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Dateiverarbeitung {

	/**
	 * Der Dateiauswahldialog
	 */
	private JFileChooser filechooser = new JFileChooser();

	/**
	 * Konstruktor, der Dateiauswahldialog wird beim Anlegen erzeugt
	 */
	public Dateiverarbeitung() {
	}

	/**
	 * Methode die einen Dateiauswahl Dialog oeffnet, zum Laden von
	 * Alphabeten-Dateien
	 * 
	 * @return
	 */
	public Alphabet ladeAlphabet() {
		// The filter must be set on every call because the same chooser is reused by the text
		// methods, which install their own filter.
		AlphabetFilter alphabetfilter = new AlphabetFilter();
		filechooser.setFileFilter(alphabetfilter);
		Alphabet alphabet = null;
		int rwert = filechooser.showOpenDialog(null);
		if (rwert == JFileChooser.APPROVE_OPTION) {
			File file = filechooser.getSelectedFile();
			// try-with-resources schliesst die Datei auch, wenn das Lesen scheitert
			try (FileInputStream fis = new FileInputStream(file
					.getAbsolutePath())) {
				ObjectInputStream ois = new ObjectInputStream(fis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						// resolveClass runs for each class descriptor in the stream, so any
						// serialized type other than Alphabet fails with InvalidClassException
						// before an object of it is created.
						if (!Alphabet.class.getName().equals(desc.getName())) {
							throw new InvalidClassException(desc.getName(),
									"Klasse in Alphabet-Datei nicht erlaubt");
						}
						return super.resolveClass(desc);
					}
				};
				// On any failure alphabet stays null, so the caller receives null both for a
				// cancelled dialog and for an unreadable or rejected file.
				alphabet = (Alphabet) ois.readObject();
				ois.close();
				
			} catch (Exception e) {
				System.out.println("Fehler bei laden von Alphabet " + e);
			}
		}
		return (alphabet);
	}

	/**
	 * Speichert ein Alphabet als binaerdatei
	 * 
	 * @param alphabet
	 */
	public void speichereAlphabet(Alphabet alphabet) {
		AlphabetFilter alphabetfilter = new AlphabetFilter();
		filechooser.setFileFilter(alphabetfilter);
		int rwert = filechooser.showSaveDialog(null);
		if (rwert == JFileChooser.APPROVE_OPTION) {
			File file;
			FileOutputStream fos;
			try {
				String dateiname = filechooser.getSelectedFile().toString();
				// lastIndexOf finds ".alp" anywhere in the path: "a" becomes "a.alp", while
				// "a.alp.bak" is kept unchanged.
				if (dateiname.lastIndexOf(".alp") < 0) {
					file = new File(dateiname + ".alp");
				} else {
					file = new File(dateiname);
				}
				// An existing file is replaced only when the user answers Yes; answering No leaves
				// it untouched and shows no further message.
				if (!file.exists()) {
					fos = new FileOutputStream(file.getAbsolutePath());
					ObjectOutputStream oos = new ObjectOutputStream(fos);
					oos.writeObject(alphabet);
					oos.close();
				} else {
					int rueckgabe = JOptionPane.showConfirmDialog(null,
							"Datei \u00fcberschreiben?", file.getName()
									+ " bereits vorhanden",
							JOptionPane.YES_NO_OPTION);
					if (rueckgabe == JOptionPane.YES_OPTION) {
						fos = new FileOutputStream(file.getAbsolutePath());
						ObjectOutputStream oos = new ObjectOutputStream(fos);
						oos.writeObject(alphabet);
						oos.close();
					}
				}
			} catch (Exception e) {
				// Unlike loading, a failed save is also reported to the user in an error dialog.
				System.out.println("Fehler bei laden von Alphabet " + e);
				JOptionPane.showMessageDialog(null, "Alphabet wurde nicht gespeichert: " + e,
						"Fehler beim Speichern", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Methode die einen Dateiauswahl Dialog oeffnet, zum Laden von Textdateien
	 * 
	 * @return
	 */
	public String ladeTxtDatei() throws TextWurdeNichtGeladenException {

		TxtFilter txtfilter = new TxtFilter();
		filechooser.setFileFilter(txtfilter);
		FileReader fr;
		StringBuilder text = new StringBuilder();
		int rwert = filechooser.showOpenDialog(null);
		if (rwert == JFileChooser.APPROVE_OPTION) {
			File file;
			try {
				file = filechooser.getSelectedFile();
				fr = new FileReader(file.getAbsolutePath());
				BufferedReader br = new BufferedReader(fr);
				int zeichen = 0;
				// read returns -1 at end of file, and every other value is one char that is
				// appended in order.
				while ((zeichen = br.read()) != -1) {
					text.append((char) zeichen);
				}
				br.close();
			} catch (Exception e) {
				// A read error is only printed, so the text read up to that point, possibly empty,
				// is still returned.
				System.out.println("Fehler beim Laden von kryptotext: " + e);
			}
			filechooser.transferFocusDownCycle();
			return (text.toString());
		}
		// Only a cancelled or closed dialog reaches this line, which lets callers tell a cancel
		// apart from an empty file.
		throw new TextWurdeNichtGeladenException();

	}

	/**
	 * Writes the given text to a file the user picks, with ".txt" added when the name lacks it and
	 * the same overwrite confirmation as speichereAlphabet.
	 */
	public void speichereTxtDatei(String text) {
		TxtFilter txtfilter = new TxtFilter();
		filechooser.setFileFilter(txtfilter);
		FileWriter fw;
		int rwert = filechooser.showSaveDialog(null);
		if (rwert == JFileChooser.APPROVE_OPTION) {
			File file;
			try {
				String dateiname = filechooser.getSelectedFile().toString();
				if (dateiname.lastIndexOf(".txt") < 0) {
					file = new File(dateiname + ".txt");
				} else {
					file = new File(dateiname);
				}
				if (!file.exists()) {
					// FileWriter built from a path name writes with the platform default charset.
					fw = new FileWriter(file.getAbsolutePath());
					BufferedWriter bw = new BufferedWriter(fw);
					bw.write(text);
					bw.close();
				} else {
					int rueckgabe = JOptionPane.showConfirmDialog(null,
							"Datei \u00fcberschreiben?", file.getName()
									+ " bereits vorhanden",
							JOptionPane.YES_NO_OPTION);
					if (rueckgabe == JOptionPane.YES_OPTION) {
						fw = new FileWriter(file.getAbsolutePath());
						BufferedWriter bw = new BufferedWriter(fw);
						bw.write(text);
						bw.close();
					}
				}

			} catch (Exception e) {
				System.out.println("Fehler beim speichern: " + e);
				JOptionPane.showMessageDialog(null, "Text wurde nicht gespeichert: " + e,
						"Fehler beim Speichern", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
