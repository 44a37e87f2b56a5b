// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Factory of the SAP mediator metadata model. */
public class SapFactory {
	public static final SapFactory eINSTANCE = new SapFactory();

	/** A new, empty (unnamed) SAP mediator metadata object. */
	public SAPMediatorMetaData createSAPMediatorMetaData() {
		return new MetaData();
	}

	private static final class MetaData extends EObjectImpl implements SAPMediatorMetaData {
		/** A new metadata object has no command yet, so it has no name. */
		public String getName() { return null; }
		public SAPCommandMetaData getSAPCommandMetaData() { return null; }
	}
}
