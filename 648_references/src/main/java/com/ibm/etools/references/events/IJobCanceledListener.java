package com.ibm.etools.references.events;

import org.eclipse.core.runtime.IStatus;

/**
 * Asked when the user cancels the indexing job what to do about it.
 */
public interface IJobCanceledListener {

	/**
	 * @return the status the indexing job ends with, or <code>null</code> to go on indexing
	 */
	IStatus canceled();
}
