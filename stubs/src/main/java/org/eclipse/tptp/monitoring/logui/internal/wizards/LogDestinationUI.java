/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal.wizards;

import org.eclipse.hyades.trace.ui.UIPlugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The destination of an import: the project and monitor the log goes into, remembered in the
 * trace UI's preferences (prj_name, mon_name).
 */
public class LogDestinationUI
{
    private final ImportLogWizardPage page;
    private Text projectText;
    private Text monitorText;
    private String project;
    private String monitor;

    public LogDestinationUI(ImportLogWizardPage page)
    {
        this.page = page;
    }

    public Control createControl(Composite parent)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setText("Project:"); //$NON-NLS-1$
        projectText = new Text(composite, SWT.BORDER);
        projectText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        new Label(composite, SWT.NONE).setText("Monitor:"); //$NON-NLS-1$
        monitorText = new Text(composite, SWT.BORDER);
        monitorText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return composite;
    }

    /** Fills the fields from the preferences. */
    public void initialize()
    {
        IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
        project = store.getString("prj_name"); //$NON-NLS-1$
        monitor = store.getString("mon_name"); //$NON-NLS-1$
        if (projectText != null)
            projectText.setText(project);
        if (monitorText != null)
            monitorText.setText(monitor);
    }

    /** Takes the fields; false (with the page's error message) when one is empty. */
    public boolean finish()
    {
        if (projectText != null)
            project = projectText.getText().trim();
        if (monitorText != null)
            monitor = monitorText.getText().trim();
        if (project == null || project.length() == 0 || monitor == null || monitor.length() == 0)
        {
            page.setErrorMessage("A project and a monitor are needed."); //$NON-NLS-1$
            return false;
        }
        IPreferenceStore store = UIPlugin.getDefault().getPreferenceStore();
        store.setValue("prj_name", project); //$NON-NLS-1$
        store.setValue("mon_name", monitor); //$NON-NLS-1$
        return true;
    }

    public String getProject()
    {
        return project;
    }

    public String getMonitor()
    {
        return monitor;
    }
}
