package com.ibm.etools.ejb.ui.wizards.listeners;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Checking a bean checks all its methods (and unchecking unchecks them); an element the tree does
 * not show (such as the whole deployment descriptor) checks or unchecks every bean.
 */
public class MethodsCheckStateListener implements ICheckStateListener {

	public void checkStateChanged(CheckStateChangedEvent event) {
		if (!(event.getCheckable() instanceof CheckboxTreeViewer))
			return;
		CheckboxTreeViewer viewer = (CheckboxTreeViewer) event.getCheckable();
		if (viewer.setSubtreeChecked(event.getElement(), event.getChecked()))
			return;
		if (viewer.getContentProvider() instanceof IStructuredContentProvider && viewer.getInput() != null) {
			Object[] roots = ((IStructuredContentProvider) viewer.getContentProvider()).getElements(viewer.getInput());
			for (int i = 0; i < roots.length; i++)
				viewer.setSubtreeChecked(roots[i], event.getChecked());
		}
	}
}
