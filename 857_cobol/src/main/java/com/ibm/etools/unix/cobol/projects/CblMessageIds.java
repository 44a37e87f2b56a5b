package com.ibm.etools.unix.cobol.projects;

/*******************************************************************************
 * This contains the message id strings for internationalized messages.
 *******************************************************************************/

public interface CblMessageIds
{
  /**
   * Ids are grouped by the severity digit after the prefix: 1 for information and 3 for error.
   */
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2005.  All Rights Reserved."; //$NON-NLS-1$
	
  /**
   * Message ids from Information (informational) messages.
   */
            
  public static final String I_OPERATION_CANCELLED 	  	  = "IPSP1001"; //$NON-NLS-1$

  /******************************************************************************
   * Message ids from Error (error) messages.
   ******************************************************************************/
     
  public static final String E_INTERNAL_ERROR             = "IPSP3001";  //$NON-NLS-1$
  /**
   * E_NEW_PROJECT_FAILED uses the CBLP prefix instead of IPSP, so the two prefixes must each match
   * their own message file entries.
   */
  public static final String E_CORE_EXCEPTION             = "IPSP3031";  //$NON-NLS-1$
   
  public static final String E_NEW_PROJECT_FAILED 	  	  = "CBLP3003"; //$NON-NLS-1$
}
