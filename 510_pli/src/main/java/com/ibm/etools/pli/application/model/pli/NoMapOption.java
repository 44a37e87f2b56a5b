/*
 * Option usable both as an EntryOption and as a ProcedureOption, holding a list of Reference
 * parameters reached through getParameters, which has no setter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface NoMapOption
	extends EntryOption, ProcedureOption
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

  public List<Reference> getParameters();

} // NoMapOption
