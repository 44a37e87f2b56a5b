/*
 * Nature for WebLogic 6.1 EJB projects; hasRuntime tests a project for this nature's ID, the same
 * string isWeblogicProject checks.
 */
package com.ibm.etools.weblogic.ejb.nature;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;

import org.eclipse.core.resources.IProject;

public class WeblogicEJBNature61 extends WeblogicEJBNature {

	public final static String NATURE_ID = "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61"; //$NON-NLS-1$

	public String getNatureID() {
		return NATURE_ID;
	}

	public static boolean hasRuntime(IProject project) {
		return J2EENature.hasRuntime(project, NATURE_ID);
	}

}
