// Stand-in for the MQ runtime class loader's failure (com.ibm.mq.runtime.classloader, the maker's MQ
// support library): a reflective call on an MQ class or object failed.
package com.ibm.mq.runtime.classloader;

public class MQInvocationException extends Exception {

	private static final long serialVersionUID = 1L;

	public MQInvocationException(String message, Throwable cause) {
		super(message, cause);
	}
}
