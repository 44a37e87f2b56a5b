/*
 * Data-transmission option holding the Reference that data goes into plus a key option typed as
 * IntoKeyOption, so a KeyOption or a KeyToOption can fill that slot; both parts have a getter and
 * setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface IntoOption extends DataTransmissionOption
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getInto();

  public void setInto(Reference value);

  public IntoKeyOption getKeyOption();

  public void setKeyOption(IntoKeyOption value);

}
