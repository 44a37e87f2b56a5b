package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Transform parameters of one SQL query of a table.
 */
public interface SqlQueryParms extends EObject {
	String getSqlCommand();
	void setSqlCommand(String newSqlCommand);
	SqlQueryType getType();
	void setType(SqlQueryType newType);
}
