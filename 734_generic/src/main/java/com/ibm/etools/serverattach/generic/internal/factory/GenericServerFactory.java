/*
 * Creates GenericServer instances for the server framework. create reports a single completed unit
 * of work under the creating-task message, then returns a new server.
 */
package com.ibm.etools.serverattach.generic.internal.factory;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.serverattach.generic.internal.GenericServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.factory.AbstractServerFactory;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericServerFactory extends AbstractServerFactory {
	private static final String VERSION_PROPERTY = "version";
	/**
	 * Serializer version reported to the framework. It is 0 here, as in the configuration factory.
	 */
	public int getSerializerVersion() {
		return 0;
	}
	
	private static final String IBMCopyRight = 
		"(C) Copyright Examplesoft 2002, 2003. All rights reserved.";
	
	public IServer create(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(RemoteServerAttachPlugin.getResource("%creatingTask"), 1);
		monitor.worked(1);
		monitor.done();
		return new GenericServer();
	}
 
}
