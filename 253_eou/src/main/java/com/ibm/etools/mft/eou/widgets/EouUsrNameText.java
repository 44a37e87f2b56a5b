package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.EouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text control for entering a user name.  Maximum allowed number of chars to 
 * be entered in this control depends on the Platform.
 * This is a subclass of EouTextControl initialized with the disallowed 
 * characters and does validation based on that character set.
 */
public final class EouUsrNameText extends EouTextControl implements IEouTextControl, IEouControl {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    public EouUsrNameText(Composite comp,int txtFlag,String name, EouPage eouPage) {
        super(comp,name,eouPage);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        this.setLayout(layout);
        this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        // The embedded Text is created with the caller's style flags and becomes the control that
        // getControl returns.
        setControl(new Text(this,txtFlag));	
        
        // Length limit and character rules come from resources keyed by platform, so they can
        // differ between platforms.
        String strLimit = eouPage.getResourceString(eouPage.getPlatformString() + ".EouUsrNameText.txtLimit"); //$NON-NLS-1$
        String disallowedChars    = eouPage.getResourceString( eouPage.getPlatformString() + ".EouUsrNameText.disallowedChars");  //$NON-NLS-1$
        String disallowedSoleyOfChars    = eouPage.getResourceString( eouPage.getPlatformString() + ".EouUsrNameText.disallowedSoleyOfChars");  //$NON-NLS-1$
        setDisallowedChars(disallowedChars);
        setDisallowedSoleyOfChars(disallowedSoleyOfChars);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
            ((Text)getControl()).setLayoutData(gd);
		// A numeric limit sets both the text limit and the width; a non-numeric value makes the
		// Integer constructor throw NumberFormatException.
		if(strLimit!= null && !strLimit.equals("")){ //$NON-NLS-1$
            Integer txtLimit = new Integer(strLimit);
            ((Text)getControl()).setTextLimit(txtLimit.intValue());
            // Width allows three extra mean character widths, for example a limit of 12 gives 15
            // times the mean character width.
            gd.widthHint = eouPage.getMeanCharWidth() * (txtLimit.intValue() + 3);
		}else{
		   // Without a limit the field is sized to 48 mean character widths and the text length
		   // stays unlimited.
		   gd.widthHint = eouPage.getMeanCharWidth() * 48;
		}
        ((EouPage) eouPage).addPageControl(getControlName(), this);
        
    }

}
