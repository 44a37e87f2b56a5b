/*
 * Fills a sequence diagram graph from a trace monitor. load walks the monitor's nodes, then each
 * node's process proxies, each proxy's agents, each agent's process, that process's threads and
 * each thread's method invocations. For every non-null invocation it resolves a container and then
 * a method node in the shared graph. loadAllAgents and syncAgentTimes run once before the walk,
 * and resolveConnections runs once after it. A private builder method writes a fixed set of
 * containers, timed events and linked pairs straight into the same graph, using makeConnection to
 * join each source node to its target.
 */
package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Iterator;

/**
 * Extends TRCModelLoaderUtility, which supplies the graph field and the loadAllAgents,
 * syncAgentTimes, resolveContainer, resolveMethodNode, resolveConnections and addNode calls used
 * below; this class supplies the monitor and the order of the walk.
 */
public class TRCMonitorLoader extends TRCModelLoaderUtility implements IModelLoader
{
    private final static String kCBIBMCopyright = "IBM Confidential OCO Source Materials 5724-D14 (c) Copyright IBM Corp. 2002";
    
    /**
     * Root of the walk in load; when it is null, load returns without touching the graph, so not
     * even resolveConnections runs.
     */
    private TRCMonitor trcMonitor = null;
    
    /** 
     * Constructor, should not be used.
     */
    private TRCMonitorLoader()
    {
        super();
    }
    
    /**
     * Constructor, takes a TRC Monitor and a graph.
     * 
     * @param trcMonitor
     * @param graph
     */
    public TRCMonitorLoader(TRCMonitor trcMonitor, Graph graph)
    {
        new TRCMonitorLoader();
        this.trcMonitor = trcMonitor;
        // load reads this graph's type, and the builder adds containers and connections to it;
        // nothing else in this class assigns it.
        this.graph = graph;
    }
    /**
     * Setter method for our models TRC Monitor
     * 
     * @param trcMonitor TRC Monitor we use to load the PD model.
     */
    private void setMonitor(TRCMonitor trcMonitor)
    {	
        // load reads the field each time it is called, so a monitor set here is the one the next
        // load walks.
        this.trcMonitor = trcMonitor;
    }

    /**
     * Getter method for our models TRC Monitor
     * 
     * @return Our TRCMonitor model
     */
    private TRCMonitor getMonitor()
    {
        return this.trcMonitor;
    }
    
