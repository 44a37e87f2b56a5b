/*
 * Exposes the result field, its type, and the scope name and key that SDOResultGetterBodyTemplate
 * reads to build a getter body.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.methods;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDOResultGetterMethodBodyInterface extends Interface
{
	public String getResultFieldName();
	public String getResultFieldType();
	public boolean isExistingSDOFromScope();
	public String getScopeName();
	public String getScopeRetrievalKey();
}
