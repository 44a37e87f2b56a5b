/*
 * Turns a statement model tree into SQL text by recursive descent. visitSQLStatement picks the
 * printer for the statement kind, and the clause printers call visitSQLExpression,
 * visitSQLSearchCondition and visitSQLFromClauseContent, which call each other and the query
 * printers again for subqueries. Every printer appends to one buffer per instance, so a caller
 * visits, reads getString, and calls clear before printing the next statement. The execute flag is
 * static and so shared by every printer; it must be set before a visit, because simple expressions
 * read it while printing. Null clauses and empty lists are skipped rather than printed.
 */
package com.ibm.etools.sqlquery;

import java.util.Iterator;
import java.util.List;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBMemberType;

/**
 * Prints the model's statements and expressions as SQL text. For execution (setStringForExecute)
 * host variables (:name) print as parameter markers (?), so that their values are bound.
 */
public class SQLPrinter {

	/**
	 * Static, so one setting applies to every printer instance at once; clear does not reset it.
	 */
	private static boolean forExecute;

	/**
	 * Visits only append, so text from earlier visits stays until clear is called.
	 */
	private final StringBuffer buf = new StringBuffer();

	/** Whether the text is made for execution (host variables as parameter markers). */
	public static void setStringForExecute(boolean execute) {
		forExecute = execute;
	}

	public static boolean isStringForExecute() {
		return forExecute;
	}

	/** The text printed so far. */
	public String getString() {
		return buf.toString();
	}

	/** Starts over. */
	public void clear() {
		// Empties the buffer while keeping its capacity; the static execute flag is left as it is.
		buf.setLength(0);
	}

	/**
	 * Stored improper text takes precedence over the model and is printed verbatim; a statement of
	 * any kind not tested here prints nothing.
	 */
	public void visitSQLStatement(SQLStatement stmt) {
		if (stmt == null) return;
		if (stmt.getImproperStatement() != null) {
			buf.append(stmt.getImproperStatement());
		} else if (stmt instanceof SQLQuery) {
			visitSQLQuery((SQLQuery) stmt);
		} else if (stmt instanceof SQLInsertStatement) {
			visitSQLInsertStatement((SQLInsertStatement) stmt);
		} else if (stmt instanceof SQLUpdateStatement) {
			visitSQLUpdateStatement((SQLUpdateStatement) stmt);
		} else if (stmt instanceof SQLDeleteStatement) {
			visitSQLDeleteStatement((SQLDeleteStatement) stmt);
		}
	}

	/**
	 * A query of any other type adds nothing to the buffer.
	 */
	public void visitSQLQuery(SQLQuery query) {
		if (query instanceof SQLSelectStatement) visitSQLSelectStatement((SQLSelectStatement) query);
		else if (query instanceof SQLFullSelectStatement) visitSQLFullSelectStatement((SQLFullSelectStatement) query);
		else if (query instanceof SQLWithStatement) visitSQLWithStatement((SQLWithStatement) query);
		else if (query instanceof SQLValuesClause) visitSQLValuesClause((SQLValuesClause) query);
	}

