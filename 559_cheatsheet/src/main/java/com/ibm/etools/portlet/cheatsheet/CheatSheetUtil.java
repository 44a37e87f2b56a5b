package com.ibm.etools.portlet.cheatsheet;

import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Some utility methods for cheat sheet action classes.
 */
public class CheatSheetUtil {

    /**
     * Checks if the project has an associated portlet app component
     */
	public static boolean hasPortletComponent(IProject project) {
		// False for a null project or when no virtual component is created; otherwise the portlet
		// module check decides.
		if (project == null)
			return false;
		IVirtualComponent component = ComponentCore.createComponent(project);
		if (component == null)
			return false;
		return PortletArtifactEdit.isValidPortletModule(component);
	}

}
