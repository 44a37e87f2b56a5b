package com.ibm.etools.mft.esql.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.etools.mft.esql.migration.parser.SqlMigrationParser;

/**
 * Migrates version 2 node ESQL into modules, with the parse tables the plug-in loads at start.
 */
public class EsqlMigrationProcessorTest {

	@BeforeClass
	public static void loadTables() throws IOException {
		InputStream in = EsqlMigrationProcessorTest.class.getResourceAsStream("/SqlMigrationParser.tables");
		try {
			SqlMigrationParser.initParserTables(new DataInputStream(in));
		} finally {
			in.close();
		}
	}

	/** Statements go into main(), routines after it; a flow name with a space is quoted. */
	@Test
	public void computeNodeEsqlBecomesAModule() {
		String source = "SET OutputRoot = InputRoot;\n"
				+ "CREATE FUNCTION twice(IN x INTEGER) RETURNS INTEGER BEGIN RETURN x * 2; END;";
		EsqlMigrationProcessor processor = new EsqlMigrationProcessor(source);
		String migrated = processor.migrate("Order Flow", "Compute1", "ComputeESQL");
		assertEquals("CREATE COMPUTE MODULE \"Order Flow_Compute1\"\n"
				+ "CREATE FUNCTION main() RETURNS BOOLEAN BEGIN\n"
				+ "SET OutputRoot = InputRoot;\n\n"
				+ "RETURN true;\n"
				+ "END;\n"
				+ "CREATE FUNCTION twice(IN x INTEGER) RETURNS INTEGER BEGIN RETURN x * 2; END;\n"
				+ "END MODULE;\n", migrated);
		assertFalse(processor.hasReturn());
	}

	/** A body that returns by itself gets no second RETURN. */
	@Test
	public void ownReturnIsKept() {
		EsqlMigrationProcessor processor = new EsqlMigrationProcessor("SET OutputRoot = InputRoot;\nRETURN FALSE;");
		String migrated = processor.migrate("Flow", "Db", "DatabaseESQL");
		assertTrue(migrated, migrated.startsWith("CREATE DATABASE MODULE Flow_Db\n"));
		assertTrue(processor.hasReturn());
		assertFalse(migrated, migrated.contains("RETURN true;"));
	}

	/** A filter node's ESQL is a bare expression: it becomes the value main() returns. */
	@Test
	public void filterExpressionIsReturned() {
		String migrated = new EsqlMigrationProcessor("Body.Order.Qty > 10").migrate("F", "Filter", "FilterESQL");
		assertEquals("CREATE FILTER MODULE F_Filter\n"
				+ "CREATE FUNCTION main() RETURNS BOOLEAN BEGIN\n"
				+ "RETURN \nBody.Order.Qty > 10\n;\n"
				+ "END;\n\nEND MODULE;\n", migrated);
	}

	/** A tables file made for another grammar is refused whole. */
	@Test
	public void tablesOfAnotherGrammarAreRefused() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(3);
		out.writeShort(1);
		out.writeShort(2);
		out.writeShort(3);
		out.close();
		try {
			SqlMigrationParser.initParserTables(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			fail("tables of the wrong size were taken");
		} catch (IOException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("expects 624"));
		}
		// the loaded tables still parse
		assertTrue(new EsqlMigrationProcessor("RETURN TRUE;").migrate("a", "b", "ComputeESQL").indexOf("RETURN true;") < 0);
	}
}
