package com.ibm.etools.ddl2xmi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.DOBSQLToken;
import com.ibm.etools.sqlparse.DOBSQLTokenList;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlquery.ExpressionHelper;
import com.ibm.etools.sqlquery.SQLColumnExpression;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLDeleteStatement;
import com.ibm.etools.sqlquery.SQLExpression;
import com.ibm.etools.sqlquery.SQLExpressionList;
import com.ibm.etools.sqlquery.SQLInsertSimple;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLPredicate;
import com.ibm.etools.sqlquery.SQLQueryFactory;
import com.ibm.etools.sqlquery.SQLSearchCondition;
import com.ibm.etools.sqlquery.SQLSearchConditionGroup;
import com.ibm.etools.sqlquery.SQLSelectKind;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLSimpleExpression;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlquery.SQLUpdateValue;
import com.ibm.etools.sqlquery.SQLWhereClause;

/**
 * DDL import into the relational model: the vendor mapping to the SQL parser's domains, and the
 * statement text of the SQL builder's documents read into the SQL query model.
 * <p>
 * load takes one SELECT (select list, FROM tables with aliases, WHERE, ORDER BY), INSERT ... VALUES
 * (one row), UPDATE ... SET ... WHERE or DELETE ... WHERE statement. The tables must be tables of the
 * database; column names that name a column of the statement's tables become column expressions, other
 * operands keep their SQL text (simple expressions). Anything else (joins, GROUP BY, HAVING, subqueries,
 * UNION, WITH, INSERT ... SELECT, BETWEEN, ...) throws, and the builder keeps the text as it is.
 */
public class DDL2XMI {

	/** The schema whose tables unqualified table names name first, or null. */
	private static String currentSchema;

	/**
	 * The SQL parser domain of a database vendor type (see VendorTypeHelperExtension.VENDOR_NAMES).
	 * 
	 * @throws IllegalArgumentException for no or an unknown vendor type
	 */
	public static int convertDBVendorToParser(int vendorType) {
		if (vendorType < 0 || vendorType >= VendorTypeHelperExtension.VENDOR_NAMES.length)
			throw new IllegalArgumentException("Unknown database vendor type " + vendorType); //$NON-NLS-1$
		String name = VendorTypeHelperExtension.VENDOR_NAMES[vendorType];
		if (name.startsWith("DB2")) //$NON-NLS-1$
			return DOBSQLParser.DB2;
		if (name.startsWith("Oracle")) //$NON-NLS-1$
			return DOBSQLParser.ORACLE;
		if (name.startsWith("Microsoft") || name.startsWith("Sybase")) //$NON-NLS-1$ //$NON-NLS-2$
			return DOBSQLParser.SQLSERVER;
		if (name.startsWith("Informix")) //$NON-NLS-1$
			return DOBSQLParser.INFORMIX;
		if (name.startsWith("MySQL")) //$NON-NLS-1$
			return DOBSQLParser.MYSQL;
		return DOBSQLParser.SQL92;
	}

	/** Sets the schema that the loads without a schema argument look in first for unqualified table names. */
	public static void setCurrentSchema(String schema) {
		currentSchema = schema;
	}

	/** The statement of the text against the database, named. */
	public static SQLStatement load(RDBDatabase database, String text, String name) throws Exception {
		SQLStatement statement = load(currentSchema, database, text);
		statement.setName(name);
		return statement;
	}

	/** The statement of the text against the database. */
	public static SQLStatement load(RDBDatabase database, String text) throws Exception {
		return load(currentSchema, database, text);
	}

