package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 *  Widget for holding a file text control.
 * </p>
 * <p>
 *  Only a subset of the functions available on the underlying text is available.
 * </p>
 * <p>
 *  The <code>setText</code> method cannot be used with this control.
 * </p>
 * <p>
 * This widget contains a Text used for the display of a file name or file path.
 * 
 * @see org.eclipse.swt.widgets.Text
 */
public final class EouFileNameText extends EouTextControl implements IEouTextControl, IEouControl {
	
	/**
	 * Wraps a Text for a file name or path, with disallowed characters taken from
	 * platform-specific resources.
	 */
	public static final String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights " +
		"- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * <p>
	 *   Constructs a new instance of a EouFileNameText which is attached to component <code>parent</code> and has the style <code>style</code> and enables all objects (by default).	</p>
	 * 
	 * @param	parent		a non-null Composite object.
	 * @param	style		any of the SWT style constants (BORDER, PUSH, CHECK, RADIO, etc).
	 * @param   controlKey  the ID reference resource bundle key containing the messages to be displayed or written to the dialogue log.e
	 * @parem   eouPage     the page containing the input control.
	 * @see org.eclipse.swt.widgets.Control
	 * @see org.eclipse.swt.widgets.Composite
	 * @see com.ibm.etools.mft.eou.widgets.EouControl
	 * @see com.ibm.etools.mft.eou.widgets.IEouControl
	 */	
	public EouFileNameText(Composite parent, int style, String controlKey, IEouPage eouPage) {
		// The superclass builds the control key and name before the page registration below.
		super(parent, controlKey, eouPage);

		final GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		this.setLayout(gridLayout);
		this.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
	
		this.setControl(new Text(this, style));
		String platformString = eouPage.getPlatformString();
		// Keys are prefixed with the platform string, so each platform can forbid its own path
		// characters.
		String disallowedChars = eouPage.getResourceString(platformString + ".EouFileNameText.disallowedChars");
		super.setDisallowedChars(disallowedChars);
		
		final GridData textGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		((Text) this.getControl()).setLayoutData(textGridData);
		// Always 48 mean characters wide, and no text limit is set, so long paths are still
		// accepted.
		textGridData.widthHint = 48 * eouPage.getMeanCharWidth();
		// Registration comes last so the page only sees a fully configured control.
		eouPage.addPageControl(this.getControlName(), this);
	}
}
