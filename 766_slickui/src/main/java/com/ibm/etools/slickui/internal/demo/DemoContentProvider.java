package com.ibm.etools.slickui.internal.demo;

import com.ibm.etools.slickui.SlickControlDescriptor;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides descriptors to the slick control list for inclusion in the
 * local dialog area being watched by the model object.
 */
public class DemoContentProvider implements IStructuredContentProvider {

	SlickControlDescriptor controlDescriptors[];
	/**
	 * Constructor
	 */
	public DemoContentProvider() {
		super();
	}

	/**
	 * @see IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * <var>inputElement</var> is ignored (this simple demo only returns the
	 * local descriptors for use in SlickControlList).
	 * 
	 * @see IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The descriptors are built on the first call only, and the same array is returned on
		// every later call. Descriptors and their lazily created providers therefore keep their
		// state across input changes.
		if (controlDescriptors == null) {
			controlDescriptors = new SlickControlDescriptor[2];
			controlDescriptors[0] = new DemoControlDescriptorA();
			controlDescriptors[1] = new BizzaroControlDescriptorA();
		}
		
		return controlDescriptors;
	}

	/**
	 * @see IContentProvider#inputChanged(Viewer, Object, Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
