/*
 * Contract for generators that turn a data model and a target resource table into generated text.
 */
package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public interface IGenerator
{
	public String generate(IDataModel dataModel, IResourceTable targetTable);
}
