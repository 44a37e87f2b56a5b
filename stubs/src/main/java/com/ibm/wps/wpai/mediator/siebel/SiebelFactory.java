// Stand-in for the portal server's Siebel mediator API com.ibm.wps.wpai.mediator.siebel (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel;

import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Factory of the Siebel mediator metadata model. */
public class SiebelFactory {
	public static final SiebelFactory eINSTANCE = new SiebelFactory();

	/** A new, empty (unnamed) Siebel mediator metadata object. */
	public SiebelMediatorMetaData createSiebelMediatorMetaData() {
		return new MetaData();
	}

	private static final class MetaData extends EObjectImpl implements SiebelMediatorMetaData {
		/** A new metadata object has no business component yet, so it has no name. */
		public String getName() { return null; }
	}
}
