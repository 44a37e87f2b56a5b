package com.ibm.etools.multicore.tuning.data.model.builder.impl;

/** The children of a model can't be read: it has no profile node to look them up by. */
public class RandomAccessStreamException extends Exception {
	private static final long serialVersionUID = 1L;

	public RandomAccessStreamException() {
		super();
	}
}
