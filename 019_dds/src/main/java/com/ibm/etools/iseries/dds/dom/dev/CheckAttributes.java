package com.ibm.etools.iseries.dds.dom.dev;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'CheckAttributes' model object of the DDS model; CheckAttributesImpl is its implementation.
 */
public interface CheckAttributes extends EObject {

}
