/*
 * Menu action that runs an element's query: callers set the element and domain model first, then
 * run() reparses an active SQL builder editor and hands both to a query output helper while a
 * static printer flag is on.
 */
package com.ibm.etools.sqlbuilder.views.execute;

import com.ibm.etools.rsc.core.ui.query.execute.QueryOutputHelper;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.internal.gui.WorkbenchUtility;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.SQLBuilder;
import com.ibm.etools.sqlquery.SQLPrinter;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

/**
 * Action that executes the current SQL element.
 *
 */
public class ExecuteAction extends Action  {
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
	Object element;
	SQLDomainModel domainModel;

	public ExecuteAction() {
		super(SQLBuilderPlugin.getGUIString("_UI_MENU_EXECUTE")); //$NON-NLS-1$
	}
	
	public void setElement(Object o) {element = o;}

	public void setDomainModel(SQLDomainModel model) {
		domainModel = model;
	}
	/**
	 * Runs the element's query against the domain model's database.
	 */
	public void run() {
		
		IEditorPart editor = WorkbenchUtility.getActiveEditor();
		// Reparsing happens only when the active editor is an SQL builder; any other editor is
		// left untouched.
		if (editor instanceof SQLBuilder) {
			((SQLBuilder)editor).reparseIfRequired();
		}
		// This static printer flag is switched on only for the runQuery call and turned off again
		// right after it.
		SQLPrinter.setStringForExecute(true);
		// domainModel must be set before run is called, or this dereference throws a
		// NullPointerException.
		QueryOutputHelper helper = new QueryOutputHelper(element, domainModel.getDatabase());
		helper.runQuery();	
		SQLPrinter.setStringForExecute(false);
		
	}
	
	Shell getShell(){
		return SQLBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
	}
}
