// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): the edit policy of a
// container edit part. A create request is answered by getCreateCommand, a "delete dependant" request
// by getDeleteDependantCommand; other requests get no command here. Commands are typed by the caller,
// as in ComponentEditPolicy.
package com.ibm.etools.gef.editpolicies;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.requests.CreateRequest;

public abstract class ContainerEditPolicy implements EditPolicy {
	public static final String REQ_DELETE_DEPENDANT = "delete dependant";

	private EditPart host;

	public EditPart getHost() {
		return host;
	}

	public void setHost(EditPart host) {
		this.host = host;
	}

	public <T extends org.eclipse.emf.common.command.Command> T getCommand(Request request) {
		if (request instanceof CreateRequest && CreateRequest.REQ_CREATE.equals(request.getType()))
			return getCreateCommand((CreateRequest) request);
		if (REQ_DELETE_DEPENDANT.equals(request.getType()))
			return getDeleteDependantCommand(request);
		return null;
	}

	protected abstract <T extends org.eclipse.emf.common.command.Command> T getCreateCommand(CreateRequest request);

	protected <T extends org.eclipse.emf.common.command.Command> T getDeleteDependantCommand(Request request) {
		return null;
	}
}
