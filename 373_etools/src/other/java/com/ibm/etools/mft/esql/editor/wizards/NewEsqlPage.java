package com.ibm.etools.mft.esql.editor.wizards;

import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Wizard page for a new ESQL file; the file extension, help context and name label come from the
 * overrides below.
 */
public class NewEsqlPage 
	extends 
		MFTFileCreationWizardPage  
	implements 
		WMQIConstants
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Prefix for this page's resource keys, so the name label is read from the key
	 * "MFTFileCreationWizardPage.nameLabel".
	 */
	private static final String PROPERTY_QUALIFIER = "MFTFileCreationWizardPage.";

	public NewEsqlPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/**
	 * Validates the name as entered; the extended name computed below
	 * is not passed on.
	 */
	protected String validateName(String fileName) {
		// append the default file extension to the name
		// if file extension supported is missing
		String name = fileName;
		if (!name.endsWith(getExtension())) {
			name = name + getExtension();
		}

		return super.validateName(fileName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage#getExtension()
	 */
	protected String getExtension() {
		// Includes the leading dot, so validateName's endsWith check and concatenation need no
		// separator.
		return ".esql"; //$NON-NLS-1$
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage#getContextID()
	 */
	public String getContextID() {
		// Same help context id that NewEsqlWizard.createPageControls sets on the page container.
		return "com.ibm.etools.mft.esql.editor.NewEsqlFileWizard";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage#getNameLabel()
	 */
	protected String getNameLabel() {
		return EsqlEditorPlugin.getInstance().getString(
			PROPERTY_QUALIFIER + "nameLabel", null);
	}

}
