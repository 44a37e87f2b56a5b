/*
 * Static helpers that send plugin status objects to the activator's log, build warning and error
 * statuses under the plugin id, and turn a null progress monitor into a no-op one, so callers
 * never get a null monitor back.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public class Policy {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
	
	public static void log(IStatus status) {
		Activator.getDefault().getLog().log(status);
	}	

	public static void logWarning(int code, String message, Throwable e) {
		log(new Status(IStatus.WARNING, "com.ibm.etools.pushable", code, message, e)); //$NON-NLS-1$
	}
	
	public static void logError(int code, String message, Throwable e) {
		log(errorStatus(code,message,e));
	}
	
	/**
	 * Builds the error status without logging it, so callers can return or wrap it; logError
	 * builds its status here and then logs it.
	 */
	public static IStatus errorStatus(int code, String message, Throwable e) {
		return new Status(IStatus.ERROR, "com.ibm.etools.pushable", code, message, e); //$NON-NLS-1$
	}
	
	/**
	 * Returns the caller's monitor unchanged, or a no-op monitor when it is null, so callers can
	 * report progress without null checks.
	 */
	public static IProgressMonitor getMonitor(IProgressMonitor monitor) {
		if (monitor == null)
			return new NullProgressMonitor();
		else
			return monitor;
	}
	
	/**
	 * The child monitor uses up the given number of the parent's ticks; a null parent gives a
	 * no-op monitor instead of a child.
	 */
	public static IProgressMonitor subMonitorFor(IProgressMonitor monitor, int ticks) {
		if (monitor == null)
			return new NullProgressMonitor();
		else
			return new SubProgressMonitor(monitor, ticks);
	}
	
}
