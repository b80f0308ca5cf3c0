package de.welvelia.krypto.sonstige;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Classical ciphers (additive, affine, Vigenere, Beaufort) over one alphabet, plus Kasiski
 * analysis; a character's value is its index in the alphabet string.
 */
public class Kryptoverfahren
{
	/**
	 * Longest substring length counted by the Kasiski test; raising it grows the hashtable roughly
	 * linearly per text position.
	 */
	final int MAX_ZEICHENFOLGE = 10;
	private Alphabet alphabet;

	/**
	 * Blank and newline pass through every cipher unchanged and do not advance the key position.
	 */
	private final String ignorierteZeichen;

	/**
	 * Cache key for getMultInversKonformString; 0 means not yet computed.
	 */
	private int alphabetLaengeLetzterAufrufMultInversKonform;
	private String letzterMultInversKonformString;

	private String alphabetZeichenkette;
	private int alphabetElementsCount;

	private String multInversKonform;
	private int multInversKonformLaenge;

	private char[] alphabetArray;

	public Kryptoverfahren(Alphabet pAlphabet)
	{
		alphabet = pAlphabet;
		ignorierteZeichen = " \n";

		alphabetLaengeLetzterAufrufMultInversKonform = 0;
		letzterMultInversKonformString = "";

		alphabetZeichenkette = alphabet.getAlphabetString();
		alphabetElementsCount = alphabet.getAlphabetLaenge();
		alphabetArray = alphabetZeichenkette.toCharArray();

		// Must run after alphabetArray and alphabetElementsCount are set, since the computation
		// indexes both.
		multInversKonform = getMultInversKonformString();
		// Used as phi(n) when inverting multiplicative keys, e.g. n = 26 gives 12 units.
		multInversKonformLaenge = multInversKonform.length();
	}

	/**
	 * Berechnet den größten gemeinsamen Teiler von a und b mit dem euklidischen
	 * Algorithmus.
	 * 
	 * @param a
	 * @param b
	 * @return ggT(a, b)
	 */
	public int euklid(int a, int b)
	{
		int t = 0;
		while (b != 0)
		{
			t = b;
			// Works for non-negative inputs; with b = 0 at entry the result is a itself.
			b = a % b;
			a = t;
		}
		return a;
	}

	/**
	 * Ermittelt alle Zahlen, die das mit dem Betrag des alphabetElementsCountes
	 * erstellte Restklassensystem enthält. Zahlen, die den ggt 1 haben. Dazu wird
	 * die Funktion euklid() verwendet.
	 * 
	 * @return Die String-Darstellung der Elemente des Restklassensystems.
	 */
	public String getMultInversKonformString()
	{
		// Recomputes only when the alphabet length differs from the cached one, so repeated calls
		// are cheap.
		if (alphabetLaengeLetzterAufrufMultInversKonform == 0
			|| (alphabetLaengeLetzterAufrufMultInversKonform != alphabetElementsCount))
		{
			letzterMultInversKonformString = multInversKonformStringErmitteln();
			alphabetLaengeLetzterAufrufMultInversKonform = alphabetElementsCount;
		}

		return letzterMultInversKonformString;
	}

	/**
	 * Collects the alphabet characters at every index i in 1..n-1 coprime to n; its length equals
	 * Euler's phi(n). Example: n = 26 yields 12 characters.
	 */
	private String multInversKonformStringErmitteln()
	{
		StringBuilder injektiv = new StringBuilder();
		int wertEuklid; // speichert den Wert, der von euklid zurückgegeben wird
		// Index 0 is skipped because gcd(0, n) = n, never 1 for n > 1.
		for (int i = 1; i < alphabetElementsCount; i++)
		{
			// ggT von i und der Alphabetlänge
			wertEuklid = euklid(i, alphabetElementsCount);

			// ist der ggT 1, wird das Zeichen dem String injektiv angefügt
			if (wertEuklid == 1)
				injektiv.append(alphabetArray[i]);
		}

		return injektiv.toString();
	}

	/**
	 * Berechnet s^(phi_n-1) mod n
	 * 
	 * @param s
	 * @param n
	 * @param phi_n
	 * @return
	 */
	public int inverse(int s, int n, int phi_n)
	{
		BigInteger bigS = new BigInteger("" + s);
		BigInteger bigN = new BigInteger("" + n);
		BigInteger bigPHI_N = new BigInteger("" + (phi_n - 1));

		// modPow throws ArithmeticException when n is not positive.
		bigS = bigS.modPow(bigPHI_N, bigN);

		return bigS.intValue();
	}

