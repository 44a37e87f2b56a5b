package com.ibm.etools.mfseditor.ui.source.rules;

import com.ibm.etools.mfseditor.util.MfsCharacterFunctions;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

public class MfsStatementRule implements IPredicateRule {
	
	public static final int INDICATOR_COLUMN = 71;
	
	public static final char UTF8_BOM = '\uFEFF';

	private IToken token;
	private String encoding;
	private int column = 0;
	private int countOfBiDiMarkers;
	
	public MfsStatementRule(IToken token, String encoding) {
		this.encoding = encoding;
		this.token = token;
	}

	@Override
	public IToken evaluate(ICharacterScanner scanner) {
		
		// Statements are looked for only at the start of a line.
		if (scanner.getColumn() != 0) {
			return Token.UNDEFINED;
		}
		
		int c = 0;
		boolean macroFound = false;
		countOfBiDiMarkers = 0;
		column = 0;
		do {
			if (macroFound) { // macroline found in previous iteration

				if (!scanToEndColumn(scanner)) {
					return getSuccessToken();
				}
				// The indicator column is pushed right by one per left-to-right mark seen; the
				// count is then reset so each continuation line counts its own marks.
				column = INDICATOR_COLUMN + countOfBiDiMarkers;
				countOfBiDiMarkers = 0;
				
				c = scanner.read();
				column++;
				// A blank in the indicator column ends the statement; anything else means a
				// continuation line, which is scanned too.
				if (Character.isWhitespace((char) c)) { // no continuation -> statement ends on this line
					scanToEndOfLine(scanner);
					
					// This branch makes one unread in either case, so the line feed stays in the
					// token; the directive rule unreads two.
					scanner.unread();
					if ((c = scanner.read()) != ICharacterScanner.EOF) {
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
				
			} else { // detection of macroline name

				int retValue = scanToMacroColumn(scanner);

				// A line without a statement name is unread back to where it started and no token
				// is returned.
				if (retValue != ICharacterScanner.EOF) {
					for (int i = 1; i < retValue; i++) { // unread all read character as no macroline was detected
						scanner.unread();
					}
					return Token.UNDEFINED;
				} else {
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
		final char[][] delimiters = new char[][] {new char[] {'\n'}};
		int c;
		boolean foundSOSI = false;
		boolean foundDBCS = false;
		
		// Columns are counted as in the directive rule: a DBCS run without shift characters adds
		// two columns, and each DBCS character counts twice.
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
				// Only line feed ends a line here, while the directive rule also ends on carriage
				// return.
				if ((c == delimiters[i][0]) && sequenceDetected(scanner, delimiters[i], true)) {
					scanner.unread();
					c = scanner.read();
					
					if (c != ICharacterScanner.EOF) { // we have read one character
						scanner.unread();
					} else {
						scanner.unread();
					}
					return false;

				}
			}

		}
		
		// The character read past the indicator column is unread so the caller can test it as the
		// continuation indicator.
		scanner.unread();
		return true;
	}
	
	/**
	 * Method checks if the line contains a macroline definition
	 * @param scanner
	 * @return Number of characters to be unread to get back to the original position,
	 * 	or -1 if a macroline was found
	 */
	protected int scanToMacroColumn(ICharacterScanner scanner) {
		
		// delimiters for commands
		final char[][] delimiters = new char[][] {new char[] {'\n'}};
		int c;
		StringBuffer buff = new StringBuffer();
		

		while (true) {
			
			// Names match only after a space and before the rest of the line is read; "END" also
			// matches at the end of any longer word such as "FMTEND" or "MSGEND".
			if (buff.toString().endsWith(" FMT") ||
				buff.toString().endsWith(" DEV") ||
				buff.toString().endsWith(" DIV") ||
				buff.toString().endsWith(" DPAGE") ||
				buff.toString().endsWith(" PPAGE") ||
				buff.toString().endsWith(" DFLD") ||
				buff.toString().endsWith(" MSG") ||
				buff.toString().endsWith(" LPAGE") ||
				buff.toString().endsWith(" SEG") ||
				buff.toString().endsWith(" MFLD") ||
				buff.toString().endsWith(" TABLE") ||
				buff.toString().endsWith(" TABLEEND") ||
				buff.toString().endsWith(" IF") ||
				buff.toString().endsWith(" DO") ||
				buff.toString().endsWith(" EJECT") ||
				buff.toString().endsWith(" PRINT") ||
				buff.toString().endsWith(" TITLE") ||
				buff.toString().endsWith(" FMTEND") ||
				buff.toString().endsWith(" MSGEND") ||
				buff.toString().endsWith(" END") ||
				buff.toString().endsWith(" PASSWORD") ||
				buff.toString().endsWith(" COPY") ||
				buff.toString().endsWith(" ENDDO") ||
				buff.toString().endsWith(" ALPHA")) {
				// EOF stands for "statement found", not for end of input.
				return ICharacterScanner.EOF;
			}
			
			c = scanner.read();
			column++;
			if (c == ICharacterScanner.EOF) {
				// Without a match up to EOF, the number of characters to unread is returned.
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
		final char[][] delimiters = new char[][] {new char[] {'\n'}};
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
		// The caller has already read the first sequence character; with one-character delimiters
		// this loop never runs and the match is always true.
		for (int i= 1; i < sequence.length; i++) {
			int c= scanner.read();
			if (c == ICharacterScanner.EOF && eofAllowed) {
				return true;
			} else if (c != sequence[i]) {
				// Non-matching character detected, rewind the scanner back to the start.
				// Do not unread the first character.
				scanner.unread();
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
