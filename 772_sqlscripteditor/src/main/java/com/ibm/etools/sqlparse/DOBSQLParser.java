package com.ibm.etools.sqlparse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SQL statement parser of the relational tools. {@link #runString(String)} splits a text into
 * tokens; {@link #loadValidSQLCommands()} checks the statements they form and keeps the valid ones,
 * or throws a {@link SqlParserException}: major error 0 for a statement kind it does not know
 * (SET, CONNECT, CREATE PROCEDURE, ...), else a lexical or syntax error with a text saying where.
 * It knows SELECT, INSERT, UPDATE, DELETE, CREATE TABLE/VIEW/INDEX/SCHEMA, DROP, ALTER TABLE,
 * GRANT, REVOKE, COMMIT and ROLLBACK. The domain (database) decides which quotes delimit
 * identifiers (always "..."; [...] for SQL Server and Sybase, `...` for MySQL) and whether DELETE
 * may leave out FROM (Oracle, SQL Server).
 */
public class DOBSQLParser {

	public static final int SQL92 = 0;
	public static final int DB2 = 1;
	public static final int ORACLE = 2;
	public static final int SQLSERVER = 3;
	public static final int INFORMIX = 4;
	public static final int MYSQL = 5;

	private static final Set RESERVED = new HashSet(Arrays.asList(new String[] {"SELECT", "FROM", "WHERE", "GROUP", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"HAVING", "ORDER", "BY", "INSERT", "INTO", "VALUES", "UPDATE", "SET", "DELETE", "CREATE", "DROP", "ALTER", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			"TABLE", "VIEW", "INDEX", "ON", "AS", "AND", "OR", "NOT", "NULL", "UNION", "JOIN", "GRANT", "REVOKE", "TO", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$
			"WITH"})); //$NON-NLS-1$

	/** Tokens after which a statement cannot end. */
	private static final Set CONTINUED = new HashSet(Arrays.asList(new String[] {"WHERE", "AND", "OR", "NOT", "BY", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"HAVING", "ON", "FROM", "JOIN", "SET", "VALUES", "AS", "IN", "LIKE", "BETWEEN", "UNION", "INTO", ",", "=", "<", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
			">", "<=", ">=", "<>", "!=", "+", "-", "/", "||", "(", "."})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$

	private int fDomain = SQL92;
	private DOBSQLTokenList fTokens = new DOBSQLTokenList();
	private SqlParserException fLexicalError;
	private List fCommands = new ArrayList();

	/** Position in the statement being checked and its tokens (without the ';'). */
	private List fStatement;
	private int fPos;

	public void setDBDomain(int domain) {
		fDomain = domain;
	}

	public int getDBDomain() {
		return fDomain;
	}

	/** Splits the text into tokens; a lexical error is kept for loadValidSQLCommands. */
	public void runString(String text) {
		fTokens = new DOBSQLTokenList();
		fCommands = new ArrayList();
		fLexicalError = null;
		int i = 0;
		int n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (text.startsWith("--", i)) { //$NON-NLS-1$
				int eol = text.indexOf('\n', i);
				i = (eol < 0) ? n : eol + 1;
			} else if (text.startsWith("/*", i)) { //$NON-NLS-1$
				int end = text.indexOf("*/", i + 2); //$NON-NLS-1$
				if (end < 0) {
					fLexicalError = new SqlParserException(SqlParserException.LEXICAL_ERROR, "Unterminated comment at offset " + i + "."); //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
				i = end + 2;
			} else if (c == '\'') {
				i = quoted(text, i, '\'', DOBSQLToken.STRING, "string constant"); //$NON-NLS-1$
			} else if (c == '"') {
				i = quoted(text, i, '"', DOBSQLToken.DELIMITED_IDENTIFIER, "delimited identifier"); //$NON-NLS-1$
			} else if (c == '[' && fDomain == SQLSERVER) {
				i = quoted(text, i, ']', DOBSQLToken.DELIMITED_IDENTIFIER, "delimited identifier"); //$NON-NLS-1$
			} else if (c == '`' && fDomain == MYSQL) {
				i = quoted(text, i, '`', DOBSQLToken.DELIMITED_IDENTIFIER, "delimited identifier"); //$NON-NLS-1$
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1)))) {
				int start = i;
				while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.'
						|| ((text.charAt(i) == '+' || text.charAt(i) == '-') && (text.charAt(i - 1) == 'E' || text.charAt(i - 1) == 'e'))))
					i++;
				fTokens.add(new DOBSQLToken(DOBSQLToken.NUMBER, text.substring(start, i), start));
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$') {
				int start = i;
				while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || "_@#$".indexOf(text.charAt(i)) >= 0)) //$NON-NLS-1$
					i++;
				fTokens.add(new DOBSQLToken(DOBSQLToken.WORD, text.substring(start, i), start));
			} else {
				String two = (i + 1 < n) ? text.substring(i, i + 2) : ""; //$NON-NLS-1$
				if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!=") || two.equals("||")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					fTokens.add(new DOBSQLToken(DOBSQLToken.SYMBOL, two, i));
					i += 2;
				} else {
					fTokens.add(new DOBSQLToken(DOBSQLToken.SYMBOL, String.valueOf(c), i));
					i++;
				}
			}
			if (fLexicalError != null)
				return;
		}
	}

	private int quoted(String text, int start, char close, int kind, String what) {
		int i = start + 1;
		while (i < text.length()) {
			if (text.charAt(i) == close) {
				if (i + 1 < text.length() && text.charAt(i + 1) == close && close != ']') {
					i += 2; // doubled quote
					continue;
				}
				fTokens.add(new DOBSQLToken(kind, text.substring(start, i + 1), start));
				return i + 1;
			}
			i++;
		}
		fLexicalError = new SqlParserException(SqlParserException.LEXICAL_ERROR, "Unterminated " + what + " at offset " + start + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return text.length();
	}

	public DOBSQLTokenList tokenList() {
		return fTokens;
	}

	/**
	 * Checks each statement (the tokens up to a ';' outside parentheses) and keeps it as a command.
	 * 
	 * @throws SqlParserException at the first statement that is not valid SQL
	 */
	public void loadValidSQLCommands() throws SqlParserException {
		if (fLexicalError != null)
			throw fLexicalError;
		fCommands = new ArrayList();
		List all = fTokens.asList();
		int start = 0;
		int depth = 0;
		for (int i = 0; i <= all.size(); i++) {
			DOBSQLToken t = (i < all.size()) ? (DOBSQLToken) all.get(i) : null;
			if (t != null && t.is("(")) //$NON-NLS-1$
				depth++;
			else if (t != null && t.is(")")) //$NON-NLS-1$
				depth--;
			if (t == null || (t.is(";") && depth <= 0)) { //$NON-NLS-1$
				if (i > start) {
					List statement = new ArrayList(all.subList(start, i));
					String kind = check(statement);
					fCommands.add(new DobSQLCommand(kind, new ArrayList(all.subList(start, Math.min(i + 1, all.size())))));
				}
				start = i + 1;
				depth = 0;
			}
		}
		if (fCommands.isEmpty())
			throw new SqlParserException(SqlParserException.UNKNOWN_STATEMENT, "No SQL statement."); //$NON-NLS-1$
	}

	public List listAllSQLCommands() {
		return fCommands;
	}

	public void purgeTree() {
		fStatement = null;
	}

	public void purgeTokens() {
		fTokens = new DOBSQLTokenList();
	}

	// ---------------------------------------------------------------- statements

	private String check(List statement) throws SqlParserException {
		fStatement = statement;
		fPos = 0;
		int depth = 0;
		for (int i = 0; i < statement.size(); i++) {
			DOBSQLToken t = (DOBSQLToken) statement.get(i);
			if (t.is("(")) //$NON-NLS-1$
				depth++;
			else if (t.is(")") && --depth < 0) //$NON-NLS-1$
				throw syntax("Unmatched \")\" after " + before(i) + "."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (depth > 0)
			throw syntax("Missing \")\": " + depth + " parenthesis not closed at the end of \"" + before(statement.size()) + "\"."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		DOBSQLToken last = (DOBSQLToken) statement.get(statement.size() - 1);
		if (CONTINUED.contains(last.value().toUpperCase()))
			throw syntax("The statement ends after \"" + last.value() + "\": something must follow it."); //$NON-NLS-1$ //$NON-NLS-2$

		String kind;
		DOBSQLToken first = peek();
		if (first.is("SELECT")) { //$NON-NLS-1$
			kind = "SELECT"; //$NON-NLS-1$
			select();
		} else if (first.is("INSERT")) { //$NON-NLS-1$
			kind = "INSERT"; //$NON-NLS-1$
			insert();
		} else if (first.is("UPDATE")) { //$NON-NLS-1$
			kind = "UPDATE"; //$NON-NLS-1$
			update();
		} else if (first.is("DELETE")) { //$NON-NLS-1$
			kind = "DELETE"; //$NON-NLS-1$
			delete();
		} else if (first.is("CREATE")) { //$NON-NLS-1$
			kind = create();
		} else if (first.is("DROP")) { //$NON-NLS-1$
			kind = "DROP"; //$NON-NLS-1$
			drop();
		} else if (first.is("ALTER")) { //$NON-NLS-1$
			kind = "ALTER TABLE"; //$NON-NLS-1$
			next();
			if (!accept("TABLE")) //$NON-NLS-1$
				throw unknown();
			name("table name"); //$NON-NLS-1$
			if (atEnd())
				throw syntax("Expected an alteration after \"" + before(fPos) + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
			fPos = fStatement.size();
		} else if (first.is("GRANT") || first.is("REVOKE")) { //$NON-NLS-1$ //$NON-NLS-2$
			kind = first.value().toUpperCase();
			privileges(first.is("GRANT") ? "TO" : "FROM"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else if (first.is("COMMIT") || first.is("ROLLBACK")) { //$NON-NLS-1$ //$NON-NLS-2$
			kind = first.value().toUpperCase();
			next();
			accept("WORK"); //$NON-NLS-1$
			if (first.is("ROLLBACK") && accept("TO")) { //$NON-NLS-1$ //$NON-NLS-2$
				expect("SAVEPOINT"); //$NON-NLS-1$
				if (!atEnd())
					name("savepoint name"); //$NON-NLS-1$
			}
		} else {
			throw unknown();
		}
		if (!atEnd())
			throw syntax("Unexpected \"" + peek().value() + "\" after \"" + before(fPos) + "\"."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return kind;
	}

	/** SELECT [DISTINCT|ALL] items FROM table references [clauses]; stops at a ')' closing a subquery. */
	private void select() throws SqlParserException {
		expect("SELECT"); //$NON-NLS-1$
		if (!accept("DISTINCT")) //$NON-NLS-1$
			accept("ALL"); //$NON-NLS-1$
		list("select list item", new String[] {"FROM", "INTO"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (accept("INTO")) //$NON-NLS-1$
			list("host variable", new String[] {"FROM"}); //$NON-NLS-1$ //$NON-NLS-2$
		expect("FROM"); //$NON-NLS-1$
		do {
			if (peek() != null && peek().is("(")) { //$NON-NLS-1$
				next();
				select();
				expect(")"); //$NON-NLS-1$
			} else {
				name("table name"); //$NON-NLS-1$
			}
			skipToDepthZero(new String[] {",", "WHERE", "GROUP", "HAVING", "ORDER"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		} while (accept(","));  //$NON-NLS-1$
		// the clauses after the tables (their lists have commas too), up to a ')' closing a subquery
		skipToDepthZero(new String[0]);
	}

	private void insert() throws SqlParserException {
		expect("INSERT"); //$NON-NLS-1$
		expect("INTO"); //$NON-NLS-1$
		name("table name"); //$NON-NLS-1$
		int columns = -1;
		if (accept("(")) { //$NON-NLS-1$
			columns = list("column name", new String[] {")"}); //$NON-NLS-1$ //$NON-NLS-2$
			expect(")"); //$NON-NLS-1$
		}
		if (peek() != null && peek().is("SELECT")) { //$NON-NLS-1$
			select();
			return;
		}
		expect("VALUES"); //$NON-NLS-1$
		do {
			if (accept("(")) { //$NON-NLS-1$
				int values = list("value", new String[] {")"}); //$NON-NLS-1$ //$NON-NLS-2$
				expect(")"); //$NON-NLS-1$
				if (columns >= 0 && values != columns)
					throw syntax("The number of values (" + values + ") does not match the number of columns (" + columns + ")."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} else {
				skipToDepthZero(new String[] {","}); //$NON-NLS-1$
			}
		} while (accept(",")); //$NON-NLS-1$
	}

	private void update() throws SqlParserException {
		expect("UPDATE"); //$NON-NLS-1$
		name("table name"); //$NON-NLS-1$
		alias();
		expect("SET"); //$NON-NLS-1$
		do {
			if (accept("(")) { //$NON-NLS-1$
				list("column name", new String[] {")"}); //$NON-NLS-1$ //$NON-NLS-2$
				expect(")"); //$NON-NLS-1$
			} else {
				name("column name"); //$NON-NLS-1$
			}
			expect("="); //$NON-NLS-1$
			if (skipToDepthZero(new String[] {",", "WHERE"}) == 0) //$NON-NLS-1$ //$NON-NLS-2$
				throw syntax("Expected a value after \"" + before(fPos) + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
		} while (accept(",")); //$NON-NLS-1$
		where();
	}

	private void delete() throws SqlParserException {
		expect("DELETE"); //$NON-NLS-1$
		if (fDomain == ORACLE || fDomain == SQLSERVER)
			accept("FROM"); //$NON-NLS-1$
		else
			expect("FROM"); //$NON-NLS-1$
		name("table name"); //$NON-NLS-1$
		alias();
		where();
	}

	private String create() throws SqlParserException {
		expect("CREATE"); //$NON-NLS-1$
		if (accept("OR")) //$NON-NLS-1$
			expect("REPLACE"); //$NON-NLS-1$
		boolean unique = accept("UNIQUE"); //$NON-NLS-1$
		if (unique || accept("INDEX")) { //$NON-NLS-1$
			if (unique)
				expect("INDEX"); //$NON-NLS-1$
			name("index name"); //$NON-NLS-1$
			expect("ON"); //$NON-NLS-1$
			name("table name"); //$NON-NLS-1$
			expect("("); //$NON-NLS-1$
			list("column name", new String[] {")"}); //$NON-NLS-1$ //$NON-NLS-2$
			expect(")"); //$NON-NLS-1$
			fPos = fStatement.size();
			return "CREATE INDEX"; //$NON-NLS-1$
		}
		if (accept("TABLE")) { //$NON-NLS-1$
			name("table name"); //$NON-NLS-1$
			expect("("); //$NON-NLS-1$
			do {
				DOBSQLToken t = peek();
				if (t == null || t.is(")") || t.is(",")) //$NON-NLS-1$ //$NON-NLS-2$
					throw syntax("Expected a column definition after \"" + before(fPos) + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
				boolean constraint = t.is("CONSTRAINT") || t.is("PRIMARY") || t.is("FOREIGN") || t.is("UNIQUE") || t.is("CHECK"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				if (!constraint) {
					name("column name"); //$NON-NLS-1$
					DOBSQLToken type = peek();
					if (type == null || type.kind() != DOBSQLToken.WORD)
						throw syntax("Expected a data type for column \"" + t.value() + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				skipToDepthZero(new String[] {",", ")"}); //$NON-NLS-1$ //$NON-NLS-2$
			} while (accept(",")); //$NON-NLS-1$
			expect(")"); //$NON-NLS-1$
			fPos = fStatement.size();
			return "CREATE TABLE"; //$NON-NLS-1$
		}
		if (accept("VIEW")) { //$NON-NLS-1$
			name("view name"); //$NON-NLS-1$
			if (accept("(")) { //$NON-NLS-1$
				list("column name", new String[] {")"}); //$NON-NLS-1$ //$NON-NLS-2$
				expect(")"); //$NON-NLS-1$
			}
			expect("AS"); //$NON-NLS-1$
			select();
			if (accept("WITH")) //$NON-NLS-1$
				fPos = fStatement.size();
			return "CREATE VIEW"; //$NON-NLS-1$
		}
		if (accept("SCHEMA")) { //$NON-NLS-1$
			if (!accept("AUTHORIZATION")) //$NON-NLS-1$
				name("schema name"); //$NON-NLS-1$
			fPos = fStatement.size();
			return "CREATE SCHEMA"; //$NON-NLS-1$
		}
		throw unknown();
	}

	private void drop() throws SqlParserException {
		expect("DROP"); //$NON-NLS-1$
		String[] kinds = {"TABLE", "VIEW", "INDEX", "SCHEMA", "ALIAS", "SYNONYM", "SEQUENCE", "PROCEDURE", "FUNCTION", "TRIGGER"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
		for (int i = 0; i < kinds.length; i++) {
			if (accept(kinds[i])) {
				name(kinds[i].toLowerCase() + " name"); //$NON-NLS-1$
				if (!accept("RESTRICT")) //$NON-NLS-1$
					accept("CASCADE"); //$NON-NLS-1$
				return;
			}
		}
		throw syntax("Expected TABLE, VIEW, INDEX, SCHEMA, ... after DROP but found " + found() + "."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** GRANT/REVOKE privileges ON [TABLE] names TO/FROM grantees; without ON it is an authority the parser does not know. */
	private void privileges(String direction) throws SqlParserException {
		next();
		boolean on = false;
		for (int i = fPos; i < fStatement.size(); i++)
			on |= ((DOBSQLToken) fStatement.get(i)).is("ON"); //$NON-NLS-1$
		if (!on)
			throw unknown();
		list("privilege", new String[] {"ON"}); //$NON-NLS-1$ //$NON-NLS-2$
		expect("ON"); //$NON-NLS-1$
		accept("TABLE"); //$NON-NLS-1$
		do {
			name("object name"); //$NON-NLS-1$
		} while (accept(",")); //$NON-NLS-1$
		expect(direction);
		list("user", new String[0]); //$NON-NLS-1$
	}

	// ---------------------------------------------------------------- pieces

	private void where() throws SqlParserException {
		if (accept("WHERE") && skipToDepthZero(new String[0]) == 0) //$NON-NLS-1$
			throw syntax("Expected a search condition after WHERE."); //$NON-NLS-1$
	}

	private void alias() {
		DOBSQLToken t = peek();
		if (t != null && t.is("AS")) { //$NON-NLS-1$
			next();
			next();
		} else if (t != null && t.kind() == DOBSQLToken.WORD && !RESERVED.contains(t.value().toUpperCase())) {
			next();
		}
	}

	/**
	 * A comma list of non-empty items at parenthesis depth 0, up to one of the stop words or the end.
	 * 
	 * @return the number of items
	 */
	private int list(String what, String[] stops) throws SqlParserException {
		int count = 0;
		do {
			if (skipToDepthZero(concat(stops, ",")) == 0) //$NON-NLS-1$
				throw syntax("Expected a " + what + " after \"" + before(fPos) + "\" but found " + found() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			count++;
		} while (accept(",")); //$NON-NLS-1$
		return count;
	}

	/** Skips tokens up to one of the stop words at depth 0 (or a ')' closing the current depth); returns how many. */
	private int skipToDepthZero(String[] stops) {
		int depth = 0;
		int start = fPos;
		while (fPos < fStatement.size()) {
			DOBSQLToken t = peek();
			if (depth == 0) {
				if (t.is(")")) //$NON-NLS-1$
					break;
				boolean stop = false;
				for (int i = 0; i < stops.length; i++)
					stop |= t.is(stops[i]);
				if (stop)
					break;
			}
			if (t.is("(")) //$NON-NLS-1$
				depth++;
			else if (t.is(")")) //$NON-NLS-1$
				depth--;
			fPos++;
		}
		return fPos - start;
	}

	/** A (possibly qualified) name: words that are not reserved, or delimited identifiers, joined by '.'. */
	private void name(String what) throws SqlParserException {
		do {
			DOBSQLToken t = peek();
			boolean ok = t != null && (t.kind() == DOBSQLToken.DELIMITED_IDENTIFIER
					|| (t.kind() == DOBSQLToken.WORD && !RESERVED.contains(t.value().toUpperCase())));
			if (!ok)
				throw syntax("Expected a " + what + " after \"" + before(fPos) + "\" but found " + found() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			next();
		} while (accept(".")); //$NON-NLS-1$
	}

	private void expect(String word) throws SqlParserException {
		if (!accept(word))
			throw syntax("Expected \"" + word + "\" after \"" + before(fPos) + "\" but found " + found() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private boolean accept(String word) {
		DOBSQLToken t = peek();
		if (t != null && t.is(word)) {
			fPos++;
			return true;
		}
		return false;
	}

	private DOBSQLToken peek() {
		return (fPos < fStatement.size()) ? (DOBSQLToken) fStatement.get(fPos) : null;
	}

	private void next() {
		fPos++;
	}

	private boolean atEnd() {
		return fPos >= fStatement.size();
	}

	private String found() {
		return atEnd() ? "the end of the statement" : "\"" + peek().value() + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The statement's text up to (not including) token i, on one line. */
	private String before(int i) {
		return new DobSQLCommand(null, fStatement.subList(0, Math.min(i, fStatement.size()))).getRenderString();
	}

	private SqlParserException syntax(String text) {
		return new SqlParserException(SqlParserException.SYNTAX_ERROR, text);
	}

	private SqlParserException unknown() {
		return new SqlParserException(SqlParserException.UNKNOWN_STATEMENT, "Statement not known to the parser: " + before(Math.min(3, fStatement.size())) + " ..."); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String[] concat(String[] a, String b) {
		String[] r = new String[a.length + 1];
		System.arraycopy(a, 0, r, 0, a.length);
		r[a.length] = b;
		return r;
	}
}
