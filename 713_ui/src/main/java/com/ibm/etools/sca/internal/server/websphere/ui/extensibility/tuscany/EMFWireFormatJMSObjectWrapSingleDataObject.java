/*
 * Binds the wrap-single setting of a Tuscany JMS object wire format to string data for an editor
 * control. getData reports the current value on the selected binding and falls back to FALSE.
 * getWireFormat converts an edited string into a WrapSingleType and returns a wire format holding
 * it. Both methods reach the binding through parentPage.getSelection().
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.EMFWireFormatDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WrapSingleType;

public class EMFWireFormatJMSObjectWrapSingleDataObject extends EMFWireFormatDataObject {

    public EMFWireFormatJMSObjectWrapSingleDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
        super(container, parentPage);
    }

    @Override
    protected WireFormatJMSObjectType getWireFormat(String value) {
        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        WrapSingleType wrapSingleType = WrapSingleType.get(value);
        WireFormatJMSObjectType returnObj;
        if (wireFormat != null && wireFormat instanceof WireFormatJMSObjectType) {
            returnObj = (WireFormatJMSObjectType) wireFormat;
        } else {
            returnObj = TuscanyFactory.eINSTANCE.createWireFormatJMSObjectType();
        }
        returnObj.setWrapSingle(wrapSingleType);
        return returnObj;
    }

    @Override
    public String getData() {
        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        if (wireFormat != null && wireFormat instanceof WireFormatJMSObjectType) {
            WireFormatJMSObjectType wireFormatJMSCustomType = (WireFormatJMSObjectType) wireFormat;

            WrapSingleType wrapSingleType = wireFormatJMSCustomType.getWrapSingle();
            if (wrapSingleType != null) {
                return wrapSingleType.getName();
            }
        }
        return WrapSingleType.FALSE.getName();
    }

}
