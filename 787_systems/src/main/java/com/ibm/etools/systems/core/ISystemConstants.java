package com.ibm.etools.systems.core;

import java.io.File;

/**
 * These are constants used by the Core plugin
 */
public interface ISystemConstants
{

  public static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * A float, so it compares as a number (1.0f == 1f) and not as a release string.
   */
  public static final float CURRENT_RELEASE      = 1.0f;
  /**
   * Root of every key and icon id below. Changing it renames every one of them, so bundles and
   * image registries keyed on the old ids would no longer match.
   */
  public static final String  PLUGIN_ID         = "com.ibm.etools.systems"; 

  // ======================== ID and filename constants ==================================
  // Commonly used prefix
  public static final String PREFIX = PLUGIN_ID+".";

  // ======================== Resource id constants ==================================
  // Prefix for all shared UI resource id's...
  public static final String RESID_PREFIX = PLUGIN_ID+".ui.";
  
  // Common model-independent label resources
  public static final String BUTTONLABEL_PREFIX = RESID_PREFIX+"button.";
  /**
   * Becomes "com.ibm.etools.systems.ui.button.browse". The other button keys differ only in the
   * last segment.
   */
  public static final String BUTTON_BROWSE     = BUTTONLABEL_PREFIX+"browse";
  public static final String BUTTON_TEST     = BUTTONLABEL_PREFIX+"test";
  public static final String BUTTON_CLOSE     = BUTTONLABEL_PREFIX+"close";
  public static final String BUTTON_ADD     = BUTTONLABEL_PREFIX+"add";

  // Common model-independent terms
  public static final String TERM_PREFIX       = RESID_PREFIX+"term.";
  /**
   * The trailing comments give the displayed text. The key is only the lookup name.
   */
  public static final String TERM_YES           = TERM_PREFIX+"yes";     // Yes
  public static final String TERM_NO           = TERM_PREFIX+"no";     // No
  public static final String TERM_TRUE           = TERM_PREFIX+"true";     // true
  public static final String TERM_FALSE           = TERM_PREFIX+"false";     // false
  public static final String TERM_LOCAL           = TERM_PREFIX+"local";    // Local

  // ======================== Icon id constants ==================================
  // Common icon directory and method to get icon id from filename
  // COMMONLY USED ICON FOLDER

  public static final String ICON_DIR      = "icons";
  /**
   * File.separator is read at run time, so this is not a compile-time constant. It is built when
   * the interface is first used and is not inlined into callers the way the other constants are.
   * On Windows it is "\icons\"; on Unix-like systems it is "/icons/".
   */
  public static final String ICON_PATH = File.separator+ICON_DIR+File.separator;
  /**
   * Suffix for object and action icon ids. Wizard banners use ICON_BANNER_SUFFIX, so a banner and
   * an action icon built from the same root still get different ids.
   */
  public static final String ICON_SUFFIX   = "Icon";
  public static final String ICON_BANNER_SUFFIX   = "BannerIcon";
  /**
   * Every icon file name below ends in this extension. Image files under another format would need
   * their own constant.
   */
  public static final String ICON_EXT      = ".gif";
  // WIZBAN FOLDER

    public static final String ICON_WIZARD_DIR = "\\full\\wizban\\";
    /**
     * The backslashes in ICON_WIZARD_DIR are literal. Unlike ICON_PATH they do not follow
     * File.separator, so the path reads "\full\wizban\newprofile_wiz.gif" on every platform.
     */
    public static final String ICON_SYSTEM_NEWPROFILEWIZARD_ROOT = "newprofile_wiz";
    public static final String ICON_SYSTEM_NEWPROFILEWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWPROFILEWIZARD_ROOT+ICON_EXT;
    /**
     * Gives "com.ibm.etools.systems.newprofile_wizBannerIcon". ICON_SYSTEM_NEWPROFILE_ID reuses
     * the same root with ICON_SUFFIX and gives "...newprofile_wizIcon", so the two ids stay
     * distinct.
     */
    public static final String ICON_SYSTEM_NEWPROFILEWIZARD_ID = PREFIX+ICON_SYSTEM_NEWPROFILEWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWCONNECTIONWIZARD_ROOT = "newconnection_wiz";
    public static final String ICON_SYSTEM_NEWCONNECTIONWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWCONNECTIONWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWCONNECTIONWIZARD_ID = PREFIX+ICON_SYSTEM_NEWCONNECTIONWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERWIZARD_ROOT = "newfilter_wiz";
    public static final String ICON_SYSTEM_NEWFILTERWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWFILTERWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERWIZARD_ID = PREFIX+ICON_SYSTEM_NEWFILTERWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERPOOLWIZARD_ROOT = "newfilterpool_wiz";
    public static final String ICON_SYSTEM_NEWFILTERPOOLWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWFILTERPOOLWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERPOOLWIZARD_ID = PREFIX+ICON_SYSTEM_NEWFILTERPOOLWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERSTRINGWIZARD_ROOT = "newfilterstring_wiz";
    public static final String ICON_SYSTEM_NEWFILTERSTRINGWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWFILTERSTRINGWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERSTRINGWIZARD_ID = PREFIX+ICON_SYSTEM_NEWFILTERSTRINGWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILEWIZARD_ROOT = "newfile_wiz";
    public static final String ICON_SYSTEM_NEWFILEWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWFILEWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILEWIZARD_ID = PREFIX+ICON_SYSTEM_NEWFILEWIZARD_ROOT+ICON_BANNER_SUFFIX;

    public static final String ICON_SYSTEM_NEWFOLDERWIZARD_ROOT = "newfolder_wiz";
    public static final String ICON_SYSTEM_NEWFOLDERWIZARD = ICON_WIZARD_DIR+ICON_SYSTEM_NEWFOLDERWIZARD_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFOLDERWIZARD_ID = PREFIX+ICON_SYSTEM_NEWFOLDERWIZARD_ROOT+ICON_BANNER_SUFFIX;

  // OBJECT ICONS

    public static final String ICON_MODEL_DIR = "\\full\\obj16\\";
    public static final String ICON_SYSTEM_PROFILE_ROOT = "systemprofile";
    /**
     * Gives "\full\obj16\systemprofile.gif". Each *_ROOT feeds both the file path and the id, so
     * renaming a root changes both at once.
     */
    public static final String ICON_SYSTEM_PROFILE = ICON_MODEL_DIR+ICON_SYSTEM_PROFILE_ROOT+ICON_EXT;
    /**
     * Gives "com.ibm.etools.systems.systemprofileIcon". Two icons whose roots are spelled the same
     * would end up with the same id.
     */
    public static final String ICON_SYSTEM_PROFILE_ID = PREFIX+ICON_SYSTEM_PROFILE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_CONNECTION_ROOT = "systemconnection";
    public static final String ICON_SYSTEM_CONNECTION = ICON_MODEL_DIR+ICON_SYSTEM_CONNECTION_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_CONNECTION_ID = PREFIX+ICON_SYSTEM_CONNECTION_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_CONNECTIONLIVE_ROOT = "systemconnectionlive";
    public static final String ICON_SYSTEM_CONNECTIONLIVE = ICON_MODEL_DIR+ICON_SYSTEM_CONNECTIONLIVE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_CONNECTIONLIVE_ID = PREFIX+ICON_SYSTEM_CONNECTIONLIVE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_FILTERPOOL_ROOT = "systemfilterpool";
    public static final String ICON_SYSTEM_FILTERPOOL = ICON_MODEL_DIR+ICON_SYSTEM_FILTERPOOL_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_FILTERPOOL_ID = PREFIX+ICON_SYSTEM_FILTERPOOL_ROOT+ICON_SUFFIX;

      public static final String ICON_SYSTEM_FILTER_ROOT = "systemfilter";
      /**
       * In this group the id is declared before the path. The order does not matter, because each
       * one depends only on constants declared earlier.
       */
      public static final String ICON_SYSTEM_FILTER_ID = PREFIX+ICON_SYSTEM_FILTER_ROOT+ICON_SUFFIX;
      public static final String ICON_SYSTEM_FILTER = ICON_MODEL_DIR+ICON_SYSTEM_FILTER_ROOT+ICON_EXT;

      public static final String ICON_SYSTEM_FILTERSTRING_ROOT = "systemfilterstring";
      public static final String ICON_SYSTEM_FILTERSTRING_ID = PREFIX+ICON_SYSTEM_FILTERSTRING_ROOT+ICON_SUFFIX;
      public static final String ICON_SYSTEM_FILTERSTRING = ICON_MODEL_DIR+ICON_SYSTEM_FILTERSTRING_ROOT+ICON_EXT;

      public static final String ICON_SYSTEM_FILE_ROOT = "systemfile";
      public static final String ICON_SYSTEM_FILE = ICON_MODEL_DIR+ICON_SYSTEM_FILE_ROOT+ICON_EXT;
      public static final String ICON_SYSTEM_FILE_ID = PREFIX+ICON_SYSTEM_FILE_ROOT+ICON_SUFFIX;

      public static final String ICON_SYSTEM_ROOTDRIVE_ROOT = "systemrootdrive";
      public static final String ICON_SYSTEM_ROOTDRIVE = ICON_MODEL_DIR+ICON_SYSTEM_ROOTDRIVE_ROOT+ICON_EXT;
      public static final String ICON_SYSTEM_ROOTDRIVE_ID = PREFIX+ICON_SYSTEM_ROOTDRIVE_ROOT+ICON_SUFFIX;

      public static final String ICON_SYSTEM_ROOTDRIVEOPEN_ROOT = "systemrootdriveopen";
      public static final String ICON_SYSTEM_ROOTDRIVEOPEN = ICON_MODEL_DIR+ICON_SYSTEM_ROOTDRIVEOPEN_ROOT+ICON_EXT;
      public static final String ICON_SYSTEM_ROOTDRIVEOPEN_ID = PREFIX+ICON_SYSTEM_ROOTDRIVEOPEN_ROOT+ICON_SUFFIX;

      public static final String ICON_SYSTEM_FOLDER_ROOT = "systemfolder";
      public static final String ICON_SYSTEM_FOLDER = ICON_MODEL_DIR+ICON_SYSTEM_FOLDER_ROOT+ICON_EXT;
      public static final String ICON_SYSTEM_FOLDER_ID = PREFIX+ICON_SYSTEM_FOLDER_ROOT+ICON_SUFFIX;

      public static final String ICON_SYSTEM_FOLDEROPEN_ROOT = "systemfolderopen";
      public static final String ICON_SYSTEM_FOLDEROPEN = ICON_MODEL_DIR+ICON_SYSTEM_FOLDEROPEN_ROOT+ICON_EXT;
      public static final String ICON_SYSTEM_FOLDEROPEN_ID = PREFIX+ICON_SYSTEM_FOLDEROPEN_ROOT+ICON_SUFFIX;

