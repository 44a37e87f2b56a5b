/*
 * Extends EObject directly rather than PLINode, and serves as the type of the key that
 * SetOption.getKey returns and SetOption.setKey stores.
 */
package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EObject;

public interface SetKeyOption extends EObject {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // SetKeyOption