	/**
	 * Ermittelt die Position des Zeichens im Alphabet.
	 * 
	 * @param zeichen
	 *            Zeichen aus Alphabet
	 * @return Positon des Zeichens im Alphabet, -1 falls es nicht enthalten ist
	 */
	public int differenzFromChar(char zeichen)
	{
		int stelle;
		// Returns the first occurrence, so a duplicated alphabet character always maps to its
		// first index.
		stelle = alphabetZeichenkette.indexOf("" + zeichen);

		if (stelle == -1)
		{
			System.out.println("Fehler in DifferenzFromChar: Kein Alphabetzeichen angegeben!");
			return -1;
		}
		return stelle;
	}

	/**
	 * Position von 'E' bzw. 'e' im Alphabet, je nachdem ob der Schlüssel ein
	 * Groß- oder Kleinbuchstabe ist
	 * 
	 * @param schluessel
	 * @return
	 */
	public int differenzZumCharE(char schluessel)
	{
		// Stays 0 for characters outside A-Z and a-z.
		int key = 0;
		if (schluessel >= 'A' && schluessel <= 'Z')
		{
			key = differenzFromChar('E');
		}
		if (schluessel >= 'a' && schluessel <= 'z')
		{
			key = differenzFromChar('e');
		}

		return key;
	}

	/**
	 * Chiffriert ein Zeichen additiv: d = (c + s) [mod AlphabetLength]
	 * 
	 * @param klartextZeichen
	 * @param additiverSchluessel
	 * @return chiffriertes Zeichen, '?' falls das Zeichen nicht im Alphabet ist
	 */
	public char additivChiffrierenKlartextZeichen(char klartextZeichen, int additiverSchluessel)
	{
		// Differenz aus c ermittelt
		int diff = differenzFromChar(klartextZeichen);
		if (diff == -1)
		{
			return '?';
		}

		// Schlüssel dazu und mod d neue Differenz ermittelt
		int chiffriert = (diff + additiverSchluessel) % alphabetElementsCount;

		// Char zur Differenz suchen
		char aktuell = alphabetArray[chiffriert];
		return aktuell;
	}

	/**
	 * Klartext wird durch additive chiffre chiffriert
	 * 
	 * @param klarText
	 * @param additiverSchluessel
	 * @return String
	 */
	public String additivChiffrierenString(String klarText, int additiverSchluessel)
	{
		// StringBuilder für die chiffrierten Zeichen
		StringBuilder chiffriert = new StringBuilder();

		// konvertiert den String in das Array char[]
		char[] klartextArray = klarText.toCharArray();

		// durchlaeuft das gesamte char[] durch
		for (int i = 0; i < klarText.length(); i++)
		{
			char klartextZeichen = klartextArray[i];
			if (ignorierteZeichen.indexOf("" + klartextZeichen) == -1)
			{
				// Zeichen chiffrieren
				char aktuell = additivChiffrierenKlartextZeichen(klartextZeichen, additiverSchluessel);
				if (aktuell == '?')
				{
					// Fehler trat auf
					return "";
				}
				chiffriert.append(aktuell);
			}
			else
				chiffriert.append(klartextZeichen);
		}

		return chiffriert.toString();
	}

	/**
	 * Dechiffriert ein Zeichen des Chiffrats: 1. dechiffrierter Buchstabe =
	 * ([(Position des Chiffrezeichens) - (Schlüssel)] mod Alphabetlänge) 2. Falls
	 * die Differenz < 0 ist, wird die Alphabetlänge addiert
	 * 
	 * @param chiffreZeichen
	 * @param additiverSchluessel
	 * @return
	 */
	public char additivDechiffrierenChiffrierZeichen(char chiffreZeichen, int additiverSchluessel)
	{
		// Ermitteln der Differenz
		int diff = differenzFromChar(chiffreZeichen);
		if (diff == -1)
		{
			return '?';
		}

		int dechiffriert = diff - additiverSchluessel % alphabetElementsCount;

		// negative Werte in den Bereich des Alphabets verschieben
		if (dechiffriert < 0)
		{
			dechiffriert += alphabetElementsCount;
		}

		dechiffriert = dechiffriert % alphabetElementsCount;

		char aktuell = alphabetArray[dechiffriert];

		return aktuell;
	}