  // ACTION COLORIZED ICONS

    public static final String ICON_NEWACTIONS_DIR = "\\full\\ctool16\\";
    /**
     * Same root text as the wizard banner "newprofile_wiz", but under ICON_NEWACTIONS_DIR. The
     * file is a different image with the same name, "\full\ctool16\newprofile_wiz.gif".
     */
    public static final String ICON_SYSTEM_NEWPROFILE_ROOT = "newprofile_wiz";
    public static final String ICON_SYSTEM_NEWPROFILE = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWPROFILE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWPROFILE_ID = PREFIX+ICON_SYSTEM_NEWPROFILE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWCONNECTION_ROOT = "newconnection_wiz";
    public static final String ICON_SYSTEM_NEWCONNECTION = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWCONNECTION_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWCONNECTION_ID = PREFIX+ICON_SYSTEM_NEWCONNECTION_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERPOOL_ROOT = "newfilterpool_wiz";
    public static final String ICON_SYSTEM_NEWFILTERPOOL = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFILTERPOOL_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERPOOL_ID = PREFIX+ICON_SYSTEM_NEWFILTERPOOL_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERPOOLREF_ROOT = "newfilterpoolref_wiz";
    public static final String ICON_SYSTEM_NEWFILTERPOOLREF = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFILTERPOOLREF_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERPOOLREF_ID = PREFIX+ICON_SYSTEM_NEWFILTERPOOLREF_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTER_ROOT = "newfilter_wiz";
    public static final String ICON_SYSTEM_NEWFILTER = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFILTER_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTER_ID = PREFIX+ICON_SYSTEM_NEWFILTER_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILTERSTRING_ROOT = "newfilterstring_wiz";
    public static final String ICON_SYSTEM_NEWFILTERSTRING = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFILTERSTRING_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILTERSTRING_ID = PREFIX+ICON_SYSTEM_NEWFILTERSTRING_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFILE_ROOT = "newfile_wiz";
    public static final String ICON_SYSTEM_NEWFILE = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFILE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFILE_ID = PREFIX+ICON_SYSTEM_NEWFILE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_NEWFOLDER_ROOT = "newfolder_wiz";
    public static final String ICON_SYSTEM_NEWFOLDER = ICON_NEWACTIONS_DIR+ICON_SYSTEM_NEWFOLDER_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_NEWFOLDER_ID = PREFIX+ICON_SYSTEM_NEWFOLDER_ROOT+ICON_SUFFIX;

  // ACTION BLACK AND WHITE ICONS

    public static final String ICON_ACTIONS_DIR = "\\full\\clcl16\\";
    public static final String ICON_SYSTEM_PULLDOWN_ROOT = "pulldownmenu";
    public static final String ICON_SYSTEM_PULLDOWN = ICON_ACTIONS_DIR+ICON_SYSTEM_PULLDOWN_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_PULLDOWN_ID = PREFIX+ICON_SYSTEM_PULLDOWN_ROOT+ICON_SUFFIX;

    /**
     * Short roots such as "up" and "down" still produce ids with the plugin prefix,
     * "com.ibm.etools.systems.upIcon", so they do not clash with other plugins.
     */
    public static final String ICON_SYSTEM_MOVEUP_ROOT = "up";
    public static final String ICON_SYSTEM_MOVEUP = ICON_ACTIONS_DIR+ICON_SYSTEM_MOVEUP_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_MOVEUP_ID = PREFIX+ICON_SYSTEM_MOVEUP_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_MOVEDOWN_ROOT = "down";
    public static final String ICON_SYSTEM_MOVEDOWN = ICON_ACTIONS_DIR+ICON_SYSTEM_MOVEDOWN_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_MOVEDOWN_ID = PREFIX+ICON_SYSTEM_MOVEDOWN_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_COPY_ROOT = "copy";
    public static final String ICON_SYSTEM_COPY = ICON_ACTIONS_DIR+ICON_SYSTEM_COPY_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_COPY_ID = PREFIX+ICON_SYSTEM_COPY_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_MOVE_ROOT = "move";
    public static final String ICON_SYSTEM_MOVE = ICON_ACTIONS_DIR+ICON_SYSTEM_MOVE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_MOVE_ID = PREFIX+ICON_SYSTEM_MOVE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_CLEAR_ROOT = "clear";
    public static final String ICON_SYSTEM_CLEAR = ICON_ACTIONS_DIR+ICON_SYSTEM_CLEAR_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_CLEAR_ID = PREFIX+ICON_SYSTEM_CLEAR_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_DELETE_ROOT = "delete";
    public static final String ICON_SYSTEM_DELETE = ICON_ACTIONS_DIR+ICON_SYSTEM_DELETE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_DELETE_ID = PREFIX+ICON_SYSTEM_DELETE_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_DELETEREF_ROOT = "deletereference";
    public static final String ICON_SYSTEM_DELETEREF = ICON_ACTIONS_DIR+ICON_SYSTEM_DELETEREF_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_DELETEREF_ID = PREFIX+ICON_SYSTEM_DELETEREF_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_RUN_ROOT = "run";
    public static final String ICON_SYSTEM_RUN = ICON_ACTIONS_DIR+ICON_SYSTEM_RUN_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_RUN_ID = PREFIX+ICON_SYSTEM_RUN_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_RENAME_ROOT = "rename";
    public static final String ICON_SYSTEM_RENAME = ICON_ACTIONS_DIR+ICON_SYSTEM_RENAME_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_RENAME_ID = PREFIX+ICON_SYSTEM_RENAME_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_REFRESH_ROOT = "refresh";
    public static final String ICON_SYSTEM_REFRESH = ICON_ACTIONS_DIR+ICON_SYSTEM_REFRESH_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_REFRESH_ID = PREFIX+ICON_SYSTEM_REFRESH_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_CHANGEFILTER_ROOT = "editfilter";
    public static final String ICON_SYSTEM_CHANGEFILTER = ICON_ACTIONS_DIR+ICON_SYSTEM_CHANGEFILTER_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_CHANGEFILTER_ID = PREFIX+ICON_SYSTEM_CHANGEFILTER_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_CHANGEFILTERSTRING_ROOT = "editfilterstring";
    public static final String ICON_SYSTEM_CHANGEFILTERSTRING = ICON_ACTIONS_DIR+ICON_SYSTEM_CHANGEFILTERSTRING_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_CHANGEFILTERSTRING_ID = PREFIX+ICON_SYSTEM_CHANGEFILTERSTRING_ROOT+ICON_SUFFIX;

    public static final String ICON_SYSTEM_SELECTPROFILE_ROOT = "selectprofile";
    public static final String ICON_SYSTEM_SELECTPROFILE = ICON_ACTIONS_DIR+ICON_SYSTEM_SELECTPROFILE_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_SELECTPROFILE_ID = PREFIX+ICON_SYSTEM_SELECTPROFILE_ROOT+ICON_SUFFIX;   

    public static final String ICON_SYSTEM_SELECTFILTERPOOLS_ROOT = "selectpool";
    public static final String ICON_SYSTEM_SELECTFILTERPOOLS = ICON_ACTIONS_DIR+ICON_SYSTEM_SELECTFILTERPOOLS_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_SELECTFILTERPOOLS_ID = PREFIX+ICON_SYSTEM_SELECTFILTERPOOLS_ROOT+ICON_SUFFIX;   

    public static final String ICON_SYSTEM_WORKWITHFILTERPOOLS_ROOT = "workwithfilterpools";
    public static final String ICON_SYSTEM_WORKWITHFILTERPOOLS = ICON_ACTIONS_DIR+ICON_SYSTEM_WORKWITHFILTERPOOLS_ROOT+ICON_EXT;
    public static final String ICON_SYSTEM_WORKWITHFILTERPOOLS_ID = PREFIX+ICON_SYSTEM_WORKWITHFILTERPOOLS_ROOT+ICON_SUFFIX;   

  // SMALL ICONS

    public static final String ICON_OBJS_DIR = "\\full\\obj16\\";
    /**
     * ICON_OBJS_DIR holds the same text as ICON_MODEL_DIR, so these small icons sit in the same
     * "\full\obj16\" folder as the object icons.
     */
    public static final String ICON_SYSTEM_ERROR_ROOT = "error";
    public static final String ICON_SYSTEM_ERROR_ID = PREFIX+ICON_SYSTEM_ERROR_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_ERROR = ICON_OBJS_DIR+ICON_SYSTEM_ERROR_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_INFO_ROOT = "info";
    public static final String ICON_SYSTEM_INFO_ID = PREFIX+ICON_SYSTEM_INFO_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_INFO = ICON_OBJS_DIR+ICON_SYSTEM_INFO_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_INFO_TREE_ROOT = "systeminfo";
    public static final String ICON_SYSTEM_INFO_TREE_ID = PREFIX+ICON_SYSTEM_INFO_TREE_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_INFO_TREE = ICON_OBJS_DIR+ICON_SYSTEM_INFO_TREE_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_CANCEL_ROOT = "systemcancel";
    public static final String ICON_SYSTEM_CANCEL_ID = PREFIX+ICON_SYSTEM_CANCEL_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_CANCEL = ICON_OBJS_DIR+ICON_SYSTEM_CANCEL_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_EMPTY_ROOT = "systemempty";
    public static final String ICON_SYSTEM_EMPTY_ID = PREFIX+ICON_SYSTEM_EMPTY_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_EMPTY = ICON_OBJS_DIR+ICON_SYSTEM_EMPTY_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_OK_ROOT = "systemok";
    public static final String ICON_SYSTEM_OK_ID = PREFIX+ICON_SYSTEM_OK_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_OK = ICON_OBJS_DIR+ICON_SYSTEM_OK_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_WARNING_ROOT = "warning";
    public static final String ICON_SYSTEM_WARNING_ID = PREFIX+ICON_SYSTEM_WARNING_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_WARNING = ICON_OBJS_DIR+ICON_SYSTEM_WARNING_ROOT+ICON_EXT;

    public static final String ICON_SYSTEM_FAILED_ROOT = "systemfailed";
    public static final String ICON_SYSTEM_FAILED_ID = PREFIX+ICON_SYSTEM_FAILED_ROOT+ICON_SUFFIX;
    public static final String ICON_SYSTEM_FAILED = ICON_OBJS_DIR+ICON_SYSTEM_FAILED_ROOT+ICON_EXT;

    /**
     * Written out by hand. This path equals ICON_SYSTEM_ERROR, and the id below equals
     * ICON_SYSTEM_ERROR_ID ("com.ibm.etools.systems.errorIcon"), so both names refer to one image
     * entry. The same holds for the warning and info pairs that follow. A change to one root has
     * to be matched here.
     */
    public static final String ICON_SYSTEM_SMALLERROR      = ICON_OBJS_DIR+"error"+ICON_EXT;
    public static final String ICON_SYSTEM_SMALLERROR_ID = PREFIX+"errorIcon";
    public static final String ICON_SYSTEM_SMALLWARNING    = ICON_OBJS_DIR+"warning"+ICON_EXT;
    public static final String ICON_SYSTEM_SMALLWARNING_ID = PREFIX+"warningIcon";
    public static final String ICON_SYSTEM_SMALLINFO      = ICON_OBJS_DIR+"info"+ICON_EXT;
    public static final String ICON_SYSTEM_SMALLINFO_ID = PREFIX+"infoIcon";

