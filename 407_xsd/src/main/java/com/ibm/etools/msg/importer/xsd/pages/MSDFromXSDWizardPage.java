package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.wizards.FileSystemImporterPage;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * A page that can be used in a wizard for creating an .mxsd from a .xsd
 */
public class MSDFromXSDWizardPage extends FileSystemImporterPage {

	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * @param name
	 * @param structuredSelection
	 * @param options
	 */
	public MSDFromXSDWizardPage(String name, final IStructuredSelection structuredSelection, final XSDImportOptions options) {
		super(name, structuredSelection, options, true, true);
	}

	@Override
	protected String[] getFilterExtensions() {
		return new String[] {
			"xsd" //$NON-NLS-1$
		};
	}

	/**
	 * Based on the args for getFilterExtensions() that specifies allowable extensions, this wild card pattern is used in wizard file
	 * browsers.
	 *
	 * @return an array that is used to set filter extensions for SWT File dialog filters
	 */
	@Override
	protected String[] getFileDialogFileFilters() {
		return new String[] {
			"*.xsd" //$NON-NLS-1$
		};
	}

	/**
	 * @return IFile
	 */
	public IFile getXSDFile() {
		return getSelectedWorkspaceFile();
	}

	/**
	 * If the inherited check fails, accepts the message set only when it has XML wire formats and namespace support.
	 */
	@Override
	public boolean validateWireFormat(final MRMessageSetHelper messageSetHelper) {
		// The XML wire format and namespace checks run only when the inherited check fails. Any
		// one of them that is missing blocks the page with a warning.
		boolean didValidate = super.validateWireFormat(messageSetHelper);
		if(!didValidate) {
			MSGMessageSetHelper mhelp = new MSGMessageSetHelper(messageSetHelper);
			boolean emptyWireFormat = mhelp.getMRXMLMessageSetRep().isEmpty();
			boolean namespaceNotEnabled = !mhelp.isNamespaceEnabled();

			// The combined case is tested first so that both problems are reported in a single
			// message.
			if(emptyWireFormat && namespaceNotEnabled) {
				String message = XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT;
				setMessage(message, IMessageProvider.WARNING);
				return false;
			} else if(emptyWireFormat) {
				String message = XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS;
				setMessage(message, IMessageProvider.WARNING);
				return false;
			} else if(namespaceNotEnabled) {
				String message = XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT;
				setMessage(message, IMessageProvider.WARNING);
				return false;
			} else {
				return true;
			}

		} else {
			return true;
		}
	}

	/**
	 * @param xsdFile
	 */
	public String getTargetNameSpaceURI(IFile xsdFile) {
		return XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(xsdFile);
	}
	
	public String getTargetNameSpaceURI(IPath path) {
		return XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(path);
	}
}
