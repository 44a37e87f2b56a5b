// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.resources.core.exceptionhandlers;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/** Runs doRun; whatever it throws comes back as an InvocationTargetException (or the interruption). */
public abstract class ExceptionHandlingOperation implements IRunnableWithProgress {

	public abstract void doRun(IProgressMonitor monitor) throws Throwable;

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			doRun(monitor);
		} catch (InterruptedException e) {
			throw e;
		} catch (InvocationTargetException e) {
			throw e;
		} catch (Throwable t) {
			throw new InvocationTargetException(t);
		}
	}

	private final java.util.Map<String, Object> properties = new java.util.HashMap<String, Object>();

	/** A setting for the exception handlers (an operation approval, for example). */
	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}
}
