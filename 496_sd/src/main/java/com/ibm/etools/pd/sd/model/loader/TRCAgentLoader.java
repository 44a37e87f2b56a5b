package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Iterator;

/**
 * Loads one agent's process, threads and method invocations into the graph, then resolves the
 * connections between the nodes that were made.
 */
public class TRCAgentLoader extends TRCModelLoaderUtility implements IModelLoader
{
    private final static String kCBIBMCopyright = "IBM Confidential OCO Source Materials 5724-D14 (c) Copyright IBM Corp. 2002";
    
    private TRCAgent trcAgent = null;
    
    /** 
     * Constructor, should not be used.
     */
    private TRCAgentLoader()
    {
        super();
    }
    
    /**
     * Constructor, takes a TRC Agent and a graph.
     * 
     * @param trcAgent
     * @param graph
     */
    public TRCAgentLoader(TRCAgent trcAgent, Graph graph)
    {
        // This builds a separate, throwaway instance; the fields below are set on this object, and
        // the superclass is set up by the implicit super call.
        new TRCAgentLoader();
        this.trcAgent = trcAgent;
        this.graph = graph;
    }
    /**
     * Setter method for our models TRC Agent
     * 
     * @param trcAgent TRC agent we use to load the PD model.
     */
    private void setAgent(TRCAgent trcAgent)
    {	
        this.trcAgent = trcAgent;
    }

    /**
     * Getter method for our models TRC Agent
     * 
     * @return Our TRCAgent model
     */
    private TRCAgent getAgent()
    {
        return this.trcAgent;
    }
    
    /**
     * Main load method for IModelLoader
     * 
     * @see IModelLoader
     */
    public void load()
    {
        TRCProcess process;
        TRCThread thread;
        TRCMethodInvocation methodInvocation;
        
        // ===============================================
        // process a real agent
        // ===============================================
        if(this.trcAgent != null)
        {
            // Do the process	
            process = trcAgent.getProcess();
            // Connections are still resolved when the agent has no process, so the call sits
            // outside this check.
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
                        for ( Iterator i_methInv = thread.getMethodInvocations().iterator(); i_methInv.hasNext();)
                        {
                        	methodInvocation = (TRCMethodInvocation)i_methInv.next();
                            if( methodInvocation != null )
                            {
                            	// The container is resolved first, using the graph type, so the
                            	// method node has a container to be placed in.
                            	resolveMethodNode( methodInvocation, resolveContainer( methodInvocation, graph.getType() ) );
                            }
                        }                        
                    }
                }
            }
            this.resolveConnections();		
        } // end: process a agent.
    }
}