	/**
	 * Chiffrat wird in Klartext übersetzt. 1. Erstellen eines Array aus den
	 * einzelnen Elementen des Strings (chiffreText). 2. Dechiffrieren der
	 * einzelnen Zeichen 3. StringBuilder dechiffriert für den zu erstellenden
	 * Klartext.
	 * 
	 * @param chiffreText
	 * @param additiverSchluessel
	 * @return
	 */
	public String additivDechiffrierenChiffreString(String chiffreText, int additiverSchluessel)
	{
		// StringBuilder für die dechiffrierten Zeichen
		StringBuilder dechiffriert = new StringBuilder();

		char[] chiffreTextArray = chiffreText.toCharArray();

		int textlaenge = chiffreText.length();

		// Erstellen des Klar-Strings
		for (int i = 0; i < textlaenge; i++)
		{
			char chiffreTextZeichen = chiffreTextArray[i];

			// Sonderfälle
			if (ignorierteZeichen.indexOf("" + chiffreTextZeichen) == -1)
			{
				// Zeichen dechiffrieren
				char aktuell = additivDechiffrierenChiffrierZeichen(chiffreTextZeichen, additiverSchluessel);

				if (aktuell == '?')
				{
					return "";
				}

				dechiffriert.append(aktuell);
			}
			else
				dechiffriert.append(chiffreTextZeichen);
		}

		return dechiffriert.toString();
	}

	/**
	 * klartextZeichen wird mit der affinen Funktion chiffriert:
	 * a(x) := (s*x+t) mod alphabetlaenge, wobei x die Position des Zeichens im
	 * Alphabet ist.
	 * 
	 * @param klartextZeichen
	 * @param multiplikation_s
	 * @param verschiebung_t
	 * @return char
	 */
	public char affineChiffrenKlartextZeichen(char klartextZeichen, int multiplikation_s, int verschiebung_t)
	{
		// Ermittelt die Position des buchstaben im Alphabet
		int diff = differenzFromChar(klartextZeichen);
		if (diff == -1)
		{
			return '?';
		}

		// Mit diff wird nun die chiffre ermittelt
		int chiffriert = (diff * multiplikation_s + verschiebung_t) % alphabetElementsCount;

		char aktuell = alphabetArray[chiffriert];

		return aktuell;
	}

	/**
	 * klarText wird mit der affinen Chiffre chiffriert. 1. stringbuilder
	 * chiffriert erstellen, in den der chiffrierte text gespeichert wird. 2. zu
	 * chiffrierenden text in char[] array umwandeln. 3. Schleife über alle Zeichen
	 * 
	 * @param klarText
	 * @param multiplikation_s
	 * @param verschiebung_t
	 * @return
	 */
	public String affineChiffrenString(String klarText, int multiplikation_s, int verschiebung_t)
	{
		// Chiffrat
		StringBuilder chiffriert = new StringBuilder();
		// text array erstellen
		char[] klarTextArray = klarText.toCharArray();
		// Länge des Ursprungstext ermitteln
		int klarTextlaenge = klarText.length();

		for (int i = 0; i < klarTextlaenge; i++)
		{
			// char an der gerade bearbeitenden Position
			char klarTextZeichen = klarTextArray[i];

			// Sonderfälle
			if (ignorierteZeichen.indexOf("" + klarTextZeichen) == -1)
			{
				char aktuell = affineChiffrenKlartextZeichen(klarTextZeichen, multiplikation_s, verschiebung_t);

				if (aktuell == '?')
				{
					return "";
				}

				chiffriert.append(aktuell);
			}
			else
				chiffriert.append(klarTextZeichen);
		}

		return chiffriert.toString();
	}

	/**
	 * Dechiffriert ein Zeichen der affinen Chiffre: x = (y - t) * s^-1 mod
	 * alphabetlaenge
	 */
	public char affinDechiffrierenZeichen(char chiffreZeichen,
											int multiplikation_s,
											int verschiebung_t,
											int inverserWert,
											int alphabetlaenge)
	{
		int diff = differenzFromChar(chiffreZeichen);
		if (diff == -1)
		{
			return '?';
		}

		// Adding alphabetlaenge keeps the difference non-negative for t in 0..n-1 before
		// multiplying. Example: n = 26, y = 13, t = 1, inverse 9 gives 12 * 9 = 108 mod 26 = 4.
		int dechiffriert = ((diff - verschiebung_t + alphabetlaenge) * inverserWert) % alphabetlaenge;

		char aktuell = alphabetArray[dechiffriert];

		return aktuell;
	}

