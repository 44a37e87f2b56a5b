/*
 * Rejects host name input in an SWT text field unless every inserted character is a letter, digit,
 * hyphen, dot or underscore; a deletion inserts no text and so is always allowed.
 */
package com.ibm.etools.sfm.common;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Text;

public class HostNameVerifier implements VerifyListener
{
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void verifyText(VerifyEvent e)
   {
	   int start = e.start;
	   int end = e.end;
	   String text = e.text;
	   String oldText = ((Text)e.getSource()).getText();
	   
	   String newText = (start > 0 ? oldText.substring(0, start) : "") + 
	   text + ((end > 0 && end < oldText.length()) ? oldText.substring((end-1), oldText.length()) : "");

	   for (int i = 0; i < text.length(); ++i)
	   {
		   char c = Character.toUpperCase (text.charAt(i));
		   // Only the inserted text is checked: pasting my-host.1 passes, while host:80 is refused
		   // at the colon.
		   if (!(Character.isLetterOrDigit(c) || c == '-' || c==  '.' || c=='_'))
		   {
			   e.doit = false;
			   return;
		   }
	   }
	   e.doit = true;
   }

}
