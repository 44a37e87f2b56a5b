package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.InputValidator;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * This class assists the user in generating a generate/build script for a given resource.
 */
public class GenerateBuildScriptPageForActions extends GenerateBuildScriptPage {

    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    protected Combo buildScriptNameCombo = null;
    protected Combo projectNameCombo = null;
    protected Combo archdefCombo = null;
    protected Combo authCodeCombo = null;
    protected Combo changeCodeCombo = null;
    protected Button archdefLookupButton = null;
    protected String buildScriptNameValue = ""; //$NON-NLS-1$

    // Dialog setting keys
    protected static final String BUILD_SCRIPT_NAME_COMBO = "scriptNameCombo"; //$NON-NLS-1$
    protected static final String PROJECT_NAME_COMBO = "projNameCombo"; //$NON-NLS-1$
    protected static final String ARCHDEF_COMBO = "archdefCombo"; //$NON-NLS-1$
    protected static final String AUTHCODE_COMBO = "bsAuthCodeCombo";
    protected static final String CHANGECODE_COMBO = "bsChangeCodeCombo";
    
    // Selection information
    protected IResource resource = null;
    protected SclmMember treeElement = null;
    protected SclmProject project = null;
    protected String projectDefinition = null;
    protected String developmentGroup = null;
    protected String defaultScriptName = null;
    protected String[] authCodes;

    /**
     * Constructor
     */
    protected GenerateBuildScriptPageForActions(String defaultScript, String[] acodes) {
        // The super class also receives the authorization codes; they are kept here as well to
        // fill the combo.
        super(GenerateBuildScriptPageForActions.class.getName(), acodes);
        setTitle(NLS.getString("GenerateBuildScriptPage.Title")); //$NON-NLS-1$
        setDescription(NLS.getString("GenerateBuildScriptPage.Description")); //$NON-NLS-1$
        defaultScriptName = defaultScript;
        authCodes = acodes;
    }


    /**
     * Constructs the new GenerateBuildScriptPage for project resources.
     * @param res the SCLM project resource
     */
    public GenerateBuildScriptPageForActions(IResource res, String defaultScript) {
        // Authorization codes come from the plug-in for this resource rather than from the caller.
        this(defaultScript, SCLMTeamPlugin.getAuthcodes(res));
        resource = res;
        treeElement = null;
        projectDefinition = null;
        developmentGroup = null;
    }
    

    /**
     * Constructs the new GenerateBuildScriptPage for SCLM member tree items.
     * @param member the SCLM member
     * @param projectDefinition the associated SCLM project definition
     * @param developmentGroup the associated SCLM development group
     */
    public GenerateBuildScriptPageForActions(SclmMember member, String projectDefinition, String developmentGroup, String defaultScriptName, String[] acodes){
        this(defaultScriptName, acodes);
        resource = null;
        treeElement = member;
        this.projectDefinition = projectDefinition;
        this.developmentGroup = developmentGroup;
    }
    
    /**
     * Constructs the new GenerateBuildScriptPage for SCLM project items in the SCLM view
     * @param project the SCLM project
     * @param projectDefinition the associated SCLM project definition
     * @param developmentGroup the associated SCLM development group
     */
    public GenerateBuildScriptPageForActions(SclmProject project, String projectDefinition, String developmentGroup, String defaultScriptName, String[] acodes){
        this(defaultScriptName, acodes);
        resource = null;
        treeElement = null;
        this.project = project;
        this.projectDefinition = projectDefinition;
        this.developmentGroup = developmentGroup;
    }

    /**
     * Create the controls in this wizard page.
     * @param parent
     */
    @Override
    public void createControl(Composite parent) {
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.Gen_Bld_Script_Act"); //$NON-NLS-1$

        // Project type
        createProjectTypeComposite(parent);

        // Main parameter fields
        createParameterEntryComposite(parent);

        // Review option
        reviewScriptButton = createCheckBox(parent, NLS.getString("SCLM.ReviewScript")); //$NON-NLS-1$
        // Restores the review choice last made by the user on this page.
        reviewScriptButton.setSelection(reviewScriptSelected); // Last user option
        reviewScriptButton.addSelectionListener(new SelectionListener(){
            public void widgetSelected(SelectionEvent e){
                if (reviewScriptButton.getSelection())
                    reviewScriptSelected = true;
                else
                    reviewScriptSelected = false;
            }
            public void widgetDefaultSelected(SelectionEvent e){}
        });

        // Apply
        setControl(parent);
    }