  // ========================================================================================
  // Common UI label resources
  public static final String RESID_PROPERTY_NAME_ROOT        = RESID_PREFIX+"nameProperty."; // name_<object> label
  public static final String RESID_PROPERTY_TYPE_ROOT        = RESID_PREFIX+"typeProperty."; // type_<object> label
  public static final String RESID_PROPERTY_FILTERTYPE_VALUE          = RESID_PREFIX+"filterTypeProperty.value"; // File filter
  public static final String RESID_PROPERTY_FILTERSTRINGTYPE_VALUE    = RESID_PREFIX+"filterStringTypeProperty.value"; // File filter string
  public static final String RESID_TERM_NOTAPPLICABLE        = RESID_PREFIX+"notApplicable";    // N/A
  public static final String RESID_TERM_NOTAVAILABLE        = RESID_PREFIX+"notAvailable";    // N/A
  public static final String RESID_PORT_DYNAMICSELECT        = RESID_PREFIX+"portDynamicSelect";    // Dynamic select
  public static final String RESID_PROPERTY_INHERITED        = RESID_PREFIX+"inherited";    // Inherited

  // RENAME DIALOG
  public static final String RESID_RENAME_TITLE         = RESID_PREFIX+"Rename.title"; //Rename Resource
  /**
   * The index is appended straight after the dot, for example
   * "com.ibm.etools.systems.ui.Rename.prompt.<type>".
   */
  public static final String RESID_RENAME_PROMPT_ROOT      = RESID_PREFIX+"Rename.prompt.";  // Prompt for rename, indexed by resource selected
  public static final String RESID_RENAME_RESOURCEPROMPT_ROOT    = RESID_PREFIX+"Rename.resourceType."; // How to label the resource name field, indexed by resource selected
  public static final String RESID_RENAME_COLHDG_OLDNAME = RESID_PREFIX+"Rename.resource"; //Resource header
  public static final String RESID_RENAME_COLHDG_NEWNAME = RESID_PREFIX+"Rename.newName";    //New name header
  public static final String RESID_RENAME_COLHDG_TYPE    = RESID_PREFIX+"Rename.type";    //Type header
  // SIMPLE RENAME DIALOG
  public static final String RESID_SIMPLE_RENAME_TITLE       = RESID_PREFIX+"Rename.title"; //Rename Resource Name
  /**
   * Ends in ".label". This is a full key, not a root, even though it sits under "Rename.prompt.".
   */
  public static final String RESID_SIMPLE_RENAME_PROMPT       = RESID_PREFIX+"Rename.prompt.label"; //Rename Filter Name:
  public static final String RESID_SIMPLE_RENAME_TIP             = RESID_PREFIX+"Rename.prompt.tooltip"; //Rename Filter Name:
  // DELETE DIALOG
  public static final String RESID_DELETE_TITLE         = RESID_PREFIX+"Delete.title";   //Delete Resource(s)
  public static final String RESID_DELETE_PROMPT         = RESID_PREFIX+"Delete.prompt.label";   //Delete singular/plural
  public static final String RESID_DELETE_RESOURCEPROMPT_ROOT    = RESID_PREFIX+"Delete.resourceType."; // How to label the resource name field, indexed by resource selected
  /**
   * The bundle text is expected to hold a {0} placeholder for the count.
   */
  public static final String RESID_DELETE_TIP            = RESID_PREFIX+"Delete.tooltip";     //Delete singular/plural, use {0} for count
  /**
   * One entry per resource type, plus an entry for the plural case where no single type matches.
   */
  public static final String RESID_DELETE_WARNING_ROOT      = RESID_PREFIX+"Delete.warning.";     //and all of their contents?   - indexed by resource types, can be "..." for plural where nop resource types match.
  public static final String RESID_DELETE_WARNINGLOCAL_ROOT  = RESID_PREFIX+"Delete.warningLocal.";   //and contents may already be on disk...   - indexed by resource types, can be "..." for plural where nop resource types match.
  public static final String RESID_DELETE_COLHDG_OLDNAME = RESID_PREFIX+"Delete.resource";     //Delete header
  public static final String RESID_DELETE_COLHDG_TYPE    = RESID_PREFIX+"Delete.type";      //Folder header
  public static final String RESID_DELETE_BUTTON        = RESID_PREFIX+"Delete.Button";     //Delete button
  // COPY DIALOG
  public static final String RESID_COPY_TITLE         = RESID_PREFIX+"Copy.title";   //Copy Resource(s)
  public static final String RESID_COPY_PROMPT        = RESID_PREFIX+"Copy.prompt.label";   //Copy from prompt
  public static final String RESID_COPY_TARGET_PROFILE_PROMPT = RESID_PREFIX+"Copy.profile.prompt.label";   //Copy Profiles to prompt
  public static final String RESID_COPY_TARGET_FILTERPOOL_PROMPT = RESID_PREFIX+"Copy.filterpool.prompt.label";   //Copy Filter Pools to prompt
  public static final String RESID_COPY_TARGET_FILTER_PROMPT = RESID_PREFIX+"Copy.filter.prompt.label";   //Copy Filters to prompt
  // MOVE DIALOG
  public static final String RESID_MOVE_TITLE         = RESID_PREFIX+"Move.title";   //Move Resource(s)
  public static final String RESID_MOVE_PROMPT        = RESID_PREFIX+"Move.prompt.label";   //Move from prompt
  public static final String RESID_MOVE_TARGET_PROFILE_PROMPT = RESID_PREFIX+"Move.profile.prompt.label";   //Move Profiles to prompt
  public static final String RESID_MOVE_TARGET_FILTERPOOL_PROMPT = RESID_PREFIX+"Move.filterpool.prompt.label";   //Move Filter Pools to prompt
  public static final String RESID_MOVE_TARGET_FILTER_PROMPT = RESID_PREFIX+"Move.filter.prompt.label";   //Move Filters to prompt
  // COLISSION ON RENAME DIALOG
  public static final String RESID_COLLISION_RENAME_TITLE = RESID_PREFIX+"Collision.title";   //Name Collision
  /**
   * The text takes {0} for the name being renamed.
   */
  public static final String RESID_COLLISION_RENAME_VERBAGE = RESID_PREFIX+"Collision.verbage.label";   //Please rename {0} or cancel the operation
  public static final String RESID_COLLISION_RENAME_ROOT = RESID_PREFIX+"Collision.prompt."; // Notify of name collision indexed by resource types
  // NEW PROFILE WIZARD
  public static final String RESID_NEWPROFILE_TITLE        = RESID_PREFIX+"NewProfile.title";  // Profile Creation
  public static final String RESID_NEWPROFILE_PAGE1_TITLE  = RESID_PREFIX+"NewProfile.page1.title";  // Profile Name
  public static final String RESID_NEWPROFILE_PAGE1_DESCRIPTION  = RESID_PREFIX+"NewProfile.page1.description";  // Profile...Profile...Profile
  public static final String RESID_NEWPROFILE_NAME_ROOT        = RESID_PREFIX+"NewProfile.name.";  // name_Prompt for new profile name
  public static final String RESID_NEWPROFILE_MAKEACTIVE_ROOT   = RESID_PREFIX+"NewProfile.makeactive."; // makeactive_do you want to activate the profile
  // RENAME DEFAULT USERID PROFILE WIZARD
  public static final String RESID_RENAMEDEFAULTPROFILE_PAGE1_TITLE        = RESID_PREFIX+"RenameDefaultProfile.page1.title"; // Default Profile Name
  public static final String RESID_RENAMEDEFAULTPROFILE_PAGE1_DESCRIPTION  = RESID_PREFIX+"RenameDefaultProfile.page1.description"; // Profile...Profile...Profile
  public static final String RESID_PROFILE_ROOT         = RESID_PREFIX+"profile."; // used on both dialogs, both pages
  /**
   * Built on RESID_PROFILE_ROOT, giving "com.ibm.etools.systems.ui.profile.profileName.label".
   */
  public static final String RESID_PROFILE_PROFILENAME_LABEL  = RESID_PROFILE_ROOT+"profileName.label"; //Profile Name:   
  public static final String RESID_PROFILE_PROFILENAME_TIP  = RESID_PROFILE_ROOT+"profileName.tooltip"; //Prompt for name, or for new rename  
  public static final String RESID_PROFILE_PROFILENAME_VERBAGE  = RESID_PROFILE_ROOT+"profileName.verbage"; //Enter new name, or for profile rules  
  // RENAME PROFILE DIALOG
  public static final String RESID_RENAME_PROFILE_TITLE   = RESID_PREFIX+"Rename.Profile.title";  // Rename Profile
  /**
   * Indexed by "singular" or "plural", appended after the dot.
   */
  public static final String RESID_RENAME_PROFILE_PROMPT_ROOT = RESID_PREFIX+"Rename.Profile.prompt."; // Prompt for new profile name, indexed by "singular" and "plural" 
  // COPY PROFILE DIALOG
  public static final String RESID_COPY_PROFILE_TITLE   = RESID_PREFIX+"Copy.Profile.title";  // Copy Profile(s)
  public static final String RESID_COPY_PROFILE_PROMPT_ROOT = RESID_PREFIX+"Copy.Profile.prompt."; // Prompt for unique profile names, indexed by "singular" and "plural" 

