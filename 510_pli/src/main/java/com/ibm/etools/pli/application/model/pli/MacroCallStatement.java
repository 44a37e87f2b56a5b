/*
 * Label-prefixable macro statement calling the subroutine named by a Reference with an ordered
 * list of argument Expressions; the subroutine has a setter, while the argument list has only a
 * getter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroCallStatement extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getSubroutine();

  public void setSubroutine(Reference value);

  public List<Expression> getArguments();

}
