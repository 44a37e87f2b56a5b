package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.etools.performance.runtime.index.core.IRuntimeJARProvider;
import com.ibm.support.trace.core.InternalTrace;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Class for making early indexing support available for a given runtime
 * type.
 * 
 *
 */
public class EarlyIndexRuntime {
	
	/**
	 * Tracing here calls runtimeJARProvider.getClass(), so a null provider throws when tracing is
	 * on.
	 */
	public EarlyIndexRuntime(String runtimeTypeID, IRuntimeJARProvider runtimeJARProvider) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, "Adding early indexing support for runtime type (" + runtimeTypeID + //$NON-NLS-1$
				"), provider class: " + runtimeJARProvider.getClass().getName() ); //$NON-NLS-1$
		
		this.runtimeTypeID = runtimeTypeID;
		this.runtimeJARProvider = runtimeJARProvider;
	}
	
	public String toString() {
		return "EarlyIndexRuntime [runtimeTypeID=" + runtimeTypeID
				+ ", runtimeJARProvider=" + runtimeJARProvider + "]";
	}

	/**
	 * @return the runtimeTypeID
	 */
	public final String getRuntimeTypeID() {
		return runtimeTypeID;
	}

	/**
	 * @return the runtimeJARProvider
	 */
	public final IRuntimeJARProvider getRuntimeJARProvider() {
		return runtimeJARProvider;
	}
	
	/**
	 * Returns the list of File instances for the given runtime.
	 * @param runtime the IRuntime itself, if possible, not the IRuntimeType!
	 * @return List of File instances representing JAR files for the given runtime.
	 */
	public final List<File> getRuntimeJARFiles(IRuntime runtime) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, runtime);
		
		List<File> runtimeFiles = runtimeJARProvider.getRuntimeFiles(runtime);
		// A provider that returns null is treated as having no files, so callers can always
		// iterate the result.
		if( runtimeFiles == null ) runtimeFiles = Collections.emptyList();
		
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, InternalTrace.convertToString(null, runtimeFiles) );
		
		return runtimeFiles;
	}
	
	/**
	 * Returns the IVMInstall for a given runtime
	 * @param runtime the IRuntime itself, if possible, not the IRuntimeType!
	 * @return IVMInstall for the given runtime.
	 */
	public final IVMInstall getRuntimeVMInstall(IRuntime runtime) {
		if( Trace.TRACE ) Activator.getTrace().traceEntry(null, runtime);
		
		// Retry finding the VM install a few times before giving up.
		IVMInstall vmInstall = runtimeJARProvider.getVMInstall(runtime);
		// A provider may not have a VM ready yet. The call is retried up to 5 more times, 300 ms
		// apart, so it waits about 1.5 s at most and may still return null.
		if( vmInstall == null ) {
			int attempts = 0;
			while( vmInstall == null && attempts < 5 ) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException iex) {
					// On interrupt the retries stop and the result is whatever was last found,
					// possibly null.
					break;
				}
				
				vmInstall = runtimeJARProvider.getVMInstall(runtime);

				++attempts;
			}
		}
		
		if( Trace.TRACE ) Activator.getTrace().traceExit(null, vmInstall);
		
		return vmInstall;
	}


	/**
	 * The server runtime type id for this indexable runtime.
	 */
	private final String runtimeTypeID;
	
	/**
	 * The class instance for providing JAR files for runtimes of the server type id.
	 */
	private final IRuntimeJARProvider runtimeJARProvider;

}
