package com.ibm.etools.mfseditor.ui.source.rules;

import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

public class MfsDirectiveRule implements IPredicateRule {
	
	public static final int INDICATOR_COLUMN = 71;
	
	public static final char UTF8_BOM = '\uFEFF';

	private IToken token;
	private String encoding;
	private int column = 0;
	private int countOfBiDiMarkers;
	
	public MfsDirectiveRule(IToken token, String encoding) {
		this.encoding = encoding;
		this.token = token;
	}

	@Override
	public IToken evaluate(ICharacterScanner scanner) {
		
		// Directives are looked for only from the start of a line.
		if (scanner.getColumn() != 0) {
			return Token.UNDEFINED;
		}
		
		int c = 0;
		boolean macroFound = false;
		countOfBiDiMarkers = 0;		
		column = 0;
		do {
			if (macroFound) { // directive found in previous iteration -> detection of end column

				if (!scanToEndColumn(scanner)) {
					return getSuccessToken();
				}
				// The indicator column moves right by one for each left-to-right mark counted on
				// the line.
				column = INDICATOR_COLUMN + countOfBiDiMarkers;
				
				c = scanner.read();
				column++;
				
				// A blank in the indicator column ends the directive; any other character
				// continues it on the next line.
				if (Character.isWhitespace((char) c)) { // no continuation -> directive ends on this line
					scanToEndOfLine(scanner);
					
					// Unreads put the line delimiter back, so the token stops before the line end;
					// at EOF only one unread is made.
					scanner.unread();
					if ((c = scanner.read()) != ICharacterScanner.EOF) {
						scanner.unread();
						scanner.unread();
					} else {
						scanner.unread();
					}
					return getSuccessToken();
				} else { // continuation -> check next line
					scanToEndOfLine(scanner);
					column = 0;
					continue;
				}	
				
			} else { // detection of EQU

				int retValue = scanToMacroColumn(scanner);

				if (retValue != ICharacterScanner.EOF) {
					// The returned count is column plus delimiter length; unreading one less than
					// it rewinds to where the line started.
					for (int i = 1; i < retValue; i++) { // unread all characters as no directive was detected
						scanner.unread();
					}
					return Token.UNDEFINED;
				} else {
					// EOF serves as the marker for "directive found", not as end of input.
					macroFound = true;
				}
			}
		} while (c != ICharacterScanner.EOF);

		return getSuccessToken();
	}
	
	/**
	 * Method scans the next characters up to the indicator column.
	 * 
	 * @param scanner
	 * @return <code>false</code> if the line ended before the indicator column
	 */
	protected boolean scanToEndColumn(ICharacterScanner scanner) {
		
		// delimiters for commands
		final char[][] delimiters = new char[][] {new char[] {'\r','\n'}};
		int c;
		boolean foundSOSI = false;
		boolean foundDBCS = false;
		
		// The column count is approximate: a DBCS run without shift characters adds two columns
		// for its shift-out and shift-in, and every DBCS character counts twice.
		while (column <= INDICATOR_COLUMN + countOfBiDiMarkers ) {
			c = scanner.read();
		
			if (c == 0x200E) { // 0x200E = LTR
				countOfBiDiMarkers++;
			}
			
			// check for SOSI
			if (c == 0x1F || c == 0x1E) {
				foundSOSI = true;
			} else {
				try {
					
					if (MfsCharacterFunctions.isDBCSChar((char)c, encoding)) {
						if (!foundDBCS && !foundSOSI) {
							column = column + 2;
							foundDBCS = true;
						}
						column++;
					} else {
						foundDBCS = false;
					}	
					
				} catch (Exception e) {
					// ignore as we are just approximating the end column
				}
			}
			column++;

			for (int i = 0; i < delimiters.length; i++) {
				// A line ending before the indicator column means no continuation; the delimiter
				// is unread and false is returned.
				if ((c == delimiters[i][0]) && sequenceDetected(scanner, delimiters[i], true)) {
					scanner.unread();
					c = scanner.read();
					
					if (c != ICharacterScanner.EOF) { // we have read one character
						scanner.unread();
						scanner.unread();
					} else {
						scanner.unread();
					}
					return false;

				}
			}

		}
		
		// The character past the indicator column is unread so the caller can read it as the
		// continuation indicator.
		scanner.unread();
		return true;
	}
	
	/**
	 * Method checks if the line contains an EQU directive
	 * @param scanner
	 * @return Number of characters to be unread to get back to the original position,
	 * 	or -1 if the directive was found
	 */
	protected int scanToMacroColumn(ICharacterScanner scanner) {
		
		// delimiters for commands
		final char[][] delimiters = new char[][] {new char[] {'\r','\n'}};
		int c;
		StringBuffer buff = new StringBuffer();
		

		while (true) {
			
			// The " EQU" check happens before each read, so the directive is found once the word
			// has been read, before the rest of the line.
			if (buff.toString().endsWith(" EQU")) {
				return ICharacterScanner.EOF;
			}
			
			c = scanner.read();
			column++;
			if (c == ICharacterScanner.EOF) {
				// Reaching EOF without " EQU" returns the count of characters to unread, not EOF.
				return column;
			} else {
				buff.append((char)c);
			}

			for (int i = 0; i < delimiters.length; i++) {
				if ((c == delimiters[i][0]) && sequenceDetected(scanner, delimiters[i], true)) {
					return column + delimiters[i].length;

				}
			}

		}
	}

	/**
	 * Method scans to end of line
	 * @param scanner
	 */
	protected void scanToEndOfLine(ICharacterScanner scanner) {
		final char[][] delimiters = new char[][] {new char[] { '\r', '\n'}};
		int c;
		
		while ((c = scanner.read()) != ICharacterScanner.EOF) {
			for (int i = 0; i < delimiters.length; i++) {
				if ((c == delimiters[i][0]) && sequenceDetected(scanner, delimiters[i], true)) {
					return;
				}
			}
		}

		// The unread makes up for the final read that returned EOF.
		scanner.unread();
	}

	/**
	 * Detects the passed sequence in the code stream.
	 *
	 * @param scanner the character scanner to be used
	 * @param sequence the sequence to be detected
	 * @param eofAllowed indicated whether EOF terminates the pattern
	 * @return <code>true</code> if the specified character sequence has been detected,
	 * 	<code>false</code> otherwise
	 */
	protected boolean sequenceDetected(ICharacterScanner scanner, char[] sequence, boolean eofAllowed) {
		// The first sequence character has already been read by the caller; matching starts at the
		// second.
		for (int i= 1; i < sequence.length; i++) {
			int c= scanner.read();
			if (c == ICharacterScanner.EOF && eofAllowed) {
				return true;
			} else if (c != sequence[i]) {
				// Non-matching character detected, rewind the scanner back to the start.
				// Do not unread the first character.
				scanner.unread();
				// On a mismatch the characters read here are unread, leaving the first one
				// consumed.
				for (int j= i-1; j > 0; j--) {
					scanner.unread();
				}
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	public IToken evaluate(ICharacterScanner scanner, boolean resume) {
		return evaluate(scanner);
	}

	@Override
	public IToken getSuccessToken() {
		return token;
	}


}
