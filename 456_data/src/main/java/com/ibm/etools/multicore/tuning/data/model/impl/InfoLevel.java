package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ILevel;

/**
 * 
 * Model element which represents a level or count value.
 *
 */
public class InfoLevel implements ILevel {

	public static final String copyright =
		"(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	private Double _value;


	/**
	 * The value may be null, and it is returned as is.
	 */
	public InfoLevel(Double value) {
		_value = value;
	}

	@Override
	public Double getValue() {
		return _value;
	}
}
