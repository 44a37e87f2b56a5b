/* Stand-in: Web Tools' library provider UI framework (org.eclipse.jst.common.project.facet.ui.libprov, WTP 3.x; not served). */
/* The options panel a library provider shows on the facet install page; members the project uses. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class LibraryProviderOperationPanel {

	private LibraryProviderOperationConfig config;

	/** Called by the framework before createControl with the configuration the panel edits. */
	public final void init(LibraryProviderOperationConfig config) {
		this.config = config;
	}

	/** The configuration given to init, or null before that. */
	public final LibraryProviderOperationConfig getOperationConfig() {
		return config;
	}

	/** Creates the panel's controls under parent and returns the top one. */
	public abstract Control createControl(Composite parent);
}
