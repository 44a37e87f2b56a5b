package com.ibm.etools.performance.runtime.index.core;

import com.ibm.etools.performance.indexer.core.IndexBuilderJob;
import com.ibm.etools.performance.indexer.core.IndexRepository;
import com.ibm.etools.performance.indexer.core.IndexResource;
import com.ibm.etools.performance.runtime.index.core.internal.Activator;
import com.ibm.etools.performance.runtime.index.core.internal.EarlyIndexRuntime;
import com.ibm.etools.performance.runtime.index.core.internal.EarlyIndexRuntimeContributors;
import com.ibm.etools.performance.runtime.index.core.internal.JARIndexResource;
import com.ibm.etools.performance.runtime.index.core.internal.RuntimeIndexBuilder;
import com.ibm.etools.performance.runtime.index.core.internal.Trace;
import com.ibm.etools.performance.runtime.index.core.internal.VMIndexBuilder;

import java.io.File;
import java.io.IOException;

import org.eclipse.jdt.core.index.JavaIndexer;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Index repository for one server runtime. It is built only for runtime types that have an early
 * index contribution, and it indexes both the runtime JARs and the JARs of its VM.
 */
public class RuntimeIndexRepository extends IndexRepository {

	/**
	 * Returns a string representation of this repository.
	 * 
	 * @return The string representation of this repository.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString() );
		builder.append(", "); //$NON-NLS-1$
		builder.append("runtime="); //$NON-NLS-1$
		builder.append(runtime);
		
		return builder.toString();
	}
	
	/**
	 * A runtime is supported only when a registered type pattern matches its runtime type id.
	 * Objects that are not IRuntime instances are never supported.
	 */
	public boolean supports(Object res) {
		boolean supported = false;
		if( res instanceof IRuntime ) {
			IRuntime rt = (IRuntime)res;
			EarlyIndexRuntime earlyIndexRuntime = EarlyIndexRuntimeContributors.getEarlyIndexRuntimes(rt);
			supported = (earlyIndexRuntime != null);
		}
		
		return supported;
	}
	
	/**
	 * The runtime is stored before the superclass initializes, so getRuntime and
	 * getInstallLocation can see it during that call. A non-runtime resource leaves the repository
	 * uninitialized and returns false.
	 */
	public boolean initialize(File repoLocation, String type, Object res) {
		boolean initialized = false;
		if( res instanceof IRuntime ) {
			runtime = (IRuntime)res;
			initialized = super.initialize(repoLocation, type, res);
		}
		
		return initialized;
	}

	/**
	 * Both builders read getRuntime().getName() in their constructors, so this must only run after
	 * initialize has set the runtime.
	 */
	protected IndexBuilderJob[] getIndexerJob() {
		return new IndexBuilderJob[]{ new RuntimeIndexBuilder(this), new VMIndexBuilder(this) };
	}
	
	public IndexResource getIndexResource(File file) {
		IndexResource resource = new JARIndexResource(file);
		return resource;
	}
	
	/**
	 * A JAR is indexed only once. An index file already on disk, or a JAR that has gone missing,
	 * causes it to be skipped.
	 */
	protected boolean shouldIndex(IndexResource resource) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, resource.getFile());
		
		boolean indexFileExists = getIndexFile(resource).exists();
		if( Trace.TRACE) Activator.getTrace().trace(null, "index file exists: " + indexFileExists); //$NON-NLS-1$
		boolean jarFileExists = resource.getFile().exists();
		if( Trace.TRACE) Activator.getTrace().trace(null, "JAR file exists: " + jarFileExists); //$NON-NLS-1$
		
		boolean shouldIndex = !indexFileExists && jarFileExists;
		
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, shouldIndex);
		
		return shouldIndex;
	}

	protected void index(IndexResource resource) throws IOException {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, resource.getFile());
		
		// The index file location comes from the resource, so the same JAR always writes to the
		// same index file.
		JavaIndexer.generateIndexForJar(resource.getFile().getAbsolutePath(), getIndexFile(resource).getAbsolutePath());
	}

	/**
	 * <p>
	 * For repositories having more than one set of indexed files it is necessary
	 * to return a unique identifier for the installation location of the repository.
	 * </p>
	 * <p>
	 * This implementation returns the location of the runtime.
	 * </p>
	 * 
	 * @return The installation location of the repository.
	 */
	protected File getInstallLocation() {
		// This throws if the runtime has no location or the repository was never initialized.
		return runtime.getLocation().toFile();
	}

	/**
	 * Returns the runtime for which this repository has been initialized.
	 * 
	 * @return The runtime for which this repository has been initialized; otherwise,
	 * <code>null</code> if the repository hasn't been initialized yet.
	 */
	public final IRuntime getRuntime() {
		return runtime;
	}

	/**
	 * The name of the repository type for repositories of this type.
	 */
	public static final String RUNTIME_INDEX_REPOSITORY_TYPE = IRuntime.class.getSimpleName();

	/**
	 * The IRuntime instance for which this repository is initialized; otherwise,
	 * <code>null</code> if this repository has not been initialized.
	 */
	private IRuntime runtime = null;
}
