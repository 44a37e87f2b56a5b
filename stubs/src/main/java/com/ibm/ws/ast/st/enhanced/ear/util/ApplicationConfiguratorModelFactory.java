/*
 * Stand-in for the application server's enhanced EAR tooling (com.ibm.ws.ast.st.enhanced.ear), the maker's:
 * gives the deployment configuration model of a project's component.
 */
package com.ibm.ws.ast.st.enhanced.ear.util;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.ws.ast.st.enhanced.ear.internal.config.ApplicationConfiguratorModel;
import com.ibm.ws.ast.st.enhanced.ear.model.IApplicationConfiguratorModel;

public class ApplicationConfiguratorModelFactory {

	/** The model of the component's project, or null when the project has no place on disk. */
	public static IApplicationConfiguratorModel createModel(IVirtualComponent component) throws IOException {
		IPath location = component.getProject().getLocation();
		if (location == null)
			return null;
		return new ApplicationConfiguratorModel(new File(location.toFile(), ".settings/com.ibm.ws.ast.st.enhanced.ear.prefs")); //$NON-NLS-1$
	}
}
