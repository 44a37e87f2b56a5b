/*
 * Provides the wizard page where the user picks the DTD file to import. The inherited
 * language-selection page does the selection work, while this subclass limits the workspace view
 * to files with the dtd extension and exposes the chosen file.
 */
package com.ibm.etools.msg.importer.wizards.pages.dtd;

import com.ibm.etools.msg.editor.util.ResourceFilter;
import com.ibm.etools.msg.importer.wizards.MSDFromLanguageSelectionWizardPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;

public class MSDFromDTDWizardPage extends MSDFromLanguageSelectionWizardPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 

    private DTDImportOptions fDTDImportOptions = null;

    /**
     * Constructs a <code> MSDFromDTDWizardPage </code>.
     */
    public MSDFromDTDWizardPage(String pageId, IStructuredSelection selection, DTDImportOptions buffer) {

        super(pageId, selection, buffer);

        // The same options object the superclass receives is kept here as its DTD-specific type.
        fDTDImportOptions = buffer;
    }

    /**
     * Returns an list that contains the valid dtd file extensions.
     * @return List list.
     */
    protected List getFilterExtensions() {
        // A new list is built on each call, so a caller that changes it cannot alter later
        // filters.
        List list = new ArrayList();
        list.add("dtd"); //$NON-NLS-1$
        return list;
    }

    /**
     * @return the selected DTD file
     */
    public IFile getDTDFile() {
        // Delegates to the base page, so the result is whatever file is selected there at the
        // moment of the call.
        return getSelectedFile();
    }

    /**
     * Get filter selection
     */
    protected ViewerFilter getResourceFilter() {
        // A new filter is built on each call from getFilterExtensions, so changing that method's
        // list changes what the page shows.
        return new ResourceFilter(getFilterExtensions(), true, true);
    }
}
