/*
 * Marks a binary expression as a concatenation by adding no members, so its left operand, infix
 * operator and right operand come only from BinaryExpression.
 */
package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Concatenation Expression</b></em>'.
 */
public interface ConcatenationExpression extends BinaryExpression {
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
} // ConcatenationExpression
