/*
 * Supplies English message text as a ListResourceBundle for validation errors, message details,
 * copying, the messages bean and the job log. getContents exposes the static key/value table, and
 * lookups by key return the text. The texts are written as MessageFormat patterns: {0} marks the
 * first argument and two single quotes print one quote.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import java.util.ListResourceBundle;

/**
 * File containing defaults and strings.
 */
public class UTMRI extends ListResourceBundle
{
    
    public static final String Copyright = 
	  	"(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	
    /**
     * The key to use for resource bundle Resource Key not found.
     */
    public static final String RESOURCE_KEY_NOT_FOUND = "resourceKeyNotFound";
    
	/**
	 * Returns the shared static array itself rather than a copy. ListResourceBundle builds its
	 * lookup from it, so each row is a {String key, value} pair.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * To add a message, add a row here with a new key; the caller fills any {0} placeholder with
	 * format arguments. For example, badMaxLength formatted with 10 gives "Must be 10 characters
	 * or less.", and badAS400Sname with ABC gives "'ABC' is not a valid short name (SNAME)."
	 */
	static final Object[][] contents =
	{
	    /***
	     * Validation messages.
	     */
	 	{"badAS400Sname"                        ,"''{0}'' is not a valid short name (SNAME)."}
 		,{"badAS400SnameIBM"                    ,"''{0}'' is not a valid short name (SNAME) for IBM commands (> 10 characters)."}
 	 	,{"badAS400Name"                        ,"''{0}'' is not a valid name.  The first character must be a letter (A - Z), $, #, or @.  Other characters must be a letter (A - Z), a number (0 - 9), $, #, @, a period (.), or underscore (_)"}
 		,{"badAS400NameIBM"                     ,"''{0}'' is not a valid name (NAME) for IBM commands (> 10 characters)."}
 	 	,{"badAS400Cname"                       ,"''{0}'' is not a valid short name (CNAME)."}
 		,{"badAS400CnameIBM"                    ,"''{0}'' is not a valid short name (CNAME) for IBM commands (> 10 characters)."}
 	 	,{"badAS400SQLName"                     ,"''{0}'' is not a valid name for SQL."}
 		,{"badAS400SQLNameColumn"               ,"''{0}'' is not a valid name for SQL Columns."}
 		,{"badAS400Char"                           ,"''{0}'' is not a valid Char."}
      ,{"badAS400MessageId","''{0}'' is not valid.  " +
 			"The message identifier must be 7 characters long. " +
 			"The first 3 characters must consist of an alphabetic character " +
 			"followed by two alphanumeric (alphabetic or numeric) characters.  " +
 			"The last 4 characters can be any combination of numbers " +
 			" (0 - 9) or characters (A - F)."}
 		,{"badMaxLength"                        ,"Must be {0} characters or less."}
 		,{"badMinLength"                        ,"Must be at least 1 character."}
		,{"illegalWildCardMode"                 ,"Not a valid Wild Card mode."}
 		,{"illegalMaxLength"                    ,"Length must be at least 1 and no more than 256."}
 	 	
 	 	/**
 	 	 * Message details button messages.
 	 	 */
 		,{"detailButtonError_Title"             ,"Error"}
 	 	,{"detailButtonError_SelectMessageFirst","Select a message, first."} 
 	 	,{"detailButtonError_DataBeanNotAvailable","No data bean available for messages and message details."}
 		
 	 	/**
 	 	 * Message copy messages.
 	 	 */
 		,{"copyButtonError_Memory"              ,"Copy limits exceeded. Select fewer messages and try again."}
 	 	,{"copyButtonError_Success"             ,"Copy successful."} 
	 	,{"copyButtonError_NumberCopied"        ,"{0} message(s) copied to clipboard."} 
 	 	,{"copyButtonError_Failure"             ,"Copy failed."} 
 	 	
 		/**
 		 * Messages bean messages.
 		 */
 		,{"messagesBeanError_NotAvailable"      ,"Not available."} 
 		,{"messagesBeanError_messageFileSetFormatFailed"      ,"Message file format could not be set."} 
 		,{"messagesBeanError_messageNotFound"   ,"Additional help could not be found for ID ''{0}''."}
 		
 		/**
 		 * Job log items.
 		 */
 		,{"MessageViewer_JobLogButton"			,"Job Log"}
 		,{"MessageViewer_JobLogFlyover"			,"Displays the job log for this job."}
	};

}