	/**
	 * Chiffrat wird mit der affinen Chiffre in den Klartext zurück konvertiert.
	 * Die Dechiffrierung erfolgt über das multiplikative Inverse von s; bereits
	 * dechiffrierte Zeichen werden zwischengespeichert.
	 * 
	 * @param chiffreTextArray
	 * @param multiplikation_s
	 * @param verschiebung_t
	 * @return String
	 */
	public String affinDechiffrierenString(char[] chiffreTextArray, int multiplikation_s, int verschiebung_t)
	{
		// dechiffrierterstring anlegen
		StringBuilder dechiffriert = new StringBuilder();

		// Länge des Chiffretextes
		int laenge = chiffreTextArray.length;

		// Initial capacity of length / 0.75 so the map is not resized even if every character is
		// distinct.
		float loadbalance = 0.75f;
		float groesse = laenge * (1 / loadbalance);
		Map<String, String> dechiffrierteZeichenHash = new HashMap<String, String>((int) groesse);

		// Inverses von s ermitteln
		int inverserWert = inverse(multiplikation_s, alphabetElementsCount, multInversKonformLaenge);

		// einzelnen Zeichen bearbeiten(dechiffrieren)
		for (int i = 0; i < laenge; i++)
		{
			// char an der gerade bearbeitenden Position
			char chiffreTextZeichen = chiffreTextArray[i];

			// Sonderfälle
			if (ignorierteZeichen.indexOf("" + chiffreTextZeichen) == -1)
			{
				// The cache also stores '?' results, so a repeated unknown character still aborts
				// via the check below.
				char aktuell = '?';
				String dechiffriertBufferString =
					dechiffrierteZeichenHash.get("" + chiffreTextZeichen);

				if (dechiffriertBufferString != null)
				{
					aktuell = dechiffriertBufferString.charAt(0);
				}
				else
				{
					aktuell =
						affinDechiffrierenZeichen(chiffreTextZeichen,
													multiplikation_s,
													verschiebung_t,
													inverserWert,
													alphabetElementsCount);

					// hinzufügen
					dechiffrierteZeichenHash.put("" + chiffreTextZeichen, "" + aktuell);
				}

				if (aktuell == '?')
				{
					return "";
				}
				dechiffriert.append(aktuell);
			}
			else
				dechiffriert.append(chiffreTextZeichen);
		}

		return dechiffriert.toString();
	}

	/**
	 * Verschlüsseln des klartext über das Vignere Verfahren
	 * 
	 * @param klarText
	 * @param additiverSchluessel
	 * @param multiplikativerSchluessel
	 * @return Vignere chiffre
	 */
	public String vignereChiffrierenString(String klarText,
											String additiverSchluessel,
											String multiplikativerSchluessel)
	{
		// Chiffre
		StringBuilder chiffriert = new StringBuilder();
		// Klartext-array
		char[] klartextArray = klarText.toCharArray();

		// erstelle chararrays
		char[] multiplikativerSchluesselArray = multiplikativerSchluessel.toCharArray();
		char[] additiverSchluesselArray = additiverSchluessel.toCharArray();

		// Counts only enciphered characters, so ignored blanks do not shift the key alignment;
		// decryption must count the same way.
		int aktuelleStelle = 0;
		// Längen der Schlüssel
		int multiplikationsSchluesselLaenge = multiplikativerSchluessel.length();
		int additiverSchluesselLaenge = additiverSchluessel.length();
		// Länge des Klar-Textes
		int textLaenge = klarText.length();

		for (int i = 0; i < textLaenge; i++)
		{
			// char an der gerade bearbeitenden Position
			char klartextZeichen = klartextArray[i];

			// Sonderfälle
			if (ignorierteZeichen.indexOf("" + klartextZeichen) == -1)
			{
				// An empty multiplicative key means factor 1, reducing the scheme to an additive
				// Vigenere.
				int multiplikativeSchluesselZahl = 1;
				if (multiplikationsSchluesselLaenge > 0)
				{
					int multiplikativeStelleInSchluessel =
						aktuelleStelle % multiplikationsSchluesselLaenge;
					multiplikativeSchluesselZahl =
						differenzFromChar(multiplikativerSchluesselArray[multiplikativeStelleInSchluessel]);
				}

				// An empty additive key makes this modulo throw ArithmeticException.
				int additivestelleInSchluessel = aktuelleStelle % additiverSchluesselLaenge;
				int additiveSchluesselZahl =
					differenzFromChar(additiverSchluesselArray[additivestelleInSchluessel]);

				aktuelleStelle++;
				if (multiplikativeSchluesselZahl == -1 || additiveSchluesselZahl == -1)
				{
					return "";
				}

				// chiffriert das Klartextzeichen affin mit den aktuellen Schlüsselzahlen
				char aktuell =
					affineChiffrenKlartextZeichen(klartextZeichen,
													multiplikativeSchluesselZahl,
													additiveSchluesselZahl);
				if (aktuell == '?')
				{
					return "";
				}

				chiffriert.append(aktuell);
			}
			else
			{
				chiffriert.append(klartextZeichen);
			}
		}

		return chiffriert.toString();
	}

