/*
 * Option holding a Reference that receives a key, unlike KeyOption and KeyFromOption, which hold
 * Expressions; it extends four option types, fitting into-key, set-key and write-key slots.
 */
package com.ibm.etools.pli.application.model.pli;

public interface KeyToOption
  extends DataTransmissionOption, IntoKeyOption, SetKeyOption, WriteKeyOption
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getKeyTo();

  public void setKeyTo(Reference value);

}
