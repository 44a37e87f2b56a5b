/*
 * Feeds the security tree viewer. The root level comes from the server working copy's modules or
 * from a security element's children. Only roles and groups expand into their own children, and
 * hasChildren agrees with getChildren on which nodes those are.
 */
package com.ibm.etools.wdt.server.ui.internal.security;

import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * The content provider class for the security tree.
 */
public class SecurityContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}

	@Override
	public Object[] getChildren(Object element) {
		if (element != null) {
			if (element instanceof SecurityRole) {
				return ((SecurityRole) element).getChildren().toArray();
			}
			else if (element instanceof WDTGroup) {
				return ((WDTGroup) element).getChildren().toArray();
			}
		}
		// Users and any other element are leaves, and hasChildren also returns false for them.
		return null;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement != null) {
			if (inputElement instanceof IServerWorkingCopy) {
	           	IModule[] modules = ((IServerWorkingCopy) inputElement).getModules();
	           	if (modules != null && modules.length > 0) {
	           		return modules;
	           	}
			}
			else if (inputElement instanceof SecurityElement) {
				return ((SecurityElement) inputElement).getChildren().toArray();
			}
		} 
		// Any other input, or a server with no modules, yields a single bare Object so the tree
		// shows one row. The label provider renders that row with empty text and no image.
		return new Object[] { new Object() };
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// A role or group whose child list is empty counts as a leaf.
		if (element != null	&& (element instanceof SecurityRole || element instanceof WDTGroup) && ((SecurityElement) element).getChildren().size() > 0) {
			return true;
		}
		return false;
	}
	

}
