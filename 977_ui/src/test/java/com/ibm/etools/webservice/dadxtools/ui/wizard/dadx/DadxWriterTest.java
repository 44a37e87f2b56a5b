/*
 * Builds DB2 procedure models from anonymous subclasses of the RDB model types, each overriding
 * only a few getters with fixed values. Each test passes them through DadxWriter's constructor
 * into a file in a temporary folder, reads that file back as UTF-8 and compares its text exactly.
 * The first test goes from procedure to DadxOperation to written file. The second writes a file
 * with no operations.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.PredefinedDataType;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.ParameterMode;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;
import org.eclipse.wst.rdb.internal.models.sql.tables.Column;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.db.models.db2.DB2Procedure;

/**
 * The DADX written for a DB2 stored procedure: a call of the procedure with its schema and a host
 * variable per parameter, each parameter's XML Schema type from its SQL type and its kind from its
 * mode, and each result set named resultSetN with its metadata (columns, types, nullability) before
 * the operations. A DQS DADX holds only the DQS element.
 */
public class DadxWriterTest {

	/**
	 * JUnit gives each test a new directory and deletes it afterwards, so the two tests' output
	 * files never collide.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesTheCallOfAStoredProcedure() throws Exception {
		// One column is not nullable and one is, so the expected metadata must show both
		// nullable="false" and nullable="true".
		RoutineResultTable orders = table("ORDERS", column("ORDERNO", "INTEGER", false), column("SHIPPED", "DATE", true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// There is one parameter per mode (IN, OUT, INOUT), so each of the three kinds in, out and
		// in/out is checked once.
		DB2Procedure procedure = procedure("SHOP", "ORDERS_OF", Arrays.asList( //$NON-NLS-1$ //$NON-NLS-2$
				parameter("CUSTNO", "INTEGER", ParameterMode.IN_LITERAL), //$NON-NLS-1$ //$NON-NLS-2$
				parameter("TOTAL", "DECIMAL", ParameterMode.OUT_LITERAL), //$NON-NLS-1$ //$NON-NLS-2$
				parameter("NOTE", "VARCHAR", ParameterMode.INOUT_LITERAL)), //$NON-NLS-1$ //$NON-NLS-2$
				new ArrayList<Object>(Arrays.asList(orders)));
		DadxOperation operation = new DadxOperation(procedure);
		operation.setDescription("Orders of a customer"); //$NON-NLS-1$
		Vector<DadxOperation> operations = new Vector<DadxOperation>();
		operations.add(operation);
		File out = folder.newFile("orders.dadx"); //$NON-NLS-1$

		// The constructor alone writes the file, so the file can be read straight after it with no
		// further call.
		new DadxWriter(operations, "Shop", out.getPath()); //$NON-NLS-1$

		String dadx = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		// Only the text from the first result_set_metadata element to the end is compared, so the
		// header is not checked here; if that element were missing, indexOf would give -1 and
		// substring would throw, which fails the test.
		String body = dadx.substring(dadx.indexOf("    <dadx:result_set_metadata")); //$NON-NLS-1$
		// Traced: schema SHOP and name ORDERS_OF become CALL SHOP.ORDERS_OF with a colon before
		// each parameter name; INTEGER maps to xsd:int, DECIMAL to xsd:decimal and VARCHAR to
		// xsd:string; the single table becomes resultSet1 with metadata resultSet1Metadata. Blanks
		// must match exactly, including the double space after the element name and the trailing
		// blank after each column attribute.
		assertEquals("    <dadx:result_set_metadata  name=\"resultSet1Metadata\" rowName=\"resultSet1MetadataRow\">\n" //$NON-NLS-1$
				+ "        <dadx:column name=\"ORDERNO\" \n" //$NON-NLS-1$
				+ "            type=\"INTEGER\" \n" //$NON-NLS-1$
				+ "            nullable=\"false\" \n" //$NON-NLS-1$
				+ "            as=\"ORDERNO\" />\n" //$NON-NLS-1$
				+ "        <dadx:column name=\"SHIPPED\" \n" //$NON-NLS-1$
				+ "            type=\"DATE\" \n" //$NON-NLS-1$
				+ "            nullable=\"true\" \n" //$NON-NLS-1$
				+ "            as=\"SHIPPED\" />\n" //$NON-NLS-1$
				+ "    </dadx:result_set_metadata>\n" //$NON-NLS-1$
				+ "    <dadx:operation name=\"ORDERS_OF\">\n" //$NON-NLS-1$
				+ "        <dadx:documentation xmlns=\"http://www.w3.org/1999/xhtml\">\n" //$NON-NLS-1$
				+ "            <![CDATA[\n" //$NON-NLS-1$
				+ "            Orders of a customer\n" //$NON-NLS-1$
				+ "            ]]>\n" //$NON-NLS-1$
				+ "        </dadx:documentation>\n" //$NON-NLS-1$
				+ "        <dadx:call>\n" //$NON-NLS-1$
				+ "            <dadx:SQL_call>\n" //$NON-NLS-1$
				+ "                <![CDATA[\n" //$NON-NLS-1$
				+ "                CALL SHOP.ORDERS_OF(:CUSTNO, :TOTAL, :NOTE)\n" //$NON-NLS-1$
				+ "                ]]>\n" //$NON-NLS-1$
				+ "            </dadx:SQL_call>\n" //$NON-NLS-1$
				+ "            <dadx:parameter name=\"CUSTNO\" type=\"xsd:int\" kind=\"in\"/>\n" //$NON-NLS-1$
				+ "            <dadx:parameter name=\"TOTAL\" type=\"xsd:decimal\" kind=\"out\"/>\n" //$NON-NLS-1$
				+ "            <dadx:parameter name=\"NOTE\" type=\"xsd:string\" kind=\"in/out\"/>\n" //$NON-NLS-1$
				+ "            <dadx:result_set name=\"resultSet1\" metadata=\"resultSet1Metadata\"/>\n" //$NON-NLS-1$
				+ "        </dadx:call>\n" //$NON-NLS-1$
				+ "    </dadx:operation>\n" //$NON-NLS-1$
				+ "</dadx:DADX>\n", body); //$NON-NLS-1$
	}

	@Test
	public void writesAnEmptyDqsService() throws Exception {
		File out = folder.newFile("query.dadx"); //$NON-NLS-1$
		// The whole file is compared here, XML declaration and namespace lines included, so any
		// change to the header breaks this test.
		new DadxWriter("", out.getPath()); //$NON-NLS-1$
		String dadx = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
				+ "<dadx:DADX xmlns:dadx=\"http://schemas.ibm.com/db2/dxx/dadx\"\n" //$NON-NLS-1$
				+ "      xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" //$NON-NLS-1$
				+ "      xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n" //$NON-NLS-1$
				+ "<dadx:DQS/>\n" //$NON-NLS-1$
				+ "</dadx:DADX>\n", dadx); //$NON-NLS-1$
	}

	/**
	 * Each call makes a new type object, so every getDataType or getContainedType call returns a
	 * different instance with the same name.
	 */
	private static PredefinedDataType type(final String name) {
		return new PredefinedDataType() {
			public String getName() {
				return name;
			}
		};
	}

