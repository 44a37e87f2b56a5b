package com.ibm.etools.mft.csm;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.TWProcess;
import com.ibm.etools.mft.bpm.utils.TWXUtils;

import java.util.List;

public class TWXToXSDConverter {

    /**
     * The operation name is turned into an NCName first, so spaces are removed and invalid
     * characters become '_'.
     */
    public static List<XSDSchema> convertTWXToXSD(TWProcess p, String nameIn) {

        // Make the name as a valid WSDL Name
        String nameWsdlValid = TWXUtils.getValidWSDLOperationName(nameIn);

        // Create the objects that stores the XSD representation of the WSDL
        // exchange elements.
        TWXImporter imp = new TWXImporter(p, nameWsdlValid);
        XSDOperation OperationRoot = new XSDOperation();

        // Add the namespace
        try {
            // If the namespace lookup fails, the stack trace is printed and conversion goes on
            // with no namespace set.
            OperationRoot.setNameSpace(TWXUtils.getNamespaceFor(p));
        } catch (TWXException twxEx) {
            twxEx.printStackTrace();
        }

        // Connect our new Operation with the In and Out messages
        OperationRoot.setInputMessage(imp.getMessageIn());
        OperationRoot.setOutputMessage(imp.getMessageOut());

        // Convert our Operation to the XSDSchema list
        XSDExporter exp = new XSDExporter(OperationRoot);
        return exp.getSchemas();

    }

}
