/*
 * Declares the values a generator needs for a task-processing action method body: helper class and
 * id, input and output operation names, output bean name, user credentials and property package
 * name.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface WBITaskProcessingActionMethodBodyInterface extends Interface
{
	public boolean isJSRPortlet();

	public String getTaskHelperClassName();
		
	public String getTaskHelperId();
	
	public String getInputOperationName();

	public String getOutputOperationName();

	public String getOutputOperationBeanName();

	public String getUID();

	public String getPwd();

	public String getPropertyPackageName();
	
}
