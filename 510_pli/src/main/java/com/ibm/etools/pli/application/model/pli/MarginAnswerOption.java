/*
 * Option node holding a left and a right margin. Each is an Expression rather than an int, so
 * either can be any expression node the model supports, and each has its own getter and setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MarginAnswerOption extends PLINode {

	public static final String copyright = "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	public Expression getLeftMargin();

	public void setLeftMargin(Expression value);

	public Expression getRightMargin();

	public void setRightMargin(Expression value);

} // MarginAnswerOption
