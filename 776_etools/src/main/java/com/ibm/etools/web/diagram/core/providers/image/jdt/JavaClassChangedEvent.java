/*
 * Carries the JDT element delta for a changed Java class handle. accept passes the event only to
 * listeners of type JavaEventListener, through their handleUpdate method, and ignores any other
 * listener. A listener that needs the delta must therefore extend that class and read the delta
 * with getJavaElementDelta.
 */
package com.ibm.etools.web.diagram.core.providers.image.jdt;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.model2.base.events.IEventListener;

import org.eclipse.jdt.core.IJavaElementDelta;

public class JavaClassChangedEvent extends HandleChangedEvent {

	private static final long serialVersionUID = 1L;
	private IJavaElementDelta delta;
	
	public JavaClassChangedEvent(IHandle source, IJavaElementDelta delta) {
		super(source);
		this.delta = delta;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.model2.base.events.SourceEvent#accept(com.ibm.etools.model2.base.events.IEventListener)
	 */
	public void accept(IEventListener handleListener) {
		if (handleListener instanceof JavaEventListener) {
			((JavaEventListener)handleListener).handleUpdate(this);
		}
	}

	/**
	 * @return Returns the delta.
	 */
	public IJavaElementDelta getJavaElementDelta() {
		return delta;
	}
	
}
