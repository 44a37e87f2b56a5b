/*
 * EMF object for one table mapping: a table name, an in-place list of field maps, and string
 * settings for row and column verification and the optimistic column.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TableMapType extends EObject {
	
	String getTableName();
	void setTableName(String value);

	EList getFieldMap();
	
	String getVerifyRows();
	void setVerifyRows(String value);

	String getVerifyColumns();
	void setVerifyColumns(String value);

	String getOptimisticColumn();
	void setOptimisticColumn(String value);

}
