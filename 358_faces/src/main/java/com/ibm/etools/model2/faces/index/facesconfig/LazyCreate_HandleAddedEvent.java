/*
 * Handle-added event that creates its handle lazily. It keeps the model object and a factory, and
 * asks the factory for the handle each time getHandle or getSource is called. The parent handle is
 * either given directly or taken from a parent event. That parent event resolves its own handle
 * the same way, so nested events resolve upward through the chain.
 */
package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleAddedToImage;
import com.ibm.etools.image.extensible.core.IHandleFactory;

public class LazyCreate_HandleAddedEvent extends HandleAddedToImage{
	
	
	private static final long serialVersionUID = 1L;
	
	private Object target;
	private IHandle parent;
	private LazyCreate_HandleAddedEvent parentEvent;
	private IHandleFactory factory;
	
	
	public LazyCreate_HandleAddedEvent(Object target, IHandle parent, IHandleFactory factory) {
		super(target);
		this.target = target;
		this.parent = parent;
		this.parentEvent = null;
		this.factory = factory;
	}

	public LazyCreate_HandleAddedEvent(Object target, LazyCreate_HandleAddedEvent parentEvent, IHandleFactory factory) {
		super(target);
		this.target = target;
		this.parent = null;
		this.parentEvent = parentEvent;
		this.factory = factory;
	}
	
	public IHandle getHandle(){
		return factory.getHandle(target, getParent());
	}
	
	public Object getSource(){
		return factory.getHandle(target, getParent());
	}
	
	/**
	 * One of parent or parentEvent must be non-null. The second constructor leaves parent null, so
	 * the parent event's handle is used instead.
	 */
	private IHandle getParent(){
		if(parent == null)
			return parentEvent.getHandle();
		else
			return parent;
	}

}
