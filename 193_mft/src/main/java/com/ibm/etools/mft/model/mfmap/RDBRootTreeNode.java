package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import java.util.Set;

/**
 * The RDBRootTreeNode type of the model (interface of RDBRootTreeNodeImpl; written from the implementation and the
 * package metadata).
 */
public interface RDBRootTreeNode extends RDBTreeNode {

	String getFullUri();

	void setFullUri(String newFullUri);

	String getSchemaName();

	void setSchemaName(String newSchemaName);

	void unsetSchemaName();

	boolean isSetSchemaName();

	String getUserDefinedSchema();

	void setUserDefinedSchema(String newUserDefinedSchema);

	SchemaOptions getSchemaOption();

	void setSchemaOption(SchemaOptions newSchemaOption);

	String getEsqlPath();

	void setPrimaryKeyColumns(Set primaryKeyColumns);

	Set getPrimaryKeyColumns();

	String getSchemaNamedInTableReference();

}
