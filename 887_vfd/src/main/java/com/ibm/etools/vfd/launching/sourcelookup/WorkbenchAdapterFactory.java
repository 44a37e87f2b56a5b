/*
 * Supplies the workbench with an IWorkbenchAdapter so that flow project source containers can show
 * their project's icon. getAdapter and getAdapterList share one IWorkbenchAdapter Class object. It
 * is loaded by name on first use through classForName and cached in a static field. The returned
 * WorkbenchAdapter takes its image from the wrapped project's own workbench adapter and supplies
 * no label, children or parent.
 */
package com.ibm.etools.vfd.launching.sourcelookup;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class WorkbenchAdapterFactory implements IAdapterFactory {


	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Any adapter type other than IWorkbenchAdapter yields null. The adaptable object is not
		// checked here, so a non-container simply gets a null image later.
		if (adapterType.equals(workbenchAdapterClass == null ? 
					(workbenchAdapterClass= classForName("org.eclipse.ui.model.IWorkbenchAdapter")) : workbenchAdapterClass)) { //$NON-NLS-1$
			// A new adapter is made for each request. It holds no state, so instances are
			// interchangeable.
			return new WorkbenchAdapter();
		} 
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return new Class[] { workbenchAdapterClass == null ? 
									(workbenchAdapterClass= classForName("org.eclipse.ui.model.IWorkbenchAdapter")) : workbenchAdapterClass }; //$NON-NLS-1$
	}
	
	/**
	 * Cached IWorkbenchAdapter class, loaded on first use
	 */
	static Class workbenchAdapterClass;	
	
	/**
	 * Loads a class by name, rethrowing a missing class as a NoClassDefFoundError.
	 */
	static Class classForName(String name) {
		// ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, which lets the
		// inline cache initializers call this without try blocks.
		Class cls = null;
		try {
			cls = Class.forName(name);
		} catch (ClassNotFoundException cnfe) {
			java.lang.NoClassDefFoundError ncdfe = new java.lang.NoClassDefFoundError(cnfe.getMessage());
			throw(ncdfe);
		}
		return(cls);
	}
	
	public class WorkbenchAdapter implements IWorkbenchAdapter {
		
		public WorkbenchAdapter() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.model.IWorkbenchAdapter#getChildren(java.lang.Object)
		 */
		public Object[] getChildren(Object o) {
			// The adapter reports no tree structure: children here and the parent below are both
			// null.
			return null;
		}
	
		/* (non-Javadoc)
		 * @see org.eclipse.ui.model.IWorkbenchAdapter#getImageDescriptor(java.lang.Object)
		 */
		public ImageDescriptor getImageDescriptor(Object object) {
			if (object instanceof FlowProjectSourceContainer) {
				// Delegates to the project overload so that the container shows the same icon the
				// workbench uses for the project itself.
				return getImageDescriptor(((FlowProjectSourceContainer)object).getProject());
			}
			return null;
		}
	
		protected ImageDescriptor getImageDescriptor(IProject res) {
				// Asks the project for its own IWorkbenchAdapter. If none is registered, the image
				// is null.
				IWorkbenchAdapter wbAdapt = (IWorkbenchAdapter) res.getAdapter(workbenchAdapterClass == null ? 
						(workbenchAdapterClass= classForName("org.eclipse.ui.model.IWorkbenchAdapter")) : workbenchAdapterClass);  //$NON-NLS-1$
					if (wbAdapt != null) {
						return wbAdapt.getImageDescriptor(res);
					}
			return null;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.ui.model.IWorkbenchAdapter#getLabel(java.lang.Object)
		 */
		public String getLabel(Object o) {
			return ""; //$NON-NLS-1$
		}
	
		/* (non-Javadoc)
		 * @see org.eclipse.ui.model.IWorkbenchAdapter#getParent(java.lang.Object)
		 */
		public Object getParent(Object o) {
			return null;
		}
	}
}
