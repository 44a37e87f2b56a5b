/*
 * Ties the generic nature change listener to the 7.0 nature, judging each change by whether a
 * project has the 7.0 runtime; subclasses still supply update.
 */
package com.ibm.etools.weblogic.ejb.nature.listener;

import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

import org.eclipse.core.resources.IProject;

public abstract class WeblogicEJBNature70ChangeListener extends WeblogicEJBNatureChangeListener {
	
	public WeblogicEJBNature70ChangeListener(IProject project) {
		super(project);
	}

	public boolean hasWeblogicNature(IProject project) {
		return WeblogicEJBNature70.hasRuntime(project);
	}

}
