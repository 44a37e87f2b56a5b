/*
 * Supplies table rows from a list of score card entries that is given as the viewer's input.
 * inputChanged keeps the list only when the viewer is a TableViewer, and getElements returns that
 * stored list as an array, ignoring its own argument.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

public class ScoreCardContentProvider implements IStructuredContentProvider {
    private List<IAppScoreCardEntry> _input;
    
	@Override
	public Object[] getElements(Object inputElement) {
		// _input stays null until inputChanged has run for a TableViewer.
		return _input.toArray();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (!(viewer instanceof TableViewer)) {
	        return;
	    }
		_input = (List<IAppScoreCardEntry>)newInput;		
	}
}
