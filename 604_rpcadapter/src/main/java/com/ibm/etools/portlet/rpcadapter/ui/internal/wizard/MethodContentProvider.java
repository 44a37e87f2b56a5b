package com.ibm.etools.portlet.rpcadapter.ui.internal.wizard;

import com.ibm.etools.portlet.rpcadapter.ui.internal.wizard.slick.controls.MethodControlDescriptor;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;
import com.ibm.etools.webtools.rpcadapter.core.model.ServiceMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

    /**
     * Provides methods as elements to a structured viewer. The elements are
     * MethodControlDescriptor objects wrapping the ServiceMethods
     * of the selected Service
     */
    public class MethodContentProvider implements IStructuredContentProvider{
        /**
         * Descriptors are cached per method so that repeated getElements calls return the same
         * wrapper objects, which keeps their viewer state stable.
         */
        private Map<ServiceMethod, MethodControlDescriptor> cachedMethodDescriptors;
		
		public MethodContentProvider() {}
		
		/**
    	 * Returns the elements to display in the viewer when its input is set
    	 * to the given element.
		 *
		 * @param inputElement The Service model
		 * @return Object[] Methods of inputElement wrappered by MethodControlDescriptor.
		 */
		public Object[] getElements(Object inputElement) {
		    // A non-Service input throws ClassCastException, while a null input returns null
		    // rather than an empty array.
		    Service model = (Service) inputElement;
		    if (model != null) {
		        List<ServiceMethod> serviceMethods = model.getMethodList();
		        Object[] methodDescriptors = new Object[serviceMethods.size()];
		        for (int i = 0; i < serviceMethods.size(); i++) {
		            ServiceMethod currentMethod = serviceMethods.get(i);
		            methodDescriptors[i] = getMethodDescriptor(currentMethod);
		        }
		        return methodDescriptors;
		    }
			return null;
		}
	
		private MethodControlDescriptor getMethodDescriptor(
		        ServiceMethod serviceMethod) {
		    Map<ServiceMethod, MethodControlDescriptor> cacheMap = getCachedMethodDescriptors();
		    // Lookup depends on the equals and hashCode of ServiceMethod, and entries are never
		    // removed, so the cache grows across inputs.
		    if (cacheMap.containsKey(serviceMethod)) {
		        return cacheMap.get(serviceMethod);
		    }
	        MethodControlDescriptor newControlDescriptor = 
	            new MethodControlDescriptor(serviceMethod);
	        cacheMap.put(serviceMethod, newControlDescriptor);
	        return newControlDescriptor;
	    }

        private Map<ServiceMethod, MethodControlDescriptor> getCachedMethodDescriptors() {
            if (cachedMethodDescriptors == null) {
                cachedMethodDescriptors = new HashMap<ServiceMethod, MethodControlDescriptor>();
            }
            return cachedMethodDescriptors;
        }


		public void dispose() {
		}
	
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}

	};
