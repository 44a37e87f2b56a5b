/*
 * Deletes the SQL statements selected in a view, asking for confirmation per statement.
 * updateSelection enables the action only when every selected element is an SQLStatement. run()
 * collects them into the statements field and passes each confirmed one to removeStatement, which
 * detaches it from its database's statement list and deletes its resource.
 */
package com.ibm.etools.sqlbuilder.rsc;

import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.SQLStatement;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class DeleteStmtAction extends SelectionListenerAction {

	public static final String copyright = "(c) Copyright Example Systems 2002.";
	
	public DeleteStmtAction() {
		super(SQLBuilderPlugin.getSQLString("_UI_RSC_ACTION_DELETE"));
	}
	
	/**
	 * @see SelectionListenerAction#updateSelection(IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// An empty selection also yields true, since the loop never runs.
		Iterator i = selection.iterator();
		while (i.hasNext()) {
			Object obj = i.next();
			if (obj instanceof SQLStatement) 
				continue;
			else 
				return false;
		}
		return true;
	}
	/**
	 * @see IAction#run()
	 */
	public void run() {
		IStructuredSelection structuredSelection =
			getStructuredSelection();
		statements = new SQLStatement[structuredSelection.size()];
		Iterator i = structuredSelection.iterator();
		int j = 0;
		while (i.hasNext()) {
			Object obj = i.next();
			if (obj instanceof SQLStatement)
				statements[j++] = (SQLStatement)obj;
		}
		// choice starts at 0 so the first statement is always confirmed. From confirmDeleteDialog,
		// -1 or 3 end the run (statements already removed stay deleted), 2 skips the current one,
		// 1 deletes it and suppresses further prompts, and any other value deletes only this one.
		// Example: answering 1 on the first of three statements deletes all three with a single
		// prompt.
		int choice = 0;
		for (int k = 0; k < statements.length; k++) {
			SQLStatement stmt = statements[k];
			if (choice != 1) { // once 1 (yes to all) is chosen, no further confirmation
				choice = RSCCoreUIUtil.confirmDeleteDialog(stmt);
				switch (choice) {
					case -1 :
					case 3 : //cancel out of the operation totally
						return;
					case 2 : //skip this statement
						continue;
					default :
						break;
				}
			}
			removeStatement(stmt);
		}
		
		
	}
	
	
	SQLStatement[] statements;
	
	static IWorkspace workspace = ResourcesPlugin.getWorkspace();
	/*
	 * removes the SQL statement from the model
	 */

	public static void removeStatement(SQLStatement stmt) {
		Resource resource = stmt.eResource();
		IResource file = WorkbenchResourceHelper.getFile(resource);

		if (file != null) {
			
			try {
				stmt.getDatabase().getStatement().remove(stmt);
				RSCCoreUIUtil.deleteResource(stmt.eResource());
			} catch (Exception e) {
				SQLBuilderPlugin.getPlugin().getLogger().writeLog("failed to remove the resource!");	
			}
		}
	}
}
