package com.ibm.etools.mft.eou.widgets;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * A Verifylistener that a control uses to check input.
 * This is a numerical Verifylistener.
 * There should be a single instance of each type 
 * of listener type as this class is stateless.
 */

public class NumericalVerifyListener implements VerifyListener {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Accepts only these ten digit characters.
	 */
	private static final String numerics="0123456789"; //$NON-NLS-1$

	/*
	 * listen for valid character keystrokes - those which are numerical
	 */
	public void verifyText(VerifyEvent event){
		// Backspace and delete always pass so digits can still be removed.
		if(event.character == '\b'|| event.character == '\u007F')return;
                 /* backspace & delete*/

		if(numerics.indexOf(event.character)==-1)
				event.doit = false; //restrict some characters
		else if(numerics.indexOf(event.character)==0)  {
				// A 0 is rejected while the text holds exactly one character
				if(event.widget instanceof Text)
					event.doit = ((Text)event.widget).getText().length()!=1;
				else 				
					event.doit = ((Combo)event.widget).getText().length()!=1;
		}

	}

  }