	/**
	 * Clauses are appended in SQL's fixed order: select list, FROM, WHERE, GROUP BY, HAVING, ORDER
	 * BY.
	 */
	public void visitSQLSelectStatement(SQLSelectStatement select) {
		buf.append("SELECT "); //$NON-NLS-1$
		if (select.getSelectKind() == SQLSelectKind.DISTINCT_LITERAL) buf.append("DISTINCT "); //$NON-NLS-1$
		SQLSelectClause sc = select.getSelectClause();
		// A missing or empty select list prints '*', so a select with only table EMP prints
		// "SELECT * FROM EMP".
		if (sc == null || sc.getResultColumn().isEmpty()) {
			buf.append('*');
		} else {
			for (Iterator it = sc.getResultColumn().iterator(); it.hasNext();) {
				SQLExpression e = (SQLExpression) it.next();
				visitSQLExpression(e);
				// A result column with a non-empty alias name prints as, for example, "SALARY AS
				// PAY".
				if (aliasName(e) != null) buf.append(" AS ").append(aliasName(e)); //$NON-NLS-1$
				if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
			}
		}
		SQLFromClause from = select.getFromClause();
		if (from != null && !from.getContent().isEmpty()) {
			buf.append(" FROM "); //$NON-NLS-1$
			for (Iterator it = from.getContent().iterator(); it.hasNext();) {
				visitSQLFromClauseContent((SQLFromClauseContent) it.next());
				if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
			}
		}
		// WHERE and HAVING appear only when both the clause and its condition are present.
		if (select.getWhereClause() != null && select.getWhereClause().getCondition() != null) {
			buf.append(" WHERE "); //$NON-NLS-1$
			visitSQLSearchCondition(select.getWhereClause().getCondition());
		}
		SQLGroupByClause gb = select.getGroupByClause();
		if (gb != null && !gb.getGroupByContent().isEmpty()) {
			buf.append(" GROUP BY "); //$NON-NLS-1$
			printGroupList(gb.getGroupByContent());
		}
		if (select.getHavingClause() != null && select.getHavingClause().getCondition() != null) {
			buf.append(" HAVING "); //$NON-NLS-1$
			visitSQLSearchCondition(select.getHavingClause().getCondition());
		}
		printOrderBy(select);
	}

	/**
	 * Each member query is wrapped in parentheses; the group's operator string goes before every
	 * printed member except the first. A group with no query is skipped and does not count as
	 * first, so groups A, (none), B print as "(A) <B's operator> (B)".
	 */
	public void visitSQLFullSelectStatement(SQLFullSelectStatement full) {
		boolean first = true;
		for (Iterator it = full.getQuery().iterator(); it.hasNext();) {
			SQLQueryGroup g = (SQLQueryGroup) it.next();
			if (g.getQuery() == null) continue;
			if (!first) buf.append(' ').append(g.getOperatorKindString()).append(' ');
			first = false;
			buf.append('(');
			visitSQLQuery(g.getQuery());
			buf.append(')');
		}
		// ORDER BY follows the last member and so sorts the combined result.
		printOrderBy(full);
	}

	public void visitSQLValuesClause(SQLValuesClause values) {
		buf.append("VALUES "); //$NON-NLS-1$
		// Each row is parenthesised, e.g. "VALUES (1, 2), (3, 4)".
		for (Iterator it = values.getValue().iterator(); it.hasNext();) {
			buf.append('(');
			printExpressionList(((SQLValuesRow) it.next()).getExpression());
			buf.append(')');
			if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
		}
	}

	public void visitSQLWithStatement(SQLWithStatement with) {
		buf.append("WITH "); //$NON-NLS-1$
		for (Iterator it = with.getContent().iterator(); it.hasNext();) {
			SQLWithTable wt = (SQLWithTable) it.next();
			SQLTransientTable t = wt.getTable();
			// A with-table with no transient table prints an empty name but still gets its AS
			// part.
			buf.append(t == null ? "" : t.getName()); //$NON-NLS-1$
			if (t != null && !t.getColumns().isEmpty()) {
				buf.append(" ("); //$NON-NLS-1$
				for (Iterator c = t.getColumns().iterator(); c.hasNext();) {
					buf.append(((SQLTransientColumn) c.next()).getName());
					if (c.hasNext()) buf.append(", "); //$NON-NLS-1$
				}
				buf.append(')');
			}
			// Result shape: "WITH T (C1, C2) AS (SELECT ...), U AS (...) SELECT ...".
			buf.append(" AS ("); //$NON-NLS-1$
			if (wt.getQuery() != null) visitSQLQuery(wt.getQuery());
			buf.append(')');
			if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
		}
		if (with.getFullSelect() != null) {
			buf.append(' ');
			visitSQLQuery(with.getFullSelect());
		}
	}