  // NEW CONNECTION WIZARD
  public static final String RESID_NEWCONN_PROMPT_LABEL      = RESID_PREFIX+"NewConn.prompt.label";    //New Connection
  public static final String RESID_NEWCONN_PROMPT_TOOLTIP    = RESID_PREFIX+"NewConn.prompt.tooltip";  //Select a connection, or define a new one
  public static final String RESID_NEWCONN_PROMPT_VALUE      = RESID_PREFIX+"NewConn.prompt.value";    //New Connection...
  public static final String RESID_NEWCONN_TITLE            = RESID_PREFIX+"NewConn.title";        // Connection Creation
  public static final String RESID_NEWCONN_PAGE1_TITLE      = RESID_PREFIX+"NewConn.page1.title";  // Connection Properties
  public static final String RESID_NEWCONN_PAGE1_DESCRIPTION  = RESID_PREFIX+"NewConn.page1.description";  // Basic attributes of connection...
  public static final String RESID_NEWCONN_SUBSYSTEMPAGE_FILES_DESCRIPTION = RESID_PREFIX+"NewConn.subsystem.files.page.description"; // Verbage to display on subsystem page
  public static final String RESID_NEWCONN_SUBSYSTEMPAGE_FILES_TITLE = RESID_PREFIX+"NewConn.subsystem.files.page.title"; // Files page in NewConnection wizard
  public static final String RESID_NEWCONN_SUBSYSTEMPAGE_FILES_VERBAGE1 = RESID_PREFIX+"NewConn.subsystem.files.page.verbage1.label"; // Verbage to display on subsystem page
  public static final String RESID_NEWCONN_SUBSYSTEMPAGE_FILES_VERBAGE2 = RESID_PREFIX+"NewConn.subsystem.files.page.verbage2.label"; // Verbage to display on subsystem page
  public static final String RESID_NEWCONN_SUBSYSTEMPAGE_DESCRIPTION = RESID_PREFIX+"NewConn.subsystem.page.description";  // Verbage to display on subsystem page, any other subsystem
  // CHANGE CONNECTION DIALOG
  public static final String RESID_CHGCONN_TITLE          = RESID_PREFIX+"UpdateConn.title";   //Change Connection
  // USER ID PER SYSTEM TYPE DIALOG
  public static final String RESID_USERID_PER_SYSTEMTYPE_TITLE      = RESID_PREFIX+"UserIdPerSystemType.title";   //User IDs
  /**
   * Indexed by system type. The text uses {0} for the system type name.
   */
  public static final String RESID_USERID_PER_SYSTEMTYPE_SYSTEMTYPE_ROOT  = RESID_PREFIX+"UserIdPerSystemType.systemtype.prompt."; //Default userid for {0} systems indexed by each system type. Use {0} for system type name.
  public static final String RESID_USERID_PER_SYSTEMTYPE_ROOT      = RESID_PREFIX+"UserIdPerSystemType.prompt.";   //Default connections, per-system type, to work with.  Indexed by system type. 
  // CONNECTION ATTRIBUTES
  public static final String RESID_CONNECTION_ROOT            = RESID_PREFIX+"connection.";  // used on new and update connection dialogs
  public static final String RESID_CONNECTION_TYPE_LABEL          = RESID_CONNECTION_ROOT+"type.label";  //Type:
  public static final String RESID_CONNECTION_TYPE_VALUE          = RESID_CONNECTION_ROOT+"type.value";  //Files, Card reader, etc
  public static final String RESID_CONNECTION_SYSTEMTYPE_ROOT        = RESID_CONNECTION_ROOT+"systemType.";  // Host type, indexed by type of host, for windows, unix, etc.
  /**
   * The root is also a prefix of this key, so "systemType.label" and "systemType.tooltip" sit
   * beside any per-type entries "systemType.<type>". A system type literally named "label" or
   * "tooltip" would collide with them.
   */
  public static final String RESID_CONNECTION_SYSTEMTYPE_LABEL      = RESID_CONNECTION_SYSTEMTYPE_ROOT+"label";  //Host type:
  public static final String RESID_CONNECTION_SYSTEMTYPE_TIP        = RESID_CONNECTION_SYSTEMTYPE_ROOT+"tooltip";  //Select host type of remote windows system to connect to
  public static final String RESID_CONNECTION_SYSTEMTYPE_READONLY_ROOT  = RESID_CONNECTION_ROOT+"systemTypeReadOnly."; // used on updateconnection, for after type has been set. Indexed by type
  public static final String RESID_CONNECTION_SYSTEMTYPE_READONLY_LABEL  = RESID_CONNECTION_SYSTEMTYPE_READONLY_ROOT+"label";  //Host type:
  public static final String RESID_CONNECTION_SYSTEMTYPE_READONLY_TIP    = RESID_CONNECTION_SYSTEMTYPE_READONLY_ROOT+"tooltip";  //Host type:
  /**
   * The Java name says CONNECTIONNAME, but the key segment is "aliasName.". Bundles must use
   * "aliasName".
   */
  public static final String RESID_CONNECTION_CONNECTIONNAME_ROOT       = RESID_CONNECTION_ROOT+"aliasName.";  // Think DNS. Indexed by type of system, for windows, unix, etc.
  public static final String RESID_CONNECTION_CONNECTIONNAME_LABEL      = RESID_CONNECTION_CONNECTIONNAME_ROOT+"label";  //System name:
  public static final String RESID_CONNECTION_CONNECTIONNAME_TIP        = RESID_CONNECTION_CONNECTIONNAME_ROOT+"tooltip";  //Specify name of remote server to connect to, alias or domain name.

  public static final String RESID_CONNECTION_HOSTNAME_ROOT       = RESID_CONNECTION_ROOT+"hostName.";  // Think DNS. Indexed by type of system, for windows, unix, etc.
  public static final String RESID_CONNECTION_HOSTNAME_LABEL      = RESID_CONNECTION_HOSTNAME_ROOT+"label";  //System name:
  public static final String RESID_CONNECTION_HOSTNAME_TIP        = RESID_CONNECTION_HOSTNAME_ROOT+"tooltip";  //Specify name of remote server to connect to, alias or domain name.
  public static final String RESID_CONNECTION_HOSTNAME_READONLY_ROOT  = RESID_CONNECTION_ROOT+"hostNameReadOnly.";  // used on updateconnection, indexed by type of system
  public static final String RESID_CONNECTION_HOSTNAME_READONLY_LABEL  = RESID_CONNECTION_HOSTNAME_READONLY_ROOT+"label";  //System:
  public static final String RESID_CONNECTION_HOSTNAME_READONLY_TIP    = RESID_CONNECTION_HOSTNAME_READONLY_ROOT+"tooltip";  //Remote server hostname, alias or domain name
  public static final String RESID_CONNECTION_USERID_ROOT         = RESID_CONNECTION_ROOT+"userId.";  //Used in prompt and tip. User ID indexed by type of system
  public static final String RESID_CONNECTION_USERID_LABEL         = RESID_CONNECTION_USERID_ROOT+"label";  //User ID
  public static final String RESID_CONNECTION_USERID_TIP         = RESID_CONNECTION_USERID_ROOT+"tooltip";  //Specify user ID to use to connect with remote server, indexed by system type
  /**
   * Per-type entries share the "defaultUserId." prefix with "label", "tooltip" and
   * "inheritButton.tooltip".
   */
  public static final String RESID_CONNECTION_DEFAULTUSERID_ROOT         = RESID_CONNECTION_ROOT+"defaultUserId."; //Used in prompt and tip. User ID indexed by type of system
  public static final String RESID_CONNECTION_DEFAULTUSERID_LABEL         = RESID_CONNECTION_DEFAULTUSERID_ROOT+"label"; //Default User ID
  public static final String RESID_CONNECTION_DEFAULTUSERID_TIP         = RESID_CONNECTION_DEFAULTUSERID_ROOT+"tooltip"; //Specify user ID to use to connect with remote server, indexed by system type
  public static final String RESID_CONNECTION_DEFAULTUSERID_INHERITBUTTON_TIP = RESID_CONNECTION_DEFAULTUSERID_ROOT+"inheritButton.tooltip"; // Inherit the default userId of the profile
  public static final String RESID_CONNECTION_PORT_ROOT       = RESID_CONNECTION_ROOT+"port.";  // port, indexed by transport, horizontal, etc.
  public static final String RESID_CONNECTION_PORT_LABEL       = RESID_CONNECTION_PORT_ROOT+"label";  //Server port
  public static final String RESID_CONNECTION_PORT_TIP         = RESID_CONNECTION_PORT_ROOT+"tooltip";  //Only used if static binding
  public static final String RESID_CONNECTION_DEFAULTPORT_ROOT       = RESID_CONNECTION_ROOT+"defaultPort.";  // port, indexed by transport, horizontal, etc.
  public static final String RESID_CONNECTION_DEFAULTPORT_LABEL       = RESID_CONNECTION_DEFAULTPORT_ROOT+"label";  //Server port
  public static final String RESID_CONNECTION_DEFAULTPORT_TIP         = RESID_CONNECTION_DEFAULTPORT_ROOT+"tooltip";  //Only used if static binding
  public static final String RESID_CONNECTION_DESCRIPTION_ROOT   = RESID_CONNECTION_ROOT+"description.";   // Used as column header in wizard, and widgets on prop pages
  public static final String RESID_CONNECTION_DESCRIPTION_LABEL   = RESID_CONNECTION_DESCRIPTION_ROOT+"label";  // Description
  public static final String RESID_CONNECTION_DESCRIPTION_TIP     = RESID_CONNECTION_DESCRIPTION_ROOT+"tooltip";  //Type a brief description of what this connection is used for
  public static final String RESID_CONNECTION_PROFILE_ROOT            = RESID_CONNECTION_ROOT+"profile."; // Used as header in filterpool dialog 
  public static final String RESID_CONNECTION_PROFILE_LABEL            = RESID_CONNECTION_PROFILE_ROOT+"label"; // Connection in profile.
  public static final String RESID_CONNECTION_PROFILE_TIP          = RESID_CONNECTION_PROFILE_ROOT+"tooltip"; // Fully qualified connection name.
  /**
   * Mixed-case segment "ReadOnly.tooltip". Bundle lookups are case-sensitive, so the entry must
   * match exactly.
   */
  public static final String RESID_CONNECTION_PROFILE_READONLY_TIP  = RESID_CONNECTION_PROFILE_ROOT+"ReadOnly.tooltip"; // Profile containing connection (read-only)

  public static final String RESID_CONNECTION_PROFILENAME_LABEL          = RESID_CONNECTION_ROOT+"profileName.label"; //Profile name:
  public static final String RESID_CONNECTION_PROFILENAME_TIP          = RESID_CONNECTION_ROOT+"profileName.tooltip"; //Specify a profile to contain this connection, or to move it to.
   
  // FILTER POOL DIALOGS
  public static final String RESID_NEWFILTERPOOL_TITLE      = RESID_PREFIX+"NewFilterPool.title";  // Filter Pool Creation
  public static final String RESID_NEWFILTERPOOL_PAGE1_TITLE  = RESID_PREFIX+"NewFilterPool.page1.title";  // Filter Pool Properties
  public static final String RESID_NEWFILTERPOOL_PAGE1_DESCRIPTION  = RESID_PREFIX+"NewFilterPool.page1.description";  // Basic attributes of filter pool...
  public static final String RESID_FILTERPOOLNAME_LABEL  = RESID_PREFIX+"filterPoolName.label"; // Filter pool name:
  public static final String RESID_FILTERPOOLNAME_TIP    = RESID_PREFIX+"filterPoolName.tooltip"; // Filter pool name:
  public static final String RESID_FILTERPOOLMANAGERNAME_LABEL  = RESID_PREFIX+"filterPoolManagerName.label"; // Filter pool manager name:
  public static final String RESID_FILTERPOOLMANAGERNAME_TIP    = RESID_PREFIX+"filterPoolManagerName.tooltip"; // Filter pool manager name:
  public static final String RESID_SELECTFILTERPOOLS_TITLE      = RESID_PREFIX+"SelectFilterPools.title";  // Select Filter Pools
  public static final String RESID_SELECTFILTERPOOLS_PROMPT      = RESID_PREFIX+"SelectFilterPools.prompt";  // List of filter pools
  public static final String RESID_WORKWITHFILTERPOOLS_TITLE      = RESID_PREFIX+"WorkWithFilterPools.title";  // Work With Filter Pools
  public static final String RESID_WORKWITHFILTERPOOLS_PROMPT      = RESID_PREFIX+"WorkWithFilterPools.prompt";  // List of filter pools

