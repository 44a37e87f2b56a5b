/*
 * An abstract base for contributed wizard pages, with hooks to receive the chosen project and to
 * change the initial MDiagram.
 */
package com.ibm.etools.model2.diagram.web.ui.wizards;

import com.ibm.etools.diagram.model.internal.emf.MDiagram;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;

public abstract class WebWizardPage extends WizardPage {

	protected WebWizardPage(String pageName) {
		super(pageName);
	}
	public abstract void modifyInitialDiagram(MDiagram m);
	public abstract void setProject(IProject project);
}
