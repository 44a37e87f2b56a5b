package com.ibm.etools.vfd.launching;

import com.ibm.etools.logging.tracing.common.DataProcessor;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.InactiveAgentException;
import com.ibm.etools.logging.tracing.control.InactiveProcessException;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.control.NotConnectedException;
import com.ibm.etools.logging.tracing.control.Process;
import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.comm.AgentListenerList;
import com.ibm.etools.vfd.comm.DebugAgentListener;
import com.ibm.etools.vfd.comm.FlowDebugApplication;
import com.ibm.etools.vfd.comm.command.StartDebugCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.comm.logger.Logger;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.plugin.VFDUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * 
 * Utility class for attach aciton
 *
 */
public class AttachUtils {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure " 
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Shared by all the static helpers in this class.
	 */
	static Logger logger = Logger.getLogger(AttachUtils.class);

	// the variable to set the rac default port number. 
	public static int fRacSystemDefaultPortNumber = 10002;
	
	/**
	 * connect to host using user input port and host
	 * @param port	RAC server's port
	 * @param hostname	the name of the host
	 * @return	the node connected
	 */
	public static Node connectToHost(String port, String hostname) {
		Node node = null;
		// Null or empty port means the built-in default, so "" becomes "10002".
		if (port == null || port.equals(""))
			port = Integer.toString(fRacSystemDefaultPortNumber);
		// create the application used for the connection
		FlowDebugApplication app = new FlowDebugApplication();
		// PDConnectUtil (the secured log-on) is left out of 497_security: no connection through it, as when the log-on fails
		return node;
	}

	/**
	 * 
	 * method is used to connect to a host with given port if the connection with
	 * host has already been exsited, use the exsited one
	 *
	 * @param port	RAC server's port
	 * @param hostname	the name of the host
	 * @return	existed or new created node
	 */
	public static Node connectToHostWithoutDialog(String port, String hostname) {
		Node node = null;
		// A null or empty port falls back to the built-in default of 10002, not to the preference
		// value from getDefaultPortNumber.
		if (port == null || port.equals(""))
			port = Integer.toString(fRacSystemDefaultPortNumber);
		// create the application used for the connection
		FlowDebugApplication app = new FlowDebugApplication();
		InetAddress address = null;
		try {
			// A host name that cannot be resolved ends the call with null before any node lookup.
			address = InetAddress.getByName(hostname);
		} catch (UnknownHostException e) {
			logger.debug(" failed to get host address; UnknownHostException. ");
			VFDUtils.logError(0, "AttachUtils::connectToHostWithoutDialog; "
					+ "UnknownHostException", e);
	    	return null;
		}
		try {
	        node = NodeFactory.getNode(address, app);
			// Reuse the cached node for this address only while it is still connected, so repeated
			// attaches do not open a second connection to the same host.
			if (node != null && node.isConnected())
				return node;
			// create new node if node is null or not connected
			node = NodeFactory.createNode(address, app);
			node.connect(Integer.parseInt(port));
			return node;
		} catch (Exception e) {
			VFDUtils.logError(0, "AttachUtils::connectToHostWithoutDialog; "
					+ "Exception", e);
			return null;
		}
	}

	/**
	 * retrieve the certain agent from host
	 * 
	 * @param port, RAC server's port
	 * @param host, the name of the host
	 * @param agentName, agent name
	 * @return the matching debug agent that is not attached yet, or null
	 */
	public static Agent retrieveAgent(String port, String host, String agentName) {
		// Returns the first agent that is of a debugger type, has exactly the requested name and
		// is not yet attached; null when none matches or the host cannot be reached.
		Agent agentToReturn = null;
		Node node = connectToHostWithoutDialog(port, host);
		if (node == null){
			logger.debug(" fail to connect to RAC server. ");
			VFDUtils.logError(0, "AttachUtils::retrieveAgent; "
					+ "cannot connect to the host.", null);
			return null;
		}
		logger.debug(" Start Query RAC server for list of processes. ");
		Enumeration processList = null;
		// get the root node
		try {
			processList = node.listProcesses();
		} catch (NotConnectedException e) {
			// exception happend in connection.
			logger.debug(" failed to connect to RAC server; NotConnectedException. ");
			VFDUtils.logError(0, "AttachUtils::retrieveAgent; "
					+ "cannot get the process from the attached host.", e);
			return null;
		}
		// An empty process list is reported as no match, not as an error.
		if (processList == null || !processList.hasMoreElements()){
			logger.debug(" there is no process running on server, or processes "
					+ "on server never get registered. ");
			return null;
		}
		//Find the target agent
		while (processList.hasMoreElements()) {
			Process p = (Process) processList.nextElement();
			try {
				logger.debug(" Process Name:" + p.getProcessId());
			} catch (InactiveProcessException e1) {
				logger.debug(" InactiveProcessException happends "
						+ "when logging process ID.");
			}
			Enumeration agentList = p.listAgents();
			while (agentList.hasMoreElements()) {
				Agent a = (Agent) agentList.nextElement();
				String type = a.getType();
				logger.debug("\t\t\tAgent Name:" + a.getName() 
						);
				// Agents without a type are skipped before the debugger-type check.
				if (type != null) {
					boolean isDebugger = VFDPlugin.getDefault().isDebuggerType(type);
					if (isDebugger) {
						String name = a.getName();
						// The name is compared exactly, with case, so agentName must match the
						// full agent name, including any part after a colon.
						if (name.equals(agentName)) {
							boolean isAttached = a.isAttached(true);
							// An attached agent with the wanted name is skipped and the search
							// goes on, in case another process has a free agent with the same
							// name.
							if (isAttached) {
								continue;
							} else {
								agentToReturn = a;
								return agentToReturn;
							}
						}
					}
				}
			}
		}
		return agentToReturn;
	}

