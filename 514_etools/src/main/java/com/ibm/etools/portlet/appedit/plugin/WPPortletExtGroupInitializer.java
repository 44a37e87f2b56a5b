/*
 * Decides whether its group is enabled for a project. A project without WP extension support is
 * disabled. One that has it is enabled unless it has one of the listed jsr.portal facet versions
 * together with jsr.base 2.0. For example, portal 7.0 with jsr.base 2.0 is disabled.
 */
package com.ibm.etools.portlet.appedit.plugin;

import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.internal.enablement.IGroupInitializer;

public class WPPortletExtGroupInitializer implements IGroupInitializer {
	
	public boolean isGroupEnabled(IProject project){
		
		if(RuntimeExtensionUtil.isWPExtensionSupported(project)){
			//disabled only for portal 6.1, 6.1.7, 7.0 or 8.0 projects with 2.0 of jsr base
			if(RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.portal", "6.1") ||
					RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.portal", "6.1.7") ||
					RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.portal", "7.0") || 
					RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.portal", "8.0")){

			if(RuntimeExtensionUtil.hasFacetForVersion(project, "jsr.base", "2.0")){
				return false;
				}
			}
			// Reached for supported projects with another portal version, or with no jsr.base 2.0
			// facet.
			return true;
		}
		return false;
	}
	
}
