/*
 * Maps each kind of host to an IImportExportHostService: both local variants get a new
 * LocalImportExportHostService, and a remote host gets a RemoteImportExportHostService bound to
 * the given command invoker.
 */
package com.ibm.etools.multicore.tuning.remote.importexport.host;

import com.ibm.etools.multicore.tuning.remote.AbstractHostServiceResolver;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

/**
 * Resolves import/export zip and unzip services, depending on targeted platform.
 */
public class ImportExportHostServiceResolver extends
		AbstractHostServiceResolver<IImportExportHostService> {

	@Override
	public Class<IImportExportHostService> getServiceType() {
		return IImportExportHostService.class;
	}

	@Override
	public IImportExportHostService getLocalLinuxService() {
		// same local service as for non-Linux hosts
		return new LocalImportExportHostService();
	}

	@Override
	public IImportExportHostService getLocalNonLinuxService() {
		return new LocalImportExportHostService();
	}

	@Override
	public IImportExportHostService getRemoteService(
			IRemoteCommandInvoker remoteCommandInvoker) {
		// Each call builds a new service object, which keeps the invoker and uses it for every
		// later command.
		return new RemoteImportExportHostService(remoteCommandInvoker);
	}

}