	/**
	 * 
	 * method is used to retrieve agent by using user given agentName and host.
	 * the host is exsited in agent. The retriveAgent will be iterate the Node
	 * list, find the matching agent.
	 *
	 * @param host
	 * @param agentName
	 * @return the matching debug agent, or null
	 */
	public static Agent retrieveAgent(String host, String agentName) {
		// Unlike the overload above, this uses the port from the preferences and returns an agent
		// even if it is already attached.
		Agent agentToReturn = null;
		Node node = connectToHostWithoutDialog(getDefaultPortNumber(), host);
		if (node == null){
			logger.debug(" fail to connect to RAC server. ");
			return null;
		}
		logger.debug(" Start Query RAC server for list of processes. ");
		Enumeration processList = null;
		// get the root node
		try {
			processList = node.listProcesses();
		} catch (NotConnectedException e) {
			// exception happend in connection.
			logger.debug(" NotConnectedException while querying. ");
			VFDUtils.displayError(3, null);
			return null;
		}
		//Find the target agent
		while (processList.hasMoreElements()) {
			Process p = (Process) processList.nextElement();
			try {
				logger.debug(" Process Name:" + p.getProcessId());
			} catch (InactiveProcessException e1) {
				logger.debug(" InactiveProcessException happends "
						+ "when logging process ID.");
			}
			Enumeration agentList = p.listAgents();
			while (agentList.hasMoreElements()) {
				Agent a = (Agent) agentList.nextElement();
				String type = a.getType();
				logger.debug("\t\t\tAgent Name:" + a.getName());
				if (type != null) {
					boolean isDebugger = VFDPlugin.getDefault().isDebuggerType(type);
					if (isDebugger) {
						String name = a.getName();
						if (name.equals(agentName)) {
							agentToReturn = a;
							return agentToReturn;
						}
					}
				}
			}
		}
		return agentToReturn;
	}

	/**
	 * 
	 * method is used to return String type of Rac default port number specified 
	 * in vfdPrefs.
	 * 
	 * @return the string :default rac port number.
	 */
	public static String getDefaultPortNumber() {
		//the string will be used to store the default attach port number.
		IPreferenceStore prefStore = (VFDPlugin.getDefault()).getPreferenceStore();
		int portNumber = prefStore.getInt("rac_default_port_number");
		//if preferencestore is reset (end user deletes this entry), just set it to 
		//the system default port number.
		if(portNumber == 0) {
			portNumber = fRacSystemDefaultPortNumber;
			prefStore.setValue("rac_default_port_number", portNumber);
		}
		
		return Integer.toString(portNumber);
	}
	
