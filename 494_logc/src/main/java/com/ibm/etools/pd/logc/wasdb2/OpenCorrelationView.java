package com.ibm.etools.pd.logc.wasdb2;

import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.hyades.sd.logc.internal.actions.OpenTimeBaseUML2SDViewAction;

/**
 * Handler for Opening the correlation view for WASDB2 correlation
 * 
 * 
 */
public class OpenCorrelationView extends OpenTimeBaseUML2SDViewAction {
	/**
	 * Uses the same WAS_DB2_CORR_NAME key that WASDB2Correlator passes to both of its engines.
	 */
	protected final String name = PDLogcPlugin
			.getResourceString("WAS_DB2_CORR_NAME");

	/**
	 * @return String the correlation engine name
	 * @see org.eclipse.hyades.sd.logc.internal.actions.OpenTimeBaseUML2SDViewAction#getcorrName()
	 */
	public String getcorrName() {
		return name;
	}
}
