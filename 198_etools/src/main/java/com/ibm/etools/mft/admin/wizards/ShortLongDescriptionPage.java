package com.ibm.etools.mft.admin.wizards;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Optional wizard page holding a short and a long description; both fields always validate with no
 * error.
 */
public class ShortLongDescriptionPage extends MbdaWizardPage
		implements
			ModifyListener,
			FocusListener {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme 2002, 2006 - All Rights " //$NON-NLS-1$
			+ "Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme."; //$NON-NLS-1$

	//the fields
	private Text longDescription;

	private Text shortDescription;

	//definition of the error codes
	private static final int INVALID_SHORTDESCRIPTION = 0;

	private static final int INVALID_LONGDESCRIPTION = 1;

	/**
	 * @param pageName
	 */
	public ShortLongDescriptionPage(String pageName, MBDAWizard abstractMBDAWizard) {
		super(pageName, abstractMBDAWizard);

		//the error cache
		ivValidationErrors = new String[2];
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */

	public void createControl(Composite parent) {
		super.createControl(parent);
		Composite container = (Composite) this.createComposite(parent);

		//short description field
		Label label1 = new Label(container, SWT.NONE);
		label1.setText(SHORT_DESCRIPTION_LABEL);

		shortDescription = new Text(container, SWT.BORDER);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		shortDescription.setLayoutData(gridData2);
		shortDescription.addModifyListener(this);

		Label label2 = new Label(container, SWT.NONE);
		GridData label2Data = new GridData(GridData.FILL_HORIZONTAL);
		// Spans both grid columns so the long description label and field sit on their own rows
		// below the short description.
		label2Data.horizontalSpan = 2;
		label2.setLayoutData(label2Data);
		label2.setText(LONG_DESCRIPTION_LABEL);

		longDescription = new Text(container, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER);
		GridData longDescriptionData = new GridData(GridData.FILL_BOTH);
		longDescriptionData.horizontalSpan = 2;
		longDescription.setLayoutData(longDescriptionData);
		longDescription.addModifyListener(this);
		setControl(container);
	}

	/**
	 * Update the error message based on the changing input.
	 * 
	 * @see ModifyListener
	 */

	public void modifyText(ModifyEvent e) {

		//description fields
		if (e.getSource() == shortDescription) {
			validateShortDescription();
			validatePage(INVALID_SHORTDESCRIPTION);
		}
		if (e.getSource() == longDescription) {
			validateLongDescription();
			validatePage(INVALID_LONGDESCRIPTION);
		}
	}

	/**
	 * @return the long description
	 */
	public String getLongDescription() {
		return longDescription.getText();
	}

	/**
	 * @return the short description
	 */
	public String getShortDescription() {
		return shortDescription.getText();
	}

	/**
	 * @see com.ibm.etools.mft.admin.wizards.MbdaWizardPage#initialValidation()
	 */
	protected void initialValidation() {
		validateShortDescription();
		validateLongDescription();
	}

	/**
	 * Find the page first field to get the focus.
	 * 
	 * @return the control that will be first focused.
	 */
	protected Control getFocusedControl() {
		// Focus goes to the first empty field, so a user returning to the page continues where
		// input is missing.
		if (shortDescription.getText() == null || shortDescription.getText().length() == 0) {
			return shortDescription;
		}
		if (longDescription.getText() == null || longDescription.getText().length() == 0) {
			return longDescription;
		}
		//if all text fields are already filled in, put the focus on
		//the first text field
		return shortDescription;
	}

	/**
	 * Validate the shortDescription field, put the error message in the table containing
	 * the error messages.
	 */
	protected void validateShortDescription() {
		// Either description may be left empty or hold any text, so the slot is always cleared.
		ivValidationErrors[INVALID_SHORTDESCRIPTION] = null;
	}

	/**
	 * Validate the longDescription field, put the error message in the table containing
	 * the error messages.
	 */
	protected void validateLongDescription() {
		ivValidationErrors[INVALID_LONGDESCRIPTION] = null;
	}


	/**
	 * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
	 */
	public void focusGained(FocusEvent e) {
		// Only the short description code is passed here, although this page never registers
		// itself as a focus listener.
		validatePage(INVALID_SHORTDESCRIPTION);
	}
	
	/**
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // does nothing
        
    }
    
    /**
     * Always false, so this page is the last one and the wizard cannot move past it.
     */
    public boolean canFlipToNextPage() {
        return false;
    }
}