  // FILTER DIALOGS
  public static final String RESID_NEWFILTER_TITLE      = RESID_PREFIX+"NewFilter.title";  // Filter Creation title
  public static final String RESID_NEWFILTER_PAGE1_TITLE  = RESID_PREFIX+"NewFilter.page1.title";  // Filter properties page title
  public static final String RESID_NEWFILTER_PAGE1_DESCRIPTION  = RESID_PREFIX+"NewFilter.page1.description";  // Basic attributes of filter...
  public static final String RESID_FILTER_LABEL  = RESID_PREFIX+"filter.label"; // Filter
  public static final String RESID_FILTERALIAS_LABEL  = RESID_PREFIX+"filteralias.label"; // Filter name:
  public static final String RESID_FILTERALIAS_TIP    = RESID_PREFIX+"filteralias.tooltip"; // tool tip for filter name:
  public static final String RESID_FILTERPARENTPOOL_LABEL  = RESID_PREFIX+"filterParentPool.label"; // Filter pool:
  public static final String RESID_FILTERPARENTPOOL_TIP    = RESID_PREFIX+"filterParentPool.tooltip"; // tool tip for filter pool reference
  public static final String RESID_FILTERSTRINGS_LABEL = RESID_PREFIX+"filterstrings.label"; // File filter strings:
  public static final String RESID_FILTERSTRINGS_TIP = RESID_PREFIX+"filterstrings.tooltip"; // Type a filter string, or Browse to one or more files/folders.
  // CHANGE FILTER DIALOG
  public static final String RESID_CHGFILTER_TITLE          = RESID_PREFIX+"ChgFilter.title";   //Change Filter
  // RENAME FILTER DIALOG
  public static final String RESID_RENAME_FILTER_TITLE   = RESID_PREFIX+"Rename.Filter.title";  // Rename Filter
  public static final String RESID_RENAME_FILTER_PROMPT = RESID_PREFIX+"Rename.Filter.prompt"; // Rename filter to:
  // COPY FILTER DIALOG
  public static final String RESID_COPY_FILTER_TITLE   = RESID_PREFIX+"Copy.Filter.title";  // Copy Filters
  public static final String RESID_COPY_FILTER_PROMPT = RESID_PREFIX+"Copy.Filter.prompt"; // Create unique copies of:

  /**
   * This prefix has no trailing dot, so the keys built from it add their own leading ".", as in
   * ".title".
   */
  public static final String RESID_NEWFILTERSTRING_PREFIX = RESID_PREFIX+"NewFilterString";
  public static final String RESID_NEWFILTERSTRING_TITLE  = RESID_NEWFILTERSTRING_PREFIX+".title";  //Filter String Entry
  public static final String RESID_NEWFILTERSTRING_ADD_TITLE = RESID_NEWFILTERSTRING_PREFIX+".add.title";  //Add Filter String
  public static final String RESID_NEWFILTERSTRING_PAGE1_TITLE = RESID_NEWFILTERSTRING_PREFIX+".page1.title";  // Filter Properties
  public static final String RESID_NEWFILTERSTRING_PAGE1_DESCRIPTION  = RESID_NEWFILTERSTRING_PREFIX+".page1.description";  // Basic attributes of filter string...
  public static final String RESID_FILTERSTRING_STRING_LABEL = RESID_PREFIX+"filterstringString.label"; // Filter string:
  public static final String RESID_FILTERSTRING_STRING_TIP = RESID_PREFIX+"filterstringString.tooltip"; // Type a filter string, or Browse to one or more files/folders.

  // CHANGE FILTER STRING DIALOG
  public static final String RESID_CHGFILTERSTRING_PREFIX = RESID_PREFIX+"ChangeFilterString";
  public static final String RESID_CHGFILTERSTRING_TITLE   = RESID_CHGFILTERSTRING_PREFIX+".title";   //Change Filter String
  // TEST FILTER STRING DIALOG
  public static final String RESID_TESTFILTERSTRING_PREFIX = RESID_PREFIX+"TestFilterString";
  public static final String RESID_TESTFILTERSTRING_TITLE = RESID_TESTFILTERSTRING_PREFIX+".title"; // Filter Test
  /**
   * Built from RESID_PREFIX directly, but the result equals RESID_TESTFILTERSTRING_PREFIX +
   * ".prompt.". Indexed by singular or plural.
   */
  public static final String RESID_TESTFILTERSTRING_PROMPT_ROOT = RESID_PREFIX+"TestFilterString.prompt.";  // Prompt text, indexed by singular/plural
  public static final String RESID_TESTFILTERSTRING_TREE_TIP = RESID_PREFIX+"TestFilterString.tree.tooltip"; // Tree tool tip: statistics of filter results   
  // PARAMETRIC SELECT REMOTE OBJECTS DIALOG
  public static final String RESID_SELECTREMOTEOBJECT_PREFIX  = RESID_PREFIX+"SelectRemoteObject";
  public static final String RESID_SELECTREMOTEOBJECT_QUICKFILTERSTRINGS_ROOT = RESID_PREFIX+"SelectRemoteObject.quickFilterStrings."; // The top-level prompt for select list, for the prompt in getList, for specific types
  public static final String RESID_SELECTREMOTEOBJECT_GETLISTBUTTON_ROOT  = RESID_PREFIX+"SelectRemoteObject.getListButton.";  // The label on the button to populate the list, for the specific type of list
  public static final String RESID_SELECTREMOTEOBJECT_EXISTINGFILTERSTRINGS  = RESID_PREFIX+"SelectRemoteObject.existingFilterStrings";   //Filter strings used to build selection list...

  // WORK WITH FILTER STRING HISTORY
  public static final String  RESID_WORKWITHHISTORY_TITLE = RESID_PREFIX+"WorkWithHistory.title";  
  public static final String  RESID_WORKWITHHISTORY_VERBAGE = RESID_PREFIX+"WorkWithHistory.verbage";  
  public static final String  RESID_WORKWITHHISTORY_PROMPT = RESID_PREFIX+"WorkWithHistory.prompt";
  /**
   * A root despite its name. The history button key is completed by appending a list-object type.
   */
  public static final String  RESID_WORKWITHHISTORY_BUTTON = RESID_PREFIX+"WorkWithHistoryButton."; // Used for history as a button in list object, indexed by type

  // PASSWORD/USERID ENTRY
  public static final String RESID_PASSWORD_TITLE         = RESID_PREFIX+"Password.title";    //EnterPassword/UserID DLG Title
  public static final String RESID_PASSWORD_ROOT          = RESID_PREFIX+"Password.";
  public static final String RESID_PASSWORD_LABEL         = RESID_PASSWORD_ROOT+"label";    //Password
  public static final String RESID_PASSWORD_TIP           = RESID_PASSWORD_ROOT+"tooltip";  //Type your password for host...
  public static final String RESID_PASSWORD_USERID_ROOT           = RESID_PASSWORD_ROOT+"userId.";
  public static final String RESID_PASSWORD_USERID_LABEL      = RESID_PASSWORD_USERID_ROOT+"label";  //Userid
  public static final String RESID_PASSWORD_USERID_TIP       = RESID_PASSWORD_USERID_ROOT+"tooltip";  //Enter userId for host...
  public static final String RESID_PASSWORD_USERID_ISPERMANENT_ROOT   = RESID_PASSWORD_USERID_ROOT+"isPermanent.";
  public static final String RESID_PASSWORD_USERID_ISPERMANENT_LABEL   = RESID_PASSWORD_USERID_ISPERMANENT_ROOT+"label";   //Save user ID
  public static final String RESID_PASSWORD_USERID_ISPERMANENT_TIP    = RESID_PASSWORD_USERID_ISPERMANENT_ROOT+"tooltip";   // Once saved, you must un...

  // WORK WITH USER DEFINED ACTIONS
  public static final String RESID_WORKWITH_UDAS_TITLE = RESID_PREFIX+"WorkWith.UDA.title";  
  public static final String RESID_UDA_REFRESH_ROOT = RESID_PREFIX+"uda.refresh.";
  public static final String RESID_UDA_COLLECT_ROOT = RESID_PREFIX+"uda.collect.";
  public static final String RESID_UDA_SHOW_ROOT = RESID_PREFIX+"uda.show.";
  public static final String RESID_UDA_REMOTE_ROOT = RESID_PREFIX+"uda.remote.";
  public static final String RESID_UDA_SUBVAR_ROOT = RESID_PREFIX+"uda.subvarlist.";  
  // NEW USER DEFINED ACTIONS
  public static final String RESID_NEWUDA_TITLE = RESID_PREFIX+"NewUDA.title";  
  public static final String RESID_NEWUDA_PAGE1_TITLE = RESID_PREFIX+"NewUDA.page1.title";  
  public static final String RESID_NEWUDA_PAGE1_DESCRIPTION = RESID_PREFIX+"NewUDA.page1.description";  
  public static final String RESID_NEWUDA_NAME_ROOT    = RESID_PREFIX+"NewUDA.name.";
  public static final String RESID_NEWUDA_COMMENT_ROOT = RESID_PREFIX+"NewUDA.comment.";
  public static final String RESID_NEWUDA_COMMAND_ROOT = RESID_PREFIX+"NewUDA.command.";
  public static final String RESID_NEWUDA_PROMPT_ROOT = RESID_PREFIX+"NewUDA.prompt.";
  public static final String RESID_NEWUDA_TYPE_ROOT    = RESID_PREFIX+"NewUDA.type.";
  // WORK WITH USER DEFINED TOOLS
  public static final String RESID_WORKWITH_UDT_TITLE = RESID_PREFIX+"WorkWith.UDT.title";  
  public static final String RESID_UDT_NAME_ROOT = RESID_PREFIX+"UDT.name.";
  public static final String RESID_UDT_TYPES_ROOT = RESID_PREFIX+"UDT.types.";  
  // NEW USER DEFINED TOOLS
  public static final String RESID_NEWUDT_TITLE = RESID_PREFIX+"NewUDT.title";  
  public static final String RESID_NEWUDT_PAGE1_TITLE = RESID_PREFIX+"NewUDT.page1.title";  
  public static final String RESID_NEWUDT_PAGE1_DESCRIPTION = RESID_PREFIX+"NewUDT.page1.description";  
  public static final String RESID_NEWUDT_NAME_ROOT    = RESID_PREFIX+"NewUDT.name.";
  public static final String RESID_NEWUDT_TYPES_ROOT = RESID_PREFIX+"NewUDT.types.";  

