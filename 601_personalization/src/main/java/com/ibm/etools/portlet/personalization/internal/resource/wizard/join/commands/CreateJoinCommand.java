package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.commands;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.BuildJoinHelper;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Creates a join
 */
public class CreateJoinCommand extends Command {

	private IResourceColumn source;
	private IResourceColumn target;
	private IResourceTable sourceTable;
	private IResourceTable targetTable;
	private IDataModel dataModel;
	
	public void setResourceModel(IDataModel db2Model) {
		this.dataModel = db2Model;
	}
	public void setSourceColumn(IResourceColumn c) {
		this.source = c;
	}
	public void setTargetColumn(IResourceColumn c) {
		this.target = c;
	}
	/**
	 * Sets the sourceTable.
	 * 
	 * @param sourceTable
	 *            The sourceTable to set
	 */
	public void setSourceTable(IResourceTable sourceTable) {
		this.sourceTable = sourceTable;
	}

	/**
	 * Sets the targetTable.
	 * 
	 * @param targetTable
	 *            The targetTable to set
	 */
	public void setTargetTable(IResourceTable targetTable) {
		this.targetTable = targetTable;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		//already exists and valid, return true
		if (target == null && targetTable == null) {
			// With neither a target column nor a target table set, the command is treated as valid
			// without calling the validator.
			return true;
		}

		//if source or target are null or the source and target table are the
		// same cannot execute
		if ((source == null) || (target == null) || (sourceTable == targetTable)) {
			return false;
		}

		// if this validator fails, then this option is disabled
		BuildJoinHelper bj = new BuildJoinHelper(dataModel);
		// Only a zero result from checkJoin enables the command; any other code disables it. The
		// last argument is false here and true when a join is moved.
		int valid = bj.checkJoin(sourceTable, targetTable, source, target,false);

		//good to go
		if (valid == 0) {
			return true;
		}
		return false;

	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		BuildJoinHelper bj = new BuildJoinHelper(dataModel);
		// No validation is repeated here, so execute relies on canExecute having passed; undo does
		// nothing, so the added join stays.
		bj.addJoinCondition(sourceTable, targetTable, source, target);
	}

}
