/*
 * Job that collects the system library JARs of the VM tied to a server runtime as index resources.
 * It finds the runtime's early-index contribution and asks it for the VM install. If none is found
 * yet, that lookup retries up to five times with 300 ms sleeps, so it can block for about 1.5
 * seconds. It then wraps each library's system path as a JAR resource.
 */
package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.indexer.core.IndexBuilderJob;
import com.ibm.etools.performance.indexer.core.IndexResource;
import com.ibm.etools.performance.runtime.index.core.RuntimeIndexRepository;
import com.ibm.support.trace.core.InternalTrace;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.LibraryLocation;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Builder that indexes the VM JAR files.
 * 
 *
 */
public class VMIndexBuilder extends IndexBuilderJob {

	public VMIndexBuilder(RuntimeIndexRepository repository) {
		// As with the runtime builder, the repository must already hold its runtime, or building
		// the job name throws.
		super(repository, NLS.bind(Messages.IndexingVMJARFilesJob, repository.getRuntime().getName() ), 30);
	}
	
	public List<IndexResource> getIndexEntries() {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null);
		
		IRuntime runtime = (IRuntime)indexRepository.getResource();
		if( Trace.TRACE ) Activator.getTrace().trace(null, "Runtime: " + runtime.getName()); //$NON-NLS-1$
		EarlyIndexRuntime	indexRuntime = EarlyIndexRuntimeContributors.getEarlyIndexRuntimes(runtime);
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, "Runtime participates in the early index function: " + (indexRuntime != null) ); //$NON-NLS-1$
		
		List<IndexResource> indexEntries = new LinkedList<IndexResource>();
		// With no matching contribution, or no VM found after the retries, the list comes back
		// empty.
		if( indexRuntime != null ) {
			// Add in the JAR files for the VM
			IVMInstall vm = indexRuntime.getRuntimeVMInstall(runtime);
			
			if( vm != null ) {
				if( Trace.TRACE ) Activator.getTrace().traceExit(null, "Found a JRE for the runtime: " + runtime.getName()); //$NON-NLS-1$

				LibraryLocation[] libraries = vm.getLibraryLocations();
				// When the VM sets no explicit library locations, JavaRuntime.getLibraryLocations
				// supplies the VM's default ones.
				if( libraries == null ) {
					// Try another way to retrieve the library locations.
					libraries = JavaRuntime.getLibraryLocations(vm);
				}
				
				// The loop expects a non-null array by this point.
				for( LibraryLocation library : libraries ) {
					IPath libraryPath = library.getSystemLibraryPath();
					// Libraries with no system library path are skipped. The remaining paths are
					// not checked for existence here.
					if( libraryPath != null ) {
						File jarFile = libraryPath.toFile();
						indexEntries.add( new JARIndexResource(jarFile));
					}
				}
			}
		}
		
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, InternalTrace.convertToString(null, indexEntries) );
		
		return indexEntries;
	}

}
