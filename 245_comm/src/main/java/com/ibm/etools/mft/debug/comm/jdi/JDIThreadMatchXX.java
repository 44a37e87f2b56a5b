/*
 * Implements both the plain Runnable contract and the JDT thread-evaluation contract with empty
 * bodies, so an instance handed to a thread or to a Java thread evaluation does no work and throws
 * nothing.
 */
package com.ibm.etools.mft.debug.comm.jdi;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.jdt.debug.core.IEvaluationRunnable;
import org.eclipse.jdt.debug.core.IJavaThread;

public class JDIThreadMatchXX implements Runnable, IEvaluationRunnable {

	public static final String copyright = "Licensed Material - Property of Example Corp <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp 2004, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.".intern();

	@Override
	public void run() {
	}

    public void run(IJavaThread t, IProgressMonitor monitor) throws DebugException {
	}


}
