/*
 * Request describing a drop onto an existing node: the node to update, the drop point and the
 * dropped workspace file split into project and project-relative name. It also gives the namespace
 * URI of the node's model package.
 */
package com.ibm.etools.fcb.contributors.requests;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

public class DndUpdateRequest extends Request {
	/**
	 * Fixed request type string "update child", set on every new instance by the constructor.
	 */
	private final Object REQ_UPDATE = "update child";
	private Point location;
	private Object nodeToUpdate;
	private IFile fResource;
	private String project;        
	private String resourceName;
	
	public DndUpdateRequest() {
		super();
		setType(REQ_UPDATE);
	}
	public void setNodeToUpdate(Object node) {
		this.nodeToUpdate = node;
	}
	
	public void setResourceToApply(IFile resource) {
		fResource = resource;    
		// For "/Proj/flows/a.msgflow" the project becomes "Proj" and resourceName becomes
		// "flows/a.msgflow".
		IPath path = fResource.getFullPath();          
		this.project =  path.segment(0); 
		this.resourceName =  path.removeFirstSegments(1).toString();       
	}
	
	public void setLocation(Point point) {
		this.location = point;
	}
	
	public Point getLocation() {
		return this.location;
	}
	
	public Object getNodeToUpdate() {
		return this.nodeToUpdate;
	}
	
	public IFile getResource() {
		return fResource;
	}
	public String getResourceName() {
		return resourceName;
	}
	
	public String getResourceProjectName() {
		return project;
	}
	
	/**
	 * Null when no node is set; otherwise the node must be an FCMBlock whose eClass is an
	 * FCMComposite, since both casts are unchecked, and the URI comes from that class's EPackage.
	 */
	public String getNodeNsURI(){
		if (nodeToUpdate==null) return null;
		return ((FCMComposite)((FCMBlock)nodeToUpdate).eClass()).getEPackage().getNsURI();
	}
}
