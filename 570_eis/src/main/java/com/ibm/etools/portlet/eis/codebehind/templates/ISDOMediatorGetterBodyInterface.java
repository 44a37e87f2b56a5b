/*
 * Supplies the names a mediator getter body template reads: mediator, connection-properties and
 * metadata-path fields, JNDI name and credential keys.
 */
package com.ibm.etools.portlet.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDOMediatorGetterBodyInterface extends Interface
{
	public String getMediatorFieldName();
	public String getConnectionPropsName();
	public String getMetaDataFilePathFieldName();
	public String getJndiName();
	public String getUserKeyName();
	public String getPasswordKeyName();
}
