/*
 * Supplies a JFace structured viewer with the elements of the list given at construction. The
 * viewer's input is ignored, so the shown items come only from that list.
 */
package com.ibm.etools.mft.eou.widgets;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Returns the list of samples.
 */
class SampleContentProvider implements IStructuredContentProvider {
	private ArrayList sampleList;

	public SampleContentProvider(ArrayList list) {
		super();
		sampleList = list;
	}

	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	public Object[] getElements(Object parent) {
		// Each call builds a new array from the list's current contents.
		return sampleList.toArray();
	}
}
