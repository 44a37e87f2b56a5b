package com.ibm.etools.webedit.common.actions;

import org.eclipse.jface.action.IAction;

/**
 * Hands out the page editor's actions by id (the editor's action bar contributor is one) and tells
 * its listeners when their state may have changed, so workbench action delegates and pulldown
 * actions can follow them.
 */
public interface ActionProvider {
	IAction getAction(String id);
	void addListener(ActionProviderListener listener);
	void removeListener(ActionProviderListener listener);
}
