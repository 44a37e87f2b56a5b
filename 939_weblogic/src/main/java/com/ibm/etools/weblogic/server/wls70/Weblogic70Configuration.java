/*
 * Describes a WebLogic 7.0 server configuration in its local or remote form. It reports the
 * factory ID that matches its local flag and reads the domain home directory from the common
 * plugin's preference store. It also supplies a localized error message when the domain home fails
 * validation.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Weblogic70Configuration extends WeblogicConfiguration {
	public Weblogic70Configuration(boolean isLocal) {
		super(70, isLocal);
	}

	public String getFactoryId() {
		if (isLocal())
			return Weblogic70LocalConfigurationFactory.ID;
		else
			return Weblogic70RemoteConfigurationFactory.ID;
	}

	public IPath getDomainHomePath() {
		IPreferenceStore store =
			((AbstractUIPlugin) CommonPlugin.getInstance()).getPreferenceStore();
		return new Path(store.getString("domainHomeDir"));
	}

	/**
	 * Returns null when the domain home is valid, so callers can treat any non-null result as the
	 * reason the configuration cannot be used.
	 */
	public String getInvalidErrorMessage() {
		String errorString = null;
		if (!isValidDomainHome())
			errorString = ServerPlugin.getResource("%invalidDomainHome");
		return errorString;
	}
}
