package com.ibm.etools.webfacing.ui.actions;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * What a context menu is built for: the selection provider and the control the menu belongs to.
 * ContextMenuGroup.add makes one per menu and hands it to every group it fills.
 */
public class GroupContext {

	private final ISelectionProvider provider;

	private final Object control;

	public GroupContext(ISelectionProvider provider, Object control) {
		this.provider = provider;
		this.control = control;
	}

	public ISelectionProvider getSelectionProvider() {
		return provider;
	}

	/** The provider's current selection, or an empty one when there is no provider. */
	public ISelection getSelection() {
		ISelection sel = provider == null ? null : provider.getSelection();
		return sel == null ? StructuredSelection.EMPTY : sel;
	}

	public Object getControl() {
		return control;
	}
}
