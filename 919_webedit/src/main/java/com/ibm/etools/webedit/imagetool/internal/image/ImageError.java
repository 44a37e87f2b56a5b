/*
 * Unchecked exception carrying an integer error code and, optionally, a message and a wrapped
 * Throwable. Callers either construct it directly or use the static error methods, which throw and
 * never return normally. getErrorCode and getOriginalException read back what the constructors
 * stored.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

/* Error object for Java image components. */

public class
ImageError extends RuntimeException {

	static final long serialVersionUID = 1;

	// Error code.

	public static final int ERROR_DIT_LIBRARY      = -1;
	/**
	 * Codes passed to the constructors; a constructor that takes no code leaves the code at 0.
	 */
	public static final int ERROR_UNDEFINED        = 0;
	public static final int ERROR_INVALID_ARGUMENT = 1;
	public static final int ERROR_NOT_IMPLEMENTED  = 3;
	public static final int ERROR_ASSERTION_FAILED = 4;

	// Instance data.

	private int		myErrorCode = 0;
	/**
	 * Kept in this field and not passed to the superclass constructor, so getOriginalException
	 * returns it.
	 */
	private Throwable	myThrowable = null;

	/* Constructor. */

	public
	ImageError () {
	}

	public
	ImageError (int errorCode) {
	  myErrorCode = errorCode;
	}

	public
	ImageError (int errorCode, String msg) {
	  super(msg);
	  myErrorCode = errorCode;
	}

	public
	ImageError (int errorCode, Throwable throwable) {
	  myErrorCode = errorCode;
	  myThrowable = throwable;
	}

	public
	ImageError (int errorCode, Throwable throwable, String msg) {
	  super(msg);
	  myErrorCode = errorCode;
	  myThrowable = throwable;
	}

	public
	ImageError (String msg) {
	  super(msg);
	}

	/* Static method to throw an error. */

	public static void
	error (int errorCode) {

	  throw new ImageError(errorCode);
	}

	public static void
	error (int errorCode, String message) {

	  throw new ImageError(errorCode, message);
	}

	public static void
	error (int errorCode, Throwable throwable) {

	  throw new ImageError(errorCode, throwable);
	}

	public static void
	error (int errorCode, Throwable throwable, String message) {

	  throw new ImageError(errorCode, throwable, message);
	}

	/* Utility routines. */

	public int
	getErrorCode () {

	  return myErrorCode;
	}

	public Throwable
	getOriginalException () {

	  return myThrowable;
	}
}
