/*
 * The base EMF type for screen recognition elements such as text, blocks, cursor position and
 * field counts, holding two Boolean flags that each such element inherits: inverted matching and
 * optional presence.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.ecore.EObject;

public interface TerminalRecoDesc extends EObject {
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * true if negative matching
	 */
	public Boolean getInvertMatch();
	public void setInvertMatch(Boolean value);

	/**
	 * true if optional value
	 */
	public Boolean getOptional();
	public void setOptional(Boolean value);

boolean equals(Object o);
}
