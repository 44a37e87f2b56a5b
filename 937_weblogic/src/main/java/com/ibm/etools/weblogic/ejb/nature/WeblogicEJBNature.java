/*
 * Abstract base for the versioned WebLogic EJB natures. Each subclass supplies its nature ID, and
 * isWeblogicProject reports whether a project carries either the 6.1 or the 7.0 nature ID.
 */
package com.ibm.etools.weblogic.ejb.nature;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.nature.IWeblogicNatureConstants;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class WeblogicEJBNature extends EJBNatureRuntime implements IWeblogicNatureConstants {

	public abstract String getNatureID();

	public static boolean isWeblogicProject(IProject project) {
		return (J2EENature.hasRuntime(project, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature61") //$NON-NLS-1$
				|| J2EENature.hasRuntime(project, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")); //$NON-NLS-1$
	}

	/**
	 * Configuring the nature only writes a trace entry and makes no change to the project.
	 */
	protected void primConfigure() throws CoreException {
		Log.trace("WeblogicEJBNature - primConfigure"); //$NON-NLS-1$
	}
	
	
}