	/**
	 * Methode zum dechiffrieren eines vigenerechiffrats
	 * 
	 * @param chiffreText
	 * @param additiverSchluessel
	 * @param multiplikativerSchluessel
	 * @return
	 */
	public String vignereDechiffrierenString(String chiffreText,
												String additiverSchluessel,
												String multiplikativerSchluessel)
	{
		// chiffreText in array um einzelne char zu bearbeiten
		char[] chiffreTextArray = chiffreText.toCharArray();

		int laenge = chiffreText.length();

		char[] multiplikativerSchluesselArray = multiplikativerSchluessel.toCharArray();
		char[] additiverSchluesselArray = additiverSchluessel.toCharArray();

		int multiplikationsSchluesselLaenge = multiplikativerSchluessel.length();
		int additiverSchluesselLaenge = additiverSchluessel.length();

		StringBuilder dechiffriert = new StringBuilder();

		int aktuelleStelle = 0;

		// Erstellen des Klar-Strings
		for (int i = 0; i < laenge; i++)
		{
			char chiffreTextZeichen = chiffreTextArray[i];

			if (ignorierteZeichen.indexOf("" + chiffreTextZeichen) == -1)
			{
				int multiplikativeSchluesselZahl = 1;
				if (multiplikationsSchluesselLaenge > 0)
				{
					int multiplikativeStelleInSchluessel =
						aktuelleStelle % multiplikationsSchluesselLaenge;
					multiplikativeSchluesselZahl =
						differenzFromChar(multiplikativerSchluesselArray[multiplikativeStelleInSchluessel]);
				}

				int additivestelleInSchluessel = aktuelleStelle % additiverSchluesselLaenge;
				int additiveSchluesselZahl =
					differenzFromChar(additiverSchluesselArray[additivestelleInSchluessel]);

				aktuelleStelle++;
				if (multiplikativeSchluesselZahl == -1 || additiveSchluesselZahl == -1)
				{
					return "";
				}

				// Recomputed per character because the multiplicative key cycles; each key
				// character must be coprime to the alphabet length.
				int inverserWert =
					inverse(multiplikativeSchluesselZahl, alphabetElementsCount, multInversKonformLaenge);

				char aktuell =
					affinDechiffrierenZeichen(chiffreTextZeichen,
												multiplikativeSchluesselZahl,
												additiveSchluesselZahl,
												inverserWert,
												alphabetElementsCount);
				if (aktuell == '?')
				{
					return "";
				}

				dechiffriert.append(aktuell);
			}
			else
			{
				dechiffriert.append(chiffreTextZeichen);
			}
		}

		return dechiffriert.toString();
	}

	/**
	 * Verschlüsseln eines Zeichens mit dem Beaufort-Verfahren
	 * 
	 * @param klartextZeichen
	 * @param additiverSchluessel
	 * @param multiplikativerSchluessel
	 * @return
	 */
	public char beaufortChiffrierenKlartextZeichen(char klartextZeichen, int additiverSchluessel, int multiplikativerSchluessel)
	{
		int diff_zeichen = differenzFromChar(klartextZeichen);
		int chiffriert = 0;

		if (diff_zeichen == -1 || additiverSchluessel == -1 || multiplikativerSchluessel == -1)
		{
			return '?';
		}

		// Beaufort form (k - c) mod n; it is its own inverse, so the decryption branch uses the
		// same formula.
		if (multiplikativerSchluessel == 1)
		{
			// (k - c) mod n für die Beaufort-Chiffre
			chiffriert = (alphabetElementsCount + (additiverSchluessel - diff_zeichen)) % alphabetElementsCount;
		}
		else
		{
			// Adding n * s keeps the sum non-negative as long as k is smaller than n.
			chiffriert =
				(alphabetElementsCount * multiplikativerSchluessel + additiverSchluessel - diff_zeichen
					* multiplikativerSchluessel)
					% alphabetElementsCount;
		}

		char aktuell = alphabetArray[chiffriert];

		return aktuell;
	}