    /**
     * Main load method for IModelLoader
     * 
     * @see IModelLoader
     */
    public void load()
    {
        TRCAgent agent;
        TRCProcess process;
        TRCThread thread;
        TRCMethodInvocation methodInvocation;
        TRCProcessProxy proxy;
        TRCNode node;
        
        // ===============================================
        // process a real monitor
        // ===============================================
        if(this.trcMonitor != null)
        {
            // loadAllAgents gets the whole monitor, and syncAgentTimes, which takes no argument,
            // follows it, so both have run before any resolveContainer or resolveMethodNode call
            // below.
            loadAllAgents(trcMonitor);
            this.syncAgentTimes();
//          Each monitor has Nodes, each Node can have more than one ProcessProxy,
//          each ProcessProxy can have Agents. This method iterates all the Nodes that belong to the 
//          monitor, then all the ProcessProxies that belong to the nodes and all the Agents.
            
            for (Iterator i_nodes = trcMonitor.getNodes().iterator(); i_nodes.hasNext(); )
            {
                // The list is read without generics, so an entry of another type throws
                // ClassCastException here and ends load before resolveConnections is reached.
                node = (TRCNode)i_nodes.next();
                // Null entries and unresolved proxies (eIsProxy true) are skipped; skipping a node
                // drops every process proxy, agent, thread and invocation below it from the
                // diagram.
                if (node != null && !node.eIsProxy())
                {
                    for (Iterator i_proxies = node.getProcessProxies().iterator(); i_proxies.hasNext();)
                    {
                        //Process the agents for each proxy
                        proxy = (TRCProcessProxy)i_proxies.next();
                        // Same rule one level down: a null or unresolved process proxy contributes
                        // no agents.
                        if(proxy != null && !proxy.eIsProxy())
                        {
                        	for (Iterator i_agents = proxy.getAgents().iterator(); i_agents.hasNext();)
                            {
                                agent = (TRCAgent)i_agents.next();
                            // Agents are filtered the same way, and the thread and invocation
                            // loops run to completion for each kept agent before the next agent is
                            // read.
                            if( agent!=null && !agent.eIsProxy())
                            {
                                process = agent.getProcess();
                                // An agent without a process yields no threads, and the walk moves
                                // on to the next agent.
                                if( process != null )
                    	        {
                                /* =================================
                                 * Next we process the threads
                                 * =================================
                                 */
                                for ( Iterator i_threads = process.getOwns().iterator(); i_threads.hasNext(); )
                                {
                                	thread = (TRCThread)i_threads.next();
                                // From here on, entries are tested for null alone, so each
                                // non-null thread and invocation reaches the resolve calls.
                                if(thread != null)
                                {
                                    // Do the method invocations
                                	for (Iterator i_methInv = thread.getMethodInvocations().iterator(); i_methInv.hasNext();)
                                	{
                                		methodInvocation = (TRCMethodInvocation)i_methInv.next();
                                		if( methodInvocation != null )
                                		{
                                			// resolveContainer runs first with the invocation and
                                			// the graph's type, and its result goes straight into
                                			// resolveMethodNode, so each node is placed using the
                                			// container chosen for that same invocation. Order
                                			// follows the lists: every invocation of one thread,
                                			// then the next thread, then the next process, agent,
                                			// proxy and node.
                                			resolveMethodNode( methodInvocation, resolveContainer( methodInvocation, graph.getType() ) );
                                		}
                                	}                        
                                }
                            }
                            }
                            }
                            }
                            }
                            }                	
                }
                }
            // Runs once, after the loops, so every resolveMethodNode call for every node, proxy,
            // agent and thread has already been made.
            this.resolveConnections();
        } // end: process a monitor.
    }
    
