package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 *  Widget for holding an integer text control.
 * </p>
 * <p>
 *  Only a subset of the functions available on the underlying text is available.
 * </p>
 * <p>
 *  The <code>setText</code> method cannot be used with this control.
 * </p>
 * <p>
 * This widget contains a Text used for the display of a small integer
 * 
 * @see org.eclipse.swt.widgets.Text
 */
public final class EouIntegerText extends EouTextControl implements IEouTextControl, IEouControl {

	/**
	 * Wraps a Text that accepts digits only and checks the value against an inclusive range.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The range is inclusive at both ends and is checked only in validateControl, not while
	 * typing.
	 */
	private int minValue;
	private int maxValue;
	/**
	 * Kept because the page field in EouControl is private to that class.
	 */
	private IEouPage page;
	
	/**
	 * <p>
	 *   Constructs a new instance of a EouIntegerText which is attached to component <code>parent</code> and has the style <code>style</code> and enables all objects (by default).	</p>
	 * 
	 * @param	parent		a non-null Composite object.
	 * @param	style		any of the SWT style constants (BORDER, PUSH, CHECK, RADIO, etc).
	 * @param   controlKey  the ID reference resource bundle key containing the messages to be displayed or written to the dialogue log.e
	 * @parem   eouPage     the page containing the input control.
	 * @int		minValue	minimum int value allowed
	 * @int		maxValue	maximum int value allowed
	 * @see org.eclipse.swt.widgets.Control
	 * @see org.eclipse.swt.widgets.Composite
	 * @see com.ibm.etools.mft.eou.widgets.EouControl
	 * @see com.ibm.etools.mft.eou.widgets.IEouControl
	 */
	public EouIntegerText(Composite parent, int style, String controlKey, int minValue, int maxValue, IEouPage eouPage) {
		super(parent, controlKey, eouPage);
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.page = eouPage;
		
		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		this.setLayout(gridLayout);
		this.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
		
		super.setControl(new Text(this, style));
		// The text limit is the digit count of maxValue; a maximum of 65535 allows 5 digits.
		int textLen =String.valueOf(maxValue).length();
		// Only digits are allowed, so negative values cannot be typed even if minValue is
		// negative.
		super.setAllowedChars("0123456789");
		
		final GridData textGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		((Text) this.getControl()).setLayoutData(textGridData);
		((Text) this.getControl()).setTextLimit(textLen);
		// One extra character of width is left beyond the digit limit; 5 digits give 6 widths.
		textGridData.widthHint = page.getMeanCharWidth() * (textLen +1);
		
		((Text) this.getControl()).addVerifyListener(new NumericalVerifyListener());
		// Registration comes last so the page only sees a fully configured control.
		eouPage.addPageControl(this.getControlName(), this);
	}

	/**
	 * <p>
	 *  Validates the control associated with the specified <code>controlKey</code>
	 * </p>
	 * <p>
	 *  Returns an integervalue of 0 if the control is valid 
	 * </p>
	 * @return 0 if the control is valid, 1 if the value is outside the allowed range
	 * @see com.ibm.etools.mft.eou.widgets.IEouControl;
	 * @see com.ibm.etools.mft.eou.widgets.EouTextControl;
	 */
	public int validateControl() {
		super.checkWidget();
		// A disabled field is always valid, so its content never blocks the page.
		if(!this.getControl().isEnabled()){ /* if not enabled */
			return 0;
		}
		// An empty field throws NumberFormatException here, because no empty-string check comes
		// before the parse.
		int value = Integer.valueOf(((Text) this.getControl()).getText()).intValue();
		if(value < this.minValue || value > maxValue){
				// The range error uses the key with an ".errormsg2" suffix, separate from the base
				// text error.
				this.setErrorMsg(page.getResourceString(this.getControlKey() + ".errormsg2"));
				return 1;
		}
		// A value in range still goes through the character checks in EouTextControl.
		return super.validateControl();
	}
}
