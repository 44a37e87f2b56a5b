/*
 * WebLogic 6.1 server configuration. It fixes the version number at 61 and picks the local or
 * remote factory id from the isLocal flag. It also derives the domain home from the "wls61HomeDir"
 * preference.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;

public class Weblogic61Configuration extends WeblogicConfiguration {

	public Weblogic61Configuration(boolean isLocal) {
		super(61, isLocal);
	}

	/**
	 * Returns the factory id for this configuration.
	 * 
	 * @return java.lang.String
	 */
	public String getFactoryId() {
		if (isLocal())
			return Weblogic61LocalConfigurationFactory.ID;

		return Weblogic61RemoteConfigurationFactory.ID;
	}

	public IPath getDomainHomePath() {
		IPreferenceStore store = CommonPlugin.getInstance().getPreferenceStore();
		// Example: a preference value of /bea/wlserver6.1 gives /bea/wlserver6.1/config.
		IPath path = new Path(store.getString("wls61HomeDir"));
		return path.append("config");
	}

	/**
	 * Returns null when isValidDomainHome passes, so callers treat a null result as valid.
	 * Otherwise it returns the localized invalid-home text.
	 */
	public String getInvalidErrorMessage() {
		String message = null;
		if (!isValidDomainHome())
			message = ServerPlugin.getResource("%invalidWLS61Home");

		return message;
	}
}
