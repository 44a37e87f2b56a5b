/*
 * Binds the send-format setting of a Tuscany JMS default wire format to string data for an editor
 * control. getData reports the send format name on the selected binding and falls back to BYTES.
 * getWireFormat maps an edited string to a SendFormatType and returns a wire format that carries
 * it. Both methods read the binding through parentPage.getSelection().
 */
package com.ibm.etools.sca.internal.server.websphere.ui.extensibility.tuscany;

import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.SCABindingDetailsPropertiesPage;
import com.ibm.etools.sca.internal.jms.ui.provider.binding.controls.EMFWireFormatDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;
import com.ibm.etools.sca.tuscany.model.extensions.SendFormatType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;

public class EMFWireFormatJMSDefaultSendFormatDataObject extends EMFWireFormatDataObject {

    public EMFWireFormatJMSDefaultSendFormatDataObject(EMFReferenceContainer container, SCABindingDetailsPropertiesPage parentPage) {
        super(container, parentPage);
    }

    @Override
    protected WireFormatJMSDefaultType getWireFormat(String value) {
        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        SendFormatType sendFormatType = SendFormatType.get(value);
        WireFormatJMSDefaultType returnObj;
        if (wireFormat != null && wireFormat instanceof WireFormatJMSDefaultType) {
            returnObj = (WireFormatJMSDefaultType) wireFormat;
        } else {
            returnObj = TuscanyFactory.eINSTANCE.createWireFormatJMSDefaultType();
        }
        returnObj.setSendFormat(sendFormatType);
        return returnObj;
    }

    @Override
    public String getData() {
        WireFormat wireFormat = parentPage.getSelection().getWireFormat();
        if (wireFormat != null && wireFormat instanceof WireFormatJMSDefaultType) {
            WireFormatJMSDefaultType wireFormatJMSCustomType = (WireFormatJMSDefaultType) wireFormat;

            SendFormatType sendFormat = wireFormatJMSCustomType.getSendFormat();
            if (sendFormat != null) {
                return sendFormat.getName();
            }
        }
        return SendFormatType.BYTES.getName();
    }

}
