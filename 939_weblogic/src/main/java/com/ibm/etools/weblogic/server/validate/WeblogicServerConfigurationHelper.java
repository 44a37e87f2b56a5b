/*
 * Builds the list of WebLogic server configurations that the validator checks. The constructor
 * registers the loader method's name under the WEBLOGIC_CONFIG key. The loader reads every server
 * configuration held by the helper project's server nature and keeps only the
 * WeblogicConfiguration instances.
 */
package com.ibm.etools.weblogic.server.validate;

import com.ibm.etools.server.core.IServerProject;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.validate.AWorkbenchHelper;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.internal.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class WeblogicServerConfigurationHelper extends AWorkbenchHelper {
	public WeblogicServerConfigurationHelper() {
		// The second argument names the loader method below, so the string and the method name
		// must stay in step.
		registerModel(WeblogicServerConfigurationValidator.WEBLOGIC_CONFIG, "loadWeblogicConfigModel");
	}

	/**
	 * @see IHelper#getTargetObjectName(Object)
	 */
	public String getTargetObjectName(Object object) {
		return null;
	}

	public Object loadWeblogicConfigModel() {
		ArrayList weblogicConfigList = new ArrayList();
		IProject project = getProject();
		try {
			// Eclipse's getNature throws CoreException when the project is closed, which the catch
			// below handles.
			IServerProject nature = (IServerProject) project.getNature("com.ibm.etools.server.core.nature");
			List serverConfigurations = nature.getServerConfigurations();
			Iterator configs = serverConfigurations.iterator();
			while (configs.hasNext()) {
				IServerConfiguration config = (IServerConfiguration) configs.next();
				if (config instanceof WeblogicConfiguration) {
					weblogicConfigList.add(config);
				}
			}
		} catch (CoreException e) {
			// On failure the error is only traced, and whatever was collected so far is returned.
			Log.trace(e);
		}
		// The result is always an ArrayList, even when empty, which matches the validator's
		// instanceof check.
		return weblogicConfigList;
	}

}
