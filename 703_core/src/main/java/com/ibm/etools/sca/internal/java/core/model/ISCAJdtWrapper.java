/*
 * Marks SCA artifacts backed by a JDT Java element. TYPE_ID identifies them.
 */
package com.ibm.etools.sca.internal.java.core.model;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;

import org.eclipse.jdt.core.IJavaElement;

public interface ISCAJdtWrapper extends ISCAArtifact<IJavaElement> {

	public static final String TYPE_ID = "com.ibm.etools.sca.java.core.jdt.wrapper";			//$NON-NLS-1$
}
