package com.ibm.etools.msg.generator.wizards.general;

import static org.junit.Assert.*;

import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class WSDLGenWizard602Test {

    @Test
    public void bindingAndServiceNamesClashOnlyAcrossFiles() {
        // outside OSGi the plug-in has no bundle to load the banner image from
        new MSGGenWizardsPlugin() {
            public ImageDescriptor getImageDescriptor(String key) {
                return null;
            }
        };
        Display.getDefault(); // a JFace wizard takes its image registry from the current display
        WSDLGenWizard602 wizard = new WSDLGenWizard602();
        wizard.init(null, null);

        wizard.addNameToMap("OrderBinding", "SOAP/HTTP", 201);
        wizard.addNameToMap("OrderService", "SOAP/HTTP", 202);
        wizard.addNameToMap("OrderJMSService", "SOAP/JMS", 202);

        assertEquals("SOAP/HTTP", wizard.checkBindingOrServiceName("OrderBinding", "SOAP/JMS", 201));
        assertNull(wizard.checkBindingOrServiceName("OrderBinding", "SOAP/HTTP", 201));
        assertNull(wizard.checkBindingOrServiceName("OrderService", "SOAP/JMS", 201));
        assertEquals("SOAP/HTTP", wizard.checkBindingOrServiceName("OrderService", "SOAP/JMS", 202));

        wizard.removeNameFromMap("SOAP/HTTP", 202);
        assertNull(wizard.checkBindingOrServiceName("OrderService", "SOAP/JMS", 202));
        assertEquals("SOAP/JMS", wizard.checkBindingOrServiceName("OrderJMSService", "SOAP/HTTP", 202));
        assertEquals("SOAP/HTTP", wizard.checkBindingOrServiceName("OrderBinding", "SOAP/JMS", 201));
    }
}
