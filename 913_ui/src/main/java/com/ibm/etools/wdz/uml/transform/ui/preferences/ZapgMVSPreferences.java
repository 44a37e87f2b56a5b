/*
 * Preference page that keeps MVS build settings in the transform plug-in's preference store. It
 * offers a target-system combo filled with the deployment manager's "WDZ-MVS" systems, a codepage
 * combo filled from BidiUtil.codepages, and seven data-set fields that each have a Browse button.
 * Every constructor runs setPreferences, so the store and description are set before the framework
 * calls createFieldEditors. Editing the target combo runs updateButtonsEnabledState, which enables
 * the Browse buttons only while a target is named. Pressing Browse opens a tree dialog over that
 * named system and writes the picked element's name into the field.
 */
package com.ibm.etools.wdz.uml.transform.ui.preferences;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMLabelProvider;
import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;
import com.ibm.etools.wdz.uml.util.BidiUtil;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringButtonFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ZapgMVSPreferences extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    ComboFieldEditor   mvsTargetField = null;
    ComboFieldEditor   codepageField = null;
    Label codepageFieldLabel = null;
    /**
     * The seven data-set editors are kept in fields so updateButtonsEnabledState can switch them
     * together after creation.
     */
    StringButtonFieldEditor cobolPDSEditor = null;
    StringButtonFieldEditor jclPDSEditor = null;
    StringButtonFieldEditor copyPDSEditor = null;
    StringButtonFieldEditor objPDSEditor = null;
    StringButtonFieldEditor loadPDSEditor = null;
    StringButtonFieldEditor dbrmPDSEditor = null;
    StringButtonFieldEditor dbloadPDSEditor = null;
    /**
     * Each editor's parent composite is recorded because getTextControl and setEnabled on a
     * StringButtonFieldEditor take the composite the editor was built in.
     */
    Composite cobolFieldParent;
    Composite codepageFieldParent;
    Composite jclFieldParent;
    Composite copyFieldParent;
    Composite objFieldParent;
    Composite loadFieldParent;
    Composite dbrmFieldParent;
    Composite dbloadFieldParent;
   
    /**
     * Created in createFieldEditors and reused by every Browse handler; changePressed creates one
     * itself if it is still null.
     */
    private ApplicationDeploymentManager deploymentManager;

	/**
	 * Create the preference page.
	 * 
	 */
	public ZapgMVSPreferences() {
		super( GRID );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param style
	 */
	public ZapgMVSPreferences( int style ) {
		super( style );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param title
	 * @param style
	 */
	public ZapgMVSPreferences( String title, int style ) {
		super( title, style );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param title
	 * @param image
	 * @param style
	 */
	public ZapgMVSPreferences( String title, ImageDescriptor image, int style ) {
		super( title, image, style );
        setPreferences();
	}

    /**
     * Shared by all four constructors so every variant of the page binds to the same plug-in store
     * and shows the same description.
     */
    protected void setPreferences() {
        setPreferenceStore( TransformPlugin.getDefault().getPreferenceStore());
        setDescription( ZapgMessages.PREFERENCES_MVSDescription);
    }

	/**
	 * Create contents of the field editor.
	 */
	@Override
	protected void createFieldEditors() {
	    
	    // Its current value names the deployment system that each Browse handler opens, and it is
	    // stored under "mvsTargetSysPref".
	    mvsTargetField = new ComboFieldEditor(
	            "mvsTargetSysPref", 
	            ZapgMessages.MvsTargetSystem, 
	            getFieldEditorParent());
        addField( mvsTargetField.create() );
        mvsTargetField.getComboControl().setToolTipText(ZapgMessages.MvsTargetSystem_tooltip);
        // The listener calls updateButtonsEnabledState, which dereferences all seven data-set
        // editors, so it relies on them being assigned before the combo text changes.
        mvsTargetField.getComboControl().addModifyListener( new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent event) {
                updateButtonsEnabledState();
            }
        });
        
        deploymentManager = new ApplicationDeploymentManager();
        // Only the names go into the combo; changePressed later looks the system up again by that
        // name within the same "WDZ-MVS" category.
        List targetSystems = deploymentManager.getDeploymentSystemsForCategory("WDZ-MVS");
        for (int i=0;i<targetSystems.size();i++) {
            IADMDeploymentSystem system = (IADMDeploymentSystem)targetSystems.get(i);
            mvsTargetField.getComboControl().add(system.getName());
        }
        
        // SWT.READ_ONLY is passed as the combo style, and the items come from BidiUtil.codepages
        // in array order.
        codepageField = new ComboFieldEditor(
                "mvsHostCpPref", 
                ZapgMessages.Codepage, 
                SWT.READ_ONLY,
                codepageFieldParent=getFieldEditorParent());
        addField( codepageField.create() );
        codepageField.getComboControl().setToolTipText(ZapgMessages.Codepage_tooltip);
        for (int i=0;i<BidiUtil.codepages.length;i++) {
            codepageField.getComboControl().add(BidiUtil.codepages[i]);
        }
        
        
        // Each getFieldEditorParent result is stored in its matching parent field as the editor is
        // built in it, so the tooltip and enable calls can pass the same composite back.
        addField( cobolPDSEditor = createMVSStringFieldEditor(
                "mvsCobolPdsPref", 
                ZapgMessages.CobolPds, 
                cobolFieldParent=getFieldEditorParent()) );
        addField( jclPDSEditor = createMVSStringFieldEditor(
                "mvsJclPdsPref", 
                ZapgMessages.JclPds, 
                jclFieldParent=getFieldEditorParent()) );
        addField( copyPDSEditor = createMVSStringFieldEditor(
                "mvsCopyPdsPref", 
                ZapgMessages.CopyPds, 
                copyFieldParent=getFieldEditorParent()) );
        addField( objPDSEditor = createMVSStringFieldEditor(
                "mvsObjPdsPref", 
                ZapgMessages.ObjPds, 
                objFieldParent=getFieldEditorParent()) );
        addField( loadPDSEditor = createMVSStringFieldEditor(
                "mvsLoadPdsPref", 
                ZapgMessages.LoadLibPds, 
                loadFieldParent=getFieldEditorParent()) );
        addField( dbrmPDSEditor = createMVSStringFieldEditor(
                "mvsDbrmPdsPref", 
                ZapgMessages.DbrmLibPds, 
                dbrmFieldParent=getFieldEditorParent()) );
        addField( dbloadPDSEditor = createMVSStringFieldEditor(
                "mvsDbLoadPdsPref", 
                ZapgMessages.DbrmLoadLibPds, 
                dbloadFieldParent=getFieldEditorParent()) );
        
        //add the tooltips
        cobolPDSEditor.getTextControl(cobolFieldParent).setToolTipText(ZapgMessages.CobolPds_tooltip);
        jclPDSEditor.getTextControl(jclFieldParent).setToolTipText(ZapgMessages.JclPds_tooltip);
        copyPDSEditor.getTextControl(copyFieldParent).setToolTipText(ZapgMessages.CopyPds_tooltip);
        objPDSEditor.getTextControl(objFieldParent).setToolTipText(ZapgMessages.ObjPds_tooltip);
        loadPDSEditor.getTextControl(loadFieldParent).setToolTipText(ZapgMessages.LoadLibPds_tooltip);
        dbrmPDSEditor.getTextControl(dbrmFieldParent).setToolTipText(ZapgMessages.DbrmLibPds_tooltip);
        dbloadPDSEditor.getTextControl(dbloadFieldParent).setToolTipText(ZapgMessages.DbrmLoadLibPds_tooltip);
        // Runs once after all editors exist, so the Browse buttons start in the state that matches
        // the combo's initial value.
        updateButtonsEnabledState();
	}
	
	/**
	 * Builds a StringButtonFieldEditor whose Browse button picks an element from the currently
	 * named MVS target system, and whose disable greys only the button while leaving the label and
	 * text usable.
	 */
	protected StringButtonFieldEditor createMVSStringFieldEditor(
	        String name, 
	        String labelText,
	        Composite parent) {
	    StringButtonFieldEditor sbfe = 
	        new StringButtonFieldEditor(name, labelText, parent) {
	            @Override
	            protected Button getChangeControl(Composite parent) {
	                // The tooltip is set on whatever button the superclass returns, so it is
	                // present whichever call first creates the button.
	                Button bu = super.getChangeControl(parent);
	                bu.setToolTipText(ZapgMessages.BrowseMVS_tooltip);
	                return bu;
	            }
	            @Override
	            protected String changePressed() {
	                String datasetName = null;
	                // Guards against a missing manager; otherwise the one created in
	                // createFieldEditors is reused.
	                if (deploymentManager == null) {
	                    deploymentManager = new ApplicationDeploymentManager();
	                }
	                // The lookup uses the current target name, and updateButtonsEnabledState keeps
	                // this button disabled while that name is empty.
	                String systemName = mvsTargetField.getStringValue();
	                String systemCategoryName = "WDZ-MVS";
	                MVSADMDeploymentSystem deploymentSystem = 
	                    (MVSADMDeploymentSystem)deploymentManager.getDeploymentSystem(systemName, systemCategoryName);
	                MVSADMContentProvider contentProvider = new MVSADMContentProvider( deploymentSystem,false );
	                MVSADMLabelProvider labelProvider = new MVSADMLabelProvider();
	                ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(),labelProvider,contentProvider);
	                dialog.setTitle(ZapgMessages.BrowseMVSDataset);
	                dialog.setMessage(ZapgMessages.SelectMVSDataset);
	                dialog.setInput(deploymentSystem);
	                int returnCode = dialog.open();
	                // On cancel, datasetName stays null, and StringButtonFieldEditor keeps the
	                // existing text when changePressed returns null.
	                if(returnCode == Dialog.OK){
		                Object[] checkedElements = dialog.getResult();
		                // Only the first selected element is used; an OK with nothing selected
		                // also returns null.
		                if (checkedElements.length>0) {
		                	Object selectedElem = checkedElements[0];
		                	ADMElement selectedElement = (ADMElement) selectedElem;
			                datasetName = selectedElement.getName();
		                }
	                }
	                return datasetName;
	            }
	            @Override
	            public void setEnabled(boolean enabled, Composite parent){
	                super.setEnabled(enabled,parent);
	                // The superclass disables the label, text and button together; re-enabling the
	                // label and text here means a disabled editor loses only its Browse button, so
	                // a data-set name can still be typed by hand.
	                if (!enabled) {
	                    getLabelControl(parent).setEnabled(true);
	                    getTextControl(parent).setEnabled(true);
	                }
	            }
	            // Unlike setEnabled, this applies the superclass state to the label, text and
	            // button alike.
	            public void setAllEnabled(boolean enabled, Composite parent){
	                super.setEnabled(enabled,parent);
	            }
	        };
        sbfe.setChangeButtonText(ZapgMessages.Browse);
	    return sbfe;
	}

    protected void updateButtonsEnabledState(){
        // A null or empty target value gives false. For example, with no system chosen, all seven
        // Browse buttons are greyed while their text fields stay editable through the setEnabled
        // override.
        boolean enabled = (mvsTargetField.getStringValue() != null && !mvsTargetField.getStringValue().equals(""));
        cobolPDSEditor.setEnabled(enabled,cobolFieldParent);
        jclPDSEditor.setEnabled(enabled,jclFieldParent);
        copyPDSEditor.setEnabled(enabled,copyFieldParent);
        objPDSEditor.setEnabled(enabled,objFieldParent);
        loadPDSEditor.setEnabled(enabled,loadFieldParent);
        dbrmPDSEditor.setEnabled(enabled,dbrmFieldParent);
        dbloadPDSEditor.setEnabled(enabled,dbloadFieldParent);
    }
    
	/**
	 * Initialize the preference page.
	 */
	@Override
	public void init( IWorkbench workbench ) {
	}

}
