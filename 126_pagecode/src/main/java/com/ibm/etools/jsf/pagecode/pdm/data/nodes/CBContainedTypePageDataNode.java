package com.ibm.etools.jsf.pagecode.pdm.data.nodes;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import org.eclipse.core.resources.IProject;

/**
 * Contained type node whose children are code behind java bean nodes and
 * which can be given the project to resolve types in.
 *
 */
public class CBContainedTypePageDataNode extends ContainedTypePageDataNode {
	
	private IProject rootProject;

	/**
	 * Constructor for CBContainedTypePageDataNode.
	 * @param model
	 * @param parent
	 */
	public CBContainedTypePageDataNode(IPageDataModel model,
			IPageDataNode parent) {
		super(model, parent);
	}
	
	public CBContainedTypePageDataNode(IPageDataModel model,
			IPageDataNode parent, String parametizedType) {
		super(model, parent, parametizedType);		
	}	
	
	public CBContainedTypePageDataNode(IPageDataModel model,
			IPageDataNode parent, String parametizedType, IProject rootProject) {
		// Passes false and then calls init() itself, so rootProject is already set when init
		// resolves types through getProject.
		super (model, parent, parametizedType, false);
		this.rootProject = rootProject;
		init();
	}	
	
	/*
	 * @see com.ibm.etools.webtools.pagedataview.javabean.ContainedTypePageDataNode#createChildNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	protected JavaBeanPageDataNode createChildNode(IPageDataModel pdModel,
			IPageDataNode parent) {
		// Children are code behind bean nodes instead of plain bean nodes.
		return new CBJavaBeanPageDataNode(pdModel, parent);
	}	
	
	/**
	 * @return {@link IProject} the root project if one was given, otherwise the inherited project. 
	 */
	protected IProject getProject() {
		if(rootProject != null) {
			return rootProject;
		}
		return super.getProject();
	}		
}
