package com.ibm.etools.mft.bar.model;

import org.eclipse.core.runtime.IStatus;

/**
 * This exception is thrown when something goes wrong
 * while attempting to process or access a resource in the broker archive file.
 */
public class BrokerArchiveException extends Exception {

	/**
	 * Carries the detail; callers switch on its code and message.
	 */
	private IStatus fStatus;
	
	/**
	 * Constructor for BrokerArchiveException.
	 */
	public BrokerArchiveException(IStatus status) {
		super();
		fStatus = status;
	}
	
	/**
	 * @return IStatus
	 */
	public IStatus getStatus(){
		return fStatus;
	}

}
