package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * This defines an actual move cursor. It is used to supply this value from the
 * recocgnition description.
 */

public interface PositionReference extends EObject {

	/**
	 * Marker base for cursor positions; only subtypes such as PresentationReference carry
	 * coordinates.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
boolean equals(Object o);
}
