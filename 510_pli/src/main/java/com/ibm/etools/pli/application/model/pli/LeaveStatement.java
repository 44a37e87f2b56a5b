/*
 * Statement node that can carry condition and label prefixes and holds a single Reference to a
 * label, read and written through getLabel and setLabel.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LeaveStatement
  extends ConditionPrefixable, LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getLabel();

  public void setLabel(Reference value);

}
