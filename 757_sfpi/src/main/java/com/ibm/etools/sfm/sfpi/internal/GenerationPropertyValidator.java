package com.ibm.etools.sfm.sfpi.internal;

import com.ibm.etools.sfm.common.CICSResourceVerifier;
import com.ibm.etools.sfm.common.MQQueueNameVerifier;
import com.ibm.etools.terminal.common.util.DBCSUtil;

/**
 * Validation helpers for generation properties; each call builds a fresh verifier, so no state is
 * shared between checks.
 */
public class GenerationPropertyValidator {

  public static final String copyright =
    "Licensed Materials - Property of IBM " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  /**
   * Determine whether a transaction id is valid.
   * @param value The transaction id to check.
   * @return True if the transaction id is valid; otherwise, false is returned.
   */
  public static boolean isValidTransactionId(String value) {
	  // Transaction ids, program names and system ids all go through the same CICS resource
	  // verifier, so they share one rule set.
	  CICSResourceVerifier ver = new CICSResourceVerifier();
	  return ver.isTextValid(value);
  }

  /**
   * Determine whether a program name is valid.
   * @param value The program name to check.
   * @return True if the program name is valid; otherwise, false is returned.
   */
  public static boolean isValidProgramName(String value) {
	  CICSResourceVerifier ver = new CICSResourceVerifier();
	  return ver.isTextValid(value);
  }

  /**
   * Determine whether a system id is valid.
   * @param value The system id to check.
   * @return True if the system id is valid; otherwise, false is returned.
   */
  public static boolean isValidSystemId(String value) {
	  CICSResourceVerifier ver = new CICSResourceVerifier();
	  return ver.isTextValid(value);
  }

  /**
   * Determine whether a channel name is valid.
   * @param value The channel name to check.
   * @return True if the channel name is valid; otherwise, false is returned.
   */
  public static boolean isValidChannelName(String value) {
    // Channel and container names are accepted unless they hold a DBCS character; no length or
    // character-set check is made here.
    return !DBCSUtil.containDBCSChar(value);
  }

  /**
   * Determine whether a container name is valid.
   * @param value The container name to check.
   * @return True if the container name is valid; otherwise, false is returned.
   */
  public static boolean isValidContainerName(String value) {
    return !DBCSUtil.containDBCSChar(value);
  }

  /**
   * Checks an MQ name with the queue name verifier.
   */
  public static boolean isValidMQName(String value) {
	  MQQueueNameVerifier ver = new MQQueueNameVerifier();
	  return ver.isTextValid(value);
  }

}
