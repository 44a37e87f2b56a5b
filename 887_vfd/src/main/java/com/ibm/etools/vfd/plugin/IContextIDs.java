/*
 * Collects the string identifiers that tie the debugger's views, preference page, wizards, dialogs
 * and actions to their context help entries, plus one image key. Each help ID is the running
 * plugin's symbolic name, a dot, a four-letter group code and a four-digit number. Within a group
 * the number rises from 0000 for the owning page or view.
 */
package com.ibm.etools.vfd.plugin;

/**
 * Context IDs for VFD Plugin.
 * 
 * Each context ID is the plugin id followed by an eight-character code.
 */
public interface IContextIDs
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp "
    + "5724-E11, 5724-E26 "
    + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use,duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
  // Breakpoint View
  public static final String BREAKPOINT_VIEW = VFDPlugin.getDefault().getPluginId() +".brkv0000";
  
  // MFT - Flow Director View.
  public static final String FLOW_DIRECTOR_VIEW = VFDPlugin.getDefault().getPluginId() + ".fldv0000";
  
  // MFT - Preferences Dialog.
  public static final String PREFERENCE_VIEW = VFDPlugin.getDefault().getPluginId() + ".prfp0000";
  /**
   * These constants are computed once, when the interface is first initialized, by calling
   * VFDPlugin.getDefault(). If the shared instance is not yet set, that call looks the plugin up
   * through the platform by PLUGIN_ID, so the plugin must be resolvable before any constant here
   * is first read.
   */
  public static final String PREFERENCE_VIEW_CONTENT = VFDPlugin.getDefault().getPluginId() + ".prfp0010";
  public static final String PREFERENCE_VIEW_ENABLE_JAVA_SOURCE_DEBUG = VFDPlugin.getDefault().getPluginId() + ".prfp0030";
  public static final String PREFERENCE_VIEW_ENABLE_ESQL_SOURCE_DEBUG = VFDPlugin.getDefault().getPluginId() + ".prfp0040";

  // MFT - Select Wizard.
  public static final String SELECT_WIZARD = VFDPlugin.getDefault().getPluginId() + ".selw0000";
  /**
   * The list control on the flow selection wizard page extends the selw group, whose page ID ends
   * in 0000.
   */
  public static final String SELECT_WIZARD_LIST = VFDPlugin.getDefault().getPluginId() + ".selw0010";
  
  // MFT - Attach Wizard.
  public static final String ATTACH_WIZARD = VFDPlugin.getDefault().getPluginId() + ".atcw0000";
  /**
   * Host data page IDs cover the page and its list, text, remove and add controls, numbered upward
   * in steps of ten within the atcw group.
   */
  public static final String ATTACH_WIZARD_HOST_DATA_PAGE = VFDPlugin.getDefault().getPluginId() + ".atcw0010";
  public static final String ATTACH_WIZARD_HOST_DATA_PAGE_LIST = VFDPlugin.getDefault().getPluginId() + ".atcw0020";
  public static final String ATTACH_WIZARD_HOST_DATA_PAGE_TEXT = VFDPlugin.getDefault().getPluginId() + ".atcw0030";
  public static final String ATTACH_WIZARD_HOST_DATA_PAGE_REMOVE = VFDPlugin.getDefault().getPluginId() + ".atcw0040";
  public static final String ATTACH_WIZARD_HOST_DATA_PAGE_ADD = VFDPlugin.getDefault().getPluginId() + ".atcw0050";
  /**
   * Agent page IDs continue the same atcw sequence, so a new attach wizard control needs a suffix
   * not used here to keep its help entry distinct.
   */
  public static final String ATTACH_WIZARD_AGENT_PAGE = VFDPlugin.getDefault().getPluginId() + ".atcw0060";
  public static final String ATTACH_WIZARD_AGENT_PAGE_LIST = VFDPlugin.getDefault().getPluginId() + ".atcw0070";
  public static final String ATTACH_WIZARD_AGENT_PAGE_REFRESH = VFDPlugin.getDefault().getPluginId() + ".atcw0080";

  // MFT - Manual Attach Action.
  public static final String ATTACH_ACTION = VFDPlugin.getDefault().getPluginId() + ".atca0000";
  
  // MFT - Engine Actions.
  public static final String DETACH_ENGINE_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0000";
  /**
   * Engine action IDs step by five in the flda group, from detach at 0000 to send message at 0045.
   * A new action needs an unused suffix so its help lookup does not collide.
   */
  public static final String QUERY_ENGINE_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0005";
  public static final String RESUME_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0010";
  public static final String RUN_TO_COMPLETION_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0015";
  public static final String STEP_INTO_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0020";
  public static final String STEP_OVER_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0025";
  public static final String STEP_OUT_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0030";
  public static final String STEP_INTO_SPECIAL_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0035";
  public static final String STEP_OVER_SPECIAL_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0040";
  public static final String SEND_MESSAGE_ACTION = VFDPlugin.getDefault().getPluginId() + ".flda0045";

  // MFT - Breakpoint Actions.
  public static final String REMOVE_BREAKPOINT_ACTION = VFDPlugin.getDefault().getPluginId() + ".brka0000";
  /**
   * Breakpoint view actions use the brka group and also step by five.
   */
  public static final String REMOVE_ALL_BREAKPOINTS_ACTION = VFDPlugin.getDefault().getPluginId() + ".brka0005";
  public static final String DISABLE_BREAKPOINT_ACTION = VFDPlugin.getDefault().getPluginId() + ".brka0010";
  public static final String ENABLE_BREAKPOINT_ACTION = VFDPlugin.getDefault().getPluginId() + ".brka0015";
  public static final String BREAKPOINT_PROPERTIES_ACTION = VFDPlugin.getDefault().getPluginId() + ".brka0020";

  // MFT - Breakpoint Properties Dialog.
  public static final String BREAKPOINT_PROPERTIES_DIALOG = VFDPlugin.getDefault().getPluginId() + ".bkpd0000";
  /**
   * Controls of the breakpoint properties dialog follow the dialog's own bkpd0000 ID.
   */
  public static final String BREAKPOINT_PROPERTIES_ENABLED = VFDPlugin.getDefault().getPluginId() + ".bkpd0005";
  public static final String BREAKPOINT_PROPERTIES_RESTRICTION = VFDPlugin.getDefault().getPluginId() + ".bkpd0010";

  // Images.
  public static final String IMG_WIZARD_FLOW_SELECT = "IMG_WIZARD_FLOW_SELECT";

}
