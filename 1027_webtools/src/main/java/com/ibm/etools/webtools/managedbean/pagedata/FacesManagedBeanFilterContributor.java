package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.internal.IPageDataViewActionBarContributor;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;

/**
 * Keeps one filter submenu per page resource so each page's radio and check states survive menu
 * rebuilds. It listens for model release to drop those entries.
 */
public class FacesManagedBeanFilterContributor implements
		IPageDataViewActionBarContributor, IPageDataModelLifeCycleListener {

	/**
	 * Keyed by the resource's full path. It is created lazily, and its null state is tied to
	 * listener registration: the listener is added when the map is created and removed when the
	 * map empties.
	 */
	private Map /*<IPath,IMenuManager>*/ menuCache;
	
	/**
	 * creates or retrieves an existing menu item for the 
	 * IPageDataModel provided
	 * 
	 */
	public void contributeTo(IMenuManager pdvMenu,
			IPageDataModel model) {
		// The first contribution creates the cache and registers this as a lifecycle listener, so
		// the listener is added exactly once per non-null cache.
		if (menuCache == null) {
			menuCache = new HashMap();
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
		}
		// A separator is added on every call, including when the submenu comes from the cache.
		pdvMenu.add(new Separator("additions")); //$NON-NLS-1$
		IPath filePath = model.getResource().getFullPath();
		IMenuManager filterActionManager = null;
		// check to see if we've already got a cached instance.  If we
		// do, then just add it
		if (menuCache.get(filePath) != null) {
			filterActionManager = (IMenuManager)menuCache.get(filePath);
		} else {
			filterActionManager = new MenuManager(
				ResourceHandler.ShowFacesManagedBeans);
			populateFilterActionManager(model,filterActionManager);
			// Caching the MenuManager keeps the user's chosen filter items between calls for the
			// same page.
			menuCache.put(filePath,filterActionManager);
		}
		pdvMenu.add(filterActionManager);
	}

	private void populateFilterActionManager(IPageDataModel model, IMenuManager filterActionManager) {
		IProject project = model.getResource().getProject();
		// A null scheme filter makes this the "all" item, which only removes the config-file
		// filter. Its resource is the project, not the page.
		ApplyFacesManagedBeanFilterAction showAllAction = new ApplyFacesManagedBeanFilterAction(project,null);
		showAllAction.setText(ResourceHandler.FromAll);
		// checked by default
		showAllAction.setChecked(true);
		filterActionManager.add(showAllAction);
		
		
		FacesConfigScheme scheme = FacesConfigSchemeManager.getInstance().getScheme("managedBean", project); //$NON-NLS-1$

		FacesConfigSchemeFilter[] filters = scheme.getConfigFileFilters();
		for (int i=0;i<filters.length;i++) {
     	    ApplyFacesManagedBeanFilterAction filterAction = new ApplyFacesManagedBeanFilterAction(model.getResource(),filters[i]);
	    	filterAction.setText(filters[i].getName("managedBean", model.getResource(),0)); //$NON-NLS-1$
	    	filterActionManager.add(filterAction);
		}

		// create a group separating the config file filters from the actions below
		filterActionManager.add(new Separator("additions")); //$NON-NLS-1$
		
		// now add actions to filter on jars
		ApplyJarFilterAction jarFilterAction = new ApplyJarFilterAction(); 
		// The jar and annotation items start checked, meaning shown, which matches no hiding
		// filter being installed yet.
		jarFilterAction.setChecked(true);
		filterActionManager.add(jarFilterAction);
		
		// now add actions to filter on annotations
		ApplyAnnotationFilterAction annotationFilterAction = new ApplyAnnotationFilterAction();
		annotationFilterAction.setChecked(true);
		filterActionManager.add(annotationFilterAction);	
	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {
		// no need to do anything on this
	}
	
	/**
	 * Only the last cached submenu is taken off the view menu. With other pages still cached, only
	 * its cache entry is dropped. Every link in the chain up to the view's menu is checked for
	 * null.
	 */
	public void pageDataModelToBeReleased(IPageDataModel model) {
		IResource resource = model.getResource();
		if (resource != null) {
			IPath releasedPath = resource.getFullPath();
			if (menuCache != null && menuCache.containsKey(releasedPath)) {
				// if there's only one item left...then we've got to remove it
				// from the menu
				if (menuCache.size() == 1){					
					PageDataView pdv = PageDataView.getViewInstance();
					if (pdv != null){
						IViewSite viewSite = pdv.getViewSite();
						if (viewSite != null){
							IActionBars actionBars = viewSite.getActionBars();
							if (actionBars != null){
								IMenuManager menuManager = actionBars.getMenuManager();
								if (menuManager != null){
									menuManager.remove((IMenuManager)menuCache.get(releasedPath));
									menuManager.update();
								}
							}
						}
					}
				}
				menuCache.remove(releasedPath);
				// An empty cache is reset to null and the listener is removed, so the next
				// contributeTo starts the cycle again.
				if (menuCache.isEmpty()){
					menuCache = null;
					PageDataModelListenersDispatcher.removePageDataModelListener(this);
				}
			}
		}
	}

	public void pageDataModelInitialized(IPageDataModel model) {
		// no need to do anything on this
	}

	public void pageDataModelReleased() {
		// no need to do anything on this
	}
}
