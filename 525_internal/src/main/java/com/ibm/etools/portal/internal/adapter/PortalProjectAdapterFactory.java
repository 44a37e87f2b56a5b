/*
 * Adapts an IVirtualComponent to CSSAdapter by creating a PortalProjectAdapter, only for
 * components that are valid portal modules; other objects, adapter types and non-portal components
 * yield null.
 */
package com.ibm.etools.portal.internal.adapter;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portlet.designtime.internal.css.CSSAdapter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortalProjectAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof IVirtualComponent) {
			IVirtualComponent component = (IVirtualComponent) adaptableObject;
			try {
				if (!PortalArtifactEdit.isValidPortalModule(component))
					return null;
			} catch (UnresolveableURIException e) {
				PortalPlugin.getDefault().log(e);
				return null;
			}
			if (adapterType == CSSAdapter.class)
				return new PortalProjectAdapter(component);
		}
		return null;
	}

	/**
	 * The only adapter type getAdapter can return.
	 */
	public Class[] getAdapterList() {
		return new Class[] { CSSAdapter.class };
	}

}
