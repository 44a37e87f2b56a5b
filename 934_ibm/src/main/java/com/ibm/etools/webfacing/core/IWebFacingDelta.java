package com.ibm.etools.webfacing.core;

import com.ibm.etools.webfacing.core.model.IWebFacingElement;

/**
 * Carries an event code, the element it concerns and a parent object between the model and its
 * listeners.
 */
public interface IWebFacingDelta
{

	public int getDeltaEvent();
	public IWebFacingElement getElement();
	public void setDeltaEvent(int event);
	public void setElement(IWebFacingElement element);
	public Object getParent();
	public void setParent(Object aProject);

	/** The resource that changed, when the change came from the workspace. */
	public org.eclipse.core.resources.IResource getResource();
	/** The elements removed together, or null for a single element. */
	public java.util.Vector getElementList();
}
