/*
 * Validation job entry point that runs the registered web accessibility validators. validate asks
 * the registry for all validator metadata and returns early only when it gets null; an empty
 * collection still proceeds. It then runs a CommonValidatorOperation with this delegate as the
 * owner. validateInJob calls validate directly and always returns OK status.
 */
package com.ibm.etools.webaccessibility.validation;

import java.util.Collection;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

/**
 * Web Accessibility Validator.
 * 
 * 
 */
public class ValidatorDelegate implements IValidatorJob {

	/**
	 * Releases nothing, because this delegate keeps no state between runs.
	 */
	public void cleanup(IReporter originalReporter) {
		// N/A
	}

	/**
	 * Validates using the validators registered in the
	 * WebAccessibilityValidatorRegistry. Does nothing when the registry
	 * returns no validator metadata.
	 * 
	 * @see org.eclipse.wst.validation.internal.provisional.core.IValidator
	 * @param helper
	 * @param originalReporter
	 */
	public void validate(IValidationContext helper, IReporter originalReporter) {

		// The registry collection is used only to decide whether to run; CommonValidatorOperation
		// receives no validators from here.
		WebAccessibilityValidatorRegistry reg = WebAccessibilityValidatorRegistry.getRegistry();
		Collection validatorMetaDataCollection = reg.getAllValidatorMetaDeta();
		if (validatorMetaDataCollection == null)
			return;

		CommonValidatorOperation operation = new CommonValidatorOperation();
		operation.validate(this, helper, originalReporter);
	}

	public ISchedulingRule getSchedulingRule(IValidationContext helper) {
		// Returns null, so no scheduling rule is requested for the job.
		return null;
	}

	public IStatus validateInJob(IValidationContext helper,IReporter originalReporter) throws ValidationException {
		validate(helper, originalReporter);
		// Returns OK even if validation produced errors; errors appear as markers, not as a job
		// status.
		return IValidatorJob.OK_STATUS;
	}
}
