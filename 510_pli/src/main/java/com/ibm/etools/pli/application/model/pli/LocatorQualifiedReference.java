/*
 * Reference built from two References, a locator and the based variable it qualifies, so either
 * side may itself be any Reference subtype, including a nested one.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LocatorQualifiedReference extends Reference
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getLocator();

  public void setLocator(Reference value);

  public Reference getBasedVariable();

  public void setBasedVariable(Reference value);

}
