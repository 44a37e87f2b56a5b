package com.ibm.etools.sqlbuilder.wizards;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlquery.SQLFullSelectStatement;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * The filter of SelectDBTablePage's database tree (written: no part holds it; the members the page and the SQLJ
 * statement page use). It shows the tables and views unless they are hidden (showTables off) or among the filtered
 * tables (the ones the caller already has), the statements of the kinds showWhichStatements names (the
 * SelectDBTablePage SHOW_ and STATEMENTS_ flags), with db2Only only DB2 databases, with a project only that
 * project's folders, no DDL file nodes, and of the named item provider folders only the ones asked for.
 */
public class DBASelectionFilter extends ViewerFilter {

	/** The vendor domain types of the DB2 platforms (the list DataTree.hasDB2Databases checks). */
	private static final int[] DB2_PLATFORMS = new int[] { 22, 5, 16, 2, 3, 17, 23, 26, 4, 15, 28 };

	private final boolean showTables;

	private final int showWhichStatements;

	private boolean db2Only;

	private RDBAbstractTable[] filteredTables;

	private IProject project;

	private final Set itemProvidersToShow = new HashSet();

	public DBASelectionFilter(boolean showTables, int showWhichStatements) {
		this.showTables = showTables;
		this.showWhichStatements = showWhichStatements;
	}

	public void setDb2Only(boolean db2Only) {
		this.db2Only = db2Only;
	}

	/** The tables not to show (the ones the caller already has). */
	public void addFilteredTables(RDBAbstractTable[] tables) {
		this.filteredTables = tables;
	}

	/** Shows only the folders of this project. */
	public void setProject(IProject project) {
		this.project = project;
	}

	/** Shows the item provider folder of that name. */
	public void showItemProvider(String itemProvider) {
		itemProvidersToShow.add(itemProvider);
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof RDBAbstractTable)
			return showTables && showRDBTable((RDBAbstractTable) element, filteredTables);
		if (element instanceof SQLStatement)
			return showSQLStatement((SQLStatement) element, showWhichStatements);
		if (element instanceof RDBDatabase)
			return !db2Only || isDB2((RDBDatabase) element);
		if (element instanceof RSCResource) {
			IResource resource = ((RSCResource) element).getResource();
			if (resource.getType() == IResource.FILE)
				return false;
			return project == null || project.equals(resource.getProject());
		}
		if (element instanceof ItemProvider)
			return itemProvidersToShow.contains(((ItemProvider) element).getText());
		return true;
	}

	/** Whether the table is to be shown: it is not among the filtered tables. */
	public static boolean showRDBTable(RDBAbstractTable table, RDBAbstractTable[] filteredTables) {
		return filteredTables == null || !Arrays.asList(filteredTables).contains(table);
	}

	/**
	 * Whether the statement is of a kind the flags name: all statements, SELECT statements or full selects; with
	 * STATEMENTS_MUST_HAVE_ORDER_BY it must also have an ORDER BY clause.
	 */
	public static boolean showSQLStatement(SQLStatement statement, int showWhichStatements) {
		boolean show = (showWhichStatements & SelectDBTablePage.SHOW_ALL_STATEMENTS) != 0
				|| ((showWhichStatements & SelectDBTablePage.SHOW_SELECT_STATEMENTS) != 0 && statement instanceof SQLSelectStatement)
				|| ((showWhichStatements & SelectDBTablePage.SHOW_FULL_SELECT_STATEMENTS) != 0 && statement instanceof SQLFullSelectStatement);
		if (show && (showWhichStatements & SelectDBTablePage.STATEMENTS_MUST_HAVE_ORDER_BY) != 0)
			show = statement instanceof SQLQuery && ((SQLQuery) statement).getOrderByClause() != null;
		return show;
	}

	private static boolean isDB2(RDBDatabase database) {
		if (database.getDomain() == null)
			return false;
		int type = database.getDomain().getValueDomainType();
		for (int i = 0; i < DB2_PLATFORMS.length; i++)
			if (DB2_PLATFORMS[i] == type)
				return true;
		return false;
	}
}