	/**
	 * Entschlüsseln eines Zeichens über das Beaufort Verfahren
	 * 
	 * @param chiffreZeichen
	 * @param additiverSchluessel
	 * @param multiplikativerSchluessel
	 * @return
	 */
	public char beaufortDechiffrierenKlartextZeichen(char chiffreZeichen,
													int additiverSchluessel,
													int multiplikativerSchluessel)
	{
		int diff_zeichen = differenzFromChar(chiffreZeichen);
		int chiffriert;

		if (diff_zeichen == -1 || additiverSchluessel == -1 || multiplikativerSchluessel == -1)
		{
			return '?';
		}

		// Inversen Wert berechnen
		int inverserWert =
			inverse(multiplikativerSchluessel, alphabetElementsCount, multInversKonformLaenge);

		// (-b + a)*c mod n für die Beaufort-Chiffre
		if (multiplikativerSchluessel == 1)
		{
			chiffriert = (alphabetElementsCount + (additiverSchluessel - diff_zeichen)) % alphabetElementsCount;
		}
		else
		{
			// Computes (k - c) * s^-1 mod n; the n * inverse term keeps the value non-negative for
			// k up to the alphabet length.
			chiffriert =
				(inverserWert * alphabetElementsCount + (diff_zeichen - additiverSchluessel)
					* (-inverserWert))
					% alphabetElementsCount;
		}

		char aktuell = alphabetArray[chiffriert];

		return aktuell;
	}

	/**
	 * Beaufort Chiffre String muss eigentlich nur den additiven Schlüssel
	 * berechnen, dann hier nach ruft die Schleife das Beaufort Verfahren auf.
	 * 
	 * @param chiffrieren
	 *            true zum Chiffrieren, false zum Dechiffrieren
	 * @param klarText
	 * @param additiverSchluessel
	 * @return
	 */
	public String beaufortChiffreString(boolean chiffrieren, String klarText, String additiverSchluessel)
	{
		// klarTextArray als Array aus Char chars speichern
		char[] klarTextArray = klarText.toCharArray();
		int klarTextLaenge = klarText.length();

		char[] additiverSchluesselArray = additiverSchluessel.toCharArray();
		int additiverSchluesselLaenge = additiverSchluessel.length();

		StringBuilder chiffriert = new StringBuilder();

		// Multiplikativer Schlüssel: leer, also Faktor 1 in jedem Alphabet ("B" gibt es nur mit
		// Grossbuchstaben)
		String multiplikativerSchluessel = "";
		int multiplikativerSchluesselLaenge = multiplikativerSchluessel.length();
		char[] multiplikativerSchluesselArray = multiplikativerSchluessel.toCharArray();

		int aktuelleStelle = 0;

		for (int i = 0; i < klarTextLaenge; i++)
		{
			// char an der gerade bearbeitenden Position
			char klarTextZeichen = klarTextArray[i];

			// Sonderfälle
			if (ignorierteZeichen.indexOf("" + klarTextZeichen) == -1)
			{
				int multiplikativeSchluesselZahl = 1;
				if (multiplikativerSchluesselLaenge > 0)
				{
					int multiplikativeStelleInSchluessel =
						aktuelleStelle % multiplikativerSchluesselLaenge;
					multiplikativeSchluesselZahl =
						differenzFromChar(multiplikativerSchluesselArray[multiplikativeStelleInSchluessel]);
				}

				int additivestelleInSchluessel = aktuelleStelle % additiverSchluesselLaenge;
				int additiveSchluesselZahl =
					differenzFromChar(additiverSchluesselArray[additivestelleInSchluessel]);

				aktuelleStelle++;

				char aktuell;

				if (chiffrieren)
				{
					aktuell =
						beaufortChiffrierenKlartextZeichen(klarTextZeichen,
															additiveSchluesselZahl,
															multiplikativeSchluesselZahl);
				}
				else
				{
					aktuell =
						beaufortDechiffrierenKlartextZeichen(klarTextZeichen,
																additiveSchluesselZahl,
																multiplikativeSchluesselZahl);
				}

				if (aktuell == '?')
				{
					return "";
				}

				chiffriert.append(aktuell);
			}
			else
				chiffriert.append(klarTextZeichen);
		}

		return chiffriert.toString();
	}

