package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.impl.OffsetSourceTimingModel;

/**
 * describes the common methods of a line level callgraph edge
 */
public interface IInlineEdgeModel extends IDataModel,Comparable<IInlineEdgeModel>{
	/**
	 * try to find out if current call site is for a specific line
	 * 
	 * @param line the line to match
	 */
	public boolean match(OffsetSourceTimingModel line);
	
	/**
	 * get the source file name of the call site of this inline node
	 */
	public String getCallsiteSourceFileName();
	
	/**
	 * get the source line number of the call site of this inline node
	 */
	public String getCallsiteSourceLineNumber();
	
	/**
	 * Get mangled name of the caller of this call site.
	 */
	public FunctionName getCallerMangledName();
	
	/**
	 * Get mangled name of the callee of this call site.
	 */
	public FunctionName getCalleeMangledName();
	
	/**
	 * get the caller of this call site
	 */
	public IFunctionModel getCaller();
	
	/**
	 * get the callee of this call site
	 */
	public IFunctionModel getCallee();
	
	/**
	 * get the caller node of the call site
	 */
	public IInlineNodeModel getCallerNode();  
	
	/**
	 * get the callee node of the call site
	 */
	public IInlineNodeModel getCalleeNode();  
	
	/**
	 * get the phase number of this call site
	 */
	public String getPhase();  
	
	/**
	 * get the source column number of this call site
	 */
	public String getCallsiteColumnNumber();  
	
	/**
	 * get the caller node id of this call site
	 */
	public String getCallerRegionId();  
	
	/**
	 * get the callee node id of this call site
	 */
	public String getCalleeRegionId(); 
	
	/**
	 * get the disambiguated model of this call site
	 */
	public IInlineEdgeModel getDisambiguatedModel();  
	
	/**
	 * set the corresponding caller node of this call site
	 * 
	 * @param node
	 */
	public void setCallerNode(IInlineNodeModel node);  

	
	/**
	 * set the corresponding callee node of this call site
	 * 
	 * @param node
	 */
	public void setCalleeNode(IInlineNodeModel node);  

}
