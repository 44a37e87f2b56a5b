package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.Request;

import java.util.List;

/**
 * Defines the policy for how
 * a GraphicalEditPart will behave when it is a connection endPoint.
 */
public interface ConnectionPolicy {
public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * Returns a List of all model elements representing source-Connections.
	 */
	List getModelSourceConnections();
	/**
	 * Returns a List of all model elements representing target-Connections.
	 */
	List getModelTargetConnections();
	/**
	 * Creates a connectionEditPart for a particular model.
	 * The EditPart should have its model set.
	 */ 
	ConnectionEditPart createConnection(Object model);

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart conn);
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart conn);
	public ConnectionAnchor getSourceConnectionAnchor(Request request);
	public ConnectionAnchor getTargetConnectionAnchor(Request request);
	
	/**
	 * Called by the owning edit part so the policy can install its connection edit policies.
	 */
	public void createEditPolicies();
	/**
	 * These tell whether a changed feature needs the source or the target connections refreshed.
	 */
	public boolean sourceConnectionRefreshRequired(RefObject feature);
	public boolean targetConnectionRefreshRequired(RefObject feature);

}
