/*
 * Wraps one SWT button in a single-column, zero-margin composite so it can sit among the
 * validating controls of a page. Its validation hooks always pass: validateControl returns 0 and
 * both messages are null, so a page validation pass never stops on it.
 */
package com.ibm.etools.mft.admin.wizards.local.validating;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ValidatingButton
	extends Composite
	implements IValidatingControl {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26" + " (c)Copyright Example Corp. 2002, 2003" + " - All Rights Reserved. US Government Users Restricted" +  " Rights - Use,duplication or disclosure restricted by" + " GSA ADP Schedule Contract with Example Corp.";
	public Button button;
	private String myName;

	public ValidatingButton(
		Composite parent,
		int style,
		String name,
		ValidatingPage pi_wizPage) {
		// The style argument goes to the inner button, not to this wrapping composite.
		super(parent, SWT.NULL);
		com.ibm.etools.mft.admin.wizards.local.IEouWizard wizard =
			(com.ibm.etools.mft.admin.wizards.local.IEouWizard) ((WizardPage) pi_wizPage).getWizard();
			
		myName = name;
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		gLayout.marginWidth = 0;
		setLayout(gLayout);

		GridData gData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		setLayoutData(gData);

		// Public so callers set the label and add selection listeners on the button itself; this
		// wrapper forwards none of those calls.
		button = new Button(this, style);
		button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

	}
	/**
	 * @see IValidatingControl#getPromptMsg()
	 */
	public String getPromptMsg() {
		return null;
	}

	/**
	 * @see IValidatingControl#getErrorMsg()
	 */
	public String getErrorMsg() {

		return null;
	}

	/**
	 * @see IValidatingControl#getControlName()
	 */
	public String getControlName() {

		return myName;
	}

	/**
	 * @see IValidatingControl#validateControl()
	 */
	public int validateControl() {

		// Zero means passed, so this control never blocks page completion.
		return 0;
	}

}
