package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;

import java.util.List;

/**
 * holds info about a stack and is a suggest place for any info to hold for an application or a library.
 * 
 *
 */
public class CommonDebugStackRange {

	/** the plugin id of the stack to follow**/
	private String fPluginID;
	
	/** the stack frames **/
	private List fStacks;

    /** the dre referenced by stack of stack frames **/
    private DebugRuntimeEvent fDRE;
    
    /** the server that created the stack range **/
    private EngineID fEngine;
    
    /** integration object instance that provided these stack ranges **/
  	private String fGIID;

  	/** thread id that provided these stack ranges **/
	private String fThreadID;
		
	/**
	 * create the stack range
	 * 
	 * @param pluginID
	 * @param stacks
	 * @param dre
	 * @param server
	 * @param giid
	 * @param threadID
	 */
	public CommonDebugStackRange (String pluginID, List stacks, DebugRuntimeEvent dre, EngineID server, String giid, String threadID) {
		// The stack list is stored as passed, not copied, so later changes made by the caller can
		// be seen through getStackFrames.
		fPluginID = pluginID;
		fStacks = stacks;
		fDRE = dre;
		fEngine = server;
		fGIID = giid;
		// Only the DRE and the stack list can be replaced after construction; the other fields are
		// fixed for the life of the range.
		fThreadID = threadID;
	}
	
	/**
	 * get the runtime event that created this range.
	 * 
	 * @return the runtime even that created this range
	 */
	public DebugRuntimeEvent getDRE() {
		return fDRE;
	}
	
	/**
	 * set the runtime event that created this range.
	 * 
	 * @param dre the runtime even that created this range
	 */
	public void setDRE (DebugRuntimeEvent dre) {
		fDRE = dre;
	}
	/**
	 * get the stack 
	 * @return the stack
	 */
	public List getStackFrames() { return fStacks; }
	/** set the stack 
	 * @param stacks the stack
	 */
	public void setStackFrames(List stacks) { fStacks = stacks; }

	/**
	 * server that provided the stacks in this range
	 * @return the server
	 */
	public EngineID getEngineID() { return fEngine; }
	
	/**
	 * Gets the id of the integration object instance (If any) that provided this stack
	 * @return the id
	 */
	public String getGIID() { return fGIID; }
	
	/**
	 * Gets the id of the thread (If any) that provided this stack
	 * @return the id
	 */
	public String getThreadID() { return fThreadID; }

	/**
	 * Gets an id of the plugin requesting this helper.
	 * @return the id
	 */
	public String getPluginID() { return fPluginID; }
	
}
