/*
 * Base runtime for the WebLogic web natures, built on the J2EE web nature runtime. The static
 * isWeblogicProject check reports whether a project carries the 6.1 nature id, the 7.0 nature id
 * or both. primConfigure only writes a trace message.
 */
package com.ibm.etools.weblogic.web.nature;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.nature.IWeblogicNatureConstants;
import com.ibm.etools.weblogic.web.internal.Log;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;

public abstract class WeblogicWebNature extends J2EEWebNatureRuntime implements IWeblogicNatureConstants {
	
    private ISelection selection_;
    
    public WeblogicWebNature() {
    }
    
    /**
     * True when at least one of the two nature ids is present on the project.
     */
    public static boolean isWeblogicProject(IProject project) {
		return J2EENature.hasRuntime(project, WeblogicWebNature61.NATURE_ID)
			|| J2EENature.hasRuntime(project, WeblogicWebNature70.NATURE_ID);
    }
    
    public void primConfigure() throws CoreException {
        Log.trace("WeblogicWebNature - primConfigure");
    }    
}