	/**
	 * The statement of the text against the database, unqualified table names looked for first in the
	 * schema (when not null). The statement refers to the database but is not one of its statements.
	 * 
	 * @throws SqlParserException for text that does not split into SQL tokens
	 * @throws Exception for a statement or a table this load does not take
	 */
	public static SQLStatement load(String schema, RDBDatabase database, String text) throws Exception {
		DOBSQLParser parser = new DOBSQLParser();
		String vendor = database == null || database.getDomain() == null || database.getDomain().getDomainType() == null ? "" //$NON-NLS-1$
				: database.getDomain().getDomainType().getName();
		parser.setDBDomain(vendor.startsWith("DB2") ? DOBSQLParser.DB2 : DOBSQLParser.SQL92); //$NON-NLS-1$
		parser.runString(text);
		try {
			parser.loadValidSQLCommands();
		} catch (SqlParserException e) {
			// the text's tokens are read below; only a text that does not split into tokens stops here
			if (e.majorError() == SqlParserException.LEXICAL_ERROR)
				throw e;
		}
		DOBSQLTokenList list = parser.tokenList();
		List tokens = new ArrayList();
		for (int i = 0; i < list.numberOfElements(); i++)
			tokens.add(list.elementAtPosition(i));
		if (tokens.size() > 0 && ((DOBSQLToken) tokens.get(tokens.size() - 1)).is(";")) //$NON-NLS-1$
			tokens.remove(tokens.size() - 1);
		for (Iterator it = tokens.iterator(); it.hasNext();)
			if (((DOBSQLToken) it.next()).is(";")) //$NON-NLS-1$
				throw new Exception("Not one SQL statement."); //$NON-NLS-1$
		return new Reader(schema, database, tokens).statement();
	}

