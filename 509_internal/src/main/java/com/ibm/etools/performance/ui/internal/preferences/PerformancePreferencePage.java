/*
 * Top-level performance preference page that only shows its description; its contents are an empty
 * composite.
 */
package com.ibm.etools.performance.ui.internal.preferences;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * General preference page for performance preferences 
 */
public class PerformancePreferencePage extends org.eclipse.jface.preference.PreferencePage implements
        IWorkbenchPreferencePage {
    public PerformancePreferencePage() {
        setDescription(PerformanceUIMessages.PerfTopDesc);
    }
    
    protected Control createContents(Composite parent) {
        // Returns an empty composite so the page has a body without any settings.
        return new Composite(parent, SWT.NONE);
    }
    
    /**
     * No workbench state is needed.
     */
    public void init(IWorkbench workbench) {
    }
}
