/*
 * Ties the generic nature change listener to the 6.1 nature, judging each change by whether a
 * project has the 6.1 runtime; subclasses still supply update.
 */
package com.ibm.etools.weblogic.ejb.nature.listener;

import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;

import org.eclipse.core.resources.IProject;

public abstract class WeblogicEJBNature61ChangeListener extends WeblogicEJBNatureChangeListener {
	
	public WeblogicEJBNature61ChangeListener(IProject project) {
		super(project);
	}

	public boolean hasWeblogicNature(IProject project) {
		return WeblogicEJBNature61.hasRuntime(project);
	}

}
