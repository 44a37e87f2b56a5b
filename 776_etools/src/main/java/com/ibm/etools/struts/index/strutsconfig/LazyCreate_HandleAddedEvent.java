package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleAddedToImage;
import com.ibm.etools.image.extensible.core.IHandleFactory;

/**
 * Added-to-image event for an element of a struts-config model whose handle is made only when it
 * is asked for, by the factory from the element and its parent; the parent is a handle or, when the
 * parent's handle is not made yet either, the parent's own lazy event.
 */
public class LazyCreate_HandleAddedEvent extends HandleAddedToImage {

	private static final long serialVersionUID = 1L;

	private Object target;
	private IHandle parent;
	private LazyCreate_HandleAddedEvent parentEvent;
	private IHandleFactory factory;

	public LazyCreate_HandleAddedEvent(Object target, IHandle parent, IHandleFactory factory) {
		super(target);
		this.target = target;
		this.parent = parent;
		this.factory = factory;
	}

	public LazyCreate_HandleAddedEvent(Object target, LazyCreate_HandleAddedEvent parentEvent, IHandleFactory factory) {
		super(target);
		this.target = target;
		this.parentEvent = parentEvent;
		this.factory = factory;
	}

	public IHandle getHandle() {
		return factory.getHandle(target, getParent());
	}

	/** The handle of the element, not the element the event was made with. */
	public Object getSource() {
		return getHandle();
	}

	private IHandle getParent() {
		return parent != null ? parent : parentEvent.getHandle();
	}
}
