package com.ibm.etools.model2.faces.index.facesconfig.events;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.AttributeChangedEvent;

/**
 * The class of a managed bean (managed-bean-class) changed, or the Java class it names changed. The source is the handle.
 */
public class ManagedBeanClassChangedEvent extends AttributeChangedEvent {
	private static final long serialVersionUID = 1L;

	public ManagedBeanClassChangedEvent(IHandle source) {
		super(source);
	}
}
