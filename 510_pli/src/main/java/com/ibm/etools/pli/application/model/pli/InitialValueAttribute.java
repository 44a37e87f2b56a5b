/*
 * Initial attribute variant holding just a list of InitialItem values, the same item type that
 * InitialToAttribute and InitialItemList use, read through getItems.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface InitialValueAttribute extends InitialAttribute
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<InitialItem> getItems();

}
