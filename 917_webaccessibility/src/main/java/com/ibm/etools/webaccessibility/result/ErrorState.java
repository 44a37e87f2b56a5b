package com.ibm.etools.webaccessibility.result;

/**
 * Only the zero value is defined, so any nonzero status means some error state.
 */
interface ErrorState {
	/**
	 * Indicates no error.
	 */
	public static final int NONE_ERROR = 0;
}
