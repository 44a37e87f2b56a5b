/*
 * Supplies the heat outline tree's structure by adapting each element to IHeatOutlineElement and
 * asking it for its children and parent. Two sentinel objects are checked by identity before any
 * adapting: PENDING_ROOT, whose only child is PENDING, and PENDING, a leaf whose parent is
 * PENDING_ROOT. The top-level elements are simply the input's children.
 */
package com.ibm.etools.multicore.tuning.views.source.heatoutline;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class HeatOutlineContentProvider implements ITreeContentProvider {
	public static final Object PENDING = new Object();
	public static final Object PENDING_ROOT = new Object();

	@Override
	public void dispose(){		
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput){		
	}

	@Override
	public Object[] getElements(Object inputElement){
		return getChildren(inputElement);
	}
	
	/**
	 * Tries the element's own getAdapter first, then the platform adapter manager; non-adaptable
	 * elements, or ones neither source can adapt, yield null.
	 */
	protected static IHeatOutlineElement<?> adapt(Object element) {
		if (element instanceof IAdaptable) {
			IHeatOutlineElement<?> te = (IHeatOutlineElement<?>) ((IAdaptable)element).getAdapter(IHeatOutlineElement.class);
			if (te != null) {
				return te;
			}
			te = (IHeatOutlineElement<?>) Platform.getAdapterManager().getAdapter(element, IHeatOutlineElement.class);
			if (te != null) {
				return te;
			}
		}
		return null;
	}

	@Override
	public Object[] getChildren(Object parentElement){
		if (parentElement == PENDING_ROOT) {
			return new Object[] {PENDING};
		}
		if (parentElement == PENDING) {
			return new Object[0];
		}
		IHeatOutlineElement<?> content = HeatOutlineContentProvider.adapt(parentElement);
		// The adapted result is used without a null check, so every non-sentinel element passed in
		// must adapt to IHeatOutlineElement.
		Object[] children = content.getChildren();		
		return children;		
	}

	@Override
	public Object getParent(Object element){
		if (element == PENDING) {
			return PENDING_ROOT;
		}
		if (element == PENDING_ROOT) {
			return null;
		}
		IHeatOutlineElement<?> content = HeatOutlineContentProvider.adapt(element);
		return content.getParent(); 
	}

	@Override
	public boolean hasChildren(Object element){
		if (element == PENDING) {
			return false;
		}
		if (element == PENDING_ROOT) {
			return true;
		}
		IHeatOutlineElement<?> content = HeatOutlineContentProvider.adapt(element);
		Object[] children = content.getChildren();
		// A null child array and an empty one both count as having no children.
		if (children==null || children.length<=0) {
			return false;
		}
		return true;
	}
}
