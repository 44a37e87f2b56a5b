package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlwizard.SQLWizardPages;

/**
 * A wizard that builds an SQL statement for SQLJ code with the SQL wizard's pages (the New SQLJ File wizard and the
 * SQL Assist execution wizard): the SQL wizard's pages, which reach each other through SQLWizardPages, and the page
 * that picks an existing SELECT statement, whose "use existing" choice the SQLJ pages consult.
 */
public interface ISQLJWizard extends SQLWizardPages {

	public SQLJSelectStatementPage getSelectStatementPage();
}
