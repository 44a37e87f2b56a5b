/*
 * The 7.0 web nature, keyed by NATURE_ID. Its static hasRuntime asks J2EENature whether a project
 * has that id.
 */
package com.ibm.etools.weblogic.web.nature;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

import org.eclipse.core.resources.IProject;

public class WeblogicWebNature70 extends WeblogicWebNature {
	public static final String NATURE_ID = "com.ibm.etools.weblogic.web.WeblogicWebNature70";
	
	public static boolean hasRuntime(IProject project) {
		return J2EENature.hasRuntime(project, NATURE_ID);
	}
}
