/* Stand-in: Web Tools' library provider UI framework (org.eclipse.jst.common.project.facet.ui.libprov, WTP 3.x; not served). */
/* The options panel a library provider shows on the facet install page; members the project uses. */
package org.eclipse.jst.common.project.facet.ui.libprov;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class LibraryProviderOperationPanel {

	/** The panel's controls, made on the facet install page. */
	public abstract Control createControl(Composite parent);
}
