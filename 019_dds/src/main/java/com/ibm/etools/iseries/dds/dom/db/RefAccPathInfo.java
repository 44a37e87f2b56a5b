package com.ibm.etools.iseries.dds.dom.db;

import org.eclipse.emf.ecore.EObject;

/**
 * The 'RefAccPathInfo' model object of the DDS model; RefAccPathInfoImpl is its implementation.
 */
public interface RefAccPathInfo extends EObject {

}
