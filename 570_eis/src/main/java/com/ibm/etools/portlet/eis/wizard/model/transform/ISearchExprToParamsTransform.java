/*
 * Converts both ways between a search expression and a parameter map, using a command mediator's
 * metadata.
 */
package com.ibm.etools.portlet.eis.wizard.model.transform;

import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.util.Map;

public interface ISearchExprToParamsTransform
{
	public abstract SearchExpression assembleSearchExpression(Map params, CommandMediatorMetaData commandMD);
	public abstract Map assembleParametersMap(SearchExpression searchExpr, CommandMediatorMetaData commandMD);
}
