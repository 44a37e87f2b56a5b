/*
 * Hosts the SQL wizard's tabbed notebook, whose tabs depend on the statement type chosen on the
 * method page. Each time the page is shown, setVisible compares the method page's type and
 * statement with those last built here. On a change it creates a fresh statement through
 * SWCreateStatementHelper, stores it back on the method page and rebuilds the tab pages, each of
 * which receives this page as its owner. refresh re-initializes whichever tab pages exist for a
 * replaced statement, and the CanFinish checks derive completion from the table choice and the
 * insert or update clause. The hosting wizard must implement SQLWizardPages, since every lookup
 * casts getWizard() to it.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlquery.SQLInsertList;
import com.ibm.etools.sqlquery.SQLInsertStatement;
import com.ibm.etools.sqlquery.SQLSelectKind;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.SQLUpdateStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.utils.PageContainerFillLayout;
import com.ibm.etools.sqlwizard.utils.SWCreateStatementHelper;
import com.ibm.etools.sqlwizard.utils.SWWorkbook;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class SQLWizardNotebookPage extends WizardPage {
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002.";

	/**
	 * Set to true by setVisible when the page is shown and read back through isNotebookAllowed.
	 */
	protected boolean notebookUsed = false;
	protected SQLWizardNBColumns columnsPage;
	protected SQLWizardNBConditions conditionsPage;
	protected SQLWizardNBGroups groupsPage;
	protected SQLWizardNBJoins joinsPage;
	protected SQLWizardNBOrders orderPage;
	/**
	 * Typed as Composite because it holds SQLWizardNBTables for select statements and
	 * SQLWizardNBOneTable for insert, update and delete; callers cast it to match statementType.
	 */
	protected Composite tablesPage;
	protected Composite workbookComposite;
	protected SQLWizardNBValues valuesPage;
	protected SWWorkbook workbook;

	/**
	 * Tab labels and descriptions are read from the plug-in bundle once per page instance;
	 * conditions have separate descriptions for select, update and delete.
	 */
	protected java.lang.String Columns =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_COLUMNS");
	protected java.lang.String ColumnsDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_COLUMNSTIP");
	protected java.lang.String Conditions =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONDITIONS");
	protected java.lang.String ConditionsDeleteDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONDITIONSTIPDELETE");
	protected java.lang.String ConditionsSelectDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONDITIONSTIPSELECT");
	protected java.lang.String ConditionsUpdateDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONDITIONSTIPUPDATE");
	protected java.lang.String Groups =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_GROUPS");
	protected java.lang.String GroupsDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_GROUPSTIP");
	protected java.lang.String Insert =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_INSERT");
	protected java.lang.String InsertDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_INSERTTIP");
	protected java.lang.String Joins =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_JOINS");
	protected java.lang.String JoinsDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_JOINSTIP");
	protected java.lang.String Order =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ORDER");
	protected java.lang.String OrderDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ORDERTIP");
	/**
	 * Tab images shared by whichever tabs the current statement type adds.
	 */
	protected org.eclipse.swt.graphics.Image tablesImage =
		SQLWizardPlugin.getPlugin().getImage("tables_tab");
	protected org.eclipse.swt.graphics.Image columnsImage =
		SQLWizardPlugin.getPlugin().getImage("columns_tab");
	protected org.eclipse.swt.graphics.Image joinsImage =
		SQLWizardPlugin.getPlugin().getImage("joins_tab");
	protected org.eclipse.swt.graphics.Image conditionsImage =
		SQLWizardPlugin.getPlugin().getImage("cond_tab");
	protected org.eclipse.swt.graphics.Image groupsImage =
		SQLWizardPlugin.getPlugin().getImage("groups_tab");
	protected org.eclipse.swt.graphics.Image ordersImage =
		SQLWizardPlugin.getPlugin().getImage("orders_tab");
	protected org.eclipse.swt.graphics.Image valuesImage =
		SQLWizardPlugin.getPlugin().getImage("values_tab");
	/**
	 * The statement the current tabs were built for; setVisible rebuilds when the method page
	 * holds a different statement object.
	 */
	protected SQLStatement sql = null;
	/**
	 * Type the tabs were last built for, read by the switch in setVisible as 1 select, 2 insert, 3
	 * update, 4 delete and 5 select distinct. Starting at 0 forces a rebuild on the first show
	 * whenever the method page reports one of those types.
	 */
	protected int statementType = 0;
	protected java.lang.String Tables =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_TABLES");
	protected java.lang.String TablesDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_TABLESTIP");
	protected java.lang.String Update =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_UPDATE");
	protected java.lang.String UpdateDesc =
		SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_UPDATETIP");

	public SQLWizardNotebookPage(String pageName) {
		super(pageName);

	}

	/**
	 * Create the wizards UI
	 * @param parent the control that hosts the controls 
	 */
	public void createControl(Composite parent) {
		setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NOTEBOOKTITLE")); //$NON-NLS-1$
		setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NOTEBOOKDESC")); //$NON-NLS-1$

		// construct the needed areas
		// all has workbook
		workbookComposite = new Composite(parent, SWT.NONE);
		workbookComposite.setLayout(new org.eclipse.swt.layout.GridLayout());
		workbookComposite.setLayoutData(ViewUtility.createFill());
		workbook = new SWWorkbook(workbookComposite);
		// setVisible fetches this layout back from the tab folder and casts it to
		// PageContainerFillLayout to lay the tabs out again, so the tab folder must keep this
		// layout type.
		PageContainerFillLayout pageCnrFillLayout = new PageContainerFillLayout(5, 5, 630, 350);
		workbook.getTabFolder().setLayout(pageCnrFillLayout);
		// set visual complete to false, this will get set when user
		// intitializes process
		setPageComplete(false);

		// No tabs exist yet; they are added only when setVisible runs for a shown page.
		setControl(workbookComposite);

	}

	/**
	 * Returns the domain model of the method page.
	 * 
	 * @return com.ibm.etools.sqlbuilder.model.SQLDomainModel
	 */
	public SQLDomainModel getSQLDomainModel() {
		// Forwards to the method page and throws ClassCastException if the hosting wizard does not
		// implement SQLWizardPages.
		return ((SQLWizardPages) getWizard()).getMethodPage().getSQLDomainModel();
	}

	/**
	 * Returns the statement model of the method page.
	 * 
	 * @return com.ibm.etools.sqlquery.SQLStatement
	 */
	protected SQLStatement getSQLModel() {
		return ((SQLWizardPages) getWizard()).getMethodPage().getSQLModel();
	}

	/**
	 * Used by the wizard to determine if the insert page will
	 * get an enabled finish.
	 */
	public boolean insertCanFinish() {
		// Requires an insert statement on the method page and an SQLWizardNBOneTable in
		// tablesPage, as built for type 2. It returns false when no table is selected, the insert
		// clause is missing or its value list is empty; a selected table with two values gives
		// true.
		SQLInsertStatement insertStmt =
			(SQLInsertStatement) ((SQLWizardPages) getWizard()).getMethodPage().getSQLModel();
		if (!((SQLWizardNBOneTable) tablesPage).tableSelected()
			|| insertStmt.getInsertClause() == null
			|| ((SQLInsertList) insertStmt.getInsertClause()).getInsertValue().size() <= 0) {
			return false;
		} else
			return true;
	}

	/**
	 * Return true when this notebook page has been shown.
	 */
	protected boolean isNotebookAllowed() {
		return this.notebookUsed;
	}

	protected void setNotebookUsed(boolean choice) {
		notebookUsed = choice;
	}

	/**
	 * Swaps in the new statement and re-runs initialize on every tab page that exists, skipping
	 * null ones; tablesPage is cast to whichever of its two classes it holds.
	 */
	public void refresh(SQLStatement newStmt) {
		sql = newStmt;
		if (columnsPage != null)
			columnsPage.initialize();
		if (conditionsPage != null)
			conditionsPage.initialize();
		if (groupsPage != null)
			groupsPage.initialize();
		if (joinsPage != null)
			joinsPage.initialize();
		if (orderPage != null)
			orderPage.initialize();
		if (valuesPage != null)
			valuesPage.initialize();
		if (tablesPage instanceof SQLWizardNBTables)
			((SQLWizardNBTables) tablesPage).initialize();
		else if (tablesPage instanceof SQLWizardNBOneTable)
			((SQLWizardNBOneTable) tablesPage).initialize();
	}

	/**
	 * Rebuilds the notebook tabs for the current statement type when the
	 * page is shown.
	 * 
	 * @param visibleResources
	 *            whether the page is shown
	 */
	public void setVisible(boolean visibleResources) {
		// All rebuilding happens only when the page is shown; hiding just passes through to
		// super.setVisible.
		if (visibleResources) {
			notebookUsed = true;
			((SQLWizardStatementPage) ((SQLWizardPages) getWizard()).getStatementPage()).setPageComplete(false);
			SQLWizardMethodPage methodPage = ((SQLWizardPages) getWizard()).getMethodPage();
			// Rebuild when a database is chosen but no statement exists yet, when the chosen type
			// differs from the one built, or when the method page holds another statement object
			// than sql. For example, switching from select (1) to update (3) fails the second test
			// and rebuilds.
			if ((methodPage.getSQLModel() == null && methodPage.getRDBDatabase() != null)
				|| (statementType != methodPage.getStatementType())
				|| (methodPage.getSQLModel() != sql)) {

				// sql is cleared first, so a type outside 1 to 5 leaves it null with no tabs. Each
				// known case stores its new statement on the method page, so an unchanged later
				// show finds sql equal to the model and skips the rebuild.
				sql = null;
				RDBDatabase db = methodPage.getRDBDatabase();
				Object obj = db;
				SWCreateStatementHelper stmtHelper = new SWCreateStatementHelper(db);
				// Old tabs are removed before new pages are added, so tabs from a previous type do
				// not remain.
				workbook.removeAllTabs();
				statementType = ((SQLWizardPages) getWizard()).getMethodPage().getStatementType();

				switch (statementType) {
					// Types 1 and 5 share the select tabs; 5 only changes the select kind.
					case 1 : // select
					case 5 : // select distinct
						{
							WorkbenchHelp.setHelp(this.workbookComposite, new StringBuffer().append("com.ibm.etools.sqlwizard.").append("sqls0010").toString());

							sql = stmtHelper.createSelectStatement();
							methodPage.setSQLModel(sql);
							if (statementType == 5) {
								// distinct select kind
								((SQLSelectStatement) sql).setSelectKind(SQLSelectKind.get(1));
							}
							// Tab pages are created in the workbook's client area and added in tab
							// order; they are initialized only after every tab has been added.
							tablesPage = new SQLWizardNBTables(workbook.getClientComposite(), this);
							columnsPage = new SQLWizardNBColumns(workbook.getClientComposite(), this);
							joinsPage = new SQLWizardNBJoins(workbook.getClientComposite(), this);
							conditionsPage = new SQLWizardNBConditions(workbook.getClientComposite(), this);
							groupsPage = new SQLWizardNBGroups(workbook.getClientComposite(), this);
							orderPage = new SQLWizardNBOrders(workbook.getClientComposite(), this);
							workbook.addPage(tablesPage, Tables, tablesImage, TablesDesc);
							workbook.addPage(columnsPage, Columns, columnsImage, ColumnsDesc);
							workbook.addPage(joinsPage, Joins, joinsImage, JoinsDesc);
							workbook.addPage(conditionsPage, Conditions, conditionsImage, ConditionsSelectDesc);
							workbook.addPage(groupsPage, Groups, groupsImage, GroupsDesc);
							workbook.addPage(orderPage, Order, ordersImage, OrderDesc);

							((SQLWizardNBTables) tablesPage).initialize();
							columnsPage.initialize();
							joinsPage.initialize();
							conditionsPage.initialize();
							groupsPage.initialize();
							orderPage.initialize();
							// Clearing valuesPage keeps refresh from initializing a values page
							// left over from an earlier insert or update build.
							valuesPage = null;
							((WizardPage) this).setPageComplete(((SQLWizardNBTables) tablesPage).tableSelected());
							((SQLSelectStatement) sql).getSelectClause();
							break;
						}
					case 2 : // insert
						WorkbenchHelp.setHelp(this.workbookComposite, new StringBuffer().append("com.ibm.etools.sqlwizard.").append("sqli0010").toString());

						// Insert uses a single table plus a values tab, and completion follows
						// insertCanFinish.
						sql = stmtHelper.createInsertStatement();
						methodPage.setSQLModel(sql);
						tablesPage = new SQLWizardNBOneTable(workbook.getClientComposite(), this);
						valuesPage = new SQLWizardNBValues(workbook.getClientComposite(), this);
						workbook.addPage(tablesPage, Tables, tablesImage, TablesDesc);
						workbook.addPage(valuesPage, Insert, valuesImage, InsertDesc);
						((SQLWizardNBOneTable) tablesPage).initialize();
						valuesPage.initialize();
						((WizardPage) this).setPageComplete(insertCanFinish());
						break;
					case 3 : // update
						WorkbenchHelp.setHelp(this.workbookComposite, new StringBuffer().append("com.ibm.etools.sqlwizard.").append("sqlu0010").toString());

						// Update adds a conditions tab after the values tab, and completion
						// follows updateCanFinish.
						sql = stmtHelper.createUpdateStatement();
						methodPage.setSQLModel(sql);
						tablesPage = new SQLWizardNBOneTable(workbook.getClientComposite(), this);
						valuesPage = new SQLWizardNBValues(workbook.getClientComposite(), this);
						conditionsPage = new SQLWizardNBConditions(workbook.getClientComposite(), this);
						workbook.addPage(tablesPage, Tables, tablesImage, TablesDesc);
						workbook.addPage(valuesPage, Update, valuesImage, UpdateDesc);
						workbook.addPage(conditionsPage, Conditions, conditionsImage, ConditionsUpdateDesc);
						((SQLWizardNBOneTable) tablesPage).initialize();
						valuesPage.initialize();
						conditionsPage.initialize();
						((WizardPage) this).setPageComplete(updateCanFinish());
						break;
					case 4 : // delete
						WorkbenchHelp.setHelp(this.workbookComposite, new StringBuffer().append("com.ibm.etools.sqlwizard.").append("sqld0010").toString());

						// Delete has only tables and conditions tabs; the page is complete once a
						// table is selected.
						sql = stmtHelper.createDeleteStatement();
						methodPage.setSQLModel(sql);
						tablesPage = new SQLWizardNBOneTable(workbook.getClientComposite(), this);
						conditionsPage = new SQLWizardNBConditions(workbook.getClientComposite(), this);
						workbook.addPage(tablesPage, Tables, tablesImage, TablesDesc);
						workbook.addPage(conditionsPage, Conditions, conditionsImage, ConditionsDeleteDesc);
						((SQLWizardNBOneTable) tablesPage).initialize();
						conditionsPage.initialize();
						valuesPage = null;
						((WizardPage) this).setPageComplete(((SQLWizardNBOneTable) tablesPage).tableSelected());
						break;
				}
				// The layout is run with its cache flushed so the newly added tab pages get sized.
				PageContainerFillLayout pcfLayout =
					(PageContainerFillLayout) workbook.getTabFolder().getLayout();
				pcfLayout.layout(workbook.getTabFolder(), true);
			}
			// Put the first page on top of the page book earlier so it will
			// redraw 
			if (this.workbook.getPageBook() != null) {
				// orderPage is shown before tablesPage, so tablesPage ends up on top of the page
				// book; orderPage is only ever assigned by a select build.
				if (orderPage != null) {
					workbook.getPageBook().showPage(orderPage);
				}
				if (tablesPage != null) {
					this.workbook.getPageBook().showPage(tablesPage);
				}
			}
		}

		// Runs for both showing and hiding, so the wizard page's own visibility handling always
		// takes place.
		super.setVisible(visibleResources);
	}

	/**
	 * Used by the SQLBuilder wizard to determine if the update page will
	 * get an enabled finish.
	 */
	public boolean updateCanFinish() {
		// Requires an update statement and an SQLWizardNBOneTable, as built for type 3. It returns
		// false when no table is selected, the set clause is missing or its update list is empty.
		SQLUpdateStatement updateStmt =
			(SQLUpdateStatement) ((SQLWizardPages) getWizard()).getMethodPage().getSQLModel();
		if (!((SQLWizardNBOneTable) tablesPage).tableSelected()
			|| updateStmt.getSetClause() == null
			|| updateStmt.getSetClause().getUpdateList().size() <= 0) {
			return false;
		} else
			return true;
	}

}