	public void visitSQLInsertStatement(SQLInsertStatement insert) {
		buf.append("INSERT INTO ").append(tableName(insert.getReferencedTable())); //$NON-NLS-1$
		SQLInsertClause clause = insert.getInsertClause();
		if (clause instanceof SQLInsertList) {
			List values = ((SQLInsertList) clause).getInsertValue();
			// An empty value list ends the statement right after the table name, with no column
			// list and no VALUES.
			if (values.isEmpty()) return;
			buf.append(" ("); //$NON-NLS-1$
			for (Iterator it = values.iterator(); it.hasNext();) {
				RDBColumn col = ((SQLInsertValue) it.next()).getReferencedColumn();
				buf.append(col == null ? "" : col.getName()); //$NON-NLS-1$
				if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
			}
			buf.append(") VALUES ("); //$NON-NLS-1$
			// The same list is walked a second time so that each value lines up by position with
			// the column printed in the first pass; only the first simple value of each entry is
			// printed, and an entry with none prints NULL.
			for (Iterator it = values.iterator(); it.hasNext();) {
				List simples = ((SQLInsertValue) it.next()).getValue();
				if (simples.isEmpty()) buf.append("NULL"); //$NON-NLS-1$
				else printInsertSimple((SQLInsertSimple) simples.get(0));
				if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
			}
			buf.append(')');
		} else if (clause instanceof SQLInsertQuery) {
			SQLInsertQuery iq = (SQLInsertQuery) clause;
			// The column list is optional; the full select follows after one space, e.g. "INSERT
			// INTO S.T (A, B) SELECT ...".
			if (!iq.getQueryReferencedColumn().isEmpty()) {
				buf.append(" ("); //$NON-NLS-1$
				for (Iterator it = iq.getQueryReferencedColumn().iterator(); it.hasNext();) {
					buf.append(((RDBColumn) it.next()).getName());
					if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
				}
				buf.append(')');
			}
			if (iq.getFullSelect() != null) {
				buf.append(' ');
				visitSQLQuery(iq.getFullSelect());
			}
		}
	}

	private void printInsertSimple(SQLInsertSimple simple) {
		// NULL kind, or expression kind with no expression, prints NULL; DEFAULT prints DEFAULT;
		// any other kind prints the expression.
		if (simple.getInsertKind() == SQLInsertSimple.NULL || (simple.getInsertKind() == SQLInsertSimple.EXPRESSION && simple.getExpression() == null)) {
			buf.append("NULL"); //$NON-NLS-1$
		} else if (simple.getInsertKind() == SQLInsertSimple.DEFAULT) {
			buf.append("DEFAULT"); //$NON-NLS-1$
		} else {
			visitSQLExpression(simple.getExpression());
		}
	}

	public void visitSQLUpdateStatement(SQLUpdateStatement update) {
		buf.append("UPDATE "); //$NON-NLS-1$
		printCorrelation(update.getUpdateTable());
		SQLSetClause set = update.getSetClause();
		if (set != null && !set.getUpdateList().isEmpty()) {
			buf.append(" SET "); //$NON-NLS-1$
			for (Iterator it = set.getUpdateList().iterator(); it.hasNext();) {
				Object o = it.next();
				if (o instanceof SQLUpdateValue) {
					SQLUpdateValue uv = (SQLUpdateValue) o;
					// A value with no column prints an empty name before " = ", and a missing
					// expression prints NULL.
					buf.append(uv.getReferencedColumn() == null ? "" : uv.getReferencedColumn().getName()).append(" = "); //$NON-NLS-1$ //$NON-NLS-2$
					if (uv.getExpression() == null) buf.append("NULL"); //$NON-NLS-1$
					else visitSQLExpression(uv.getExpression());
				} else if (o instanceof SQLUpdateQuery) {
					// A row assignment prints as "(A, B) = (1, 2)".
					SQLUpdateQuery uq = (SQLUpdateQuery) o;
					buf.append('(');
					for (Iterator c = uq.getQueryReferencedColumn().iterator(); c.hasNext();) {
						buf.append(((RDBColumn) c.next()).getName());
						if (c.hasNext()) buf.append(", "); //$NON-NLS-1$
					}
					buf.append(") = ("); //$NON-NLS-1$
					printExpressionList(uq.getQueryExpression());
					buf.append(')');
				}
				if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
			}
		}
		printWhere(update.getWhereClause());
	}

