/*
 * Menu action that lets the user pick source and target tables and columns in a modal dialog, then
 * passes the choice to BuildJoinHelper so the join is added to the current data model.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs.SourceTargetDialog;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class CreateJoinAction extends Action {

	private IDataModel dataModel=null;
	IResourceTable sourceTable;
	
	public CreateJoinAction(IDataModel domainModel)  {
		super(PersonalizationUI.CreateJoinAction_label);
		this.dataModel = domainModel;
	}

	public void setSourceTable(IResourceTable aTable) {
		sourceTable = aTable;
		
	}
	public void setStatement(IDataModel  aDataModel) {
			this.dataModel = aDataModel;
		}
	public void run() {
			
			
		// Display.getCurrent() is non-null only on the UI thread, so run must be called from it;
		// the preset source table, which may be null, seeds the dialog.
		SourceTargetDialog dialog = new SourceTargetDialog(Display.getCurrent().getActiveShell(), dataModel, this.sourceTable);
		dialog.create();
		dialog.setBlockOnOpen(true);
		int value = dialog.open();
		if (value == Dialog.CANCEL) {
			return;
		}
		// The dialog's source table replaces the field, so the next run opens with it preselected;
		// a null source is left to addJoinCondition, which then returns early.
		this.sourceTable = dialog.getSourceTable();
		IResourceTable targetTable = dialog.getTargetTable();
		IResourceColumn   sourceColumn = dialog.getSourceColumn();
		IResourceColumn   targetColumn = dialog.getTargetColumn();
		if ( targetTable == null || sourceColumn == null || targetColumn == null )
			return;
		BuildJoinHelper bj = new BuildJoinHelper(this.dataModel);
		bj.addJoinCondition(sourceTable,targetTable,sourceColumn,targetColumn);
	
	}
}
