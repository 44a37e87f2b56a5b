package com.ibm.etools.systems.core.ui.dialogs;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Provides validation of userId/password input by the user. 
 * The caller can test the string syntax and return a localized message to be 
 * inserted into the line below the userId and password fields. 
 */
public interface ISignonValidator 
{
  public static final String copyright =  "(c) Copyright Acme Widgets 2002.";

			
  // ------------------------------
  // SystemMessage methods...
  // ------------------------------
  public SystemMessage isValid(ISystemPasswordPromptDialog PromptDialog, String userId, String password);
  /**
   * Validate the user ID and password.
   * @param userId the user ID to be validated by this validator.
   * @param password the password to be validated by this validator.
   * @return true if the values are valid, false if invalid.
   */
  public boolean isValid(String userId, String password);
 
}