	public void visitSQLDeleteStatement(SQLDeleteStatement delete) {
		buf.append("DELETE FROM "); //$NON-NLS-1$
		printCorrelation(delete.getDeleteTable());
		printWhere(delete.getWhereClause());
	}

	private void printWhere(SQLWhereClause where) {
		if (where != null && where.getCondition() != null) {
			buf.append(" WHERE "); //$NON-NLS-1$
			visitSQLSearchCondition(where.getCondition());
		}
	}

	/**
	 * A sort key whose expression has a non-empty alias prints that alias, otherwise the
	 * expression itself, followed by getOrderByKindString, e.g. "ORDER BY TOTAL" plus the kind
	 * string.
	 */
	private void printOrderBy(SQLQuery query) {
		SQLOrderByClause ob = query.getOrderByClause();
		if (ob == null || ob.getOrderBy().isEmpty()) return;
		buf.append(" ORDER BY "); //$NON-NLS-1$
		for (Iterator it = ob.getOrderBy().iterator(); it.hasNext();) {
			SQLOrderByExpression o = (SQLOrderByExpression) it.next();
			SQLExpression e = o.getReferencedColumn();
			// With no referenced expression, visitSQLExpression prints nothing and only the kind
			// string is left.
			if (e != null && aliasName(e) != null) buf.append(aliasName(e));
			else visitSQLExpression(e);
			buf.append(' ').append(o.getOrderByKindString());
			if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
		}
	}

	public void visitSQLFromClauseContent(SQLFromClauseContent content) {
		if (content instanceof SQLFromTable) {
			printCorrelation(((SQLFromTable) content).getTableAlias());
		} else if (content instanceof SQLJoinTable) {
			SQLJoinTable join = (SQLJoinTable) content;
			visitSQLFromClauseContent(join.getLeftContent());
			// Any join kind other than the three outer kinds prints as INNER JOIN.
			switch (join.getJoinKind()) {
				case SQLJoinTable.LEFT_OUTER_JOIN : buf.append(" LEFT OUTER JOIN "); break; //$NON-NLS-1$
				case SQLJoinTable.RIGHT_OUTER_JOIN : buf.append(" RIGHT OUTER JOIN "); break; //$NON-NLS-1$
				case SQLJoinTable.FULL_OUTER_JOIN : buf.append(" FULL OUTER JOIN "); break; //$NON-NLS-1$
				default : buf.append(" INNER JOIN "); //$NON-NLS-1$
			}
			// Only a right side that is itself a join is parenthesised, so left-deep chains print
			// flat, e.g. "A INNER JOIN B ON c1 INNER JOIN C ON c2", while a join on the right
			// prints "A INNER JOIN (B INNER JOIN C ON c2) ON c1".
			boolean nested = join.getRightContent() instanceof SQLJoinTable;
			if (nested) buf.append('(');
			visitSQLFromClauseContent(join.getRightContent());
			if (nested) buf.append(')');
			if (join.getOnClause() != null && join.getOnClause().getCondition() != null) {
				buf.append(" ON "); //$NON-NLS-1$
				visitSQLSearchCondition(join.getOnClause().getCondition());
			}
		}
	}

	/**
	 * Prints the qualified table name and then a non-empty correlation name, e.g. "S.EMP E".
	 */
	private void printCorrelation(SQLCorrelation cor) {
		if (cor == null) return;
		buf.append(tableName(cor.getReferencedTable()));
		if (cor.getName() != null && cor.getName().length() > 0) buf.append(' ').append(cor.getName());
	}

