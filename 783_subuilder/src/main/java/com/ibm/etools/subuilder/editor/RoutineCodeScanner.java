/*
 * Splits routine source into coloured tokens: line comments after "--" or "//", block comments,
 * quoted strings with backslash escapes, whitespace, numbers and words. Each token takes its
 * colour from the given RoutineColorProvider. Rules are tried in the order set and the first match
 * wins; anything left over gets the default colour.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

/** Scanner of routine source (SQL and Java): comments, strings, numbers and keywords in any case. */
public class RoutineCodeScanner extends RuleBasedScanner {
	/**
	 * Kept in lower case; the word rule matches them in any case, so BEGIN and Begin colour like
	 * begin.
	 */
	static final String[] KEYWORDS = { "create", "procedure", "function", "returns", "return", "language", "sql",
			"java", "begin", "end", "declare", "set", "if", "then", "else", "elseif", "while", "do", "for",
			"loop", "leave", "iterate", "call", "select", "from", "where", "insert", "into", "values", "update",
			"delete", "in", "out", "inout", "cursor", "open", "fetch", "close", "result", "sets", "dynamic",
			"specific", "external", "name", "parameter", "style", "modifies", "reads", "data", "contains",
			"public", "private", "static", "void", "class", "import", "package", "new", "throws", "try", "catch" };

	public RoutineCodeScanner(RoutineColorProvider provider) {
		IToken keyword = new Token(new TextAttribute(provider.getColor(RoutineColorProvider.KEYWORD)));
		IToken string = new Token(new TextAttribute(provider.getColor(RoutineColorProvider.STRING)));
		IToken comment = new Token(new TextAttribute(provider.getColor(RoutineColorProvider.COMMENT)));
		IToken number = new Token(new TextAttribute(provider.getColor(RoutineColorProvider.NUMBER)));
		IToken other = new Token(new TextAttribute(provider.getColor(RoutineColorProvider.DEFAULT)));

		// Identifier characters make up a word, so end_loop stays one word rather than the keyword
		// end; words not in the list take the default colour.
		CaseInsensitiveWordRule words = new CaseInsensitiveWordRule(new IWordDetector() {
			public boolean isWordStart(char c) { return Character.isJavaIdentifierStart(c); }
			public boolean isWordPart(char c) { return Character.isJavaIdentifierPart(c); }
		}, other);
		for (int i = 0; i < KEYWORDS.length; i++)
			words.addWord(KEYWORDS[i], keyword);

		// Comment and string rules come before the word rule, so select inside '-- select' or
		// 'select' is not coloured as a keyword.
		setRules(new IRule[] { new EndOfLineRule("--", comment), new EndOfLineRule("//", comment),
				new MultiLineRule("/*", "*/", comment), new SingleLineRule("'", "'", string, '\\'),
				new SingleLineRule("\"", "\"", string, '\\'), new WhitespaceRule(new RoutineWhitespaceDetector()),
				new RoutineNumberRule(number), words });
		setDefaultReturnToken(other);
	}
}
