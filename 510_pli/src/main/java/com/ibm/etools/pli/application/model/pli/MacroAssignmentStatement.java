/*
 * Label-prefixable macro statement assigning a source Expression to a target; the target is typed
 * as Reference, so only reference nodes, not general expressions, can sit on the left.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroAssignmentStatement extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getTarget();

  public void setTarget(Reference value);

  public Expression getSource();

  public void setSource(Expression value);

}
