package de.welvelia.krypto.sonstige;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

///////////////////////////////////////////////////////
// Klasse Haeufigkeiten
///////////////////////////////////////////////////////
public class Haeufigkeiten {
	////////////////////////////////////////////////////
	// Felder
	////////////////////////////////////////////////////
	public final String BUCHSTABEN[] = {"A","B","C","D","E","F","G","H",
		"I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W",
		"X","Y","Z"};
	public final String BIGRAMME[] = {"EN", "ER", "CH", "ND", "EI", 
		"DE", "IN", "ES", "TE", "IE", "UN", "GE", "ST", "IC", "HE", 
		"NE", "SE", "NG", "RE","AU", "DI", "BE", "SS", "NS", "AN", 
		"SI", "UE", "DA", "AS", "NI"};
	public final String TRIGRAMME[] = {"EIN", "ICH", "NDE", "DIE", "UND", 
		"DER", "CHE", "END", "GEN", "SCH", "CHT", "DEN", "INE", "NGE", 
		"NUN", "UNG", "DAS", "HEN", "IND", "ENW", "ENS", "IES", "STE", 
		"TEN", "ERE", "LIC", "ACH", "NDI", "SSE", "AUS"};
	/**
	 * The 26 values follow the order A–Z, matching BUCHSTABEN and the index lookup in
	 * getPBuchstabe.
	 */
	public final double PBUCHSTABENDEUTSCHESPRACHE[] = {
		0.0540,0.0189,0.0315,0.0517,0.1810,0.0160,0.0315,0.0514,0.0752,0.0019,
		0.0113,0.0345,0.0251,0.1042,0.0224,0.0059,0.0001,0.0808,0.0635,0.0557,
		0.0410,0.0087,0.0167,0.0001,0.0002,0.0167};
	public final double ABSTANDKOINZIDENZ[] = {
		0.0000,0.0760,0.0570,0.0510,0.0480,0.0460,0.0420,0.0380};
	
	// Chiquadratverfahren
	private double chiquadratAlterWert = 0.0;
	private String chiquadratAlterText = "";

	private Alphabet alphabet;	// Alphabet der Klasse
	
	////////////////////////////////////////////////////
	// Konstruktor
	////////////////////////////////////////////////////
	public Haeufigkeiten(Alphabet pAlphabet) {
		alphabet=pAlphabet;		
	}
	
	////////////////////////////////////////////////////
	// Methoden
	////////////////////////////////////////////////////
	public double getKoinzidenzindex(String text, HaeufigkeitenZeichenBiTrigramm pHaeufigkeitZeichen) {
		// Counts come from the supplied object, while the length comes from the filtered text.
		// Both must describe the same text, otherwise the index is meaningless.
		List<HaeufigkeitsElement> haeufigkeitZeichen = pHaeufigkeitZeichen.getAnzahlZeichen(); 
		// Kopie des Textes wird gefiltert
		String textGefiltert = alphabet.getAlphabetKonformerText(text, false);
		
		// Building the BigDecimal from a decimal string keeps the count exact.
		BigDecimal laenge = new BigDecimal (""+textGefiltert.length());
		BigDecimal zaehler = new BigDecimal("0.0000");
		
		Iterator<HaeufigkeitsElement> itZeichen = haeufigkeitZeichen.iterator();
		while (itZeichen.hasNext()) {
			HaeufigkeitsElement haeufElemen = itZeichen.next();
			BigDecimal multA = new BigDecimal (""+haeufElemen.getAnzahl());
			BigDecimal multB = new BigDecimal (""+(haeufElemen.getAnzahl()-1));
			multA = multA.multiply(multB);
			zaehler = zaehler.add(multA);					
		}
		BigDecimal nenner = laenge.multiply(laenge.subtract(new BigDecimal("1")));
		// Texts with fewer than two alphabet-conform characters give a denominator of 0 (or 0 for
		// an empty text), so 0.0 is returned instead of dividing.
		if (nenner.doubleValue()>0) {
			// Scale 18 with rounding mode 0 (ROUND_UP) keeps the quotient finite for
			// non-terminating divisions, which divide() without a scale would reject. For example,
			// "AABC" gives counts 2, 1, 1, so the numerator is 2*1 = 2, the denominator is 4*3 =
			// 12, and the result is about 0.1667.
			zaehler = zaehler.divide(nenner,18,0);
			return zaehler.doubleValue();
		} else return 0.0;
	}
	
	// Alphabet zurueckgeben
	private char[] getAlphabetArray() {
		return alphabet.getAlphabetString().toCharArray();
	}
	
