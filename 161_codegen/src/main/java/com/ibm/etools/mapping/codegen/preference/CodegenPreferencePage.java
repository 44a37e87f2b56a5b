/*
 * Shows a preference page with three check boxes, one for the XMLNSC empty element option and two
 * for Java library search, all backed by the code generation plugin's preference store.
 * createContents builds the widgets through createOptions and then fills them through
 * initializeValues, which also records the library options as they were when the page opened. On
 * OK, performOk writes all three values back. When an option differs from its saved or recorded
 * value, it asks whether to rebuild, and a yes starts either a full workspace build or the Java
 * method search job from getJavaMethodBuildJob.
 */
package com.ibm.etools.mapping.codegen.preference;

import com.ibm.etools.mapping.codegen.esql.CodegenPlugin;
import com.ibm.etools.mapping.codegen.esql.CodegenPluginMessages;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.GlobalBuildAction;

/**
 * Preference page for the XMLNSC empty element option and the Java library search options.
 */
public class CodegenPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
            + " 5724-I66" + " (C) Copyright IBM Corporation 2005, 2008 - All Rights Reserved. " //$NON-NLS-1$  //$NON-NLS-2$ 
            + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$
    
    /**
     * The check boxes stay null until createOptions runs, so performDefaults and initializeValues
     * may only be called after createContents.
     */
    private Button createEmptyElemForInputEmptyXMLNSC = null;
    private Button searchAppLibraries = null;
    private Button searchJRELibraries = null;
    /**
     * The library search settings as read when the page was built; performOk compares the check
     * boxes against these to decide whether to offer a symbol table rebuild.
     */
    private boolean originalSearchAppLibraries;
    private boolean originalSearchJRELibraries;
    
    
    /**
     * Nothing is prepared here; the preference store comes from doGetPreferenceStore when
     * getPreferenceStore is first called.
     */
    @Override
    public void init(IWorkbench workbench) {}
    
    @Override
    protected void performDefaults() {
        // These are the same defaults as the constants in CodegenPreferences (true, false, false);
        // nothing is stored until performOk.
        createEmptyElemForInputEmptyXMLNSC.setSelection(true);
        searchAppLibraries.setSelection(false);
        searchJRELibraries.setSelection(false);
    }
    
    protected void initializeValues() {
        createEmptyElemForInputEmptyXMLNSC.setSelection(CodegenPreferences.createEmptyElementForEmptyInputXMLNSC());

        // The snapshot is kept apart from the widgets so that later check box changes can be
        // detected.
        originalSearchAppLibraries = CodegenPreferences.isSearchAppLibraries();
        originalSearchJRELibraries = CodegenPreferences.isSearchJRELibraries();

        searchAppLibraries.setSelection(originalSearchAppLibraries);
        searchJRELibraries.setSelection(originalSearchJRELibraries);
    }
    
    @Override
    public boolean performOk() {

    	// Store the XMLNSC empty element option if it changed
        String prefId = CodegenPreferences.PREF_STORE_CREATE_EMPTY_ELEMENT_IN_XMLNSC;
        IPreferenceStore prefStore = getPreferenceStore();
        // The stored value, not a snapshot, is compared with the check box; for example, stored
        // true with the box cleared gives previous true and current false, so false is saved and a
        // rebuild is offered.
        boolean previous = prefStore.getBoolean(prefId);
        boolean current = createEmptyElemForInputEmptyXMLNSC.getSelection();
        
        if (previous != current) {
        	
            prefStore.setValue(prefId, current);
            
            // Prompt user to rebuild all projects
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            // Without an active window that has a shell, no dialog is shown and no build starts,
            // but the new value is already stored.
            if (window != null && window.getShell() != null) {            	
	            if (MessageDialog.openQuestion(
						window.getShell(),
						CodegenPluginMessages.Preference_PromptRebuild_Tile,
						CodegenPluginMessages.Preference_PromptRebuild_Message))
				
	            	new GlobalBuildAction(window, IncrementalProjectBuilder.FULL_BUILD).doBuild();
            }
        }
        
        // A change to either library option leads to a single prompt that covers both.
        if (searchAppLibraries.getSelection() != originalSearchAppLibraries || searchJRELibraries.getSelection() != originalSearchJRELibraries) {
            boolean rebuildSymbolTable = MessageDialog.openQuestion(
                    getShell(),
                    CodegenPluginMessages.Preference_rebuildJavaSymbolTablePrompt_Title,
                    CodegenPluginMessages.Preference_rebuildJavaSymbolTablePrompt_Message);
           
            if (rebuildSymbolTable) {
                // The returned job is not used here; scheduling it is enough, and it runs in the
                // background after the page closes.
                getJavaMethodBuildJob();
                
                // The snapshot moves to the new selections only when a rebuild is accepted. If the
                // user declines, it keeps the old values, so another OK on this page instance asks
                // again.
                originalSearchAppLibraries = searchAppLibraries.getSelection();
                originalSearchJRELibraries = searchJRELibraries.getSelection();
            }
        }
        
        // The library options are saved whatever the answer to the prompt was.
        getPreferenceStore().setValue(CodegenPreferences.PREF_STORE_SEARCH_APP_LIBRARIES, searchAppLibraries.getSelection());
        getPreferenceStore().setValue(CodegenPreferences.PREF_STORE_SEARCH_JRE_LIBRARIES, searchJRELibraries.getSelection());
        
        return super.performOk();
    }
    
    @Override
    protected Control createContents(Composite parent)
    {

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        // Zero margins keep the content flush with the page area, and FILL_BOTH lets the container
        // take the available space.
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        container.setLayout(layout);
        container.setLayoutData(new GridData(GridData.FILL_BOTH));
        
        // The widgets must exist before initializeValues sets their selections.
        createOptions(container);
        initializeValues();

        return container;
    }
    
	@Override
	protected IPreferenceStore doGetPreferenceStore() {
		// getPreferenceStore then returns the same plugin store that CodegenPreferences reads, so
		// values written here are what its accessors return.
		return  CodegenPlugin.getInstance().getPreferenceStore();
	}
    
	/**
	 * Create the composite for the preference page.
	 * 
	 * @param parent
	 *            Composite.
	 */
    protected void createOptions(Composite parent)
    {
    	Composite composite = new Composite(parent, SWT.NONE);
        // A single-column grid stacks the note label above the three check boxes in creation
        // order.
        GridLayout layout = new GridLayout(1, false);
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        final Label emptyInputAdvLabel = new Label(composite, SWT.NONE);
        emptyInputAdvLabel.setText(CodegenPluginMessages.Preference_createEmptyElemForInputEmptyXMLNSC_Note);

        createEmptyElemForInputEmptyXMLNSC = new Button(composite, SWT.CHECK);
        createEmptyElemForInputEmptyXMLNSC.setText(CodegenPluginMessages.Preference_createEmptyElemForInputEmptyXMLNSC);
        createEmptyElemForInputEmptyXMLNSC.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        searchAppLibraries = new Button(composite, SWT.CHECK);
        searchAppLibraries.setText(CodegenPluginMessages.Preference_searchApplicationLibraries);
        searchAppLibraries.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        
        searchJRELibraries = new Button(composite, SWT.CHECK);
        searchJRELibraries.setText(CodegenPluginMessages.Preference_searchSystemLibraries);
        searchJRELibraries.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
    

	/**
	 * The method is static, so it can be started without a page. The workspace build rule keeps
	 * the job from running alongside other workspace builds, and setUser(true) marks it as
	 * user-initiated so its progress is shown to the user.
	 */
	public static Job getJavaMethodBuildJob() {
        Job javaMethodBuildJob = new JavaMethodSearchBuildJob(CodegenPluginMessages.Preference_rebuild_job_title);

        ISchedulingRule schedulingRule = ResourcesPlugin.getWorkspace().getRuleFactory().buildRule();
        javaMethodBuildJob.setRule(schedulingRule);
        javaMethodBuildJob.setUser(true);
        javaMethodBuildJob.schedule();
        
        return javaMethodBuildJob;
    }
	
}
