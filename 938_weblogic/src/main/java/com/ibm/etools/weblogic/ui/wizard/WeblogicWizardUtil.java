package com.ibm.etools.weblogic.ui.wizard;

import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IProject;

public class WeblogicWizardUtil {
	/**
	 * Returns the Weblogic version string of the project's runtime target.
	 * 
	 * @param project the project to check
	 * @return the version string, or null if the project has no Weblogic runtime target
	 */
	public static String getWeblogicVersion(IProject project){
		IProjectProperties properties = ServerCore.getProjectProperties(project);
		IRuntime projectRuntime = properties.getRuntimeTarget();
		if (projectRuntime != null){
			// Runtime type ids map to the same "wlsNN" strings that WeblogicProjectUtil accepts,
			// for example runtime.70 gives "wls70"; any other runtime gives null.
			String runtimeId = projectRuntime.getRuntimeType().getId();
			
			if("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeId)){ //$NON-NLS-1$
				return "wls81" ; //$NON-NLS-1$
			}else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeId)){ //$NON-NLS-1$
				return "wls70" ; //$NON-NLS-1$
			}else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeId)){ //$NON-NLS-1$
				return "wls61" ; //$NON-NLS-1$
			}	
		}
		
		return null;
	}
}
