/*
 * A subclass of AddPageWithRowAndColumnCommand that adds no behaviour of its own. Each of its six
 * constructors passes its arguments unchanged to the matching superclass constructor. It therefore
 * only gives the task page definition its own command type.
 */
package com.ibm.etools.portal.internal.model.commands;

import java.util.Locale;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddTaskPageDefinitionPageCommand
    extends AddPageWithRowAndColumnCommand{

	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner, int index) {
		super(domain, owner, index);
	}

	/**
	 * The fullest form, which also passes a title, a unique name and an initial layout to the
	 * superclass.
	 */
	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner, Locale locale, int index, boolean caching,
			boolean haveMetadata, String title, String uniqueName,
			String initialLayout) {
		super(domain, owner, locale, index, caching, haveMetadata, title, uniqueName,
				initialLayout);
	}

	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner, Locale locale, int index, boolean caching,
			boolean haveMetadata) {
		super(domain, owner, locale, index, caching, haveMetadata);
	}

	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner, Locale locale, int index) {
		super(domain, owner, locale, index);
	}

	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner, Locale locale) {
		super(domain, owner, locale);
	}

	/**
	 * The shortest form, which passes only the domain and owner and leaves every other choice to
	 * the superclass defaults.
	 */
	public AddTaskPageDefinitionPageCommand(EditingDomain domain,
			EObject owner) {
		super(domain, owner);
	}

}
