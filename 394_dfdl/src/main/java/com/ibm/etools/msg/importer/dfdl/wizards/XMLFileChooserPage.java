/*
 * A file-system import page that limits the chosen input to XML files and allows an existing
 * output file to be overwritten.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;

import org.eclipse.jface.viewers.IStructuredSelection;

public class XMLFileChooserPage extends FileSystemImporterPage {

	/**
	 * Constructor for XMLFileChooserPage
	 */
	public XMLFileChooserPage(final String pageName, IStructuredSelection selection, boolean copySOAPFile) {
		super(pageName, selection, copySOAPFile);
		// Replaces whatever title and description the superclass constructor set.
		setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_XMLtoXSD_title); 
		setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_XMLtoXSD_desc);
	}

	/**
	 * Constructor for XMLFileChooserPage
	 */
	public XMLFileChooserPage(String pageName) {
		super(pageName);
	}
	
	protected String[] getFileDialogFileFilters() {
		// Wildcard pattern for the native file dialog.
		return new String[] { "*.xml" }; //$NON-NLS-1$
	}

	protected String[] getFilterExtensions() {
		// Bare extensions, without the dot, for the page's own filtering.
		return new String[] { "xml" }; //$NON-NLS-1$
	}
	
	protected boolean supportsOverwriteFile() {
		return true;
	}

}
