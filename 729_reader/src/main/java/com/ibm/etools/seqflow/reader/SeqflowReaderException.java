package com.ibm.etools.seqflow.reader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Exception raised while reading a sequence flow.
 */
public class SeqflowReaderException extends CoreException {
	
	public final static String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	
	/**
	 * The status holds severity, plugin id and message; the codes below are not tied to it here.
	 */
	public SeqflowReaderException (IStatus status) {
		super(status);
	}

	public static final int SRE_ERROR_NO_RECEIVE_INTERFACE = 1;	// Did not have a receive inbound interface
  public static final int SRE_ERROR_NO_REPLY_INTERFACE = 2;		// Did not have a reply inbound interface
  public static final int SRE_ERROR_NO_NODE_ID = 3;						// Node did not have a xmi:id
  public static final int SRE_ERROR_NO_NODE = 4;							// null node passed in
  public static final int SRE_ERROR_NO_RECEIVE_MSG = 5;      // Did not get a receive Message

  /**
   * This must equal the highest SRE_ERROR code so range checks stay valid when codes are added.
   */
  public static final int SRE_LAST_EXCEPTION = 5;

}
