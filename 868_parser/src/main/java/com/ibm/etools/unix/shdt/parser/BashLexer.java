package com.ibm.etools.unix.shdt.parser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Splits a bash script into the tokens the parser reads (see {@link BashToken} for the kinds),
 * and offers the editor the character classes and indentation rules of the language.
 * Token positions are one-based and inclusive.
 */
public class BashLexer {
	/** Words that close a block; typed at the start of a line they step back one indent. */
	private static final String[] OUTDENT_SYMBOLS = { "fi", "done", "esac", "else", "elif", "}" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/** Line endings after which the next line is indented one step. */
	private static final String[] INDENT_SYMBOLS = { "then", "do", "else", "in", "{", "(" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/** Characters that may start or continue a plain word besides letters, digits and '_'. */
	private static final String WORD_PUNCTUATION = "-./:@%+,~*?^"; //$NON-NLS-1$

	private final String text;
	private final BashDisplay display;
	private TokenArray tokens;

	// scanning state
	private int pos;
	/** One entry per open "((": the number of single "(" open inside it. */
	private final ArrayList<Integer> arithmetic = new ArrayList<Integer>();
	private int conditionalDepth;
	/** Where lexing resumes at the end of a line whose here-document bodies were read; -1 if none. */
	private int hereDocResume = -1;

	/** Lexer over the bytes of a script file (UTF-8). */
	public BashLexer(Byte[] content, BashDisplay display) {
		this(decode(content), display);
	}

	public BashLexer(String content, BashDisplay display) {
		this.text = content == null ? "" : content; //$NON-NLS-1$
		this.display = display;
	}

	private static String decode(Byte[] content) {
		byte[] b = new byte[content == null ? 0 : content.length];
		for (int i = 0; i < b.length; i++)
			b[i] = content[i].byteValue();
		return new String(b, StandardCharsets.UTF_8);
	}

	public String getBackingFileString() {
		return text;
	}

	public BashDisplay getDisplay() {
		return display;
	}

	/** The tokens, lexing the script first if that has not been done. */
	public TokenArray tokens() {
		if (tokens == null)
			tokenize();
		return tokens;
	}

	/** Splits the whole script into tokens. */
	public void tokenize() {
		tokens = new TokenArray();
		pos = 0;
		arithmetic.clear();
		conditionalDepth = 0;
		hereDocResume = -1;
		tokens.add(BashToken.SOFToken);
		while (pos < text.length())
			scan();
		tokens.add(BashToken.EOFToken);
	}

	private char at(int i) {
		return i < text.length() ? text.charAt(i) : '\0';
	}

	private void add(BashToken t) {
		tokens.add(t);
	}

	private void scan() {
		final int s = pos;
		final char c = text.charAt(pos);
		final char n = at(pos + 1);
		if (c == '\n') {
			pos++;
			add(BashToken.buildToken(BashToken.WS, s + 1, s + 1, true));
			if (hereDocResume >= 0) {
				pos = hereDocResume;
				hereDocResume = -1;
			}
		} else if (c == ' ' || c == '\t' || c == '\r' || c == '\f' || (c == '\\' && n == '\n')) {
			while (pos < text.length()) {
				char ch = text.charAt(pos);
				if (ch == ' ' || ch == '\t' || ch == '\r' || ch == '\f')
					pos++;
				else if (ch == '\\' && at(pos + 1) == '\n')
					pos += 2;
				else
					break;
			}
			add(BashToken.buildToken(BashToken.WS, s + 1, pos, false));
		} else if (c == '#') {
			while (pos < text.length() && text.charAt(pos) != '\n')
				pos++;
			add(BashToken.buildToken(BashToken.CM, s + 1, pos));
		} else if (c == '\'') {
			int close = text.indexOf('\'', pos + 1);
			pos = close < 0 ? text.length() : close + 1;
			add(BashToken.buildToken(close < 0 ? BashToken.SQErr : BashToken.SQ, s + 1, pos, text.substring(s, pos)));
		} else if (c == '"') {
			scanDoubleQuoted(s);
		} else if (c == '$') {
			scanVariable(s);
		} else if (c == ';') {
			if (n == ';') {
				pos += at(pos + 2) == '&' ? 3 : 2;
				add(BashToken.buildToken(BashToken.LE, s + 1, pos));
			} else if (n == '&') {
				pos += 2;
				add(BashToken.buildToken(BashToken.LE, s + 1, pos));
			} else {
				pos++;
				add(BashToken.buildToken(BashToken.SC, s + 1, s + 1));
			}
		} else if (c == '|') {
			pos += n == '|' ? 2 : 1;
			add(BashToken.buildToken(BashToken.PP, s + 1, pos));
		} else if (c == '(') {
			scanOpenParen(s, n);
		} else if (c == ')') {
			scanCloseParen(s, n);
		} else if (c == '[') {
			if (n == '[') {
				pos += 2;
				conditionalDepth++;
				add(BashToken.buildToken(BashToken.CS, s + 1, pos));
			} else {
				pos++;
				add(BashToken.buildToken(BashToken.PS, s + 1, s + 1));
			}
		} else if (c == ']') {
			if (n == ']' && conditionalDepth > 0) {
				pos += 2;
				conditionalDepth--;
				add(BashToken.buildToken(BashToken.CE, s + 1, pos));
			} else {
				pos++;
				add(BashToken.buildToken(BashToken.PE, s + 1, s + 1));
			}
		} else if (c == '{') {
			pos++;
			add(BashToken.buildToken(BashToken.GS, s + 1, s + 1));
		} else if (c == '}') {
			pos++;
			add(BashToken.buildToken(BashToken.GE, s + 1, s + 1));
		} else if (c == '=') {
			pos += n == '=' ? 2 : 1;
			add(BashToken.buildToken(n == '=' ? BashToken.EQ : BashToken.AG, s + 1, pos));
		} else if (c == '<' && n == '<' && at(pos + 2) != '<' && scanHereDoc(s)) {
			// here-document operator handled
		} else if (isWordChar(c) || c == '\\') {
			scanWord(s);
		} else {
			pos++;
			add(BashToken.buildToken(BashToken.JC, s + 1, c));
		}
	}

	private void scanDoubleQuoted(int s) {
		int i = s + 1;
		while (i < text.length() && text.charAt(i) != '"')
			i += text.charAt(i) == '\\' ? 2 : 1;
		boolean closed = i < text.length();
		pos = closed ? i + 1 : text.length();
		add(BashToken.buildToken(closed ? BashToken.DQ : BashToken.DQErr, s + 1, pos, text.substring(s, pos)));
	}

	/** "$name", "${...}", "$1", "$?" and so on; a "$" with no name (e.g. before "(") stands alone. */
	private void scanVariable(int s) {
		char n = at(s + 1);
		if (n == '{') {
			int close = text.indexOf('}', s + 2);
			if (close >= 0) {
				pos = close + 1;
				add(BashToken.buildToken(BashToken.V, s + 1, pos, text.substring(s + 2, close)));
				return;
			}
		} else if (isIdentifierStartChar(n)) {
			int i = s + 1;
			while (i < text.length() && (isIdentifierStartChar(text.charAt(i)) || isNumberStartChar(text.charAt(i))))
				i++;
			pos = i;
			add(BashToken.buildToken(BashToken.V, s + 1, pos, text.substring(s + 1, i)));
			return;
		} else if (isNumberStartChar(n) || "?#@*$!-_".indexOf(n) >= 0) { //$NON-NLS-1$
			pos = s + 2;
			add(BashToken.buildToken(BashToken.V, s + 1, pos, String.valueOf(n)));
			return;
		}
		pos = s + 1;
		add(BashToken.buildToken(BashToken.V, s + 1, s + 1));
	}

	private void scanOpenParen(int s, char n) {
		if (n == '(') {
			pos += 2;
			arithmetic.add(Integer.valueOf(0));
			add(BashToken.buildToken(BashToken.AS, s + 1, pos));
		} else if (n == ')' && arithmetic.isEmpty()) {
			pos += 2;
			add(BashToken.buildToken(BashToken.FP, s + 1, pos));
		} else {
			pos++;
			if (!arithmetic.isEmpty())
				bumpArithmetic(1);
			add(BashToken.buildToken(BashToken.SS, s + 1, s + 1));
		}
	}

	private void scanCloseParen(int s, char n) {
		if (!arithmetic.isEmpty()) {
			int inner = arithmetic.get(arithmetic.size() - 1).intValue();
			if (inner == 0 && n == ')') {
				pos += 2;
				arithmetic.remove(arithmetic.size() - 1);
				add(BashToken.buildToken(BashToken.AE, s + 1, pos));
				return;
			}
			if (inner > 0)
				bumpArithmetic(-1);
		}
		pos++;
		add(BashToken.buildToken(BashToken.SE, s + 1, s + 1));
	}

	private void bumpArithmetic(int by) {
		int last = arithmetic.size() - 1;
		arithmetic.set(last, Integer.valueOf(arithmetic.get(last).intValue() + by));
	}

	/**
	 * "<<word" or "<<-word": the token covers the operator and word and carries the body, the lines
	 * after the current one (or after an earlier here-document's body) up to the line holding only
	 * the word; lexing goes on after that line once the current line ends.
	 * @return false when no word follows (the "<" are then single characters)
	 */
	private boolean scanHereDoc(int s) {
		int i = s + 2;
		boolean strip = at(i) == '-';
		if (strip)
			i++;
		while (at(i) == ' ' || at(i) == '\t')
			i++;
		char quote = at(i);
		StringBuilder word = new StringBuilder();
		int j = i;
		if (quote == '\'' || quote == '"') {
			int close = text.indexOf(quote, i + 1);
			if (close < 0)
				return false;
			word.append(text, i + 1, close);
			j = close + 1;
		} else {
			while (j < text.length() && (isWordChar(text.charAt(j)) || text.charAt(j) == '\\')) {
				if (text.charAt(j) != '\\')
					word.append(text.charAt(j));
				j++;
			}
		}
		if (word.length() == 0)
			return false;
		pos = j;
		int line = hereDocResume;
		if (line < 0) {
			int eol = text.indexOf('\n', j);
			line = eol < 0 ? text.length() : eol + 1;
		}
		StringBuilder body = new StringBuilder();
		boolean found = false;
		while (line < text.length()) {
			int eol = text.indexOf('\n', line);
			int lineEnd = eol < 0 ? text.length() : eol;
			String content = text.substring(line, lineEnd);
			String check = content.endsWith("\r") ? content.substring(0, content.length() - 1) : content; //$NON-NLS-1$
			if (strip)
				check = check.replaceFirst("^\t+", ""); //$NON-NLS-1$ //$NON-NLS-2$
			line = eol < 0 ? text.length() : eol + 1;
			if (check.equals(word.toString())) {
				found = true;
				break;
			}
			body.append(content).append('\n');
		}
		hereDocResume = line;
		add(BashToken.buildToken(found ? BashToken.HD : BashToken.HDErr, new StringBuffer(word), new StringBuffer(body),
				s + 1, j, strip));
		return true;
	}

	private void scanWord(int s) {
		int i = s;
		boolean digits = true;
		while (i < text.length()) {
			char ch = text.charAt(i);
			if (ch == '\\' && i + 1 < text.length() && text.charAt(i + 1) != '\n') {
				digits = false;
				i += 2;
			} else if (isWordChar(ch) || (ch == '#' && i > s)) {
				digits &= isNumberStartChar(ch);
				i++;
			} else {
				break;
			}
		}
		if (i == s)
			i = s + 1;
		pos = i;
		add(BashToken.buildToken(digits ? BashToken.NM : BashToken.ID, s + 1, i, text.substring(s, i)));
	}

	private static boolean isWordChar(char c) {
		return isIdentifierStartChar(c) || isNumberStartChar(c) || WORD_PUNCTUATION.indexOf(c) >= 0;
	}

	// ----
	// Character classes and indentation, used by the editor
	// ----

	public static boolean isIdentifierStartChar(char c) {
		return Character.isLetter(c) || c == '_';
	}

	public static boolean isNumberStartChar(char c) {
		return c >= '0' && c <= '9';
	}

	/** The last character of a block-closing word: typing it may complete one. */
	public static boolean isOutdentableCharacter(char c) {
		for (String symbol : OUTDENT_SYMBOLS) {
			if (symbol.charAt(symbol.length() - 1) == c)
				return true;
		}
		return false;
	}

	/** Length of the block-closing word that {@code text} starts with (as a whole word), else 0. */
	public static int lengthOfOutdentableSymbol(String text) {
		if (text == null)
			return 0;
		for (String symbol : OUTDENT_SYMBOLS) {
			if (text.startsWith(symbol)) {
				int end = symbol.length();
				if (end == text.length() || !isIdentifierStartChar(symbol.charAt(0))
						|| !(isIdentifierStartChar(text.charAt(end)) || isNumberStartChar(text.charAt(end))))
					return end;
			}
		}
		return 0;
	}

	/** Whether the text, after its leading blanks, starts with a block-closing word. */
	public static boolean startsWithOutdentableSymbol(String text) {
		return text != null && lengthOfOutdentableSymbol(text.trim()) > 0;
	}

	/**
	 * Whether a line ends so that the next one is indented: after "then", "do", "else", "in", "{",
	 * "(" or a case pattern such as "start)".
	 */
	public static boolean endsWithIndentableSymbol(String line) {
		if (line == null)
			return false;
		String s = line.trim();
		int hash = s.indexOf(" #"); //$NON-NLS-1$
		if (hash >= 0)
			s = s.substring(0, hash).trim();
		for (String symbol : INDENT_SYMBOLS) {
			if (s.endsWith(symbol)) {
				int before = s.length() - symbol.length() - 1;
				if (!isIdentifierStartChar(symbol.charAt(0)) || before < 0 || !isWordChar(s.charAt(before)))
					return true;
			}
		}
		return s.endsWith(")") && s.indexOf('(') < 0 && !s.endsWith(";;"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Leading blanks (spaces and tabs) of the text. */
	public static String lineIndent(String line) {
		if (line == null)
			return ""; //$NON-NLS-1$
		int i = 0;
		while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t'))
			i++;
		return line.substring(0, i);
	}

	/** Removes one indent step from the front of the text: a tab, or up to a tab width of spaces. */
	public static String outdent(BashDisplay display, String text) {
		if (text == null || text.length() == 0)
			return text;
		if (text.charAt(0) == '\t')
			return text.substring(1);
		int width = display == null ? 4 : Math.max(1, display.tabSize());
		int i = 0;
		while (i < width && i < text.length() && text.charAt(i) == ' ')
			i++;
		return text.substring(i);
	}

	/**
	 * Removes as many leading blanks from the text as {@code amount} starts with (never more than
	 * the text has).
	 */
	public static String outdent(BashDisplay display, String text, String amount) {
		if (text == null)
			return text;
		int strip = Math.min(lineIndent(amount).length(), lineIndent(text).length());
		return text.substring(strip);
	}

	/**
	 * The identifier that ends at {@code offset} (the word being typed); empty when the character
	 * before the offset is not part of one.
	 */
	public static TokenPosition findPreviousIdentifier(String text, int offset) {
		int end = Math.min(Math.max(offset, 0), text.length());
		int start = end;
		while (start > 0 && (isIdentifierStartChar(text.charAt(start - 1)) || isNumberStartChar(text.charAt(start - 1))))
			start--;
		return new TokenPosition(text, start, end);
	}
}
