/*
 * Represents an ESQL debug session as a process of its launch, so the debug views have a process
 * entry to show and terminate. It holds the launch, a runtime process id used only in the label,
 * and a streams proxy created in the constructor. Terminating it terminates the launch's debug
 * target. The exit value is always 0.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.debug.core.model.ITerminate;

public class ESQLProcess implements IProcess {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String PREFIX = "esql_process.";
	private static final String LABEL = PREFIX + "label.";
	private static final String PROCESS_LABEL = LABEL + "process";
	private ILaunch fLaunch;
	private IStreamsProxy fStreamsProxy;
	private boolean fTerminated = false;
	/**
	 * The constructor argument overwrites this initializer in every instance.
	 */
	private String fRuntimeProcessID = "Unknown";

	public ESQLProcess(ILaunch launch, String runtimeProcessID) {
		fLaunch = launch;
		fRuntimeProcessID = runtimeProcessID;
		fStreamsProxy = new ESQLProcessStreamsProxy();
	}

	/* 
	 * @see IProcess#getAttribute(String)
	 */
	public String getAttribute(String key) {
		// setAttribute stores nothing, so every key reads as null.
		return null;
	}

	/**
	 * @see IProcess#getExitValue()
	 */
	public int getExitValue() throws DebugException {
		return 0;
	}

	/**
	 * @see IProcess#getLabel()
	 */
	public String getLabel() {
		// The label is two resource strings around the runtime id in parentheses, e.g. with id 42:
		// label_1(42)label_2.
		return new StringBuffer().append(ESQLDebugPlugin.getDefault().getResourceString("ESQLProcess.label_1")).append("(").append(fRuntimeProcessID).append(")").append(ESQLDebugPlugin.getDefault().getResourceString("ESQLProcess.label_2")).toString();
	}

	/**
	 * @see IProcess#getLaunch()
	 */
	public ILaunch getLaunch() {
		return fLaunch;
	}

	/**
	 * @see IProcess#getStreamsProxy()
	 */
	public IStreamsProxy getStreamsProxy() {
		return fStreamsProxy;
	}

	/**
	 * @see IProcess#setAttribute(String, String)
	 */
	public void setAttribute(String key, String value) {
	}

	/**
	 * @see IAdaptable#getAdapter(Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;

	}

	/* 
	 * @see ITerminate#canTerminate()
	 */
	public boolean canTerminate() {
		// Termination is always offered. terminate() casts the launch's debug target to
		// ITerminate, so the launch must hold a debug target.
		return true;
	}

	/* 
	 * @see ITerminate#isTerminated()
	 */
	public boolean isTerminated() {
		return fTerminated;
	}

	/* 
	 * @see ITerminate#terminate()
	 */
	public void terminate() throws DebugException {
		((ITerminate) fLaunch.getDebugTarget()).terminate();
	}
}
