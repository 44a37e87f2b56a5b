package com.ibm.etools.iseries.subsystems.qsys;

/**
 * The interface for the List of error message IDs used by this plugin.
 */
public interface IQSYSSubSystemMessageIDs
{
   public static String copyright = "\u00A9 Copyright IBM Corp 2008.";
   
   public static final String MSG_SAVEFILE_LOCAL_ERROR= "EVFF1106"; //$NON-NLS-1$
   public static final String MSG_SAVEFILE_UPLOAD_ERROR= "EVFF1107"; //$NON-NLS-1$
   /**
    * Unlike the two IDs above, this one carries an RSEG prefix rather than EVFF.
    */
   public static final String MSG_SAVEFILE_DOWNLOAD_ERROR_FOLDER_NOTFOUND = "RSEG1106"; //$NON-NLS-1$

}
