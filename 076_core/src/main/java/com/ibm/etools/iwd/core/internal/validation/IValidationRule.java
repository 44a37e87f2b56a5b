package com.ibm.etools.iwd.core.internal.validation;

/**
 * A rule of the application model validation: it looks at the model the context is at and posts
 * messages through the context.
 */
public interface IValidationRule {

	/** The rule's ID, under which its severity preference is kept. */
	String getID();

	/** The severity of the rule's messages when no preference sets one. */
	int getDefaultSeverity();
}