	public HaeufigkeitenZeichenBiTrigramm getHaeufigkeitenZeichenBiTrigramm(String text, boolean onlycharacters) {
		// Alphabet mit allen Zeichen
		char[] alphabetArray = getAlphabetArray();
		
		// Every alphabet character gets a counter of 0 beforehand, so characters that never occur
		// still appear in the result list.
		int laengeAlphabet = alphabetArray.length;
		
		// Speichert die Anzahl der der Trigramme
		Map<String, Zaehler> anzahlTrigramme = new Hashtable<String, Zaehler>();
		
		// Speichert die Anzahl der Zeichen
		Map<String, Zaehler> anzahlZeichen = new Hashtable<String, Zaehler>();
		
		// Speichert die Anzahl der Bigramme
		Map<String, Zaehler> anzahlBigramme = new Hashtable<String, Zaehler>();
	
		// Laenge des uebergebenen Textes 
		int textLength  = text.length();
		// Anzahl der Trigramme
		int trigramLength  = TRIGRAMME.length;
		// Anzahl der Bigramme
		int bigramLength  = BIGRAMME.length;
		// Alle Elemente des Feldes anzahlZeichen initialisieren
		for (int i=0;i<laengeAlphabet;i++) {
			// Zaehle mit, wie oft ein Zeichen in der Menge aller Zeichen vorkommt
			anzahlZeichen.put(""+alphabetArray[i], new Zaehler());	
		}

		// Alle Elemente des Feldes anzahlBigramme initialisieren 
		for (int i=0;i<bigramLength;i++) {
			// Zaehle mit, wie oft ein Bigramm in der Menge aller Bigramme vorkommt
			anzahlBigramme.put(BIGRAMME[i], new Zaehler());	
		}
		
		// Alle Elemente des Feldes anzahlTrigramme initialisieren 
		for (int i=0;i<trigramLength;i++) {
			// Zaehle mit, wie oft ein Trigramm in der Menge aller Trigramme vorkommt	
			anzahlTrigramme.put(TRIGRAMME[i], new Zaehler());			
		}
		
		// String mit Grossbuchstaben
		String upperText = text.toUpperCase();
		
		// Ermittle die Anzahl der Zeichen
		for (int t=0;t<textLength;t++) {
			// Single characters are looked up in the original text, not the upper-case copy. A
			// character counts only if it appears exactly like that in the alphabet; all others
			// are skipped.
			Zaehler zaehlerZeichen = anzahlZeichen.get(""+text.charAt(t));
			// Zeichenzaehler ist bereits in anzahlZeichen hinterlegt
			if (zaehlerZeichen!=null) {
				// Zaehler inkrementieren
				zaehlerZeichen.increment();
			}
			// Pruefe, ob Text mindestens zwei Buchstaben hat (Bigramme)
			if (textLength>1) {
				// Alle Zeichen betrachten bis auf das letzte
				if (t<(textLength - 1)) {
					// Bigramm bestimmen
					if (onlycharacters==false) {
						// Bigrams overlap, since a window of two starts at every position. They
						// are taken from the upper-case copy, so only the fixed upper-case entries
						// of BIGRAMME can match.
						String textTeilBigramme = ""+upperText.substring(t,t+2);
						Zaehler zaehlerBigramm = anzahlBigramme.get(textTeilBigramme);
						// Ist das Bigramm im Feld vorhanden? Wenn nein -> null
						if (zaehlerBigramm!=null) {
							// Erhoehe Zaehler fuer das gefundene Bigramm
							zaehlerBigramm.increment();					
						}
					}
				}
			}
			// Pruefe, ob Text mindestens drei Buchstaben hat (Trigramme)
			if (textLength>2) {
				// Alle Zeichen betrachten bis auf die letzten beiden
				if (t<(textLength - 2)) {
					// Trigramm bestimmen
					if (onlycharacters==false) {
						// Same rule as for bigrams, with overlapping windows of three matched
						// against TRIGRAMME.
						String textTeilTrigramme = ""+upperText.substring(t,t+3);
						Zaehler zaehlerTrigramm = anzahlTrigramme.get(textTeilTrigramme);
						// Ist das Trigramm im Feld vorhanden? Wenn nein -> null
						if (zaehlerTrigramm!=null) {
							// Erhoehe Zaehler fuer das gefundene Trigramm
							zaehlerTrigramm.increment();					
						}
					}
				}
			}
		}
		// Erzeuge eine Liste mit allen Zeichen des Alphabets und ihrer Anzahl im Text.
		List<HaeufigkeitsElement> zaehlerListZeichen = new ArrayList<HaeufigkeitsElement>();
		Iterator<String> itZeichen = anzahlZeichen.keySet().iterator();
		while (itZeichen.hasNext()) {
			String headZeichen = itZeichen.next();
			int wert = anzahlZeichen.get(headZeichen).get();
			zaehlerListZeichen.add(new HaeufigkeitsElement(headZeichen,wert));
		}
		// Sorting makes the order independent of the Hashtable iteration order, which is
		// unspecified.
		Collections.sort(zaehlerListZeichen);

		// Erzeuge eine Liste mit allen Bigrammen und ihrer Anzahl im Text.				
		List<HaeufigkeitsElement> zaehlerListBigramme = new ArrayList<HaeufigkeitsElement>();
		Iterator<String> itBigramme = anzahlBigramme.keySet().iterator();
		while (itBigramme.hasNext()) {
			String headZeichen = itBigramme.next();
			int wert = anzahlBigramme.get(headZeichen).get();
			zaehlerListBigramme.add(new HaeufigkeitsElement(headZeichen,wert));
		}
		
		// Erzeuge eine Liste mit allen Trigrammen und ihrer Anzahl im Text.
		List<HaeufigkeitsElement> zaehlerListTrigramme = new ArrayList<HaeufigkeitsElement>();
		Iterator<String> itTrigramme = anzahlTrigramme.keySet().iterator();
		while (itTrigramme.hasNext()) {
			String headZeichen = itTrigramme.next();
			int wert = anzahlTrigramme.get(headZeichen).get();
			zaehlerListTrigramme.add(new HaeufigkeitsElement(headZeichen,wert));
		}
		// Bigram and trigram lists are sorted the same way as the character list.
		Collections.sort(zaehlerListBigramme);
		Collections.sort(zaehlerListTrigramme);
		return new HaeufigkeitenZeichenBiTrigramm(zaehlerListZeichen, zaehlerListBigramme, zaehlerListTrigramme);		
	}

