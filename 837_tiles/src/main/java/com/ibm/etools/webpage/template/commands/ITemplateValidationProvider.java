package com.ibm.etools.webpage.template.commands;

import com.ibm.etools.webpage.template.model.TemplateModel;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Checks whether a page template may be applied (contributed by apply-template customizers): each
 * method answers the problem message, or null when there is none.
 */
public interface ITemplateValidationProvider {
	/** Checks a page and the template to be applied to it. */
	String validate(IDOMModel pageModel, IDOMModel templateModel);

	/** Checks a template on its own. */
	String validate(TemplateModel templateModel);
}
