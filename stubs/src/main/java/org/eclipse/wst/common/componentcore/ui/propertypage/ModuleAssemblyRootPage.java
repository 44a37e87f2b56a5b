/*
 * Stand-in for Eclipse Web Tools' deployment assembly UI (org.eclipse.wst.common.componentcore.ui,
 * Web Tools 3.2 and later), which no registry serves: Maven Central has Web Tools 2.0 only.
 * Only the members the project calls are present; references are read and written through
 * the Web Tools 2.0 component core (org.eclipse.wst.common.modulecore).
 */
package org.eclipse.wst.common.componentcore.ui.propertypage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The Deployment Assembly property page of a project; the controls of the page providers that
 * handle the project fill it (no provider registry here: it shows that the project has none).
 */
public class ModuleAssemblyRootPage extends PropertyPage
{
    public IProject getProject()
    {
        IAdaptable element = getElement();
        return element == null ? null : (IProject) element.getAdapter(IProject.class);
    }

    protected Control createContents(Composite parent)
    {
        Label label = new Label(parent, SWT.WRAP);
        label.setText("The project has no deployment assembly."); //$NON-NLS-1$
        return label;
    }
}
