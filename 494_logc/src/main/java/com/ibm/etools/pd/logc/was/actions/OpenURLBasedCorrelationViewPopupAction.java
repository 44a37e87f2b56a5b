package com.ibm.etools.pd.logc.was.actions;

import com.ibm.etools.pd.logc.PDLogcPlugin;

import org.eclipse.hyades.sd.logc.internal.actions.OpenTimeBaseUML2SDViewAction;

/**
 * Handler for Opening the correlation view for URL Based WAS correlation
 * 
 * 
 */
public class OpenURLBasedCorrelationViewPopupAction extends
		OpenTimeBaseUML2SDViewAction {
	/**
	 * Resolved once per action instance from the plugin's resource bundle under key
	 * STR_URL_CORR_NAME.
	 */
	private final String name = PDLogcPlugin
			.getResourceString("STR_URL_CORR_NAME");

	/**
	 * @return String the correlation engine name
	 * @see org.eclipse.hyades.sd.logc.internal.actions.OpenTimeBaseUML2SDViewAction#getcorrName()
	 */
	public String getcorrName() {
		return name;
	}
}
