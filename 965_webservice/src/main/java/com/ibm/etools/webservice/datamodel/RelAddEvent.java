package com.ibm.etools.webservice.datamodel;

/**
 * Sent to an element's listeners when a rel to another element is added: the element got the rel
 * named outBoundRelName to parentElement, which points back to it under inBoundRelName.
 */
public class RelAddEvent {
	protected BasicElement fElement;
	protected String fOutBoundRelName;
	protected Element fParentElement;
	protected String fInBoundRelName;

	public RelAddEvent(BasicElement element, String outBoundRelName, Element parentElement, String inBoundRelName) {
		fElement = element;
		fOutBoundRelName = outBoundRelName;
		fParentElement = parentElement;
		fInBoundRelName = inBoundRelName;
	}

	public BasicElement getElement() {
		return fElement;
	}

	public String getOutBoundRelName() {
		return fOutBoundRelName;
	}

	/** The element the new rel leads to. */
	public Element getParentElement() {
		return fParentElement;
	}

	public String getInBoundRelName() {
		return fInBoundRelName;
	}
}
