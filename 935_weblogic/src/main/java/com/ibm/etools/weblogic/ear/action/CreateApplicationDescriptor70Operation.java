/*
 * Creates and saves a WebLogic 7.0 application descriptor for each EAR project that references the
 * given project, found through the supplied nature ID; the constructor only stores these, and
 * createDescriptors does the work.
 */
package com.ibm.etools.weblogic.ear.action;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;
import com.ibm.etools.weblogic.ear.descriptor.wls70.Weblogic70ApplicationDescriptor;

import org.eclipse.core.resources.IProject;

public class CreateApplicationDescriptor70Operation {
	private String withNatureID;
	private IProject forProject;

	public CreateApplicationDescriptor70Operation(IProject project, String natureID) {
		this.forProject = project;
		this.withNatureID = natureID;
	}

	public void createDescriptors() {
		EARNatureRuntime earRuntimes[] = null;

		// The runtime for the nature ID supplies the referencing EARs; one descriptor is saved per
		// EAR, in array order.
		earRuntimes = J2EENature.getRuntime(forProject, withNatureID).getReferencingEARProjects();

		// Iterate through the referencing EAR modules and create application deployment
		// descriptor (weblogic-application.xml)
		for (int i = 0; i < earRuntimes.length; i++) {
			IProject earProject = earRuntimes[i].getProject();
			new Weblogic70ApplicationDescriptor(earProject).save();
		}
	}
}
