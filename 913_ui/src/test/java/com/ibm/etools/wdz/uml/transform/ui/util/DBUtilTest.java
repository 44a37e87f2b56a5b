/*
 * Checks DBUtil's static type rules against data-tools model objects built in memory. connection()
 * stands in for a live database with two dynamic proxies: its definition turns a type name into a
 * JDBC type through JDBC_TYPES, and every other call throws, so a test fails if DBUtil asks the
 * connection for anything else.
 */
package com.ibm.etools.wdz.uml.transform.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlBuiltinType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.datatools.connectivity.sqm.core.connection.ConnectionInfo;
import org.eclipse.datatools.connectivity.sqm.core.definition.DatabaseDefinition;
import org.eclipse.datatools.modelbase.dbdefinition.DatabaseDefinitionFactory;
import org.eclipse.datatools.modelbase.dbdefinition.PredefinedDataTypeDefinition;
import org.eclipse.datatools.modelbase.sql.datatypes.CharacterStringDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.FixedPrecisionDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.SQLDataTypesFactory;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.SQLTablesFactory;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.junit.Test;

/**
 * The database table wizard's type rules (DBUtil): JDBC types map to the transformation's SQL types,
 * a type it does not know drops the column, and lengths and precisions are capped at what COBOL and
 * DB2 for z/OS take.
 */
public class DBUtilTest {

	/** The database's built-in types by name, with their JDBC types. */
	private static final Map<String, Integer> JDBC_TYPES = new HashMap<String, Integer>();
	static {
		// Keys must match the type names the tests set, exactly and case-sensitively, because the
		// proxy looks them up with Map.get.
		JDBC_TYPES.put("DECIMAL", Types.DECIMAL);
		JDBC_TYPES.put("VARCHAR", Types.VARCHAR);
		JDBC_TYPES.put("BLOB", Types.BLOB);
		JDBC_TYPES.put("CHAR", Types.CHAR);
	}

	@Test
	public void mapsJdbcTypesToTheTransformationsSqlTypes() {
		// BIT maps to SMALLINT, LONGVARCHAR to VARCHAR, NUMERIC to DECIMAL and FLOAT to DOUBLE,
		// and BLOB has no mapping, so it gives null.
		assertEquals(SqlBuiltinType.SMALLINT_LITERAL, DBUtil.getSqlBuiltinType(definition(Types.BIT)));
		assertEquals(SqlBuiltinType.VARCHAR_LITERAL, DBUtil.getSqlBuiltinType(definition(Types.LONGVARCHAR)));
		assertEquals(SqlBuiltinType.DECIMAL_LITERAL, DBUtil.getSqlBuiltinType(definition(Types.NUMERIC)));
		assertEquals(SqlBuiltinType.DOUBLE_LITERAL, DBUtil.getSqlBuiltinType(definition(Types.FLOAT)));
		assertEquals(SqlBuiltinType.TIMESTAMP_LITERAL, DBUtil.getSqlBuiltinType(definition(Types.TIMESTAMP)));
		assertNull(DBUtil.getSqlBuiltinType(definition(Types.BLOB)));
	}

	@Test
	public void capsDecimalPrecisionAndScale() {
		// Precision 40 comes back as length 32, and scale -1 comes back as 0 decimals.
		FixedPrecisionDataType decimal = SQLDataTypesFactory.eINSTANCE.createFixedPrecisionDataType();
		decimal.setName("DECIMAL");
		decimal.setPrecision(40);
		decimal.setScale(-1);
		// A null table leaves the column outside any table.
		SqlType type = DBUtil.getSqlType(column(null, "AMOUNT", decimal), connection());
		assertEquals(SqlBuiltinType.DECIMAL_LITERAL, type.getType());
		assertEquals(32, (long) type.getTypeLength());
		assertEquals(0, (long) type.getDecimals());
	}

	@Test
	public void capsCharacterLengthsAndDropsUnknownTypes() {
		// Three columns in order: VARCHAR(40000), BLOB and CHAR(8); BLOB has no SQL type, so only
		// two survive.
		Table table = SQLTablesFactory.eINSTANCE.createPersistentTable();
		CharacterStringDataType varchar = SQLDataTypesFactory.eINSTANCE.createCharacterStringDataType();
		varchar.setName("VARCHAR");
		varchar.setLength(40000);
		column(table, "NOTES", varchar);
		PredefinedDataType blob = SQLDataTypesFactory.eINSTANCE.createBinaryStringDataType();
		blob.setName("BLOB");
		column(table, "PHOTO", blob);
		CharacterStringDataType fixed = SQLDataTypesFactory.eINSTANCE.createCharacterStringDataType();
		fixed.setName("CHAR");
		fixed.setLength(8);
		column(table, "CODE", fixed);

		List<?> supported = DBUtil.getSupportedColumns(table, connection());
		// The columns that remain keep the table's order, NOTES then CODE.
		assertEquals(2, supported.size());
		assertEquals("NOTES", ((Column) supported.get(0)).getName());
		assertEquals("CODE", ((Column) supported.get(1)).getName());
		// 40000 is cut down to 32767, while 8 is left as it is.
		assertEquals(32767, (long) DBUtil.getSqlType((Column) supported.get(0), connection()).getTypeLength());
		assertEquals(8, (long) DBUtil.getSqlType((Column) supported.get(1), connection()).getTypeLength());
	}

	private static Column column(Table table, String name, PredefinedDataType type) {
		Column column = SQLTablesFactory.eINSTANCE.createColumn();
		column.setName(name);
		column.setContainedType(type);
		if (table != null) {
			table.getColumns().add(column);
		}
		return column;
	}

	private static PredefinedDataTypeDefinition definition(int jdbcType) {
		PredefinedDataTypeDefinition definition = DatabaseDefinitionFactory.eINSTANCE.createPredefinedDataTypeDefinition();
		// Only the JDBC type is set; nothing else is read from the definition here.
		definition.setJdbcEnumType(jdbcType);
		return definition;
	}

	/** A connection to a database whose definition knows the built-in types of JDBC_TYPES. */
	private static ConnectionInfo connection() {
		final DatabaseDefinition database = (DatabaseDefinition) Proxy.newProxyInstance(DBUtilTest.class.getClassLoader(),
				new Class[] { DatabaseDefinition.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("getPredefinedDataTypeDefinition")) {
							// args[0] is the type name; an unknown name becomes Types.OTHER, which
							// is how BLOB falls out.
							Integer jdbcType = JDBC_TYPES.get(args[0]);
							return definition(jdbcType == null ? Types.OTHER : jdbcType.intValue());
						}
						// Any method other than getPredefinedDataTypeDefinition throws, naming the
						// method.
						throw new UnsupportedOperationException(method.getName());
					}
				});
		return (ConnectionInfo) Proxy.newProxyInstance(DBUtilTest.class.getClassLoader(), new Class[] { ConnectionInfo.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// The connection hands out the single definition proxy built above.
						if (method.getName().equals("getDatabaseDefinition")) {
							return database;
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