  // NEW EDITABLE FILES
  public static final String RESID_NEWFILE_TITLE = RESID_PREFIX+"NewFile.title";  
  public static final String RESID_NEWFILE_PAGE1_TITLE = RESID_PREFIX+"NewFile.page1.title";  
  public static final String RESID_NEWFILE_PAGE1_DESCRIPTION = RESID_PREFIX+"NewFile.page1.description";  
  public static final String RESID_NEWFILE_NAME_ROOT    = RESID_PREFIX+"NewFile.name.";
  public static final String RESID_NEWFILE_FOLDER_ROOT    = RESID_PREFIX+"NewFile.folder.";
  public static final String RESID_NEWFILE_FOLDER_LABEL    = RESID_PREFIX+"NewFile.folder.label"; // Parent folder:
  public static final String RESID_NEWFILE_FOLDER_TIP    = RESID_PREFIX+"NewFile.folder.tooltip"; // Specify folder to contain the file
  public static final String RESID_NEWFILE_CONNECTIONNAME_ROOT    = RESID_PREFIX+"NewFile.connectionname.";
  public static final String RESID_NEWFILE_CONNECTIONNAME_LABEL    = RESID_PREFIX+"NewFile.connectionname.label"; // Connection:
  public static final String RESID_NEWFILE_CONNECTIONNAME_TIP    = RESID_PREFIX+"NewFile.connectionname.tooltip"; // Select a connection in which to create the file.

  // NEW FOLDER
  public static final String RESID_NEWFOLDER_TITLE = RESID_PREFIX+"NewFolder.title";  
  public static final String RESID_NEWFOLDER_PAGE1_TITLE = RESID_PREFIX+"NewFolder.page1.title";  
  public static final String RESID_NEWFOLDER_PAGE1_DESCRIPTION = RESID_PREFIX+"NewFolder.page1.description";  
  public static final String RESID_NEWFOLDER_NAME_ROOT    = RESID_PREFIX+"NewFolder.name.";
  public static final String RESID_NEWFOLDER_FOLDER_ROOT = RESID_PREFIX+"NewFolder.folder.";
  /**
   * This key reuses the "NewFile.folder.label" key, so the New Folder dialog shows the New File
   * dialog's parent-folder text.
   */
  public static final String RESID_NEWFOLDER_FOLDER_LABEL = RESID_PREFIX+"NewFile.folder.label"; // Parent folder:
  public static final String RESID_NEWFOLDER_FOLDER_TIP    = RESID_PREFIX+"NewFile.folder.tooltip"; // Specify folder to contain the file
  public static final String RESID_NEWFOLDER_CONNECTIONNAME_ROOT    = RESID_PREFIX+"NewFolder.connectionname.";
  public static final String RESID_NEWFOLDER_CONNECTIONNAME_LABEL    = RESID_PREFIX+"NewFolder.connectionname.label"; // Connection:
  public static final String RESID_NEWFOLDER_CONNECTIONNAME_TIP    = RESID_PREFIX+"NewFolder.connectionname.tooltip"; // Select a connection in which to create the folder.  

  // COMMANDS CONSOLE
  public static final String RESID_COMMANDSVIEW_ROOT = RESID_PREFIX+"CommandsView.";  
  /**
   * Built in steps: "...ui.CommandsView." + "run.button." + "label".
   */
  public static final String RESID_COMMANDSVIEW_RUN_ROOT = RESID_COMMANDSVIEW_ROOT+"run.button.";  
  public static final String RESID_COMMANDSVIEW_RUN_LABEL = RESID_COMMANDSVIEW_RUN_ROOT+"label"; // Run button
  public static final String RESID_COMMANDSVIEW_RUN_TOOLTIP = RESID_COMMANDSVIEW_RUN_ROOT+"tooltip"; // Run button  
  public static final String RESID_COMMANDSVIEW_CMDCOMBO_TOOLTIP = RESID_COMMANDSVIEW_ROOT+"command.combo.tooltip"; // Command combo
  public static final String RESID_COMMANDSVIEW_SUBSYSCOMBO_TOOLTIP = RESID_COMMANDSVIEW_ROOT+"subsystem.combo.tooltip"; // Subsystem combo
  public static final String RESID_PREF_COMMANDSVIEW_BRINGTOFRONT_LABEL = RESID_COMMANDSVIEW_ROOT+"bringtofront.label"; 
  public static final String RESID_PREF_COMMANDSVIEW_BRINGTOFRONT_TOOLTIP = RESID_COMMANDSVIEW_ROOT+"bringtofront.tooltip"; 

  // SELECT FILES
  public static final String RESID_SELECTFILES_SELECTTYPES_BUTTON_ROOT = RESID_PREFIX+"SelectFiles.selectTypes.button.";   // Select types button. Prompt and label.
  public static final String RESID_SELECTFILES_SELECTALL_BUTTON_ROOT    = RESID_PREFIX+"SelectFiles.selectAll.button.";   // Select all button. Prompt and label.
  public static final String RESID_SELECTFILES_DESELECTALL_BUTTON_ROOT = RESID_PREFIX+"SelectFiles.deselectAll.button.";  // Deselect all button. Prompt and label.

  // ----- misc ----
  public static final String RESID_SYSTEMREGISTRY_TEXT    = RESID_PREFIX+"systemregistry.text.value"; // for navigator root, "All Systems".

  // =========================================
  // COMMON UI TOP-LEVEL NODE ATTRIBUTE LABELS
  public static final String RESID_SUBSYSTEM_ROOT        = RESID_PREFIX+"subsystem.";
  public static final String RESID_SUBSYSTEM_TITLE      = RESID_SUBSYSTEM_ROOT+"title";  // Property page title: Subsystem
  public static final String RESID_SUBSYSTEM_TYPE_LABEL  = RESID_SUBSYSTEM_ROOT+"type.label"; // Type
  public static final String RESID_SUBSYSTEM_TYPE_VALUE  = RESID_SUBSYSTEM_ROOT+"type.value"; // Type: Subsystem
  public static final String RESID_SUBSYSTEM_VENDOR_LABEL = RESID_SUBSYSTEM_ROOT+"vendor.label";  // Vendor
  public static final String RESID_SUBSYSTEM_NAME_LABEL  = RESID_SUBSYSTEM_ROOT+"name.label"; // Subsystem Name property
  public static final String RESID_SUBSYSTEM_CONNECTION_LABEL  = RESID_SUBSYSTEM_ROOT+"connection.label";   // Connection name
  public static final String RESID_SUBSYSTEM_PROFILE_LABEL  = RESID_SUBSYSTEM_ROOT+"profile.label";   // Inherited for connection
  /**
   * Indexed by values such as "plusdefault", appended after "port.".
   */
  public static final String RESID_SUBSYSTEM_PORT_ROOT      = RESID_SUBSYSTEM_ROOT+"port.";   // Port, inherited from connection category. Indexed by "plusdefault", etc.
  public static final String RESID_SUBSYSTEM_PORT_LABEL      = RESID_SUBSYSTEM_PORT_ROOT+"label";    // Port
  public static final String RESID_SUBSYSTEM_PORT_TIP        = RESID_SUBSYSTEM_PORT_ROOT+"tooltip";    // Port. Only used if static binding.
  public static final String RESID_SUBSYSTEM_PORT_INHERITBUTTON_TIP = RESID_SUBSYSTEM_PORT_ROOT+"inheritButton.tooltip"; // Inherit the default port of the connection
  /**
   * Indexed by the connected flag.
   */
  public static final String RESID_SUBSYSTEM_USERID_ROOT             = RESID_SUBSYSTEM_ROOT+"userId.";    // User ID, inherited from connection/profile. Indexed by connected flag.
  public static final String RESID_SUBSYSTEM_USERID_LABEL             = RESID_SUBSYSTEM_USERID_ROOT+"label";    // User ID
  public static final String RESID_SUBSYSTEM_USERID_TIP             = RESID_SUBSYSTEM_USERID_ROOT+"tooltip";  //User ID
  public static final String RESID_SUBSYSTEM_USERID_INHERITBUTTON_TIP = RESID_SUBSYSTEM_USERID_ROOT+"inheritButton.tooltip"; // Inherit the default userId of the connection

  public static final String RESID_FILTERPOOL_ROOT    = RESID_PREFIX+"filterpool.";
  public static final String RESID_FILTERPOOL_TITLE      = RESID_FILTERPOOL_ROOT+"title";  // Property page title: Filter Pool
  public static final String RESID_FILTERPOOL_TYPE_LABEL  = RESID_FILTERPOOL_ROOT+"type.label"; // Type, when not promptable
  public static final String RESID_FILTERPOOL_TYPE_VALUE  = RESID_FILTERPOOL_ROOT+"type.value"; // Type: Filter Pool
  public static final String RESID_FILTERPOOL_NAME_LABEL  = RESID_FILTERPOOL_ROOT+"name.label";  // Name
  public static final String RESID_FILTERPOOL_PROFILE_LABEL  = RESID_FILTERPOOL_ROOT+"profile.label";   // Profile name
  public static final String RESID_FILTERPOOL_REFERENCECOUNT_LABEL  = RESID_FILTERPOOL_ROOT+"referenceCount.label";   // Reference Count x of x

  public static final String RESID_FILTERPOOLREF_ROOT    = RESID_PREFIX+"filterpoolref.";
  public static final String RESID_FILTERPOOLREF_TITLE      = RESID_FILTERPOOLREF_ROOT+"title";  // Property page title: Filter Pool Reference
  public static final String RESID_FILTERPOOLREF_TYPE_LABEL  = RESID_FILTERPOOLREF_ROOT+"type.label"; // Type, for register view when not promptable
  public static final String RESID_FILTERPOOLREF_TYPE_VALUE  = RESID_FILTERPOOLREF_ROOT+"type.value"; // Type: Filter Pool Reference
  public static final String RESID_FILTERPOOLREF_NAME_LABEL  = RESID_FILTERPOOLREF_ROOT+"name.label";  // Name
  public static final String RESID_FILTERPOOLREF_SUBSYSTEM_LABEL  = RESID_FILTERPOOLREF_ROOT+"subsystem.label";   // Subsystem name
  public static final String RESID_FILTERPOOLREF_CONNECTION_LABEL  = RESID_FILTERPOOLREF_ROOT+"connection.label";   // Connection name
  public static final String RESID_FILTERPOOLREF_PROFILE_LABEL  = RESID_FILTERPOOLREF_ROOT+"profile.label";   // Profile name

