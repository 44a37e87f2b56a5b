/*
 * Attribute holding a list of References to label constants, exposed only through
 * getLabelConstants, with no setter declared for the list.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface LabelAttribute extends Attribute
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<Reference> getLabelConstants();

}
