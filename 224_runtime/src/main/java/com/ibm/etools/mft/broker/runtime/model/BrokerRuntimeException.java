/*
 * Checked exception serving as the common supertype for broker runtime model failures; each
 * constructor passes its message and/or cause straight to Exception.
 */
package com.ibm.etools.mft.broker.runtime.model;

/**
 * Top level Broker Control Console Runtime Exception superclass
 */
public class BrokerRuntimeException extends Exception {

	private static final long serialVersionUID = 126876869319549833L;



	public BrokerRuntimeException() {
        super();
    }


    public BrokerRuntimeException(String s) {
        super(s);
    }


    public BrokerRuntimeException(Throwable cause) {
    	super(cause);
    }
    
    
    public BrokerRuntimeException(String s, Throwable cause) {
    	super(s, cause);
    }


}
