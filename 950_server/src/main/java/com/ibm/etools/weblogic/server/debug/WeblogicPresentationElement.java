/*
 * Pairs a source or debug object with the debug model identifier that should present it, and
 * forwards adapter requests to that object when it is adaptable.
 */
package com.ibm.etools.weblogic.server.debug;

import org.eclipse.core.runtime.IAdaptable;

public class WeblogicPresentationElement implements IAdaptable {
	private Object subElement;
	private String modelIdentifier;

	public WeblogicPresentationElement(Object subElement, String modelIdentifier) {
		this.subElement = subElement;
		this.modelIdentifier = modelIdentifier;
	}
	
	/**
	 * Returns the wrapped debug element.
	 */
	public Object getSubElement() {
		return subElement;
	}
	
	public String getModelIdentifier() {
		return modelIdentifier;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// A wrapped object that is not IAdaptable, including null, yields no adapter.
		if (subElement instanceof IAdaptable) {
			return ((IAdaptable)subElement).getAdapter(adapter);
		}
		return null;
	}
}
