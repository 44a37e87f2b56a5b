/*
 * Abstract base for property commands that act on one element, which is held in a protected field
 * that subclasses read directly.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Element;

public abstract class ElementCommand extends PropertyCommand {

	protected Element element;
	
	public ElementCommand(PageSpec pageSpec, Element element) {
		super(pageSpec);
		this.element = element;		
	}
	
	public Element getElement() {
		return element;
	}
}
