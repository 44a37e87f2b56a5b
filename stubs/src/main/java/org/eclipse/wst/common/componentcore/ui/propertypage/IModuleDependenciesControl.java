/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.swt.widgets.Composite;

/** One control of the Deployment Assembly property page. */
public interface IModuleDependenciesControl
{
    Composite createContents(Composite parent);

    boolean performOk();

    void performDefaults();

    boolean performCancel();

    void setVisible(boolean visible);

    void dispose();
}
