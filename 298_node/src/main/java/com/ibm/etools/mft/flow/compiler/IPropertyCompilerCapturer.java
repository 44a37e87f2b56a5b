package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.FCMBlock;

/**
 * Receives the effective property values that property compilers assign to flow nodes while a
 * flow is compiled. Capturers are registered with {@link PropertyCompilersManager}.
 */
public interface IPropertyCompilerCapturer {

	/**
	 * @param flowNode the node whose property was compiled
	 * @param propertyKey the key of the compiled property
	 * @param effectiveValue the value assigned to it
	 */
	void capture(FCMBlock flowNode, String propertyKey, String effectiveValue);
}
