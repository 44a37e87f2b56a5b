/*
 * Validates a message set's top-level model and reports the symbol it publishes, with both methods
 * working through the helper passed to the constructor. getPublicSymbols returns a one-element set
 * holding the message set file's URI and can register that URI as a public symbol. validateModel
 * checks that the containing folder is named after the message set, then gathers diagnostics from
 * every physical validator extension.
 */
package com.ibm.etools.msg.validation.logical.mset;

import com.ibm.etools.msg.builder.BuilderExtensionHelper;
import com.ibm.etools.msg.builder.MSetResourceBuilder;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.validation.IMSetPhysicalModelValidator;
import com.ibm.etools.msg.validation.MSGModelPhysicalValidationExtensions;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFolder;

/**
 * This class contains methods that are used to validate the logical model of a message set.
 * 
 * 
 * 
 */
public class MSetLogicalModelValidator {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    private MSGMessageSetHelper fMessageSetHelper;

    /**
     * Physical validators are read from the extension singleton when each instance is built;
     * validateModel runs them in list order.
     */
    private List fMSetPhysicalModelValidators = MSGModelPhysicalValidationExtensions.getInstance().getMSetPhysicalValidationExtensions();

    /**
     * The MSetLogicalModelValidator constructor.
     * 
     */
    public MSetLogicalModelValidator(MSGMessageSetHelper aMessageSetHelper) {
        super();
        fMessageSetHelper = aMessageSetHelper;
    }

    public Set getPublicSymbols(boolean addPublicSymbols, MSetResourceBuilder builder) {

        Set root = new HashSet();
        String rootString = MSGResourceHelper.getURIForResource(fMessageSetHelper.getMessageSetFile());
        root.add(rootString);

        if (addPublicSymbols) {
            // The loop runs exactly once, since the set holds only the root URI, which is
            // registered as both symbol name and value.
            for (Iterator names = root.iterator(); names.hasNext();) {
                String symbol = (String) names.next();
                BuilderExtensionHelper.eInstance.addPublicSymbol(fMessageSetHelper.getMessageSetFile(), symbol, symbol);
            }
        }

        return root;
    }

    public List validateModel() {
        List modelDiagnostics = new ArrayList();

        // Compare message set container folder to message set name
        IFolder container = fMessageSetHelper.getMessageSetFolder();
        String pluginID = fMessageSetHelper.getMessageSetName();

        // A null folder skips the check; e.g. folder "orders" with set name "Orders" gives
        // TASK110, because equals is case-sensitive, with inserts set name then folder name.
        if (container != null && !container.getName().equals(pluginID)) {
            Object[] inserts = new Object[] { pluginID, container.getName() };
            modelDiagnostics.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(fMessageSetHelper.getMessageSet(), "TASK110", inserts));
        }

        for (Iterator i = fMSetPhysicalModelValidators.iterator(); i.hasNext();) {
            IMSetPhysicalModelValidator validator = (IMSetPhysicalModelValidator) i.next();
            // Extension diagnostics are appended after any folder-name error, so that error always
            // comes first.
            modelDiagnostics.addAll(validator.validateMessageSet(fMessageSetHelper));

        }
        return modelDiagnostics;
    }
}
