package com.ibm.etools.sqlsource.contentassist.engine;

import com.ibm.etools.sqlsource.context.IDBContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The words the SQL content assist proposes in each kind of statement: the statement's keywords,
 * followed, where the statement names tables or columns, by the qualified table and column names
 * of the database context (when one is set). Also the statement keywords themselves and an example
 * (template) of each statement.
 */
public class SQLCompletionProposalFactory {

	private static final String[] STATEMENTS = { "SELECT", "INSERT", "UPDATE", "DELETE", "CREATE", "DROP", "ALTER", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"GRANT", "REVOKE", "COMMIT", "ROLLBACK", "SET", "CONNECT", "DISCONNECT", "COMMENT ON", "TERMINATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"CATALOG", "UNCATALOG" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** Indexed as the engine reads them: 0 SELECT, 1 INSERT, 2 UPDATE, 3 DELETE, 4 ALTER, 5 CREATE, 10 DROP, 15 COMMIT ... 24 COMMENT ON. */
	private static final String[] TEMPLATES = {
			"SELECT column, ... FROM table WHERE condition ORDER BY column", //$NON-NLS-1$
			"INSERT INTO table (column, ...) VALUES (value, ...)", //$NON-NLS-1$
			"UPDATE table SET column = value, ... WHERE condition", //$NON-NLS-1$
			"DELETE FROM table WHERE condition", //$NON-NLS-1$
			"ALTER TABLE table ADD COLUMN column type", //$NON-NLS-1$
			"CREATE TABLE table (column type, ...)", //$NON-NLS-1$
			"CREATE VIEW view AS SELECT ...", //$NON-NLS-1$
			"CREATE INDEX index ON table (column, ...)", //$NON-NLS-1$
			"CREATE ALIAS alias FOR table", //$NON-NLS-1$
			"CREATE SCHEMA schema", //$NON-NLS-1$
			"DROP TABLE table", //$NON-NLS-1$
			"DROP VIEW view", //$NON-NLS-1$
			"DROP INDEX index", //$NON-NLS-1$
			"DROP ALIAS alias", //$NON-NLS-1$
			"DROP SCHEMA schema RESTRICT", //$NON-NLS-1$
			"COMMIT WORK", //$NON-NLS-1$
			"ROLLBACK WORK", //$NON-NLS-1$
			"SET CURRENT SCHEMA = schema", //$NON-NLS-1$
			"GRANT privilege, ... ON TABLE table TO user", //$NON-NLS-1$
			"REVOKE privilege, ... ON TABLE table FROM user", //$NON-NLS-1$
			"CONNECT TO database USER user USING password", //$NON-NLS-1$
			"DISCONNECT CURRENT", //$NON-NLS-1$
			"CATALOG DATABASE database AS alias AT NODE node", //$NON-NLS-1$
			"UNCATALOG DATABASE database", //$NON-NLS-1$
			"COMMENT ON TABLE table IS 'text'" }; //$NON-NLS-1$

	private IDBContext fDBContext;

	/** The database whose tables and columns are proposed; null for keywords only. */
	public void setFDBContext(IDBContext dbContext) {
		fDBContext = dbContext;
	}

	public String[] getStatementProposals() {
		return STATEMENTS.clone();
	}

	public String[] getStatementTemplateProposals() {
		return TEMPLATES.clone();
	}

	public String[] getSelectProposals() {
		return with(true, true, "*", "DISTINCT", "ALL", "FROM", "WHERE", "GROUP BY", "HAVING", "ORDER BY", "ASC", "DESC", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
				"AS", "AND", "OR", "NOT", "IN", "LIKE", "BETWEEN", "IS NULL", "EXISTS", "UNION", "JOIN", "ON", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
				"COUNT", "SUM", "AVG", "MIN", "MAX"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public String[] getInsertProposals() {
		return with(true, true, "INTO", "VALUES", "SELECT", "DEFAULT", "NULL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public String[] getUpdateProposals() {
		return with(true, true, "SET", "WHERE", "AND", "OR", "NOT", "NULL", "DEFAULT"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	public String[] getDeleteProposals() {
		return with(true, true, "FROM", "WHERE", "AND", "OR", "NOT"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public String[] getCreateProposals() {
		return with(false, false, "TABLE", "VIEW", "INDEX", "UNIQUE INDEX", "ALIAS", "SCHEMA", "TRIGGER", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
				"PROCEDURE", "FUNCTION", "PRIMARY KEY", "NOT NULL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public String[] getDropProposals() {
		return with(true, false, "TABLE", "VIEW", "INDEX", "ALIAS", "SCHEMA", "TRIGGER", "PROCEDURE", "FUNCTION"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	}

	public String[] getAlterProposals() {
		return with(true, true, "TABLE", "ADD", "COLUMN", "DROP", "PRIMARY KEY", "FOREIGN KEY", "CONSTRAINT"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	}

	public String[] getGrantProposals() {
		return with(true, false, "SELECT", "INSERT", "UPDATE", "DELETE", "ALL PRIVILEGES", "ON", "TABLE", "TO", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				"PUBLIC", "WITH GRANT OPTION"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String[] getRevokeProposals() {
		return with(true, false, "SELECT", "INSERT", "UPDATE", "DELETE", "ALL PRIVILEGES", "ON", "TABLE", "FROM", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
				"PUBLIC"); //$NON-NLS-1$
	}

	public String[] getCommitProposals() {
		return with(false, false, "WORK"); //$NON-NLS-1$
	}

	public String[] getRollbackProposals() {
		return with(false, false, "WORK", "TO SAVEPOINT"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String[] getSetProposals() {
		return with(false, false, "CURRENT SCHEMA", "CURRENT PATH", "CURRENT ISOLATION", "CURRENT SQLID", "CONNECTION"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	public String[] getConnectProposals() {
		return with(false, false, "TO", "USER", "USING", "RESET"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public String[] getDisconnectProposals() {
		return with(false, false, "CURRENT", "ALL"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String[] getCatalogProposals() {
		return with(false, false, "DATABASE", "NODE", "AS", "AT NODE"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public String[] getUncatalogProposals() {
		return with(false, false, "DATABASE", "NODE"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String[] getCommentOnProposals() {
		return with(true, true, "TABLE", "COLUMN", "IS"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** The keywords, then the context's tables and/or columns. */
	private String[] with(boolean tables, boolean columns, String... keywords) {
		List<String> result = new ArrayList<String>(Arrays.asList(keywords));
		if (fDBContext != null) {
			if (tables && fDBContext.getQualifiedTableNames() != null)
				result.addAll(Arrays.asList(fDBContext.getQualifiedTableNames()));
			if (columns && fDBContext.getQualifiedColumnNames() != null)
				result.addAll(Arrays.asList(fDBContext.getQualifiedColumnNames()));
		}
		return result.toArray(new String[result.size()]);
	}
}
