package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.commands;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.actions.BuildJoinHelper;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.ColumnEditPart;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts.JoinEditPart;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.gef.commands.Command;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Command for moving a connection from one Table to another. The connection
 * object does not have to be created/deleted, instead its destination should be
 * updated.
 */
public class MoveJoinCommand extends Command {

	// the connection object
	JoinEditPart joinEditPart;
	// the column the join is moved to
	ColumnEditPart target;

	// the Workspace Database model
	protected IDataModel dataModel;
	
	//whether the source is to be changed or the target?
	boolean changeSource;
	
	// constructors
	
	/**
	 * Default constructor sets the label
	 */
	public MoveJoinCommand() {
		super(PersonalizationUI.MoveJoinCommand_label);
	}

	/**
	 * @param db2Model -
	 *            workspace database
	 */
	public MoveJoinCommand(IDataModel db2Model) {
		super(PersonalizationUI.MoveJoinCommand_label);
		this.dataModel = db2Model;

	}

	/**
	 * @see org.eclipse.gef.commands.Command#cancel()
	 */
	public void cancel() {
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		// Runs the same validation as execute but stops before touching the model. The join part
		// and target column must be set, because updateJoin dereferences both without checking.
		return updateJoin(false);
	}

	/**
	 * does the actual work of moving the join
	 */
	public void execute() {
		
		// Only execute guards against an unset join part or target; canExecute would throw on the
		// same state.
		if ((this.joinEditPart == null) || (this.target == null)){
			return;
		}
		
		updateJoin(true);
	}

	/**
	 * This command is accomplished by an remove and then add of the join, this
	 * will take care of the other parts of the tool.
	 * 
	 * @return whether the moved join is valid
	 */
	private boolean updateJoin(boolean dotheJob) {
		//first collect old source/target infos
		IResourceTable oldSourceTable = this.joinEditPart.getSourceTable();
		IResourceColumn oldSourceColumn = joinEditPart.getSourceColumn();
		IResourceTable oldTargetTable = this.joinEditPart.getTargetTable();
		IResourceColumn oldTargetColumn = joinEditPart.getTargetColumn();
		
		//new connections
		IResourceTable newTargetTable = (IResourceTable) target.getTableEditPart().getModel();
		IResourceColumn newTargetColumn = (IResourceColumn) target.getModel();
			
		//user changed source or target
		IResourceTable sourceTable;
		IResourceColumn sourceColumn;
		IResourceTable targetTable;
		IResourceColumn targetColumn;

		// When the source end is dragged, the dropped column becomes the new source and the old
		// target is kept; otherwise the old source is kept and the dropped column becomes the
		// target.
		if(this.isChangeSource()){
			//test source with new join 
			sourceTable = newTargetTable;
			sourceColumn = newTargetColumn;
			targetTable = oldTargetTable;
			targetColumn = oldTargetColumn;
		}else{
			//test target with new join
			sourceTable = oldSourceTable;
			sourceColumn = oldSourceColumn;
			targetTable = newTargetTable;
			targetColumn = newTargetColumn;
		}

		//validate against these
		BuildJoinHelper bj = new BuildJoinHelper(dataModel);
		// The true flag is passed only when moving, unlike the create paths, which pass false.
		int valid = bj.checkJoin(sourceTable, targetTable, sourceColumn, targetColumn, true);
		//can move
		if (valid == 0) {
			// A valid join with dotheJob true falls through to the rebuild below; any nonzero code
			// returns false whether or not dotheJob is set.
			if (dotheJob == false){
				return true;
			}
		}
		else{
			return false;
		}

		//redo
		joinEditPart.removeJoin();
		bj.addJoinCondition(sourceTable, targetTable, sourceColumn, targetColumn);
		return true;
	}

	/**
	 * 
	 * @see org.eclipse.gef.commands.Command#getDescription()
	 */
	public String getDescription() {

		return PersonalizationUI.MoveJoinCommand_desc;

	}

	/**
	 * Returns the joinPart.
	 * 
	 * @return JoinEditPart
	 */
	public JoinEditPart getJoinPart() {

		return joinEditPart;

	}

	/**
	 * Sets the source for this command
	 */
	public void setJoinPart(JoinEditPart source) {

		this.joinEditPart = source;

	}

	/**
	 * Returns the target EditPart.
	 * 
	 * @return ColumnEditPart
	 */
	public ColumnEditPart getColumnPart() {
		return target;
	}

	/**
	 * Sets the target EditPart.
	 * 
	 * @param target
	 *            The target to set
	 */
	public void setColumnPart(ColumnEditPart target) {
		this.target = target;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
	}

	/**
	 * Returns the changeSource.
	 * @return boolean
	 */
	public boolean isChangeSource() {
		return changeSource;
	}

	/**
	 * Sets the changeSource.
	 * @param changeSource The changeSource to set
	 */
	public void setChangeSource(boolean changeSource) {
		this.changeSource = changeSource;
	}

}
