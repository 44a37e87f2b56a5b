/*
 * Stand-in for Web Tools' library provider framework (org.eclipse.jst.common.project.facet.core.libprov,
 * WTP 3.x): an install or uninstall step of a library provider.
 */
package org.eclipse.jst.common.project.facet.core.libprov;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class LibraryProviderOperation {

	public abstract void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException;
}
