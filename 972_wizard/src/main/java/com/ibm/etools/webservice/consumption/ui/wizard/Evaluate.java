package com.ibm.etools.webservice.consumption.ui.wizard;

/**
 * Computes a value from a context when a wizard's fragment tree is walked (the id a choice
 * fragment picks).
 */
public interface Evaluate {

	public Object evaluate(Object context);
}
