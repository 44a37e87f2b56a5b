package com.ibm.etools.webfacing.core.model;

import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;

/**
 *
 * CL Command interface
 *
 */
public interface ICLCommand extends IWebFacingElement{
	/**
	 * Icon file name for CL command elements.
	 */
	public static final String IMAGE_ICON = "clcommand.gif"; //$NON-NLS-1$

	/**
	 * 
	 * @return Returns the clCommand.
	 */
	public String getClCommand();
	/**
	 * 
	 * @return Returns the htmlPrompt.
	 */
	public String getHtmlPrompt();
	/**
	 * 
	 * @return Returns the invocationName.
	 */
	public String getInvocationName();
	/**
	 * 
	 * @return Returns the nextInvocationName.
	 */
	public String getNextInvocationName();
	/**
	 * @param clCommand The clCommand to set.
	 */
	public void setClCommand(String clCommand);
	/**
	 * @param htmlPrompt The htmlPrompt to set.
	 */
	public void setHtmlPrompt(String htmlPrompt);
	/**
	 * @param invocationName The invocationName to set.
	 */
	public void setInvocationName(String invocationName);
	/**
	 * @param nextInvocationName The nextInvocationName to set.
	 */
	public void setNextInvocationName(String nextInvocationName);
	/**
	 * @return Returns the pData.
	 */
	public IWebFacingPropertyData getPropertyObject();
	/**
	 * @param data The pData to set.
	 */
	public void setPropertyObject(IWebFacingPropertyData data);
	/**
	 * @param creationPropertyValues The creationPropertyValues to set.
	 */
	public void setCreationPropertyValues(
			WebFacingCLProperty creationPropertyValues);
	/**
	 * @return Returns the creationPropertyValues.
	 */
	public WebFacingCLProperty getCreationPropertyValues();
}
