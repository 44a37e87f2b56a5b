package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry;
import com.ibm.etools.multicore.tuning.data.model.api.CallGraphModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.procstack.IInvocationProvider;
import com.ibm.etools.multicore.util.ManyToMany;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * CallGraphModel is a class for representing related functions for an applet or process 
 *
 */
public class CallGraphModel implements IDataModel
{
	/* Fields that aren't in the dictionary or in the @link List */
	private HashSet<DictionaryEntry> applicableFields = null;

	/**
	 * Nodes the graph is centred on, kept apart from the full node list.
	 */
	private List<CallGraphNodeModel> centralNodes;
	private List<CallGraphNodeModel> callNodes;
	/**
	 * Edges from caller to callee, each carrying its call count.
	 */
	private ManyToMany<CallGraphNodeModel, CallGraphNodeModel, Integer> callGraph; 	
	private CallGraphModelType callGraphType;
	
	/**
	 * Instantiates an empty model. Most clients should not invoke this constructor directly but should
	 * instead obtain CallGraph models from the data model collection.
	 * 
	 * @param callGraphType CallGraphType from the CallGraphType enumeration
	 */
	public CallGraphModel(CallGraphModelType callGraphType)
	{
		this.centralNodes = new ArrayList<CallGraphNodeModel>();
		this.callNodes = new ArrayList<CallGraphNodeModel>();
		this.callGraph = new ManyToMany<CallGraphNodeModel, CallGraphNodeModel, Integer>();
		// Overwritten at once by the argument, so a null argument leaves the type null.
		this.callGraphType = CallGraphModelType.IMMEDIATE_CALLER_CALLEE;
		this.callGraphType = callGraphType;
	}

	private void addEdge(CallGraphNodeModel callerNodeIndex, CallGraphNodeModel calleeNodeIndex, int callCount)
	{
		callGraph.register(callerNodeIndex, calleeNodeIndex, callCount);
	}

	public void addCentralNode(CallGraphNodeModel node)
	{
		centralNodes.add(node);
	}

	public List<CallGraphNodeModel> getCentralNodes()
	{
		return centralNodes;
	}

	public List<CallGraphNodeModel> getChildren(CallGraphNodeModel node){
		// An empty list is returned for a node with no callees instead of querying the map.
		if(callGraph.isEmptyRight(node))//check if node has no edges as child and return empty list, if so
			return Collections.emptyList();
		else
			return callGraph.queryRight(node);	
	}

	public List<CallGraphNodeModel> getParents(CallGraphNodeModel node){
		if(callGraph.isEmptyLeft(node))//check if node has no edges as parent and return empty list, if so
			return Collections.emptyList();
		else
			return callGraph.queryLeft(node);	
	}	
	
	/**
	 * @param caller
	 * @param callee
	 * @return number of times this caller invoked this callee
	 */
	public int queryCallCount(CallGraphNodeModel caller, CallGraphNodeModel callee){
		// Unboxing throws NullPointerException if no count was stored for this pair.
		return (Integer)callGraph.query(caller, callee);
	}
	
	/**
	 * @return the type of this call graph
	 */
	public CallGraphModelType getCallGraphType(){
		return callGraphType;
	}
	
	/*---------------------------------------------------------------------------------------------------------*/
	/* IDataModel																							   */
	/* ---------																							   */
	/*---------------------------------------------------------------------------------------------------------*/

	/**
	 * {@inheritDoc}
	 */
	public Object getFieldByName(String name) throws NoSuchFieldException
	{
		if (Dictionary.callGraphNodes.nameEquals(name)) return callNodes;
		else if (Dictionary.callGraphType.nameEquals(name)) return callGraphType;
		
		throw new NoSuchFieldException(name);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setFieldByName(String name, Object value) throws NoSuchFieldException 
	{
		if (Dictionary.callGraphNodes.nameEquals(name)) 
		{ 
			callNodes=(List<CallGraphNodeModel>)value;
			// Replacing the node list drops every edge, since edges refer to nodes of the old
			// list.
			callGraph.clear();// All edges in map are no longer valid
		}
		else 
			throw new NoSuchFieldException(name);	
	}	

	@Override
	public Hashtable<DictionaryEntry, Object> getValidFields()
	{
		Hashtable<DictionaryEntry, Object> validFields = new Hashtable<DictionaryEntry, Object>();
		if (callNodes != null) validFields.put(Dictionary.callGraphNodes, callNodes);
		return validFields;		
	}

	@Override
  	public void updateDataModel(Object provider) {	
    	if (provider instanceof IInvocationProvider)
    	{    		
    		IInvocationProvider p=(IInvocationProvider)provider;
    		CallGraphNodeModel callerNode=p.getCaller();
    		CallGraphNodeModel calleeNode=p.getCallee();
    		// Nodes are appended on every invocation without a check, so a function that takes
    		// part in many calls appears in the list many times.
    		callNodes.add(callerNode);
    		callNodes.add(calleeNode);
    		addEdge(callerNode, calleeNode, p.getCallCount());
    	}	    	
  	}

	@Override
	public HashSet<DictionaryEntry> getApplicableFields()
	{
		  if (applicableFields == null)
		  {
			  applicableFields = new HashSet<DictionaryEntry>();
			  applicableFields.add(Dictionary.callGraphNodes);
		  }
          return applicableFields;
	}
}
