/*
 * Shared base for the 6.1 and 7.0 web nature operations. It adds the one web-specific step:
 * finding the EAR projects that reference this web project through its J2EE web nature runtime.
 */
package com.ibm.etools.weblogic.web.nature;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.weblogic.common.nature.SetWeblogicNatureOperation;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import org.eclipse.core.resources.IProject;

public abstract class SetWeblogicWebNatureOperation extends SetWeblogicNatureOperation {
    
    public SetWeblogicWebNatureOperation(IProject p) {
        super(p);
    }
    
    protected EARNatureRuntime[] getReferencingEARProjects() {
        // Casts the web nature runtime to J2EENature to reach getReferencingEARProjects.
        return ((J2EENature)J2EEWebNatureRuntime.getRuntime(project)).getReferencingEARProjects();
    }
}
