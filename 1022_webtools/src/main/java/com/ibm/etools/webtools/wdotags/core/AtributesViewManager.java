/*
 * Adds nothing to the property page manager beyond passing on its three constructor arguments and
 * calling dispose from finalize.
 */
package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.proppage.PropertyPageManager;
import com.ibm.etools.jsf.support.attrview.actions.IGlobalActionManager;
import com.ibm.etools.jsf.support.attrview.commands.PropertyCommandAcceptor;

/**
 * @see PropertyPageManager
 * @see IGlobalActionManager
 */
public class AtributesViewManager extends PropertyPageManager {
	public AtributesViewManager(IGlobalActionManager global, PropertyCommandAcceptor accept, JSPEditDomain edit) {
		// This class keeps no fields of its own, so all state lives in the superclass.
		super(global, accept, edit);
	}
	/**
	 * Disposes the manager when it is garbage collected.
	 */
	public void finalize() {
		dispose();
	}
}
