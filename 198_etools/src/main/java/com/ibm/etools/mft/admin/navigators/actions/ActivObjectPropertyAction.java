package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;

/**
 * This class contains the generic implementation for model commands that apply to IActivObjects 
 * and have an Update Property command
 * 
 */


public class ActivObjectPropertyAction extends ActivObjectAction {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String ivPropertyKey;
	private String ivPropertyValue;

	/**
	 * Objects created using this constructor will issue an command for an <b>IActivObject</b> to change 
	 * a single property (in the parameters named ivPropertyKey) to the specified value (in the parameter
	 * named ivPropertyValue).
	 */
	
	public ActivObjectPropertyAction(String thisActionID, String ivPropertyKey,String ivPropertyValue) {
		super(thisActionID);
		this.ivPropertyKey = ivPropertyKey;
		this.ivPropertyValue = ivPropertyValue;
	}

	/** The same, for an action of the given style (a check box). */
	public ActivObjectPropertyAction(String thisActionID, String ivPropertyKey, String ivPropertyValue, int style) {
		super(thisActionID, style);
		this.ivPropertyKey = ivPropertyKey;
		this.ivPropertyValue = ivPropertyValue;
	}

	// implementation of abstract function in parent
	protected ArtifactElementCommand getCommand() {
		// A new command is built on every call so that each selected element gets its own
		// instance, as the parent's run loop requires.
		ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);
		// Each command carries exactly one key/value pair, the one given to the constructor, so
		// every selected element receives the same property change.
		command.addProperty(ivPropertyKey, ivPropertyValue);	
		return command;
	}
}
