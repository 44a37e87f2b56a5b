package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

/**
 * Helper class for maintaining and managing a set of page encodings gathered during JSP parsing.
 * <p>
 * Manages collection of web page 'contentType' attribute for single
 * JSP generation from web transaction wizard.
 *
 */
public final class NLHelper
{
	public static final String Copyright =
		"(c) Copyright Sample Software Group 2002.";

	public static Vector vContentTypes = new Vector();					// Collected contentType attributes

	public static String pageEncodingUTF8 = "UTF-8";
	public static String contentTypeStdUTF8 = "text/html; charset=UTF-8";

/**
  * Return the 'contentType' attribute value for the collected JSPs.
  * Falls back to the standard UTF-8 content type when none are set,
  * when any of them uses UTF-8, or when they differ.
 */
	public static String getContentTypeAttributeVal()
	{
		if( vContentTypes.size() == 0 )								// Any?
			return(contentTypeStdUTF8);

		if( vContentTypes.size() == 1 )							 // Only one?
			return((String)vContentTypes.elementAt (0));

		// More than one...

		String sLastContentType = (String)vContentTypes.elementAt (0);

		// Any collected type containing UTF-8 forces the standard UTF-8 content type, even when
		// the others differ.
		if( sLastContentType.indexOf(pageEncodingUTF8) != -1 )
			return(contentTypeStdUTF8);

		String sContentType;
		boolean bMultiple = true;

		for (int i = 1; i < vContentTypes.size(); i++)
		{
			// An empty first entry is replaced by the next entry, so leading blanks are skipped;
			// blank entries later on are ignored.
			if( sLastContentType.length() == 0 )						// Isn't set yet?
			{
				sLastContentType = (String)vContentTypes.elementAt (i);
				if( sLastContentType.indexOf(pageEncodingUTF8) != -1 )
					return(contentTypeStdUTF8);
			}
			else															 // Now have something...
			{
				sContentType = (String)vContentTypes.elementAt (i);

				if( sContentType.length() != 0 )					 // If isn't explicitly blank
				{
					if( sContentType.indexOf(pageEncodingUTF8) != -1 )
						return(contentTypeStdUTF8);

					// Despite its name, bMultiple stays true only while all non-blank types match;
					// one mismatch falls back to UTF-8. Example: two copies of the same non-UTF-8
					// type return that type.
					if( !sContentType.equals(sLastContentType) )
						bMultiple = false;
				}
			}
		}
		if( bMultiple == true )
			return(sLastContentType);

		return(contentTypeStdUTF8);
	}

/**
  * Return 'charset' value within current 'contentType' attribute.
  *<br> Returns an empty string when no charset is found.
 */
	public static String getCharset()
	{
		String sCharset = "";
		String contentType = getContentTypeAttributeVal();
		// The charset is taken after the last '=', so "text/html; charset=UTF-8" gives "UTF-8".
		int posContentTypeVal = contentType.lastIndexOf("=");
		if (posContentTypeVal != -1)
		{
			try
			{
				sCharset = contentType.substring(posContentTypeVal+1);
			}
			catch (Exception e) { }		// From substring - keep default
		}

		return(sCharset);
	}

/**
  * Set JSP 'contentType' value from current entry (a single JSP generated from web transaction).
 */
	public static void setContentTypeForOneJSP(String sContentType)
	{
		vContentTypes.add(sContentType);
	}
/**
  * Flush page encodings set for multiple JSPs (i.e. input,result).
 */
	public static void flushEncodings()
	{
		vContentTypes.removeAllElements();
	}
}