	/** The result column's alias, or null when it has none. */
	private static String aliasName(SQLExpression e) {
		// A null or empty alias name counts as no alias.
		SQLCorrelation a = e.getAlias();
		return a != null && a.getName() != null && a.getName().length() > 0 ? a.getName() : null;
	}

	/** The table's name qualified by its schema's. */
	public static String tableName(RDBAbstractTable table) {
		// A null table gives an empty string; a null or empty schema name gives the bare table
		// name; otherwise it is qualified, e.g. "S.EMP".
		if (table == null) return ""; //$NON-NLS-1$
		if (table.getSchema() != null && table.getSchema().getName() != null && table.getSchema().getName().length() > 0)
			return table.getSchema().getName() + "." + table.getName(); //$NON-NLS-1$
		return table.getName();
	}

	public void visitSQLSearchCondition(SQLSearchCondition cond) {
		if (cond == null) return;
		// Negation always forces parentheses so that NOT covers the whole condition: a negated "A
		// = 1" prints "NOT (A = 1)", and hasParen alone prints "(A = 1)".
		boolean paren = cond.getHasParen() || cond.getNegation();
		if (cond.getNegation()) buf.append("NOT "); //$NON-NLS-1$
		if (paren) buf.append('(');
		if (cond instanceof SQLSearchConditionGroup) {
			SQLSearchConditionGroup g = (SQLSearchConditionGroup) cond;
			visitSQLSearchCondition(g.getLeft());
			// Any operator kind other than OR prints AND.
			buf.append(g.getOperatorKind() == SQLSearchConditionGroup.OR ? " OR " : " AND "); //$NON-NLS-1$ //$NON-NLS-2$
			visitSQLSearchCondition(g.getRight());
		} else if (cond instanceof SQLPredicate) {
			SQLPredicate p = (SQLPredicate) cond;
			int kind = p.getComparisonKind();
			// A comparison kind outside the COMPARISONS table prints as "=".
			String op = kind >= 0 && kind < SQLPredicate.COMPARISONS.length ? SQLPredicate.COMPARISONS[kind] : "="; //$NON-NLS-1$
			// EXISTS forms put the operator first and print the right operand, or the left one
			// when there is no right.
			if (kind == SQLPredicate.EXISTS || kind == SQLPredicate.NOT_EXISTS) {
				buf.append(op).append(' ');
				printOperand(p.getRight() != null ? p.getRight() : p.getLeft());
			} else {
				printOperand(p.getLeft());
				buf.append(' ').append(op);
				// IS NULL and IS NOT NULL take no right operand, so "A IS NULL" ends after the
				// operator.
				if (kind != SQLPredicate.IS_NULL && kind != SQLPredicate.IS_NOT_NULL) {
					buf.append(' ');
					printOperand(p.getRight());
				}
			}
		}
		if (paren) buf.append(')');
	}

	private void printOperand(SQLExpression e) {
		// An expression list not flagged hasParen is wrapped here and its items printed directly,
		// giving "A IN (1, 2)"; any other operand goes through visitSQLExpression.
		if (e instanceof SQLExpressionList && !e.getHasParen()) {
			buf.append('(');
			printExpressionList(((SQLExpressionList) e).getExpression());
			buf.append(')');
		} else {
			visitSQLExpression(e);
		}
	}

