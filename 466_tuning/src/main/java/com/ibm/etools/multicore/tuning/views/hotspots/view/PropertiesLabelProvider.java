/*
 * Supplies labels to the properties view by handing the first element of a structured selection to
 * a label provider of the active HotspotsEditor. Tree nodes use the process hierarchy viewer's
 * provider, and FunctionEntry objects use the functions viewer's name-column provider. Without a
 * selection, an active HotspotsEditor or a known element type, both text and image are null.
 * Listeners are ignored, and no property change affects a label.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * Properties view label provider.
 */
public class PropertiesLabelProvider implements ILabelProvider {

	/**
	 * Returns null for anything that is not a structured selection, so callers can cast only after
	 * a non-null result.
	 */
	private ILabelProvider createILabelProvider(Object element) {
		if (!(element instanceof IStructuredSelection)) {
			return null;
		}
		IStructuredSelection selection = (IStructuredSelection) element;
		
		HotspotsEditor editor = getHotspotsEditor();
		if (editor == null) {
			return null;
		}
		
		Object firstElement = selection.getFirstElement();
		if (firstElement instanceof IProfileTreeNode) {
			return getProcessHierarchyLabelProvider(editor);	
		} else if (firstElement instanceof FunctionEntry) {
			return getFunctionsLabelProvider(editor);
		}
		
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Image getImage(Object element) {
		ILabelProvider labelProvider = createILabelProvider(element);
		// The cast holds, because a non-null provider means that element is an
		// IStructuredSelection.
		return (labelProvider == null  ? null : labelProvider.getImage(((IStructuredSelection) element).getFirstElement()));
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getText(Object element) {
		ILabelProvider labelProvider = createILabelProvider(element);
		return (labelProvider == null  ? null : labelProvider.getText(((IStructuredSelection) element).getFirstElement()));
	}

	private HotspotsEditor getHotspotsEditor() {
		// Only the active editor is consulted; another editor being active yields null, even if a
		// HotspotsEditor is open.
		IEditorPart editor =  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editor instanceof HotspotsEditor) {
			return (HotspotsEditor)editor;
		}
		
		return null;
	}
		
	private ILabelProvider getProcessHierarchyLabelProvider(HotspotsEditor editor) {
		return (ILabelProvider) editor.getProcessHierarchyViewer().getLabelProvider();
	}
	
	private ILabelProvider getFunctionsLabelProvider(HotspotsEditor editor) {
		return editor.getFunctionsViewer().getFunctionNameColumnLabelProvider();
	} 
	
	
	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		// Nothing to dispose
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void addListener(ILabelProviderListener listener) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void removeListener(ILabelProviderListener listener) {

	}

}
