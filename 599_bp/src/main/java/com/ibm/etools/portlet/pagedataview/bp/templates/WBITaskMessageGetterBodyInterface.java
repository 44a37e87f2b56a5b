/*
 * Supplies the values the message getter body template reads: helper class, message id, variable
 * name, whether the message is complex, and its ordered parts.
 */
package com.ibm.etools.portlet.pagedataview.bp.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

import java.util.List;

public interface WBITaskMessageGetterBodyInterface extends Interface
{
	public boolean isJSRPortlet();

	public String getTaskHelperClassName();

	public String getMessageId();

	public String getMessageVariableName();

	public boolean isComplexMessageType();

	public List getOrderedMessageParts();
}
