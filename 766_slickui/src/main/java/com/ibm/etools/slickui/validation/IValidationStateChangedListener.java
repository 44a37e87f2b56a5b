package com.ibm.etools.slickui.validation;

/**
 * Receives changes of the validation state published by a provider.
 */
public interface IValidationStateChangedListener {

	/**
	 * Called when the validation state provided by a <code>IValidationStateProvider</code>
	 * has been changed.
	 */
	public void validateStateChanged(ValidationEvent event);
}
