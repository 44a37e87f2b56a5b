package com.ibm.etools.multicore.tuning.data.model.impl;

/**
 * A model filter expression that can't be parsed or applied; the code tells the kind (as the filter
 * throws it: 1 a malformed expression, 2 a wrong model type, 3 a wrong value).
 */
public class FilterException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int _code;

	public FilterException(int code, String message) {
		super(message);
		_code = code;
	}

	public int getCode() {
		return _code;
	}
}
