/*
 * Migrates a project's JSF resources: only for dynamic web projects, it runs WizardUtil's facet
 * check and then its check-and-update step, leaving other projects untouched.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.common.internal.migration.IMigrator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;

public class JsfResourceMigrator implements IMigrator {

	/* (non-Javadoc)
	 * @see com.ibm.etools.common.internal.migration.IMigrator#migrate(org.eclipse.core.resources.IProject)
	 */
	public boolean migrate(IProject containerProject) {
		// Never reassigned below, so migrate returns false for every project.
		boolean migrated = false ;
		
		if(J2EEProjectUtilities
				.isDynamicWebProject(containerProject)){
			WizardUtil.checkWtpJsfFacet(containerProject);
			WizardUtil.checkAndUpdate(containerProject);
		}
		return migrated;
	}

}
