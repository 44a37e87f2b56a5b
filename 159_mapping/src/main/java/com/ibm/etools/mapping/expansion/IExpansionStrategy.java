/*
 * Contract for strategies that expand a node, plus XPath boolean literals.
 */
package com.ibm.etools.mapping.expansion;

public interface IExpansionStrategy
{
  public static final String TRUE_LITERAL = "fn:true()"; //$NON-NLS-1$

  public static final String FALSE_LITERAL = "fn:false()"; //$NON-NLS-1$

  void expand();
}
