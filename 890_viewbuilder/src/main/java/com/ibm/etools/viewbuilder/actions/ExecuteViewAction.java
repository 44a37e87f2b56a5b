/*
 * Runs a view's SQL query against the view's database when exactly one non-resource element is
 * selected. updateSelection clears the cached view and query on every selection change. run then
 * uses either a query supplied through setView or the first selected element, taken as the view,
 * and hands the query and the database to a query output helper.
 */
package com.ibm.etools.viewbuilder.actions;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.query.execute.QueryOutputHelper;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLQuery;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExecuteViewAction extends SelectionListenerAction {
	private RDBView view;
	private SQLQuery query;

	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2000, 2002.";

	public ExecuteViewAction() {
		super(RSCPlugin.getString("SampleContentsAction.title_UI_"));

		setToolTipText(RSCPlugin.getString("SampleContentsAction.title_UI_"));
		setImageDescriptor(
			ViewBuilderPlugin.getPlugin().getImageDescriptor("executeview"));
	}

	public void run() {
		// A null query means setView was not called since the last selection change, so the
		// selection supplies the view. The cast assumes that element is a view.
		if (query == null) {
			view =
				(RDBView) getSelectedNonResources().iterator().next();
			query = view.getQuery();
		}

		RDBDatabase database = ((RDBAbstractTable) view).getDatabase();
		// Nothing runs if the view has no query or no database.
		if (query != null && database != null) {
			new QueryOutputHelper(query, database).runQuery();
		}

	}

	Shell getShell() {

		return (ViewBuilderPlugin
			.getPlugin()
			.getWorkbench()
			.getActiveWorkbenchWindow()
			.getShell());
	}

	public boolean updateSelection(IStructuredSelection selection) {
		// Clearing both fields first keeps a query set by an earlier setView from overriding the
		// new selection.
		query = null;
		view = null;

		if (!super.updateSelection(selection)) {
			return false;
		}

		// Enabled only for a single non-resource element.
		return (getSelectedNonResources().size() == 1);

	}

	/**
	 * Supplies the query directly, so run skips the selection lookup.
	 */
	public void setView(SQLQuery vw) {
		query = vw;
		view = query.getView();
	}

}