	/**
	 * 
	 * method is used to attach the agent.
	 * 
	 * @param key -- FlowEngien
	 * @param agent -- agent will be attached
	 * @return whether the transaction is successful
	 */
	public static boolean attachAgent(FlowEngine key, Agent agent) {

		// The agent is registered under the key before any RAC call, so only the VFDCommException
		// and NullPointerException paths remove it again; the inactive-agent and inactive-process
		// paths leave it registered.
		AgentList.addAgent(key, agent);
		try {
			//get process
			Process p = agent.getProcess();
			// create agent listener.
			DebugAgentListener debugagentlistener = new DebugAgentListener(p.getNode(), p
					.getExecutable());
			// assign node and address to agent
			debugagentlistener.addAgent(agent);
			// add agent listener
			agent.addAgentListener(debugagentlistener);

			// attach agent
			agent.attach();
			// enable monitoring
			agent.startMonitoring(new DataProcessor() {
				public void incommingData(byte[] arg0, int arg1,
						InetAddress arg2) {
				}

				public void incommingData(char[] arg0, int arg1,
						InetAddress arg2) {
				}

				public void invalidDataType(byte[] arg0, int arg1,
						InetAddress arg2) {
				}

				public void waitingForData() {
				}
			});
			
			// add the agentListener to the AgentListenerList
			AgentListenerList.addDebugAgentListener(agent, debugagentlistener);
			// A null key still attaches and monitors the agent, but no start-debug command is
			// sent.
			if(key!=null) {
				StartDebugCommand cmd = new StartDebugCommand(key);
				VFDPlugin.getDefault()
						.getDebugEngine().getDebugCommandSender()
						.sendCommand(key, cmd);
			}
			
			return true;
		} catch (InactiveProcessException e) {
			//the agent's process is no longer active
			logger.debug( " InactiveProcessException while attaching. ");
			VFDUtils.logError(0, "AttachUtils::attachAgent; "
					+ "InactiveProcessException", e);
			VFDUtils.displayError(1, e);
			return false;
		} catch (InactiveAgentException e) {
			//the agent is no longer active
			logger.debug( " InactiveAgentException while attaching. ");
			VFDUtils.logError(0, "AttachUtils::attachAgent; "
					+ "InactiveAgentException", e);
			VFDUtils.displayError(1, e);
			return false;
		} catch (VFDCommException e) {
			logger.debug( " VFDCommException while attaching. ");
			VFDUtils.logError(0, "Can not create debug command", e);
			try {
				agent.detach();
			} catch (InactiveProcessException ex) {
			} catch (InactiveAgentException ex) {
			}
			// Undo the earlier registration so the engine key does not keep pointing at an agent
			// that is now detached. Detach failures are ignored because the agent or its process
			// may already be gone.
			AgentList.removeAgent(key);
			return false;
		} catch (java.lang.NullPointerException e) {
			logger.debug( " NullPointerException while attaching. ");
			VFDUtils.logError(0, "Can not send debug command", e);
			try {
				agent.detach();
			} catch (InactiveProcessException ex) {
			} catch (InactiveAgentException ex) {
			}
			// Same rollback as the command failure: detach quietly, then drop the key-to-agent
			// entry added at the start of the method.
			AgentList.removeAgent(key);
			return false;
		}
	}
	
