package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;

/**
 * The RDBResource type of the model (interface of RDBResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface RDBResource extends MappingResource {

	String getSchemaName();

	void setSchemaName(String newSchemaName);

	void unsetSchemaName();

	boolean isSetSchemaName();

	String getTableName();

	void setTableName(String newTableName);

	void unsetTableName();

	boolean isSetTableName();

	String getUserDefinedSchema();

	void setUserDefinedSchema(String newUserDefinedSchema);

	void unsetUserDefinedSchema();

	boolean isSetUserDefinedSchema();

	SchemaOptions getSchemaOption();

	void setSchemaOption(SchemaOptions newSchemaOption);

	void unsetSchemaOption();

	boolean isSetSchemaOption();

	String getSchemaNamedInTableReference();

}
