/*
 * Lets the platform adapt WebDiagramProjNavElement nodes to IFile or IResource by forwarding the
 * request to the node's own getAdapter. The class objects for both interfaces are loaded once by
 * name in a static initializer and reported through getAdapterList.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts web diagram navigator elements to IFile and IResource.
 */
public class WebDiagramNodeAdapterFactory implements IAdapterFactory {

	private static Class IFILE_CLASS ;

	private static Class IRESOURCE_CLASS ;

	private static Class PROPERTIES[] ;
	static Class fileClassCache;
	static Class resourceClassCache;


	static {
		Class fileCls = fileClassCache;
		if (fileCls == null) {
			try {
				fileCls = Class
				.forName("org.eclipse.core.resources.IFile");
			} catch (ClassNotFoundException e) {
				// If the resources classes cannot be found, class initialization fails rather than
				// leaving the keys null.
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileClassCache = fileCls;
		}
		IFILE_CLASS = fileCls;
		Class resourceCls = resourceClassCache;
		if (resourceCls == null) {
			try {
				resourceCls = Class
				.forName("org.eclipse.core.resources.IResource");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			resourceClassCache = resourceCls;
		}
		IRESOURCE_CLASS = resourceCls;
		// This order is what getAdapterList reports: IFile first, then IResource.
		PROPERTIES = new Class[]{IFILE_CLASS,IRESOURCE_CLASS};
	}
	
	
	public WebDiagramNodeAdapterFactory() {
	}

	public Class[] getAdapterList() {
		return PROPERTIES;
	}

	public Object getAdapter(Object element, Class classKey) {
		if (element instanceof WebDiagramProjNavElement) {
			if ((classKey == IFILE_CLASS)
					|| (classKey == IRESOURCE_CLASS)) {
				WebDiagramProjNavElement modelNode = (WebDiagramProjNavElement) element;
				return modelNode.getAdapter(classKey);
			}
		}
		// Any other element type or key gets null, meaning no adapter.
		return null;
	}
}
