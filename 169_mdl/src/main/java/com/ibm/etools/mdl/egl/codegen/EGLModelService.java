package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DomainActionDescriptor;

import org.eclipse.emf.common.util.EList;

/**
 * Model service of the EGL generators: the field services of ModelService plus the SQL of a
 * domain action as the generated EGL code uses it.
 */
public interface EGLModelService extends ModelService {

	/**
	 * Returns the SQL statement of the action with its parameter markers replaced by the matching
	 * fields of the given record.
	 */
	String computeSQLstatementWithParameters(DataSet dataSet, DomainActionDescriptor dad, EList dataSetFields, String uiRecordName);

	/**
	 * Returns the RDB columns referenced by the SQL statement of the action.
	 */
	EList getRDBColumnsForDataSetAndDad(DataSet dataSet, DomainActionDescriptor dad);
}
