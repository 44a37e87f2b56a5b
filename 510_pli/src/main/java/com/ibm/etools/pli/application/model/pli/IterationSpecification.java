/*
 * Node pairing an Expression used as the iteration factor with a list of PLINode iteration items;
 * the factor has a setter, while the item list is reached only through its getter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface IterationSpecification extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getIterationFactor();

  public void setIterationFactor(Expression value);

  public List<PLINode> getIterationItem();

}
