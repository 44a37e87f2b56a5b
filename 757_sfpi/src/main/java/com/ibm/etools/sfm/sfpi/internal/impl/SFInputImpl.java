/*
 * Holds the single message of an input. Null is refused on set, so after the first successful set
 * the message can be replaced but never cleared.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFInput;
import com.ibm.etools.sfm.sfpi.SFMessage;

public class SFInputImpl implements SFInput {

  public static final String copyright =
    "Licensed Materials - Property of IBM " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  
  private SFMessage message;

  /**
   * Returns null until a non-null message has been set.
   */
  public SFMessage getMessage() {
    return message;
  }

  public void setMessage(SFMessage message) throws SFException {
    if (message == null) {
      throw new SFException(1001);
    }
    this.message = message;
  }

}
