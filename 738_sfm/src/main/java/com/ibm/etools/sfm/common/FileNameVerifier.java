package com.ibm.etools.sfm.common;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Rejects edits that insert characters not allowed in file names, including '&' and '#'.
 */
public class FileNameVerifier implements VerifyListener
{
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void verifyText(VerifyEvent e)
   {
      String text = e.text;

      // Check each character in text
      // and make sure it's okay
		boolean doit = true;
      for (int range = 0; range < text.length(); ++range)
      {
	 		char c = Character.toUpperCase(text.charAt(range));

			if (c == '/' || c == '\\' || c == ':' || c == '*' || c == '&' ||
					c == '#' || c == '?' || c == '"' || c == '<' || c == '>' || c == '|')
			{
				doit = false;
			}
      }
		e.doit = doit;
   }

	/**
	 * Whether the file location ends with the given extension; a leading dot is added to the extension if missing.
	 */
	public static boolean hasFileExtension(String fileLocation, String fileExtension)
	{
		String fileExt = fileExtension;
		// Throws on an empty extension. Both "xml" and ".xml" test for ".xml", and the match is
		// case-sensitive.
		if (fileExtension.charAt(0) != '.')
		{
			fileExt = "." + fileExt;
		}
		return fileLocation.endsWith(fileExt);
	}
   
}
