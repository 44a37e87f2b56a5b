package com.ibm.etools.pli.application.model.pli;

/**
 * A DoType for the macro DO form marked by SKIP, with no further fields.
 */
public interface MacroDoTypeSkip
  extends DoType, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

} // MacroDoTypeSkip
