/*
 * A CMPAOModel for one-off requests: saving does nothing, response listening stops right after
 * each command is sent, and notifications are reported as off.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;

public class CMPOnRequestModel extends CMPAOModel 
{
	public static final String copyright = 
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	public CMPOnRequestModel(BAWorkbenchModel aModel, 
								AOAdapterControler controler, 
								boolean receivesNotifications
							)
	{
		super(aModel, controler, receivesNotifications);
	}

   /**
	* Emulates the ICMPModel.save method; does nothing.
	*/
	public void save()
	{
	}

	public void sendCommandToCMP(IArtifactCommand command)
	{
		//call the super
		super.sendCommandToCMP(command);
		
		//stop listening to the CMP for any additional response message
		stopListeningToResponses();
	}

	/**
	 * Always false, whatever receivesNotifications flag was given to the constructor, which only
	 * passes it to the superclass.
	 */
	public boolean receivesNotifications()
	{
		return false;
	}
}
