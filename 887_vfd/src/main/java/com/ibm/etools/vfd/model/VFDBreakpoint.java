/*
 * Base for this debugger's breakpoints. Its run() method runs workspace operations and turns a
 * CoreException into a DebugException with the same status. It also keeps a synchronized list of
 * the debug targets the breakpoint is installed in.
 */
package com.ibm.etools.vfd.model;

import java.util.ArrayList;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.Breakpoint;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class VFDBreakpoint extends Breakpoint {
	
	public static final java.lang.String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Holds the targets that have this breakpoint; addDebugTarget and removeDebugTarget keep each
	 * target in it at most once.
	 */
	private ArrayList fInstalledDebugTarget = new ArrayList(0);
	
	protected void run(IWorkspaceRunnable runnable) throws DebugException {
		try {
			ResourcesPlugin.getWorkspace().run(runnable, null);
		} catch (CoreException e) {
			throw new DebugException(e.getStatus());
		}
	}
	
	/**
 	* adds VFDBreakpoint to the specified debug target
 	* @param target
 	*/
	public synchronized void addDebugTarget(IDebugTarget target){
		// The contains check keeps duplicates out, so a single remove call takes the target out
		// entirely.
		if (!fInstalledDebugTarget.contains(target)){
			fInstalledDebugTarget.add(target);
		}
	}
	
    /**
 	* removes VFDBreakpoint from the specified debug target
 	*
 	*/
	public synchronized void removeDebugTarget(IDebugTarget target){
		if (fInstalledDebugTarget.contains(target)) {
			fInstalledDebugTarget.remove(target);
		}
	}
}