    /**
     * Construct a fake log interaction between browser, Apache, WAS and UDB
     * log containers, with their start, stop, request and response nodes.
     */
    private boolean buildFakeLogInteraction()
    {
        //Build Machines, Log&Server node containers
        NodeContainer client = graph.getContentFactory().createNodeContainer();
        // Each container gets a full name, a space-padded short name, a secondary name and type
        // code 2, then is added as a top node and given the graph, so the link is set on both the
        // graph side and the container side. The next four containers repeat this pattern.
        client.setName("MachineA:BrowserLog");
        client.setShortName("BrowserLog        ");
        client.setSecondaryName("Browser Log 2nd Name");
        client.setType(2);
        graph.addTopNode(client);
        client.setGraph(graph);
        
        // A second container that shares client's short and secondary names but has its own full
        // name; its start is at 250, and both the B and C request chains begin here.
        NodeContainer backuAProxy = graph.getContentFactory().createNodeContainer();
        backuAProxy.setName("MachineB:BrowserLog");
        backuAProxy.setShortName("BrowserLog        ");
        backuAProxy.setSecondaryName("Browser Log 2nd Name");
        backuAProxy.setType(2);
        graph.addTopNode(backuAProxy);
        backuAProxy.setGraph(graph);
        
        // webserver is the middle hop: it receives from client and backuAProxy and forwards to
        // appserver.
        NodeContainer webserver = graph.getContentFactory().createNodeContainer();
        webserver.setName("Machine2:ApacheLog");
        webserver.setShortName("ApacheLog        ");
        webserver.setSecondaryName("Apache Log 2nd Name");
        webserver.setType(2);
        graph.addTopNode(webserver);
        webserver.setGraph(graph);
        
        // appserver sits between webserver and dbserver and also links pairs of nodes inside
        // itself.
        NodeContainer appserver = graph.getContentFactory().createNodeContainer();
        appserver.setName("Machine2:WASActivityLog");
        appserver.setShortName("WASActivityLog        ");
        appserver.setSecondaryName("WAS Activity Log 2nd Name");
        appserver.setType(2);
        graph.addTopNode(appserver);
        appserver.setGraph(graph);
        
        // dbserver receives select requests from appserver and also holds eleven unlinked single
        // events.
        NodeContainer dbserver = graph.getContentFactory().createNodeContainer();
        dbserver.setName("Machine3:UDBLog");
        dbserver.setShortName("UDBLog        ");
        dbserver.setSecondaryName("UDB Log 2nd Name");
        dbserver.setType(2);
        graph.addTopNode(dbserver);
        dbserver.setGraph(graph);
        
		// -- Start -->
        GraphNode clientStartNode = addNode("StartEvent", "Start", "Start of this Browser",8, client);
        // Every event is created through addNode with type code 8 and its owning container, then
        // timed explicitly. Start events are instants with equal start and end: client and
        // dbserver at 1, webserver at 5, appserver at 6 and backuAProxy at 250, all on the same
        // scale as the later events.
        clientStartNode.setStartTime(1.0);
        clientStartNode.setEndTime(1.0);
        GraphNode backupStartNode = addNode("StartEvent", "Start", "Start of this Browser",8, backuAProxy);
        backupStartNode.setStartTime(250.0);
        backupStartNode.setEndTime(250.0);
        GraphNode dbServerStartNode = addNode("StartEvent", "Start", "Start of this DB2 instance",8, dbserver);
        dbServerStartNode.setStartTime(1.0);
        dbServerStartNode.setEndTime(1.0);
        GraphNode webServerStartNode = addNode("StartEvent", "Start", "Start of this Apache instance",8, webserver);
        webServerStartNode.setStartTime(5.0);
        webServerStartNode.setEndTime(5.0);
        GraphNode appServerStartNode = addNode("StartEvent", "Start", "Start of this WAS instance", 8, appserver);
        appServerStartNode.setStartTime(6.0);
        appServerStartNode.setEndTime(6.0);
        
        // -- Stop -->
        GraphNode clientStopNode = addNode("StopEvent", "Stop", "Stop of this Browser instance", 8,client);
        // Stops exist for client at 500, appserver at 980 and webserver at 990; backuAProxy and
        // dbserver get no stop node, so each of those has a start node only.
        clientStopNode.setStartTime(500.0);
        clientStopNode.setEndTime(500.0);
        GraphNode webServerStopNode = addNode("StopEvent","Stop","Stop of this Apache instance",8,webserver);
        // Java widens the int literal 990 to 990.0, so this value matches the setEndTime call that
        // follows.
        webServerStopNode.setStartTime(990);
        webServerStopNode.setEndTime(990.0);
        GraphNode appServerStopNode = addNode("StopEvent", "Stop", "Stop of this WAS instance", 8,appserver);
        appServerStopNode.setStartTime(980.0);
        appServerStopNode.setEndTime(980.0);
        
        //Random DB events
        GraphNode dbserverRandomEvent = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        // The first nine single dbserver events sit at 100, 200 and so on up to 900, each lasting
        // one unit, for example 100 to 101; the tenth is at 910.
        dbserverRandomEvent.setStartTime(100.0);
        dbserverRandomEvent.setEndTime(101.0);
        
        GraphNode dbserverRandomEvent2 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent2.setStartTime(200.0);
        dbserverRandomEvent2.setEndTime(201.0);
        
        GraphNode dbserverRandomEvent3 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent3.setStartTime(300.0);
        dbserverRandomEvent3.setEndTime(301.0);
        
        GraphNode dbserverRandomEvent4 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent4.setStartTime(400.0);
        dbserverRandomEvent4.setEndTime(401.0);
        
        GraphNode dbserverRandomEvent5 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent5.setStartTime(500.0);
        dbserverRandomEvent5.setEndTime(501.0);
        
        GraphNode dbserverRandomEvent6 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent6.setStartTime(600.0);
        dbserverRandomEvent6.setEndTime(601.0);
        
        GraphNode dbserverRandomEvent7 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent7.setStartTime(700.0);
        dbserverRandomEvent7.setEndTime(701.0);
        
        GraphNode dbserverRandomEvent8 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent8.setStartTime(800.0);
        dbserverRandomEvent8.setEndTime(801.0);
        
        GraphNode dbserverRandomEvent9 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent9.setStartTime(900.0);
        dbserverRandomEvent9.setEndTime(901.0);
        
        GraphNode dbserverRandomEvent10 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent10.setStartTime(910.0);
        dbserverRandomEvent10.setEndTime(911.0);
        
        // This eleventh event reuses the 100 to 101 slot of the first, so two dbserver events
        // share that interval.
        GraphNode dbserverRandomEvent11 = addNode("RandomEvent", "Random", "A Random DB Event", 8,dbserver);
        dbserverRandomEvent11.setStartTime(100.0);
        dbserverRandomEvent11.setEndTime(101.0);
        
        // First exchange: the client request runs from 10 to 11, webserver receives at 11, makes a
        // file request at 12 and responds at 15, and client receives the response at 16.
        GraphNode clientHttpRequestNode = addNode("http Request", "request", "An Http request to 203.0.113.22",8,client);
        clientHttpRequestNode.setStartTime(10.0);
        clientHttpRequestNode.setEndTime(11.0);
        
        GraphNode webServerHttpRequestNode = addNode("http Request", "request", "An Http request from 203.0.113.1",8,webserver);
        webServerHttpRequestNode.setStartTime(11.0);
        webServerHttpRequestNode.setEndTime(11.0);
        
        // The file request gets no connection and stays a local event on webserver.
        GraphNode webServerFileRequestNode = addNode("file Request", "file get", "File system request",8,webserver);
        webServerFileRequestNode.setStartTime(12.0);
        webServerFileRequestNode.setEndTime(12.0);
        
        GraphNode webServerHttpResponseNode = addNode("http Response", "response", "An Http response to 203.0.113.1",8,webserver);
        webServerHttpResponseNode.setStartTime(15.0);
        webServerHttpResponseNode.setEndTime(15.0);
        
        GraphNode clientHttpResponseNode = addNode("http Response", "response", "An Http response from to 203.0.113.22",8,client);
        clientHttpResponseNode.setStartTime(16.0);
        clientHttpResponseNode.setEndTime(16.0);
        
        // Chain nodes
        this.makeConnection(clientHttpRequestNode, webServerHttpRequestNode);
        // Two links cover the first exchange: the request from client to webserver and the
        // response from webserver to client, each built from source to target by makeConnection.
        this.makeConnection(webServerHttpResponseNode, clientHttpResponseNode);

        // Chain B starts on backuAProxy at 260 to 261 and reaches webserver at 261; its later
        // steps rise from 262 up to 271.
        GraphNode backupHttpRequestNode = addNode("http Request", "request", "An Http request to 203.0.113.22",8,backuAProxy);
        backupHttpRequestNode.setStartTime(260.0);
        backupHttpRequestNode.setEndTime(261.0);
        
        GraphNode webserverHttpRequestNode_B = addNode("http Request", "request", "An Http request from 203.0.113.1",8,webserver);
        webserverHttpRequestNode_B.setStartTime(261.0);
        webserverHttpRequestNode_B.setEndTime(261.0);
        // Chain
        this.makeConnection(backupHttpRequestNode, webserverHttpRequestNode_B);

        // webserver forwards a servlet request at 262 to appserver, also at 262; sender and
        // receiver share the same time on each hop.
        GraphNode servletRequestNode = addNode("servlet Request", "Servlet request", "An Http request to 203.0.113.22",8,webserver);
        servletRequestNode.setStartTime(262.0);
        servletRequestNode.setEndTime(262.0);
        
        GraphNode appServerHttpRequestNode = addNode("http Request", "request", "An Http request from 203.0.113.23",8,appserver);
        appServerHttpRequestNode.setStartTime(262.0);
        appServerHttpRequestNode.setEndTime(262.0);
        // Chain
        this.makeConnection(servletRequestNode, appServerHttpRequestNode);
        
        // Both EJB request nodes are in appserver, so this connection starts and ends in the same
        // container, at 263.
        GraphNode appServerEJBRequestNode = addNode("EJB Request", "EJB request", "An EJB request to 203.0.113.23",8,appserver);
        appServerEJBRequestNode.setStartTime(263.0);
        appServerEJBRequestNode.setEndTime(263.0);
        
        GraphNode appServerEJBRequestNode2 = addNode("EJB Request", "request", "An EJB request from 203.0.113.23",8,appserver);
        appServerEJBRequestNode2.setStartTime(263.0);
        appServerEJBRequestNode2.setEndTime(263.0);
        // Chain
        this.makeConnection(appServerEJBRequestNode, appServerEJBRequestNode2);

        // Despite its name, this select request is placed in appserver; its partner in dbserver
        // receives it at 264, so the link crosses from appserver to dbserver.
        GraphNode dbServerSelectRequest = addNode("Select Request", "Select request", "A Select request to 203.0.113.5", 8,appserver);
        dbServerSelectRequest.setStartTime(264.0);
        dbServerSelectRequest.setEndTime(264.0);
        
        GraphNode dbServerSelectRequest2 = addNode("Select Request", "JDBC request", "A Select request from 203.0.113.23",8, dbserver);
        dbServerSelectRequest2.setStartTime(264.0);
        dbServerSelectRequest2.setEndTime(264.0);
        // Chain
        this.makeConnection(dbServerSelectRequest, dbServerSelectRequest2);

        // The lock request (265 to 266), the grant at 266 and the resource access at 267 are
        // unlinked local dbserver events between the select request and its response.
        GraphNode dbserverLockRequest = addNode("Lock Request", "Lock request", "A Lock request on resource 23A29",8,dbserver);
        dbserverLockRequest.setStartTime(265.0);
        dbserverLockRequest.setEndTime(266.0);
        
        GraphNode dbserverLockGrant = addNode("Lock Grant", "Lock Grant", "A Lock Grant on resource 23A29",8,dbserver);
        dbserverLockGrant.setStartTime(266.0);
        dbserverLockGrant.setEndTime(266.0);
        
        GraphNode dbServerResourceAccess = addNode("Resource Access", "Access", "Access on resource 23A29",8,dbserver);
        dbServerResourceAccess.setStartTime(267.0);
        dbServerResourceAccess.setEndTime(267.0);
                
        // The select response goes back from dbserver to appserver at 268, and the two EJB
        // responses then link inside appserver at 269.
        GraphNode dbServerSelectResponse = addNode("Select response", "JDBC response", "A Select response request to 203.0.113.23",8,dbserver);
        dbServerSelectResponse.setStartTime(268.0);
        dbServerSelectResponse.setEndTime(268.0);
        
        GraphNode dbServerSelectResponse2 = addNode("Select Response", "response", "A Select response from 203.0.113.5",8,appserver);
        dbServerSelectResponse2.setStartTime(268.0);
        dbServerSelectResponse2.setEndTime(268.0);
        // Chain
        this.makeConnection(dbServerSelectResponse, dbServerSelectResponse2);
        
        GraphNode appServerEJBResponse = addNode("EJB response", "EJB response", "A EJB response request to 203.0.113.23",8,appserver);
        appServerEJBResponse.setStartTime(269.0);
        appServerEJBResponse.setEndTime(269.0);
        
        GraphNode appServerEJBResponse2 = addNode("EJB Response", "response", "A EJB response from 203.0.113.23",8,appserver);
        appServerEJBResponse2.setStartTime(269.0);
        appServerEJBResponse2.setEndTime(269.0);
        // Chain
        this.makeConnection(appServerEJBResponse, appServerEJBResponse2);

        // appserver answers webserver at 270, and webserver answers at 271, but the final receiver
        // is in client, not in backuAProxy where chain B began.
        GraphNode appServerHttpResponseNode = addNode("http Response", "response", "An Http response to 203.0.113.1",8,appserver);
        appServerHttpResponseNode.setStartTime(270.0);
        appServerHttpResponseNode.setEndTime(270.0);
        
        GraphNode webServerHttpRequestNode2 = addNode("http Response", "response", "An Http response from to 203.0.113.22",8,webserver);
        webServerHttpRequestNode2.setStartTime(270.0);
        webServerHttpRequestNode2.setEndTime(270.0);
        // Chain
        this.makeConnection(appServerHttpResponseNode, webServerHttpRequestNode2);
        
        GraphNode webServerHttpResponseNode2 = addNode("http Response", "response", "An Http response to 203.0.113.1",8,webserver);
        webServerHttpResponseNode2.setStartTime(271.0);
        webServerHttpResponseNode2.setEndTime(271.0);
        
        GraphNode clientHttpRequestNode2 = addNode("http Response", "response", "An Http response from to 203.0.113.22",8,client);
        clientHttpRequestNode2.setStartTime(271.0);
        clientHttpRequestNode2.setEndTime(271.0);
        // Chain
        this.makeConnection(webServerHttpResponseNode2, clientHttpRequestNode2);
        

        // Chain C repeats B's hops and times from backuAProxy through the lock request at 265 to
        // 266.
        GraphNode backupHttpRequestNodeC = addNode("http Request", "request", "An Http request to 203.0.113.22",8,backuAProxy);
        backupHttpRequestNodeC.setStartTime(260.0);
        backupHttpRequestNodeC.setEndTime(261.0);
        
        GraphNode webserverHttpRequestNode_C = addNode("http Request", "request", "An Http request from 203.0.113.1",8,webserver);
        webserverHttpRequestNode_C.setStartTime(261.0);
        webserverHttpRequestNode_C.setEndTime(261.0);
        // Chain
        this.makeConnection(backupHttpRequestNodeC, webserverHttpRequestNode_C);

        GraphNode servletRequestNodeC = addNode("servlet Request", "Servlet request", "An Http request to 203.0.113.22",8,webserver);
        servletRequestNodeC.setStartTime(262.0);
        servletRequestNodeC.setEndTime(262.0);
        
        GraphNode appServerHttpRequestNodeC = addNode("http Request", "request", "An Http request from 203.0.113.23",8,appserver);
        appServerHttpRequestNodeC.setStartTime(262.0);
        appServerHttpRequestNodeC.setEndTime(262.0);
        // Chain
        this.makeConnection(servletRequestNodeC, appServerHttpRequestNodeC);
        
        GraphNode appServerEJBRequestNodeC = addNode("EJB Request", "EJB request", "An EJB request to 203.0.113.23",8,appserver);
        appServerEJBRequestNodeC.setStartTime(263.0);
        appServerEJBRequestNodeC.setEndTime(263.0);
        
        GraphNode appServerEJBRequestNode2C = addNode("EJB Request", "request", "An EJB request from 203.0.113.23",8,appserver);
        appServerEJBRequestNode2C.setStartTime(263.0);
        appServerEJBRequestNode2C.setEndTime(263.0);
        // Chain
        this.makeConnection(appServerEJBRequestNodeC, appServerEJBRequestNode2C);

        GraphNode dbServerSelectRequestC = addNode("Select Request", "Select request", "A Select request to 203.0.113.5", 8,appserver);
        dbServerSelectRequestC.setStartTime(264.0);
        dbServerSelectRequestC.setEndTime(264.0);
        
        GraphNode dbServerSelectRequest2C = addNode("Select Request", "JDBC request", "A Select request from 203.0.113.23",8,dbserver);
        dbServerSelectRequest2C.setStartTime(264.0);
        dbServerSelectRequest2C.setEndTime(264.0);
        // Chain
        this.makeConnection(dbServerSelectRequestC, dbServerSelectRequest2C);

        GraphNode dbserverLockRequestC = addNode("Lock Request", "Lock request", "A Lock request on resource 23A29",8,dbserver);
        dbserverLockRequestC.setStartTime(265.0);
        dbserverLockRequestC.setEndTime(266.0);
        
        // From the lock grant onward, C moves later: grant at 271, access at 272, select response
        // at 273, EJB responses at 274, and the appserver response at 275 reaching webserver at
        // 276.
        GraphNode dbserverLockGrantC = addNode("Lock Grant", "Lock Grant", "A Lock Grant on resource 23A29",8,dbserver);
        dbserverLockGrantC.setStartTime(271.0);
        dbserverLockGrantC.setEndTime(271.0);
        
        GraphNode dbServerResourceAccessC = addNode("Resource Access", "Access", "Access on resource 23A29", 8,dbserver);
        dbServerResourceAccessC.setStartTime(272.0);
        dbServerResourceAccessC.setEndTime(272.0);
                
        GraphNode dbServerSelectResponseC = addNode("Select response", "JDBC response", "A Select response request to 203.0.113.23",8,dbserver);
        dbServerSelectResponseC.setStartTime(273.0);
        dbServerSelectResponseC.setEndTime(273.0);
        
        GraphNode dbServerSelectResponse2C = addNode("Select Response", "response", "A Select response from 203.0.113.5",8,appserver);
        dbServerSelectResponse2C.setStartTime(273.0);
        dbServerSelectResponse2C.setEndTime(273.0);
        // Chain
        this.makeConnection(dbServerSelectResponseC, dbServerSelectResponse2C);
        
        GraphNode appServerEJBResponseC = addNode("EJB response", "EJB response", "A EJB response request to 203.0.113.23",8,appserver);
        appServerEJBResponseC.setStartTime(274.0);
        appServerEJBResponseC.setEndTime(274.0);
        
        GraphNode appServerEJBResponse2C = addNode("EJB Response", "response", "A EJB response from 203.0.113.23",8,appserver);
        appServerEJBResponse2C.setStartTime(274.0);
        appServerEJBResponse2C.setEndTime(274.0);
        // Chain
        this.makeConnection(appServerEJBResponseC, appServerEJBResponse2C);

        GraphNode appServerHttpResponseNodeC = addNode("http Response", "response", "An Http response to 203.0.113.1",8,appserver);
        appServerHttpResponseNodeC.setStartTime(275.0);
        appServerHttpResponseNodeC.setEndTime(275.0);
        
        GraphNode webServerHttpRequestNode2C = addNode("http Response", "response", "An Http response from to 203.0.113.22",8,webserver);
        webServerHttpRequestNode2C.setStartTime(276.0);
        webServerHttpRequestNode2C.setEndTime(276.0);
        // Chain
        this.makeConnection(appServerHttpResponseNodeC, webServerHttpRequestNode2C);
        
        // The last webserver response in C is timed at 275 and its client receipt at 276, in the
        // same client container that B ends on.
        GraphNode webServerHttpResponseNode2C = addNode("http Response", "response", "An Http response to 203.0.113.1",8,webserver);
        webServerHttpResponseNode2C.setStartTime(275.0);
        webServerHttpResponseNode2C.setEndTime(275.0);
        
        GraphNode clientHttpRequestNode2C = addNode("http Response", "response", "An Http response from to 203.0.113.22",8,client);
        clientHttpRequestNode2C.setStartTime(276.0);
        clientHttpRequestNode2C.setEndTime(276.0);
        // Chain
        this.makeConnection(webServerHttpResponseNode2C, clientHttpRequestNode2C);
    	    	
        // No step reports failure, so the method always returns true.
        return true;
    }
    
    /**
     * Builds one connection between two existing nodes and registers it on both. The connection
     * copies the source node's name, short name and secondary name, takes type code 5, and points
     * at its target and source. A null sourceNode throws NullPointerException at the first getter,
     * after the connection has been created but before either node holds it.
     */
    private void makeConnection(GraphNode sourceNode, GraphNode targetNode)
    {
        NodeConnection connection = graph.createNodeConnection();
        connection.setName(sourceNode.getName());
        connection.setShortName(sourceNode.getShortName());
        connection.setSecondaryName(sourceNode.getSecondaryName());
        connection.setTarget(targetNode);
        connection.setSource(sourceNode);
        connection.setType(5);
        // Both increments copy the source's start increment, so they are equal: a source starting
        // at increment 4 gives a connection from 4 to 4.
        connection.setStartIncrement(sourceNode.getStartIncrement());
        connection.setEndIncrement(sourceNode.getStartIncrement());
        // Registration comes last, so each node receives a connection whose names, ends, type and
        // increments are already set.
        sourceNode.addSourceConnection(connection);
        targetNode.addTargetConnection(connection);
    }
}