  public static final String RESID_PP_FILTER_ROOT      = RESID_PREFIX+"pp.filter.";  // These appear in property pane
  public static final String RESID_PP_FILTER_TITLE       = RESID_PP_FILTER_ROOT+"title";  // Property page title: Filter
  public static final String RESID_PP_FILTER_TYPE_LABEL  = RESID_PP_FILTER_ROOT+"type.label"; // Type, for register view when not promptable
  public static final String RESID_PP_FILTER_TYPE_VALUE  = RESID_PP_FILTER_ROOT+"type.value"; // Type: Filter
  public static final String RESID_PP_FILTER_TYPE_PROMPTABLE_VALUE  = RESID_PP_FILTER_ROOT+"type.promptable.value"; // Type: Promptable Filter
  public static final String RESID_PP_FILTER_NAME_LABEL  = RESID_PP_FILTER_ROOT+"name.label";  // Filter name
  public static final String RESID_PP_FILTER_STRINGCOUNT_LABEL  = RESID_PP_FILTER_ROOT+"stringcount.label";   // Number of filter strings in filter
  public static final String RESID_PP_FILTER_FILTERPOOL_LABEL  = RESID_PP_FILTER_ROOT+"filterpool.label";   // Filter pool name
  public static final String RESID_PP_FILTER_PROFILE_LABEL  = RESID_PP_FILTER_ROOT+"profile.label";   // Profile name
  
  public static final String RESID_PP_FILTERSTRING_ROOT      = RESID_PREFIX+"pp.filterstring.";   // These appear in property pane
  public static final String RESID_PP_FILTERSTRING_TITLE       = RESID_PP_FILTERSTRING_ROOT+"title";  // Property page title: Filter String Reference
  public static final String RESID_PP_FILTERSTRING_TYPE_LABEL  = RESID_PP_FILTERSTRING_ROOT+"type.label"; // Type, for register view when not promptable
  public static final String RESID_PP_FILTERSTRING_TYPE_VALUE  = RESID_PP_FILTERSTRING_ROOT+"type.value"; // Type: Filter String Reference
  public static final String RESID_PP_FILTERSTRING_STRING_LABEL  = RESID_PP_FILTERSTRING_ROOT+"string.label";  // Filter String name
  public static final String RESID_PP_FILTERSTRING_FILTER_LABEL  = RESID_PP_FILTERSTRING_ROOT+"filter.label";   // Filter name
  public static final String RESID_PP_FILTERSTRING_FILTERPOOL_LABEL  = RESID_PP_FILTERSTRING_ROOT+"filterpool.label";   // Filter pool name
  public static final String RESID_PP_FILTERSTRING_PROFILE_LABEL  = RESID_PP_FILTERSTRING_ROOT+"profile.label";   // Profile name

  // =========================================
  // ACTION LABEL AND TOOLTIP KEYS
  public static final String ACTION_ID = RESID_PREFIX+"action.";  // Prefix for all actions
  // CASCADING SUBMENUS...
  public static final String ACTION_CASCADING_ROOT = ACTION_ID+"cascading.";
  public static final String ACTION_CASCADING_NEW = ACTION_CASCADING_ROOT+"new"; //New...
  public static final String ACTION_CASCADING_GOTO = ACTION_CASCADING_ROOT+"goto"; // Go to system types
  public static final String ACTION_CASCADING_OPENWITH = ACTION_CASCADING_ROOT+"openwith";   // Open With
  public static final String ACTION_CASCADING_WORKWITH = ACTION_CASCADING_ROOT+"workwith";   // Work With
  public static final String ACTION_CASCADING_VIEW = ACTION_CASCADING_ROOT+"view";  // Contextual view items, when more than one view (besides registrar view)
  // CASCADING SUBMENUS FOR PROFILES
  public static final String ACTION_CASCADING_PROFILE_SELECT =  ACTION_CASCADING_ROOT+"profiles.select"; // List of possible profiles to select, activate and deactivate
  public static final String ACTION_CASCADING_PROFILE_RENAME =  ACTION_CASCADING_ROOT+"profiles.rename"; // List of possible profiles to rename when more than one is active.
  public static final String ACTION_CASCADING_PROFILE_DELETE =  ACTION_CASCADING_ROOT+"profiles.delete"; // List of possible profiles to delete when more than one is active
  public static final String ACTION_CASCADING_PROFILE_COPY =  ACTION_CASCADING_ROOT+"profiles.copy"; // List of possible profiles to copy when more than one is active.
  public static final String ACTION_CASCADING_USERID = ACTION_CASCADING_ROOT+"userIdPerSystemType";   // User IDs   
  public static final String ACTION_CASCADING_TEAM = ACTION_CASCADING_ROOT+"team";   // Team   
  public static final String ACTION_CASCADING_FILTERPOOL_NEWREFERENCE = ACTION_CASCADING_ROOT+"new.filterPoolReference"; // Filter pool references to insert
  public static final String ACTION_CASCADING_EXPAND = ACTION_CASCADING_ROOT+"expand"; // Expand
  /**
   * Built on ACTION_CASCADING_EXPAND without a dot, so ".all" adds its own separator:
   * "...cascading.expand.all".
   */
  public static final String ACTION_CASCADING_EXPAND_ALL = ACTION_CASCADING_EXPAND+".all"; // Expand all
  public static final String ACTION_CASCADING_EXPAND_BY = ACTION_CASCADING_EXPAND+".by"; // Expand by
  public static final String ACTION_CASCADING_EXPAND_HISTORY = ACTION_CASCADING_EXPAND+".history"; // Expand history
  public static final String ACTION_CASCADING_PULLDOWN = ACTION_CASCADING_ROOT+"pulldown.systemview"; // Menu button for system view pgs
  
  // SUBMENUS...
  public static final String ACTION_WORKWITH_ROOT = ACTION_ID+"workWith.";
  public static final String ACTION_WORKWITH_FILTERPOOLS = ACTION_WORKWITH_ROOT+"filterPools"; //Work with filter pools
  public static final String ACTION_WORKWITH_UDAS = ACTION_WORKWITH_ROOT+"userActions";   // User Actions
  public static final String ACTION_WORKWITH_FILETYPES = ACTION_WORKWITH_ROOT+"fileTypes";   // File Types

  // TOP-LEVEL MENU ITEMS...
  //    NEW PROFILE
  public static final String ACTION_NEWPROFILE = ACTION_ID+"newProfile"; //New Profile
  //    SYSTEM TYPE WORK WITH
  public static final String ACTION_QUALIFY_CONNECTION_NAMES = ACTION_ID+"qualifyConnectionNames";// Qualify Connection Names

  //  TOP-LEVEL PREFERENCES
  public static final String ACTION_PREFERENCE_SHOW_FILTERPOOLS = ACTION_ID+"preferences.showFilterPools";    // Show filter pools
  public static final String ACTION_PREFERENCE_SHOW_FILTERSTRINGS = ACTION_ID+"preferences.showFilterStrings";     // Show filter strings

  // TOP LEVEL BUTTON ITEMS...
  //     CONNECTIONS PROMPT -> SYSTEM VIEW PROMPT
  public static final String ACTION_NEWCONN = ACTION_ID+"newConnection"; //New Connection
  public static final String ACTION_ANOTHERCONN = ACTION_ID+"anotherConnection"; //Another Connection
  public static final String ACTION_UPDATECONN = ACTION_ID+"changeConnection"; //Change
  //     FILTER POOL BUTTONS -> SYSTEM VIEW PROMPT
  public static final String ACTION_NEWFILTERPOOL = ACTION_ID+"newFilterPool"; //New Filter Pool
  public static final String ACTION_ADDFILTERPOOLREF = ACTION_ID+"addFilterPoolReference"; //Add Filter Pool References
  public static final String ACTION_RMVFILTERPOOLREF = ACTION_ID+"removeFilterPoolReference"; //Remove Filter Pool Reference
  public static final String ACTION_SELECTFILTERPOOLS = ACTION_ID+"selectFilterPools"; //Select Filter Pool References
  public static final String ACTION_WORKWITHFILTERPOOLS = ACTION_ID+"workWithFilterPools"; //Work With Filter Pool References
  //     SIMPLE FILTER BUTTONS
  public static final String ACTION_NEWFILTER = ACTION_ID+"newFilter"; //New Filter
  public static final String ACTION_NEWNESTEDFILTER = ACTION_ID+"newNestedFilter"; //New Nested Filter
  public static final String ACTION_UPDATEFILTER = ACTION_ID+"updateFilter"; //Change Filter
  public static final String ACTION_NEWFILTERSTRING = ACTION_ID+"newFilterString"; //New Filter String
  public static final String ACTION_ADDFILTERSTRING = ACTION_ID+"addFilterString"; //Add Filter String
  public static final String ACTION_UPDATEFILTERSTRING = ACTION_ID+"updateFilterString"; //Change Filter String
  public static final String ACTION_TESTFILTERSTRING = ACTION_ID+"testFilterString"; //Test Filter String
  public static final String ACTION_MOVEUP = ACTION_ID+"moveUp"; //Move Up
  public static final String ACTION_MOVEDOWN = ACTION_ID+"moveDown"; //Move Down
  //     DELETE ITEM, DROP REFERENCE
  public static final String ACTION_DELETE = ACTION_ID+"delete"; //Delete 
  //    RUN COMMAND OR SCRIPT
  public static final String ACTION_RUN = ACTION_ID+"run"; //Run command or script         
  //     SAME-TYPE ACTIONS 
  public static final String ACTION_RENAME = ACTION_ID+"rename"; //Rename
  public static final String ACTION_REFRESH = ACTION_ID+"refresh"; //Refresh
  public static final String ACTION_REFRESH_ALL = ACTION_ID+"refreshAll"; //Refresh All
  public static final String ACTION_CLEAR = ACTION_ID+"clear"; //Clear
  /**
   * The same string as ACTION_RENAME ("...action.rename"), so both actions read one label and one
   * tooltip.
   */
  public static final String ACTION_SIMPLERENAME = ACTION_ID+"rename"; //Rename       
  //     CONNECT/DISCONNECT
  public static final String ACTION_CONNECT = ACTION_ID+"connect"; //Connect
  public static final String ACTION_CLEARPASSWORD = ACTION_ID+"clearPassword"; //Clear Saved Passwords
  public static final String ACTION_DISCONNECT = ACTION_ID+"disconnect"; //Disconnect
  public static final String ACTION_DISCONNECTALLSUBSYSTEMS = ACTION_ID+"disconnectAllSubsystems"; //Disconnect All
  public static final String ACTION_SET = ACTION_ID+"set"; //Set
  //      HISTORY DIALOG ACTIONS
  public static final String ACTION_HISTORY_MOVEUP = ACTION_ID+"history.moveUp"; //Move Item Up
  public static final String ACTION_HISTORY_MOVEDOWN = ACTION_ID+"history.moveDown"; //Move Item Down
  public static final String ACTION_HISTORY_DELETE = ACTION_ID+"history.delete"; //Delete Item
  public static final String ACTION_HISTORY_CLEAR = ACTION_ID+"history.clear"; //Clear List
  //      COPY
  public static final String ACTION_COPY = ACTION_ID+"copy"; //Copy
  public static final String ACTION_COPY_CONNECTION = ACTION_ID+"copy.connection"; //Copy Connection
  public static final String ACTION_COPY_FILTERPOOL = ACTION_ID+"copy.filterpool"; //Copy Pools
  public static final String ACTION_COPY_FILTER = ACTION_ID+"copy.filter"; //Copy Filter
  public static final String ACTION_COPY_FILTERSTRING = ACTION_ID+"copy.filterstring"; //Copy String
  //      MOVE
  public static final String ACTION_MOVE = ACTION_ID+"move"; //Move
  public static final String ACTION_MOVE_CONNECTION = ACTION_ID+"move.connection"; //Move Connection
  public static final String ACTION_MOVE_FILTERPOOL = ACTION_ID+"move.filterpool"; //Move Pools
  public static final String ACTION_MOVE_FILTER = ACTION_ID+"move.filter"; //Move Filter
  public static final String ACTION_MOVE_FILTERSTRING = ACTION_ID+"move.filterstring"; //Move String
  //      TEAM CONTEXT MENU ACTIONS
  public static final String ACTION_TEAM_BROWSEHISTORY = ACTION_ID+"team.browseHistory";   // Browse history
  public static final String ACTION_TEAM_SYNC = ACTION_ID+"team.sync";   // Synchronize with repository

