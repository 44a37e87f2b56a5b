/*
 * Supplies the wizard that this wizard-launching action opens; the base class takes the text,
 * tooltip, image and parent shell unchanged.
 */
package com.ibm.etools.systems.files.ui.actions;

import com.ibm.etools.systems.core.ui.actions.SystemBaseWizardAction;
import com.ibm.etools.systems.files.ui.wizards.SystemNewFileWizard;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.widgets.Shell;

public class SystemNewFileAction extends SystemBaseWizardAction {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";

	private SystemNewFileWizard newFileWizard ;

	public SystemNewFileAction(String text, String tooltip, ImageDescriptor image, Shell parent) {

		super(text, tooltip, image, parent);

	}

	protected IWizard createWizard() 
	{

		// A new wizard is built on every call and kept in the field, replacing any earlier one.
		newFileWizard = new SystemNewFileWizard();

        return newFileWizard;

	}
}
