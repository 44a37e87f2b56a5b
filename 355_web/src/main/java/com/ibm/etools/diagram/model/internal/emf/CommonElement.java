/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

/** A typed diagram element with properties; it adapts to what it stands for (e.g. an ILink). */
public interface CommonElement extends TypedElement, IPropertyHolder, Adaptable {
}
