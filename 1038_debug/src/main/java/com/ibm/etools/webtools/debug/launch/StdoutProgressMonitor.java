package com.ibm.etools.webtools.debug.launch;

import java.io.PrintWriter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.IOConsoleOutputStream;

/**
 * A progress monitor which writes the progress it is told about as plain
 * text onto a console output stream.
 */
public class StdoutProgressMonitor implements IProgressMonitor {
	private PrintWriter out;
	private IOConsoleOutputStream consoleStream;
	/**
	 * Only setCanceled changes this flag; nothing else in the monitor cancels work.
	 */
	private boolean _canceled;
	
	public StdoutProgressMonitor(IOConsoleOutputStream newOutputStream) {
		consoleStream = newOutputStream;
	    // Display.getCurrent is null off the UI thread, so the color is set only when constructed
	    // on the UI thread.
	    Display d = Display.getCurrent();
	    if (d != null) {
	    	Color bg = d.getSystemColor(SWT.COLOR_RED);
	    	consoleStream.setColor(bg);
	    }
	    // The writer has no auto-flush, so println output may stay buffered until a flushing
	    // method runs.
	    out = new PrintWriter(consoleStream);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#beginTask(java.lang.String, int)
	 */
	public void beginTask(String name, int totalWork) {
		// totalWork is not recorded; progress is printed as raw increments only.
		out.println("Begin: " + name);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#done()
	 */
	public void done() {
		out.println("done");
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#internalWorked(double)
	 */
	public void internalWorked(double work) {
		out.print("..." + work + "...");
		out.flush();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#isCanceled()
	 */
	public boolean isCanceled() {
		// isCanceled is polled often, so flushing here pushes buffered lines to the console.
		out.flush();
		return _canceled;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setCanceled(boolean)
	 */
	public void setCanceled(boolean value) {
		out.println("canceling " + value);
		_canceled = value;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#setTaskName(java.lang.String)
	 */
	public void setTaskName(String name) {
		out.println( " " + name);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#subTask(java.lang.String)
	 */
	public void subTask(String name) {
		out.println("..." + name);
		out.flush();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IProgressMonitor#worked(int)
	 */
	public void worked(int work) {
		out.print("..." + work + "...");
		out.flush();
	}
	
	/**
	 * Print that we are exiting. Note that this is not the task of a real
	 * IProgressMonitor, but this is a role we want to report on.
	 */
	public void terminating() {
		out.println("teminating");
	}

}
