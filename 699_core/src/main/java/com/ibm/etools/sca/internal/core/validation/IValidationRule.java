package com.ibm.etools.sca.internal.core.validation;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A rule of an SCA validator: it looks at the model the validator is at (the context's model) and
 * posts messages through the context.
 */
public interface IValidationRule {

	/** The rule's ID, under which its severity preference is kept. */
	String getID();

	/** The severity of the rule's messages when no preference sets one (IMessage severities). */
	int getDefaultSeverity();

	/** Checks the context's current model and posts what is wrong with it to the context. */
	void validate(IValidationContext context, IProgressMonitor monitor);
}
