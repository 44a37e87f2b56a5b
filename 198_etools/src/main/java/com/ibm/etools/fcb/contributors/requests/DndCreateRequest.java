/*
 * Create request for a drag-and-drop drop: it carries the drop point, the dropped workspace file
 * split into project and project-relative name, and a creation factory whose new object is made
 * once and then cached.
 */
package com.ibm.etools.fcb.contributors.requests;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;

public class DndCreateRequest extends CreateRequest
{
	private CreationFactory creationFactory;

	private IFile fResource;
	
    private String project;        
	private String resourceName;
	private Point location;
	private Object newObject;
	
	public DndCreateRequest()
	{
		super();
		// The request type is fixed to the string "create child".
		setType("create child");
	}
	public CreationFactory getFactory()
	{
		return creationFactory;
	}
	
	public void setFactory(CreationFactory factory)
	{
		creationFactory = factory;
	}
	
	public void setLocation(Point point)
	{
		this.location = point;
	}
	
	public void setResourceToApply(IFile resource)
	{
		fResource = resource;    
		// For "/Proj/flows/a.msgflow" the project becomes "Proj" and resourceName becomes
		// "flows/a.msgflow"; a null resource fails on getFullPath.
		IPath path = fResource.getFullPath();          
		this.project =  path.segment(0); 
		this.resourceName =  path.removeFirstSegments(1).toString();            
	}
	
	public Point getLocation()
	{
		return this.location;
	}
	
	public Object getNewObject()
	{
		// Created lazily on first call, so a factory must be set before then; later calls return
		// the cached object even if the factory is replaced.
		if (newObject == null)
		{
			newObject = getFactory().getNewObject();
		}
		
		return newObject;
	}
	
	public Object getNewObjectType()
	{
		return getFactory().getObjectType();
	}    
	
	public IFile getResource()
	{
		return fResource;
	}

	public String getResourceName()
	{
		return resourceName;
	}
	
	public String getResourceProjectName()
	{
		return project;
	}	
}
