/*
 * Edits the type of one join. setSQLJoin and setJoinEditPart must be called before run, because
 * run dereferences both. It shows a modal dialog labelled with both tables' display names, stores
 * the chosen type on the join and refreshes the edit part's figure.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions;

import com.ibm.etools.portlet.personalization.internal.model.IJoin;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.dialogs.DefineJoinTypeDialog;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.JoinEditPart;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefineJoinTypeAction extends Action {
	IJoin join;
	IDataModel dataModel = null;
	String leftJoinName = null;
	String rightJoinName = null;
	IResourceTable leftTable = null;
	IResourceTable	rightTable = null;
	JoinEditPart joinEditPart = null;
	/**
	 * Constructor for DefineJoinTypeAction.
	 */
	
	public DefineJoinTypeAction(IDataModel domainModel)  {
		super(PersonalizationUI.DefineJoinTypeAction_label);
		this.dataModel = domainModel;
	}
		
	public  void setSQLJoin(IJoin aJoin) {
		this.join = aJoin;
	}
	public void setJoinEditPart(JoinEditPart aJoinEditPart) {
		this.joinEditPart = aJoinEditPart;
	}

	public void run() {
			
		int joinImageType = 1;
		
		// The table names are filled only when a data model is set; otherwise the dialog gets the
		// names left from an earlier run, or null on the first run.
		if (dataModel != null ) {
			leftTable = join.getOriginatingTable();
			rightTable = join.getTargetTable();
			leftJoinName = leftTable.getDisplayName();
			rightJoinName = rightTable.getDisplayName();
		}
		
		
		DefineJoinTypeDialog dialog = new DefineJoinTypeDialog(Display.getCurrent().getActiveShell(), join.getJoinType(),
				dataModel,leftJoinName,rightJoinName);
												
		dialog.create();
		dialog.setBlockOnOpen(true);
		int value = dialog.open();
		// Any result other than OK, including closing the window, leaves the join type unchanged.
		if (value != Dialog.OK) {
			return;
		}

		joinImageType = dialog.getJoinType();
	
		// 3 is the outer join type, anything else becomes an inner join (1)
		if ( joinImageType == 3)  { 
			join.setJoinType(3);
			joinEditPart.refreshVisuals();
			return;
		} else {
			join.setJoinType(1);
			joinEditPart.refreshVisuals();
		}
	}	
}
