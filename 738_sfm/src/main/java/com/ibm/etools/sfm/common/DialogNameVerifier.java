package com.ibm.etools.sfm.common;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Class to only allow valid dialog names as user input.
 */
public class DialogNameVerifier implements VerifyListener
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Only allow valid dialog name characters in the field.
	 * @see org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events.VerifyEvent)
	 */
	public void verifyText(VerifyEvent e)
   {
      String text = e.text;
      boolean doit = true;
      // One forbidden character anywhere in the inserted text rejects the whole edit, so a pasted
      // string is never accepted in part.
      for (int range = 0; range < text.length(); ++range)
      {
			char c = Character.toUpperCase(text.charAt(range));
			// Besides the usual path characters, '$' is also rejected here.
			if (c == '/' || c == '\\' || c == ':' || c == '*' || c == '?'||
					c == '"' || c == '$' || c == '<' || c == '>' || c == '|')
			{
				doit = false;
			}
      }
		e.doit = doit;
   }
   
}
