package com.ibm.etools.mft.service.ui.providers;

import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.wbit.visual.utils.breadcrumb.IBreadcrumbContentProvider;

import java.util.List;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jface.viewers.Viewer;

/**
 * Breadcrumb content: a Service lists its operations, an Operation lists its flows, and a Flow is
 * a leaf. Navigation only steps from an Operation forward to its flow and from a Flow back to its
 * grandparent.
 */
public class ServiceBreadcrumbContentProvider  implements IBreadcrumbContentProvider, IResourceChangeListener {
	
	/* Empty array for returning whenever any breadcrumb element doesn't have content (such as a Flow) */
	private static Object[] EMPTY_ARRAY = new Object[0];
	
	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void resourceChanged(IResourceChangeEvent event) {
	}
	
	public Object[] getElements(Object element) {
		
		// Service display will show the list of contents for that service
		if (element instanceof Service) {
			List operations = ServiceModelUtils.getOperations((Service) element);
			return operations.toArray(new Object[operations.size()]);
		}
		
		// Operations display will show the list of contents for that operation
		if (element instanceof Operation) {
			List flows = ServiceModelUtils.getFlows((Operation) element);
			return flows.toArray(new Object[flows.size()]);
		}
		
		// All other elements do not display any contents
		return EMPTY_ARRAY;
	}

	public Object getNext(Object element) {
		if (element instanceof Operation) {
			List flows = ServiceModelUtils.getFlows((Operation) element);
			
			if (flows != null) {
				// Returns the first flow whenever the list is non-null, but an empty list would
				// throw here; hasNext only answers true for exactly one flow.
				return flows.get(0);
			}
		}	
		return null;
	}

	public Object getPrevious(Object element) {
		if (element instanceof Flow) {
			// A Flow's container's container is returned as the previous crumb, so this relies on
			// the Flow sitting two levels below that element in the model.
			return  (((Flow)element).eContainer()).eContainer();  
		}
		return null;
	}

	public boolean hasNext(Object element) {
		if (element instanceof Operation) {
			List flows = ServiceModelUtils.getFlows((Operation) element);
			// Only an operation with exactly one flow can step forward; with zero or several flows
			// there is no single next element.
			if( flows != null && flows.size() == 1){
				return true;
			}
			return false;
		}
		return false;
	}

	public boolean hasPrevious(Object element) {
		if (element instanceof Flow) {
			return true;
		}
		return false;
	}

}
