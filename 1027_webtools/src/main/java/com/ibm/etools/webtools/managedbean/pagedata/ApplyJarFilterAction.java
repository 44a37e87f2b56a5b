package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewPage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Action to filter jar'd managed beans
 *
 */
public class ApplyJarFilterAction extends Action{
	public ApplyJarFilterAction(){
		super(ResourceHandler.FromJars, AS_CHECK_BOX);
	}

	/**
	 * The state has already flipped when this runs. A checked state means jar beans are shown and
	 * only the old filter is removed; an unchecked state adds a fresh jar filter.
	 */
	public void run(){
		PageDataViewPage pdvPage = PageDataView.getCurrentPageDataViewPage();
		
		// if we've already got a jar filter, remove it first
		ViewerFilter[] viewerFilters = pdvPage.getFilters();
		for(int i=0;i<viewerFilters.length; i++){
			ViewerFilter filter = viewerFilters[i];
			if(filter instanceof FacesManagedBeanFromExternalJarFilter){
				pdvPage.removeFilter(filter);
				break;
			}
		}
		// if the action is checked, then we're removing the filter, so we shouldn't add it back here
		if(!isChecked()){
			FacesManagedBeanFromExternalJarFilter filter = new FacesManagedBeanFromExternalJarFilter();
			pdvPage.addFilter(filter);
		}
		
	}
}
