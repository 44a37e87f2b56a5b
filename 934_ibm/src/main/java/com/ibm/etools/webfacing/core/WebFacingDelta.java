/*
 * Mutable holder for one model change. It stores the event code, the element affected, a parent
 * object, an optional workspace resource and an optional list of elements. All fields start at 0
 * or null and change only through the setters.
 */
package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;

public class WebFacingDelta implements IWebFacingDelta
{

	/**
	 * Stays 0 until setDeltaEvent is called.
	 */
	private int deltaEvent=0;
	private IWebFacingElement element;
	private Object parent;


	public WebFacingDelta() 
	{
		super();
	}

	public int getDeltaEvent()
	{
		return deltaEvent;
	}
	public IWebFacingElement getElement()
	{
		
		return element;
	}
	public void setDeltaEvent( int event)
	{
		deltaEvent = event;
	}
	public void setElement(IWebFacingElement element)
	{
		this.element = element;
	}
	
	public Object getParent()
	{
		return parent;
	}
	/**
	 * The parent is typed as Object, so any kind of owner can be stored.
	 */
	public void setParent(Object di )
	{
		parent = di;
	}

	/**
	 * These two fields belong to the last four accessors; setResource and setElementList are not
	 * part of the interface.
	 */
	private org.eclipse.core.resources.IResource resource;
	private java.util.Vector elementList;
	public org.eclipse.core.resources.IResource getResource()
	{
		return resource;
	}
	public void setResource(org.eclipse.core.resources.IResource resource)
	{
		this.resource = resource;
	}
	public java.util.Vector getElementList()
	{
		return elementList;
	}
	public void setElementList(java.util.Vector elementList)
	{
		this.elementList = elementList;
	}
}
