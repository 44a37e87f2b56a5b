package com.ibm.etools.portlet.appedit.plugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.internal.enablement.IGroupInitializer;

/**
 * Group initializer whose group is always enabled.
 */
public class PortletGroupInitializer implements IGroupInitializer {
	
	public boolean isGroupEnabled(IProject project){
		// The project is never inspected, so this group is enabled for every project.
		return true;
	}

}
