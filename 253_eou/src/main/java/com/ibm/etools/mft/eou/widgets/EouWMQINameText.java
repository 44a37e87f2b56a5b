package com.ibm.etools.mft.eou.widgets;

import com.ibm.etools.mft.eou.wizards.IEouPage;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A text control for entering a WMQI name.  Maximum allowed number of chars to 
 * be entered in this control depends on the Platform.
 * This is a subclass of EouTextControl initialized with the allowed 
 * characters and does validation based on that character set.
 */
public final class EouWMQINameText extends EouTextControl implements IEouTextControl, IEouControl {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    public EouWMQINameText(Composite comp,int txtFlag,String name, IEouPage eouPage) {
        super(comp,name,eouPage);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        this.setLayout(layout);
        this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_BEGINNING));
        setControl(new Text(this,txtFlag));	
        
        String strLimit = eouPage.getResourceString(eouPage.getPlatformString() + ".EouWMQINameText.txtLimit"); //$NON-NLS-1$
        // Validation uses an allowed-character set read per platform rather than the disallowed
        // sets used for user names.
        String allowedChars = eouPage.getResourceString(eouPage.getPlatformString() + ".EouWMQINameText.allowedChars"); //$NON-NLS-1$
        setAllowedChars(allowedChars);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL|GridData.HORIZONTAL_ALIGN_BEGINNING);
        ((Text)getControl()).setLayoutData(gd);

		// An empty or missing limit leaves the text length unbounded; a non-numeric one throws
		// NumberFormatException.
		if(strLimit!= null && !strLimit.equals("")){ //$NON-NLS-1$
            Integer txtLimit = new Integer(strLimit);
            ((Text)getControl()).setTextLimit(txtLimit.intValue());
            // Width is the limit plus three mean character widths, so a limit of 20 gives 23.
            gd.widthHint = eouPage.getMeanCharWidth() * (txtLimit.intValue() + 3);
		}else{
	      gd.widthHint = eouPage.getMeanCharWidth() * 48;
		}
        eouPage.addPageControl(getControlName(), this);
        
    }
    
    /**
     * Only valid because the embedded control is always a Text created in the constructor.
     */
    public void setEchoChar(char echo){
        ((Text)getControl()).setEchoChar(echo);
    }

}
