/*
 * Shows the process options as check boxes plus a read-only trace file name, and writes the check
 * box states back to the core plugin's preference store. The workbench calls init first, so every
 * create method can read its starting value from getPreferenceStore(). createContents then lays
 * out the description, the rebuild and commit boxes, a build group holding the keep-files box, and
 * a trace group holding the trace box and file name. Restore Defaults only clears widgets; nothing
 * reaches the store until OK or Apply calls storePreferences.
 */
package com.ibm.etools.subuilder.core.ui.preferences;

import com.ibm.etools.subuilder.core.SUBuilderCorePlugin;
import com.ibm.etools.subuilder.core.preferences.SUBuilderPreferences;
import com.ibm.etools.subuilder.core.ui.SUBuilderCoreUIPlugin;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The page registers itself as the selection listener for each check box it creates, which is why
 * it implements SelectionListener as well as the preference page interfaces.
 */
public class SUBuilderProcessPreferencePage extends PreferencePage
    implements IWorkbenchPreferencePage, SelectionListener, FocusListener
{
    protected Label tabDesc;
    
    protected Button kRebuild;
    protected Button kCommit;
    protected Button kKeep;
    protected Button kTrace;
    protected Button kReplace;
    
    /**
     * Holds the trace setting as it was in the store when the contents were built, before any user
     * change to kTrace.
     */
    protected boolean traceInitial;
    
    /**
     * Shows the stored trace file path; the page never writes this field back to the store.
     */
    protected Text traceFileName;
    
    protected Control createContents(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        
        // The help context goes on the parent container, not on one widget, so it covers the page
        // as a whole, while the check boxes set their own, more specific contexts below.
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.subuilder.core.ui.preferences_process_default");

        // Captured here, before any widget exists, so it reflects the stored value and not the
        // check box.
        traceInitial = getPreferenceStore().getBoolean(SUBuilderPreferences.PROCESS_TRACE);
        
        // Two columns across the page; the check boxes and groups span both, and the 12-pixel
        // vertical gap separates the option rows.
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.verticalSpacing = 12;
        composite.setLayout(gridLayout);
        
        createDescLabel(composite);
        createRebuildBeforeRunningCheckbox(composite);
        createCommitAfterRunningCheckbox(composite);
        createKeepBuildFilesCheckbox(composite);

        // The trace group gets its own two-column grid so the file name label and text can sit
        // side by side on one row.
        GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
        
		// Spans both page columns and takes spare width, so the trace group stretches across the
		// page like the build group above it.
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		// ---- Trace group

		Group group = new Group(composite, SWT.NONE);
		group.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_TRACE"));
		group.setLayoutData(gridData);
		group.setLayout(gLayout);			
		
		// The trace check box is created first so it takes its own row; the label and text that
		// follow then share the next row.
		createTraceCheckbox(group);
		createTraceFileNameText(group);

		return composite;
    }

    /**
     * Creates a label telling that DB2 is not installed.
     */
    protected void createNoDB2InstalledLabel(Composite parent)
    {
        Label noDB2Label = new Label(parent, SWT.LEFT | SWT.TOP);
        noDB2Label.setText(SUBuilderCoreUIPlugin.getString("ERROR_ADC_INSTALLED"));
        GridData gridData = new GridData();
        gridData.verticalAlignment = GridData.FILL;
        gridData.grabExcessVerticalSpace = true;
        noDB2Label.setLayoutData(gridData);
    }

    protected void createDescLabel(Composite parent)
    {
        tabDesc = new Label(parent, SWT.LEFT);
        tabDesc.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_EXPL"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        tabDesc.setLayoutData(gridData);
    }

    protected void createRebuildBeforeRunningCheckbox(Composite parent)
    {
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        kRebuild = new Button(parent, SWT.CHECK);
        kRebuild.setSelection(getPreferenceStore().getBoolean(
                SUBuilderPreferences.PROCESS_REBUILD_BEFORE_RUN));
        kRebuild.addSelectionListener(this);
        kRebuild.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_REBUILD"));
        kRebuild.setLayoutData(gridData);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(kRebuild,"com.ibm.etools.subuilder.core.ui.preferences_process_rebuild");
    }

    protected void createCommitAfterRunningCheckbox(Composite parent)
    {
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        kCommit = new Button(parent, SWT.CHECK);
        kCommit.setSelection(getPreferenceStore().getBoolean(SUBuilderPreferences.PROCESS_COMMIT_RUN));
        kCommit.addSelectionListener(this);
        kCommit.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_COMMIT"));
        kCommit.setLayoutData(gridData);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(kCommit,"com.ibm.etools.subuilder.core.ui.preferences_process_commitchanges");
    }

    protected void createKeepBuildFilesCheckbox(Composite parent)
    {
        // The keep-files box sits in a titled group with its own two-column grid, placed across
        // both columns of the page.
        GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 2;
        
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		// ---- Build group

		Group group = new Group(parent, SWT.NONE);
		group.setText(SUBuilderCoreUIPlugin.getString("DC_JAVA_BUILDOPTS_TAB"));
		group.setLayoutData(gridData);
		group.setLayout(gLayout);			
		
		GridData gridData1 = new GridData();
		gridData1.horizontalSpan = 3;

		// ---- Keep build files option
		
        kKeep = new Button(group, SWT.CHECK);
        // The starting state comes from the store, so the box reflects the last saved setting each
        // time the page is built.
        kKeep.setSelection(getPreferenceStore().getBoolean(
                SUBuilderPreferences.PROCESS_KEEP_FILES_AFTER_BUILD_FAILURE));
        kKeep.addSelectionListener(this);
        kKeep.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_KEEP"));
        kKeep.setLayoutData(gridData1);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(kKeep,"com.ibm.etools.subuilder.core.ui.preferences_process_keepfiles");
    }

    protected void createTraceCheckbox(Composite parent)
    {
        GridData gridData = new GridData();
        gridData.horizontalSpan = 3;
        kTrace = new Button(parent, SWT.CHECK);
        // Starts from the same PROCESS_TRACE key that traceInitial captured in createContents.
        kTrace.setSelection(getPreferenceStore().getBoolean(SUBuilderPreferences.PROCESS_TRACE));
        kTrace.addSelectionListener(this);
        kTrace.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_TRACEFLAG"));
        kTrace.setLayoutData(gridData);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(kTrace,"com.ibm.etools.subuilder.core.ui.preferences_process_trace");
    }
    
	protected void createReplaceTraceFileCheckbox(Composite parent)
	{
		GridData gridData = new GridData();
		gridData.horizontalSpan = 3;
		kReplace = new Button(parent, SWT.CHECK);
		// Only runs if this method is called; performDefaults checks kReplace for null because it
		// may not exist.
		kReplace.setSelection(getPreferenceStore().getBoolean(SUBuilderPreferences.PROCESS_TRACE_REPLACE));
		kReplace.addSelectionListener(this);
		kReplace.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_REPLACE"));
		kReplace.setLayoutData(gridData);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(kReplace,"com.ibm.etools.subuilder.core.ui.preferences_process_replacetrace");
	}

	protected void createTraceFileNameText(Composite parent)
	{
		// Column One : message description
		GridData gd1 = new GridData();
		// Label in the trace group's first column; gd1 has no fill, so the label keeps its natural
		// width.
		Label lTraceFileName = new Label(parent, SWT.NONE);
		lTraceFileName.setText(SUBuilderCoreUIPlugin.getString("OV_PROCESS_TRACE_FILE_NAME"));
		lTraceFileName.setLayoutData(gd1);

		// Column Two : field contents
		GridData gd2 = new GridData();
		// The text fills the remaining width of the trace group; the 50-pixel width hint only sets
		// its preferred minimum width.
		gd2.horizontalAlignment = GridData.FILL;
		gd2.grabExcessHorizontalSpace = true;
		gd2.widthHint = 50;

		// READ_ONLY lets the user see and select the path but not type into it.
		traceFileName = new Text(parent, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
		traceFileName.setText(getPreferenceStore().getString(SUBuilderPreferences.PROCESS_TRACE_FILE));
		traceFileName.setLayoutData(gd2);
	}

    /*
     * @see SelectionListener.widgetSelected
     */
    public void widgetSelected(SelectionEvent e)
    {
    }
    /**
      * Default selection is ignored
      */
    public void widgetDefaultSelected(SelectionEvent e)
    {
    }
    /**
     * The control has gained focus
     */
    public void focusGained(FocusEvent e)
    {
    }
    /**
     * The control has lost focus
     */
    public void focusLost(FocusEvent e)
    {
        e.getSource();
    }

    
    /**
     * Every page in this package binds to the same core plugin store, so settings saved here can
     * be read by the rest of the plugin.
     */
    public void init(IWorkbench workbench) {
        setPreferenceStore(SUBuilderCorePlugin.getPlugin().getPreferenceStore());
    }

    /**
     * Performs special processing when this page's Restore Defaults button has been pressed.
     * <p>
     * Clears all check boxes.
     * </p>
     */
    protected void performDefaults()
    {
        // Resets the widgets only; the store keeps its values until OK or Apply writes these
        // cleared states.
        kRebuild.setSelection(false);
        kCommit.setSelection(false);
        kKeep.setSelection(false);
        kTrace.setSelection(false);
        // The replace check box is only present when it was created
        if (kReplace != null) {
            kReplace.setSelection(false);
        }
    }

    /**
     * The <code>PreferencePage</code> implementation of an <code>IPreferencePage</code>
     * method saves this page's information.
     */
    public boolean performOk() {
        // Saves first; PreferencePage.performOk then returns true, letting the dialog close.
        this.storePreferences();
        return super.performOk();
    }

	protected void performApply() {
		// Saves the current states, then runs the inherited Apply handling, which leaves the
		// dialog open.
		this.storePreferences();
		super.performApply();
	}

	/**
	 * Writes four booleans straight from the check boxes; the trace file name is not written, so
	 * it keeps whatever the store already holds.
	 */
	private void storePreferences() {
			getPreferenceStore().setValue(SUBuilderPreferences.PROCESS_KEEP_FILES_AFTER_BUILD_FAILURE,
										kKeep.getSelection());
			getPreferenceStore().setValue(SUBuilderPreferences.PROCESS_REBUILD_BEFORE_RUN,
										kRebuild.getSelection());
			getPreferenceStore().setValue(SUBuilderPreferences.PROCESS_TRACE,
										kTrace.getSelection());
			getPreferenceStore().setValue(SUBuilderPreferences.PROCESS_COMMIT_RUN,
										kCommit.getSelection());
	}
}
