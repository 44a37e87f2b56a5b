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
        // The EAR projects referencing the web project, collected as J2EENature.getReferencingEARProjects
        // does (the web runtime stand-in J2EEWebNatureRuntime is no J2EENature to cast to).
        java.util.List ears = new java.util.ArrayList();
        IProject[] referencing = project.getReferencingProjects();
        for (int i = 0; i < referencing.length; i++)
            if (EARNatureRuntime.getRuntime(referencing[i]) != null)
                ears.add(EARNatureRuntime.getRuntime(referencing[i]));
        return (EARNatureRuntime[]) ears.toArray(new EARNatureRuntime[ears.size()]);
    }
}
