/*
 * Model element that is also a classifier, exposing the list of elements typed by it; the
 * implementation keeps that list paired with each element's shared-type reference.
 */
package com.ibm.etools.tdlang;

import org.eclipse.emf.common.util.EList;

public interface TDLangClassifier extends TDLangModelElement {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public EList getTdLangTypedElement();

}
