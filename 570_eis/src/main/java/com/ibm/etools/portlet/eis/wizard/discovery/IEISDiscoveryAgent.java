/*
 * Calls that EISContentProvider makes to build its tree: setDiscoveryInput supplies the
 * connection, then getElements and getChildren return nodes and may throw ConnectionException or
 * MediatorException.
 */
package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.MediatorException;

public interface IEISDiscoveryAgent {

	public void setDiscoveryInput(DiscoveryInput input);
	
	public DiscoveryObject[] getElements() throws ConnectionException, MediatorException;
	public boolean hasChildren(DiscoveryObject discoveryObject);
	public DiscoveryObject[] getChildren(DiscoveryObject discoveryObject) throws ConnectionException, MediatorException;
}
