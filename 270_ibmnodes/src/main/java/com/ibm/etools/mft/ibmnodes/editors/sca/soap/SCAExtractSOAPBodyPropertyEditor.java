package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.flow.xproperties.RadioButtonsPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the extract SOAP body property with radio buttons in an embedded group
 * that has its own group header.
 */
public class SCAExtractSOAPBodyPropertyEditor extends RadioButtonsPropertyEditor implements GroupedProperties {

    /**
     * Holds the label and radio buttons so the whole group can be shown or hidden as one unit.
     */
    protected Composite mainComposite;    
    /**
     * Stays false until a binding editor notifies this editor, so the group starts hidden.
     */
    protected boolean showWSDLEditors;

    public String getInnerGroupHeader() {
        return IBMNodesResources.ExtractSOAPBodyGroupHeader;  
    }
    
    public String getInnerGroupDescription() {
        return null;  
    }
    
    public void createControls(Composite parent) {        
        mainComposite = new Composite(parent,SWT.NONE);
        
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        mainComposite.setLayout(layout);      
        
        label = new Label(mainComposite,SWT.NONE);
        label.setText( displayName );  
        
        createRadioButtons(mainComposite);
        
        // Must run after createRadioButtons, because radioComposite and radioButtons are only
        // filled in by that call.
        updateColorOfControlsForGroup(parent);
        
        // Applies the visibility recorded by any notification that arrived before the controls
        // were created.
        EditorUtilities.updateGroupVisibility(mainComposite, showWSDLEditors);
    }
        
    /**
     * Overriding as we need a different spacing here.
     */
    protected int getRowSpacingForRadioButtons() {
        return 5;        
    }
    
    
    /**
     * Sets the color of SWT controls created
     *  
     * @param parent Composite The composite to which this editor is added
     */
    private void updateColorOfControlsForGroup(Composite parent) { 
                
        // Update the color of the controls in group to match with the parent since they are children of parent.
        updateColorOfControlsForGroup(label, parent);
        updateColorOfControlsForGroup(mainComposite, parent);
        updateColorOfControlsForGroup(radioComposite, parent);
        
        // The list can be null, so each button is recoloured only when the list exists.
        if (radioButtons != null) {            
            for (int i = 0; i < radioButtons.size(); i++) {
                Button button = (Button)radioButtons.get(i);
                updateColorOfControlsForGroup(button, parent);
            }
        }
    }
    
    private void updateColorOfControlsForGroup(Control control, Composite parent) {
        if ( control != null ) {
            control.setBackground(parent.getBackground());
        }
    }
    
    /**
     * Other notifications are ignored, and this method does not pass any change to the superclass.
     */
    public void notifyChanged(IPropertyEditor modifiedChild) {        
        if (modifiedChild instanceof SCABindingPropertyEditor) {
            showWSDLEditors = ((SCABindingPropertyEditor)modifiedChild).isWebServicesBindingSupportedOnNodeProperty();
            // mainComposite is null if this runs before createControls; the stored flag is applied
            // again when the controls are made.
            EditorUtilities.updateGroupVisibility(mainComposite, showWSDLEditors);            
        } 
            
    }
    
    /**
     * Overriding this method to use a different layout style for the radio buttons
     */
    protected int getLayoutForRadioButtons() {
        return 512;
    }
}
