/*
 * Runs one upload on the performance monitor obtained from the activator, using the host, port,
 * user and description fixed at construction. It keeps the returned status for the caller to read
 * after run returns.
 */
package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;
import com.ibm.etools.performance.monitor.core.internal.Upload;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * UploadWorker performs an upload through the performance monitor.
 */
public final class UploadWorker implements IRunnableWithProgress {

	private final String _host;
	private final int _port;
	private final String _user;
	private final String _description;
	private Upload.Status _status;

	public UploadWorker(String host, int port, String user, String description) {
		_host = host;
		_port = port;
		_user = user;
		_description = description;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		PerformanceMonitor ts = PerformanceIUActivator.getPerformanceMonitor();
		// The progress monitor is not consulted, and the call runs to completion.
		_status = ts.upload(_host, _port, _user, _description);
	}
	
	/**
	 * Null until run has been called.
	 */
	public Upload.Status getStatus() {
		return _status;
	}
}
