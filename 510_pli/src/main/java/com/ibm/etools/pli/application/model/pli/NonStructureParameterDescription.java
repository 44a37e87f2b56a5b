/*
 * ParameterDescription variant whose only own property is an Asterisk, set and read through the
 * paired accessors declared here.
 */
package com.ibm.etools.pli.application.model.pli;

public interface NonStructureParameterDescription
  extends ParameterDescription
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Asterisk getAsterisk();
  void setAsterisk(Asterisk asterisk);

} // NonStructureParameterDescription
