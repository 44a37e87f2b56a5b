/*
 * Connects to a remote node through the tracing control library and searches its processes for
 * debugger-type agents, either one agent by exact engine name or a list of unattached engines, and
 * then attaches an agent to a flow engine. connectToHostWithoutDialog is the shared entry point:
 * it resolves the host, reuses a connected node from NodeFactory or creates and connects a new
 * one, and both retrieveAgent overloads and retriveAgents(String, String) build on it. The port
 * falls back to the public static fRacSystemDefaultPortNumber, or to the "rac_default_port_number"
 * preference through getDefaultPortNumber. attachAgent expects an Agent found by these lookups and
 * records it in AgentList and AgentListenerList before sending the start-debug command.
 */
package com.ibm.etools.vfd.launching;

import com.ibm.etools.logging.tracing.common.DataProcessor;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.InactiveAgentException;
import com.ibm.etools.logging.tracing.control.InactiveProcessException;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.control.NotConnectedException;
import com.ibm.etools.pd.security.util.PDConnectUtil;
import com.ibm.etools.vfd.comm.AgentList;
import com.ibm.etools.vfd.comm.AgentListenerList;
import com.ibm.etools.vfd.comm.DebugAgentListener;
import com.ibm.etools.vfd.comm.FlowDebugApplication;
import com.ibm.etools.vfd.comm.command.StartDebugCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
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

public class AttachUtils {

    public final static  String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems "
            + "2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; 
    /**
     * Fallback port for callers that pass a null or empty port string; getDefaultPortNumber also
     * writes it into the preference store when the stored value is 0. The field is public and
     * non-final, so changing it changes every later fallback in this class.
     */
    public static int fRacSystemDefaultPortNumber = 10002;
    
 
    /**
     * PDConnectUtil takes host and port as strings and reports success as 0; any other result
     * makes this return null. Example: a port of "" becomes "10002" before connecting. Unlike
     * connectToHostWithoutDialog, no existing node is looked up first.
     */
    public static Node connectToHost( String portNumber, String serverName )
    {
        Node theNode = null;
        if ( portNumber == null || portNumber.equals( "" ) )
        {
            portNumber = Integer.toString( fRacSystemDefaultPortNumber );
        }
        FlowDebugApplication nodeApp = new FlowDebugApplication();
        PDConnectUtil pdutil = new PDConnectUtil( serverName, portNumber, nodeApp );      
        int result = pdutil.connect();
        if ( result == 0 )
        {
            theNode = pdutil.getNode();
        }
        return theNode;
    }
    
    

    /**
     * Returns null, after logging, when the host name cannot be resolved or when any exception
     * occurs during lookup or connection. The port string must parse as an int: "abc" throws
     * NumberFormatException, which the general catch turns into null.
     */
    public static Node connectToHostWithoutDialog( String portNumber, String serverName )
    {
        Node theNode = null;
                
        if ( portNumber == null || portNumber.equals( "" ) )
        {
            portNumber = Integer.toString(fRacSystemDefaultPortNumber);
        }
        
        FlowDebugApplication nodeApp = new FlowDebugApplication();
        Node node = null;
        
        InetAddress nodeAddr = null;
        try
        {
            nodeAddr = InetAddress.getByName(serverName);
        }
        catch (UnknownHostException e)
        {
            VFDUtils.logError(0,
                    "AttachUtils::connectToHostWithoutDialog; UnknownHostException", e);
            return null;
        }
        
        Node existingNode = null;
        try
        {
            // A node NodeFactory already holds for this address is returned only if it is still
            // connected. A held but disconnected node is not reconnected; a new node is created
            // and connected on the given port instead.
            existingNode = NodeFactory.getNode(nodeAddr, nodeApp);
            if (existingNode != null && existingNode.isConnected())
            {
                return existingNode;
            }
            else
            {
                // create a new node..
                node = NodeFactory.createNode(nodeAddr, nodeApp);
                node.connect(Integer.parseInt(portNumber));
                theNode = node;
                return theNode;
            }
        }
        catch (Exception e)
        {
            VFDUtils.logError(0,
                    "AttachUtils::connectToHostWithoutDialog; Exception", e);
            return null;
        }
    }

