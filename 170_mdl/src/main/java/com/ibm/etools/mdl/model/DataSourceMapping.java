package com.ibm.etools.mdl.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Data Source Mapping</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DataSourceMappingImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DataSourceMapping extends EObject {
}
