/*
 * Preference page that keeps USS settings in the transform plug-in's preference store. It offers a
 * target-system combo filled with the deployment manager's "WDZ-USS" systems and two location
 * fields, for wsbind and WSDL, each with a Browse button. Every constructor calls setPreferences
 * before the framework builds the fields in createFieldEditors. Editing the combo runs
 * updateButtonsEnabledState, which enables the Browse buttons only while a target is named. Browse
 * opens a tree dialog over that system and writes the chosen element's name into the field.
 */
package com.ibm.etools.wdz.uml.transform.ui.preferences;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMElement;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMContentProvider;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMLabelProvider;
import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.StringButtonFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ZapgUSSPreferences extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * Its value names the system that both Browse handlers open.
     */
    private ComboFieldEditor   ussTargetField = null;
    private StringButtonFieldEditor wsbindLocEditor = null;
    private StringButtonFieldEditor wsdlLocEditor = null;
    
    /**
     * Assigned in createFieldEditors; changePressed creates one if it is still null.
     */
    private ApplicationDeploymentManager deploymentManager = null;
    
    /**
     * The parents are kept because setEnabled on each location editor takes the composite the
     * editor was built in.
     */
    private Composite ussTargetFieldParent = null;
    private Composite wsbindFieldParent = null;
    private Composite wsdlFieldParent = null;
    
	/**
	 * Create the preference page.
	 * 
	 */
	public ZapgUSSPreferences() {
		super( GRID );
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param style
	 */
	public ZapgUSSPreferences(int style) {
		super(style);
        setPreferences();
	}

	/**
	 * Create the preference page.
	 * 
	 * @param title
	 * @param style
	 */
	public ZapgUSSPreferences( String title, int style) {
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
	public ZapgUSSPreferences( String title, ImageDescriptor image, int style ) {
		super( title, image, style );
        setPreferences();
	}

    /**
     * Shared by the four constructors so every variant uses the same store and the USS
     * description.
     */
    protected void setPreferences() {
        setPreferenceStore( TransformPlugin.getDefault().getPreferenceStore());
        setDescription( ZapgMessages.PREFERENCES_USSDescription);
    }

	/**
	 * The combo is created first so its listener and the location editors' Browse handlers can
	 * refer to it; the two location editors are created last, after the combo has its items.
	 */
	@Override
	protected void createFieldEditors() {
        
        //Create USS target system field 
	    addField(ussTargetField = 
	            (ComboFieldEditor)new ComboFieldEditor(
	                "ussTargetSysPref", 
	                ZapgMessages.UssTargetSystemLabel,
	                ussTargetFieldParent=getFieldEditorParent()).create());
        ussTargetField.getComboControl().setToolTipText(ZapgMessages.UssTargetSystem_tooltip); 
        // The listener reaches both location editors through updateButtonsEnabledState, so it
        // relies on them being assigned before the combo text changes.
        ussTargetField.getComboControl().addModifyListener( new ModifyListener() {
	        public void modifyText(ModifyEvent event) {
	            updateButtonsEnabledState();
	        }
	    });
        
        deploymentManager = new ApplicationDeploymentManager();
        // Only system names are listed; changePressed resolves the chosen name back to a system in
        // the same "WDZ-USS" category.
        List targetSystems = deploymentManager.getDeploymentSystemsForCategory("WDZ-USS");
        for (int i=0;i<targetSystems.size();i++) {
            IADMDeploymentSystem system = (IADMDeploymentSystem)targetSystems.get(i);
            ussTargetField.getComboControl().add(system.getName());
        }
        
        
        // Each parent is stored as it is created so updateButtonsEnabledState can pass it back to
        // setEnabled.
        addField( wsbindLocEditor = createUSSStringFieldEditor(
	            "ussWsbindLocPref", 
	            ZapgMessages.WsbindLocationLabel,
	            ZapgMessages.WsbindLocation_tooltip,
	            wsbindFieldParent=getFieldEditorParent()) );
        
        addField( wsdlLocEditor = createUSSStringFieldEditor(
	            "ussWsdlLocPref", 
	            ZapgMessages.WsdlLocationLabel,
	            ZapgMessages.WsdlLocation_tooltip,
	            wsdlFieldParent=getFieldEditorParent()) );
        
	}
	
    public void init(IWorkbench workbench) {
    }
	
	/**
	 * Builds a location editor whose Browse button picks an element from the current USS target
	 * and whose disable leaves the label and text usable; the given tooltip goes on both the label
	 * and the text.
	 */
	protected StringButtonFieldEditor createUSSStringFieldEditor(
	        String name, 
	        String labelText,
	        String tooltip,
	        Composite parent) {
	    StringButtonFieldEditor sbfe = 
	        new StringButtonFieldEditor(name, labelText, parent) {
	            @Override
	            protected Button getChangeControl(Composite parent) {
	                Button bu = super.getChangeControl(parent);
	                bu.setToolTipText(ZapgMessages.BrowseUSS_tooltip);
	                return bu;
	            }
	            protected String changePressed() {
	                String datasetName = null;
	                if (deploymentManager == null) {
	                    deploymentManager = new ApplicationDeploymentManager();
	                }
	                // The system is resolved from the current combo name, and this button is
	                // disabled while that name is empty.
	                String systemName = ussTargetField.getStringValue();
	                String systemCategoryName = "WDZ-USS";
	                USSADMDeploymentSystem deploymentSystem = 
	                    (USSADMDeploymentSystem)deploymentManager.getDeploymentSystem(systemName, systemCategoryName);
	                USSADMContentProvider contentProvider = new USSADMContentProvider( deploymentSystem,false );
	                USSADMLabelProvider labelProvider = new USSADMLabelProvider();
	                ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(getShell(),labelProvider,contentProvider);
	                dialog.setTitle(ZapgMessages.BrowseUSSDirectory);
	                dialog.setMessage(ZapgMessages.SelectUSSDirectory);
	                dialog.setInput(deploymentSystem);
	                int returnCode = dialog.open();
	                // Cancel, or OK with nothing selected, returns null, so the field's existing
	                // text is kept; otherwise the first selected element's name is used.
	                if(returnCode == Dialog.OK){
	                    Object[] checkedElements = dialog.getResult();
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
	                // Re-enabling the label and text after the superclass has disabled all three
	                // leaves only the Browse button greyed.
	                if (!enabled) {
	                    getLabelControl(parent).setEnabled(true);
	                    getTextControl(parent).setEnabled(true);
	                }
	            }
	            // Applies the superclass state to the label, text and button together.
	            public void setAllEnabled(boolean enabled, Composite parent){
	                super.setEnabled(enabled,parent);
	            }         
	        };
	    // The FieldEditor constructor has already built the controls in parent, so they exist to
	    // take the tooltip here.
	    sbfe.getLabelControl(parent).setToolTipText(tooltip);
	    sbfe.getTextControl(parent).setToolTipText(tooltip);
        sbfe.setChangeButtonText(ZapgMessages.Browse);
	    return sbfe;
	}
	
	protected void updateButtonsEnabledState(){
        // For example, an empty target gives false and greys both Browse buttons, while the
        // location text stays editable.
        boolean enabled = (ussTargetField.getStringValue() != null && !ussTargetField.getStringValue().equals(""));
        wsbindLocEditor.setEnabled(enabled,wsbindFieldParent);
        wsdlLocEditor.setEnabled(enabled,wsdlFieldParent);
    }
}
