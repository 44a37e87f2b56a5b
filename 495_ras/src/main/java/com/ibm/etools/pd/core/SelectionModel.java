package com.ibm.etools.pd.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The trace objects (invocations, methods, objects...) selected in the views of one trace
 * object, in the order they were selected ({@link PDPlugin#getSelectionModel}).
 */
public class SelectionModel {

	private final List elements = new ArrayList();

	/** Adds the object to the selection; an object already selected, or none (null), adds nothing. */
	public void add(Object element) {
		if (element != null && !elements.contains(element)) {
			elements.add(element);
		}
	}

	public boolean contains(Object element) {
		return elements.contains(element);
	}

	/** @return the selected object at the index, the first selected at 0 */
	public Object get(int index) {
		return elements.get(index);
	}

	public int size() {
		return elements.size();
	}
}
