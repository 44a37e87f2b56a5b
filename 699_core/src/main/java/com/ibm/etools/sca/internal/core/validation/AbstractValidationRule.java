package com.ibm.etools.sca.internal.core.validation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * Base of the SCA validation rules: a rule has an ID, a description for its preference, and checks
 * the context's current model in {@link #run(IValidationContext, IProgressMonitor)}.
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

	/** Errors, unless a rule says otherwise. */
	public int getDefaultSeverity() {
		return IMessage.HIGH_SEVERITY;
	}

	/** A hidden rule (one that gathers what other rules read) has no severity preference. */
	public boolean isHidden() {
		return false;
	}

	/** Whether the user may set the rule's severity to "ignore". */
	public boolean canIgnore() {
		return true;
	}

	/** The IDs of the rules whose results this rule reads for the context's model; none by default. */
	public String[] getRuleDependencies(IValidationContext context) {
		return null;
	}

	/** A rule for a new validation run; rules that keep no state serve every run. */
	public IValidationRule newInstance() {
		return this;
	}

	public void validate(IValidationContext context, IProgressMonitor monitor) {
		run(context, monitor);
	}

	/** Checks the context's current model and posts what is wrong with it. */
	public abstract void run(IValidationContext context, IProgressMonitor monitor);
}
