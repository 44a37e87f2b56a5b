package com.ibm.etools.gef.emf.utility;

import org.eclipse.emf.ecore.EObject;

/** An icon of the flow model. */
public interface Graphic extends EObject {
}