	/**
	 * 
	 * method is used to retrive the agent details includes agent name, port, 
	 * host etc.
	 *
	 * @param port
	 * @param nodeName
	 * @return an EngineDetails vector
	 */
	public static List retriveAgents(final String port, final String nodeName) {
		//A vector to store only agents details we want to show in the attach
		//a dialog. Normally, the vector will include engine's name, host, etc.
		//the unknown "SYSU" agents will be discarded, and agents that are
		//already attached will be discarded, too.
		final ArrayList theAgentVector = new ArrayList();
		//use busy indicator to show while connecting to the RAC host
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				Node node = AttachUtils.connectToHostWithoutDialog(port, nodeName);
				if (node == null) {
					logger.debug(" failed to connect to RAC server. ");
					VFDUtils.logError(0, "IBM Agent Controller process has been terminated.", null);
					VFDUtils.displayError(1, null);
				} else {
					//pick up agents
					theAgentVector.clear();

					logger.debug(" Start Query RAC server for list of processes. ");
					Enumeration processList;
					// get the root node
					try {
						processList = node.listProcesses();
						while (processList.hasMoreElements()) {
							Process p = (Process) processList.nextElement();
							try {
								logger.debug(" Process Name:" + p.getProcessId());
							} catch (InactiveProcessException e1) {
								logger.debug(" InactiveProcessException happends "
										+ "when logging process ID.");
							}
							Enumeration agentList = p.listAgents();
							while (agentList.hasMoreElements()) {
								Agent a = (Agent) agentList.nextElement();
								String type = a.getType();
								logger.debug("\t\t\tAgent Name:" + a.getName());
								if (type != null) {
									boolean isDebugger = VFDPlugin.getDefault().isDebuggerType(type);
									if (isDebugger) {
										//Here we will only pick up un-attached agent.
										if (!a.isAttached(true)) {
											//catch the agent name
											int tempIndex = a.getName().indexOf(":");
											if (tempIndex != -1) {
												boolean will_add = false;
												String strAfterColon = a.getName().substring(tempIndex + 1);
												//here discard SYSU agent whose name has suffix "$SYS_mqsi"
												if (!strAfterColon.equalsIgnoreCase("$SYS_mqsi")) {
													will_add = true;
												}//end of looking at those agent names is not mqsi
												if (!will_add) {
													continue;
												}
											} else {
												// agents without a colon in their name are skipped
												continue;
											}
										} else {
											continue;
										}

										//Catch the process id, and use it as engine id
										String processID = "";
										try {
											processID = p.getProcessId();
										} catch (InactiveProcessException ei) {
											logger.debug("InactiveProcessException while gettin gprocess ID.");
											VFDUtils.logError(0, "can not connect to the host.", ei);
											// When the process is gone the entry is still listed,
											// using a resource text in place of the process id.
											processID = VFDPlugin.getDefault().getResourceString("launchConfig.nonavaibleEngineProcessID");
										}

										//Add agents into a vector.
										EngineDetails details = new EngineDetails(a.getName(), processID);
										theAgentVector.add(details);
									}
								}
							}
						}
					} catch (NotConnectedException ee) {
						logger.debug("NotConnectedException while query.");
						VFDUtils.displayError(3, ee);
						VFDUtils.logError(0, "can not connect to the host.", ee);
					}
				}//end of "else"

			}//end of run
		});
		
		return theAgentVector;
		
	}
	
	/**
	 * 
	 * method is used to retrive the agent details includes agent name, port, 
	 * host etc.
	 *
	 * @param node the connected node to query
	 * @return an EngineDetails vector
	 */
	public static ArrayList retriveAgents(final Node node) {
		//A vector to store only agents details we want to show in the attach
		//a dialog. Normally, the vector will include engine's name, host, etc.
		//the unknown "SYSU" agents will be discarded, and agents that are
		//already attached will be discarded, too.
		final ArrayList theAgentVector = new ArrayList();
		//use busy indicator to show while connecting to the RAC host
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				if (node != null) {
					//pick up agents
					theAgentVector.clear();

					logger.debug(" Start Query RAC server for list of processes. ");
					Enumeration processList;
					// get the root node
					try {
						processList = node.listProcesses();
						while (processList.hasMoreElements()) {
							Process p = (Process) processList.nextElement();
							try {
								logger.debug(" Process Name:" + p.getProcessId());
							} catch (InactiveProcessException e1) {
								logger.debug(" InactiveProcessException happends "
										+ "when logging process ID.");
							}
							Enumeration agentList = p.listAgents();
							while (agentList.hasMoreElements()) {
								Agent a = (Agent) agentList.nextElement();
								String type = a.getType();
								logger.debug("\t\t\tAgent Name:" + a.getName());
								if (type != null) {
									boolean isDebugger = VFDPlugin.getDefault().isDebuggerType(type);
									if (isDebugger) {
										//Here we will only pick up un-attached agent.
										if (!a.isAttached(true)) {
											//catch the agent name
											int tempIndex = a.getName().indexOf(":");
											if (tempIndex != -1) {
												boolean will_add = false;
												String strAfterColon = a.getName().substring(tempIndex + 1);
												//here discard SYSU agent whose name has suffix "$SYS_mqsi"
												if (!strAfterColon.equalsIgnoreCase("$SYS_mqsi")) {
													will_add = true;
												}//end of looking at those agent names is not mqsi
												if (!will_add) {
													continue;
												}
											} else {
												// agents without a colon in their name are skipped
												continue;
											}
										} else {
											continue;
										}

										//Catch the process id, and use it as engine id
										String processID = "";
										try {
											processID = p.getProcessId();
										} catch (InactiveProcessException ei) {
											logger.debug("InactiveProcessException while gettin gprocess ID.");
											VFDUtils.logError(0, "can not connect to the host.", ei);
											processID = VFDPlugin.getDefault().getResourceString("launchConfig.nonavaibleEngineProcessID");
										}

										//Add agents into a vector.
										EngineDetails details = new EngineDetails(a.getName(), processID);
										theAgentVector.add(details);
									}
								}
							}
						}
					} catch (NotConnectedException ee) {
						logger.debug("NotConnectedException while query.");
						VFDUtils.displayError(3, ee);
						VFDUtils.logError(0, "can not connect to the host.", ee);
					}
				}

			}//end of run
		});
		
		return theAgentVector;
		
	}
}
