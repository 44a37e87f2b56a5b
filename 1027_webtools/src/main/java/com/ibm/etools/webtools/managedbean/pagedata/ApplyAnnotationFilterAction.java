package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataView;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageDataViewPage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ViewerFilter;

public class ApplyAnnotationFilterAction extends Action{
	/**
	 * Action to filter managed beans that come from annotations
	 */
	public ApplyAnnotationFilterAction(){
		super(ResourceHandler.FromAnnotation, AS_CHECK_BOX);
	}

	/**
	 * Checked means the menu item is ticked and these beans are shown. run() fires after JFace has
	 * already flipped the state, so an unchecked state means "hide annotation beans" and a filter
	 * must be added.
	 */
	public void run(){
		PageDataViewPage pdvPage = PageDataView.getCurrentPageDataViewPage();
		
		// if we've already got an annotation filter, remove it first
		ViewerFilter[] viewerFilters = pdvPage.getFilters();
		// At most one annotation filter is expected, so the loop stops at the first match.
		// Removing before adding keeps repeated toggles from stacking filters.
		for(int i=0;i<viewerFilters.length; i++){
			ViewerFilter filter = viewerFilters[i];
			if(filter instanceof FacesManagedBeanFromAnnotationFilter){
				pdvPage.removeFilter(filter);
				break;
			}
		}
		// if the action is checked, then we're removing the filter, so we shouldn't add it back here
		if(!isChecked()){
			FacesManagedBeanFromAnnotationFilter filter = new FacesManagedBeanFromAnnotationFilter();
			pdvPage.addFilter(filter);
		}
		
	}

}
