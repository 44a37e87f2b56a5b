/*
 * Declares a model that broadcasts ModelChangeEvents to registered IModelListeners, reports its
 * data model status as a string, holds a package name, and reads and writes itself through a DOM.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface IModel
{
	public void addModelListener(IModelListener listener);
	public void removeModelListener(IModelListener listener);
	public void notify(ModelChangeEvent event);
	
	public String checkDataModelStatus();
	
	public void setPackageName(String name);
	public String getPackageName();
	
	public IStatus initializeFromDOM(Element rootElement);
	public Element generateContentsToDOM( Node parent );
}