	/**
	 * The parameter answers only its name, its SQL type through type() and its mode.
	 */
	private static Parameter parameter(final String name, final String type, final ParameterMode mode) {
		return new Parameter() {
			public String getName() {
				return name;
			}

			public DataType getDataType() {
				return type(type);
			}

			public ParameterMode getMode() {
				return mode;
			}
		};
	}

	/**
	 * The column's SQL type comes from getContainedType, and its nullability is fixed when it is
	 * built.
	 */
	private static Column column(final String name, final String type, final boolean nullable) {
		return new Column() {
			public String getName() {
				return name;
			}

			public DataType getContainedType() {
				return type(type);
			}

			public boolean isNullable() {
				return nullable;
			}
		};
	}

	private static RoutineResultTable table(final String name, final Column... columns) {
		return new RoutineResultTable() {
			// The name is kept in a field, so a setName call changes what getName returns later.
			private String tableName = name;

			public String getName() {
				return tableName;
			}

			public void setName(String newName) {
				tableName = newName;
			}

			// Arrays.asList gives a fixed-size view of the varargs array, so adding or removing
			// columns through it would throw.
			public List getColumns() {
				return Arrays.asList(columns);
			}
		};
	}

	private static DB2Procedure procedure(final String schema, final String name, final List<Parameter> parameters,
			final List<Object> resultSets) {
		return new DB2Procedure() {
			public String getName() {
				return name;
			}

			public Schema getSchema() {
				// A new Schema is built on each call and answers only its name.
				return new Schema() {
					public String getName() {
						return schema;
					}
				};
			}

			public List getParameters() {
				return parameters;
			}

			public List getResultSet() {
				return resultSets;
			}

			// The argument is ignored; this procedure keeps no state for it.
			public void setModelResultSets(boolean model) {
			}
		};
	}
}
