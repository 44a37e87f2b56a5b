package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Schema Override</b></em>': which database schema a
 * database override uses at run time.
 * @model
 */
public interface SchemaOverride extends EObject {
	String getBuildTimeSchemaName();

	void setBuildTimeSchemaName(String value);

	SchemaOptionKind getSchemaOption();

	void setSchemaOption(SchemaOptionKind value);

	String getUserDefinedSchemaName();

	void setUserDefinedSchemaName(String value);
} // SchemaOverride
