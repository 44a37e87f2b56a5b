package com.ibm.etools.msg.editor.actions;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDSchema;

/**
 * Provides supporting methods for Open On selections as well as access to the root schema.
 */
public interface IOpenOnSelectionProvider {

	static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc."; //$NON-NLS-1$

	/**
	 *  This will attempt to navigate to the supplied object as appropriate.
	 * @param object
	 */
	public void openOnGlobalReference(EObject object);

	/**
	 * Gives access to the root schema that open-on navigation works against.
	 */
	public XSDSchema getRootSchema();
}
