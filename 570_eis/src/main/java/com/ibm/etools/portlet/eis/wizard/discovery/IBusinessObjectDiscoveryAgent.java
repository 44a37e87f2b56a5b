/*
 * Calls that BusinessObjectContentProvider makes to build its tree: it passes in the input, then
 * reads the root elements and expands nodes, which can throw MediatorException.
 */
package com.ibm.etools.portlet.eis.wizard.discovery;

import com.ibm.wps.mediator.MediatorException;

public interface IBusinessObjectDiscoveryAgent {
	public DiscoveryObject[] getElements() throws MediatorException;
	public boolean hasChildren(DiscoveryObject node);
	public DiscoveryObject[] getChildren(DiscoveryObject node) throws MediatorException;
	
	public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput input);
}
