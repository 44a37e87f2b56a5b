package com.ibm.etools.mdl.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Data Set Mapping</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DataSetMappingImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DataSetMapping extends EObject {
	EList getFieldMappings();

}
