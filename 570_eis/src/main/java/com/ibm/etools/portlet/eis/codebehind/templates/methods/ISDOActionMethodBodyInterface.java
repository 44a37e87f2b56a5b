/*
 * Exposes the values SDOActionMethodBodyTemplate casts its input to and reads to choose and fill
 * the generated action body.
 */
package com.ibm.etools.portlet.eis.codebehind.templates.methods;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDOActionMethodBodyInterface extends Interface
{
	public String getResultFieldName();
	public String getParamsGetterName();		
	public String getMediatorGetterName();
	public boolean isExistingSDOFromScope();
}
