package com.ibm.etools.common.ui.presentation;

import com.ibm.etools.emf.ref.RefObject;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives a section's modifications their owner: by default the single object selected in the
 * section's viewer; subclasses refine {@link #getOwner()}.
 */
public class SectionModifierOwnerProvider {

	protected Viewer viewer;

	public SectionModifierOwnerProvider(Viewer viewer) {
		this.viewer = viewer;
	}

	/** The section's viewer the owner is taken from. */
	public Viewer getStructuredViewer() {
		return viewer;
	}

	/** The single selected object of the viewer, or null. */
	public RefObject getOwner() {
		if (viewer == null)
			return null;
		ISelection sel = viewer.getSelection();
		if (sel instanceof IStructuredSelection && ((IStructuredSelection) sel).size() == 1) {
			Object first = ((IStructuredSelection) sel).getFirstElement();
			if (first instanceof RefObject)
				return (RefObject) first;
		}
		return null;
	}
}
