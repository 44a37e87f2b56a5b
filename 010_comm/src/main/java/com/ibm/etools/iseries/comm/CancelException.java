package com.ibm.etools.iseries.comm;

/**
 * An exception that when thrown can indicate that an operation has been cancelled.
 * <p>
 * Exceptions of this type should be handled as special and not treated has hard failures. Only thrown when we are sure the user requested a cancel.
 * </p>
 * <p>
 * Cancel requests are handled differently from other exceptions purposely.
 * </p>
 * 
 *
 */
public class CancelException extends Exception
{
	/**
	 * Fixed serial version so serialized instances stay compatible while the class declares no
	 * fields of its own.
	 */
	private static final long serialVersionUID = 1L;
}
