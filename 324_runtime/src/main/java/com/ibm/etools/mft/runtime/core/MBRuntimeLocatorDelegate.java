package com.ibm.etools.mft.runtime.core;

import com.ibm.wtp.server.core.model.IRuntimeLocatorDelegate;
import com.ibm.wtp.server.core.model.IRuntimeLocatorListener;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * See the WTP API for more information about IRuntimeLocatorDelegate.
 */
public class MBRuntimeLocatorDelegate implements IRuntimeLocatorDelegate {
	public static final String copyright = new StringBuffer(
		"Licensed Material - Property of Examplesoft  5724-I66 (C) Copyright Examplesoft 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
		.append("restricted by GSA ADP Schedule Contract with Examplesoft.".intern())
		.toString();

	/**
	 * Runtimes are never found automatically: searchForRuntimes returns at once without calling
	 * the listener or using the monitor.
	 */
	public MBRuntimeLocatorDelegate() {
		super();
	}

	/**
	 * Please note that in most cases you will not need to do any work in this
	 * method. IRuntimeLocatorDelegates are only used if you are supporting a
	 * particular runtime products final deliverable.
	 * 
	 * @param listener
	 *            listener to callback when the searching is finished
	 * @param monitor
	 *            a progress monitor to show the search progress
	 */
	public void searchForRuntimes(IRuntimeLocatorListener listener, IProgressMonitor monitor) {
		// just return
	}
}
