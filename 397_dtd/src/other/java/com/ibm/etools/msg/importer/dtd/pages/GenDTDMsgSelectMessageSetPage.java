/*
 * A Select Message Set page for DTD import. It checks whether the chosen message set suits XML
 * import and, if not, shows a warning in the supplied text control.
 */
package com.ibm.etools.msg.importer.dtd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Text;

public class GenDTDMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructs the "Select Message Set" page.
	 * 
	 * @param pageName
	 *            Name of this wizard page.
	 * @param initialSelection
	 *            Current workbench selection when this wizard was invoked.
	 * @param dtdImportOptions
	 *            options specific to DTD-based gen msg
	 */
	public GenDTDMsgSelectMessageSetPage(String pageName, IStructuredSelection initialSelection, DTDImportOptions dtdImportOptions) {
		super(pageName, initialSelection, dtdImportOptions);
	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage#checkForWireFormat(com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper,
	 *      org.eclipse.swt.widgets.Text)
	 */
	public boolean checkForWireFormat(MRMessageSetHelper messageSetHelper, Text infoMessage) {

		// The message set lacks wire formats when it has no XML representations, and lacks
		// namespace support when namespaces are not enabled.
		MSGMessageSetHelper msgsetHelper = new MSGMessageSetHelper(messageSetHelper);
		boolean noWireFormats = (msgsetHelper.getMRXMLMessageSetRep().isEmpty());
		boolean noNamespaceSupport = !(msgsetHelper.isNamespaceEnabled());

		// Only the first matching case shows a message, so the combined case is checked first; if
		// both features are present the text control is left as it was.
		if (noWireFormats && noNamespaceSupport) {
			infoMessage.setVisible(true);
			infoMessage.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT);
		} else if (noWireFormats) {
			infoMessage.setVisible(true);
			infoMessage.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS);
		} else if (noNamespaceSupport) {
			infoMessage.setVisible(true);
			infoMessage.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT);
		}

		// Returns false in every case, including when a warning was shown.
		return false;

	}
}
