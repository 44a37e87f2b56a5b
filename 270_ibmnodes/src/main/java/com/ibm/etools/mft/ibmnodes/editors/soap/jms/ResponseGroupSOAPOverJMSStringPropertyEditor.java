/*
 * String property editor for SOAP over JMS that puts itself in the SOAP response inner group. It
 * uses the response header constant as both the header and the group id, and its description is
 * null.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.widgets.Composite;

public class ResponseGroupSOAPOverJMSStringPropertyEditor extends
        GenericSOAPOverJMSStringPropertyEditor implements GroupedProperties {

    public void createControls(Composite parent) {

        super.createControls(parent);
        // The label is recoloured only when the superclass created one, so that it takes the
        // background of the group composite it sits in.
        if (label != null)
            label.setBackground(parent.getBackground());
    }

    public String getInnerGroupDescription() {
        return null;
    }

    public String getInnerGroupHeader() {
        return IBMNodesResources.SOAP_RESPONSE_GROUP_HEADER;
    }

    public String getInnerGroupId() {
        return IBMNodesResources.SOAP_RESPONSE_GROUP_HEADER;
    }
}
