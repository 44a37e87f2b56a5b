/*
 * Label-prefixable macro statement holding the answered Expression plus three option nodes, an
 * AnswerControlOption, a ColumnAnswerOption and a MarginAnswerOption. Each of the four parts has
 * its own getter and setter, and because the options have distinct types, each slot accepts only
 * its own kind.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroAnswerStatement extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getExpression();

  public void setExpression(Expression value);

  public AnswerControlOption getControlOption();

  public void setControlOption(AnswerControlOption value);

  public ColumnAnswerOption getColumn();

  public void setColumn(ColumnAnswerOption value);

  public MarginAnswerOption getMargins();

  public void setMargins(MarginAnswerOption value);

}
