/*
 * Supplies what a params getter body template reads: mediator getter name, params field names, and
 * whether to populate params.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDOParamsGetterMethodBodyInterface extends Interface
{
	public String getMediatorGetterName();
	public String getParamsFieldName();
	public boolean shouldPopulateParams();
	public String getParamsValueMapFieldName();
}
