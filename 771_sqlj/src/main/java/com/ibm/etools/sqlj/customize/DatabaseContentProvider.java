package com.ibm.etools.sqlj.customize;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content Provider class for the databases view
 */
public class DatabaseContentProvider implements IStructuredContentProvider {

    /**
     * The Content Provider class for the tableViewer,
     * backed by a list of DatabaseData objects
     */
	public DatabaseContentProvider() {
	}

	/*
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
        // A List input yields its elements; any other input, including null, yields null rather
        // than an empty array.
        if (inputElement instanceof List) {
            return (((List) inputElement).toArray());
        } else {
            return null;
        }
	}

	/*
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
