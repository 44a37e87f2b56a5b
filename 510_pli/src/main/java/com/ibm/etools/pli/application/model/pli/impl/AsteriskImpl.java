/*
 * Model node for an asterisk inside an expression tree; it adds no fields of its own, inherits all
 * state from ExpressionImpl, and only reports its own EClass so EMF reflection identifies it as
 * ASTERISK.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Asterisk</b></em>'.
 */
public class AsteriskImpl extends ExpressionImpl implements Asterisk
{
  public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected AsteriskImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return PLIPackage.Literals.ASTERISK;
  }

} // AsteriskImpl
