/*
 * Supplies a preference page with no controls of its own, where createContents returns an empty
 * composite and init binds the page to the plugin's preference store.
 */
package com.ibm.etools.subuilder.preferences;

import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SUBuilderPreferencePage extends PreferencePage implements
        IWorkbenchPreferencePage
{

    protected Control createContents(Composite parent)
    {
        Composite c = new Composite(parent,SWT.NULL);
        return c;
    }

    public void init(IWorkbench workbench)
    {
        // The cast requires the plugin to be an AbstractUIPlugin.
        setPreferenceStore(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getPreferenceStore());
    }
}
