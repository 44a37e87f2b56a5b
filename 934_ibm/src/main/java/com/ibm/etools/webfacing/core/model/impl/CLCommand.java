package com.ibm.etools.webfacing.core.model.impl;

import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.core.model.ICLCommand;
import com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData;
import com.ibm.etools.webfacing.ui.properties.ResolvePropertyObjects;
import com.ibm.etools.webfacing.ui.properties.WebFacingCLProperty;

/**
 *
 * CL Command model object.
 * 
 */
public class CLCommand extends WebFacingElement implements ICLCommand {
		
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved");

	private String promptString;
	private String commandString;
	private String invocationName;
	private String nextInvocationName;
	private IWebFacingPropertyData pData;
	private WebFacingCLProperty creationPropertyValues;
	
	/**
	 * The image path differs from the IMAGE_ICON constant declared on the interface.
	 */
	public void initImage() {
		setImage(WebFacingImagePlugin.get("full/obj16/clobject.gif"));
	}

	/**
	 * @return Returns the clCommand.
	 */
	public String getClCommand() {
		return commandString;
	}

	/**
	 * @return Returns the htmlPrompt.
	 */
	public String getHtmlPrompt() {
		return promptString;
	}

	/**
	 * @return Returns the invocationName.
	 */
	public String getInvocationName() {
		return invocationName;
	}

	/**
	 * @return Returns the nextInvocationName.
	 */
	public String getNextInvocationName() {
		return nextInvocationName;
	}

	/**
	 * @param clCommand The clCommand to set.
	 */
	public void setClCommand(String clCommand) {
		commandString = clCommand;
	}

	/**
	 * @param htmlPrompt The htmlPrompt to set.
	 */
	public void setHtmlPrompt(String htmlPrompt) {
		promptString = htmlPrompt;
		// The HTML prompt doubles as the element name shown in the tree.
		setName(htmlPrompt);
	}

	/**
	 * @param invocationName The invocationName to set.
	 */
	public void setInvocationName(String invocationName) {
		this.invocationName = invocationName;
	}

	/**
	 * @param nextInvocationName The nextInvocationName to set.
	 */
	public void setNextInvocationName(String nextInvocationName) {
		this.nextInvocationName = nextInvocationName;
	}
	/**
	 * @return Returns the pData.
	 */
	public IWebFacingPropertyData getPropertyObject() {
		// Lazy load: getCLData is expected to call setPropertyObject on this command; if it does
		// not, null is returned and the lookup repeats on every call.
		if (null==pData){
			ResolvePropertyObjects rp = new ResolvePropertyObjects();
			rp.getCLData(this);
		}
		return pData;
	}
	/**
	 * @param data The pData to set.
	 */
	public void setPropertyObject(IWebFacingPropertyData data) {
		pData = data;
	}
	/**
	 * @param creationPropertyValues The creationPropertyValues to set.
	 */
	public void setCreationPropertyValues(
			WebFacingCLProperty creationPropertyValues) {
		this.creationPropertyValues = creationPropertyValues;
	}

	/**
	 * @return Returns the creationPropertyValues.
	 */
	public WebFacingCLProperty getCreationPropertyValues() {
		return creationPropertyValues;
	}
}
