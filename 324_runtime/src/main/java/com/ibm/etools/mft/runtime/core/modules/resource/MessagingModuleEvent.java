/*
 * Module event that carries one module and a flag passed in at construction. Each child-module
 * query returns null, so the event never reports child modules.
 */
package com.ibm.etools.mft.runtime.core.modules.resource;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;

public class MessagingModuleEvent implements IModuleEvent {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Ltd."; 
	private boolean fIsAdd;
	private IModule fProject;
	
	public MessagingModuleEvent(boolean isAdd, IModule project) {
		fIsAdd = isAdd;
		fProject = project;
	}
	
	public IModule[] getAddedChildModules() {
		return null;
	}

	public IModule[] getChangedChildModules() {
		return null;
	}

	public IModule[] getRemovedChildModules() {
		return null;
	}

	/**
	 * Returns the constructor's isAdd flag. An event built with true reports itself as changed,
	 * and one built with false reports itself as unchanged.
	 */
	public boolean isChanged() {
		return fIsAdd;
	}
	
	public IModule getModule() {
		return fProject;
	}
}
