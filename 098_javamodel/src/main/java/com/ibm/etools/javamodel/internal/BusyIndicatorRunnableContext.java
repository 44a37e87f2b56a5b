/*
 * Runs a task synchronously in the calling thread, showing the busy cursor when that thread owns a
 * display. Failures caught inside the task are carried back out of the Runnable and rethrown as
 * the context's checked exceptions.
 */
package com.ibm.etools.javamodel.internal;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * Runs a task in the UI thread under the busy cursor, blocking the UI until it ends.
 */
public class BusyIndicatorRunnableContext implements IRunnableContext {

	public void run(boolean fork, boolean cancelable, final IRunnableWithProgress runnable)
			throws InvocationTargetException, InterruptedException {
		// An anonymous class can't assign a local variable, so a one-element array carries the
		// caught exception out.
		final Throwable[] failure = new Throwable[1];
		Runnable r = new Runnable() {
			public void run() {
				try {
					runnable.run(new NullProgressMonitor());
				} catch (InvocationTargetException | InterruptedException | OperationCanceledException e) {
					failure[0] = e;
				}
			}
		};
		// getCurrent is non-null only on a thread that owns a display. On any other thread the
		// task runs with no busy cursor.
		Display display = Display.getCurrent();
		if (display != null) {
			BusyIndicator.showWhile(display, r);
		} else {
			r.run();
		}
		if (failure[0] instanceof InvocationTargetException) {
			throw (InvocationTargetException) failure[0];
		}
		// An InterruptedException or OperationCanceledException from the task becomes a new
		// InterruptedException that keeps only the message.
		if (failure[0] != null) {
			throw new InterruptedException(failure[0].getMessage());
		}
	}
}
