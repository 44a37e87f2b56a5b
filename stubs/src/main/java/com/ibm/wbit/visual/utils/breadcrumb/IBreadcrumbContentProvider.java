package com.ibm.wbit.visual.utils.breadcrumb;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * Stand-in for the visual editor utilities' breadcrumb content provider contract
 * (com.ibm.wbit.visual.utils.breadcrumb, not in the project): besides the elements of an input, a
 * breadcrumb provider tells the element that follows and the one that precedes a crumb. Only the
 * members callers use.
 */
public interface IBreadcrumbContentProvider extends IStructuredContentProvider {

	boolean hasNext(Object element);

	Object getNext(Object element);

	boolean hasPrevious(Object element);

	Object getPrevious(Object element);
}
