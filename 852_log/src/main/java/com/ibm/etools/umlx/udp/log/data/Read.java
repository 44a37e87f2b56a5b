/*
 * Records the reading of a model element as a log entry of type read, with its name, type and
 * owner, and builds the readable message once, when the entry is built.
 */
package com.ibm.etools.umlx.udp.log.data;

import org.eclipse.uml2.uml.NamedElement;

/**
 * This class represents a log data for the read of a model element within the 
 * system being monitored
 * 
 *
 */
public class Read extends ModelUpdate {

	/**
	 * A null type or name becomes a placeholder phrase and a null owner becomes a blank. For
	 * example ("A", "Class", "P") gives "the Class A has been read from P.".
	 */
	public Read(String _elementName, String _elementType, String _elementOwner) {
		this.type = LogDataType.read;
		this.elementName = _elementName;
		this.elementType = _elementType;
		this.elementOwner = _elementOwner;
		this.message = new StringBuilder("the ").
							append((elementType==null)?" no type provided ":elementType).
							append(" ").
							append((elementName==null)?" no name provided ":elementName).
							append(" has been read from ").
							append((elementOwner==null)?" ":elementOwner).
							append(".").toString();
	}

	/**
	 * Uses the element's runtime class name as its type and its owner's toString, so the element
	 * must have an owner.
	 */
	public Read(NamedElement element) {
		this.type = LogDataType.read;
		this.elementName = element.getName();
		this.elementType = element.getClass().getName();
		this.elementOwner = element.getOwner().toString();
		this.message = new StringBuilder("the ").
		append((elementType==null)?" no type provided ":elementType).
		append(" ").
		append((elementName==null)?" no name provided ":elementName).
		append(" has been read from ").
		append((elementOwner==null)?" ":elementOwner).
		append(".").toString();
	}
}
