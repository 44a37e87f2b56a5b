// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): the edit policy of a
// component edit part. It is installed on a host edit part and answers a delete request with the
// command createDeleteCommand makes; other requests get no command here. Commands are typed by the
// caller (the tools' command, which stubs/ cannot see), as EditPart.getCommand does.
package com.ibm.etools.gef.editpolicies;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.requests.DeleteRequest;

public abstract class ComponentEditPolicy implements EditPolicy {

	private EditPart host;

	public EditPart getHost() {
		return host;
	}

	public void setHost(EditPart host) {
		this.host = host;
	}

	public <T extends org.eclipse.emf.common.command.Command> T getCommand(Request request) {
		if (DeleteRequest.REQ_DELETE.equals(request.getType()) && request instanceof DeleteRequest)
			return createDeleteCommand((DeleteRequest) request);
		return null;
	}

	protected <T extends org.eclipse.emf.common.command.Command> T createDeleteCommand(DeleteRequest request) {
		return null;
	}
}