	/**
	 * Kasiski-Test zur Ermittelung von Zeichenfolgen mit hilfe von den
	 * Funktionen: genTextFolgeAlsHashtable=> genAbstaende anhand der Hashtable
	 */
	public KasiskiHaeufigkeitsElement[] kasiskiTest(String text)
	{
		// 1. Gefilterte Zeichenkette ermitteln
		String textGefiltert = alphabet.getAlphabetKonformerText(text, false);

		// 2. Hashtable mit Mehrfachvorkommnissen erstellen
		Hashtable zeichenfolgen = genTextFolgenalsHashtable(text, textGefiltert);

		Hashtable zeichenfolgenBearbeitet = kasiskiTestSelektionDerDaten(zeichenfolgen);
		// 3. Abstände ermitteln---------------------------------
		KasiskiHaeufigkeitsElement[] abstaende = genAbstaende(zeichenfolgenBearbeitet, textGefiltert);

		return abstaende;
	}

	/**
	 * Erstellt eine Hashtable, in der alle Zeichenfolgen der Länge 2 bis
	 * MAX_ZEICHENFOLGE mit einem Zähler gespeichert werden, der angibt, wie oft
	 * die Zeichenfolge auftritt
	 * 
	 * @param text
	 * @return
	 */
	private Hashtable genTextFolgenalsHashtable(String text, String textGefiltert)
	{
		// Hashtable zeichenfolge anlegen

		Hashtable zeichenfolgen = new Hashtable();
		// laenge von dem gefilterten Text

		int laenge = textGefiltert.length();
		String temp;

		// die Hashtable wird gefüllt

		for (int i = 2; i <= laenge; i++)
		{
			// For each end position i, records every substring of length 2..MAX_ZEICHENFOLGE that
			// ends there, so overlapping repeats are all counted.
			for (int j = 2; j <= MAX_ZEICHENFOLGE && (i >= j); j++)
			{
				// 1.Zeichenfolge temporär erstellen
				temp = textGefiltert.substring(i - j, i);

				// 2.Gibt es den temporären String schon in der Hashtable?
				if (!zeichenfolgen.containsKey(temp))
				{
					// a. Nein -> String temp mit Wert 1 in Hashtable speichern
					zeichenfolgen.put(temp, new HaeufigkeitsElement(temp, 1));
				}
				else
					// b. Ja -> Wert des Strings temp in der Hashtable inkrementieren
					((HaeufigkeitsElement) zeichenfolgen.get(temp)).increment();

			}
		}

		return zeichenfolgen;
	}

	/**
	 * Ermittelt für jede Zeichenfolge die Abstände zwischen ihren
	 * aufeinanderfolgenden Vorkommen im gefilterten Text.
	 * 
	 * @param zeichenfolgen
	 *            Hashtable mit den Häufigkeitselementen
	 * @param textGefiltert
	 * @return Array mit Zeichenfolge, Anzahl und Abständen
	 */
	private KasiskiHaeufigkeitsElement[] genAbstaende(Hashtable zeichenfolgen, String textGefiltert)
	{
		KasiskiHaeufigkeitsElement[] abstaende = new KasiskiHaeufigkeitsElement[zeichenfolgen.size()];
		HaeufigkeitsElement elem;

		// HashtableIterator
		Enumeration enumZeichenfolgen = zeichenfolgen.elements();

		// j wird zur direkten indizierung des Arrays verwendet, da die
		// Hashtable keinen Indexbasierten Zugriff bietet.

		int j = -1;
		int aktuell;
		int stelle;
		int alteStelle;
		while (enumZeichenfolgen.hasMoreElements())
		{
			elem = (HaeufigkeitsElement) enumZeichenfolgen.nextElement();
			j++;

			// Count k yields k - 1 distances between consecutive occurrences.
			int[] aktuellerAbstand = new int[elem.getAnzahl() - 1];

			stelle = 0;
			alteStelle = 0;
			aktuell = 0;
			for (int k = 0; k < elem.getAnzahl(); k++)
			{
				// Searching from one past the last hit finds overlapping occurrences too. Example:
				// AB at 0, 5 and 11 gives distances 5 and 6.
				stelle = textGefiltert.indexOf(elem.getZeichenfolge(), stelle);

				if (k > 0)
				{
					aktuellerAbstand[aktuell] = stelle - alteStelle;

					aktuell++;
				}
				alteStelle = stelle;

				stelle++;
			}
			abstaende[j] =
				new KasiskiHaeufigkeitsElement(elem.getZeichenfolge(), elem.getAnzahl(), aktuellerAbstand);
		}

		return abstaende;
	}

