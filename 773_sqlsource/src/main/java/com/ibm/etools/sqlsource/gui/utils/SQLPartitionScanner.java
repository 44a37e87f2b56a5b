package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * Divides SQL source into comments and statements: a statement partition runs from its first
 * keyword (in any case) to its ';' (one inside quotes does not count) or the end of the text, and
 * is typed by the statement's kind ("__sql__select__statement__", ...). Other text is of the
 * default type.
 */
public class SQLPartitionScanner extends RuleBasedPartitionScanner {

	public static final String SQL_COMMENT = "__sql_comment__"; //$NON-NLS-1$

	/** Statement keywords (lower case: the rule matches either case) and their partition types. */
	private static final String[][] STATEMENTS = { { "select", "__sql__select__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "insert", "__sql__insert__statement__" }, { "update", "__sql__update__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "delete", "__sql__delete__statement__" }, { "create", "__sql__create__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "drop", "__sql__drop__statement__" }, { "alter", "__sql__alter__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "grant", "__sql__grant__statement__" }, { "revoke", "__sql__revoke__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "commit", "__sql__commit__statement__" }, { "rollback", "__sql__rollback__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "set", "__sql__set__statement__" }, { "connect", "__sql__connect__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "disconnect", "__sql__disconnect__statement__" }, { "comment", "__sql__comment__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "terminate", "__sql__terminate__statement__" }, { "catalog", "__sql__catalog__statement__" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "uncatalog", "__sql__uncatalog__statement__" } }; //$NON-NLS-1$ //$NON-NLS-2$

	public SQLPartitionScanner() {
		Token comment = new Token(SQL_COMMENT);
		IPredicateRule[] rules = new IPredicateRule[STATEMENTS.length + 2];
		rules[0] = new EndOfLineRule("--", comment); //$NON-NLS-1$
		rules[1] = new MultiLineRule("/*", "*/", comment, (char) 0, true); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < STATEMENTS.length; i++)
			rules[i + 2] = new CaseControlledMultiLineRule(STATEMENTS[i][0], ";", new Token(STATEMENTS[i][1])); //$NON-NLS-1$
		setPredicateRules(rules);
	}
}
