package com.ibm.etools.linksfixup.ui.providers;

import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.SuggestionManager;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The suggestions list of a fix-up candidate (the viewer's input): the suggestion manager's
 * suggestions for its broken link(s), not restricted to the candidate's project.
 */
public class SugListContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Candidate) {
			return SuggestionManager.getInstance().getSuggestions((Candidate) inputElement, false).toArray();
		}
		return new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
