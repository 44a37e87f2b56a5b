/*
 * Tells the generic host resolver which service type it serves and which implementation to build
 * for each kind of host. Local Linux and local non-Linux hosts both get a
 * LocalImportExportService. Remote hosts get a RemoteImportExportService bound to the supplied
 * command invoker and host.
 */
package com.ibm.etools.multicore.tuning.remote.importexport;

import com.ibm.etools.multicore.tuning.remote.AbstractHostServiceResolver;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

import org.eclipse.rse.core.model.IHost;

public class ImportExportHostServiceResolver extends AbstractHostServiceResolver<IImportExportService> {

	public Class<IImportExportService> getServiceType() {
		return IImportExportService.class;
	}

	@Override
	public IImportExportService getLocalLinuxService() {
		return new LocalImportExportService();
	}
	
	@Override
	public IImportExportService getLocalNonLinuxService() {
		return new LocalImportExportService();
	}

	@Override
	public IImportExportService getRemoteService(
			IRemoteCommandInvoker remoteCommandInvoker, IHost host) {
		// A new instance is created on every call, and nothing is cached here.
		return new RemoteImportExportService(remoteCommandInvoker,host);
	}


}
