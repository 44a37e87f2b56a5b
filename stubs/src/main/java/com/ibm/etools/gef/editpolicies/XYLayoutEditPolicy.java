// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): the layout edit policy of a
// container whose children are placed at x/y positions. A request is passed by its type to the matching
// command factory (create, add, move, orphan children, delete dependant); the defaults give no command.
package com.ibm.etools.gef.editpolicies;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.requests.CreateRequest;

public abstract class XYLayoutEditPolicy extends GraphicalEditPolicy {

	public <T extends org.eclipse.emf.common.command.Command> T getCommand(Request request) {
		Object type = request.getType();
		if (CreateRequest.REQ_CREATE.equals(type) && request instanceof CreateRequest)
			return getCreateCommand((CreateRequest) request);
		if ("add children".equals(type))
			return getAddCommand(request);
		if ("move children".equals(type))
			return getMoveChildrenCommand(request);
		if ("orphan children".equals(type))
			return getOrphanChildrenCommand(request);
		if (ContainerEditPolicy.REQ_DELETE_DEPENDANT.equals(type))
			return getDeleteDependantCommand(request);
		return null;
	}

	protected abstract EditPolicy createChildEditPolicy(EditPart child);

	protected <T extends org.eclipse.emf.common.command.Command> T getCreateCommand(CreateRequest request) {
		return null;
	}

	protected <T extends org.eclipse.emf.common.command.Command> T getAddCommand(Request request) {
		return null;
	}

	protected <T extends org.eclipse.emf.common.command.Command> T getMoveChildrenCommand(Request request) {
		return null;
	}

	protected <T extends org.eclipse.emf.common.command.Command> T getOrphanChildrenCommand(Request request) {
		return null;
	}

	protected <T extends org.eclipse.emf.common.command.Command> T getDeleteDependantCommand(Request request) {
		return null;
	}
}
