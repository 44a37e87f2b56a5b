/*
 * Reports that no predefined EAR is offered: shouldEnable() always answers false and the EAR path
 * is null.
 */
package com.ibm.etools.portal.server.tools.v5.internal;

import com.ibm.etools.websphere.tools.model.IPredefinedEAR;

/**
 * !-- START NON-NLS --!
 */
public class PredefinedEar implements IPredefinedEAR {
	public PredefinedEar() {
		super();
	}
	
	public boolean shouldEnable() {
		return false;
	}
	
	public String getPredefinedEARPath() {
		return null;
	}
}
