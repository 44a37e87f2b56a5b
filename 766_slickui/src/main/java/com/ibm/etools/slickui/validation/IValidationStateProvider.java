package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * Holds a validation status, refreshes it on request and notifies registered listeners of changes.
 */
public interface IValidationStateProvider {

	/**
	 * Gets the current validation state. A status object is returned that is
	 * ok if no problem occured.
	 */
	public IStatus getValidationState();

	/**
	 * Updates the validation state of the <code>IValidationStateProvider</code>.
	 * The implementation can be done lazily. Only when the current valiation
	 * state is needed the implementation can trigger an update.
	 */
	public void updateValidationState();

	/**
	 * Add an observer. Called whenever <code>fireValidationStateChanged()</code>
	 * is called.
	 * 
	 * @see fireValidationStateChangedEvent()
	 * @param listener
	 */
	public void addValidationStateChangedListener(IValidationStateChangedListener listener);

	/**
	 * Removes an observer.
	 * 
	 * @param listener
	 */
	public void removeValidationStateChangedListener(IValidationStateChangedListener listener);

	/**
	 * Notifies all observers about a change of the provided validation state.
	 * Always check first if have been validation done yet.
	 * 
	 * @see getValidationState()
	 * @see updateValidationState()
	 */
	public void fireValidationStateChangedEvent(ValidationEvent event);

}
