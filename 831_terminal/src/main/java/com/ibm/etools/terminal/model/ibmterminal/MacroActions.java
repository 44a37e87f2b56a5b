/*
 * Describes, as an EMF model object, a group of macro actions: an aid key input, prompt-all,
 * reusable and unsolicited settings, a name, a list of actions, the screen that follows, and the
 * WSDL operation and message it is tied to.
 */
package com.ibm.etools.terminal.model.ibmterminal;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MacroActions extends EObject {

	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	public MacroAidkeyInput getMacroAidkeyInput();
	public void setMacroAidkeyInput(MacroAidkeyInput macroAidkeyInput);
	public Boolean getPromptAll();
	public void setPromptAll(Boolean promptAll);
	public String getName();
	public void setName(String name);
	public Integer getUnsolicited();
	public void setUnsolicited(Integer unsolicited);
	public Boolean getReusable();
	public void setReusable(Boolean reusable);
	/**
	 * There is no setter for this list, so callers add or remove actions on the returned EList
	 * itself.
	 */
	public EList getMacroAction();
	public MacroScreen getNextScreen();
	public void setNextScreen(MacroScreen macroScreen);
	public Operation getOperation();
	public void setOperation(Operation operation);
	public Message getMessage();
	public void setMessage(Message message);
boolean equals(Object o);
}
