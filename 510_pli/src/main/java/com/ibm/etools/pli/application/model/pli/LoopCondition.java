/*
 * Node holding two loop Expressions, a while test and an until test; each has its own getter and
 * setter, so either can be set independently of the other.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LoopCondition extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getWhile();

  public void setWhile(Expression value);

  public Expression getUntil();

  public void setUntil(Expression value);

}
