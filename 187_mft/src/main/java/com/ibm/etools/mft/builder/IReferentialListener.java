package com.ibm.etools.mft.builder;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Listener notified at the start and end of an integrity check.
 **/
public interface IReferentialListener {

	public static final String copyright = "Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)Copyright ExampleCo Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * Called when the integrity check starts.
	 * 
	 * @param changedProjects
	 *            the changed projects
	 * @param monitor
	 * 			  progress monitor
	 **/
@SuppressWarnings("rawtypes")
	public void integrityStart(Set changedProjects, IProgressMonitor monitor);

	public void integrityEnd(IProgressMonitor monitor);

}