	private void printExpressionList(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			visitSQLExpression((SQLExpression) it.next());
			if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
		}
	}

	/**
	 * Recurses through grouping constructs: a grand total prints "()", CUBE prints "CUBE (...)",
	 * any other super-group kind prints "ROLLUP (...)", grouping sets print "GROUPING SETS (...)",
	 * and a set group prints "(...)".
	 */
	private void printGroupList(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SQLGroupExpression) {
				visitSQLExpression(((SQLGroupExpression) o).getExpression());
			} else if (o instanceof SQLSuperGroup) {
				SQLSuperGroup sg = (SQLSuperGroup) o;
				if (sg.getSuperGroupKind() == SQLSuperGroup.GRAND_TOTAL) {
					buf.append("()"); //$NON-NLS-1$
				} else {
					buf.append(sg.getSuperGroupKind() == SQLSuperGroup.CUBE ? "CUBE (" : "ROLLUP ("); //$NON-NLS-1$ //$NON-NLS-2$
					printGroupList(sg.getGroupExpressionList());
					buf.append(')');
				}
			} else if (o instanceof SQLGroupingSet) {
				buf.append("GROUPING SETS ("); //$NON-NLS-1$
				printGroupList(((SQLGroupingSet) o).getGroupingSets());
				buf.append(')');
			} else if (o instanceof SQLGroupingSetGroup) {
				buf.append('(');
				printGroupList(((SQLGroupingSetGroup) o).getGroupingSetList());
				buf.append(')');
			}
			if (it.hasNext()) buf.append(", "); //$NON-NLS-1$
		}
	}

	public void visitSQLExpression(SQLExpression e) {
		if (e == null) return;
		// The opening parenthesis comes before the minus sign, so a negated parenthesised
		// expression prints "(-X)", and it is closed after the whole expression.
		if (e.getHasParen()) buf.append('(');
		if (e.getNegation()) buf.append('-');
		if (e instanceof SQLColumnExpression) {
			SQLColumnExpression c = (SQLColumnExpression) e;
			SQLCorrelation cor = c.getTableAlias();
			if (cor != null) {
				// The qualifier is the correlation name when non-empty, else the qualified table
				// name; when both are empty no qualifier or dot is printed.
				String q = cor.getName() != null && cor.getName().length() > 0 ? cor.getName() : tableName(cor.getReferencedTable());
				if (q.length() > 0) buf.append(q).append('.');
			}
			// The referenced column's name takes precedence over the expression's own name.
			buf.append(c.getReferencedColumn() != null ? c.getReferencedColumn().getName() : c.getName());
		} else if (e instanceof SQLSearchColumn) {
			RDBColumn col = ((SQLSearchColumn) e).getReferencedColumn();
			buf.append(col != null ? col.getName() : e.getName());
		} else if (e instanceof SQLSimpleExpression) {
			String v = ((SQLSimpleExpression) e).getValue();
			// With no value, the expression's name is printed instead; if both are null nothing is
			// printed.
			if (v == null) v = e.getName();
			// For execution a value such as ":ID" prints as '?'; a lone ":" needs more than one
			// character to count, so it is printed as is.
			if (forExecute && v != null && v.startsWith(":") && v.length() > 1) buf.append('?'); //$NON-NLS-1$
			else buf.append(v == null ? "" : v); //$NON-NLS-1$
		} else if (e instanceof SQLExpressionGroup) {
			SQLExpressionGroup g = (SQLExpressionGroup) e;
			visitSQLExpression(g.getLeft());
			// The enum operator's SQL is used unless it is missing or NO_OPERATOR, in which case
			// the comparison-kind string is used; a blank operator or a missing right side prints
			// only the left expression.
			String op = g.getOperatorKind() != null && g.getOperatorKind() != SQLExpressionOperator.NO_OPERATOR_LITERAL ? g.getOperatorKind().getSQL() : g.getComparisonKind();
			if (op != null && op.trim().length() > 0 && g.getRight() != null) {
				buf.append(' ').append(op.trim()).append(' ');
				visitSQLExpression(g.getRight());
			}
		} else if (e instanceof SQLFunctionInvocationExpression) {
			SQLFunctionInvocationExpression f = (SQLFunctionInvocationExpression) e;
			buf.append(f.getName()).append('(');
			// Without a parameter list the call prints as "NAME()".
			if (f.getParameterList() != null) printExpressionList(f.getParameterList().getExpression());
			buf.append(')');
		} else if (e instanceof SQLCastExpression) {
			SQLCastExpression c = (SQLCastExpression) e;
			buf.append("CAST("); //$NON-NLS-1$
			// The cast source is NULL, a parameter marker, or the expression, in that order of
			// checks; a missing data type leaves an empty type name, e.g. "CAST(? AS )".
			if (c.getIsNull()) buf.append("NULL"); //$NON-NLS-1$
			else if (c.getIsParameterMarker()) buf.append('?');
			else visitSQLExpression(c.getExpression());
			RDBMemberType t = c.getDataType();
			buf.append(" AS ").append(t == null ? "" : t.getName()).append(')'); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (e instanceof SQLCaseExpression) {
			SQLCaseExpression c = (SQLCaseExpression) e;
			buf.append("CASE "); //$NON-NLS-1$
			// The case clause prints its WHEN parts; the ELSE result prints NULL when flagged null
			// or missing.
			visitSQLExpression(c.getCaseClause());
			if (c.getElseClause() != null) {
				buf.append(" ELSE "); //$NON-NLS-1$
				if (c.getElseClause().getResultIsNull() || c.getElseClause().getResult() == null) buf.append("NULL"); //$NON-NLS-1$
				else visitSQLExpression(c.getElseClause().getResult());
			}
			buf.append(" END"); //$NON-NLS-1$
		} else if (e instanceof SQLCaseSearchWhenClause) {
			for (Iterator it = ((SQLCaseSearchWhenClause) e).getContent().iterator(); it.hasNext();) {
				SQLCaseSearchWhenContent w = (SQLCaseSearchWhenContent) it.next();
				buf.append("WHEN "); //$NON-NLS-1$
				visitSQLSearchCondition(w.getSearchCondition());
				buf.append(" THEN "); //$NON-NLS-1$
				printResult(w.getSearchCaseResult());
				// WHEN parts are separated by single spaces, e.g. "WHEN A = 1 THEN X WHEN A = 2
				// THEN Y".
				if (it.hasNext()) buf.append(' ');
			}
		} else if (e instanceof SQLCaseSimpleWhenClause) {
			SQLCaseSimpleWhenClause s = (SQLCaseSimpleWhenClause) e;
			// The simple case operand, when present, comes before the first WHEN.
			if (s.getExpression() != null) {
				visitSQLExpression(s.getExpression());
				buf.append(' ');
			}
			for (Iterator it = s.getContent().iterator(); it.hasNext();) {
				SQLCaseSimpleWhenContent w = (SQLCaseSimpleWhenContent) it.next();
				buf.append("WHEN "); //$NON-NLS-1$
				visitSQLExpression(w.getWhen());
				buf.append(" THEN "); //$NON-NLS-1$
				printResult(w.getSimpleCaseResult());
				if (it.hasNext()) buf.append(' ');
			}
		} else if (e instanceof SQLScalarSelectExpression) {
			SQLScalarSelectExpression s = (SQLScalarSelectExpression) e;
			// The subquery takes precedence over the query; the parentheses are printed even when
			// both are missing, giving "()".
			SQLQuery q = s.getSubQuery() != null ? s.getSubQuery() : s.getQuery();
			buf.append('(');
			if (q != null) visitSQLQuery(q);
			buf.append(')');
		} else if (e instanceof SQLExpressionList) {
			buf.append('(');
			printExpressionList(((SQLExpressionList) e).getExpression());
			buf.append(')');
		} else if (e.getName() != null) {
			buf.append(e.getName());
		}
		if (e.getHasParen()) buf.append(')');
	}

	/**
	 * A missing THEN result prints NULL.
	 */
	private void printResult(SQLExpression result) {
		if (result == null) buf.append("NULL"); //$NON-NLS-1$
		else visitSQLExpression(result);
	}
}