    /**
     * Create the UI controls for the parameter entry.
     * 
     * @param parent
     */
    @Override
    protected void createParameterEntryComposite(Composite parent) {
        Composite composite = createComposite(parent, 3);

        // Build script name
        createLabel(composite, NLS.getString("SCLM.BuildScriptName")); //$NON-NLS-1$
        buildScriptNameCombo = createEditableCombo(composite, false);
        buildScriptNameCombo.setItems(getStoredValues(BUILD_SCRIPT_NAME_COMBO));
        // A value validated earlier takes precedence over the default script name.
        if (buildScriptNameValue.length() > 0)
            buildScriptNameCombo.setText(buildScriptNameValue);
        else if (defaultScriptName!=null && defaultScriptName.length()>0)
            buildScriptNameCombo.setText(defaultScriptName);
        buildScriptNameCombo.setFocus();
        buildScriptNameCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateBuildScriptName();
            }
        });
        createLabel(composite, ""); //$NON-NLS-1$
        
        // Associated project name
        createLabel(composite, NLS.getString("SCLM.ProjName")); //$NON-NLS-1$
        projectNameCombo = createEditableCombo(composite);
        projectNameCombo.setItems(getStoredValues(PROJECT_NAME_COMBO));
        projectNameCombo.setText(projectNameValue);
        projectNameCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateProjectName();
            }
        });
        createLabel(composite, ""); //$NON-NLS-1$
        
        // Jar/War/Ear name
        createLabel(composite, NLS.getString("SCLM.JarWarEarName")); //$NON-NLS-1$
        jarWarEarNameCombo = createEditableCombo(composite, false);
        // This key is a literal and must match the one used when saving in finish.
        jarWarEarNameCombo.setItems(getStoredValues("jarWarCombo"));
        jarWarEarNameCombo.setText(jarWarEarNameValue);
        jarWarEarNameCombo.addModifyListener(new ModifyListener(){
            public void modifyText(ModifyEvent e) {
                validatejarWarEarName();
            }
        });        
        createLabel(composite, ""); //$NON-NLS-1$
        
        // Archdef name
        createLabel(composite, NLS.getString("SCLM.ArchdefName")); //$NON-NLS-1$
        archdefCombo = createEditableCombo(composite);
        archdefCombo.setItems(getStoredValues(ARCHDEF_COMBO));
        // With no earlier archdef, the default script name is used for the archdef as well.
        if (archdefValue.length() > 0)
            archdefCombo.setText(archdefValue);
        else if (defaultScriptName!=null && defaultScriptName.length()>0)
            archdefCombo.setText(defaultScriptName);
        archdefCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateArchdefName();
            }
        });
        archdefLookupButton = new Button(composite, SWT.PUSH);
        archdefLookupButton.setText(NLS.getString("SCLM.BrowseButton")); //$NON-NLS-1$
        archdefLookupButton.addSelectionListener(new SelectionListener() { 
            public void widgetSelected(SelectionEvent e) {
                SCLMMemberSelectionPage page = null;
                // The browse dialog is built from whichever source this page was constructed with:
                // resource, member, or else project.
                if (resource!=null){
                    page = new SCLMMemberSelectionPage(resource, null, true);
                }
                else if (treeElement!=null){
                    page = new SCLMMemberSelectionPage(treeElement, projectDefinition, developmentGroup, null, true);
                }
                else {
                    page = new SCLMMemberSelectionPage(project, projectDefinition, developmentGroup, null, true);
                }
                page.setAutoPress(true);
                SCLMDialog dlg = new SCLMDialog(getShell(), page);
                // Cancelling the lookup leaves the archdef text unchanged.
                if (dlg.open() != Window.OK) return;
                // Get the selected element
                SclmMember selectedMember = page.getFirstSelectedMember();
                // Assumes a member was selected after OK; a null member would throw here.
                archdefCombo.setText(selectedMember.getShortName());
                
            }
            public void widgetDefaultSelected(SelectionEvent e) {}
        });
        
        // Authorization code
        createLabel(composite, NLS.getString("SCLM.AuthCode")); //$NON-NLS-1$
        authCodeCombo = createEditableCombo(composite, true);
        // Codes are limited to eight characters, the same limit validation enforces.
        authCodeCombo.setTextLimit(8);
        authCodeCombo.setItems(authCodes);
        authCodeCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateAuthCode();
            }
        });
        if (authCode.length() > 0)
            authCodeCombo.setText(authCode);
        createLabel(composite, "");
        
        // Change code
        createLabel(composite, NLS.getString("SCLM.ChangeCode")); //$NON-NLS-1$
        changeCodeCombo = createEditableCombo(composite, true);
        changeCodeCombo.setItems(getStoredValues(CHANGECODE_COMBO));
        changeCodeCombo.setTextLimit(8);
        changeCodeCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validateChangeCode();
            }
        });
        if (changeCode.length() > 0)
            changeCodeCombo.setText(changeCode);
        createLabel(composite, "");
        
        // Bill of materials
        createBillOfMaterialsGroup(composite);
        createLabel(composite, "");
    }

    /**
     * This method is called whenever the user presses the FINISH button to validate input.
     */
    @Override
    public boolean finish() {
        // First check the entries
        if (validateProjectName() &&
            validatejarWarEarName() &&
            validateArchdefName() &&
            validateBuildScriptName() &&
            validateAuthCode() &&
            validateChangeCode()){
            // Get the entries from the page
            projectNameValue = projectNameCombo.getText().trim();
            jarWarEarNameValue = jarWarEarNameCombo.getText().trim();
            archdefValue = archdefCombo.getText().trim();
            buildScriptNameValue = buildScriptNameCombo.getText().trim();
            includeBuildmapValue = getIncludeBuildmapSelection();
            includeJavasourceValue = getIncludeJavasourceSelection();
            authCode = authCodeCombo.getText().trim();
            changeCode = changeCodeCombo.getText().trim();

            // Save entries in dialog settings store. (Same order as dropdown)
            addText(buildScriptNameCombo, true);
            addText(projectNameCombo, false);
            addText(jarWarEarNameCombo, false);
            addText(archdefCombo, true);
            getSettings().put(BUILD_SCRIPT_NAME_COMBO, buildScriptNameCombo.getItems());
            getSettings().put(PROJECT_NAME_COMBO, projectNameCombo.getItems());
            getSettings().put("jarWarCombo", jarWarEarNameCombo.getItems());
            getSettings().put(ARCHDEF_COMBO, archdefCombo.getItems());
            getSettings().put("INCLUDE_BUILDMAP", includeBuildmapValue);
            getSettings().put("INCLUDE_JAVASOURCE", includeJavasourceValue);
            getSettings().put(AUTHCODE_COMBO, authCode);
            getSettings().put(CHANGECODE_COMBO, changeCode);
            // Settings are saved only after every field passes validation.
            saveDialogSettings();

            // Ready to begin process
            return true;
        }
        return false;
    }

    /**
     * Check if the entered name is valid. If the name is valid, save it in the storage.
     * If not, display an error message on the page.
     */
    protected boolean validateBuildScriptName() {
        // Get the proposed name
        String value = buildScriptNameCombo.getText().trim();
        // Names must be non-empty and pass validation with a length of eight.
        if ((value.length() == 0) || !InputValidator.validate(value, 8)){
            // An invalid entry clears the stored value so a stale earlier name is not returned by
            // getBuildScriptName.
            buildScriptNameValue = ""; //$NON-NLS-1$
            buildScriptNameCombo.setFocus();
            setMessage(NLS.getString("GenerateBuildScriptPage.InvalidScriptName"), IMessageProvider.ERROR); //$NON-NLS-1$
            return false;
        }
        else {
            buildScriptNameValue = value; // validated
            setMessage(getDescription());
        }
        return true;
    }

    
    /**
     * Check if the entered name is valid. If the name is valid, save it in the storage.
     * If not, display an error message on the page.
     */
    protected boolean validateProjectName() {
        // Get the proposed name
        String value = projectNameCombo.getText().trim();
        // The project name is only checked for being non-empty, unlike the other names.
        if (value.length() == 0){
            projectNameValue = ""; //$NON-NLS-1$
            projectNameCombo.setFocus();
            setMessage(NLS.getString("GenerateBuildScriptPage.InvalidProjName"), IMessageProvider.ERROR); //$NON-NLS-1$
            return false;
        }
        else {
            projectNameValue = value; // validated
            setMessage(getDescription());
        }
        return true;
    }

    
    /**
     * Check if the entered name is valid. If the name is valid, save it in the storage.
     * If not, display an error message on the page.
     */
    protected boolean validateArchdefName() {
        // Get the proposed name
        String value = archdefCombo.getText().trim();
        if ((value.length() == 0) || !InputValidator.validate(value, 8)){
            archdefValue = ""; //$NON-NLS-1$
            archdefCombo.setFocus();
            setMessage(NLS.getString("SCLM.InvalidArchdefName"), IMessageProvider.ERROR); //$NON-NLS-1$
            return false;
        }
        else {
            archdefValue = value; // validated
            setMessage(getDescription());
        }
        return true;
    }
    
    /*
     * A blank authorization code is accepted.
     */
    @Override
    protected boolean validateAuthCode() {
      // Validate if any input
      String value = authCodeCombo.getText().trim();
      // Empty input is accepted; non-empty input must pass the same eight-character validation.
      if (value.length()>0 && !InputValidator.validate(value, 8)) {
        setMessage(NLS.getString("DSMemberInformationPage.InvalidACode"), IMessageProvider.ERROR); //$NON-NLS-1$
        return false;
      }
      setMessage(getDescription());
      return true;
    }
    
    /*
     * A blank change code is accepted.
     */
    @Override
    protected boolean validateChangeCode() {
      // Validate if any input
      String value = changeCodeCombo.getText().trim();
      // Same rule as for the authorization code: blank is allowed.
      if (value.length()>0 && !InputValidator.validate(value, 8)) {
        setMessage(NLS.getString("DSMemberInformationPage.InvalidCCode"), IMessageProvider.ERROR); //$NON-NLS-1$
        return false;
      }
      setMessage(getDescription());
      return true;
    }

    
    /**
     * Returns the name for the build script
     * @return build script name
     * 
     */
    public String getBuildScriptName() {
        // Returns the last validated name, or empty if the latest entry was invalid.
        return buildScriptNameValue;
    }
}
