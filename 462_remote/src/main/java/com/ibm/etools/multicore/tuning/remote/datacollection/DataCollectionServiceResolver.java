/*
 * Chooses the data-collection implementation for a host. A local Linux host gets the in-process
 * service, and a remote host gets one that sends commands through the given invoker. A local
 * non-Linux host gets null, so no service is offered.
 */
package com.ibm.etools.multicore.tuning.remote.datacollection;

import com.ibm.etools.multicore.tuning.remote.AbstractHostServiceResolver;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

public class DataCollectionServiceResolver extends AbstractHostServiceResolver<IDataCollectionService> {

	@Override
	public Class<IDataCollectionService> getServiceType() {
		return IDataCollectionService.class;
	}

	@Override
	public IDataCollectionService getLocalLinuxService() {
		return new LocalContextDataCollectionService();
	}

	@Override
	public IDataCollectionService getLocalNonLinuxService() {
		return null;
	}

	@Override
	public IDataCollectionService getRemoteService(IRemoteCommandInvoker remoteCommandInvoker) {
		return new DataCollectionService(remoteCommandInvoker);
	}
}
