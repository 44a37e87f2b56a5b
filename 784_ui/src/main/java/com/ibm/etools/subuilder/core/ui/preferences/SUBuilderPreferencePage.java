/*
 * Registers a preference page with no settings of its own: createContents returns an empty
 * composite, and init binds the page to the core plugin's preference store, the same store the
 * sibling process and output pages use.
 */
package com.ibm.etools.subuilder.core.ui.preferences;

import com.ibm.etools.subuilder.core.SUBuilderCorePlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class SUBuilderPreferencePage extends PreferencePage
    implements IWorkbenchPreferencePage
{
    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        return composite;
    }

    public void init(IWorkbench workbench) {
        setPreferenceStore(SUBuilderCorePlugin.getPlugin().getPreferenceStore());
    }
}
