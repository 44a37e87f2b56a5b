package com.ibm.etools.b2b.gui;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPropertyListener;

/**
 * The property listener an editor registers on itself: when the editor's dirty state or input changes, the
 * editor's action bars are brought up to date, so that actions that depend on them (save, undo, redo) show the
 * new state.
 */
public class PropertyChangeListener implements IPropertyListener {

	public void propertyChanged(Object source, int propId) {
		if ((propId == IEditorPart.PROP_DIRTY || propId == IEditorPart.PROP_INPUT) && source instanceof IEditorPart
				&& ((IEditorPart) source).getSite() instanceof IEditorSite)
			((IEditorSite) ((IEditorPart) source).getSite()).getActionBars().updateActionBars();
	}
}
