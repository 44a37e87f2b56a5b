/*
 * Highlights MFS statement names such as FMT or DFLD, and only when the name starts at zero-based
 * column 9. A word is the whole run of Unicode identifier characters, and WordRule looks that run
 * up among the names registered in init.
 */
package com.ibm.etools.mfseditor.ui.source.rules;

import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Rule to detect macro names
 *
 */
public class MfsMacroRule extends WordRule {
	
	/**
	 * All 16 names here are also registered by init, which adds further names such as DO, END and
	 * PRINT.
	 */
	public static final String[] VALID_STATEMENT_MACRO_NAMES = new String[] {"FMT", "DEV", "DIV", "DPAGE", "PPAGE", "DFLD", "MSG", "LPAGE", "SEG", "MFLD", "ENDDO", "TABLE", "TABLEEND", "IF", "COPY", "ALPHA"};
	/**
	 * Read once in the constructor, so changing it later does not affect rules that already exist.
	 */
	public static int MACRO_START_COLUMN = 9;

	private IToken token;

	/**
	 * Word detector that accepts Unicode identifier characters.
	 */
	public static class PropertyDetector implements IWordDetector {
		public boolean isWordStart(char c) {
			// Because the full identifier run is read before the lookup, "FMTX" stays one word,
			// fails the lookup and is unread, so no prefix of it is highlighted.
			return Character.isUnicodeIdentifierPart(c);
		}

		public boolean isWordPart(char c) {
			return Character.isUnicodeIdentifierPart(c);
		}
	}

	/**
	 * Constructor.
	 * @param token token returned from the rule if a macro name is detected
	 */
	public MfsMacroRule(IToken token) {
		// Unlisted words fall back to UNDEFINED and are unread, which lets later rules inspect
		// them.
		super(new PropertyDetector(), Token.UNDEFINED);
		this.token = token;
		// This must follow the token assignment, because every word is registered with
		// getSuccessToken().
		init();
		setColumnConstraint(MACRO_START_COLUMN);
	}
	
	private void init() {
		
		addWord("FMT", getSuccessToken());
		addWord("DEV", getSuccessToken());
		addWord("DIV", getSuccessToken());
		addWord("DPAGE", getSuccessToken());
		addWord("PPAGE", getSuccessToken());
		addWord("DFLD", getSuccessToken());
		addWord("MSG", getSuccessToken());
		addWord("LPAGE", getSuccessToken());
		addWord("SEG", getSuccessToken());
		addWord("MFLD", getSuccessToken());
		addWord("DO", getSuccessToken());
		addWord("ENDDO", getSuccessToken());
		addWord("FMTEND", getSuccessToken());
		addWord("END", getSuccessToken());
		addWord("TABLE", getSuccessToken());
		addWord("TABLEEND", getSuccessToken());
		addWord("IF", getSuccessToken());
		addWord("MSGEND", getSuccessToken());
		addWord("EJECT", getSuccessToken());
		addWord("PRINT", getSuccessToken());
		addWord("TITLE", getSuccessToken());
		addWord("END", getSuccessToken());
		addWord("COPY", getSuccessToken());
		addWord("ALPHA", getSuccessToken());


		
	}

	public IToken getSuccessToken() {
		return token;
	}
}
