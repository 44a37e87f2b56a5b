/*
 * A graphical viewer that sends its repaints through SiteUpdateManager and, besides the usual
 * edit-part selection event, can also report the selection as workspace files. Listeners added
 * through addSelectionChangedListener are registered with the superclass and, unless they are a
 * SelectionSynchronizer, also kept in a private list. After each selection change, if the site
 * designer reports its property sheet hidden, that list gets a second event whose selection holds
 * the IFiles of the selected PageEditParts.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.GraphicalViewer;
import com.ibm.etools.gef.ui.parts.GraphicalViewerImpl;
import com.ibm.etools.gef.ui.parts.SelectionSynchronizer;
import com.ibm.etools.siteedit.site.edit.PageEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * This supports IFile selection changing, when the viewer's selection changes.
 */
public class SiteViewer extends GraphicalViewerImpl implements GraphicalViewer {
	/**
	 * Listeners that get the file selection on top of the superclass event.
	 */
	private List selListeners = new ArrayList(1);

	private IProject project;

	private ISiteDesigner site;

	public SiteViewer(ISiteDesigner site) {
		super();
		// The update manager is set in the constructor, so every repaint of this viewer goes
		// through its dirty-region handling.
		getLightweightSystem().setUpdateManager(new SiteUpdateManager());
		this.site =site;
	}

	/**
	 * @param project 
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * @return the IFiles of the selected page edit parts
	 */
	public ISelection getIFileSelection() {
		List selected = getSelectedEditParts();
		List selIFile = new ArrayList(selected.size());
		Iterator iter = selected.iterator();
		while (iter.hasNext()) {
			Object part = iter.next();
			// Parts that are not PageEditParts, and pages whose getIFile is null, are skipped. The
			// result can therefore be smaller than the edit-part selection, or empty.
			if (part instanceof PageEditPart) {
				IFile file = ((PageEditPart) part).getIFile();
				if (file != null)
					selIFile.add(file);
			}
		}
		return new StructuredSelection(selIFile);
	}

	protected void fireSelectionChanged() {
		super.fireSelectionChanged();
		// While the property sheet is visible, only the superclass event is sent.
		if (site.isPropertySheetVisible()==false) {
			fireIFileSelection();
		}
	}

	protected void fireIFileSelection() {
		Iterator listeners = selListeners.iterator();
		// One event is built per change and shared by all listeners in the list.
		SelectionChangedEvent ev = new SelectionChangedEvent(this, getIFileSelection());
		while (listeners.hasNext()) {
			((ISelectionChangedListener) listeners.next()).selectionChanged(ev);
		}

	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// A SelectionSynchronizer receives only the edit-part selection from the superclass, never
		// the file selection.
		if (!(listener instanceof SelectionSynchronizer))
			selListeners.add(listener);
		super.addSelectionChangedListener(listener);
	}
}
