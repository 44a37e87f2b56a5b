/*
 * Requests the browser and browser-extension Tern modules, but only for projects that Utils
 * reports as having a web-like facet.
 */
package com.ibm.etools.tern.internal.core.modules;

import com.ibm.etools.tern.core.modules.IModuleApprover;
import com.ibm.etools.tern.internal.core.util.Utils;

import org.eclipse.core.resources.IProject;

public class DefaultWebModulesApprover implements IModuleApprover {

	private static final String[] WEB_MODULES = new String[] { "browser",
			"browser-extension" };

	@Override
	public boolean approves(IProject project) {

		// approved only for projects with a web-like facet
		return Utils.hasWebLikeFacet(project);

	}

	@Override
	public String[] getModuleNames() {

		// The same shared array is returned on every call.
		return WEB_MODULES;
	}

}
