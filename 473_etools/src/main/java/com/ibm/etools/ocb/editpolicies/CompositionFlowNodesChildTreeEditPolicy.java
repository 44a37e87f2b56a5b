package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.AbstractEditPolicy;
import com.ibm.etools.ocb.editparts.TerminalConnectionTreeEditPart;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.TerminalToNodeLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This edit policy traverses to the outgoing connections of a node and produces
 * TerminalConnectionTreeEditParts for them.
 */
public class CompositionFlowNodesChildTreeEditPolicy extends AbstractEditPolicy implements ICompositionChildTreeEditPolicy {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";

	/**
	 * Tree children are the connection groups from getModelChildren; each is built as a terminal
	 * connection tree part.
	 */
	public EditPart createChild(Object model) {
		return createTerminalConnectionTreeEditPart(model);
	}
	
	protected EditPart createTerminalConnectionTreeEditPart(Object model) {
		
		// Reuses a part already registered in the viewer for this model, so a refresh keeps the
		// existing part; a new part is made only when none is registered.
		TerminalConnectionTreeEditPart result =
			(TerminalConnectionTreeEditPart) getHost().getRoot().getViewer().getEditPartRegistry().get(model);
		
		if (result == null) {
			result = new TerminalConnectionTreeEditPart(model);
		}
		
		return result;
	}

	public Command getCommand(Request request) {
		return null;
	}

	public EditPart getTargetEditPart(Request request) {
		return null;
	}

	public List getModelChildren() {
		Node source = (Node) getHost().getModel();
		
		return getSourceConnectionsFromModel(source);
	}

	/**
	 * Get outgoing connections and organize them in groups.
	 * Connections from the same source terminal form a group.
	 * @param node node whose outgoing connections are to be retrieved
	 */
	protected List getSourceConnectionsFromModel(Node node) {
		
		// The result is a list of lists. Each inner list holds the outbound connections that share
		// a source terminal name, in outbound order. Example: outbound A(t1), B(t2), C(t1) gives
		// [[A, C], [B]].
		List allConns = node.getOutbound();
		List retList = new ArrayList();
		
		for (int i=0; i < allConns.size(); i++) {

			// A connection that is not a TerminalToNodeLink always starts a group of its own.
			boolean newGroup = true;
			
			RefObject ocmConn = (RefObject) allConns.get(i); 
			// group sources by their terminal name
			if (ocmConn instanceof TerminalToNodeLink) {
				String sourceTerminalName = ((TerminalToNodeLink) ocmConn).getSourceTerminalName();
				// Only each group's first element is compared, and the search stops at the first
				// matching group.
				for (int j = 0; j < retList.size() && newGroup; j++) {
					// if the sources are from the same terminal, add this source
					// to that group.
					if ((((List) retList.get(j)).get(0)) instanceof TerminalToNodeLink &&
						sourceTerminalName.equals(((TerminalToNodeLink) ((List) retList.get(j)).get(0)).getSourceTerminalName())) {
						((List) retList.get(j)).add(ocmConn);
						newGroup = false;
					}
				}
			}
			
			if (newGroup) {
				// connection doesn't belong to any of the existing groups, and should
				// start a new group
				List myList = new ArrayList(1);
				myList.add(ocmConn);			
				retList.add(myList);
			} 
		}
		
		// return the result	
		if (retList.isEmpty()) {
			// No outbound connections yields the shared immutable empty list, not a new list.
			return Collections.EMPTY_LIST;
		}
		else {
			return retList;
		}
	}
}
