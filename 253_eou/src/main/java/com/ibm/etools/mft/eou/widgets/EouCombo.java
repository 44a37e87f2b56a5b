package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 *  Widget for holding a combo control.
 * </p>
 * <p>
 *  Only a subset of the functions available on the underlying combo are available.
 * </p>
 * <p>
 *  This widget does not allow the user to disable, enable, or change the values used for validation and tracking of the parent widget/wizard.	
 * </p>
 * <p>
 * This widget contains a Combo which simplifies combos for the wizards
 * @see org.eclipse.swt.widgets.Combo
 * @see com.ibm.etools.mft.eou.widgets.EouTextControl
 */
public final class EouCombo extends EouTextControl implements IEouTextControl, IEouControl {

	/**
	 * Wraps a Combo whose text limit, disallowed characters and width come from platform-specific
	 * resource keys.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	/**
	 * <p>
	 *   Constructs a new instance of a EouCombo which is attached to component <code>parent</code> and has the style <code>style</code>.
	 * </p>
	 * 
	 * @param	parent		a non-null Composite object.
	 * @param	style		any of the SWT style constants (BORDER, PUSH, CHECK, RADIO, etc).
	 * @param   controlKey  the ID reference resource bundle key containing the messages to be displayed or written to the dialogue log.e
	 * @parem   eouPage     the page containing the input control.
	 */
	public EouCombo(Composite parent, int style, String controlKey, IEouPage eouPage) {
		// The superclass builds the control key and name before the page registration below.
		super(parent, controlKey,eouPage);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		this.setLayout(gridLayout);
		this.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
	
		this.setControl(new Combo(this, style));
		String platformString = eouPage.getPlatformString();
		// Keys are prefixed with the platform string, so each platform can set its own limits.
		String textLimitString = eouPage.getResourceString(platformString + ".EouCombo.txtLimit");
		
		String disallowedChars = eouPage.getResourceString(platformString + ".EouCombo.disallowedChars");
		// The character rules are passed straight to EouTextControl, which applies them during
		// validation.
		super.setDisallowedChars(disallowedChars);
		
		String disallowedSoleyOfChars = eouPage.getResourceString(platformString + ".EouCombo.disallowedSoleyOfChars");
		super.setDisallowedSoleyOfChars(disallowedSoleyOfChars);
		
		final GridData comboGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		((Combo) this.getControl()).setLayoutData(comboGridData);
		// A non-numeric limit string throws NumberFormatException from the Integer constructor.
		if (textLimitString != null && !textLimitString.equals("")){
			Integer textLimit = new Integer(textLimitString);
			((Combo) this.getControl()).setTextLimit(textLimit.intValue());
			// Width is the limit plus three characters; a limit of 20 gives 23 mean character
			// widths.
			comboGridData.widthHint = 3 * eouPage.getMeanCharWidth() + eouPage.getMeanCharWidth() * textLimit.intValue();
		}else{
			// With no limit configured the combo is 48 mean characters wide and accepts any
			// length.
			comboGridData.widthHint = 48 * eouPage.getMeanCharWidth();	
		}
		// Registration comes last so the page only sees a fully configured control.
		eouPage.addPageControl(this.getControlName(), this);
	}	
}
