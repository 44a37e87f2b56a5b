/*
 * Mixin for nodes that can carry a LabelPrefix through one getter and setter; IterateStatement,
 * LeaveStatement, LocateStatement and several macro statements extend it.
 */
package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

public interface LabelPrefixable extends EObject
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public LabelPrefix getLabelPrefix();

  public void setLabelPrefix(LabelPrefix value);

}
