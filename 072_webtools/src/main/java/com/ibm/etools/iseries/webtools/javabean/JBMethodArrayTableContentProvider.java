package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;

import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class JBMethodArrayTableContentProvider implements IStructuredContentProvider {

	/**
	 * Filters run in the order they were added, each narrowing the previous result.
	 */
	private Vector filters;
	
	/**
	 * Constructor for JBMethodArrayTableContentProvider.
	 */
	public JBMethodArrayTableContentProvider() {
		super();
		filters = new Vector();
	}
	
	/**
	 * Add the passed instance of JBAttributesFilter to the collection of filters
	 */
	public void addJBAttributesFilter(JBAttributesFilter f) {
		filters.add(f);
	}

	/**
	 * Remove the passed instance of JBAttributesFilter from the collection of filters, if
	 * present
	 */
	public void removeJBAttributesFilter(JBAttributesFilter f) {
		filters.remove(f);
	}

	/**
	 * Remove all JBAttributesFilters instances from the collection of filters
	 */
	public void removeAllJBAttributesFilters() {
		filters.removeAllElements();
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Input that is not IWTJBRegionData, or has no model root, yields an empty array rather
		// than null.
		Object[] ret = new Object[0];
		IWTJBRegionData data;
		if (inputElement instanceof IWTJBRegionData) {
			data = (IWTJBRegionData)inputElement;
			IWTJBFormFieldData root = data.getModelRoot();
			if (root != null) {
				IWTJBFormFieldData[] children = root.getChildren();

				JBAttributesFilter currentFilter;
				// Each filter receives the previous filter's output, so order matters when filters
				// overlap.
				for (int i = 0; i < filters.size(); i++) {
					currentFilter = (JBAttributesFilter)filters.get(i);
					children = currentFilter.filter(children);
				}

				// Copies into a plain Object array, so the viewer never holds the typed children
				// array.
				ret = new Object[children.length];
				System.arraycopy(children, 0, ret, 0, children.length);

				return ret;
			}
		}
		return ret;
	}

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A null new input does not refresh, so the viewer keeps showing its old rows.
		if (newInput != null){
			viewer.refresh();
		}
	}

}
