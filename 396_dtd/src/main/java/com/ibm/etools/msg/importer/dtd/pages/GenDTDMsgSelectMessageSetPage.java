package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Text;

/**
 * Derived class of GenMsgBaseSelectMessageSetPage for importing dtds into an existing
 * messageset. Define the methods, that are specific to importing dtd files in the
 * messageset selection page.
 */
public class GenDTDMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage {

    public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$  

    /*
     * Constructor.
     */
    public GenDTDMsgSelectMessageSetPage(String name,
            IStructuredSelection currentSelection,
            DTDImportOptions importOptions) {
        super(name, currentSelection, importOptions);
    }

    /*
     * Shows a warning if the message set has no XML wire format or no namespace support.
     * Always returns false.
     */
    public boolean checkForWireFormat(MRMessageSetHelper msHelper, Text warningText) {
        // The three warnings are exclusive: the combined one is checked first, so a set lacking
        // both never shows only one of them.
        MSGMessageSetHelper helper = new MSGMessageSetHelper(msHelper);
        boolean hasWireFormat = false;
        // An empty XML representation list means the message set has no XML wire format.
        boolean noXmlRep = helper.getMRXMLMessageSetRep().isEmpty();
        boolean noNamespace = !helper.isNamespaceEnabled();
        if (noXmlRep && noNamespace) {
            // The warning text is only made visible here; nothing in this method hides it again
            // when the set has both an XML format and namespace support.
            warningText
                    .setVisible(true);
            warningText
                    .setText(XsdPlugin
                            .getPlugin()
                            .getString(
                                    "GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support")); //$NON-NLS-1$
        } else if (noXmlRep) {
            warningText.setVisible(true);
            warningText.setText(XsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats")); //$NON-NLS-1$
        } else if (noNamespace) {
            warningText.setVisible(true);
            warningText.setText(XsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.Namespace.Support")); //$NON-NLS-1$
        }
        // Never set to true here, so callers always get false even when no warning is shown.
        return hasWireFormat;

    }

}
// GenDTDMsgSelectMessageSetPage
