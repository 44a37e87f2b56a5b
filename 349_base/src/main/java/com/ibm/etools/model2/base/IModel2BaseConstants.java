package com.ibm.etools.model2.base;

/**
 * Constants shared by the Model 2 tooling.
 */
public interface IModel2BaseConstants {

	/** The values of a scope attribute (action mapping, exception handler). */
	String[] SCOPE_VALUES = new String[] { "request", "session" }; //$NON-NLS-1$ //$NON-NLS-2$
}