    /**
     * Walks every process on the node and each process's agents. It returns the first agent whose
     * type the plugin accepts as a debugger type, whose name equals engineName exactly, and that
     * isAttached(true) reports as not attached. It returns null when the connection fails, when
     * listing processes throws, when there are no processes, or when nothing matches.
     */
    public static Agent retrieveAgent(String portNumber, String serverName,
            String engineName)
    {
        Node attachedHost = connectToHostWithoutDialog(portNumber, serverName);
        if (attachedHost == null)
        {
            VFDUtils.logError(0,
                    "AttachUtils::retrieveAgent; cannot connect to the host.", null);
            return null;
        }
        Agent engineFound = null;
        Enumeration procs = null;
        try
        {
            procs = attachedHost.listProcesses();
        }
        catch (NotConnectedException e)
        {
            VFDUtils.logError(0,
                    "AttachUtils::retrieveAgent; cannot get the process from the attached host.", e);
            return null;
        }

        // An empty or null enumeration ends the search before the loop, with no error logged.
        if (procs == null || !procs.hasMoreElements())
            return null;

        while (procs.hasMoreElements())
        {
            com.ibm.etools.logging.tracing.control.Process proc = (com.ibm.etools.logging.tracing.control.Process) procs
                    .nextElement();
            Enumeration agents = proc.listAgents();
            while (agents.hasMoreElements())
            {
                Agent aAgent = (Agent) agents.nextElement();
                String type = aAgent.getType();
                if (type != null && VFDPlugin.getDefault().isDebuggerType(type)
                        && aAgent.getName().equals(engineName)
                        && !aAgent.isAttached(true))
                {
                    engineFound = aAgent;
                    // takes the first engine to attach.
                    return engineFound;
                }
            }
        }
        return engineFound;
    }

    /**
     * Same search as the three-argument overload, but the port comes from the preferences. It does
     * not skip agents that are already attached, so it can return an agent another client holds.
     * When listing fails it shows error 3 to the user instead of logging.
     */
    public static Agent retrieveAgent(String nodeName, String engineName)
    {
        Node theNode = connectToHostWithoutDialog(getDefaultPortNumber(), nodeName);
        if (theNode == null)
        {
            return null;
        }
        Agent agentToAttach = null;
        Enumeration procs = null;
        try
        {
            procs = theNode.listProcesses();
        }
        catch (NotConnectedException e)
        {
            VFDUtils.displayError(3, null);
            return null;
        }

        while (procs.hasMoreElements())
        {
            com.ibm.etools.logging.tracing.control.Process proc = (com.ibm.etools.logging.tracing.control.Process) procs
                    .nextElement();
            Enumeration agents = proc.listAgents();
            while (agents.hasMoreElements())
            {
                Agent aAgent = (Agent) agents.nextElement();
                String type = aAgent.getType();
                if (type != null && VFDPlugin.getDefault().isDebuggerType(type)
                        && aAgent.getName().equals(engineName))
                {
                    agentToAttach = aAgent;
                    // takes the first engine to attach.
                    return agentToAttach;
                }
            }
        }
        return agentToAttach;
    }

