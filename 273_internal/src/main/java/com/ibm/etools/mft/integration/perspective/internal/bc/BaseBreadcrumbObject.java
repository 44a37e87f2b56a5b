/*
 * Wraps a workspace object as one node of a doubly linked breadcrumb chain, holding the wrapped
 * object plus next and previous links that callers set. Subclasses supply the image and text,
 * getElements returns null unless overridden, and dispose clears all three references so the node
 * no longer holds its object or neighbours.
 */
package com.ibm.etools.mft.integration.perspective.internal.bc;

import org.eclipse.swt.graphics.Image;

/**
 * Base breadcrumb object
 *
 */
public abstract class BaseBreadcrumbObject {
	
	private Object fObject;
	private BaseBreadcrumbObject fNext = null;
	private BaseBreadcrumbObject fPrevious = null;
	
	//Constructor
	public BaseBreadcrumbObject(Object obj){
		fObject = obj;
	}

	public Object getObject() {
		return fObject;
	}
	public BaseBreadcrumbObject getNext() {
		return fNext;
	}
	public void setNext(BaseBreadcrumbObject next) {
		fNext = next;
	}
	public BaseBreadcrumbObject getPrevious() {
		return fPrevious;
	}
	public void setPrevious(BaseBreadcrumbObject previous) {
		fPrevious = previous;
	}
	
	public Object[] getElements(){
		return null;
	}
	
	public abstract Image getImage();
	
	public abstract String getText();
	
	public void dispose(){
		fObject = null;
		fNext = null;
		fPrevious = null;
	}
	
}
