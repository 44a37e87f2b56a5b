/*
 * Runs the parser on one statement under a chosen database domain and checks either the one-line
 * rendering of what it took or the major error and text of what it refused.
 */
package com.ibm.etools.sqlparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The SQL parser's rules: what it takes, and the major error and text of what it refuses.
 */
public class DOBSQLParserTest {

	/**
	 * The text goes in, the parser keeps the statements it takes, and the first is rendered; a
	 * refused statement ends the call with SqlParserException.
	 */
	private static String parse(int domain, String sql) throws SqlParserException {
		DOBSQLParser parser = new DOBSQLParser();
		parser.setDBDomain(domain);
		parser.runString(sql);
		parser.loadValidSQLCommands();
		return ((DobSQLCommand) parser.listAllSQLCommands().get(0)).getRenderString();
	}

	private static SqlParserException refused(int domain, String sql) {
		try {
			parse(domain, sql);
		} catch (SqlParserException e) {
			return e;
		}
		// fail throws, so the null return is never reached and only satisfies the compiler.
		fail("taken: " + sql);
		return null;
	}

	@Test
	public void takesKnownStatements() throws Exception {
		// The rendering spaces before '(' but not after it, so varchar(10) comes back as varchar
		// (10), and the newline becomes one space.
		assertEquals("create table t (a integer not null, b varchar (10), primary key (a))",
			parse(DOBSQLParser.DB2, "create table t (a integer not null,\n b varchar(10), primary key (a));"));
		assertEquals("UPDATE staff SET salary = salary * 1.1 WHERE id = 10", parse(DOBSQLParser.DB2, "UPDATE staff SET salary = salary * 1.1 WHERE id = 10"));
		assertEquals("GRANT SELECT ON staff TO PUBLIC", parse(DOBSQLParser.DB2, "GRANT SELECT ON staff TO PUBLIC;"));
	}

	@Test
	public void refusesWithMajorErrorAndText() {
		SqlParserException e = refused(DOBSQLParser.DB2, "SELECT FROM staff;");
		assertEquals(SqlParserException.SYNTAX_ERROR, e.majorError());
		assertEquals("Expected a select list item after \"SELECT\" but found \"FROM\".", e.optionalParserText());

		// The doubled quote stays inside the string constant, so the string never closes and the
		// error is lexical.
		e = refused(DOBSQLParser.DB2, "INSERT INTO staff VALUES ('it''s);");
		assertEquals(SqlParserException.LEXICAL_ERROR, e.majorError());

		e = refused(DOBSQLParser.DB2, "CREATE TABLE t (a INTEGER, b);");
		assertEquals("Expected a data type for column \"b\".", e.optionalParserText());

		assertEquals(SqlParserException.SYNTAX_ERROR, refused(DOBSQLParser.DB2, "DELETE FROM staff WHERE (id = 1;").majorError());
		// GRANT SELECT is taken above, so the GRANT form decides between taken and
		// UNKNOWN_STATEMENT.
		assertEquals(SqlParserException.UNKNOWN_STATEMENT, refused(DOBSQLParser.DB2, "GRANT DBADM TO joe;").majorError());
		assertEquals(SqlParserException.UNKNOWN_STATEMENT, refused(DOBSQLParser.DB2, "CREATE PROCEDURE p() BEGIN END;").majorError());
	}

	@Test
	public void domainDecidesDeleteWithoutFromAndBrackets() throws Exception {
		assertEquals(SqlParserException.SYNTAX_ERROR, refused(DOBSQLParser.DB2, "DELETE staff WHERE id = 1;").majorError());
		assertEquals("DELETE staff WHERE id = 1", parse(DOBSQLParser.ORACLE, "DELETE staff WHERE id = 1;"));
		assertEquals("SELECT [first name] FROM staff", parse(DOBSQLParser.SQLSERVER, "SELECT [first name] FROM staff;"));
	}
}
