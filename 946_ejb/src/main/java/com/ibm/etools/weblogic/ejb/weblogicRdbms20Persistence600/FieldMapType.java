/*
 * Declares an EMF model object mapping a CMP field to a database column name and column type, all
 * strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface FieldMapType extends EObject {
	public String getCmpField();
	public void setCmpField(String cmpField);
	public String getDbmsColumn();
	public void setDbmsColumn(String dbmsColumn);
	public String getDbmsColumnType();
	public void setDbmsColumnType(String dbmsColumnType);
}
