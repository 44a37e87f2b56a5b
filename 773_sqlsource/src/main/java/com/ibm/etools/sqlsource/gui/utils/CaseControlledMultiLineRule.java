package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.Token;

/**
 * Edit partitioning rule.
 * Special case of MultiLineRule - not detecting end characters
 * when inside either single or double quotes (so for example
 * inside SQL string constant).
 */
public class CaseControlledMultiLineRule extends MultiLineRule {
	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Case matching is off by default: a character matches either the sequence character or its
	 * upper-case form, so sequences should be given in lower case.
	 */
	private boolean caseSensitive = false;
	/**
	 * Quote state toggles between 0 and 1 and only tracks the quote kind that opened first;
	 * evaluate() resets both to 0 for each new match.
	 */
	private int singleQuotesCount = 0;
	private int doubleQuotesCount = 0;
	private int singleQuotes = '\'';
	private int doubleQuotes = '"';
	public CaseControlledMultiLineRule(String startSequence, String endSequence, IToken token) {
		super(startSequence, endSequence, token);
	}
	public CaseControlledMultiLineRule(String startSequence, String endSequence, IToken token, char escapeCharacter) {
		super(startSequence, endSequence, token, escapeCharacter);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.rules.PatternRule#doEvaluate(ICharacterScanner)
	 */
	protected IToken doEvaluate(ICharacterScanner scanner) {
		
        		// When case matching is off, the first character matches the start character or
        		// its upper-case form, so with a start of "x" both x and X match.
        		int ch= scanner.read();
        		boolean startDet;
        		if (caseSensitive)
        			startDet= ch == fStartSequence[0];
        		else
        			startDet = ch == fStartSequence[0] || ch == Character.toUpperCase(fStartSequence[0]);
        		
        		if (startDet) {
				// A quote used as the start character opens the quote state, so when the start
				// sequence is a quote, end characters are ignored until the closing quote.
				if (ch == singleQuotes && doubleQuotesCount == 0)
					singleQuotesCount = 1 - singleQuotesCount;	// don't detect end inside quotes
				else if (ch == doubleQuotes && singleQuotesCount == 0)
					doubleQuotesCount = 1 - doubleQuotesCount;	// don't detect end inside quotes
        			if (sequenceDetected(scanner, fStartSequence, false)) {
					if (endSequenceDetected(scanner))
                				return fToken;
        			}
        		}

        		// Gives back the single character read above when there is no match, so the
        		// scanner ends where it began.
        		scanner.unread();
		return Token.UNDEFINED;
	}
	/**
	 * Detects the defined end sequence starting to match at the next character
	 * of the scanner. End characters inside quotes are ignored; reaching the
	 * end of input also ends the pattern.
	 * @param scanner The scanner used to detect the end sequence.
	 * @return <code>true</code> once the end sequence or the end of input is reached.
	 */
	protected boolean endSequenceDetected(ICharacterScanner scanner) {
		int endSeqLength = this.fEndSequence.length;
		char[][] legalLineDelimiters = scanner.getLegalLineDelimiters();
		int ch;
		// Reads until the end sequence, a line break when fBreaksOnEOL is set, or end of input;
		// each of these counts as a match.
		while ((ch= scanner.read()) != ICharacterScanner.EOF) {
			// The character after the escape is skipped unseen, so an escaped quote does not
			// toggle the quote state.
			if (ch == this.fEscapeCharacter) {
				// Consume escape character sequence even when escape char == end sequence
				scanner.read();
				continue;
			}
	
			if (ch == singleQuotes && doubleQuotesCount == 0)
				singleQuotesCount = 1 - singleQuotesCount;	// don't detect end inside quotes
			else if (ch == doubleQuotes && singleQuotesCount == 0)
				doubleQuotesCount = 1 - doubleQuotesCount;	// don't detect end inside quotes
			if (singleQuotesCount == 0 && doubleQuotesCount == 0) { // don't detect end inside quotes
				boolean endDet = false;
				// An empty end sequence never matches its first character, so such a pattern ends
				// only at a line break or end of input.
				if (endSeqLength > 0) {
					if (caseSensitive)
						endDet = (ch == fEndSequence[0]);
					else
						endDet = (ch == fEndSequence[0] || ch == Character.toUpperCase(fEndSequence[0]));
				}
				if (endDet) {
					if (sequenceDetected(scanner, fEndSequence, true))
						return (true);
				} else if (fBreaksOnEOL) {
					for( int i = 0; i < legalLineDelimiters.length; i++ ) {
						if (ch == legalLineDelimiters[i][0] && sequenceDetected(scanner, legalLineDelimiters[i], false))
							return (true);
					}
				}
			}
		}
		// The EOF read is unread, and true is still returned, so an unterminated pattern runs to
		// the end of the input.
		scanner.unread();
		return (true);
	}

        /*
        ** Resets the quote state; when a column is set, the start
        ** sequence is only matched at that column.
        */
        public IToken evaluate(ICharacterScanner scanner) {
		singleQuotesCount = 0;
		doubleQuotesCount = 0;
		// With no column set, matching may start anywhere.
		if (fColumn == UNDEFINED)
			return doEvaluate(scanner);
			
		// Peeks at the next character and unreads it, so doEvaluate reads it again from the same
		// position.
		int c= scanner.read();
		scanner.unread();
		boolean startDet;
		if (caseSensitive)
			startDet = c == fStartSequence[0];
		else
			startDet = c == fStartSequence[0] || c == Character.toUpperCase(fStartSequence[0]);
	        if (startDet) {               
                        // getColumn() is taken after the unread, so it is the column of the first
                        // character.
                        return (fColumn == scanner.getColumn() ? doEvaluate(scanner) : Token.UNDEFINED);
	        } else
                        return Token.UNDEFINED;
	} 	


        public boolean isCaseSensitive ( ) {
                return caseSensitive;
        }
	/**
	 * Returns whether the next characters to be read by the character scanner
	 * are a match with the given sequence. No escape characters are considered.
	 * @param scanner the character scanner to be used
	 * @param sequence the sequence to be detected
	 * @param eofAllowed indicated whether EOF terminates the pattern
	 * @return <code>true</code> if the given sequence has been detected
	 */
	protected boolean sequenceDetected(ICharacterScanner scanner, char[] sequence, boolean eofAllowed) {
		char [] seq;
		// Quote state is saved because the quotes counted while scanning a failed match must be
		// undone when the scanner rewinds.
		int starting_singleQuotesCount = singleQuotesCount;  // used to recover
		int starting_doubleQuotesCount = doubleQuotesCount;
		if (!caseSensitive) {
	        	seq = new char [ sequence.length ];
			for( int i = 0; i < sequence.length; i++ ) {
				seq[ i ] = Character.toUpperCase ( sequence[ i ] );
			}
		} else
			seq = sequence;
		// Starts at index 1 because the caller has already read and checked character 0.
		for (int i= 1; i < sequence.length; i++) {
			int c= scanner.read();
			if (c == singleQuotes && doubleQuotesCount == 0)
				singleQuotesCount = 1 - singleQuotesCount;	// don't detect end inside quotes
			else if (c == doubleQuotes && singleQuotesCount == 0)
				doubleQuotesCount = 1 - doubleQuotesCount;	// don't detect end inside quotes
			boolean filterChar = false;
			if (caseSensitive)
				filterChar = (c != sequence[i]);
			else
				filterChar = (c != sequence[i] && c != seq[i]);
			// EOF is tested after the character compare, so with eofAllowed a partial end sequence
			// at end of input still counts as a match.
			if (c == ICharacterScanner.EOF && eofAllowed) {
				return true;
			} else if (filterChar) { // Non-matching character detected, rewind the scanner back to the start.
				// Do not unread the first character.
				scanner.unread();
				for (int j = i-1; j > 0; j--)
					scanner.unread();
				singleQuotesCount = starting_singleQuotesCount;
				doubleQuotesCount = starting_doubleQuotesCount;
				return false;
			}
		}
		return true;
	}
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
}
