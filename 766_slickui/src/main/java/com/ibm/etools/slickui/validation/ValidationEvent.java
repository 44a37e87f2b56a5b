/*
 * Wraps the status passed to validation state listeners; it is set once in the constructor.
 */
package com.ibm.etools.slickui.validation;

import org.eclipse.core.runtime.IStatus;

public class ValidationEvent {

	private IStatus currentStatus;
	
	public ValidationEvent(IStatus currentStatus) {
		this.currentStatus = currentStatus;
	}
	
	public IStatus getStatus() {
		return currentStatus;
	}

}
