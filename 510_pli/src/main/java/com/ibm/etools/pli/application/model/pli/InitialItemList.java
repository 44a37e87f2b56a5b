/*
 * Model node whose only content is an ordered list of InitialItem entries, read through getItems;
 * no setter is declared for the list itself.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface InitialItemList extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<InitialItem> getItems();

}
