/*
 * Builds a SELECT whose WHERE clause joins two predicates. One compares a column of type INTEGER
 * with the named marker ":dept", the other compares an untyped expression with "?". The test
 * checks the parameter info SQLModelHelper derives from them and that a statement without a WHERE
 * clause yields none.
 */
package com.ibm.etools.sqlwizard.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlquery.*;

/** The statement's parameters, as the stored procedure builder reads them from an SQL statement's WHERE clause. */
public class SQLModelHelperTest {
	/**
	 * The left side supplies the column whose type the parameter takes; the right side holds the
	 * marker.
	 */
	private static SQLPredicate predicate(SQLExpression left, SQLExpression right) {
		SQLPredicate p = SQLQueryFactory.eINSTANCE.createSQLPredicate();
		p.setLeft(left);
		p.setRight(right);
		return p;
	}

	@Test
	public void namedMarkerTakesColumnTypeAndUnknownSideDefaultsToCharacter() {
		RDBPredefinedType integer = RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory().createRDBPredefinedType();
		// The type's name is set reflectively through its feature name. The test expects "INTEGER"
		// to map to java.sql.Types.INTEGER.
		integer.eSet(integer.eClass().getEStructuralFeature("name"), "INTEGER");
		RDBColumn dept = RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory().createRDBColumn();
		dept.eSet(dept.eClass().getEStructuralFeature("type"), integer);
		SQLColumnExpression col = SQLQueryFactory.eINSTANCE.createSQLColumnExpression();
		col.setReferencedColumn(dept);
		SQLSimpleExpression named = SQLQueryFactory.eINSTANCE.createSQLSimpleExpression();
		named.setParameterMarkerName(":dept");
		SQLSimpleExpression unnamed = SQLQueryFactory.eINSTANCE.createSQLSimpleExpression();
		unnamed.setName("?");
		SQLSearchConditionGroup and = SQLQueryFactory.eINSTANCE.createSQLSearchConditionGroup();
		and.setLeft(predicate(col, named));
		and.setRight(predicate(SQLQueryFactory.eINSTANCE.createSQLSimpleExpression(), unnamed));
		SQLWhereClause where = SQLQueryFactory.eINSTANCE.createSQLWhereClause();
		where.setCondition(and);
		SQLSelectStatement select = SQLQueryFactory.eINSTANCE.createSQLSelectStatement();
		select.setWhereClause(where);

		// Parameters come back in the order their predicates appear, left branch first. The named
		// marker loses its leading colon, so ":dept" becomes "dept". The "?" has no column beside
		// it, so it has no name and gets type 1, which is java.sql.Types.CHAR.
		FieldInfo[] parms = SQLModelHelper.instance().getParameterInfo(select);
		assertEquals(2, parms.length);
		assertEquals("dept", parms[0].getName());
		assertSame(integer, parms[0].getColumnMemberType());
		assertEquals(java.sql.Types.INTEGER, parms[0].getType());
		assertNull(parms[1].getName());
		assertEquals(1, parms[1].getType());
	}

	@Test
	public void noWhereClauseGivesNoParameters() {
		// An empty array, not null, is returned when there is no WHERE clause.
		assertEquals(0, SQLModelHelper.instance().getParameterInfo(SQLQueryFactory.eINSTANCE.createSQLSelectStatement()).length);
	}
}
