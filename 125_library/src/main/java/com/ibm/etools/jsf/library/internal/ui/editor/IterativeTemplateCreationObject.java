package com.ibm.etools.jsf.library.internal.ui.editor;

/**
 * Template creation for iterative variables, delegated to the registered
 * creation object.
 */
public class IterativeTemplateCreationObject extends
		AbstractDelegatingCreationObject {
	public IterativeTemplateCreationObject() {
		// Delegates to whatever is registered under this id.
		super("create.template.iterative");
	}
}
