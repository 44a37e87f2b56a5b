package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewPage;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ViewerFilter;

public class ApplyFacesManagedBeanFilterAction extends Action {
		private FacesConfigSchemeFilter schemeFilter;
	    private IResource jspFile;
		
		/**
		 * Action to filter faces managed beans
		 * 
		 * if sf is null, then the beans will be displayed from all config files
		 */
		public ApplyFacesManagedBeanFilterAction(IResource file,FacesConfigSchemeFilter sf) {
			super("",Action.AS_RADIO_BUTTON); //$NON-NLS-1$
			jspFile = file;
			schemeFilter = sf;
		}
		
		/**
		 * As radio items, every action in the group gets run() when the selection changes. Only
		 * the newly checked one does work, so the deselected item cannot remove the filter the new
		 * one just added.
		 */
		public void run(){
			// if action isn't checked, then it's being NOT checked, and we don't have to
			// do anything here
			if(isChecked()){
				PageDataViewPage pdvPage = PageDataView.getCurrentPageDataViewPage();
				
				// if we've already got a FacesManagedBeanFilter, remove it first
				ViewerFilter[] currentFilters = pdvPage.getFilters();
				// Only the first FacesManagedBeanFilter is removed, and this method adds at most
				// one, so a single filter of this kind stays on the page.
				for(int i=0;i<currentFilters.length;i++){
					ViewerFilter filter = currentFilters[i];
					if(filter instanceof FacesManagedBeanFilter){
						pdvPage.removeFilter(filter);
						break;
					}
				}
				
				// if we've just got the "all" filter, there's no need to add a
				// new filter
				if (schemeFilter != null) {
				    // The file list is resolved each time the item is chosen, so a changed scheme
				    // is picked up without rebuilding the menu.
				    String[] facesConfigFiles = schemeFilter.getConfigFiles("managedBean",jspFile,0); //$NON-NLS-1$
				    FacesManagedBeanFilter filter = new FacesManagedBeanFilter(facesConfigFiles,jspFile.getProject());
				    pdvPage.addFilter(filter);
				}
			}
		}
	}