	/** Builds the model of one statement's tokens. */
	private static class Reader {
		private static final SQLQueryFactory FACTORY = SQLQueryFactory.eINSTANCE;
		/** Words that end a FROM table or an UPDATE/DELETE table, so they are no alias. */
		private static final String[] CLAUSE_WORDS = {"WHERE", "ORDER", "GROUP", "HAVING", "SET", "JOIN", "INNER", "LEFT", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				"RIGHT", "FULL", "CROSS", "ON", "UNION", "EXCEPT", "INTERSECT", "FOR", "FETCH", "WITH", "OPTIMIZE"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
		/** Words of clauses after a WHERE or ORDER BY that the model does not take. */
		private static final String[] END_WORDS = {"FOR", "FETCH", "OPTIMIZE", "WITH", "UNION", "EXCEPT", "INTERSECT"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		private static final String[] COMPARISONS = {"=", "<>", "<", ">", "<=", ">="}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		private final String schema;
		private final RDBDatabase database;
		private final List tokens;
		private int pos;
		/** The correlations (tables) the statement's column names may name. */
		private final List scope = new ArrayList();

		Reader(String schema, RDBDatabase database, List tokens) {
			this.schema = schema;
			this.database = database;
			this.tokens = tokens;
		}

		SQLStatement statement() throws Exception {
			SQLStatement statement;
			if (accept("SELECT")) //$NON-NLS-1$
				statement = select();
			else if (accept("INSERT")) //$NON-NLS-1$
				statement = insert();
			else if (accept("UPDATE")) //$NON-NLS-1$
				statement = update();
			else if (accept("DELETE")) //$NON-NLS-1$
				statement = delete();
			else
				throw unsupported();
			if (pos < tokens.size())
				throw unsupported();
			return statement;
		}

		private SQLSelectStatement select() throws Exception {
			SQLSelectStatement select = FACTORY.createSQLSelectStatement();
			select.setSelectClause(FACTORY.createSQLSelectClause());
			select.setFromClause(FACTORY.createSQLFromClause());
			select.setDatabase(database);
			if (accept("DISTINCT")) //$NON-NLS-1$
				select.setSelectKind(SQLSelectKind.DISTINCT_LITERAL);
			else
				accept("ALL"); //$NON-NLS-1$
			List items = items(new String[] {"FROM", "INTO"}); //$NON-NLS-1$ //$NON-NLS-2$
			expect("FROM"); //$NON-NLS-1$
			do {
				RDBAbstractTable table = table();
				scope.add(select.addTableToStatement(table, alias()));
			} while (accept(",")); //$NON-NLS-1$
			if (items.size() == 1 && ((List) items.get(0)).size() == 1 && ((DOBSQLToken) ((List) items.get(0)).get(0)).is("*")) { //$NON-NLS-1$
				// SELECT *: the model's empty select list
			} else {
				for (Iterator it = items.iterator(); it.hasNext();) {
					List item = (List) it.next();
					String alias = null;
					int n = item.size();
					if (n > 2 && ((DOBSQLToken) item.get(n - 2)).is("AS")) { //$NON-NLS-1$
						alias = identifier((DOBSQLToken) item.get(n - 1));
						item = item.subList(0, n - 2);
					} else if (n > 1 && isName((DOBSQLToken) item.get(n - 1)) && endsOperand((DOBSQLToken) item.get(n - 2))) {
						alias = identifier((DOBSQLToken) item.get(n - 1));
						item = item.subList(0, n - 1);
					}
					select.getSelectClause().buildColumn(expression(item), alias);
				}
			}
			if (accept("WHERE")) //$NON-NLS-1$
				select.setWhereClause(where());
			if (accept("ORDER")) { //$NON-NLS-1$
				expect("BY"); //$NON-NLS-1$
				List keys = items(END_WORDS);
				for (Iterator it = keys.iterator(); it.hasNext();) {
					List key = (List) it.next();
					int kind = 0; // SQLOrderByKind.ASC
					DOBSQLToken last = (DOBSQLToken) key.get(key.size() - 1);
					if (last.is("ASC") || last.is("DESC")) { //$NON-NLS-1$ //$NON-NLS-2$
						kind = last.is("DESC") ? 1 : 0; //$NON-NLS-1$
						key = key.subList(0, key.size() - 1);
					}
					select.buildOrderBy(resultColumn(select, key), kind);
				}
			}
			return select;
		}

		/** The result column a sort key names: by its alias, its position, its column or its text. */
		private SQLExpression resultColumn(SQLSelectStatement select, List key) throws Exception {
			List columns = select.getSelectClause().getResultColumn();
			if (key.size() == 1) {
				DOBSQLToken t = (DOBSQLToken) key.get(0);
				if (t.kind() == DOBSQLToken.NUMBER) {
					int index = Integer.parseInt(t.value()) - 1;
					if (index >= 0 && index < columns.size())
						return (SQLExpression) columns.get(index);
					throw unsupported();
				}
				for (Iterator it = columns.iterator(); it.hasNext();) {
					SQLExpression e = (SQLExpression) it.next();
					if (e.getAlias() != null && isName(t) && identifier(t).equalsIgnoreCase(e.getAlias().getName()))
						return e;
				}
			}
			SQLExpression wanted = expression(key);
			for (Iterator it = columns.iterator(); it.hasNext();) {
				SQLExpression e = (SQLExpression) it.next();
				if (wanted instanceof SQLColumnExpression && e instanceof SQLColumnExpression) {
					SQLColumnExpression a = (SQLColumnExpression) wanted, b = (SQLColumnExpression) e;
					if (a.getReferencedColumn() == b.getReferencedColumn() && a.getTableAlias() == b.getTableAlias())
						return e;
				} else if (wanted instanceof SQLSimpleExpression && e instanceof SQLSimpleExpression
						&& ((SQLSimpleExpression) wanted).getValue().equalsIgnoreCase(((SQLSimpleExpression) e).getValue())) {
					return e;
				}
			}
			// a sort key on no result column: the model keeps sort keys only on result columns
			throw unsupported();
		}

		private SQLInsertStatement insert() throws Exception {
			expect("INTO"); //$NON-NLS-1$
			SQLInsertStatement insert = FACTORY.createSQLInsertStatement();
			insert.setDatabase(database);
			RDBAbstractTable table = table();
			insert.addTableToStatement(table);
			List columns = new ArrayList();
			if (accept("(")) { //$NON-NLS-1$
				do {
					columns.add(column(table, identifier(next())));
				} while (accept(",")); //$NON-NLS-1$
				expect(")"); //$NON-NLS-1$
			} else {
				columns.addAll(table.getColumns());
			}
			expect("VALUES"); //$NON-NLS-1$
			expect("("); //$NON-NLS-1$
			List values = items(new String[] {")"}); //$NON-NLS-1$
			expect(")"); //$NON-NLS-1$
			if (values.size() != columns.size())
				throw unsupported();
			for (int i = 0; i < values.size(); i++) {
				List value = (List) values.get(i);
				DOBSQLToken first = (DOBSQLToken) value.get(0);
				if (value.size() == 1 && first.is("NULL")) //$NON-NLS-1$
					insert.buildSimpleStatement((RDBColumn) columns.get(i), SQLInsertSimple.NULL, null);
				else if (value.size() == 1 && first.is("DEFAULT")) //$NON-NLS-1$
					insert.buildSimpleStatement((RDBColumn) columns.get(i), SQLInsertSimple.DEFAULT, null);
				else
					insert.buildSimpleStatement((RDBColumn) columns.get(i), SQLInsertSimple.EXPRESSION, expression(value));
			}
			return insert;
		}

		private SQLUpdateStatement update() throws Exception {
			SQLUpdateStatement update = FACTORY.createSQLUpdateStatement();
			update.setDatabase(database);
			RDBAbstractTable table = table();
			scope.add(update.addTableToStatement(table, alias()));
			expect("SET"); //$NON-NLS-1$
			List assignments = items(new String[] {"WHERE"}); //$NON-NLS-1$
			for (Iterator it = assignments.iterator(); it.hasNext();) {
				List assignment = (List) it.next();
				// column = value, the column perhaps qualified by the table or its alias
				int equals = 1;
				while (equals < assignment.size() && ((DOBSQLToken) assignment.get(equals)).is(".")) //$NON-NLS-1$
					equals += 2;
				if (equals + 1 >= assignment.size() || !((DOBSQLToken) assignment.get(equals)).is("=")) //$NON-NLS-1$
					throw unsupported();
				SQLUpdateValue value = FACTORY.createSQLUpdateValue();
				value.setReferencedColumn(column(table, identifier((DOBSQLToken) assignment.get(equals - 1))));
				List right = assignment.subList(equals + 1, assignment.size());
				if (!(right.size() == 1 && ((DOBSQLToken) right.get(0)).is("NULL"))) //$NON-NLS-1$
					value.setExpression(expression(right));
				update.getSetClause().getUpdateList().add(value);
			}
			if (accept("WHERE")) //$NON-NLS-1$
				update.setWhereClause(where());
			return update;
		}

		private SQLDeleteStatement delete() throws Exception {
			accept("FROM"); //$NON-NLS-1$
			SQLDeleteStatement delete = FACTORY.createSQLDeleteStatement();
			delete.setDatabase(database);
			RDBAbstractTable table = table();
			scope.add(delete.addTableToStatement(table, alias()));
			if (accept("WHERE")) //$NON-NLS-1$
				delete.setWhereClause(where());
			return delete;
		}

		private SQLWhereClause where() throws Exception {
			SQLWhereClause where = FACTORY.createSQLWhereClause();
			int end = pos;
			int depth = 0;
			while (end < tokens.size() && !(depth == 0 && (token(end).is("ORDER") || token(end).is("GROUP") || token(end).is("HAVING") || is(token(end), END_WORDS)))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				depth += token(end).is("(") ? 1 : token(end).is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				end++;
			}
			where.setCondition(condition(new ArrayList(tokens.subList(pos, end))));
			pos = end;
			return where;
		}

		// ------------------------------------------------------------ conditions

		/** cond := term (OR term)*, term := factor (AND factor)*, factor := NOT factor | (cond) | predicate */
		private SQLSearchCondition condition(List part) throws Exception {
			List ors = split(part, "OR"); //$NON-NLS-1$
			SQLSearchCondition result = null;
			for (Iterator it = ors.iterator(); it.hasNext();) {
				List ands = split((List) it.next(), "AND"); //$NON-NLS-1$
				SQLSearchCondition term = null;
				for (Iterator a = ands.iterator(); a.hasNext();) {
					SQLSearchCondition factor = factor((List) a.next());
					term = term == null ? factor : ExpressionHelper.combine(term, SQLSearchConditionGroup.AND, factor);
				}
				result = result == null ? term : ExpressionHelper.combine(result, SQLSearchConditionGroup.OR, term);
			}
			return result;
		}

		private SQLSearchCondition factor(List part) throws Exception {
			if (part.isEmpty())
				throw unsupported();
			DOBSQLToken first = (DOBSQLToken) part.get(0);
			if (first.is("NOT")) { //$NON-NLS-1$
				SQLSearchCondition negated = factor(part.subList(1, part.size()));
				negated.setNegation(true);
				return negated;
			}
			if (first.is("(") && close(part, 0) == part.size() - 1 && !isExpressionList(part)) { //$NON-NLS-1$
				SQLSearchCondition inner = condition(part.subList(1, part.size() - 1));
				inner.setHasParen(true);
				return inner;
			}
			return predicate(part);
		}

		/** A parenthesized part that is an operand: it holds no comparison at its top. */
		private boolean isExpressionList(List part) {
			List inner = part.subList(1, part.size() - 1);
			int depth = 0;
			for (int i = 0; i < inner.size(); i++) {
				DOBSQLToken t = (DOBSQLToken) inner.get(i);
				depth += t.is("(") ? 1 : t.is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				if (depth == 0 && (comparison(t) >= 0 || t.is("IS") || t.is("LIKE") || t.is("IN") || t.is("NOT") || t.is("EXISTS") || t.is("BETWEEN"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					return false;
			}
			return true;
		}

		private SQLPredicate predicate(List part) throws Exception {
			int depth = 0;
			for (int i = 0; i < part.size(); i++) {
				DOBSQLToken t = (DOBSQLToken) part.get(i);
				depth += t.is("(") ? 1 : t.is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				if (depth != 0 || i == 0)
					continue;
				List left = part.subList(0, i);
				List rest = part.subList(i + 1, part.size());
				int kind = comparison(t);
				if (kind >= 0 && !rest.isEmpty())
					return ExpressionHelper.createPredicate(expression(left), kind, expression(rest));
				if (t.is("IS")) { //$NON-NLS-1$
					boolean not = !rest.isEmpty() && ((DOBSQLToken) rest.get(0)).is("NOT"); //$NON-NLS-1$
					if (rest.size() != (not ? 2 : 1) || !((DOBSQLToken) rest.get(rest.size() - 1)).is("NULL")) //$NON-NLS-1$
						throw unsupported();
					return ExpressionHelper.createPredicate(expression(left), not ? SQLPredicate.IS_NOT_NULL : SQLPredicate.IS_NULL, null);
				}
				boolean not = t.is("NOT"); //$NON-NLS-1$
				if (not) {
					if (rest.isEmpty())
						throw unsupported();
					t = (DOBSQLToken) rest.get(0);
					rest = rest.subList(1, rest.size());
				}
				if (t.is("LIKE") && !rest.isEmpty()) //$NON-NLS-1$
					return ExpressionHelper.createPredicate(expression(left), not ? SQLPredicate.NOT_LIKE : SQLPredicate.LIKE, expression(rest));
				if (t.is("IN") && rest.size() > 2 && ((DOBSQLToken) rest.get(0)).is("(") && close(rest, 0) == rest.size() - 1 //$NON-NLS-1$ //$NON-NLS-2$
						&& !((DOBSQLToken) rest.get(1)).is("SELECT")) { //$NON-NLS-1$
					SQLExpressionList values = FACTORY.createSQLExpressionList();
					for (Iterator it = split(rest.subList(1, rest.size() - 1), ",").iterator(); it.hasNext();) //$NON-NLS-1$
						values.getExpression().add(expression((List) it.next()));
					return ExpressionHelper.createPredicate(expression(left), not ? SQLPredicate.NOT_IN : SQLPredicate.IN, values);
				}
				if (not || t.is("LIKE") || t.is("IN") || t.is("BETWEEN") || t.is("EXISTS")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					throw unsupported();
			}
			throw unsupported();
		}

		private static int comparison(DOBSQLToken t) {
			if (t.kind() != DOBSQLToken.SYMBOL)
				return -1;
			if (t.is("!=")) //$NON-NLS-1$
				return SQLPredicate.NOT_EQUAL;
			for (int i = 0; i < COMPARISONS.length; i++)
				if (t.is(COMPARISONS[i]))
					return i; // SQLPredicate EQUAL .. GREATER_THAN_OR_EQUAL
			return -1;
		}

		// ------------------------------------------------------------ expressions

		/** A column of the statement's tables as a column expression, anything else as its text. */
		private SQLExpression expression(List part) throws Exception {
			if (part.isEmpty())
				throw unsupported();
			for (Iterator it = part.iterator(); it.hasNext();)
				if (((DOBSQLToken) it.next()).is("SELECT")) //$NON-NLS-1$
					throw unsupported();
			SQLColumnExpression column = columnExpression(part);
			if (column != null)
				return column;
			return new ExpressionHelper().createExpression(text(part));
		}

		/** The column expression of a name [qualifier.]column of the statement's tables, or null. */
		private SQLColumnExpression columnExpression(List part) throws Exception {
			int n = part.size();
			if (n % 2 == 0)
				return null;
			for (int i = 0; i < n; i++) {
				DOBSQLToken t = (DOBSQLToken) part.get(i);
				if (i % 2 == 0 ? !isName(t) : !t.is(".")) //$NON-NLS-1$
					return null;
			}
			String name = identifier((DOBSQLToken) part.get(n - 1));
			String qualifier = n == 1 ? null : identifier((DOBSQLToken) part.get(n - 3));
			SQLCorrelation found = null;
			RDBColumn column = null;
			for (Iterator it = scope.iterator(); it.hasNext();) {
				SQLCorrelation cor = (SQLCorrelation) it.next();
				RDBAbstractTable table = cor.getReferencedTable();
				if (qualifier != null && !qualifier.equalsIgnoreCase(cor.getName()) && !qualifier.equalsIgnoreCase(table.getName()))
					continue;
				RDBColumn c = find(table, name);
				if (c != null) {
					if (found != null)
						return null; // ambiguous: kept as text
					found = cor;
					column = c;
				}
			}
			return found == null ? null : new ExpressionHelper().createColumnExpression(found, column);
		}

		/** The SQL text of tokens, spaced as written in SQL. */
		private static String text(List part) {
			StringBuffer sb = new StringBuffer();
			DOBSQLToken previous = null;
			for (Iterator it = part.iterator(); it.hasNext();) {
				DOBSQLToken t = (DOBSQLToken) it.next();
				boolean space = previous != null && !previous.is("(") && !previous.is(".") && !previous.is(":") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						&& !t.is(")") && !t.is(",") && !t.is(".") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						&& !(t.is("(") && previous.kind() == DOBSQLToken.WORD); //$NON-NLS-1$
				if (space)
					sb.append(' ');
				sb.append(t.value());
				previous = t;
			}
			return sb.toString();
		}

		// ------------------------------------------------------------ names and tables

		/** A table name [schema.]table of the database (unqualified: in the current schema first). */
		private RDBAbstractTable table() throws Exception {
			String name = identifier(next());
			if (accept(".")) //$NON-NLS-1$
				name = name + "." + identifier(next()); //$NON-NLS-1$
			RDBAbstractTable table = null;
			if (database != null && name.indexOf('.') < 0 && schema != null)
				table = database.findAbstractTable(schema + "." + name); //$NON-NLS-1$
			if (database != null && table == null)
				table = database.findAbstractTable(name);
			if (table == null)
				throw new Exception("No table " + name + " in the database."); //$NON-NLS-1$ //$NON-NLS-2$
			return table;
		}

		/** The alias following a table ([AS] name), or null. */
		private String alias() throws Exception {
			if (accept("AS")) //$NON-NLS-1$
				return identifier(next());
			if (pos < tokens.size() && isName(token(pos))) {
				if (is(token(pos), CLAUSE_WORDS))
					return null; // the clause that follows is read (or refused) by the statement
				return identifier(next());
			}
			return null;
		}

		private static RDBColumn find(RDBAbstractTable table, String name) {
			for (Iterator it = table.getColumns().iterator(); it.hasNext();) {
				Object c = it.next();
				if (c instanceof RDBColumn && name.equalsIgnoreCase(((RDBColumn) c).getName()))
					return (RDBColumn) c;
			}
			return null;
		}

		private static RDBColumn column(RDBAbstractTable table, String name) throws Exception {
			RDBColumn column = find(table, name);
			if (column == null)
				throw new Exception("No column " + name + " in table " + table.getName() + "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return column;
		}

		private static boolean is(DOBSQLToken t, String[] words) {
			for (int i = 0; i < words.length; i++)
				if (t.is(words[i]))
					return true;
			return false;
		}

		private static boolean isName(DOBSQLToken t) {
			return t.kind() == DOBSQLToken.DELIMITED_IDENTIFIER || t.kind() == DOBSQLToken.WORD;
		}

		/** Whether an operand can end with the token, so that a name after it is an alias. */
		private static boolean endsOperand(DOBSQLToken t) {
			return isName(t) || t.kind() == DOBSQLToken.NUMBER || t.kind() == DOBSQLToken.STRING || t.is(")"); //$NON-NLS-1$
		}

		/** The name of an identifier token: a delimited one without its quotes. */
		private static String identifier(DOBSQLToken t) throws Exception {
			if (t.kind() == DOBSQLToken.DELIMITED_IDENTIFIER) {
				String v = t.value();
				String quote = v.substring(v.length() - 1);
				return v.substring(1, v.length() - 1).replace(quote + quote, quote);
			}
			if (t.kind() != DOBSQLToken.WORD)
				throw new Exception("Expected a name at \"" + t.value() + "\"."); //$NON-NLS-1$ //$NON-NLS-2$
			return t.value();
		}

		// ------------------------------------------------------------ tokens

		private DOBSQLToken token(int i) {
			return (DOBSQLToken) tokens.get(i);
		}

		private DOBSQLToken next() throws Exception {
			if (pos >= tokens.size())
				throw unsupported();
			return token(pos++);
		}

		private boolean accept(String word) {
			if (pos < tokens.size() && token(pos).is(word)) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(String word) throws Exception {
			if (!accept(word))
				throw unsupported();
		}

		/** The token lists separated by top-level commas, up to a top-level stop word or a closing ')'. */
		private List items(String[] stops) {
			int start = pos;
			int depth = 0;
			while (pos < tokens.size()) {
				DOBSQLToken t = token(pos);
				if (depth == 0 && (t.is(")") || is(t, stops))) //$NON-NLS-1$
					break;
				depth += t.is("(") ? 1 : t.is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				pos++;
			}
			return split(new ArrayList(tokens.subList(start, pos)), ","); //$NON-NLS-1$
		}

		/** The parts of the tokens between top-level separators (a word or symbol). */
		private static List split(List part, String separator) {
			List parts = new ArrayList();
			int start = 0;
			int depth = 0;
			for (int i = 0; i < part.size(); i++) {
				DOBSQLToken t = (DOBSQLToken) part.get(i);
				depth += t.is("(") ? 1 : t.is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				if (depth == 0 && t.is(separator)) {
					parts.add(part.subList(start, i));
					start = i + 1;
				}
			}
			parts.add(part.subList(start, part.size()));
			return parts;
		}

		/** The index of the ')' closing the '(' at the index. */
		private static int close(List part, int open) {
			int depth = 0;
			for (int i = open; i < part.size(); i++) {
				DOBSQLToken t = (DOBSQLToken) part.get(i);
				depth += t.is("(") ? 1 : t.is(")") ? -1 : 0; //$NON-NLS-1$ //$NON-NLS-2$
				if (depth == 0)
					return i;
			}
			return -1;
		}

		private Exception unsupported() {
			String at = pos < tokens.size() ? " at \"" + token(pos).value() + "\"" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return new Exception("The SQL query model does not take this statement" + at + "."); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