  //      OPEN VIEW ACTIONS
  public static final String ACTION_OPENEXPLORER_CASCADE = ACTION_ID+"open.explorer.cascade"; // Open in new explorer view, in same or different perpective
  public static final String ACTION_OPENEXPLORER_SAMEPERSP = ACTION_ID+"open.explorer.same"; // Open in new explorer view, in same perpective
  public static final String ACTION_OPENEXPLORER_DIFFPERSP = ACTION_ID+"open.explorer.diff"; // Open in new explorer view, in different perpective
  public static final String ACTION_OPENEXPLORER_DIFFPERSP2 = ACTION_ID+"open.explorer.diffPersp"; // Open System View
  //      VIEW FORM ACTIONS
  public static final String ACTION_VIEWFORM_REFRESH = ACTION_ID+"viewForm.refresh"; // refresh the contents window
  public static final String ACTION_VIEWFORM_GETLIST = ACTION_ID+"viewForm.getList"; // Populate the contents window
  // USER DEFINED ACTIONS
  public static final String ACTION_UDA_NEW = ACTION_ID+"uda.new"; // New UDA
  public static final String ACTION_UDT_NEW = ACTION_ID+"udt.new"; // New UDT
  public static final String ACTION_UDA_CASCADE = ACTION_ID+"uda.cascade"; // Valid UDAs
  // REMOTE OBJECT PROPERTIES
  public static final String ACTION_REMOTE_PROPERTIES = ACTION_ID+"remote.properties"; // Properties of remote objects
  public static final String ACTION_SELECT_DIRECTORY = ACTION_ID+"select.directory";
  public static final String ACTION_SELECT_FILE = ACTION_ID+"select.file";
  public static final String ACTION_NEWFILE_LABEL = ACTION_ID+"newfile.label"; //New File...
  public static final String ACTION_NEWFILE_TOOLTIP = ACTION_ID+"newfile.tooltip"; //Tool tip for "New File" action for remote objects & subsystems.
  public static final String ACTION_NEWFOLDER_LABEL = ACTION_ID+"newfolder.label"; //New Folder...
  public static final String ACTION_NEWFOLDER_TOOLTIP = ACTION_ID+"newfolder.tooltip"; //Tool tip for "New Folder" action for remote objects & subsystems.
  // MISC ACTIONS
  public static final String ACTION_COMMANDSVIEW_SAVEASFILTER = ACTION_ID+"commandsView.saveAsFilter"; // Save command history as filter string

  // =========================================
  // MENU ITEM LABEL KEYS
  public static final String MENUITEM_WWSTYLE_PREFIX = RESID_PREFIX+"menu.ww";
  /**
   * "menu.wwStyle" is a string prefix of the numbered keys "menu.wwStyle1" to "menu.wwStyle6".
   * Code that matches keys by prefix will see all seven.
   */
  public static final String MENUITEM_WWSTYLE        = RESID_PREFIX+"menu.wwStyle";
  public static final String MENUITEM_WWSTYLE_NEXT   = RESID_PREFIX+"menu.wwNext";
  /**
   * The prefix is "menu.ww" without a dot, so this gives
   * "com.ibm.etools.systems.ui.menu.wwStyle1".
   */
  public static final String MENUITEM_WWSTYLE_1       = MENUITEM_WWSTYLE_PREFIX+"Style1";
  public static final String MENUITEM_WWSTYLE_2       = MENUITEM_WWSTYLE_PREFIX+"Style2";
  public static final String MENUITEM_WWSTYLE_3       = MENUITEM_WWSTYLE_PREFIX+"Style3";
  public static final String MENUITEM_WWSTYLE_4       = MENUITEM_WWSTYLE_PREFIX+"Style4";
  public static final String MENUITEM_WWSTYLE_5       = MENUITEM_WWSTYLE_PREFIX+"Style5";
  public static final String MENUITEM_WWSTYLE_6       = MENUITEM_WWSTYLE_PREFIX+"Style6";

  // =========================================
  // DIALOG TITLE LABEL KEYS
  public static final String RESID_COPYTO_PREFIX   = RESID_PREFIX+"CopyTo";
  public static final String RESID_COPYFROM_PREFIX   = RESID_PREFIX+"CopyFrom";
  public static final String RESID_DUPLICATE_PREFIX   = RESID_PREFIX+"Duplicate";
  public static final String RESID_CHANGE_PREFIX   = RESID_PREFIX+"Change";
  public static final String RESID_CHANGEVIAENTRY_PREFIX   = RESID_PREFIX+"ChangeViaEntry";
  public static final String RESID_ADDVIAENTRY_PREFIX   = RESID_PREFIX+"AddViaEntry";
  
  // SYSTEM VIEW OBJECT WIDGET LABELS
  public static final String WIDGET_ID                    = RESID_PREFIX+"widget.";
  public static final String WIDGET_CONNECTION_ROOT        = WIDGET_ID+"connection.";  // general connection, for combo
  public static final String WIDGET_CONNECTION_NAME         = WIDGET_CONNECTION_ROOT+"name";  // Combo fields
  public static final String WIDGET_BUTTON_NEWCONNECTION_ROOT = WIDGET_ID+"connection.new.button.";  // new connection, for button
    
  // PREFERENCE TITLE LABEL KEYS
  public static final String RESID_PREF_PREFIX = RESID_PREFIX+"preferences.";
  public static final String RESID_PREF_ROOT_TITLE = RESID_PREF_PREFIX+"root.title";
  /**
   * No trailing dot. Callers append the rest of the key themselves.
   */
  public static final String RESID_PREF_SYSTEMTYPE_PREFIX = RESID_PREF_PREFIX+"systemtype";
  /**
   * "preferences.userid" is also a string prefix of "preferences.useridpertype", the key on the
   * next line.
   */
  public static final String RESID_PREF_USERID_PREFIX = RESID_PREF_PREFIX+"userid";
  public static final String RESID_PREF_USERID_PERTYPE_PREFIX = RESID_PREF_PREFIX+"useridpertype";
  /**
   * The appended part starts with ".", giving "...preferences.useridpertype.systemtype.label".
   */
  public static final String RESID_PREF_USERID_PERTYPE_SYSTEMTYPES_LABEL = RESID_PREF_USERID_PERTYPE_PREFIX+".systemtype.label"; // System types:
  public static final String RESID_PREF_USERID_PERTYPE_USERID_LABEL = RESID_PREF_USERID_PERTYPE_PREFIX+".userid.label"; // Userid for selected system type:

  public static final String RESID_PREF_SHOWFILTERPOOLS_PREFIX = RESID_PREF_PREFIX+"showfilterpools";
  public static final String RESID_PREF_SHOWFILTERSTRINGS_PREFIX = RESID_PREF_PREFIX+"showfilterstrings";
  public static final String RESID_PREF_SHOWNEWCONNECTIONPROMPT_PREFIX = RESID_PREF_PREFIX+"showNewConnection";
  public static final String RESID_PREF_QUALIFYCONNECTIONNAMES_PREFIX = RESID_PREF_PREFIX+"qualifyConnectionNames";
  public static final String RESID_PREF_REMEMBERSTATE_PREFIX = RESID_PREF_PREFIX+"rememberState";  
  public static final String RESID_PREF_ACTIVATEPROFILES_PREFIX = RESID_PREF_PREFIX+"activateProfiles";  

  public static final String RESID_PREF_UNIVERSAL_FILES_TITLE = RESID_PREF_PREFIX+"universalfiles.title";
  public static final String RESID_PREF_UNIVERSAL_SHOWHIDDEN_LABEL = RESID_PREF_PREFIX+"showhidden.label";  

  // PREFERENCES
  public static final String RESID_PREFERENCE_PREFIX = RESID_PREFIX+"pref.";
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES = RESID_PREFERENCE_PREFIX+"filetypes.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TYPE_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES+"type.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TYPE_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_TYPE_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TYPE_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_TYPE_PREFIX+"tooltip";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TABLECOL_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES+"tableCol.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TABLECOL_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_TABLECOL_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_TABLECOL_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_TABLECOL_PREFIX+"tooltip";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_ADDBUTTON_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES+"addButton.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_ADDBUTTON_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_ADDBUTTON_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_ADDBUTTON_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_ADDBUTTON_PREFIX+"tooltip";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_REMOVEBUTTON_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES+"removeButton.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_REMOVEBUTTON_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_REMOVEBUTTON_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_REMOVEBUTTON_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_REMOVEBUTTON_PREFIX+"tooltip";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES+"mode.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_PREFIX+"tooltip";  
  /**
   * Keys nest five levels, for example "...pref.filetypes.mode.binaryButton.label".
   */
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_BINARY_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_PREFIX+"binaryButton.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_BINARY_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_BINARY_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_BINARY_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_BINARY_PREFIX+"tooltip";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TEXT_PREFIX = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_PREFIX+"textButton.";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TEXT_LABEL = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TEXT_PREFIX+"label";  
  public static final String RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TEXT_TOOLTIP = RESID_PREF_UNIVERSAL_FILES_FILETYPES_MODE_TEXT_PREFIX+"tooltip";  

  // MSGS
  public static final String RESID_MSG_UNABLETOLOAD             = RESID_PREFIX+"msg.unabletoload";

  // Default Filter Pool prefix
  public static final String RESID_DEFAULT_FILTERPOOL  = RESID_PREFIX+"default.filterpool";

}
