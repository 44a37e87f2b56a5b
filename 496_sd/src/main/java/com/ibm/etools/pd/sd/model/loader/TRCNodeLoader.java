package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Iterator;

/**
 * Loads the agents under a single trace node, walking its process proxies, into the graph. It
 * works like the monitor loader but starts one level lower.
 */
public class TRCNodeLoader extends TRCModelLoaderUtility implements IModelLoader
{
	private final static String kCBIBMCopyright = "IBM Confidential OCO Source Materials 5724-D14 (c) Copyright IBM Corp. 2002";

	private TRCNode node = null;
   

	/**
	 * Constructor, should not be used.
	 */
	private TRCNodeLoader()
	{
		super();
	}
    
	/**
	 * Constructor, takes a TRC Node and a graph.
	 * 
	 * @param node
	 * @param graph
	 */
	public TRCNodeLoader(TRCNode node, Graph graph)
	{
		// The private constructor is called on a new object that is then discarded; this instance
		// is set only by the two assignments below.
		new TRCNodeLoader();
		this.node = node;
		this.graph = graph;
	}
	
	/**
	 * Setter method for our models TRC Node
	 * 
	 * @param node TRC Node we use to load the PD model.
	 */
	private void setNode(TRCNode node)
	{
		this.node = node;
	}
	
	/**
	 * Getter method for our models TRC Node
	 * 
	 * @return Our TRCNode model
	 */
	private TRCNode getNode()
	{
		return this.node;
	}
	
	/**
	 * Main load method for IModelLoader
	 * 
	 * @see IModelLoader
	 */
	public void load()
	{
		TRCProcessProxy processProxy;
		TRCAgent agent;
		TRCProcess process;
		TRCThread thread;
		TRCMethodInvocation methodInvocation;
		// ===============================================
		// process a real node
		// ===============================================
		if(this.node!= null)
		{
			// Agents are loaded and their times synchronised before the nodes are built, so all
			// method nodes use the synchronised times.
			loadAllAgents(node);
			this.syncAgentTimes();
			
			
        for (Iterator i_proxies = node.getProcessProxies().iterator(); i_proxies.hasNext();)
        {
            //Process the agents for each proxy
            processProxy = (TRCProcessProxy)i_proxies.next();
            // Null and unresolved proxy entries are skipped at every level, so a partly loaded
            // model still loads whatever is resolved.
            if(processProxy != null && !processProxy.eIsProxy())
            {
            	for (Iterator i_agents = processProxy.getAgents().iterator(); i_agents.hasNext();)
                {
                    agent = (TRCAgent)i_agents.next();
                if( agent!=null && !agent.eIsProxy())
                {
                    process = agent.getProcess();
                    if( process != null )
        	        {
                        /* =================================
                         * Next we process the threads
                         * =================================
                         */
                        for ( Iterator i_threads = process.getOwns().iterator(); i_threads.hasNext(); )
                        {
                        	thread = (TRCThread)i_threads.next();
                        if(thread != null)
                        {
                            // Do the method invocations
                        	for (Iterator i_methInv = thread.getMethodInvocations().iterator(); i_methInv.hasNext();)
                        	{
                        		methodInvocation = (TRCMethodInvocation)i_methInv.next();
                        		if( methodInvocation != null )
                        		{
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
                    
              // Resolution runs after the whole walk, and also when the node has no proxies at
              // all.
              this.resolveConnections();
    	}
	}
}
