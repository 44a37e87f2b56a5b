/*
 * Answers breadcrumb navigation queries by delegating to the links and children of
 * BaseBreadcrumbObject nodes, and yields null or false for any other element type. dispose and
 * inputChanged do nothing, so the provider keeps no state and one instance can serve any input.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbContentProvider;

import org.eclipse.jface.viewers.Viewer;

/**
 * Breadcrumb content provider.
 * 
 *
 */
public class BreadcrumbContentProvider implements IBreadcrumbContentProvider {

	@Override
	public void dispose() {
		
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	@Override
	public Object[] getElements(Object inputElement) {
		// A null result means no children, which is what every node returns unless its class
		// overrides getElements, as ProjectBreadcrumbObject does.
		if( inputElement instanceof BaseBreadcrumbObject ){
			return ((BaseBreadcrumbObject)inputElement).getElements();
		}
		return null;
	}
	
	@Override
	public boolean hasNext(Object element) {
		// True only when the node's next link has been set, so a node whose next link was never
		// assigned reports no successor.
		if (!(element instanceof BaseBreadcrumbObject)){
			return false;
		}
		BaseBreadcrumbObject breadcrumbObject = (BaseBreadcrumbObject) element;
		if (breadcrumbObject.getNext() != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Object getNext(Object element) {
		if (element instanceof BaseBreadcrumbObject) {
			return ((BaseBreadcrumbObject)element).getNext();
		}
		return null;
	}

	@Override
	public boolean hasPrevious(Object element) {
		if (!(element instanceof BaseBreadcrumbObject)){
			return false;
		}
		BaseBreadcrumbObject breadcrumbObject = (BaseBreadcrumbObject) element;
		if (breadcrumbObject.getPrevious() != null) {
			return true;
		} else {
			return false;
		}	}

	@Override
	public Object getPrevious(Object element) {
		if (element instanceof BaseBreadcrumbObject) {
			return ((BaseBreadcrumbObject)element).getPrevious();
		}
		return null;
	}

}
