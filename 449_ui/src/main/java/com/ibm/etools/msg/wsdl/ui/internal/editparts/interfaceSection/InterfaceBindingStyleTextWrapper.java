/*
 * Read-only text for the port type's WSDL style: getText always computes the display string from
 * the port type.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.wbit.visual.editor.common.CommonTextWrapper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.wsdl.PortType;

/**
 * Text wrapper to display the portType style
 */
public class InterfaceBindingStyleTextWrapper extends CommonTextWrapper {

    public InterfaceBindingStyleTextWrapper(EObject obj, EStructuralFeature feature) {
        super(obj, feature);
    }

    public String getText() {
        return Utility.getWSDLStyleStringForDisplay((PortType)getEObject());
    }
    
    /**
     * Discards any new text, so the shown style changes only when the port type itself changes.
     */
    public void setText(String newText) {
        
    }
    
}
