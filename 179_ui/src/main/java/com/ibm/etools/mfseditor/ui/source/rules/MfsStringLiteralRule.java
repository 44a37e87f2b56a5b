/*
 * Recognizes quoted string literals from column 15 onward and returns the constructor's token.
 * Text at exactly column 15 also counts as a literal even without an opening quote, up to a
 * closing quote. Apart from that, it scans the same way as the attribute value rule.
 */
package com.ibm.etools.mfseditor.ui.source.rules;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

/**
 * Rule to detect a string literal value.
 *
 */
public class MfsStringLiteralRule implements IPredicateRule {

	public static final int CONTINUATION_COLUMN_START = MfsAttributeValueRule.CONTINUATION_COLUMN_START;

	private IToken token;

	/**
	 * Constructs a string literal rule.
	 *
	 * @param token   token to return if a string literal is detected
	 */
	public MfsStringLiteralRule(IToken token) {
		this.token = token;
	}

	public IToken evaluate(ICharacterScanner scanner) {

		if (scanner.getColumn() < CONTINUATION_COLUMN_START) {
			return Token.UNDEFINED;
		}

		int counter = 1;
		int startColumn = scanner.getColumn();

		int c = scanner.read();
		if ((startColumn == CONTINUATION_COLUMN_START)
				&& Character.isWhitespace((char) c)) {
			return Token.WHITESPACE;
		}

		// At column 15 the loop runs even without a quote; for example, "ABC'" there is read
		// through the closing quote as one literal.
		if ((startColumn == CONTINUATION_COLUMN_START) || c == '\'') {
			do {
				c = scanner.read();
				
				// A comma right after the character at column 15 ends the literal there; the comma
				// is put back for other rules.
				if ((c == ',') && ((startColumn + counter) == CONTINUATION_COLUMN_START+1)) {
					scanner.unread();
					return getSuccessToken();
				}

				counter = counter + 1;
			} while (((counter + startColumn) < 71) && (c != '\'') && (c != ICharacterScanner.EOF));

			// Unreading counter times undoes the first character and every read in the loop, EOF
			// included.
			if (c == ICharacterScanner.EOF) {
				for (int i = 0; i < counter; i++)
					scanner.unread();
				return Token.UNDEFINED;
			}

			// A literal cut off at the column-70 limit without a closing quote still succeeds.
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
