package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.graphics.RGB;

/**
 * Colours SQL text: keywords (in any case), string literals, delimited names ("..."), comments
 * and other text, each in the colour the colour registry gives under its SQL_..._COLOR key, or
 * else its default colour.
 */
public class SQLSourceScanner extends RuleBasedScanner {

	static final String[] KEYWORDS = { "ADD", "ALIAS", "ALL", "ALTER", "AND", "AS", "ASC", "AT", "BETWEEN", "BY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"CATALOG", "COLUMN", "COMMENT", "COMMIT", "CONNECT", "CONSTRAINT", "CREATE", "CURRENT", "DATABASE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"DEFAULT", "DELETE", "DESC", "DISCONNECT", "DISTINCT", "DROP", "EXISTS", "FOREIGN", "FROM", "FUNCTION", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"GRANT", "GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INTO", "IS", "JOIN", "KEY", "LEFT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"LIKE", "NODE", "NOT", "NULL", "ON", "OR", "ORDER", "OUTER", "PRIMARY", "PRIVILEGES", "PROCEDURE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
			"PUBLIC", "REFERENCES", "RESET", "REVOKE", "RIGHT", "ROLLBACK", "SAVEPOINT", "SCHEMA", "SELECT", "SET", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"TABLE", "TERMINATE", "TO", "TRIGGER", "UNCATALOG", "UNION", "UNIQUE", "UPDATE", "USER", "USING", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"VALUES", "VIEW", "WHERE", "WITH", "WORK" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private final SQLColourProvider fColours;
	private final Token fKeyword = new Token(null);
	private final Token fString = new Token(null);
	private final Token fEntity = new Token(null);
	private final Token fComment = new Token(null);
	private final Token fOther = new Token(null);

	public SQLSourceScanner(SQLColourProvider colours) {
		fColours = colours;
		updateAttributes();
		WordRule words = new WordRule(new SQLWordDetector(), fOther, true); // keywords in any case
		for (String keyword : KEYWORDS)
			words.addWord(keyword, fKeyword);
		setRules(new IRule[] { new EndOfLineRule("--", fComment), new MultiLineRule("/*", "*/", fComment), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				new SingleLineRule("'", "'", fString), new SingleLineRule("\"", "\"", fEntity), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				new WhitespaceRule(new SQLWhitespaceDetector()), words });
		setDefaultReturnToken(fOther);
	}

	/** Takes the colours from the colour registry again (they are user preferences). */
	public void updateAttributes() {
		ColorRegistry registry = JFaceResources.getColorRegistry();
		fKeyword.setData(attribute(registry, "SQL_KEYWORD_COLOR", SQLColourProvider.KEYWORD)); //$NON-NLS-1$
		fString.setData(attribute(registry, "SQL_LITERAL_STRINGS_COLOR", SQLColourProvider.STRING)); //$NON-NLS-1$
		fEntity.setData(attribute(registry, "SQL_ENTITY_COLOR", SQLColourProvider.ENTITY)); //$NON-NLS-1$
		fComment.setData(attribute(registry, "SQL_COMMENT_COLOR", SQLColourProvider.COMMENT)); //$NON-NLS-1$
		fOther.setData(attribute(registry, "SQL_OTHER_TEXT_COLOR", SQLColourProvider.DEFAULT)); //$NON-NLS-1$
	}

	private TextAttribute attribute(ColorRegistry registry, String key, RGB fallback) {
		RGB rgb = registry.getRGB(key);
		return new TextAttribute(fColours.getColor(rgb != null ? rgb : fallback));
	}
}
