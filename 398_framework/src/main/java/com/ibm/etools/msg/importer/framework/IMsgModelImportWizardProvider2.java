/*
 * Extends the import wizard provider contract with a page factory that takes a boolean flag
 * alongside the selection.
 */
package com.ibm.etools.msg.importer.framework;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;

public interface IMsgModelImportWizardProvider2 extends IMsgModelImportWizardProvider {

    IWizardPage[] getWizardPages(IStructuredSelection structuredSelection, final boolean isCD);

}
