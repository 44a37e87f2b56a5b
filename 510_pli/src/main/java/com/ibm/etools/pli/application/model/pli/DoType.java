/*
 * Common supertype of DoType1 to DoType4. It extends EObject directly rather than PLINode and
 * declares no members of its own.
 */
package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

public interface DoType extends EObject {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

}
