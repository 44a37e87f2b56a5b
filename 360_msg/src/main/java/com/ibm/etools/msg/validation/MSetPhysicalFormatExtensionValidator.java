package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to invoke additional validation rules imposed by physical format extensions.
 */
public class MSetPhysicalFormatExtensionValidator {

  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  protected MSGMessageSetHelper fMessageSetHelper;

  /**
   * The helper is stored as given and is not checked for null.
   */
  public MSetPhysicalFormatExtensionValidator(MSGMessageSetHelper messageSetHelper) {
    fMessageSetHelper = messageSetHelper;
  }

  /**
   * Always returns a new empty list in this class. Format-specific subclasses add their own
   * errors, and callers may assume the result is never null.
   */
  public List validateMessageSet() {
    ArrayList validationErrors = new ArrayList();
 
    // Do nothing for the base class - it doesn't know anything about any particular physical format
    // extension.
    
    return validationErrors;
  }

}
