// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.editpolicies): an edit policy of a
// graphical edit part that may show feedback on its host's figure. By default it targets no edit part,
// shows no feedback and answers no request with a command; subclasses override what they do.
package com.ibm.etools.gef.editpolicies;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;

public abstract class GraphicalEditPolicy implements EditPolicy {

	private EditPart host;

	public EditPart getHost() {
		return host;
	}

	public void setHost(EditPart host) {
		this.host = host;
	}

	public EditPart getTargetEditPart(Request request) {
		return null;
	}

	public void showTargetFeedback(Request request) {
	}

	public void eraseTargetFeedback(Request request) {
	}

	public <T extends org.eclipse.emf.common.command.Command> T getCommand(Request request) {
		return null;
	}
}
