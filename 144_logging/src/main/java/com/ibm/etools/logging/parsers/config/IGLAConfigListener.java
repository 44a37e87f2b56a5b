package com.ibm.etools.logging.parsers.config;

/**
 * Interface used for listening to GLA Config changes.
 */
public interface IGLAConfigListener {

	/*
	 * The max exception limit has been changed
	 * @param maxExLimit new max ex limit
	 */
	public void maxExceptionLimitChanged(int maxExLimit);
	
}
