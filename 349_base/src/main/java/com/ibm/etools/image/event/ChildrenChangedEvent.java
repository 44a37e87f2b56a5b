package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.model2.base.events.IEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The children of the handle changed.
 */
public class ChildrenChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;

	/** The children added or removed. */
	private final List children = new ArrayList();

	public ChildrenChangedEvent(Object source) {
		super(source);
	}

	public ChildrenChangedEvent(Object source, List children) {
		super(source);
		if (children != null)
			this.children.addAll(children);
	}

	public void addChild(Object child) {
		children.add(child);
	}

	public List getChildren() {
		return children;
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
