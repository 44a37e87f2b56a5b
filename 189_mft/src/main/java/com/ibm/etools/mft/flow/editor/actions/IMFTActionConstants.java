package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.fcb.actions.IFCBActionConstants;

/**
 * Holder for action constants required by the Message Flow Tooling plugin
 * that are not provided by the FCB plugin
 */
public interface IMFTActionConstants extends IFCBActionConstants
{

  /**
   * These ids must stay equal to those used by both the retarget and the editor actions, since the
   * workbench pairs them by id.
   */
  public static final String ADD_SUBFLOW = "com.ibm.etools.mft.flow.action.AddSubflow"; //$NON-NLS-1$
  public static final String LOCATE_SUBFLOW = "com.ibm.etools.mft.flow.action.LocateSubflow"; //$NON-NLS-1$
  public static final String PROMOTE_PROPERTY   = "com.ibm.etools.mft.flow.action.PromoteProperty"; //$NON-NLS-1$ 
  public static final String PROPERTIES = "com.ibm.etools.mft.flow.action.Properties"; //$NON-NLS-1$
  public static final String TEST = "com.ibm.etools.mft.flow.action.TestMessageFlow"; //$NON-NLS-1$

}
