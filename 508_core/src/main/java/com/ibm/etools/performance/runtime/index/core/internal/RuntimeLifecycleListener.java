/*
 * Reacts to server runtime add, change and remove events by getting the matching
 * RuntimeIndexRepository from IndexHandler and then indexing it or deleting it. An added runtime
 * looks the repository up without a rebuild, while a changed runtime asks for a rebuild. A removed
 * runtime deletes its repository only when its install directory is gone from disk. All three
 * paths go through getRuntimeRepository, which passes the runtime's location, possibly null, to
 * IndexHandler.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.indexer.core.IndexHandler;
import com.ibm.etools.performance.indexer.core.IndexRepository;
import com.ibm.etools.performance.runtime.index.core.RuntimeIndexRepository;

import java.io.File;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;

/**
 * The listener for runtime lifecycle events.  The appropriate
 * IndexRepository instances are created and management functions
 * are handled here.
 * 
 *
 */
public class RuntimeLifecycleListener implements IRuntimeLifecycleListener {

	/**
	 * Indexing starts only when IndexHandler hands back a repository for this runtime.
	 */
	public void runtimeAdded(IRuntime runtime) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, "runtime is created: " + getRuntimeTracingInformation(runtime)); //$NON-NLS-1$
		
		IndexRepository repository = getRuntimeRepository(runtime, false);
		if( repository != null ) {
			repository.index();
		}
	}

	/**
	 * The rebuild flag is true here, unlike on add and remove, so a changed runtime's repository
	 * is requested for rebuilding before it is indexed.
	 */
	public void runtimeChanged(IRuntime runtime) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, "Runtime is changed: " + getRuntimeTracingInformation(runtime)); //$NON-NLS-1$
		
		RuntimeIndexRepository repository = getRuntimeRepository(runtime, true);
		if( repository != null ) {
			repository.index();
		}
	}

	/**
	 * A runtime with no location, or whose folder still exists on disk, keeps its repository and
	 * index files.
	 */
	public void runtimeRemoved(IRuntime runtime) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, "Runtime is removed: " + getRuntimeTracingInformation(runtime)); //$NON-NLS-1$
		
		File runtimeLocation = getRuntimeLocation(runtime);
		if( Trace.TRACE ) Activator.getTrace().trace(null, "Runtime location: " + runtimeLocation ); //$NON-NLS-1$
		if( runtimeLocation != null ) {
			boolean installLocationExists = runtimeLocation.exists();
			if( Trace.TRACE ) Activator.getTrace().trace(null, "Installation location of runtime exists: " + installLocationExists ); //$NON-NLS-1$
			
			if( !installLocationExists ) {
				IndexRepository repository = getRuntimeRepository(runtime, false);
				if( repository != null ) {
					repository.delete();
				}
			}
		}
	}

	/**
	 * Returns null when the runtime has no location, so callers must handle a missing install
	 * folder.
	 */
	private final File getRuntimeLocation(IRuntime runtime) {
		File runtimeLocation = null;
		if( runtime.getLocation() != null ) {
			runtimeLocation = runtime.getLocation().toFile();
		}
		
		return runtimeLocation;
	}
	
	/**
	 * Builds the text written to the trace log. The runtime type must be non-null, and this text
	 * is only built when tracing is on.
	 */
	private final String getRuntimeTracingInformation(IRuntime runtime) {
		StringBuilder builder = new StringBuilder("id: "); //$NON-NLS-1$
		builder.append(runtime.getId());
		builder.append(", name: "); //$NON-NLS-1$
		builder.append(runtime.getName());
		builder.append(", location: "); //$NON-NLS-1$
		builder.append(runtime.getLocation());
		builder.append(", type id: "); //$NON-NLS-1$
		builder.append(runtime.getRuntimeType().getId());
		builder.append(", vendor: "); //$NON-NLS-1$
		builder.append(runtime.getRuntimeType().getVendor());
		builder.append(", version: "); //$NON-NLS-1$
		builder.append(runtime.getRuntimeType().getVersion());
		
		return builder.toString();
	}

	/**
	 * The repository from IndexHandler is cast to RuntimeIndexRepository. A null result passes
	 * through to the callers, which check for it.
	 */
	private final RuntimeIndexRepository getRuntimeRepository(IRuntime runtime, boolean rebuild) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, runtime.getName());
		
		File runtimeLocation = getRuntimeLocation(runtime);
		RuntimeIndexRepository repository = (RuntimeIndexRepository)IndexHandler.getRepository(RuntimeIndexRepository.RUNTIME_INDEX_REPOSITORY_TYPE, runtime, runtimeLocation, rebuild);
		
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, repository);
		
		return repository;
	}

}
