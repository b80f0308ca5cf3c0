/*
 * Holds the current alphabet, its frequency helper and cipher object, and the text of the main
 * text area. Each text change recounts characters, bigrams and trigrams before notifying the
 * registered IListenerStat objects, so listeners read fresh counts. It also splits text
 * round-robin into blocks and interleaves blocks back into text.
 */
package de.welvelia.krypto.model;

import de.welvelia.krypto.sonstige.Alphabet;
import de.welvelia.krypto.sonstige.Haeufigkeiten;
import de.welvelia.krypto.sonstige.HaeufigkeitenZeichenBiTrigramm;
import de.welvelia.krypto.sonstige.HaeufigkeitsElement;
import de.welvelia.krypto.sonstige.Kryptoverfahren;

import java.util.List;
import java.util.Vector;

public class ModelGUI
{
	/**
	 * Raw Vector holding IListenerStat objects; fireModelChangedListenerStat casts each element
	 * back.
	 */
	private Vector listenerIStat = new Vector();
	private Haeufigkeiten haeufigkeiten;
	private Alphabet alphabet;
	private String textAusTextArea = "  ";
	private Kryptoverfahren kryptoverfahren;
	private HaeufigkeitenZeichenBiTrigramm haeufZBT;
	
	public ModelGUI()
	{
			// Starts with all three alphabet flags false and counts the initial text once, so the
			// frequency getters work before the first text change; kryptoverfahren stays null
			// until neuesAlphabetErstellen or setAlphabet runs.
			alphabet = new Alphabet(false, false, false);
			haeufigkeiten = new Haeufigkeiten(alphabet);
			haeufZBT = haeufigkeiten.getHaeufigkeitenZeichenBiTrigramm(textAusTextArea, false);
				
	}
	public void addListenerStat(IListenerStat g)
	{
		listenerIStat.add(g);
	}
	public void deleteListenerStat(IListenerStat g)
	{
		listenerIStat.removeElement(g);
	}
	/**
	 * Counts are recomputed before the loop because listeners read them through getHaeufigkeitDer*
	 * inside update().
	 */
	public void fireModelChangedListenerStat()
	{
		//bei änderung der TextArea-Daten müssen die Ergebnisse der
		//Bi- und Trigramme aktualiisiert werden
		haeufZBT = haeufigkeiten.getHaeufigkeitenZeichenBiTrigramm(textAusTextArea, false);
		
		for(int i = 0;i<listenerIStat.size();i++)
		{
			IListenerStat g = (IListenerStat) listenerIStat.elementAt(i);
			g.update();
		}
	}
	
	/**
	 * Every call recounts and notifies, even when the text is unchanged.
	 */
	public void setTextausTextArea(String text)
	{
		textAusTextArea = text;
		fireModelChangedListenerStat();
	}
	public String getTextausTextArea()
	{
		return textAusTextArea;
	}
	public int getLengthTextArea()
	{
		return getTextausTextArea().length();
	}
	/**
	 * haeufZBT is not recounted here, so the frequency getters keep the old counts until the next
	 * setTextausTextArea.
	 */
	public void neuesAlphabetErstellen(boolean benutzeGross,boolean benutzeKlein, boolean benutzeZif)
	{
		alphabet = new Alphabet(benutzeGross,benutzeKlein,benutzeZif);
		haeufigkeiten = new Haeufigkeiten(alphabet);
		kryptoverfahren = new Kryptoverfahren(alphabet);
	}
	public String getAlphabetAlleZeichen()
	{
		return alphabet.getAlphabetString();
	}

	public String getAlphabetKonformerText(String text, boolean erlaubeSpaceUndReturn)
	{
		return alphabet.getAlphabetKonformerText(text, erlaubeSpaceUndReturn);
	}
	/**
	 * One single-character string per alphabet character, in alphabet order.
	 */
	public String[] alphabetStringArray()
	{
		
		String alphabet_string = alphabet.getAlphabetString();
		String temp[] = new String[alphabet_string.length()];
		 
		for(int i=0;i<alphabet_string.length();i++)
		{
				temp[i] = ""+alphabet_string.charAt(i);
		}
		
		return temp;
	}
	/**
	 * Allowed characters are the alphabet plus space, newline and the placeholder '?'.
	 */
	public String zeichenFuerTextAreaZugelassen()
	{
		String erlaubt = alphabet.getAlphabetString();
		erlaubt+= " \n";
		erlaubt += "?";       //Platzhalternzeichen
		return erlaubt;
	}
	//holt die Inversen String und splittet diesen in die einzelnen Zeichen
	//danach können die Zeichen direkt ausgelesen werden
	
	public String[] multInversKonformString()
	{
		// Needs kryptoverfahren, which only neuesAlphabetErstellen or setAlphabet create.
		String inversersElemente = kryptoverfahren.getMultInversKonformString();
		String temp[] = new String[ inversersElemente.length()];
		for(int i=0;i<inversersElemente.length();i++)
		{
			temp[i] = new String(""+inversersElemente.charAt(i));
		}
		return temp;
	}
	public List<HaeufigkeitsElement> getHaeufigkeitDerZeichen()
	{
		
		return haeufZBT.getAnzahlZeichen();
	}
	public List<HaeufigkeitsElement> getHaeufigkeitDerBigramme()
	{
		return haeufZBT.getAnzahlBigramme();
	}
	public List<HaeufigkeitsElement> getHaeufigkeitDerTrigramme()
	{
		return haeufZBT.getAnzahlTrigramme();
	}
	
	
	
