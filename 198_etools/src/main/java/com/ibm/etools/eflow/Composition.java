/*
 * EMF model object that refers to one FCMComposite and exposes its nodes and its connections as
 * two EMF lists.
 */
package com.ibm.etools.eflow;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Composition extends EObject {

	public abstract FCMComposite getComposite();
	public abstract void setComposite(FCMComposite composite);
	public abstract EList getNodes();
	public abstract EList getConnections();

}
