/*
 * Supplies a SourceLookupService only for remote hosts, built on the given command invoker; both
 * local variants return null, so callers must check for null before searching.
 */
package com.ibm.etools.multicore.tuning.remote.sourcelookup;

import com.ibm.etools.multicore.tuning.remote.AbstractHostServiceResolver;
import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;

public class SourceLookupServiceResolver extends
		AbstractHostServiceResolver<ISourceLookupService> {

	@Override
	public Class<ISourceLookupService> getServiceType() {
		return ISourceLookupService.class;
	}

	@Override
	public ISourceLookupService getLocalLinuxService() {
		// not supported on local runtimes
		return null;
	}

	@Override
	public ISourceLookupService getLocalNonLinuxService() {
		// not supported on local runtimes
		return null;
	}

	@Override
	public ISourceLookupService getRemoteService(
			IRemoteCommandInvoker remoteCommandInvoker) {
		// A new service is created on each call, each holding the invoker passed in.
		return new SourceLookupService(remoteCommandInvoker);
	}

}
