package com.ibm.etools.portlet.appedit.plugin;

import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.internal.enablement.IGroupInitializer;

/**
 * Group initializer that enables its group when the project
 * supports the WebSphere extensions.
 */
public class PortletExtGroupInitializer implements IGroupInitializer {
	
	public boolean isGroupEnabled(IProject project){
	    			
		// The group follows the project: enabled exactly when the WebSphere extensions are
		// supported.
		return RuntimeExtensionUtil.isWSExtensionSupported(project);
	}

}
