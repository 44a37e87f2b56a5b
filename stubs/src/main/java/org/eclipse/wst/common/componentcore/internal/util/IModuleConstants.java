// Stand-in for Web Tools' component core constants (org.eclipse.wst.common.modulecore), a bundle that
// Debian lacks and the platform does not hold: without it, classes implementing an interface that
// extends this one (the batch job wizard pages) cannot load. Holds the members callers use.
package org.eclipse.wst.common.componentcore.internal.util;

import org.eclipse.core.runtime.Path;

public interface IModuleConstants {

	String MODULE_NATURE_ID = "org.eclipse.wst.common.modulecore.ModuleCoreNature"; //$NON-NLS-1$

	/** The project's component file. */
	Path COMPONENT_FILE_PATH = new Path(".settings/org.eclipse.wst.common.component"); //$NON-NLS-1$
}
