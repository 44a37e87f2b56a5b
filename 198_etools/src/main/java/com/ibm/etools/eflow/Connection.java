/*
 * EMF model object for a link from a source Node to a target Node, with a list of bend points and
 * a reference to the Composition that holds it.
 */
package com.ibm.etools.eflow;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Connection extends EObject {

	public abstract EList getBendPoints();
	public abstract Node getTargetNode();
	public abstract void setTargetNode(Node value);
	public abstract Node getSourceNode();
	public abstract void setSourceNode(Node value);
	public abstract Composition getComposition();
	public abstract void setComposition(Composition value);

}
