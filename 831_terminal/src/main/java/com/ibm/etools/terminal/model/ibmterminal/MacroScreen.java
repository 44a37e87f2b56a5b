/*
 * Models a macro screen as an EMF object with a type from MacroScreenType, a name and a uuid, plus
 * two lists that have no setters: its macro actions and the screens that can follow it.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MacroScreen extends EObject {

	
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public MacroScreenType getType();
	public void setType(MacroScreenType type);
	public String getName();
	public void setName(String name);
	public String getUuid();
	public void setUuid(String uuid);
	public EList getMacroActions();
	public EList getNextScreen();
boolean equals(Object o);
}
