/*
 * Parses ESQL modules with SqlParser and DefaultSyntaxNodeFactory, then checks the resulting
 * resource and the errors it reports, and also drives the static Scopes stack directly. The parser
 * tables are shared static state, so they are loaded once in @BeforeClass before any test builds a
 * parser.
 */
package com.ibm.etools.mft.esql.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.mft.esql.builder.ParseProblem;

/** The ESQL parser on this package's node factory, and the scope stack the nodes resolve names with. */
public class EsqlParserScopesTest {

	/**
	 * A compute module and a filter module, each with a Main function, so the resource can sort
	 * module names by kind.
	 */
	private static final String MODULES = "CREATE COMPUTE MODULE M1\n CREATE FUNCTION Main() RETURNS BOOLEAN\n BEGIN\n"
			+ "  DECLARE x INTEGER 1;\n  SET OutputRoot = InputRoot;\n  RETURN TRUE;\n END;\nEND MODULE;\n"
			+ "CREATE FILTER MODULE F1\n CREATE FUNCTION Main() RETURNS BOOLEAN\n BEGIN\n  RETURN FALSE;\n END;\nEND MODULE;\n";

	@BeforeClass
	public static void loadTables() throws Exception {
		DataInputStream in = new DataInputStream(new BufferedInputStream(
				EsqlParserScopesTest.class.getResourceAsStream("/SqlMigrationParser.tables")));
		try {
			// The stream comes from the classpath root and is closed in finally even when loading
			// fails.
			SqlParser.initParserTables(in);
		} finally {
			in.close();
		}
	}

	private static SqlParser parser(String esql) {
		SqlParser parser = new SqlParser();
		parser.setParseString(esql, new DefaultSyntaxNodeFactory());
		return parser;
	}

	@Test
	public void parsesModulesIntoAResource() {
		SqlParser parser = parser(MODULES);
		ESQLResource resource = (ESQLResource) parser.parse();
		assertTrue(parser.getSqlErrors().isEmpty());
		assertTrue(resource.getComputeModuleNamesWithMain().contains("M1"));
		assertTrue(resource.getFilterModuleNamesWithMain().contains("F1"));
		assertFalse(resource.getComputeModuleNamesWithMain().contains("F1"));
	}

	@Test
	public void reportsASyntaxErrorWhereItIs() {
		// Dropping the right side of the assignment leaves exactly one syntax error inside the
		// compute module.
		String esql = MODULES.replace("SET OutputRoot = InputRoot;", "SET OutputRoot = ;");
		SqlParser parser = parser(esql);
		parser.parse();
		Vector problems = parser.getSqlErrors();
		assertEquals(1, problems.size());
		ParseProblem problem = (ParseProblem) problems.get(0);
		assertEquals(0, problem.getErrorCode());
		int at = problem.getStartPosition();
		// The error must start after the broken SET begins and no later than just past "= ;".
		assertTrue(at > esql.indexOf("SET OutputRoot") && at <= esql.indexOf("= ;") + 3);
	}

	@Test
	public void innerScopesHideOuterNamesAndKeepLabels() {
		// Scopes is static, so the stack is cleared first so that nothing left by another test
		// affects the lookups.
		Scopes.clearScopeStack();
		Identifier outer = new Identifier(null, "total", 0, 5);
		Identifier inner = new Identifier(null, "total", 10, 15);
		Scopes.pushScope(new BlockSymbolTable());
		Scopes.add(outer);
		Scopes.add(LabelID.getLabel(null, new Identifier(null, "L1", 6, 8)));
		Scopes.pushScope(new BlockSymbolTable());
		Scopes.add(inner);
		// Lookup starts at the innermost scope, so the inner "total" hides the outer one.
		assertSame(inner, Scopes.getNodeByIdentifier("total"));
		assertTrue(Scopes.labelExists("L1"));
		Scopes.popScope();
		assertSame(outer, Scopes.getNodeByIdentifier("total"));
		Scopes.popScope();
		// The label was added to the outer scope, so it is gone once that scope is popped.
		assertFalse(Scopes.labelExists("L1"));
	}
}
