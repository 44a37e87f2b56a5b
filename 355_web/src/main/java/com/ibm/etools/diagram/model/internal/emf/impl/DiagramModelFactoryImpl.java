/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Property;

public class DiagramModelFactoryImpl implements DiagramModelFactory {
	public Property createProperty() {
		return new PropertyImpl();
	}
}
