/*
 * Chooses the import/export implementation for a project's context. Local, synchronized, mounted
 * and airplane-mode contexts all get the workstation-side service, which works on local file
 * locations. Only the remote context gets a service that runs its compress and decompress commands
 * on the host.
 */
package com.ibm.etools.multicore.tuning.remote.importexport;

import com.ibm.etools.multicore.tuning.remote.AbstractContextServiceResolver;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

import org.eclipse.core.resources.IProject;

public class ImportExportServiceResolver extends AbstractContextServiceResolver<IImportExportService> {

	@Override
	public Class<IImportExportService> getServiceType() {
		return IImportExportService.class;
	}

	@Override
	public IImportExportService getLocalContextService(IProject project) {
		return new LocalImportExportService();
	}

	@Override
	public IImportExportService getSynchronizedService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext) {
		return new LocalImportExportService();
	}

	@Override
	public IImportExportService getRemoteService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext) {
		// A remote context without an invoker cannot send commands, so no service is created and
		// the caller receives null.
		if (remoteCommandInvoker != null) {
			return new RemoteImportExportService(remoteCommandInvoker, project, remoteContext);
		}
		return null;
	}

	@Override
	public IImportExportService getMountedService(IRemoteCommandInvoker remoteCommandInvoker, IProject project, IRemoteContext remoteContext) {
		return new LocalImportExportService();
	}

	@Override
	public IImportExportService getAirplaneModeService(IProject project) {
		return new LocalImportExportService();
	}
}
