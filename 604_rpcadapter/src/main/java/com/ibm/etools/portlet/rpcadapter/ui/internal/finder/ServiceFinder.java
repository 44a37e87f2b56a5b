package com.ibm.etools.portlet.rpcadapter.ui.internal.finder;

import com.ibm.ccl.ws.finder.core.FinderCore;
import com.ibm.ccl.ws.finder.core.IWebServiceRegistry;
import com.ibm.ccl.ws.finder.core.IWebServiceRegistryCallback;
import com.ibm.ccl.ws.finder.core.WSInfo;
import com.ibm.ccl.ws.finder.core.observer.IResourceChangeObserver;
import com.ibm.etools.portlet.rpcadapter.ui.internal.ProjectFacetsUtil;
import com.ibm.etools.webtools.rpcadapter.core.IServiceCollectorListener;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollector;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollectorEvent;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Mirrors ServiceCollector's services for portlet projects into the web-service finder registry,
 * one WSInfo per service.
 */
public class ServiceFinder implements IResourceChangeObserver, IServiceCollectorListener {

	private IWebServiceRegistryCallback callback;

	// Instance var to ensure we only set up one ServiceCollector Listener
	// per instance of this class. Otherwise we'd get duplicate calls to serviceChanged.
	private boolean listeningToServiceCollector = false;

	/*
	 * Called by the Service Finder when we register for changes to the project
	 * 
	 * @see com.ibm.ccl.ws.finder.core.observer.IResourceChangeObserver#resourceChanged(org.eclipse.core.resources.IResource, int)
	 */
	public void resourceChanged(IResource resource, int deltaKind) {
		// When we receive our first resourceChanged event set up a listener for service changes
		if (!listeningToServiceCollector) {
			// make sure the services are loaded for the first time.
			reloadServices(resource.getProject());			
			// Registration is delayed until the first resource event so the registry callback has
			// been set before services are pushed.
			ServiceCollector.getInstance().addServiceCollectorListener(this);
			listeningToServiceCollector = true;			
		}
		
		// Every resource event forces the collector to rescan the project before the registry is
		// rebuilt from it.
		ServiceCollector.getInstance().refreshServices(resource.getProject());
		reloadServices(resource.getProject());	
	}

	private void reloadServices(IProject proj) {
		// Clearing first keeps one entry per service; adding without it would duplicate entries on
		// each reload.
		clearExistingServices(proj);
		addServicesFromCollector(proj);
	}

	private void addServicesFromCollector(IProject proj) {
		List<Service> services = ServiceCollector.getInstance().getServices(proj);
		
		try {		
			// Ensure this is a portlet project 
			if (!isPortletProject(proj))
				return;
		} catch(CoreException e) {
		    e.printStackTrace();	
		}
		for(Service s : services) {
			Map<String, String> propertyMap = new HashMap<String, String>();		
			propertyMap.put("rpcadapter.finder.prop.service.name", s.getName()); //$NON-NLS-1$
		
			// The label reads as, for example, "Orders (com.x.OrderImpl)"; requires every service
			// to have an implementation.
			propertyMap.put("_wsinfo_label_", s.getName() + " (" + s.getImplementation().getFullyQualifiedName() + ")"); //$NON-NLS-1$
			// Create a new WSInfo object and add it to the registry.
			WSInfo newInfo = new WSInfo(IRpcAdapterFinderConstants.RPCADAPTER_SERVICE_CATEGORY, this.getClass().getName(), proj.getName() + "." + s.getName(), proj, propertyMap, s);	
			callback.add(newInfo);			
		}		
	}

	/*
	 * Removes any existing rpcadapter services in the registry
	 */
	private void clearExistingServices(IProject proj) {
		IWebServiceRegistry registry = FinderCore.getWebServiceRegistry();
		List<WSInfo> rpcAdapterServices = registry.getWebServices(IRpcAdapterFinderConstants.RPCADAPTER_SERVICE_CATEGORY);
		for (WSInfo service : rpcAdapterServices) {
			// Only this project's entries are removed; services of other projects stay registered.
			if (service.getProject().equals(proj)) {
				callback.remove(service);
			}
		}
    }

	public void beginSave() {
	}

	public void endSave() {
	}
	
	public boolean exists(WSInfo info, boolean updateState) {
		// Entries are always reported as existing; removal relies only on clearExistingServices.
		return true;
	}

	public void fillProperties(Object service, Map<String, String> properties) {		
		properties.put("_wsinfo_icon_plugin_id_", "com.ibm.etools.portlet.rpcadapter");  //$NON-NLS-1$ //$NON-NLS-2$
		if (service instanceof Service) {
			Service s = (Service)service;
			// Set the appropriate icon based on whether or not the service is POJO or EJB
			if (s.isPOJO()) {
				properties.put("_wsinfo_icon_", "icons/full/obj16/service.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				properties.put("_wsinfo_icon_started_", "icons/full/obj16/service.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (s.isEJB()) {				
				properties.put("_wsinfo_icon_", "icons/full/obj16/ejb_service.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				properties.put("_wsinfo_icon_started_", "icons/full/obj16/ejb_service.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	public Object getWebServiceObject(WSInfo info, IProgressMonitor monitor) {
		IProject project = info.getProject();
		String serviceName = info.getProperty("rpcadapter.finder.prop.service.name"); //$NON-NLS-1$
		if (project != null) { 
			// Returns null when the collector no longer knows the stored name.
			Service service = ServiceCollector.getInstance().getService(project, serviceName);			     
			return service;
		} else
			return null;
	}

	public void setCallback(IWebServiceRegistryCallback callback) {
		this.callback = callback;
	}

	public void serviceChanged(ServiceCollectorEvent event) {
		// Collector-driven changes rebuild only the affected project's entries.
		reloadServices(event.getProject());
				
	}
	
	private boolean isPortletProject(IProject project)
		throws CoreException
	{
	    IFacetedProject facetedProject = null;
		try
		{
		    facetedProject = ProjectFacetsManager.create(project);        
		}
		catch(CoreException each)
		{ 
			return false;
		}
		// Facet ids are first checked as defined in the installation, since looking up an
		// undefined facet would fail.
		if (facetedProject != null &&
		     (ProjectFacetsManager.isProjectFacetDefined("jsr.portal") || //$NON-NLS-1$
		      ProjectFacetsManager.isProjectFacetDefined("ibmportlet.base"))) //$NON-NLS-1$
		{
			ProjectFacetsManager.getProjectFacet("jsr.portal"); //$NON-NLS-1$
			
			// A project counts as a portlet project if it has the JSR portlet facet or, failing
			// that, the IBM portlet facet.
			boolean isPortletProject = ProjectFacetsUtil.projectHasFacet(project,
					"jsr.portal", null); //$NON-NLS-1$
			
			// Otherwise look for the ibmportlet.base facet instead
			if (!isPortletProject)
				isPortletProject = ProjectFacetsUtil.projectHasFacet(project,
						"ibmportlet.base", null); //$NON-NLS-1$
			
			return isPortletProject;
		}
		
		return false;
	}
}
