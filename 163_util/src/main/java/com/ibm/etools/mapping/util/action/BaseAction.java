/*
 * Abstract selection-listening action that also carries an editor action bar contributor for
 * subclasses to read.
 */
package com.ibm.etools.mapping.util.action;

import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.actions.SelectionListenerAction;

public abstract class BaseAction extends SelectionListenerAction {
	public static final String copyright = "(c) Copyright Example Softworks 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * This field is package-private and stays null until setContextContributor is called, and each
	 * later call replaces the earlier value.
	 */
	IEditorActionBarContributor contextContributor;

	public BaseAction(String text) {
		super(text);
	}

	public void setContextContributor(IEditorActionBarContributor contributor) {
		contextContributor = contributor;
	}
	public IEditorActionBarContributor getContextContributor() {
		return contextContributor;
	}
}
