package com.ibm.etools.iwd.core.internal.validation;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base of the application model validation rules: a rule has an ID, a description for its
 * preference, and checks the context's current model in {@link #run(IValidationContext, IProgressMonitor)}.
 */
public abstract class AbstractValidationRule implements IValidationRule {

	private final String id;

	protected AbstractValidationRule(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	/** The text naming the rule in the severity preferences. */
	public String getDescription() {
		return id;
	}

	/** Checks the context's current model and posts what is wrong with it. */
	public abstract void run(IValidationContext context, IProgressMonitor monitor);
}
