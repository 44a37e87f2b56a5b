/*
 * Wraps a model object so it can appear as a tree node. When asked for an IWorkbenchAdapter, it
 * returns an adapter whose label is the wrapped object's name if that object is a PortletObject,
 * and null otherwise.
 */
package com.ibm.etools.portlet.navigator;

import com.ibm.etools.portal.model.PortletObject;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

public class PortletItem implements IAdaptable {
	
	private Object object;
	
	public PortletItem(Object obj){
		object = obj;
	}
	
	public Object getObject(){
		return object;
	}

	@Override
	public Object getAdapter(Class adapter) {
		if (adapter == IWorkbenchAdapter.class){
			return new PortletWorkbenchAdapter();
		}
		return null;
	}


	public class PortletWorkbenchAdapter extends WorkbenchAdapter {
		public String getLabel(Object o) {
			// The label comes from the wrapping item's object, not from the argument.
			if(object instanceof PortletObject )
				return ((PortletObject)object).getName();
			return null;
		}
	}


}
