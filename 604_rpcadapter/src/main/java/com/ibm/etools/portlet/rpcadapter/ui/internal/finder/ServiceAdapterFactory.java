/*
 * Turns a finder WSInfo entry back into the live Service by asking ServiceCollector for it by
 * project and service name. Null is returned for other elements or adapter types, a missing
 * project, no virtual component, or an unknown name.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.finder;

import com.ibm.ccl.ws.finder.core.WSInfo;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollector;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class ServiceAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object element, Class adaptClass) {
		if (element instanceof WSInfo && adaptClass == Service.class) {
			WSInfo info = (WSInfo)element;
			if (info != null) {
				IProject project = info.getProject();
				if (project != null) { 
				    IVirtualComponent vc = ComponentCore.createComponent(project);
				    if (vc != null) {
				    	// This property key must match the one ServiceFinder writes when it
				    	// registers the entry; otherwise the lookup finds nothing.
				    	Service service = ServiceCollector.getInstance().getService(info.getProject(), info.getProperty("rpcadapter.finder.prop.service.name")); //$NON-NLS-1$
				    	if (service != null)
				    		return service;
				    }
				}
			}
		}
		return null;		
	}

	public Class[] getAdapterList() {
		return new Class[] {Service.class};
	}

}
