/*
 * Specializes AbstractOpenWizardAction by supplying a NewMessageSetWizard through createWizard;
 * one constructor passes label text and the empty-selection flag to the superclass, the other uses
 * its no-argument constructor.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction;
import com.ibm.etools.msg.editor.wizards.NewMessageSetWizard;

import org.eclipse.jface.wizard.Wizard;

public class OpenNewMessageSetWizardAction extends AbstractOpenWizardAction {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	public OpenNewMessageSetWizardAction(String text, boolean acceptEmptySelection) {
		super(text, acceptEmptySelection);
	}

	public OpenNewMessageSetWizardAction() {
	}

	/**
	 * A new wizard object is returned on each call, so no state carries over between uses.
	 */
	protected Wizard createWizard() {
		return new NewMessageSetWizard();
	}	
}
