/*
 * Restricts the inherited operation so that its input and output must be the channel variants.
 * Each setter rejects null with one error code and rejects any other SFInput or SFOutput type with
 * another, before it writes to the inherited field.
 */
package com.ibm.etools.sfm.sfpi.internal.impl;

import com.ibm.etools.sfm.sfpi.SFChannelInput;
import com.ibm.etools.sfm.sfpi.SFChannelOperation;
import com.ibm.etools.sfm.sfpi.SFChannelOutput;
import com.ibm.etools.sfm.sfpi.SFException;
import com.ibm.etools.sfm.sfpi.SFInput;
import com.ibm.etools.sfm.sfpi.SFOutput;

public class SFChannelOperationImpl extends SFOperationImpl
    implements SFChannelOperation {

  public static final String copyright =
    "Licensed Materials - Property of IBM " + //$NON-NLS-1$
    "AIMCSFM00 " + //$NON-NLS-1$
    "(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
    "All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  
  
  public void setInput(SFInput input) throws SFException {
    if (input == null) {
      throw new SFException(1001);
    }
    // A plain SFInput passes the null check, so this type check is what keeps the stored input a
    // channel input.
    if (!(input instanceof SFChannelInput)) {
      throw new SFException(1201);
    }
    // The input field is inherited from SFOperationImpl and is overwritten only after both checks
    // pass, so a rejected call leaves the previous input in place.
    this.input = input;
  }

  public void setOutput(SFOutput output) throws SFException {
    if (output == null) {
      throw new SFException(1001);
    }
    if (!(output instanceof SFChannelOutput)) {
      throw new SFException(1201);
    }
    // The same rule applies here: a rejected output leaves the earlier output unchanged.
    this.output = output;
  }

}
