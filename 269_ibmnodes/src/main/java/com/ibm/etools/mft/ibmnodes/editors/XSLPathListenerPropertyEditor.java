/*
 * A string property editor for the XSL path that follows the stylesheet name editor. When the name
 * contains a '/', the path field is disabled, and on notification it is also cleared; otherwise
 * the field is enabled. notifyChanged reads the name from the name editor's text widget when one
 * exists. Otherwise it records the name editor's current value in defaultValue, which
 * createControls later uses for the field's starting state.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

/**
 * Is notified of changes to the XSLNamePropertyEditor.
 * Sets the XSLPath field to blank and disabled when the XSLName value contains a '/'.
 * Re-enables XSLPath otherwise.
 */
public class XSLPathListenerPropertyEditor extends StringPropertyEditor {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
    
    protected boolean enabled = true;
    /**
     * Set only by notifyChanged when the name editor has no text widget yet; read when this
     * editor's controls are built.
     */
    private String defaultValue = null;
    
    public void createControls(Composite parent) {
        super.createControls(parent);
        if (defaultValue != null) {
        	// "xsl/a.xsl" disables the field, while "a.xsl" or a null value leaves it enabled;
        	// unlike notifyChanged, any existing text is kept.
        	if (defaultValue.indexOf('/') != -1) {
        		text.setEnabled(false);   		
        	} else {
        		text.setEnabled(true);
        	}
        } else {
        	text.setEnabled(true);
        }
	}
    
    public void notifyChanged(IPropertyEditor editor) {
        String style = null;
        if (editor instanceof XSLNamePropertyEditor) {
            XSLNamePropertyEditor propEditor = (XSLNamePropertyEditor)editor;
            EAttribute eInfo = (EAttribute) propEditor.getProperty();
            // Only the stylesheetName property drives this field; other XSLNamePropertyEditor
            // instances are ignored.
            if (eInfo != null && eInfo.getName().equals("stylesheetName")) { //$NON-NLS-1$
            	// The live widget text wins over the stored value, and defaultValue is not updated
            	// when a widget exists.
            	if (propEditor.text != null) {
            		style = propEditor.text.getText();
                } else if (propEditor.currentValue != null) {
                	defaultValue = propEditor.currentValue.toString();
                }
            	// With no widget text, only defaultValue was recorded above, and it takes effect
            	// in the next createControls.
            	if (style != null && text != null) {
	            	if (style.indexOf('/') != -1 ) {
						text.setText(""); //$NON-NLS-1$
						text.setEnabled(false);		
	            	} else {
	            		text.setEnabled(true);
	            	}
            }	            
        }
    }
}
}
