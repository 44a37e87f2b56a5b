/*
 * Marker type adding nothing beyond EObject; KeyOption and KeyToOption extend it, and IntoOption
 * stores one as its key option, so either of those can fill that slot.
 */
package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

public interface IntoKeyOption extends EObject
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

}
