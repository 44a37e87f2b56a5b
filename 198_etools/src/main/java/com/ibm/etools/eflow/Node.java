/*
 * EMF model object placed at a draw2d Point within a Composition, with inbound and outbound lists
 * and with in and out terminal lists; a single terminal can be looked up by a String.
 */
package com.ibm.etools.eflow;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Node extends EObject {


	Point getLocation();
	void setLocation(Point value);
	EList getInbound();
	EList getOutbound();
	public abstract Composition getComposition();
	public abstract void setComposition(Composition value);
	public abstract EList getOutTerminals();
	public abstract EList getInTerminals();
	public abstract InTerminal getInTerminal(String n);
	public abstract OutTerminal getOutTerminal(String n);
	public abstract boolean isInitialized();

}
