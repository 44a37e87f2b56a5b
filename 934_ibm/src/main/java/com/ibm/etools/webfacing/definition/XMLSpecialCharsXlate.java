package com.ibm.etools.webfacing.definition;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.webfacing.WFTrace;

public class XMLSpecialCharsXlate 
{
	
public final static  String COPYRIGHT = 
        "\u00A9 Copyright IBM Corp. 2001, 2008.  All Rights Reserved."; 

/**
 * Replaces each single character tag with referenceTag. The search resumes past the inserted text,
 * so an ampersand inside "&amp;" is never replaced again.
 */
private static String replace(String orig,String tag,String referenceTag)
{
int index = 0;

	for(;;)
    {
	   index = orig.indexOf(tag,index);

	   if (index == -1)
		  break;

	   StringBuffer buff = new StringBuffer(orig);

	   // Replaces exactly one character, so tag is expected to be one character long; a longer tag
	   // would leave its remaining characters in place.
	   buff = buff.replace(index,index+1,referenceTag);

	   orig = buff.toString();

	   index += referenceTag.length();
    }
	
  return orig;
}

/**
 * A null input gives the literal text "null", not a null reference. Ampersand must be escaped
 * first, otherwise the ampersands of the later entities would be escaped again, for example "<"
 * would become "&amp;lt;".
 */
public static String replaceSpecialChars(String orig)
{
  if (orig == null)
	  return "null";
	
  if (orig.indexOf("&") >= 0)
	  orig = replace(orig, "&", "&amp;");
	  
  if (orig.indexOf("'") >= 0)
	  orig = replace(orig, "'", "&apos;");

  if (orig.indexOf("\"") >= 0)
	  orig = replace(orig, "\"", "&quot;");

  if (orig.indexOf("<") >= 0)
	  orig = replace(orig, "<", "&lt;");
	  
  if (orig.indexOf(">") >= 0)
	  orig = replace(orig, ">", "&gt;"); 

  return orig;  
}

/**
 * "ascii" means visual equivalent
 * "iseries" means ibmi equivalent as expected to be used in runtime
 */
public static String getByteEquivalent(AS400 sys, String code)
	{
		// First convert to bytes to get the length
		byte[] ascii_array=code.getBytes();
		//create the AS400Text object with the current SBCS ccsid of the installation (e.g. 37, 500 etc)
		AS400Text t = new AS400Text(ascii_array.length, sys.getCcsid(), sys);
		//convert the unicode string to EBCDIC using the AS400Text object (which by default is EBCDIC)
		byte[] ebcdic_array=t.toBytes(code);
		//create another AS400Text object with CCSID 37
		t=new AS400Text(ascii_array.length,37,sys);
		//read the EBCDIC bytes back as CCSID 37
		String tmp=(String)t.toObject(ebcdic_array);
		return tmp;
	}

	/**
	 * Only names holding $, @, #, backslash or underscore are remapped; those characters can sit
	 * at different code points in other EBCDIC CCSIDs, so any other name is returned unchanged.
	 */
	public static String getVisualEquivalent(AS400 sys, String code)
	{
		String tmp=code;
		
		if (code.indexOf("$")>=0 || code.indexOf("@")>=0 || 
		    code.indexOf("#")>=0 || code.indexOf("\\")>=0 ||
		    code.indexOf("_")>=0)
		{
			// First convert to bytes to get the length
			byte[] ascii_array=code.getBytes();
			//create the AS400Text object with EBCDIC CCSID 37
			AS400Text t = new AS400Text(ascii_array.length, 37, sys);
			//convert the unicode string (which is expected to be in EBCDIC but is really ASCII), to EBCDIC
			byte[] ebcdic_array=t.toBytes(code);
			//create another AS400Text object with CCSID as in the current installation (e.g. 37,500,1252 etc)
			t=new AS400Text(ascii_array.length,sys.getCcsid(),sys);
			//convert from the earlier EBCDIC ccsid to the current ccsid
			tmp=(String)t.toObject(ebcdic_array);
		}
		return tmp;
	}
	
	/**
	 * Returns visualName unchanged when the connection is unknown or no AS400 object can be
	 * obtained, so a caller cannot tell a failed lookup from a name that needed no change.
	 */
	public static String getByteEquivalent(String connectionName, String visualName)
	{
		String byteName = visualName;

		IBMiConnection connection = 
			IBMiConnection.getConnection(connectionName);
		if (connection == null)
			return visualName;

		AS400 sys = null;
		try  {
			// The false argument is passed through to getAS400ToolboxObject as is; any exception
			// is logged and treated like a null system.
			sys = connection.getAS400ToolboxObject(false);
		}
		catch (java.lang.Exception e)
		{
			WFTrace.logError(
					"XMLSpecialCharsXlate.getByteEquivalent(String,String)",e);
		}
		if (sys == null)
			return visualName;


		byteName = getByteEquivalent( sys, visualName);
		return byteName;
	}

}
