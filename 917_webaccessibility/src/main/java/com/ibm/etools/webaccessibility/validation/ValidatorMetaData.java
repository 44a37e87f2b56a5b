package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.WebAccessibilityValidator;

import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

/**
 * The ValidatorMetaData contains information about a single instance of an
 * WebAccessibilityValidator. There is one ValidatorMetaData per
 * WebAccessibilityValidator.
 */
class ValidatorMetaData implements ReporterMetaData {
	/**
	 * The reporter ID for this validator.
	 */
	private String validatorId;
	/**
	 * The name of this validator.
	 */
	private String validatorName;
	/**
	 * The class name of this validator.
	 */
	private String validatorClass;
	/**
	 * The type of this validator.
	 */
	private int validatorType;
	/**
	 * The validator instance associated with this metadata.
	 */
	private WebAccessibilityValidator validator;
	/**
	 * The origin for who called this validator.
	 */
	private static IValidator origin;
	/**
	 * The reporter used to add task markers.
	 */
	private static IReporter reporter;
	/**
	 * The helper for adding / updating task markers.
	 */
	private static IValidationContext helper;

	/**
	 * A flag that indicates whether this validator is enabled (checked) or not
	 */
	private boolean enabled = true;

	final void setValidatorId(String id) {
		validatorId = id;
	}

	final void setValidatorName(String name) {
		validatorName = name;
	}

	final void setValidatorClass(String className) {
		validatorClass = className;
	}

	final void setValidatorType(int type) {
		validatorType = type;
	}

	final void setValidator(WebAccessibilityValidator validator) {
		this.validator = validator;
	}

	/**
	 * Sets the origin.
	 * 
	 * @param origin
	 *            The origin to set
	 */
	final void setOrigin(IValidator origin) {
		// The origin is static, so every ValidatorMetaData shares the value set by the most recent
		// call, whichever instance it came through.
		ValidatorMetaData.origin = origin;
	}

	/**
	 * Sets the IReporter
	 * 
	 * @param reporter
	 *            the IReporter
	 * 
	 */
	final void setReporter(IReporter reporter) {
		// Static like the origin: the last reporter set is the one every instance returns.
		ValidatorMetaData.reporter = reporter;
	}

	/**
	 * Sets the helper.
	 * 
	 * @param helper
	 *            The helper to set
	 */
	final void setHelper(IValidationContext helper) {
		// Static like the origin: getHelper on any instance returns the helper set by the last
		// call.
		ValidatorMetaData.helper = helper;
	}

	/**
	 * Sets the enabled.
	 * 
	 * @param enabled
	 *            The enabled to set
	 */
	final void setEnabled(boolean enabled) {
		// Only this instance changes; ValidatorOperation skips validators whose flag is false.
		this.enabled = enabled;
	}

	/**
	 * @return Returns the validator.
	 */
	final WebAccessibilityValidator getValidator() {
		return validator;
	}

	/**
	 * @return Returns the validatorType.
	 */
	final int getValidatorType() {
		return validatorType;
	}

	/**
	 * @return Returns the validatorName.
	 */
	final String getValidatorName() {
		return validatorName;
	}

	/**
	 * 
	 * @return the validatorId
	 */
	public final String getValidatorId() {
		return validatorId;
	}

	/**
	 * @return Returns the validatorClass.
	 */
	final String getValidatorClass() {
		return validatorClass;
	}

	/**
	 * Returns the origin.
	 * 
	 * @return Returns the origin.
	 */
	final IValidator getOrigin() {
		return origin;
	}

	/**
	 * Returns the IReporter
	 * 
	 * @return IReporter
	 */
	public final IReporter getReporter() {
		return reporter;
	}

	/**
	 * Returns the owner of the reporter and helper. This method has been
	 * implemented as a pass through to {@link #getOrigin()}.
	 * 
	 * @return IValidator
	 */
	public final IValidator getOwner() {
		// Being static, the origin returned is the one last set through any instance.
		return getOrigin();
	}

	/**
	 * Returns the helper.
	 * 
	 * @return Returns the helper.
	 */
	public final IValidationContext getHelper() {
		return helper;
	}

	public final String getMsgGroupName() {
		// The message group is the validator ID, so messages are grouped per validator ID.
		return validatorId;
	}

	/**
	 * @return Returns the validatorName.
	 */
	final String getValidatorDisplayName() {
		return getValidatorName();
	}

	/**
	 * @return Returns the enabled flag.
	 */
	final boolean getEnabled() {
		return enabled;
	}

	/**
	 * Does nothing.
	 */
	void print() {
	}

	public String toString() {
		// Returns null when no ID has been set.
		return getValidatorId();
	}
}
