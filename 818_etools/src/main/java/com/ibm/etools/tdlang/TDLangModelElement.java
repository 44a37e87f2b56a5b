/*
 * Root interface of the tdlang model, extending EMF's EObject with a name that can be set, read,
 * unset and tested for whether it is set; the classifier and element interfaces build on it.
 */
package com.ibm.etools.tdlang;

import org.eclipse.emf.ecore.EObject;

public interface TDLangModelElement extends EObject {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public String getName();

   public void setName(String value);

   public void unsetName();

   public boolean isSetName();

}
