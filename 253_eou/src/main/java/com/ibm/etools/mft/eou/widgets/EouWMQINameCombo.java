package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo control for entering a WMQI name.  Maximum allowed number of chars to 
 * be entered in this control depends on the Platform.
 * This is a subclass of EouTextControl initialized with the allowed 
 * characters and does validation based on that character set.
 */
public final class EouWMQINameCombo extends EouTextControl implements IEouTextControl, IEouControl {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    public EouWMQINameCombo(Composite comp,int txtFlag,String name, IEouPage eouPage) {
        super(comp,name,eouPage);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        this.setLayout(layout);
        this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));
        // Unlike the text variants, the embedded control is a Combo built with the caller's style
        // flags.
        setControl(new Combo(this,txtFlag));	
        
        // The limit and allowed characters are read from resources keyed by platform; here an
        // allowed set is used, not a disallowed one.
        String strLimit = eouPage.getResourceString(eouPage.getPlatformString() + ".EouWMQINameCombo.txtLimit"); //$NON-NLS-1$
        String allowedChars = eouPage.getResourceString(eouPage.getPlatformString() + ".EouWMQINameCombo.allowedChars"); //$NON-NLS-1$
        setAllowedChars(allowedChars);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
            ((Combo)getControl()).setLayoutData(gd);

		// A non-empty limit must parse as an integer, otherwise the Integer constructor throws
		// NumberFormatException.
		if(strLimit!= null && !strLimit.equals("")){ //$NON-NLS-1$
            Integer txtLimit = new Integer(strLimit);
            ((Combo)getControl()).setTextLimit(txtLimit.intValue());
			// A limit of 8 gives a width hint of 11 mean character widths, three more than the
			// limit.
			gd.widthHint = eouPage.getMeanCharWidth() * (txtLimit.intValue() + 3);
		}else{
		  // When no limit is configured the combo gets 48 mean character widths and no text limit.
		  gd.widthHint = eouPage.getMeanCharWidth() * 48;
		}

		eouPage.addPageControl(getControlName(), this);
        
    }
}
