/*
 * Node grouping Label entries into one ordered list; each LabelPrefixable node holds one
 * LabelPrefix, and each Label in it carries its own name and subscripts.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface LabelPrefix extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<Label> getLabels();

}
