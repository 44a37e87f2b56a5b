/*
 * Handle-added event that carries only the IType and its factory, and creates the handle on
 * demand.
 */
package com.ibm.etools.struts.index.jdt;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleAddedToImage;

import org.eclipse.jdt.core.IType;

public class LazyCreate_HandleAddedEvent extends HandleAddedToImage {

	private static final long serialVersionUID = 1L;

	private IType type;		
	private JDTHandleFactory factory;
		
	public LazyCreate_HandleAddedEvent(IType type, JDTHandleFactory factory) {
		super(type);
		this.type = type;
		this.factory = factory;
	}
	
	/**
	 * Each call asks the factory for the type's handle; getSource does the same rather than
	 * returning the type given to super.
	 */
	public IHandle getHandle() {
		return (IHandle) factory.getHandle(type, null);
	}
	
	public Object getSource() {
		return (IHandle) factory.getHandle(type, null);	
	}

}
