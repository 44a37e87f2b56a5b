package com.ibm.etools.webservice.rt.framework.abstraction;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * Engine-neutral view of a SOAP header; each platform supplies its own subclass.
 */
public abstract class Header
{

abstract public QName getName();
abstract public java.lang.Object getValue();
abstract public QName getType();
/**
 * Returns whether or not the header must be understood by
 * the receiver in order for the SOAP message to be successfully
 * processed.
 *
 * @return boolean true if the header must be understood; false otherwise.
 */

abstract public boolean getMustUnderstand();

/**
 * Gives the header as a W3C DOM element, independent of the engine's own header type.
 */
abstract public Element getAsDOM();

}
