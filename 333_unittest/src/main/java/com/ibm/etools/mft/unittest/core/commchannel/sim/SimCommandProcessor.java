package com.ibm.etools.mft.unittest.core.commchannel.sim;

import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.command.SendResponseEventCommand;
import com.ibm.wbit.comptest.common.utils.CommandUtils;
import com.ibm.wbit.comptest.common.utils.EMFUtils;
import com.ibm.wbit.comptest.common.utils.EventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is just pretending to do some work thats probably done in the controller
 */
public class SimCommandProcessor {


	public static final String copyright = "Licensed Material - Property of Example Corp " //$NON-NLS-1$
		+ " 5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * These queues and the processor instance are static, so every SimCommChannel in the process
	 * shares them.
	 */
	public static SimQueue EVENT_QUEUE = new SimQueue();
	public static SimQueue RESPONSE_QUEUE = new SimQueue();
	public static SimCommandProcessor INSTANCE = new SimCommandProcessor();

	public String doCommand(String commandXML){

		//setup the packages
		CommandUtils.initPackage();
		// Both packages are set up on every call before deserializing, so the command XML can be
		// parsed even if nothing else has registered them yet.
		EventUtils.initPackage();
		
		// Every command is printed in full to standard output.
		System.out.println("SimProcessor processing command : " + commandXML);
		
		//make it into a command object
		Command command = (Command)EMFUtils.deserializeModelFromString(commandXML);
		
		//the command is echoed back unchanged
		return commandXML;
	}
	
	/**
	 * SendResponseEventCommand gets no handling here; doCommand returns every command unchanged,
	 * whatever its type.
	 */
	private void doSendResponseEventCommand(SendResponseEventCommand sendRespCommand){
	}
	
	private List copyList(List list){
		return new ArrayList();
	}
}
