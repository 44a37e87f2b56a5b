package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * This class is a combo based control that extends <code>EouTextControl</code>
 * for entering a user name.
 * <p>
 * The disallowed characters and the text limit are read from the
 * platform specific resources of the page.
 */
public final class EouUsrNameCombo extends EouTextControl implements IEouTextControl, IEouControl
{
  
	public final static String copyright="Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$
	
	
	/**
	 * Creates a <code>EouUsrNameCombo</code> control and adds it to the parent. 
	 * 
	 * @param parent
	 * @param style
	 * @param controlName
	 * @param page
	 */
	public EouUsrNameCombo( Composite parent , int style, String controlName,
			IEouPage page) 
	{
		super( parent , controlName, page);
		
		GridLayout gl_spcComposite = new GridLayout();
		gl_spcComposite.numColumns = 1;
		setLayout(gl_spcComposite);
		
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		this.setLayoutData(gd);

		//------------------------------------------
		// Syntax Checks
		//------------------------------------------
		
		// Create the text box
		Combo txt = new Combo(this, style );
		// Must precede the setters below, which call checkWidget and work on the contained
		// control.
		setControl(txt);
		
		String platformName = page.getPlatformString();
		String textLimit = page.getResourceString( platformName+".EouUsrNameText.txtLimit" );
		
		this.setDisallowedChars( page.getResourceString(platformName+".EouUsrNameText.disallowedChars") );
		this.setDisallowedSoleyOfChars( page.getResourceString(platformName+".EouUsrNameText.disallowedSoleyOfChars") );
		
		GridData gd_text = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		txt.setLayoutData(gd_text);

		// Without a limit the combo gets a fixed width of 48 mean characters and no text limit.
		if( textLimit == null || textLimit.equals("") )
		{
			// Then nominate a default width, this is the text size
			gd_text.widthHint = page.getMeanCharWidth()*48;  
		}
		else 
		{
			// A non-numeric limit resource throws NumberFormatException. The width leaves room for
			// 3 extra characters, so a limit of 12 gives 15 mean character widths.
			Integer n = new Integer( textLimit );
			txt.setTextLimit( n.intValue() );
			gd_text.widthHint = page.getMeanCharWidth()*( n.intValue() + 3  );  
		}
		
		// Add this control to the page
		page.addPageControl( getControlName() , this );	
	}
	
}
