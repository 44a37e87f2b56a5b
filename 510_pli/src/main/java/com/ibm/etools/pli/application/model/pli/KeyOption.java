/*
 * Option holding a key Expression; by extending DataTransmissionOption, IntoKeyOption and
 * SetKeyOption, it can serve as an IntoOption's key option or wherever those types are expected.
 */
package com.ibm.etools.pli.application.model.pli;

public interface KeyOption
  extends DataTransmissionOption, IntoKeyOption, SetKeyOption
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Expression getKey();

  public void setKey(Expression value);

}
