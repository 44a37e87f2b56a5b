package com.ibm.etools.msg.msgmodel.utilities.preferences;

import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Helper class for setting and retrieving preferences related to message sets.
 */
public class MessageSetPreferenceHelper {

  public static final String copyright = "Licensed Material - Property of Acme " //$NON-NLS-1$
      + "5724-E11, 5724-E26 "//$NON-NLS-1$
      + "(c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users "//$NON-NLS-1$
      + "Restricted Rights - Use,duplication or disclosure restricted by "//$NON-NLS-1$
      + "GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

  /**
   * Message set version tag preference key.
   */
  public static final String _MSET_VERSION_TAG_ = "_MSET_VERSION_TAG_"; //$NON-NLS-1$

  /**
   * Empty message set version tag option.
   */
  public static final String MSET_VERSION_TAG_OPTION_EMPTY = ""; //$NON-NLS-1$

  /**
   * The available message set version tag options.
   */
  public static final String[] MSET_VERSION_TAG_OPTIONS = new String[] {MSET_VERSION_TAG_OPTION_EMPTY};

  /**
   * The singleton instance of this helper class.
   */
  private static MessageSetPreferenceHelper fMessageSetPreferenceHelper;

  /**
   * Gets the singleton instance of this class
   * 
   * @return the <code>MessageSetPreferenceHelper</code>
   */
  public static MessageSetPreferenceHelper getInstance() {
    // The instance is created on first call and reused after that, so every caller shares one
    // preference store reference.
    if (fMessageSetPreferenceHelper == null)
      fMessageSetPreferenceHelper = new MessageSetPreferenceHelper();
    return fMessageSetPreferenceHelper;
  }

  /**
   * Bound when the instance is built, so the plugin must already be running when getInstance is
   * first called.
   */
  private IPreferenceStore fStore = MSGUtilitiesPlugin.getPlugin().getPreferenceStore();

  /**
   * Get the currently configured Version tag for message sets
   * 
   * @return String, message set version token
   */
  public String getMSetVersionTag() {
    return fStore.getString(_MSET_VERSION_TAG_);
  }

  /**
   * Get the DEFAULT Version tag for message sets
   * 
   * @return String, default message set version token
   */
  public String getDefaultMSetVersionTag() {
    return fStore.getDefaultString(_MSET_VERSION_TAG_);
  }

  /**
   * Set the Version tag for all message sets
   * 
   * @param msetVersionTag
   */
  public void setMSetVersionTag(String msetVersionTag) {
    // When the chosen tag equals the default, the explicit entry is removed rather than stored.
    // The store then keeps no copy of the default, and the value follows any later change to the
    // default.
    if (fStore.getDefaultString(_MSET_VERSION_TAG_).equals(msetVersionTag)) {
      fStore.setToDefault(_MSET_VERSION_TAG_);
    }
    else {
      // Any value other than the default is stored explicitly. This includes values typed into the
      // combo that are not in MSET_VERSION_TAG_OPTIONS.
      fStore.setValue(_MSET_VERSION_TAG_, msetVersionTag);
    }
  }
}
