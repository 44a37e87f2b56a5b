/*
 * Colors MFS comment lines through EndOfLineRule. The rule matches a "*" at column 0, which may
 * come after a UTF-8 byte order mark, or any non-whitespace character at or after column 71.
 * evaluate peeks ahead, sets the inherited start sequence and column, and then lets doEvaluate
 * consume the text through the end of the line.
 */
package com.ibm.etools.mfseditor.ui.source.rules;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

public class MfsCommentRule extends EndOfLineRule {
	
	public static final int COMMENT_START_COL = 0;
	public static final String COMMENT_START_CHAR = "*";

	/**
	 * Constructor.
	 *
	 * @param token
	 */
	public MfsCommentRule(IToken token) {
		super(COMMENT_START_CHAR, token);
		setColumnConstraint(COMMENT_START_COL);
	}

	@Override
	public IToken evaluate(ICharacterScanner scanner, boolean resume) {
		// The two characters are read and then put back, so the column checks below see the
		// original position.
		int c = scanner.read();
		int c1 = scanner.read();
		scanner.unread();
		scanner.unread();
		
		// check if comment starts in the first column
		if (scanner.getColumn() == MfsCommentRule.COMMENT_START_COL) {
			fColumn = MfsCommentRule.COMMENT_START_COL;
			
			// When the byte order mark is followed by "*", the mark becomes the start sequence, so
			// the comment token covers both the mark and the "*".
			if ((char)c == '\uFEFF') { // is utf8 encoded file
				
				if (c1 != '*') { // not comment
					return Token.UNDEFINED;
				}
				
				fStartSequence= new char[] {(char)c};
				
			} else {
				fStartSequence= new char[] {MfsCommentRule.COMMENT_START_CHAR.charAt(0)};
			}
		}
		// check if comment starts at or after the indicator column
		else if (scanner.getColumn() >= MfsDirectiveRule.INDICATOR_COLUMN && !Character.isWhitespace((char)c)) {
			// In the indicator area, whatever non-whitespace character is found becomes the start
			// sequence, so the rest of the line is colored as a comment.
			fStartSequence= new char[] {(char)c};
			fColumn = scanner.getColumn();
		} else {
			return Token.UNDEFINED;
		}
		
		
		if (c == fStartSequence[0])
			return (fColumn == scanner.getColumn() ? doEvaluate(scanner, resume) : Token.UNDEFINED);

		return Token.UNDEFINED;
		
	}

}
