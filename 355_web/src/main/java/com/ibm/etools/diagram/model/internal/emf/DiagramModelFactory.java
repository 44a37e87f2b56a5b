/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf;

import com.ibm.etools.diagram.model.internal.emf.impl.DiagramModelFactoryImpl;

/** Creates diagram model objects. */
public interface DiagramModelFactory {
	DiagramModelFactory eINSTANCE = new DiagramModelFactoryImpl();

	Property createProperty();
}
