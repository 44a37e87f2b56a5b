package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.commands.CreateJoinCommand;
import com.ibm.etools.portlet.personalization.internal.resource.wizard.join.commands.MoveJoinCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Join drawing on a column of the join diagram: a connection dragged from this column starts a
 * join (CreateJoinCommand) that is completed on the column it is dropped on; an end of an existing
 * join dropped on this column moves that end here (MoveJoinCommand).
 */
public class ColumnEditPolicy extends GraphicalNodeEditPolicy {

	private IDataModel dataModel;

	public ColumnEditPolicy(IDataModel dataModel) {
		this.dataModel = dataModel;
	}

	protected ColumnEditPart getColumnPart() {
		return (ColumnEditPart) getHost();
	}

	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		CreateJoinCommand command = new CreateJoinCommand();
		command.setResourceModel(dataModel);
		command.setSourceColumn((IResourceColumn) getColumnPart().getModel());
		command.setSourceTable((IResourceTable) getColumnPart().getTableEditPart().getModel());
		request.setStartCommand(command);
		return command;
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		CreateJoinCommand command = (CreateJoinCommand) request.getStartCommand();
		command.setTargetColumn((IResourceColumn) getColumnPart().getModel());
		command.setTargetTable((IResourceTable) getColumnPart().getTableEditPart().getModel());
		return command;
	}

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return getMoveCommand(request, false);
	}

	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return getMoveCommand(request, true);
	}

	private Command getMoveCommand(ReconnectRequest request, boolean changeSource) {
		if (!(request.getConnectionEditPart() instanceof JoinEditPart))
			return null;
		MoveJoinCommand command = new MoveJoinCommand(dataModel);
		command.setJoinPart((JoinEditPart) request.getConnectionEditPart());
		command.setColumnPart(getColumnPart());
		command.setChangeSource(changeSource);
		return command;
	}
}
