/*
 * Supplies the rows of a table viewer from a list of Change objects stored when the viewer's input
 * changes. getElements ignores its argument and returns that stored list as an array. inputChanged
 * must run with a TableViewer before the first getElements call, because the list field starts out
 * null.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content provider of the Environment Changes table.
 */
public class EnvironmentContentProvider implements IStructuredContentProvider {

	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************
	
	private List<Change> _input;
	
	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************

	@Override
	public Object[] getElements(Object inputElement) {
		return _input.toArray();
	}

	@Override
	public void dispose() {
		// Do nothing
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Input from any viewer that is not a TableViewer is ignored, so the previously stored
		// list stays in use.
		if (!(viewer instanceof TableViewer)) {
			return;
		}
		// The new input is taken as a List of Change without checking its element type.
		_input = (List<Change>) newInput;
	}

}
