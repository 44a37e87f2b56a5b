/*
 * Shared string constants for the debug plug-in: its id, the keys that MBPluginImages uses for
 * icons in its image registry, and project nature identifiers. Image keys are only lookup strings,
 * and an image registry maps one key to one entry, so each distinct image needs a distinct value.
 */
package com.ibm.etools.mft.debug.plugin;

public interface MBUIConstants {

  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public static final String PLUGIN_ID = "com.ibm.etools.mft.debug"; //$NON-NLS-1$

  /**
   * All three attach constants carry the same value, so they name a single registry entry and
   * cannot select different images.
   */
  public static final String IMG_CTL_ATTACH = "IMG_LCL_ATTACH"; //$NON-NLS-1$

  public static final String IMG_DTL_ATTACH = "IMG_LCL_ATTACH"; //$NON-NLS-1$

  public static final String IMG_ETL_ATTACH = "IMG_LCL_ATTACH"; //$NON-NLS-1$

  // Debug views images
  public static final String IMG_LCL_RUN_TO_COMPLETION = "IMG_LCL_RUN_TO_COMPLETION"; //$NON-NLS-1$
  /**
   * Each of these keys has its own name as its value, which keeps it distinct from the other keys
   * here.
   */
  public static final String IMG_DLCL_RUN_TO_COMPLETION = "IMG_DLCL_RUN_TO_COMPLETION"; //$NON-NLS-1$
  public static final String IMG_ELCL_RUN_TO_COMPLETION = "IMG_ELCL_RUN_TO_COMPLETION"; //$NON-NLS-1$
  /**
   * Breakpoint state keys; MBPluginImages maps each of these four to its own obj16 icon.
   */
  public static final String IMG_OBJS_BREAKPOINT_ENABLED = "IMG_OBJS_BREAKPOINT_ENABLED"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_DISABLED = "IMG_OBJS_BREAKPOINT_DISABLED"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_ACTIVE = "IMG_OBJS_BREAKPOINT_ACTIVE"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO = "IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO"; //$NON-NLS-1$
  public static final String IMG_OBJS_WATCHPOINT = "IMG_OBJS_WATCHPOINT"; //$NON-NLS-1$
  public static final String IMG_OBJS_WATCHPOINT_AVAILABLE= "IMG_OBJS_WATCHPOINT_AVAILABLE"; //$NON-NLS-1$
  public static final String IMG_OBJS_WATCHPOINT_SELECTED = "IMG_OBJS_WATCHPOINT_SELECTED"; //$NON-NLS-1$
  public static final String IMG_OBJS_NODE_STEP_INTO_ACTIVE = "IMG_OBJS_NODE_STEP_INTO_ACTIVE"; //$NON-NLS-1$
  public static final String IMG_OBJS_NODE_STEP_INTO = "IMG_OBJS_NODE_STEP_INTO"; //$NON-NLS-1$
  public static final String IMG_OBJS_NODE_STEP_OVER = "IMG_OBJS_NODE_STEP_OVER"; //$NON-NLS-1$
  
  /**
   * Global variants of the four breakpoint states above, each mapped by MBPluginImages to a
   * separate obj16 icon.
   */
  public static final String IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL = "IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL = "IMG_OBJS_BREAKPOINT_DISABLED_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL = "IMG_OBJS_BREAKPOINT_ACTIVE_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL = "IMG_OBJS_BREAKPOINT_ACTIVE_STEP_INTO_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_INSPECTOR_ENABLED_GLOBAL = "IMG_OBJS_INSPECTOR_ENABLED_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_INSPECTOR_DISABLED_GLOBAL = "IMG_OBJS_INSPECTOR_DISABLED_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_INSPECTOR_ACTIVE_GLOBAL = "IMG_OBJS_INSPECTOR_ACTIVE_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_INSPECTOR_ACTIVE_STEP_INTO_GLOBAL = "IMG_OBJS_INSPECTOR_ACTIVE_STEP_INTO_GLOBAL"; //$NON-NLS-1$
  public static final String IMG_OBJS_FLOW_ENGINE = "IMG_OBJS_FLOW_ENGINE"; //$NON-NLS-1$

  /**
   * Overlay keys, mapped by MBPluginImages to the two ovr16 installed icons.
   */
  public static final String IMG_OVR_BREAKPOINT_INSTALLED = "IMG_OVR_BREAKPOINT_INSTALLED"; //$NON-NLS-1$
  public static final String IMG_OVR_BREAKPOINT_DISABLED_INSTALLED = "IMG_OVR_BREAKPOINT_DISABLED_INSTALLED"; //$NON-NLS-1$

  public static final String IMG_OBJS_JAVA_DEBUG_TAB = "IMG_OBJS_JAVA_DEBUG_TAB"; //$NON-NLS-1$

  /**
   * Selector keys, mapped by MBPluginImages to three obj16 icons.
   */
  public static final String IMG_OBJS_DOMAIN_EG_SELECTOR = "IMG_OBJS_DOMAIN_EG_SELECTOR"; //$NON-NLS-1$
  public static final String IMG_OBJS_BROKER_EG_SELECTOR = "IMG_OBJS_BROKER_EG_SELECTOR"; //$NON-NLS-1$
  public static final String IMG_OBJS_EXECGRP_EG_SELECTOR = "IMG_OBJS_EXECGRP_EG_SELECTOR"; //$NON-NLS-1$
  
  // Project nature IDs
  public static final String FLOW_PROJECT_NATURE = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
  /**
   * FLOW_PROJECT_NATURE is copied into FlowProjectSourceContainerBrowser when that class loads, so
   * a change here reaches it as well.
   */
  public static final String MESSAGE_BROKER_PROJECT_NATURE = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$
  public static final String LIBRARY_PROJECT_NATURE = "com.ibm.etools.msgbroker.tooling.libraryNature"; //$NON-NLS-1$
  public static final String APPLICATION_PROJECT_NATURE = "com.ibm.etools.msgbroker.tooling.applicationNature"; //$NON-NLS-1$
}
