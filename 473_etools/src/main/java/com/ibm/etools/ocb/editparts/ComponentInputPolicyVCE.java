/*
 * Turns alignment and distribution requests on a component into child requests that the
 * component's parent edit part answers. All other request types go to the base component policy,
 * except deletion, for which this policy gives no command.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ComponentEditPolicy;
import com.ibm.etools.gef.requests.DeleteRequest;
import com.ibm.etools.ocb.commands.AlignmentChildCommandRequest;
import com.ibm.etools.ocb.commands.AlignmentCommandRequest;
import com.ibm.etools.ocb.commands.DistributeChildCommandRequest;
import com.ibm.etools.ocb.commands.DistributeCommandRequest;
import com.ibm.etools.ocb.model.IObjectNode;

public class ComponentInputPolicyVCE extends ComponentEditPolicy {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	protected IObjectNode fNode;

	public ComponentInputPolicyVCE() {
	}
	public ComponentInputPolicyVCE(IObjectNode node) {
		fNode = node;
	}
	public Command getCommand(Request request) {
		// The type strings are matched exactly, so a request typed "distribute" must be a
		// DistributeCommandRequest and one typed "align" an AlignmentCommandRequest, or the casts
		// below throw ClassCastException.
		if ("distribute".equals(request.getType())) {
			return getDistributeCommand(request);
		}
		if ("align".equals(request.getType())) {
			return getAlignmentCommand(request);
		}
			
		return super.getCommand(request);
	}
	/**
	 * Converts the alignment request to a child alignment request
	 */
	protected Command getAlignmentCommand(Request request) {
		AlignmentCommandRequest req = (AlignmentCommandRequest) request;
		AlignmentChildCommandRequest childRequest = new AlignmentChildCommandRequest(getHost(), req);
		// The parent builds the command, so the parent's policies decide how this host is aligned
		// among its siblings.
		return getHost().getParent().getCommand(childRequest);
	}

	/**
	 * Converts the distribute request to a child distribute request.
	 */
	protected Command getDistributeCommand(Request request) {
		DistributeCommandRequest req = (DistributeCommandRequest) request;
		DistributeChildCommandRequest childRequest = new DistributeChildCommandRequest(getHost(), req);
		return getHost().getParent().getCommand(childRequest);
	}
	protected Command createDeleteCommand(DeleteRequest deleteRequest) {
			// Returning null means a delete request yields no command from this policy.
			return null;
	}
}
