/*
 * Keeps page data models supplied with the RPC services of their project. Each initialized model's
 * root node is recorded; the listener registers with the ServiceCollector singleton when the first
 * one arrives and unregisters when the last is released. On initialization, and for every recorded
 * model whenever the collector reports a change, services are gathered only if the project is open
 * and carries a portlet facet, and PageDataModelUpdater rewrites the model with them.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal;

import com.ibm.etools.portlet.rpcadapter.ui.internal.pagedataview.PageDataModelUpdater;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.CategoryChangeNotifier;
import com.ibm.etools.webtools.rpcadapter.core.IServiceCollectorListener;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollector;
import com.ibm.etools.webtools.rpcadapter.core.ServiceCollectorEvent;
import com.ibm.etools.webtools.rpcadapter.core.model.Service;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * 
 * Handles pdm updates
 * 
 */

public class ServicesListener implements IPageDataModelLifeCycleListener, IServiceCollectorListener {

	/**
	 * Root nodes of models currently served; its emptiness decides when to subscribe to or
	 * unsubscribe from the collector.
	 */
	protected List<IPageDataNode> pageDataRootNodes = new ArrayList<IPageDataNode>();
	/**
	 * Set on each initialization and cleared on any release, so it is null after one model is
	 * released even if others remain.
	 */
	static IPageDataModelLifeCycleListener thisRef = null;

	public ServicesListener() {
		super();
	}

	public void pageDataModelInitialized(IPageDataModel model) {

		// Checked before adding, so the collector listener is registered only when going from zero
		// models to one.
		if (pageDataRootNodes.isEmpty()) {
			// Start listening
			ServiceCollector.getInstance().addServiceCollectorListener(this);
		}
		// Add this pdm to our list
		pageDataRootNodes.add(model.getRoot());
		IProject proj = model.getResource().getProject();
		// A closed or non-portlet project, or a facet lookup failure, leaves the list empty, and
		// the model is still updated with it.
		List<Service> services = new ArrayList<Service>();
		try {
			if (proj.isOpen() && isPortletProject(proj)) {
				// add the services found in this project
				services.addAll(ServiceCollector.getInstance().getServices(proj));
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		PageDataModelUpdater.updatePageDataModel(model, services);
		thisRef = this;

	}

	public static IPageDataModelLifeCycleListener getCurrentListener()  {
		return thisRef;
	}
	
	public void serviceChanged(ServiceCollectorEvent event) {
		// Update all listening pdms that are realizing data
		for (int i = 0; i < pageDataRootNodes.size(); i++) {
			IPageDataModel model = pageDataRootNodes.get(i).getPageDataModel();
			ResourcesPlugin.getWorkspace().getRoot();
			IProject proj = model.getResource().getProject();
			List<Service> services = new ArrayList<Service>();
			try {
				if (proj.isOpen() && isPortletProject(proj)) {
					// add the services found in this project
					services.addAll(ServiceCollector.getInstance().getServices(proj));
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			PageDataModelUpdater.updatePageDataModel(model, services);
		}
		// The PORTALAJAXRPC category change fires once after all models are refreshed, and not at
		// all when none are held.
		if (pageDataRootNodes.size()>0) 
			CategoryChangeNotifier.getSingleton().fireCategoryChanged("PORTALAJAXRPC", true); //$NON-NLS-1$
	}
	
    
    public void pageDataModelToBeReleased(IPageDataModel model) {
        // Remove root node (model) from list
        pageDataRootNodes.remove(model.getRoot());
        if (pageDataRootNodes.isEmpty()) {
            // We were the last pdm listening, so go away silently
            ServiceCollector.getInstance().removeServiceCollectorListener(this);
        }
        thisRef = null;
    }

	public void pageDataModelToBeInitialized(IPageDataModel model) {
	}

	public void pageDataModelReleased() {
		thisRef = null;
	}

	
	/**
	 * True when the project has any version of jsr.portal or, failing that, ibmportlet.base; false
	 * when the project cannot be made faceted or neither facet id is defined.
	 */
	private boolean isPortletProject(IProject project) throws CoreException {

		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			return false;
		}

		if (facetedProject != null) {
			if (ProjectFacetsManager.isProjectFacetDefined("jsr.portal")
					|| ProjectFacetsManager.isProjectFacetDefined("ibmportlet.base")) {
				ProjectFacetsManager.getProjectFacet("jsr.portal");
				boolean b = ProjectFacetsUtil.projectHasFacet(project, "jsr.portal", null);

				if (b == false)
					b = ProjectFacetsUtil.projectHasFacet(project, "ibmportlet.base", null);
				return b;
			} else {
				return false;
			}
		} else {
			return false;
		} 
	}

}
