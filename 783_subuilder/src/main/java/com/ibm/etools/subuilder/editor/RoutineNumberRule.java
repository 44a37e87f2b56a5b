package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.core.runtime.Assert;

//
//	This detector will match numbers as int and float.
//
public class RoutineNumberRule implements IRule {
	
	protected static final int UNDEFINED= -1;
	protected IToken fToken;
	protected int fColumn= UNDEFINED;

	public RoutineNumberRule(IToken token) {
		Assert.isNotNull(token);
		fToken= token;
	}
	
	public IToken evaluate(ICharacterScanner scanner) {
		int current= scanner.read();
		// A number may start with a digit or a minus sign.
		if (Character.isDigit((char) current) || current == '-'){
			// With a column set, matches only where the first character was read at that column.
			if ((fColumn == UNDEFINED) || (fColumn == (scanner.getColumn() - 1))) {
				// Reads on through digits, exponent letters, points and minus signs, so "1.5e-3"
				// is one token.
				do {
					current= scanner.read();
				} while (Character.isDigit((char) current) || 
				           current == 'e' || 
				           current == 'E' || 
				           current == '.'  ||
				           current == '-');
				// Puts back the first character that does not belong.
				scanner.unread();
				return fToken;
			}
		}
		scanner.unread();
		return Token.UNDEFINED;		
	}
	
	/**
	 * Sets a column constraint for this rule. If set, the rule's token
	 * will only be returned if the pattern is detected starting at the
	 * specified column. If the column is smaller then 0, the column
	 * constraint is considered removed.
	 *	
	 * @param column the column in which the pattern starts
	 */
	public void setColumnConstraint(int column) {
		if (column < 0)
			column= UNDEFINED;
		fColumn= column;
	}
}
