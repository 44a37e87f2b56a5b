/*
 * Data object behind the custom wire format's class field. getData reads the class from the
 * selected binding's wire format, and getWireFormat turns an edited value into the wire format
 * object to store.
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.jms.element;

import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.EMFWireFormatDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.webshpere.model.extensions.WASFactory;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;

public class EMFCustomClassWireFormatDataObject extends EMFWireFormatDataObject {
    public EMFCustomClassWireFormatDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
        super(container, parentPage);
    }

    /**
     * If the binding already has a JMS custom wire format, that same object is changed in place
     * and returned, so its defer-load value is kept. Otherwise a new object is created that
     * carries only the class: a binding with another wire format type and value "x" gets a fresh
     * object whose class is "x".
     */
    @Override
    protected WireFormatJMSCustomType getWireFormat(String value) {
        WireFormatJMSCustomType returnObj = null;

        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        if (wireFormat != null && wireFormat instanceof WireFormatJMSCustomType) {
        	returnObj = (WireFormatJMSCustomType) wireFormat;
        	returnObj.setClassValue(value);
        }
        else {
            returnObj = WASFactory.eINSTANCE.createWireFormatJMSCustomType();
            returnObj.setClassValue(value);
        }

        return returnObj;
    }

    /**
     * Returns "" both when the wire format is of another type and when its class is unset.
     */
    public String getData() {
        String returnObj = ""; //$NON-NLS-1$
        
        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        if (wireFormat != null && wireFormat instanceof WireFormatJMSCustomType) {
        	WireFormatJMSCustomType wireFormatJMSCustomType = (WireFormatJMSCustomType) wireFormat;
        	String classValue = wireFormatJMSCustomType.getClassValue();
            returnObj = (classValue == null) ? "" : classValue;
        }
        
        return returnObj;
    }
}
