package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface FieldMapType extends EObject {}
 * 
 * 	Defines the name of a field to be persisted to the database that
			is not defined in the deployment descriptor for beans that use
			EJB 1.1 CMP.
		 
 */
public interface FieldMapType extends EObject{

	/**
	 * Maps one cmp-field to one dbms-column. All four values, including group-name, are plain
	 * unchecked strings.
	 */
	String getCmpField();

	void setCmpField(String value);

	String getDbmsColumn();

	void setDbmsColumn(String value);

	String getDbmsColumnType();

	void setDbmsColumnType(String value);

	String getGroupName();

	void setGroupName(String value);

}
