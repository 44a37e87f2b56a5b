package com.ibm.etools.msg.validation;

import java.util.HashMap;
import java.util.ResourceBundle;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Supplies the diagnostic keys, preference defaults and task list messages
 * used for physical model validation.
 */

public interface IPhysicalValidationPreferences {
  public HashMap getDiagnosticKeyMap();

  /**
   * Tells whether key is one of the diagnostic keys of this set of preferences.
   */
  public boolean isValidKey(String key);

  public String[] getAllKeys();

  /**
   * Writes the preference defaults into the given store.
   */
  public void primeIPreferenceStore(IPreferenceStore store);

  /**
   * Get msg key
   * 
   * @param key -
   *          the validation msg key
   * @return - the msg key
   */
  public String getMSGKey(String key);

  public ResourceBundle getTaskListMessagesBundle();

  /**
   * Adds the given diagnostic key entries to the map of known keys.
   */
  public void addDiagnosticInfo(HashMap diagKeyInfo);

}