	/**
	 * Counts with the flag true, unlike the listener counts, which pass false.
	 */
	public double getKoinzidenzIndexFromTextArea()
	{
		HaeufigkeitenZeichenBiTrigramm haeufZeiBiTrigramme = haeufigkeiten.getHaeufigkeitenZeichenBiTrigramm(textAusTextArea, true);
		return haeufigkeiten.getKoinzidenzindex(textAusTextArea, haeufZeiBiTrigramme);
	}
	public double getKoinzidenzIndex(String text)
	{
		HaeufigkeitenZeichenBiTrigramm haeufZeiBiTrigramme = haeufigkeiten.getHaeufigkeitenZeichenBiTrigramm(text, true);
		return haeufigkeiten.getKoinzidenzindex(text, haeufZeiBiTrigramme);
	}
	public double[] getAbstandKoinzidenzIndex()
	{
		// Returns the helper's array itself, so changes by the caller affect Haeufigkeiten.
		return haeufigkeiten.ABSTANDKOINZIDENZ;
	}
	public double getPBuchstabe(char elem)
	{
		
		return haeufigkeiten.getPBuchstabe(elem);
	}
	public double getChiquadratWertAusHauptprogramm()
	{
		return haeufigkeiten.chiquadratWert(textAusTextArea);
	}
	public double getChiquadratWert(String text)
	{
		return haeufigkeiten.chiquadratWert(text);
	}
	public void setAlphabet(Alphabet neu)
	{
		if(neu!=null)
		{
			this.alphabet = neu;
			haeufigkeiten = new Haeufigkeiten(alphabet);
			kryptoverfahren = new Kryptoverfahren(alphabet);
		}
		else
			System.out.println("Kein Alphabet geladen");
		
	}
	public Alphabet getAlphabet()
	{
		return this.alphabet;
	}
	public String[] buchstabenTabelleHaeufigkeitAllgemein()
	{
		return haeufigkeiten.BUCHSTABEN;
	}
	public String[] bigrammTabelleHaeufigkeitAllgemein()
	{
		return haeufigkeiten.BIGRAMME;
	}
	public String[] trigrammTabelleHaeufigkeitAllgemein()
	{
		return haeufigkeiten.TRIGRAMME;
	}
	public double[] pBuchstabenTabelleHaeufigkeitAllgemein()
	{
		return haeufigkeiten.PBUCHSTABENDEUTSCHESPRACHE;
	}
	
	/**
	 * Deals non-space, non-newline characters round-robin into blocklaenge blocks: "AB CDE" with 2
	 * gives "ACE" and "BD". blocklaenge must be positive if the text has any such character.
	 */
	public StringBuilder[] ermittleTextInBloecke(String text, int blocklaenge)
	{
		int block = 0;
		StringBuilder zeichenBloecke[] = new StringBuilder[blocklaenge];
		for(int i=0;i<zeichenBloecke.length;i++)
			zeichenBloecke[i] = new StringBuilder();
		
		for(int i=0;i<text.length();i++)
		{			String ignoriere = " \n"; //Leerzeichen und Zeilenumbrueche werden uebersprungen
			if((ignoriere.indexOf(text.charAt(i)+"")) == -1 )
			{
				zeichenBloecke[block].append(text.charAt(i));
				if( ++block == blocklaenge)	block = 0;
			}
		}
		return zeichenBloecke;
	}
	/**
	 * Reverses ermittleTextInBloecke by taking the character at position aktuell from every block
	 * that is long enough, pass by pass, and stops after a pass that appends nothing: "ACE","BD"
	 * gives "AB", "ABCD", "ABCDE", then no change. An empty array yields "". Every element must be
	 * non-null, and removed spaces and newlines are not restored.
	 */
	public String Bloecke2Text(StringBuilder[] bloecke)
	{
		StringBuilder neu = new StringBuilder();
		StringBuilder alt = new StringBuilder("alt"); // nicht leer, sonst wird die Schleife nie betreten
		int aktuell = 0;
		while(!neu.toString().equals(alt.toString()))
		{
			alt= new StringBuilder(neu.toString());
			for(int i=0;i<bloecke.length;i++)
			{
				if(aktuell < bloecke[i].length())
					neu.append(bloecke[i].charAt(aktuell));
			}
			aktuell++;
		}
		return neu.toString();
	}
	/**
	 * Same interleaving as Bloecke2Text, built with String concatenation.
	 */
	public String Bloecke2TextALT(StringBuilder[] bloecke)
	{
		String neu = "";
		String alt = "alt"; // nicht leer, sonst wird die Schleife nie betreten
		int aktuell = 0;
		while(!neu.toString().equals(alt.toString()))
		{
			alt= neu;
			for(int i=0;i<bloecke.length;i++)
			{
				if(aktuell < bloecke[i].length())
					neu += bloecke[i].charAt(aktuell);
			}
			aktuell++;
		}
		return neu;
	}
	public Kryptoverfahren getKryptoverfahren()
	{
		return kryptoverfahren;
	}
	
	
}
