package com.ibm.etools.mft.admin.model;

/**
 * This listener is defined in order to receive
 * notification from a model when something has changed.
 * 
 */
public interface CMPModelListener {

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Method called when something has changed.
   */
  public void cmpModelChange(CMPModelEvent event);

}
