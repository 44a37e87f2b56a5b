/*
 * Creates V4Server instances and reports serializer version 4, wrapping creation in a one-unit
 * progress task.
 */
package com.ibm.etools.serverattach.v4.internal.factory;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.factory.AbstractServerFactory;
import com.ibm.etools.serverattach.v4.internal.V4Server;

import org.eclipse.core.runtime.IProgressMonitor;

public class V4ServerFactory extends AbstractServerFactory {

	private static final String IBMCopyRight = "(C) Copyright Example Corp. 2002, 2003. All rights reserved.";  //$NON-NLS-1$

	/**
	 * Factory constructor.
	 */
	public V4ServerFactory() {
		super();
	}

	public int getSerializerVersion() {
		// Same version number the V4 configuration factory reports.
		return 4;
	}

	public IServer create(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		// The task begins, completes its single unit and ends before the new server is returned.
		monitor.beginTask(RemoteServerAttachPlugin.getResource("%creatingTask"), 1);    //$NON-NLS-1$
		monitor.worked(1);
		monitor.done();
		return new V4Server();
	}
}
