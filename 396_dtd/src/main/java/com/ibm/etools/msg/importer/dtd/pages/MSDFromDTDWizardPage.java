package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.importer.framework.wizards.MSDFromLanguageSourceSelectionWithMSDTextPage;
import com.ibm.etools.msg.importer.xsd.XsdPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Define the methods, that are specific to generating message definition file from dtd file.
 */
public class MSDFromDTDWizardPage extends
        MSDFromLanguageSourceSelectionWithMSDTextPage {

    public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2005 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /*
     * Constructor of the Wizard Page
     */
    public MSDFromDTDWizardPage(String name,
            IStructuredSelection currentSelection,
            DTDImportOptions importOptions) {
        super(name, currentSelection, importOptions);

    }

    /*
     * Gets the file extensions that the user can browse over in the workspace.
     */
    protected String[] getFilterExtensions() {
        // Used for the workspace browse filter; it has no leading wildcard, unlike the file dialog
        // filter.
        return new String[] { "dtd" }; //$NON-NLS-1$
    }

    /*
     * Gets the right file extensions to be used in the file dialog browse button.
     */
    protected String[] getFileDialogFileFilters() {
        // The file dialog needs a glob pattern, so the extension carries the "*." prefix here.
        return new String[] { "*.dtd" }; //$NON-NLS-1$
    }

    /**
     * gets the dtdFile that has been specified
     * 
     * @return the selected dtd file
     */
    public IFile getDTDFile() {
        // The DTD file is whatever workspace file the page has selected; it may be null if none is
        // chosen.
        return getSelectedWorkspaceFile();
    }

    /*
     * Shows a warning message if the message set has no XML wire format or no namespace support.
     * Always returns false.
     */
    public boolean checkForWireFormat(MRMessageSetHelper msHelper) {
        // The combined case is tested first so that a set lacking both gets the single joint
        // warning rather than just one of its halves.
        MSGMessageSetHelper helper = new MSGMessageSetHelper(msHelper);
        boolean hasWireFormat = false;
        boolean noXmlRep = helper.getMRXMLMessageSetRep().isEmpty();
        boolean noNamespace = !helper.isNamespaceEnabled();
        if (noXmlRep && noNamespace) {
            // Shown as a page warning, not an error, so the page can still be completed.
            setMessage(
                    XsdPlugin
                            .getPlugin()
                            .getString(
                                    "GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats.And.Namespace.Support"), //$NON-NLS-1$
                    IMessageProvider.WARNING);
        } else if (noXmlRep) {
            setMessage(XsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.XMLWire.Formats"), IMessageProvider.WARNING); //$NON-NLS-1$
        } else if (noNamespace) {
            setMessage(XsdPlugin.getPlugin().getString("GenXsdDefinition.WizardPage.Mset.HasNo.Namespace.Support"), IMessageProvider.WARNING); //$NON-NLS-1$
        }
        // Always false; a caller cannot use the result to tell whether a warning was shown.
        return hasWireFormat;

    }

    public boolean canFlipToNextPage() {
        // Next is allowed exactly when the page is complete, with no check of any further page.
        return isPageComplete();
    }

}
