package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Iterator;

/**
 * This class loads a {@link Graph} from a {@link TRCProcessProxy}
 */
public class TRCProcessProxyLoader extends TRCModelLoaderUtility implements IModelLoader {
	
    //Disable class instantiation through the default constructor
    private TRCProcessProxyLoader() {
        super();	
    }

    // Constructor specifies Model objects used in the load
    public TRCProcessProxyLoader(TRCProcessProxy proxy, Graph gr) {
        // The new instance made here is discarded; this object is built through the implicit
        // super() call, so this line adds nothing to it.
        new TRCProcessProxyLoader();
        setProcessProxy(proxy);
        graph = gr;
    }

    private void setProcessProxy(TRCProcessProxy aProxy) {
    	proxy = aProxy;
    }
    private TRCProcessProxy getProcessProxy() {
        return proxy;
    }
    private TRCProcessProxy proxy = null;

    /**
     * Runs in three passes: agents are loaded and their times synchronized before any node is
     * made, and connections are resolved only after every invocation of every thread has a node.
     */
    public void load() {
    	TRCProcessProxy aProxy = getProcessProxy();
    	
    	if (aProxy == null) 
    		return;
    	
    	// Load all of the TRCAgents of the process proxy
    	loadAllAgents(aProxy);
    	// Synchronize the times of the TRCAgents
    	syncAgentTimes();
    	// Create all of the graphNodes
		for (Iterator agentIterator = aProxy.getAgents().iterator();
			agentIterator.hasNext();
			) {
			TRCAgent agent = (TRCAgent)agentIterator.next();
			// Unresolved proxy agents are skipped so their process is never read.
			if (agent == null || agent.eIsProxy())
				continue;

			TRCProcess process = agent.getProcess();
			// An agent with no process contributes no threads and is skipped.
			if (process == null)
				continue;
			
			for (Iterator threadIterator = process.getOwns().iterator();
				 threadIterator.hasNext();
				 ) {
				TRCThread thread = (TRCThread) threadIterator.next();
				if (thread == null) 
					continue;
				for (Iterator invocationIterator = thread.getMethodInvocations().iterator();
					invocationIterator.hasNext();) {

					TRCMethodInvocation methodInvocation = (TRCMethodInvocation) invocationIterator.next();
					if (methodInvocation == null) 
						continue;
					
					// create the NodeContainer and the GraphNode for the invocation.
					resolveMethodNode(methodInvocation, resolveContainer(methodInvocation, graph.getType()));
				}
			} 
		}		
		// create all of the NodeConnections for the model.
		resolveConnections();
     } //load

 }
