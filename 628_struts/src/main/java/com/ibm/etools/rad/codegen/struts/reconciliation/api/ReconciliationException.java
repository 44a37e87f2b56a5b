/*
 * Checked exception for reconciliation failures, built empty, with a message, or around a cause;
 * the cause is stored in nativeException and read by getException, not stored as Exception's own
 * cause.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation.api;

public class ReconciliationException extends Exception {

	private Throwable nativeException;

	/**
	 * Constructor for ReconciliationException.
	 */
	public ReconciliationException() {
		super();
	}
	
	public ReconciliationException(String msg) {
		super(msg);
	}	
	
    public  ReconciliationException(Throwable e) {
        this.nativeException = e;
    }
    
    public Throwable getException() {
        return this.nativeException;
    }
       
}
