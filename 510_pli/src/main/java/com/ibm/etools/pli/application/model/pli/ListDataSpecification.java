/*
 * Data specification whose content is an ordered list of DataListItem entries, reached only
 * through getItems, since no setter is declared.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface ListDataSpecification extends DataSpecification
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<DataListItem> getItems();

}
