/*
 * Declares one shared string constant: the tag name pagecode.
 */
package com.ibm.etools.jsf.validation.internal.constants;

public interface EventTags {

	public final static String PAGECODE = "pagecode"; //$NON-NLS-1$
}
