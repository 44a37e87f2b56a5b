package com.ibm.etools.seqflow.editor;

/**
 * This contains constants that are used by different classes in the 
 * primitives system.
 */
public interface PrimitiveConstants
{
  public static final String copyright = 
    "Licensed Materials - Property of Northwind " + //$NON-NLS-1$
    "5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
    "All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with Northwind Ltd."; //$NON-NLS-1$

  /**
   * The ESB Nodes plugin id.
   */
  public static final String ESB_NODES_PLUGIN_ID =
    "com.ibm.etools.medflow.ibmnodes";  //$NON-NLS-1$

  // The following contstants are the terminal ids that are used
  // by our composite resource.
  
  public static final String UNKNOWN_TERMINAL_ID = "unknown"; //$NON-NLS-1$
  /**
   * Terminal ids must match the terminal names stored in saved flows; renaming them breaks
   * existing files.
   */
  public static final String IN_TERMINAL_ID = "in";     //$NON-NLS-1$
  public static final String OUT_TERMINAL_ID = "out";    //$NON-NLS-1$
  public static final String FAILURE_TERMINAL_ID = "failure"; //$NON-NLS-1$
  public static final String THROW_TERMINAL_ID = "throw"; //$NON-NLS-1$
  public static final String TRY_TERMINAL_ID = "try";   //$NON-NLS-1$
  public static final String CATCH_TERMINAL_ID = "catch"; //$NON-NLS-1$
  
}
