/*
 * Points the project's JSF design-time application manager at the extended variable, property and
 * method resolver providers. A project with no manager is left unchanged.
 */
package com.ibm.etools.jsf.designtime;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.designtime.DesignTimeApplicationManager;

public class DesignTimeUtil {
	
	public static void setupDTResolversForProject(IProject project) 
	{
		DesignTimeApplicationManager dtManager = DesignTimeApplicationManager.getInstance(project);
		if(dtManager != null){
			try {
				// The three setters run in order; a CoreException from one skips those after it
				// and only prints the trace.
				dtManager.setVariableResolverProvider("com.ibm.etools.jsf.variableresolver.extended");
				dtManager.setPropertyResolverProvider("com.ibm.etools.jsf.propertyresolver.extended");
				dtManager.setMethodResolverProvider("com.ibm.etools.jsf.methodresolver.extended");
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
	}

}
