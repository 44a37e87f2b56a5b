/*
 * Attribute that wraps a single Reference, so a named reference fits wherever the model expects an
 * Attribute, for example in a MacroProcedureStatement's returns list.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroReferenceAttribute
  extends Attribute
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Reference getReference();
  void setReference(Reference reference);

} // MacroReferenceAttribute