    /**
     * IPreferenceStore.getInt yields 0 when the key has no value, so 0 is treated as unset. The
     * fallback is then stored, so later calls read it directly. Example: unset key gives 0, then
     * 10002 is saved and "10002" is returned.
     */
    public static String getDefaultPortNumber()
    {
        String portNumber = "";
        IPreferenceStore pref = VFDPlugin.getDefault().getPreferenceStore();
        int tempIPort = pref.getInt("rac_default_port_number");
        if (tempIPort == 0)
        {
            tempIPort = fRacSystemDefaultPortNumber;
            pref.setValue("rac_default_port_number", tempIPort);
        }
        portNumber = Integer.toString(tempIPort).toString();
        return portNumber;
    }
    
    
    /**
     * Registers fd with the agent in AgentList first. It then builds a DebugAgentListener for the
     * agent's process node and executable and adds it both to the agent and to AgentListenerList.
     * After that it attaches, starts monitoring and, for a non-null fd, sends a StartDebugCommand.
     * Returns true only when every step in the try completes.
     */
    public static boolean attachAgent( FlowEngine fd, Agent agentToAttach )
    {
        AgentList.addAgent( fd,agentToAttach );                                  
        try {
                com.ibm.etools.logging.tracing.control.Process agentProcess = agentToAttach.getProcess();
                DebugAgentListener agentListener = new DebugAgentListener( agentProcess.getNode(), 
                                                                                agentProcess.getExecutable());
                
                // The listener is told about this agent before it is registered on the agent, so
                // its agent set is filled before attach triggers any callbacks.
                agentListener.addAgent( agentToAttach );
                agentToAttach.addAgentListener(agentListener);
                
                agentToAttach.attach();
                // start monitor the debug message
                agentToAttach.startMonitoring( new 
                        DataProcessor()
                        {
                            // All four callbacks are empty, so data delivered through this
                            // processor is discarded here; startMonitoring just needs some
                            // DataProcessor to be given.
                            public void invalidDataType(byte aBuffer[], int aConType, InetAddress aAddress)
                            {
                            }
                        
                            public void incommingData(char message[], int aConType, InetAddress aAddress)
                            {
                            }
                        
                            public void incommingData(byte message[], int aConType, InetAddress aAddress)
                            {
                            }
                        
                            public void waitingForData()
                            {
                            }
                        });
                
                // Keyed by the agent, so the listener can later be found from the same Agent
                // object that was attached.
                AgentListenerList.addDebugAgentListener( agentToAttach,agentListener );                          
                // Start debugging this engine
                if ( fd != null ) {
                    // With a null fd no command is sent, yet the method still returns true after
                    // attaching and monitoring.
                    StartDebugCommand debugCmd = new StartDebugCommand( fd );
                    VFDPlugin.getDefault().getDebugEngine()
                        .getDebugCommandSender().sendCommand( fd, debugCmd ); 
                }
                
        } catch ( InactiveProcessException e ) {
            // Inactive process or agent: the error is logged and shown to the user, and false is
            // returned without the detach and AgentList cleanup done for the two cases below.
            VFDUtils.logError( 0, "AttachUtils::attachAgent; InactiveProcessException", e);
            VFDUtils.displayError( 1,e );
            return false;
        } catch ( InactiveAgentException e1 ) {
            VFDUtils.logError( 0, "AttachUtils::attachAgent; InactiveAgentException", e1);
            VFDUtils.displayError( 1,e1 );
            return false;
        } catch ( VFDCommException e2) {
            // Building or sending the command failed after attach. The agent is detached, with
            // inactive errors during detach ignored, and fd is removed from AgentList, so the
            // registry no longer pairs fd with this agent.
            VFDUtils.logError( 0, "Can not create debug command", e2);
            try {
                agentToAttach.detach();
            } catch ( InactiveProcessException e ) {
            } catch ( InactiveAgentException e1 ) {
            }
            AgentList.removeAgent(fd);
            return false;
        } catch (NullPointerException e) {
            // A NullPointerException from any step in the try gets the same detach and AgentList
            // removal as a command failure.
            VFDUtils.logError( 0, "Can not send debug command", e);
            try {
                agentToAttach.detach();
            } catch ( InactiveProcessException e2 ) {
            } catch ( InactiveAgentException e1 ) {
            }
            AgentList.removeAgent(fd);
            return false;
        }
        return true;
    }
    
    
    
