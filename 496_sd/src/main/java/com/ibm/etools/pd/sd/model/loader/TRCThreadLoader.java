package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Iterator;

public class TRCThreadLoader extends TRCModelLoaderUtility implements IModelLoader  {

	//Disable class instantiation through the default constructor
	private TRCThreadLoader () {
		super();	
	}

	// Constructor specifies Model objects used in the load
	public TRCThreadLoader (TRCThread newThread, Graph newGraph) {
		// Chains to the private constructor so the superclass is initialized before the thread and
		// graph are set.
		this();
		setThread(newThread);
		setGraph(newGraph);
		graph = newGraph;
	}

	private TRCThread thread = null;
	private void setThread(TRCThread newThread){
		thread = newThread;
	}
	private TRCThread getThread(){
		return thread;
	}


	/**
	 * Does nothing when no thread is set; otherwise creates a node for each invocation of the one
	 * thread, then resolves connections across all of them.
	 */
	public void load() {

		// get the thread to load
		TRCThread aThread = getThread();
		
		// check whether this thread is set
		if (aThread == null) return;
		
		// copy all of the method invocations to graph nodes
		for (Iterator iter = aThread.getMethodInvocations().iterator();
			iter.hasNext();
			) {

			TRCMethodInvocation methodInvocation = (TRCMethodInvocation) iter.next();
			if (methodInvocation == null) 
				continue;
					
			// Create the NodeContainer and the GraphNode for the invocation.
			resolveMethodNode(methodInvocation, resolveContainer(methodInvocation, graph.getType()));
		} 
		resolveConnections();
	} //load
}