	// Ausgabe eines Integer-Arrays
	public void ausgabeIntArray(int[] feld) {
		System.out.print("\n Alphabet: "+alphabet.getAlphabetString()+"\n Anzahl:   ");
		for (int i=0;i<feld.length;i++) {
			System.out.print(feld[i]+",");
		}
		System.out.print("\n");
	}
	
	// Ausgabe eines HaeufigkeitElementeArrays
	public void ausgabeHaeufigkeitElementArray(HaeufigkeitsElement[] feld) {
		System.out.print("\n HaeufigkeitsElement und Anzahl ausgeben: ");
		for (int i=0;i<feld.length;i++) {
			System.out.print(feld[i].getZeichenfolge()+"  "+feld[i].getAnzahl()+" \n");
		}
		System.out.print("\n");
	}

	public double getPBuchstabe(char elem) {
		// Suche den uebergebenen Buchstaben im Alphabet und bestimme die entsprechende Position, um die Wahrscheinlichkeit zu berechnen.
			int stelle="ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(new StringBuilder().append(elem).toString());
			return PBUCHSTABENDEUTSCHESPRACHE[stelle];		
	}
	
	public double chiquadratWert (String text) {
		// Only the most recent text and its value are cached, so alternating between two texts
		// recomputes every time. An empty text is never served from the cache and always goes
		// through the full computation.
		if (text.equals(this.chiquadratAlterText) && text.length()>0) return this.chiquadratAlterWert;
		else return chiquadratWertHilfs(text);
	}
		
	private double chiquadratWertHilfs(String text) {
		String buchstabenAlphabet = "";
		if (alphabet.isUsingGrossBuchstaben()) buchstabenAlphabet += "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		// When both cases are enabled, laenge is 52, which halves every term compared with 26.
		if (alphabet.isUsingKleinBuchstaben()) buchstabenAlphabet += "abcdefghijklmnopqrstuvwxyz";
		
		// Laenge des Alphabets
		int laenge = buchstabenAlphabet.length();

		// Buchstaben im Text werden gross geschrieben
		String textGross = text.toUpperCase();

		// Anzahl der Zeichen des Textes
		int anzahlTextZeichen = textGross.length();
		String aktuellesZeichen = "";

		// Variable zum Speichern des mit dem Chiquadratverfahren erzeugten Wertes
		double chiquadratWert = 0;
		try {
			// Passing true skips bigram and trigram counting, because only single-character counts
			// are needed here.
			HaeufigkeitenZeichenBiTrigramm haeufZBT = this.getHaeufigkeitenZeichenBiTrigramm(textGross, true);
			List<HaeufigkeitsElement> hElem = haeufZBT.getAnzahlZeichen();
			Iterator<HaeufigkeitsElement> itZeichen = hElem.iterator();
			while (itZeichen.hasNext()) {
				HaeufigkeitsElement haeufElem = itZeichen.next();
				String head1 = haeufElem.getZeichenfolge();
				int count = haeufElem.getAnzahl();
				// Counted characters that are not letters, such as digits or punctuation in the
				// alphabet, contribute nothing.
				if (buchstabenAlphabet.indexOf(head1)>=0) {
					// Bestimmung der prozentualen Haeufigkeit des Buchstaben im Text
					float prozentVonZeichen=((float)count/anzahlTextZeichen)*100;
					// Buchstaben in Grossbuchstaben konvertieren
					aktuellesZeichen = head1.toUpperCase();
					// Prozentuale Haeufigkeit von diesem Buchstaben in der deutschen Sprache
					double prozentDeutscheSprache = this.getPBuchstabe(aktuellesZeichen.charAt(0))*100;
					// Berechnung (O – E) 2
					double abweichung=(prozentVonZeichen-prozentDeutscheSprache)*(prozentVonZeichen-prozentDeutscheSprache);
					// Berechnung (O – E) 2 / Laenge des Alphabets
					abweichung = abweichung / laenge;
					// Aufsummieren
					chiquadratWert += abweichung;
				}				
			}	
		} catch (Exception e){
			// After an exception the partial sum so far is returned and cached like a complete
			// result.
			System.out.println("Fehler: "+e);						
		}
		this.chiquadratAlterWert=chiquadratWert;
		this.chiquadratAlterText=text;
		return chiquadratWert;
	}
}
