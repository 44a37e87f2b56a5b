/*
 * Declares one shared string constant: the inputRichText tag name.
 */
package com.ibm.etools.jsf.validation.internal.constants;

public interface ExtendedRuntimeTags {	
	public static final String INPUT_RICHTEXT        = "inputRichText"; //$NON-NLS-1$
}
