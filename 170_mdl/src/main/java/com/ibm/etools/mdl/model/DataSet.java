package com.ibm.etools.mdl.model;

import java.util.Hashtable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Data Set</b></em>'.
 * Written from the members of {@link com.ibm.etools.mdl.model.impl.DataSetImpl} and the
 * features that {@link ModelPackage} gives the class.
 */
public interface DataSet extends EObject {
	String getName();

	void setName(String newName);

	String getDescription();

	void setDescription(String newDescription);

	String getRole();

	void setRole(String newRole);

	Hashtable getColors();

	void setColors(Hashtable newColors);

	EList getFields();

	EList getDomainActionDescriptors();

	EList getKeyFields();

	EList getFieldRoles();

	EList getDynamicTables();

	DataSetMapping getDataSetMapping();

	void setDataSetMapping(DataSetMapping newDataSetMapping);

	EList getDataSetMappings();

	DataSourceMapping getDataSourceMapping();

	void setDataSourceMapping(DataSourceMapping newDataSourceMapping);

	EList getExtractFields();

	DataSetMapping getExtractDataSetMapping();

	void setExtractDataSetMapping(DataSetMapping newExtractDataSetMapping);

}
