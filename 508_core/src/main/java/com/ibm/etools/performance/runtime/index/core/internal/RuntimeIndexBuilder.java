/*
 * Job that turns the JAR files of a server runtime into index resources, asking the early-index
 * contribution matched to the runtime's type for the file list.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.indexer.core.IndexBuilderJob;
import com.ibm.etools.performance.indexer.core.IndexResource;
import com.ibm.etools.performance.runtime.index.core.RuntimeIndexRepository;
import com.ibm.support.trace.core.InternalTrace;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Indexes the runtime JAR files.
 *
 */
public class RuntimeIndexBuilder extends IndexBuilderJob {

	public RuntimeIndexBuilder(RuntimeIndexRepository repository) {
		// The repository must already be initialized with its runtime. Otherwise getRuntime
		// returns null and building the job name throws.
		super(repository, NLS.bind(Messages.IndexingRuntimeJARFilesJob, repository.getRuntime().getName() ), 30);
	}

	public List<IndexResource> getIndexEntries() {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null);
		
		// The repository's resource is taken to be the IRuntime it was initialized with.
		IRuntime runtime = (IRuntime) indexRepository.getResource();
		if( Trace.TRACE ) Activator.getTrace().trace(null, "Runtime: " + runtime.getName()); //$NON-NLS-1$
		EarlyIndexRuntime	indexRuntime = EarlyIndexRuntimeContributors.getEarlyIndexRuntimes(runtime);
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, "Runtime participates in the early index function: " + (indexRuntime != null) ); //$NON-NLS-1$
		
		List<IndexResource> indexEntries = new LinkedList<IndexResource>();
		// A runtime with no matching contribution yields an empty list. Each provider file is
		// wrapped as is, with no existence check here, and a null list from the provider arrives
		// as an empty list.
		if( indexRuntime != null ) {
			final List<File> runtimeJARFiles = indexRuntime.getRuntimeJARFiles(runtime);
			for( File jarFile : runtimeJARFiles ) {
				indexEntries.add( new JARIndexResource(jarFile));
			}
		}

		if( Trace.TRACE ) Activator.getTrace().traceExit(null, InternalTrace.convertToString(null, indexEntries) );
		
		return indexEntries;
	}

}
