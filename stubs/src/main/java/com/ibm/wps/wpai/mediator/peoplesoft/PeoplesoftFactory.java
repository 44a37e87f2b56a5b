// Stand-in for the portal server's PeopleSoft mediator API com.ibm.wps.wpai.mediator.peoplesoft (the maker's, not served): just what the PeopleSoft portlet tools call.
package com.ibm.wps.wpai.mediator.peoplesoft;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Factory of the PeopleSoft mediator metadata model. */
public class PeoplesoftFactory {
	public static final PeoplesoftFactory eINSTANCE = new PeoplesoftFactory();

	/** A new, empty PeopleSoft mediator metadata object (no name, no component interface yet). */
	public PeoplesoftMediatorMetaData createPeoplesoftMediatorMetaData() {
		return new MetaData();
	}

	private static final class MetaData extends EObjectImpl implements PeoplesoftMediatorMetaData {
		public String getName() { return null; }
		public String getComponentInterfaceName() { return null; }
	}
}
