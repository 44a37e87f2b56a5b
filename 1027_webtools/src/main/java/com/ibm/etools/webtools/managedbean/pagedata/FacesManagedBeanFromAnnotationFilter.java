package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FacesManagedBeanFromAnnotationFilter extends ViewerFilter{
	/**
	 * Returns false only for annotation-sourced bean nodes; any other element passes.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){
		// hide managed bean nodes that come from annotations; leave everything else alone
		if ( (element instanceof ManagedBeanPageDataNode) && 
		      ((ManagedBeanPageDataNode)element).isFromAnnotation()){
			return false;
		}
		else
		{
			return true;
		}
	}
}
