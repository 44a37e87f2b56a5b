package com.ibm.etools.performance.runtime.index.core;

import java.io.File;
import java.util.List;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Interface to provide runtime support
 * 
 *
 */
public interface IRuntimeJARProvider {
	
	/**
	 * Retrieve a list of File instances for the given runtime.
	 * @param runtime
	 * @return A list of File instances for the given IRuntime instance.
	 */
	List<File> getRuntimeFiles(IRuntime runtime);

	/**
	 * Retrieve IVMInstall for the given runtime.
	 * @param runtime
	 * @return VM install instance.
	 */
	IVMInstall getVMInstall(IRuntime runtime);
	
}
