/*
 * Specializes the file-system importer page for DTD input. The three-argument constructor gives it
 * a DTD-to-XSD title and description, and the two overrides supply the filter pattern for the file
 * dialog and the bare extension used to filter files.
 */
package com.ibm.etools.msg.importer.dfdl.wizards;

import com.ibm.etools.msg.importer.dfdl.GenMsgModelMessages;

import org.eclipse.jface.viewers.IStructuredSelection;

public class DTDFileChooserPage extends FileSystemImporterPage {

	/**
	 * Leaves the title and description unset, unlike the three-argument constructor.
	 */
	public DTDFileChooserPage(String pageName) {
		super(pageName);
	}

	public DTDFileChooserPage(String pageName,
			IStructuredSelection selection, boolean isMultiple) {
		super(pageName, selection, isMultiple);
		setTitle(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_title);
		setDescription(GenMsgModelMessages.GenMsgModel_WizardPage_DTDtoXSD_desc);
	}

	protected String[] getFileDialogFileFilters() {
		String[] filters = new String[1];
		filters[0] = "*.dtd"; //$NON-NLS-1$
		return filters;
	}

	protected String[] getFilterExtensions() {
		String[] filters = new String[1];
		filters[0] = "dtd"; //$NON-NLS-1$
		return filters;
	}

}
