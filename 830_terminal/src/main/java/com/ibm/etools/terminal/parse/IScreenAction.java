/*
 * Lets screen actions of different macro action types carry the screen field they act on, so
 * callers can read or set it through one type.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.xml.xmlField;

public interface IScreenAction {

  String copyright =
    "Licensed Materials - Property of Example " +
    "AIMCSFM00 " +
    "(C) Copyright Example Corp. 2005 " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";
    
  /**
   * Returns the field given to setField, or null if none was set.
   */
  public xmlField getField ();

  public void setField (xmlField field);
}