	/**
	 * Entfernt aus der Hashtable alle Zeichenfolgen der Länge 2, die weniger als
	 * 3 mal auftreten, und alle längeren Zeichenfolgen, die weniger als 2 mal
	 * auftreten.
	 * 
	 * @param zeichenfolgen
	 * @return
	 */
	private Hashtable kasiskiTestSelektionDerDaten(Hashtable zeichenfolgen)
	{
		Collection<?> haeufigkeiten = zeichenfolgen.values();

		// 1. Iterator für die Veränderung der Hashtable setzen
		Iterator itHaeuf = haeufigkeiten.iterator();
		HaeufigkeitsElement element;

		int zeichenlaenge;
		int anzahl;

		// Removing through the values iterator also removes the entry from the Hashtable itself.
		while (itHaeuf.hasNext())
		{
			element = (HaeufigkeitsElement) itHaeuf.next();

			zeichenlaenge = element.getZeichenfolge().length();
			anzahl = element.getAnzahl();

			if (((zeichenlaenge <= 2) && (anzahl < 3))
				|| ((zeichenlaenge > 2) && (anzahl < 2)))
			{
				itHaeuf.remove();
			}
		}

		return zeichenfolgen;
	}

	/**
	 * Zählt für jeden Teiler von 2 bis MAX_TEILER, wie viele der durch den
	 * Kasiski-Test ermittelten Abstände durch ihn teilbar sind.
	 * 
	 * @param werte
	 *            Ergebnis des Kasiski-Tests
	 * @return Array, das am Index des Teilers dessen Häufigkeit enthält
	 */
	public int[] ermittleTeilerVonKasiski(KasiskiHaeufigkeitsElement[] werte)
	{
		// Liste der bisherigen Teiler
		int MAX_TEILER = 20;
		// Indexed by the divisor itself; indices 0 and 1 stay 0.
		int[] haeufigkeitEinzelnerTeiler = new int[MAX_TEILER + 1];

		// Initialisierung
		haeufigkeitEinzelnerTeiler[0] = 0;
		haeufigkeitEinzelnerTeiler[1] = 0;

		KasiskiHaeufigkeitsElement elem;
		int[] abstaende;

		for (int teiler = 2; teiler < MAX_TEILER + 1; teiler++)
		{
			for (int l = 0; l < werte.length; l++)
			{
				elem = werte[l];
				abstaende = elem.getAbstaende();

				for (int j = 0; j < abstaende.length; j++)
				{
					if ((abstaende[j] % teiler) == 0)
						haeufigkeitEinzelnerTeiler[teiler]++;
				}
			}
		}

		return haeufigkeitEinzelnerTeiler;
	}

	/**
	 * Scannen der Teiler nach dem wahrscheinlichsten Teiler
	 * 
	 * @param teilerVonKasiski
	 * @return
	 */
	public int wahrscheinlicherTeilerVonKasiski(int[] teilerVonKasiski)
	{
		// Schwelle aus den Häufigkeiten der Teiler 2 und 3
		int groesster = (3 * (teilerVonKasiski[2] + teilerVonKasiski[3])) / 8;
		int stelleGroesster = 0;

		for (int i = 4; i < teilerVonKasiski.length; i++)
		{
			if (teilerVonKasiski[i] > groesster)
			{
				groesster = teilerVonKasiski[i];
				stelleGroesster = i;
			}
		}
		// kein Teiler ab 4 liegt über der Schwelle: den häufigeren von 2 und 3
		// wählen
		if (stelleGroesster == 0)
		{
			// On a tie between 2 and 3, 3 is chosen.
			if (teilerVonKasiski[2] > teilerVonKasiski[3])
			{
				stelleGroesster = 2;
			}
			else
			{
				stelleGroesster = 3;
			}
		}

		return stelleGroesster;
	}
}
