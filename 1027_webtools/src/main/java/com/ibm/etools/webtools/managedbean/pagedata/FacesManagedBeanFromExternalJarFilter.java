package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FacesManagedBeanFromExternalJarFilter extends ViewerFilter{
	/**
	 * Returns false only for bean nodes from jars; any other element passes.
	 */
	public boolean select(Viewer viewer, Object parentElement, Object element){
		// hide managed bean nodes that come from jars; leave everything else alone
		if ( (element instanceof ManagedBeanPageDataNode) && 
		      ((ManagedBeanPageDataNode)element).isFromJar()){
			return false;
		}
		else
		{
			return true;
		}
	}
}
