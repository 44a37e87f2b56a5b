/*
 * Describes a test controller whose client side is the in-process SimCommChannel and which has no
 * runtime side. There is no runtime channel class name and there are no archives, and the caller's
 * default port is passed back unchanged.
 */
package com.ibm.etools.mft.unittest.core.controller.sim;

import com.ibm.etools.mft.unittest.core.commchannel.sim.SimCommChannel;
import com.ibm.wbit.comptest.common.framework.IClientCommChannel;
import com.ibm.wbit.comptest.common.framework.ITestControllerDescription;

import java.util.LinkedList;
import java.util.List;

/**
 * This class just gives a description of where to find this controller
 */
public class SimTestControllerDescription implements
		ITestControllerDescription {

	public static final String copyright = "Licensed Material - Property of Example Corp " //$NON-NLS-1$
		+ " 5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Each call builds a new channel, so channels share no listeners or client.
	 */
	public IClientCommChannel getClientCommChannel() {
		return new SimCommChannel();
	}

	public String getRuntimeCommChannelClassName() {
		return null;
	}

	/**
	 * The deployment location is ignored; a default of 1234 comes back as 1234.
	 */
	public int getRuntimeCommChannelPort(String deploymentLocation, int defaultPort) {
		return defaultPort;
	}
	
	/**
	 * A new empty list on each call, so a caller that adds to it does not change later results.
	 */
	public List getRuntimeCommChannelArchives() {
		return new LinkedList();
	}

	public List getTestControllerArchives() {
		return new LinkedList();
    }
}
