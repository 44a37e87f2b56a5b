/*
 * A file-selection wizard page for DTD import. It limits browsing to .dtd files, returns the
 * chosen workspace file as the DTD, and adds DTD-specific checks on the target message set.
 */
package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class MSDFromDTDWizardPage extends FileSystemImporterPage {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public MSDFromDTDWizardPage(String pageName, IStructuredSelection selection, DTDImportOptions options) {
		super(pageName, selection, options, true, true);
	}

	/**
	 * Extensions for filtering files are given without a dot, while the file dialog filters use
	 * glob patterns.
	 */
	protected String[] getFilterExtensions() {
		return new String[] { "dtd" }; //$NON-NLS-1$
	}

	protected String[] getFileDialogFileFilters() {
		return new String[] { "*.dtd" }; //$NON-NLS-1$
	}

	public IFile getDTDFile() {
		return getSelectedWorkspaceFile();
	}

	@Override
	public boolean validateWireFormat(MRMessageSetHelper messageSetHelper) {
		// A message set that the base check accepts passes at once; otherwise it passes only if it
		// has XML wire formats and namespaces enabled.
		if (super.validateWireFormat(messageSetHelper)) {
			return true;
		} else {
			MSGMessageSetHelper msgsetHelper = new MSGMessageSetHelper(messageSetHelper);
			boolean noWireFormats = (msgsetHelper.getMRXMLMessageSetRep().isEmpty());
			boolean noNamespaceSupport = !(msgsetHelper.isNamespaceEnabled());

			// Each failing case sets a warning naming the missing features, with the combined case
			// checked first, and returns false.
			if (noWireFormats && noNamespaceSupport) {
				setMessage(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT, IMessageProvider.WARNING);
				return false;
			} else if (noWireFormats) {
				setMessage(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS, IMessageProvider.WARNING);
				return false;
			} else if (noNamespaceSupport) {
				setMessage(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT, IMessageProvider.WARNING);
				return false;
			}
			return true;
		}
	}

	/**
	 * Next is allowed exactly when the page is complete.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}
}
