/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Struts diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.metamodel;

/** Told when the model element it was registered for goes away. */
public interface IDisposeListener {
	void dispose();
}
