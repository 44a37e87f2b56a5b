package com.ibm.etools.xmlschema.beans;

import org.w3c.dom.Element;

/** Schema bean for an element of a simple (text) type: wraps its DOM element. */
public class SimpleType {

	Element element;

	Factory factory;
}
