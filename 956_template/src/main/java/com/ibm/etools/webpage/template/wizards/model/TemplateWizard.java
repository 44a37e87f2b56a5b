package com.ibm.etools.webpage.template.wizards.model;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * A wizard that applies or replaces a page template: the select page stores the chosen template
 * (a template file path or a Tiles definition) here, and the template actions read it back together
 * with the page model and the work to run before their command.
 */
public interface TemplateWizard {
	/** The chosen template, or null while none is selected. */
	public Object getTemplate();

	public void setTemplate(Object template);

	/** The model of the page the template is applied to. */
	public IDOMModel getModel();

	/** The work of the wizard's finish, run before the template command executes. */
	public IRunnableWithProgress getPerformFinishOperation();
}
