/*
 * Defines the request that MFTStackFrame.stepOver0 builds and executes; like its sibling step
 * requests, it only overrides StepRequest's two code methods with constants.
 */
package com.ibm.etools.mft.vfd.flow.model;

import com.ibm.etools.vfd.model.StepRequest;
import com.ibm.etools.vfd.model.VFDDebugException;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;

public class StepOverRequest  extends StepRequest  {
  public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - " +
	"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";  


  public StepOverRequest(VFDDebugTarget target, VFDThread thread) throws VFDDebugException {
    super(target, thread);
  }


  /**
   * Detail 2 with kind 3; no other step request here uses either value.
   */
  protected int getStepDetail() {
    return 2;
  }


  protected int getStepKind() {
    return 3;
  }
  
}
