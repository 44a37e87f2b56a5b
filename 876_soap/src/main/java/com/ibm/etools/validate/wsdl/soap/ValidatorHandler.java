/*
 * Supplies the WSDL validator extension point with a SOAPValidator configured with the SOAP
 * plugin's resource bundle.
 */
package com.ibm.etools.validate.wsdl.soap;

import java.util.ResourceBundle;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.validate.wsdl.IValidatorExtensionPlugin;
import com.ibm.etools.validate.wsdl.manager.validators.IWSDLValidator;

public class ValidatorHandler implements IValidatorExtensionPlugin {
    public ValidatorHandler() {
    }

    public IWSDLValidator getValidator() {

        // Each call builds a fresh validator, so callers never share an instance.
        IWSDLValidator handler = new SOAPValidator();
        // The cast throws ClassCastException unless the plugin instance is a UIResourcePlugin.
        ResourceBundle bundle = ((UIResourcePlugin) ValidateWSDLSOAPPlugin.getInstance())
                .getResourceBundle();
        handler.setResourceBundle(bundle);
        return handler;
    }
}
