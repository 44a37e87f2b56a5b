package com.ibm.etools.sqlquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.InternalEObject;
import org.junit.After;
import org.junit.Test;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;

/**
 * The SQL query model built by its helpers and operations as the builders do, printed by SQLPrinter.
 */
public class SQLPrinterTest {

	/** A model object of the relational schema (no part implements it): answers from the map, else nothing. */
	private static Object proxy(Class type, java.util.Map answers) {
		return Proxy.newProxyInstance(SQLPrinterTest.class.getClassLoader(), new Class[] { type, InternalEObject.class }, (p, m, a) -> {
			if (answers.containsKey(m.getName())) return answers.get(m.getName());
			if ("equals".equals(m.getName())) return p == a[0];
			if ("hashCode".equals(m.getName())) return System.identityHashCode(p);
			if (m.getReturnType() == boolean.class) return false;
			if (m.getReturnType() == int.class) return 0;
			return null;
		});
	}

	private static RDBSchema schema(String name) {
		java.util.Map m = new java.util.HashMap();
		m.put("getName", name);
		return (RDBSchema) proxy(RDBSchema.class, m);
	}

	private static RDBAbstractTable table(String schema, String name) {
		java.util.Map m = new java.util.HashMap();
		m.put("getName", name);
		m.put("getSchema", schema(schema));
		return (RDBAbstractTable) proxy(RDBAbstractTable.class, m);
	}

	private static RDBColumn column(String name) {
		java.util.Map m = new java.util.HashMap();
		m.put("getName", name);
		return (RDBColumn) proxy(RDBColumn.class, m);
	}

	private static String print(SQLStatement stmt) {
		SQLPrinter printer = new SQLPrinter();
		printer.visitSQLStatement(stmt);
		return printer.getString();
	}

	@After
	public void notForExecute() {
		SQLPrinter.setStringForExecute(false);
	}

	@Test
	public void selectWithJoinConditionAndSortPrints() {
		EList statements = new BasicEList();
		java.util.Map m = new java.util.HashMap();
		m.put("getStatement", statements);
		RDBDatabase db = (RDBDatabase) proxy(RDBDatabase.class, m);
		SQLSelectStatement select = new CreateStatementHelper(db).createSelectStatement("EMPS", true);
		assertTrue(statements.contains(select));
		assertSame(db, select.getDatabase());
		assertTrue(select.isEmpty());

		RDBColumn deptno = column("DEPTNO"), workdept = column("WORKDEPT"), lastname = column("LASTNAME");
		SQLCorrelation e = select.addTableToStatement(table("ADMIN", "EMPLOYEE"), "E");
		SQLCorrelation d = select.addTableToStatement(table("ADMIN", "DEPARTMENT"), "");
		ExpressionHelper helper = new ExpressionHelper();
		select.getSelectClause().buildColumn(helper.createColumnExpression(e, lastname), "NAME");
		select.setSelectKind(SQLSelectKind.get(1));
		SQLExpression sortKey = select.getSelectClause().findColumn(lastname);
		select.buildOrderBy(sortKey, SQLOrderByKind.DESC);
		JoinHelper.addJoin(select.getFromClause().getContent(), e.getSQLFromTable(), d.getSQLFromTable(),
			helper.createColumnExpression(e, workdept), helper.createColumnExpression(d, deptno), SQLJoinTable.LEFT_OUTER_JOIN);
		SQLWhereClause where = SQLQueryFactory.eINSTANCE.createSQLWhereClause();
		where.setCondition(ExpressionHelper.createPredicate(helper.createColumnExpression(e, lastname), SQLPredicate.LIKE,
			helper.createExpression(":name")));
		select.setWhereClause(where);

		assertEquals("SELECT DISTINCT E.LASTNAME AS NAME FROM ADMIN.EMPLOYEE E LEFT OUTER JOIN ADMIN.DEPARTMENT"
			+ " ON E.WORKDEPT = ADMIN.DEPARTMENT.DEPTNO WHERE E.LASTNAME LIKE :name ORDER BY NAME DESC", print(select));
		SQLPrinter.setStringForExecute(true);
		assertTrue(print(select).endsWith("WHERE E.LASTNAME LIKE ? ORDER BY NAME DESC"));
		assertEquals(2, select.getFromClause().getFromTable().size());
		assertSame(select, where.getSQLSelectStatement());

		// removing the department keeps the employee table alone; removing the employee drops its column and sort key
		select.removeTableFromStatement(d);
		assertEquals(1, select.getFromClause().getContent().size());
		select.removeTableFromStatement(e);
		assertTrue(select.getSelectClause().getResultColumn().isEmpty());
		assertNull(select.getOrderByClause());
	}

	@Test
	public void insertUpdateDeleteAndFullSelectPrint() {
		SQLInsertStatement insert = new CreateStatementHelper(null).createInsertStatement("ADD");
		RDBColumn id = column("ID"), name = column("NAME");
		insert.addTableToStatement(table("ADMIN", "STAFF"));
		insert.buildSimpleStatement(id, SQLInsertSimple.EXPRESSION, "10");
		insert.buildSimpleStatement(name, SQLInsertSimple.EXPRESSION, ":name");
		insert.buildSimpleStatement(id, SQLInsertSimple.DEFAULT, null);
		assertEquals("INSERT INTO ADMIN.STAFF (ID, NAME) VALUES (DEFAULT, :name)", print(insert));
		insert.removeInsertColumn(id);
		assertEquals("INSERT INTO ADMIN.STAFF (NAME) VALUES (:name)", print(insert));

		SQLUpdateStatement update = new CreateStatementHelper(null).createUpdateStatement("RAISE");
		update.addTableToStatement(table("ADMIN", "STAFF"), "S");
		SQLUpdateValue uv = SQLQueryFactory.eINSTANCE.createSQLUpdateValue();
		uv.setReferencedColumn(name);
		uv.setExpression(new ExpressionHelper().createExpression("'X'"));
		update.getSetClause().getUpdateList().add(uv);
		assertEquals("UPDATE ADMIN.STAFF S SET NAME = 'X'", print(update));
		update.removeUpdateColumn(name);
		assertEquals("UPDATE ADMIN.STAFF S", print(update));

		SQLDeleteStatement delete = new CreateStatementHelper(null).createDeleteStatement("DROP");
		delete.addTableToStatement(table(null, "STAFF"), "");
		assertEquals("DELETE FROM STAFF", delete.toString());

		SQLFullSelectStatement full = new CreateStatementHelper(null).createFullSelectStatement("BOTH", false);
		SQLSelectStatement a = new CreateStatementHelper(null).createSelectStatement("", false);
		a.addTableToStatement(table(null, "T1"), "");
		SQLValuesClause values = new CreateStatementHelper(null).createValuesClause();
		((SQLValuesRow) values.getValue().get(0)).getExpression().add(new ExpressionHelper().createExpression("1"));
		full.addQuery(a);
		full.addQuery(values);
		((SQLQueryGroup) full.getQuery().get(1)).setOperatorKind(SQLQueryGroup.EXCEPT);
		assertEquals("(SELECT * FROM T1) EXCEPT (VALUES (1))", print(full));
		assertSame(full, ((SQLQueryGroup) full.getQuery().get(0)).getFullSelect());
	}
}
