/*
 * Initial attribute variant carrying two lists, further Attribute nodes and the InitialItem
 * values, both reached only through getters with no setters declared.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface InitialToAttribute extends InitialAttribute
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<Attribute> getAttributes();

  public List<InitialItem> getItems();

}
