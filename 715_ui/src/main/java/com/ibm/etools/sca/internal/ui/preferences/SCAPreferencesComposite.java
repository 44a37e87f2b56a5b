/*
 * Builds a two-column SCA settings panel: an implementation-type table, a separator, a link to the
 * WS-I compliance page, and a checkbox for the add-project-reference dialog. init loads registered
 * types as the available entries and the configured types as the original selection into the
 * model, then hands the model to the table. isDirty compares the model and the checkbox against
 * the stored values, and storeValues writes them back. The project field decides whether project
 * or workspace settings are used. createContents must be called before any other method, since it
 * creates the controls and the model the others use.
 */
package com.ibm.etools.sca.internal.ui.preferences;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;
import com.ibm.etools.sca.internal.ui.controls.implementationTypes.ImplementationTypesComposite;
import com.ibm.etools.sca.internal.ui.controls.implementationTypes.ImplementationTypesModel;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.preferences.IWorkbenchPreferenceContainer;

@SuppressWarnings("deprecation")
public class SCAPreferencesComposite extends Composite {

    /**
     * Workspace-level policy preference page, used when project is null.
     */
    private static final String POLICY_PAGE_ID = "org.eclipse.wst.ws.internal.ui.wsi.preferences.WSICompliancePreferencePage";
    
    /**
     * Project-level policy property page, used when a project is set.
     */
    private static final String PROJECT_POLICY_PAGE_ID = "org.eclipse.wst.ws.internal.ui.wsi.properties.WSICompliancePropertyPage";
    /**
     * Holds the available, original and selected types. It is created in createContents and filled
     * by init.
     */
    private ImplementationTypesModel implementationTypesModel;
    
    private IWorkbenchPreferenceContainer container;
    private IProject project;
    private ImplementationTypesComposite implementationTypesComposite;
    private Button showProjectReferenceDialog;
    
    private AddProjectReferencePreference addProjectReferencePref;
    
    private UIUtils utils = new UIUtils("com.ibm.etools.sca.ui");
    
    public SCAPreferencesComposite(Composite parent, int style, IProject project, IWorkbenchPreferenceContainer container) {
        super(parent, style);
        this.project = project;
        this.container = container;
        addProjectReferencePref = new AddProjectReferencePreference();
    }

   public Control createContents(){
       
        // Table and separator span both columns. The link and an empty label then fill one row,
        // which pushes the checkbox to the start of the next row.
        GridLayout layout = new GridLayout();
        GridData gridData = new GridData(GridData.FILL_BOTH);
        
        layout.numColumns = 2;
        layout.horizontalSpacing = 0;
        layout.marginLeft = 0;
        layout.marginRight = 0;
        
        setLayout(layout);
        setLayoutData(gridData);
        
        // create the implementation types composite that has the table viewer
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        implementationTypesComposite = new ImplementationTypesComposite(this, 0);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        implementationTypesComposite.setLayoutData(gridData);
        implementationTypesModel = new ImplementationTypesModel();

        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        
        Label separator;
    
          separator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
        
        separator.setLayoutData(gridData);
        
        Link intentSettings = 
            UIUtils.createLinkToPage(
                    this,
                    PreferencesMessages.CONFIGURE_INTENTS_LINK,
                    getServicePolicyPageId(),
                    container);
        
        intentSettings.setLayoutData(
                new GridData(GridData.BEGINNING, GridData.END, false, false));
        
        // Create dummy label to take up space in the secondary column
        new Label(this, SWT.NONE);
        showProjectReferenceDialog = utils.createCheckbox(this, PreferencesMessages.SHOW_ADD_PROJECT_REFERENCE_DIALOG, PreferencesMessages.SHOW_ADD_PROJECT_REFERENCE_DIALOG, null);
        // Starts from the stored preference, the same value isDirty later compares against.
        showProjectReferenceDialog.setSelection(addProjectReferencePref.getShowDialog());
        showProjectReferenceDialog.setLayoutData(
                new GridData(GridData.BEGINNING, GridData.END, false, false));

        // Must follow creation of the table composite, because init sets its input.
        init();
        
        return this;
    }
    
    /**
     * Only the table and the checkbox are toggled; the link and the separator stay as they are.
     */
    public void enableControls(boolean b) {
        implementationTypesComposite.setEnabled(b);
        showProjectReferenceDialog.setEnabled(b);
    }
    
    /**
     * Called from createContents and again from performDefaults. It reads both lists fresh from
     * SCAPlatform each time, with a null project meaning workspace settings.
     */
    public void init(){
        // load all the available entries
        List<IImplementationType> registeredImplementationTypes = 
            SCAPlatform.getRegisteredImplementationTypes();
                
        implementationTypesModel
            .setAvailableImplementationTypes(
                    registeredImplementationTypes);
        
        // now pick up the init selections
        Set<IImplementationType> configuredImplementationTypes = 
            SCAPlatform.getConfiguredImplementationTypes(project);
        
        implementationTypesModel
            .setOriginalSelection(
                    configuredImplementationTypes);
        
       
        // pass in the model
        implementationTypesComposite
            .setInput(
                    implementationTypesModel);
    }
    
    /**
     * The table returns to the original selection, while the checkbox takes the default value
     * rather than the stored one.
     */
    public void performDefaults(){
        // reset as per the original selection
        implementationTypesModel.restoreOriginalSelection();
        showProjectReferenceDialog.setSelection(addProjectReferencePref.getDefaultShowDialog());
        
        // reload the entire input with all possible options
        init();
    }
    
    /**
     * The checkbox is saved before the platform update, so a CoreException from
     * configureImplementationTypes does not stop it from being saved. The exception is traced only
     * when debug is on and is not passed to the caller.
     */
    public void storeValues(){
        
        Set<IImplementationType> implementationTypes = implementationTypesModel.getSelectedImplementationTypes();
        
        // store the "Show Add Project Reference Dialog" value
        addProjectReferencePref.setShowDialog(showProjectReferenceDialog.getSelection());
        
        // now that we have the set, update the Platform
        try {
            
            SCAPlatform.configureImplementationTypes(
                    project, 
                    implementationTypes,
                    new NullProgressMonitor());
            
        } catch (CoreException e) {
            if (Trace.DEBUG) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }       
    }
 
    public boolean isDirty(){
        boolean isDirty = implementationTypesModel.selectionChanged();
        // XOR is true only when the checkbox differs from the stored value. For example, checked
        // with stored false gives true, and checked with stored true gives false.
        boolean showProjectRefDialogDirty = showProjectReferenceDialog.getSelection() ^ addProjectReferencePref.getShowDialog();
        if(!isDirty && !showProjectRefDialogDirty){
            return false;
        }
        
        return true;
    }
    
   
    /**
     * A null project means workspace scope, so the workspace preference page id is used. Otherwise
     * the project property page id is used.
     */
    private String getServicePolicyPageId(){
        
        return project == null ?
                POLICY_PAGE_ID :
                PROJECT_POLICY_PAGE_ID;                
    }
}
