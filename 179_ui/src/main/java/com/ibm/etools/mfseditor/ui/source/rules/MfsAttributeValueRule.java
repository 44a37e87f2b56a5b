/*
 * Recognizes a parenthesized attribute value that starts at column 15 or later and returns the
 * token given to the constructor. At exactly column 15 a whitespace character yields a whitespace
 * token instead; anything else not opened by "(" is put back and rejected.
 */
package com.ibm.etools.mfseditor.ui.source.rules;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

/**
 * Rule to detect attribute values (excluding strings) given in parentheses.
 *
 */
public class MfsAttributeValueRule implements IPredicateRule {

	public static final int CONTINUATION_COLUMN_START = 15;

	private IToken token;

	/**
	 * Constructs an attribute value rule.
	 *
	 * @param token   token to return if an attribute value is detected
	 */
	public MfsAttributeValueRule(IToken token) {
		this.token = token;
	}

	public IToken evaluate(ICharacterScanner scanner) {

		// Nothing has been read yet, so earlier columns are rejected without rewinding.
		if (scanner.getColumn() < CONTINUATION_COLUMN_START) {
			return Token.UNDEFINED;
		}

		int startColumn = scanner.getColumn();

		int c = scanner.read();
		// The whitespace character stays consumed, so the whitespace token covers it.
		if ((startColumn == CONTINUATION_COLUMN_START)
				&& Character.isWhitespace((char) c)) {
			return Token.WHITESPACE;
		}

		int counter = 1;

		if (c == '(') {
			do {
				c = scanner.read();
				
				// This holds only when the "(" sat at column 15 and this is the first character
				// after it; the comma is put back and the token covers just "(".
				if ((c == ',') && ((startColumn + counter) == CONTINUATION_COLUMN_START+1)) {
					scanner.unread();
					return getSuccessToken();
				}

				counter = counter + 1;
			} while (((counter + startColumn) < 71) && (c != ')') && (c != ICharacterScanner.EOF));

			if (c == ICharacterScanner.EOF) {
				// counter equals the reads made, including "(" and the EOF read, so this restores
				// the starting position.
				for (int i = 0; i < counter; i++)
					scanner.unread();
				return Token.UNDEFINED;
			}

			// A value cut off at the column limit without ")" still succeeds.
			return getSuccessToken();
		}
		
		scanner.unread();
		return Token.UNDEFINED;
	}

	public IToken evaluate(ICharacterScanner scanner, boolean resume) {
		return evaluate(scanner);
	}

	public IToken getSuccessToken() {
		return token;
	}
}
