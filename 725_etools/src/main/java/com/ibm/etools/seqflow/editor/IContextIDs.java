/*
 * Collects help context ID strings for the sequence flow editor's canvas, palette, outline,
 * dialogs and wizards as shared constants. Some constants share the same value, so a lookup by
 * value cannot tell them apart.
 */
package com.ibm.etools.seqflow.editor;

/**
 * Convenience interface for defining context ids
 */
public interface IContextIDs {

  public static final String copyright =
    "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
    "5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with Northwind Ltd."; //$NON-NLS-1$

  /**
   * The seven NEO_FLOWED ids share one dotted prefix and differ only in their numeric suffix.
   */
  public static final String NEO_FLOWED_CANVAS = "com.ibm.etools.sfm.flwe0001";  //$NON-NLS-1$
  public static final String NEO_FLOWED_PALETTE = "com.ibm.etools.sfm.flwe0002"; //$NON-NLS-1$
  public static final String NEO_FLOWED_OUTLINE = "com.ibm.etools.sfm.flwe0003";  //$NON-NLS-1$
  public static final String NEO_FLOWED_ADDSUBFLOW = "com.ibm.etools.sfm.flwe0004";  //$NON-NLS-1$
  public static final String NEO_FLOWED_ADDOPERATION = "com.ibm.etools.sfm.flwe0005";  //$NON-NLS-1$
  public static final String NEO_FLOWED_SELECTOPERATION = "com.ibm.etools.sfm.flwe0006";  //$NON-NLS-1$
  public static final String NEO_FLOWED_PROMOTEPROP = "com.ibm.etools.sfm.flwe0007"; //$NON-NLS-1$
  /**
   * Joined with a class-style suffix to form the two wizard ids below.
   */
  public static final String PREFIX = "com.ibm.etools.seqflow.editor."; //$NON-NLS-1$




  /**
   * Same value as NEO_FLOWED_CANVAS.
   */
  public static final String TERMINAL_PROPERTIES_EDITOR = "com.ibm.etools.sfm.flwe0001";  //$NON-NLS-1$



  public static final String NEW_MEDIATION_FLOW_WIZARD = PREFIX + "NewMediationFlowWizard";  //$NON-NLS-1$
  public static final String NEW_PACKAGE_WIZARD = PREFIX + "NewPackageWizard"; //$NON-NLS-1$
   
   
  /**
   * Same value as NEO_FLOWED_OUTLINE, and PROMOTION_DIALOG below has the same value as
   * NEO_FLOWED_PROMOTEPROP.
   */
  public static final String PROPERTIES_DIALOG_FLOW =  "com.ibm.etools.sfm.flwe0003";
  public static final String PROMOTION_DIALOG = "com.ibm.etools.sfm.flwe0007";
  /**
   * A bare suffix with no dotted prefix, unlike the full ids above.
   */
  public static final String PROPERTIES_DIALOG_GENERAL_CONTEXT = "_Properties";
  
}
