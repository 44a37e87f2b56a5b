/*
 * Root application node holding a list of tables, a source map and a project name.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.transform.SourceMap;

import org.eclipse.emf.common.util.EList;

public interface AppModel extends AppNode {
	EList getTables();

	SourceMap getSourceMap();

	void setSourceMap(SourceMap value);

	String getProjectName();

	void setProjectName(String value);

}
