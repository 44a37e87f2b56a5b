package com.ibm.etools.linksmanagement.util;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Wraps a progress monitor for work done on the user interface thread: the wrapped monitor gets
 * the progress, and pending display events run now and then so that the window keeps answering
 * (and a cancel button can be pressed) while the work goes on.
 */
@SuppressWarnings("restriction")
public class EventLoopProgressMonitor extends org.eclipse.ui.internal.dialogs.EventLoopProgressMonitor {

	public EventLoopProgressMonitor(IProgressMonitor monitor) {
		super(monitor);
	}
}
