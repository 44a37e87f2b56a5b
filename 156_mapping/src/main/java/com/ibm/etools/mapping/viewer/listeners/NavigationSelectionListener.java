package com.ibm.etools.mapping.viewer.listeners;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Marks a location in the workbench navigation history for each new selection in a viewer, so
 * Back and Forward return to it; the map editor supplies the locations (it is an
 * INavigationLocationProvider).
 */
public class NavigationSelectionListener implements ISelectionChangedListener {

	private final IMappingViewer viewer;

	public NavigationSelectionListener(IMappingViewer viewer) {
		this.viewer = viewer;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		MapEditor editor = viewer.getEditor();
		if (editor == null || editor.getSite() == null || event.getSelection().isEmpty())
			return;
		IWorkbenchPage page = editor.getSite().getPage();
		if (page != null)
			page.getNavigationHistory().markLocation(editor);
	}
}
