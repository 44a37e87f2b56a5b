/*
 * String editor for the SOAP over JMS target-service property that reacts to two other editors.
 * When the SOAP port editor reports a JMS-located port, the value becomes that port's target
 * service from SOAPJMSHelper, or the default if there is none, and the port name is recorded on
 * the node. For a non-JMS port, a value edited away from the default is reset to the default when
 * the stored port name changes. When the WSDL transport editor changes, the label's mandatory
 * marker follows whether the node's transport is JMS and this property is mandatory for SOAP over
 * JMS.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.wst.wsdl.Port;

public class TargetServicePropertyEditor extends
        GenericSOAPOverJMSStringPropertyEditor {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
     */
    public void notifyChanged(IPropertyEditor editor) {

        if (!processNotifications)
            return;

        if (editor instanceof SOAPPortPropertyEditor) {

            // The value starts as the default so that both branches fall back to it: a JMS port
            // without a target service, and a non-JMS port after a port-name change.
            String actualValue = (String) defaultValue;

            // Get the Port object from the property editor
            SOAPPortPropertyEditor soapPortPropertyEditor = (SOAPPortPropertyEditor) editor;
            if (soapPortPropertyEditor != null) {
                Port port = soapPortPropertyEditor.getPort();

                if (port != null) {

                    // If we have a SOAP over JMS Port
                    if (WSDLUtils.isPortLocationJMS(port)) {
                        //Set the default value
                        String targetService = SOAPJMSHelper.getInstance()
                                .getTargetService(port);
                        if (targetService != null)
                            actualValue = targetService;	

                        //Record the port name on the node
                        SOAPNodeUtils.updatePortName(node, port);

                        // The value is set on every JMS port notification, even when it is
                        // unchanged.
                        this.changeValueTo(actualValue);
                    }
                    // Otherwise, reset the value if the port name changed
                    else if ((currentValue != null)
                            && !(currentValue.equals(defaultValue))) {
                        // The reset happens only when the current value differs from the default
                        // and changePortName returns true for this port.
                        if (SOAPNodeUtils.changePortName(node, port))
                            this.changeValueTo(actualValue);
                    }
                }
            }
        } else if (editor instanceof WSDLTransportPropertyEditor) {
            // The field defaults to not mandatory, so a non-JMS transport clears the marker.
            boolean mandatoryField = false;

            if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(node)) {
                // The mandatory lookup uses the name of this editor's EAttribute property.
                mandatoryField = WSDLTransportUtil
                        .isPropertyMandatoryForSOAP_over_JMS(
                                node,
                                ((EAttribute) this.getProperty()).getName());
            }

            this.setLableMandatory(mandatoryField);
        }
    }
}
