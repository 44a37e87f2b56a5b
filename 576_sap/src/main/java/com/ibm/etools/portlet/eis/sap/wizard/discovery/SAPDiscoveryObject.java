package com.ibm.etools.portlet.eis.sap.wizard.discovery;

import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;

/**
 * Discovery node that carries an arbitrary SAP-side object alongside the generic discovery data;
 * the object is held as given and may be null.
 */
public class SAPDiscoveryObject extends DiscoveryObject {
	private Object sapObject;
	
	public SAPDiscoveryObject() {
		super();
	}
	
	/**
	 * @return Returns the sapObject.
	 */
	public Object getSAPObject() {
		return sapObject;
	}
	
	/**
	 * @param sapObject The sapObject to set.
	 */
	public void setSAPObject(Object sapObject) {
		this.sapObject = sapObject;
	}
	
}
