/*
 * Stand-in for Eclipse TPTP's profiling launch tab (org.eclipse.hyades.trace.ui.internal.launcher.ProfileTab),
 * which no registry serves. Only the members the project calls are present: the one-flag constructor and
 * the tab contract; the profiling-set editor of the real tab is not reproduced.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** The "Profile" tab of a profiling launch configuration. */
public class ProfileTab extends AbstractLaunchConfigurationTab
{
    /** The flag the real tab takes at construction; kept as given. */
    private final boolean flag;

    public ProfileTab(boolean flag)
    {
        this.flag = flag;
    }

    public boolean getFlag()
    {
        return flag;
    }

    public void createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(1, false));
        new Label(composite, SWT.NONE).setText(getName());
        setControl(composite);
    }

    public void setDefaults(ILaunchConfigurationWorkingCopy configuration)
    {
    }

    public void initializeFrom(ILaunchConfiguration configuration)
    {
    }

    public void performApply(ILaunchConfigurationWorkingCopy configuration)
    {
    }

    public String getName()
    {
        return "Profile"; //$NON-NLS-1$
    }
}
