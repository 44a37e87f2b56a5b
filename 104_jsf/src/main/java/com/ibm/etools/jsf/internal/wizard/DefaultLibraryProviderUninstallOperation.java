/*
 * Library provider uninstall operation whose execute ignores its config and monitor and changes
 * nothing, so running it as the provider's uninstall step has no effect.
 */
package com.ibm.etools.jsf.internal.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * Null uninstall operation.
 *
 */
public class DefaultLibraryProviderUninstallOperation extends
		LibraryProviderOperation
{

	public void execute(LibraryProviderOperationConfig config,
			IProgressMonitor monitor) throws CoreException 
	{
		// Empty
	}

}
