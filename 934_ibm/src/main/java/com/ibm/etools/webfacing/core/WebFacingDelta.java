package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;

public class WebFacingDelta implements IWebFacingDelta
{

	/**
	 * Starts at 0 until setDeltaEvent is called.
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
	 * Any object can be stored as the parent; no type is enforced.
	 */
	public void setParent(Object di )
	{
		parent = di;
	}

}
