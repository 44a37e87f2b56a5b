package com.ibm.etools.references.management;

import org.eclipse.core.runtime.IStatus;

/**
 * Status of a reference operation. Besides the usual status fields it may suggest how the user
 * can resolve the problem.
 */
public interface IReferenceStatus extends IStatus {

	/**
	 * @return what the user can do about the problem, or <code>null</code>
	 */
	String getSuggestedResolution();
}
