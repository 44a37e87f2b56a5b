/*
 * Declares the per-table settings of a transform as an EMF model object. These are the table and
 * schema names, the generated program names, a list-page size held as text, a web-client flag, and
 * separate bidi settings for table and schema metadata.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.common.util.EList;

public interface TableParms extends GlobalizedTransformParameter {
	String getTableName();
	void setTableName(String value);

	String getTableSchema();
	void setTableSchema(String value);

	String getCrudProgramName();
	void setCrudProgramName(String value);

	String getListProgramName();
	void setListProgramName(String value);

	/**
	 * No setter is declared for the queries, so callers change them through the EList this getter
	 * returns.
	 */
	EList getTableSqlQueries();

	boolean isGenerateWebClient();
	void setGenerateWebClient(boolean value);

	BidiAttributes getTableMetadataBidiAttributes();
	void setTableMetadataBidiAttributes(BidiAttributes value);

	BidiAttributes getSchemaMetadataBidiAttributes();
	void setSchemaMetadataBidiAttributes(BidiAttributes value);

	String getListpagesize();
	void setListpagesize(String value);
}
