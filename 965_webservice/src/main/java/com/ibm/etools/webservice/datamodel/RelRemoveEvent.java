package com.ibm.etools.webservice.datamodel;

/**
 * Sent to an element's listeners when a rel is removed: the rel named outBoundRelName led to
 * outBoundElement, and inboundElement pointed back under inBoundRelName.
 */
public class RelRemoveEvent {
	protected BasicElement fElement;
	protected Element fInboundElement;
	protected String fInBoundRelName;
	protected Element fOutBoundElement;
	protected String fOutBoundRelName;

	public RelRemoveEvent(BasicElement element, Element inboundElement, String inBoundRelName, Element outBoundElement,
			String outBoundRelName) {
		fElement = element;
		fInboundElement = inboundElement;
		fInBoundRelName = inBoundRelName;
		fOutBoundElement = outBoundElement;
		fOutBoundRelName = outBoundRelName;
	}

	public BasicElement getElement() {
		return fElement;
	}

	public Element getInboundElement() {
		return fInboundElement;
	}

	public String getInBoundRelName() {
		return fInBoundRelName;
	}

	public Element getOutBoundElement() {
		return fOutBoundElement;
	}

	public String getOutBoundRelName() {
		return fOutBoundRelName;
	}
}