    /**
     * BusyIndicator.showWhile runs the Runnable synchronously on the calling thread while a busy
     * cursor shows, so the list is complete when this returns. It keeps unattached debugger-type
     * agents whose name has a ':' and whose text after the first ':' is not "$SYS_mqsi", ignoring
     * case. Example: "b:flow1" is kept, "b:$sys_mqsi" and "flow1" are dropped. On a failed
     * connection the list comes back empty and error 1 is shown.
     */
    public static List retriveAgents(final String portNumber, final String nodeName)
    {
        final ArrayList theAgentVector = new ArrayList();
        final Runnable trd = new Runnable()
        {
            public void run()
            {
                Node attachedHost = connectToHostWithoutDialog(portNumber, nodeName);
                if (attachedHost == null)
                {
                    VFDUtils.logError( 0, "IBM Agent Controller process has been terminated.",null);
                    VFDUtils.displayError(1, null);
                    return;
                }
                else
                {
                    // The list was created empty just above, so this clear leaves it unchanged.
                    theAgentVector.clear();
                }
                Enumeration procs;
                try
                {
                    procs = attachedHost.listProcesses();
                    while (procs.hasMoreElements())
                    {
                        com.ibm.etools.logging.tracing.control.Process proc = (com.ibm.etools.logging.tracing.control.Process) procs
                                .nextElement();
                        Enumeration agents = proc.listAgents();
                        while (agents.hasMoreElements())
                        {
                            Agent agent = (Agent) agents.nextElement();
                            String type = agent.getType();
                            if (type != null && VFDPlugin.getDefault().isDebuggerType(type) 
                                        && !agent.isAttached(true))
                            {
                                //filter out names without ':' and the $SYS_mqsi agent
                                int beginLoc = agent.getName().indexOf(":");
                                if (beginLoc == -1)
                                {
                                    continue;
                                }
                                // Only the first ':' splits the name: "a:b:c" yields "b:c", which
                                // is then compared with "$SYS_mqsi".
                                String temp = agent.getName().substring(beginLoc + 1);
                                if (temp.equalsIgnoreCase("$SYS_mqsi"))
                                {
                                    continue;
                                }
                                String processID = "";
                                try
                                {
                                    // The process ID is read for each kept agent, so agents from
                                    // the same process all carry the same ID.
                                    processID = proc.getProcessId();
                                }
                                catch (InactiveProcessException e1)
                                {
                                    VFDUtils.logError( 0, "can not connect to the host.",e1);
                                    //get Processed ID failed, set up wrong info
                                    processID = VFDPlugin.getDefault().getResourceString("launchConfig.nonavaibleEngineProcessID");
                                }
                                // The entry keeps the full agent name, including the text before
                                // the ':', not the trimmed part used for filtering.
                                EngineDetails theEngine = new EngineDetails(agent.getName(), processID);
                                theAgentVector.add(theEngine);
                            }
                        }                        
                    }
                }
                catch (NotConnectedException e)
                {
                    // A NotConnectedException is both shown to the user as error 3 and logged, and
                    // the method still returns the list.
                    VFDUtils.displayError(3, e);
                    VFDUtils.logError( 0, "can not connect to the host.",e);
                }
            }
        };
        BusyIndicator.showWhile(null, trd);
        return theAgentVector;
    }    
    
    
    /**
     * Same filtering and EngineDetails building as the port and host overload, but on a node the
     * caller already holds, so no connection is made here. A null node returns an empty list with
     * no error shown or logged. The return type is ArrayList rather than List.
     */
    public static ArrayList retriveAgents(final Node node)
    {
        final ArrayList theAgentVector =  new  ArrayList( );
        final Runnable trd = new Runnable()
        {
            public void run()
            {
                // Returning inside the Runnable leaves the list empty; showWhile still returns
                // normally, and the empty list goes back to the caller.
                if( node  == null ) return;
                theAgentVector.clear();
                
                Enumeration procs;
                try
                {
                    procs = node.listProcesses();
                    while (procs.hasMoreElements())
                    {
                        com.ibm.etools.logging.tracing.control.Process proc = (com.ibm.etools.logging.tracing.control.Process) procs
                                .nextElement();
                        Enumeration agents = proc.listAgents();
                        while (agents.hasMoreElements())
                        {
                            Agent agent = (Agent) agents.nextElement();
                            String type = agent.getType();
                            if (type != null && VFDPlugin.getDefault().isDebuggerType(type) 
                                        && !agent.isAttached(true))
                            {
                                //filter out names without ':' and the $SYS_mqsi agent
                                int beginLoc = agent.getName().indexOf(":");
                                if (beginLoc == -1)
                                {
                                    continue;
                                }
                                String temp = agent.getName().substring(beginLoc + 1);
                                if (temp.equalsIgnoreCase("$SYS_mqsi"))
                                {
                                    continue;
                                }
                                String processID = "";
                                try
                                {
                                    processID = proc.getProcessId();
                                }
                                catch (InactiveProcessException e1)
                                {
                                    // Same fallback as the other overload: the failure is logged,
                                    // and the unavailable-ID resource string stands in for the
                                    // process ID.
                                    VFDUtils.logError( 0, "can not connect to the host.",e1);
                                    //get Processed ID failed, set up wrong info
                                    processID = VFDPlugin.getDefault().getResourceString("launchConfig.nonavaibleEngineProcessID");
                                }
                                EngineDetails theEngine = new EngineDetails(agent.getName(), processID);
                                theAgentVector.add(theEngine);
                            }
                        }                        
                    }
                }
                catch (NotConnectedException e)
                {
                    // Error 3 is shown before logging here, the same pair as in the other
                    // overload.
                    VFDUtils.displayError(3, e);
                    VFDUtils.logError( 0, "can not connect to the host.",e);
                }
                
            }
        };
        BusyIndicator.showWhile(null, trd);
        return theAgentVector;
    }    
    
    

    
}
