/*
 * Prepared statement cache and profiling settings, namely the profiling flag, profiling threshold,
 * cache size, parameter logging flag and max parameter length. All are strings, so numbers and
 * flags arrive unparsed and unchecked.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;prepared-statement&gt;</code> element of the descriptor.
 */
public interface PreparedStatementType extends EObject {
	String getProfilingEnabled();

	void setProfilingEnabled(String value);

	String getCacheProfilingThreshold();

	void setCacheProfilingThreshold(String value);

	String getCacheSize();

	void setCacheSize(String value);

	String getParameterLoggingEnabled();

	void setParameterLoggingEnabled(String value);

	String getMaxParameterLength();

	void setMaxParameterLength(String value);
}
