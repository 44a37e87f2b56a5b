package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.EngineIDManager;
import com.ibm.etools.mft.debug.common.WBIDebugPlugin;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.cda.core.CDADebugTarget;
import com.ibm.etools.mft.debug.common.cda.core.CDAThread;
import com.ibm.wbi.debug.messages.ComponentDRE;
import com.ibm.wbi.debug.messages.DebugDataElement;
import com.ibm.wbi.debug.messages.DebugPauseEvent;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jdt.debug.core.IJavaThread;

/**
 * This is the processor for CDA.
 *
 * Initial method to process debug events and stack data coming form the
 * debug engine.
 */
public class CDAProcessor {
	// ******** CONSTANTS ********
	public static final String COPYRIGHT = 
		  "\n\nLicensed Materials - Property of IBM\n5724-I66\n(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();
	static Logger logger = Logger.getLogger(CDAProcessor.class);
	/**
	 * Zero means "not yet read"; getSearchDepth loads and caches the value on first use.
	 */
	static int searchDepth = 0;	
	private final static int CLASS = 1;
	private final static int METHOD = 2;
			


	// ******** METHODS ********	
	
	/**
	 * Displays all Java (generated) as well as all application (ESQL) stack frames in 
	 * the CDA debug view.
	 * 
	 * @param range The data structure with all required information to display the stack frames.
	 */
	public static void displayCDADebugTree(CommonDebugStackRange range){
		ArrayList list = new ArrayList();
		list.add(range);
		displayCDADebugTree(list);
	}
	
	/**
	 * Displays all Java (generated) as well as all application (ESQL) stack frames in 
	 * the CDA debug view.
	 * 
	 * @param list of ranges. this is processed as one and displayed in the debug tree. Every 
	 * stack frame has a plugin-ID inside, which was registered in the extension point CDAHelper.
	 * If no plugin-ID is found, no CDA debug tree is created.
	 */
	public static void displayCDADebugTree(List list){
		// variables used to create stack frames
		CDAThread thread = null;
		CDADebugTarget CDADebugTarget = null;
		String giid = "";
		String threadID = "";			
		CommonDebugStackRange firstRange = null;
		boolean suspend = true; // only for the first range, we do a suspend			
		
		// iterate over the array of ranges which belong togoether due to a single hit of 
		// one or more breakpoints
		if (list.isEmpty()){
			logger.debug("There is no range to be displayed, possibly a hidden breakpoint is the reason");
			return;
		}
		Iterator it = list.iterator();
		while (it.hasNext()){
			CommonDebugStackRange range = (CommonDebugStackRange)it.next();
			if (range == null){
				logger.debug("displayCDADebugTree: No range to display");
				continue;					
			}
			if (range.getStackFrames() == null || range.getStackFrames().isEmpty()){
				logger.debug("displayCDADebugTree: No stacks to display from plugin "+range.getPluginID());
				continue;					
			}
			logger.debug("displayCDADebugTree: Display stacks from plugin "+range.getPluginID()+" stack count="+range.getStackFrames().size());
			
			giid = range.getGIID();
			threadID = range.getThreadID();
			// get the first range
			firstRange = (CommonDebugStackRange)list.get(0);
			IStackFrame sf = null;
			IDebugTarget dt = null;
			// get the active debug target from the storage
			CDADebugTarget = CDAUtils.getActiveCDADebugTargetFromStorage(giid);				
			if (CDADebugTarget == null){
				// no stored target: take it from the launch or create a new one
				if (firstRange == null){
					logger.debug("displayCDADebugTree: first range is null");
					continue;
				}
				EngineID eid = firstRange.getEngineID();
				if (eid == null){
					// Without an engine ID or launch no target can be found or created, so the
					// whole list is abandoned rather than skipped.
					break;
				}				
				ILaunch launch = eid.getLaunch();
				if (launch == null){
					break;
				}				
			
				CDADebugTarget = CDADebugTarget.getCDADebugTarget(launch);
				if (CDADebugTarget == null){
					CDADebugTarget = CDAUtils.createCDADebugTarget(launch);					
				}
				// Stored before the null check, so a null may be put in storage for this giid.
				CDAUtils.storeCDADebugTarget(giid, CDADebugTarget);
				if (CDADebugTarget == null){
					logger.debug("displayCDADebugTree: CDA debug target is null");
					break;
				}					
			}
			
			if (CDADebugTarget != null && firstRange != null){
				List subStacks = firstRange.getStackFrames();
				// set sub debug objects under the CDA debug target
				if (subStacks != null && !subStacks.isEmpty()){
					sf = (IStackFrame)subStacks.get(0);
				}
				if (sf != null){
					dt = sf.getDebugTarget();
				}
				// Old sub objects are dropped each time so the tree shows only the debug target of
				// the current first frame.
				CDADebugTarget.removeAllSubDebugObjects();
				
				if (dt != null){
					// points for the first sub object the actual sub debug target of the enclosing/wrapping
					// thread/debugger. refresh of this on top of the CDA thread in the tree
					// may happen
					CDADebugTarget.addSubDebugObject(firstRange.getPluginID(), dt);
				}
			}
			
			// use the threadID for comparison
			thread = CDAUtils.getCDAThreadFromStorage(giid, threadID);
			// (thread == null) means we have to create a thread
			if (thread == null){
				// we may have the same thread-ID reused from a previous launch
				logger.debug("create new CDA thread");

				if (sf != null){
					IThread sessionThread = sf.getThread();
					
					if (sessionThread != null){
						// A previous CDA thread wrapping the same session thread is terminated
						// first, since a thread ID may be reused from an earlier launch.
						CDAUtils.terminateOldThread(sessionThread);
						// currently all threads share the same debug target of the wrapping/enclosing
						// thread/debugger
						thread = CDAUtils.createCDAThread(CDADebugTarget, threadID, sessionThread, firstRange.getPluginID());
						CDAUtils.storeCDAThread(giid, threadID, thread);
					}					
					// Reached only when a session thread existed but no CDA thread could be made;
					// if sf was null, thread stays null here.
					if (thread == null){
						break;
					}
				}		
			}				
							
			IThread suspendedThread = null;
			if (range.getStackFrames().size() > 0 && range.getStackFrames().get(0) != null){
				IStackFrame sfirst = (IStackFrame)range.getStackFrames().get(0);
				suspendedThread= sfirst.getThread();
			}
			
			// reset the hidden thread in the case of the new Session breakpoint.
			// i.e. the first thread at the stack is not the last one, the range was built
			if (range.equals(firstRange)){
				// reset the hidden thread, in case we have an additional other breakpoint right after starting
				thread.clearHiddenThread();
				logger.debug(" new bp... displose stackframes");
				thread.disposeStackFrames();
			}				
			
			int listSize = range.getStackFrames().size();
			// A single frame in the first range lives in the wrapper thread itself, so only longer
			// ranges or later ranges contribute a hidden thread, taken from their last frame.
			if (listSize > 0 && !(range.equals(firstRange) && listSize <=1)){
				// It is in another thread, need to add it to the search List

				IStackFrame sf_last = (IStackFrame)range.getStackFrames().get(listSize-1);
				IThread thread_last = sf_last.getThread();
				thread.appendHiddenThread(thread_last);
				try{
					logger.debug("try to add hidden thread "+thread_last.getName());
				}
				catch (DebugException e){}
			}

			try {
				
				// Suspend happens once per hit; later ranges only append frames to the already
				// suspended thread.
				if (suspend){
					// only for the first range, we do a suspend
					suspend = false;
					

					IBreakpoint[] breakpoints = null;
					if (suspendedThread != null){
						breakpoints = suspendedThread.getBreakpoints();
					}
					
					// When the inner thread reports breakpoints, the first one is used as the
					// suspend reason; otherwise the thread suspends without a breakpoint and
					// remembers the inner thread.
					if (breakpoints != null && breakpoints.length > 0){
						logger.debug("suspend inner bp " +breakpoints[0].toString());
						thread.doSuspend(suspendedThread, breakpoints[0]);
					}
					else{
						thread.doSuspend();
						thread.setSuspendedThread(suspendedThread);
					}
				}

				
				// add all stack frames from one manager to the debug tree
				for (int i = 0; i < range.getStackFrames().size(); i++){
					IStackFrame s = (IStackFrame)range.getStackFrames().get(i);
					// Java stack frames are simply copied under the new wrapper thread. The plugin ID
					// is not set here (no plugin-ID for Java generated frames).
					if (s instanceof IJavaStackFrame){
						thread.appendStackFrame(s);							
					}
					// all other stack frames become CDA stack frames
					else if (s != null){
						CDAUtils.addCDAStackFrame(thread, s, range.getPluginID());
						logger.debug("add sf: "+s.getName());							
					}
				}
				// Runs after all frames of this range are appended so existing frame objects can
				// be matched against the new list.
				thread.reuseOldStackFrames();
			}
			catch (DebugException e){
				WBIErrorUtils.log(e);
				logger.error(e);
			}				
		}
		// Runs even when every range was skipped; the target passed may then be null.
		CDAUtils.refreshDebugView(CDADebugTarget, true);		
		// we need to expand the tree, so the wapping threads and debug targets are visible,
		// so that CDA threads are in the view
		if (thread != null) {
			CDAUtils.expandThreadInDebugView(thread);
		}
		CDAUtils.addSelectionChangedListener();			
	}
	
	/**
	 * Does nothing.
	 */
	public static void handleJavaDebug(DebugEvent actualEvent, Vector v){
	}
	
	/**
	 * True only when the frame's declaring type and method both equal the given ones; a null type
	 * or method never matches, and any lookup failure counts as no match.
	 */
	private static boolean endOfRegion(String type, String method, IJavaStackFrame end) throws DebugException {
		try {
			if (end == null) return false;
			
			String endType = end.getDeclaringTypeName();
			String endMethod = end.getMethodName();
			if (endType == null || !endType.equals(type)){
				return false;				
			}
			else if (endMethod == null || !endMethod.equals(method)){
				return false;				
			}
		} catch (Exception e) {
			logger.debug(e);
			logger.debug("ERROR: "+e.getMessage());
			return false;
		} 

		return true;
	}
	
	/**
	 * Only Java frames are matched; the first registered helper whose file extensions fit the
	 * source name wins, so registration order decides ties.
	 */
	private static ICDAHelperDelegate findHelperDelegate(Object frame) throws DebugException {
		if (frame instanceof IJavaStackFrame){
			CDAHelper[] helpers = CDADirector.getDefault().getCDAHelpers();
			for (int j=0; j<helpers.length; j++) {
				ICDAHelperDelegate delegate = helpers[j].getDelegate();
				if (matchStackWithHelperDelegate(frame, delegate)){
					return delegate;
				}
			}
		}
		return null;	
	}	

	private static ICDAHelperDelegate findHelperDelegate (List framesList) throws DebugException {		
		ICDAHelperDelegate delegate = null;
		if (framesList.size() > 0) {
			// try to find the correspondent delegate
			Object last = framesList.get(framesList.size() - 1);
			delegate = findHelperDelegate(last);
		}		
		return delegate;	
	}
	
	private static ICDAHelperDelegate findHelperDelegate(List framesList, DebugRuntimeEvent dre) throws DebugException {
		String pluginID = null;
		ICDAHelperDelegate delegate = findHelperDelegate(framesList);
		if (delegate == null && dre != null) {
			pluginID = dre.getPluginID();
			logger.debug("find delegate for plugin "+pluginID);
			// A DRE plugin ID of "unknown container" is never looked up as a helper.
			if (pluginID != null && !pluginID.equals("unknown container")) {
			    delegate = CDADirector.getDebugHelperDelegate(pluginID);
			}
		}
		return delegate;
	}
	
	/**
	 * Returns the text from the last dot on, e.g. "Flow.esql" gives ".esql".
	 */
	private static String getFilenameExtension(IStackFrame stack) throws DebugException {
		if (stack instanceof IJavaStackFrame){
			IJavaStackFrame function = (IJavaStackFrame)stack;
			String filename = function.getSourceName();
			int i = filename.lastIndexOf('.');
			return filename.substring(i);
		}
		return null;
	}

	/**
	 * Finds the areas of managed and non-managed Java frames in the java stack frame list of this thread. 
	 */
	private static ArrayList getNextBlock(IStackFrame[] frames, 
										  int start, 
										  String type, 
										  String method, 
										  boolean unmanagedMode) throws DebugException {
		ArrayList framesList = new ArrayList();
		ICDAHelperDelegate delegate = null;

		try {
			int i = start;
			while (i < frames.length) {
				// in unmanaged mode, limit the depth of the search for a debug helper
				if (unmanagedMode && delegate == null && (i-start) > getSearchDepth()) {
					// we are not at the end of the unmanaged region, but
					// we are done with searching, so clear the list because the whole block 
					// will be unmanaged
					framesList.clear();
					return framesList;
				}			
				
				// The frame that ends the region is not included; the next DRE starts its search
				// there.
				if (frames[i] instanceof IJavaStackFrame && endOfRegion(type, method, (IJavaStackFrame)frames[i])) {
					break;
				}
				else if (delegate != null) {
					if (matchStackWithHelperDelegate(frames[i], delegate)) {
						framesList.add(frames[i]);
					}
					else {
						break;
					}
				}
				else {
					delegate = findHelperDelegate(frames[i]);
					framesList.add(frames[i]);
				}
				i++;
			}
			if (start < frames.length) {
				// The cast assumes the first frame is a Java frame; otherwise the exception is
				// caught and only logged.
				logger.debug("Next block starts with "+((IJavaStackFrame)frames[start]).getSourceName()+" and length is "+framesList.size());	
			}
			else {
				logger.debug("Next block length is "+framesList.size());
			}
		}
		catch (Exception e) {
			logger.debug(e);
		}
		
		return framesList;
	}
	
	private static boolean matchStackWithHelperDelegate(Object stack, ICDAHelperDelegate delegate) throws DebugException {
		// Null input is logged and reported as no match rather than thrown.
		if (stack == null || delegate == null) {
			logger.debug("ERROR: matchStackWithHelperDelegate() - stack or delegate is null");
			return false;
		}
		
		if (stack instanceof IJavaStackFrame){
			IJavaStackFrame function = (IJavaStackFrame)stack;
			String filename = function.getSourceName();
			String[] supportedExtensions = delegate.getSupportedFileExtensions();
			if (supportedExtensions == null)
				return false;
			
			for (int j=0; j<supportedExtensions.length; j++) {
				// Plain suffix test: an extension ".esql" matches "a.esql" and also any name
				// ending with those characters.
				if (filename != null && filename.endsWith(supportedExtensions[j])) {
					return true;
				}
			}
			return false;
		}
		return false;
	}	

	/**
	 * Builds one range for a non-empty block; returns null for an empty block. Without a delegate
	 * the range keeps plugin ID "none" and raw frames; with one, the delegate may replace the
	 * range.
	 */
	private static CommonDebugStackRange processNextBlock(List framesList, 
														  IJavaThread thread,
														  DebugEvent[] events,
														  DebugRuntimeEvent dre,
														  DebugPauseEvent stack) throws DebugException {
		CommonDebugStackRange range = null;
		if (!framesList.isEmpty()) {
			ICDAHelperDelegate delegate = findHelperDelegate(framesList, dre);
			
			EngineID eid = EngineIDManager.getInstance().getEngineID(thread.getDebugTarget());

			String giid = stack.getDebugTargetID();
			String threadID = Integer.toString(stack.getThreadID());		
			String pluginID = "none";
			if (delegate != null)
				pluginID = delegate.getPluginID();
			
			logger.debug("Process next block with delegate:"+pluginID+", giid="+giid+", threadID="+threadID+" (no delegate == no further processing of stacks)");

			range = new CommonDebugStackRange(
					pluginID,
					framesList,
					dre,
					eid,
					giid,
					threadID
					);
			
			if (delegate != null)
				range = delegate.getDAStackFrameInfo(events, range);				
		}
		return range;
	}
	
	/**
	 * Used when the engine sends DREs but no Java events: each DRE from a registered plugin with a
	 * delegate becomes one range built without frames. Always returns true, also for a null pause
	 * event.
	 */
	protected static boolean processStackForNoEvents(EngineID eid, DebugPauseEvent stack) {
		ArrayList range_list = new ArrayList();
		CommonDebugStackRange range =  null;
		
		if (stack == null) {
			logger.debug("No events case: DebugPauseEvent is null.");
			return true;
		}
		logger.debug("DebugPauseEvent received from plugin "+stack.getTopStackFrame().getPluginID()+" dre count="+stack.getStackFrames().size());
		
		Iterator it = stack.getStackFrames().iterator();
		while (it.hasNext()){
			DebugRuntimeEvent dre = (DebugRuntimeEvent)it.next();
			ICDAHelperDelegate delegate = null;
			String giid = null;
			String threadID = null;
			
			String pluginID = dre.getPluginID();
			if (pluginID != null) {
				if (CDADirector.isRegisteredID(pluginID)){
					delegate = CDADirector.getDebugHelperDelegate(pluginID);

					if (delegate != null) {
						giid = stack.getDebugTargetID();
						threadID = Integer.toString(stack.getThreadID());
						range = new CommonDebugStackRange(pluginID,
										null,
										dre,
										eid,
										giid,
										threadID);

						range = delegate.getDAStackFrameInfo((DebugEvent[])null, range);
						range_list.add(range);
					}
				}
				
				// stacks of component DREs are not shown until the debugger is available
				else if (dre instanceof ComponentDRE) {
					if (((ComponentDRE)dre).getComponent() != null) {
						logger.debug("Component DRE with component available.  Not show stacks until debugger is available.");
					}
				}
			}
		}
		displayCDADebugTree(range_list);

		return true;
	}
	
	protected static boolean processStackForUnmanagedMode(EngineID eid, DebugEvent[] events) {
		// Callers pass a non-empty array; only the first event is read and its source must be an
		// IJavaThread.
		DebugEvent actualEvent = events[0];
		boolean handled = false;
		
		logger.debug("DebugEvent in unmanaged mode, source="+actualEvent.getSource());

		IJavaThread d = (IJavaThread)actualEvent.getSource();
		
		try {
			IStackFrame[] stacks = d.getStackFrames();
			ArrayList framesList = null;
			
			if (stacks != null && stacks.length > 0) {
				// if these frames are java native frames, then it is a managed case
				// else it is a case of manage debug and we will use the events to handle the stack
				framesList = getNextBlock(stacks, 
										0, 
										null, 
										null, 
										true);

				if (framesList.size() > 0) {
					ICDAHelperDelegate delegate = findHelperDelegate(framesList);
					
					String pluginID = null;
					if (delegate != null) {
						pluginID = delegate.getPluginID();
						logger.debug("Event managed by plugin "+pluginID);
						// With no engine data, the Java thread's string form serves as both giid
						// and thread ID.
						String giid = d.toString();
						String threadID = d.toString();

						CommonDebugStackRange range = new CommonDebugStackRange(
							pluginID,
							framesList,
							null, // DebugRuntimeEvent
							eid,
							giid,
							threadID
						);
						
						range = delegate.getDAStackFrameInfo(events, range);
						displayCDADebugTree(range);
						handled = true;
					}
				}
			}			
		} catch (DebugException e) {
			logger.debug(e);
		}
		
		return handled;		
	}
	
	/**
	 * Start point for constructing stack frames from a plugin.
	 * 
	 * @param eid
	 * @param stack DebugPauseEvent information
	 */
	public static boolean processStack(EngineID eid, DebugEvent actualEvent, DebugPauseEvent stack) {
		// A null event becomes a null array so the no-events path is taken.
		if (actualEvent == null) {
			return processStack(eid, (DebugEvent[])null, stack);	
		}
		else {
			return processStack(eid, new DebugEvent[]{actualEvent}, stack);		
		}	
	}
	
	/**
	 * Start point for constructing stack frames from a plugin.
	 * 
	 * @param eid
	 * @param stack DebugPauseEvent information
	 */	
	public static boolean processStack(EngineID eid, DebugEvent[] events, DebugPauseEvent stack) {
		// Returns false only when there is nothing at all to process or the stack walk throws;
		// otherwise true, even if nothing was shown.
		if (events == null && stack == null) {
			logger.debug("ERROR: processStack() => both events are null");
			return false;
		}
		
		// determine if any stale threads need to be purged
		if (stack != null && stack.getActiveThreads() != null) {
			CDAUtils.cleanObsoleteThreads(stack.getActiveThreads());
		}
		if (events == null || events.length == 0) {
			return processStackForNoEvents(eid, stack);
		}
		
		DebugEvent event = events[0];
		
		boolean managedMode = false;
		DebugRuntimeEvent top = null;
		if (stack != null) {
			top = stack.getTopStackFrame();
		}
		// Without engine stack data the Java frames alone decide the helper.
		if (stack == null || top == null) {
			// Detect unmanaged case, where we use the stack frames to find the base debugger them
			// find the base stack frames and match them to the CDAHelperDelegate
			return processStackForUnmanagedMode(eid, events);
		}
		ArrayList range_list = new ArrayList();

		int start = 0;
		ArrayList framesList = null;
		IJavaThread d = null;
		ICDAHelperDelegate delegate = null;
		
		try {
			d = (IJavaThread)event.getSource();
			IStackFrame[] stacks = d.getStackFrames();
		
			// If we have stack DRE data available, then we only need to process the data to build the stacks
			// We did not process the events for processing the stacks.
			
			//-------------------------------------------------------------------------------
			// process the DebugRuntimeEvent (DREs)
			//-------------------------------------------------------------------------------
			List dres = stack.getStackFrames();
			//iterate thru the dres (top to bottom)
			boolean delegateFound = false;
// Walks DREs top to bottom while start walks the Java stack; each DRE consumes Java frames up to
// the class and method correlated with the next DRE.
TOP:		for (int j=0; j<dres.size(); j++) {
				DebugRuntimeEvent dre = (DebugRuntimeEvent)dres.get(j);
				String matchingPluginID = dre.getPluginID();
				String type_dre = findClassAndMethod(dres, j, CLASS);
				String method_dre = findClassAndMethod(dres, j, METHOD);
				
				logger.debug("DRE returns class "+type_dre);
				logger.debug("DRE returns method "+method_dre);

				//there are dummy components preceding the one with the user code
				//we don't want to try to create stack frames for it.				
				String componentTitle = "";
				if (dre instanceof ComponentDRE){
					ComponentDRE componentDRE = (ComponentDRE)dre;
					Object c = componentDRE.getComponent();		
					if (c == null){
						logger.debug("processStack: skipping dre which is a ComponentDRE with component == null (e.g. always get this for top most dummy component)");
						continue TOP;
					}
					else{
						componentTitle = "processStack: processing ComponentDRE for component:" + c;
						logger.debug(componentTitle);														
					}
				}
				else {
					componentTitle = "processStack: processing DRE for pluginID:" + dre.getPluginID();			
					logger.debug(componentTitle);
				}
				
				// find "next block" from the current active stack.frame;
				// the position in the stack carries over from the previous DRE
				while (start < stacks.length) {
					// find the NEXT MANAGED block
					framesList = getNextBlock(stacks, 
												start, 
												type_dre, 
												method_dre, 
												false);

					logger.debug("block size is "+framesList.size());
					if (framesList.size() == 0) {
						break;
					}
					else {
						// Advancing by the block size also ensures the loop ends, since an empty
						// block breaks first.
						start += framesList.size();

						// A copy is passed on, because the delegate may keep or change the list it
						// is given.
						List dremessages = (List)framesList.clone();

						delegate = findHelperDelegate(framesList, dre);
						
						delegateFound = delegateFound || (delegate != null);
							
						// Once any block had a delegate, later blocks without one are left out
						// instead of shown as raw frames.
						if (delegate == null && delegateFound) {
							// a delegate was found further up the stack, but none for this block
							if (dre instanceof ComponentDRE && ((ComponentDRE)dre).getComponent() != null) {
								logger.debug("Component DRE with component available.  Not show stacks until debugger is available.");
							}							
						}
						else {
							// a delegate handles this block, or no delegate has been found on the stack yet:
							// build the range. Stop processing DRE's if no range can be built.
							managedMode = true;
							CommonDebugStackRange range = processNextBlock(
																dremessages, 
																d, 
																events,
																dre, 
																stack);
							if (range == null) {
								logger.debug("Either Range is null");																	
								break TOP;
							}							
							range_list.add(range);
						}
						
						// No correlation, stack exhausted, or the next DRE's region reached: this
						// DRE is done.
						if (type_dre == null || method_dre == null || start >= stacks.length || endOfRegion(type_dre, method_dre, (IJavaStackFrame)stacks[start])) {
							logger.debug("AT END OF REGION. Skip to the next DRE.");
							break;
						}						
						else if (delegate != null && matchingPluginID != null && matchingPluginID.equals(delegate.getPluginID())) {
							logger.debug("This debugger is the last one to handle for the DRE. Skip to the next DRE.");
							break;
						}
					}
				}
			}
			
			displayCDADebugTree(range_list);
			
			// if no range was processed, then there is no plugin handling the event. So resume the thread	
			if ((range_list == null || (range_list.size() <= 0 && !managedMode)) && d instanceof IThread) {
				logger.debug("Resume Thread b/c no delegate is found and processed vector is empty.");
				d.resume();
			}
		}
		catch (DebugException e) {
			logger.debug(e);
			return false;
		} catch (ClassCastException e) {
			logger.debug(e);
			return false;
		}
		return true;
	}
	
	/**
	 * @return Returns the searchDepth.
	 */
	public static int getSearchDepth() {
		// A missing or non-numeric resource value, or one that is not positive, falls back to 5.
		if (searchDepth == 0){
			String temp = WBIDebugPlugin.getResourceString("WBIUnmanagedModeSearchDepth");
			try{
				searchDepth = Integer.parseInt(temp);
			}
			catch (NumberFormatException e){}
			if (searchDepth <= 0){
				searchDepth = 5;
			}
		}        
		
		return searchDepth;
	}
	
	/**
	 * Reads the class or method from the first "CDA_CORRELATION" element of the DRE after start;
	 * returns null for the last DRE or on any failure, so the last DRE has no region end.
	 */
	private static String findClassAndMethod(List dres, int start, int type){
		String retVal = null;
		if (start < dres.size() - 1){
			// get the next one
			DebugRuntimeEvent dre = (DebugRuntimeEvent)dres.get(start+1);
			if (dre != null){
				try {
					List correlations = dre.getTypedElements("CDA_CORRELATION");				
					if (correlations != null && correlations.size() > 0){
						DebugDataElement dde = (DebugDataElement)correlations.get(0);						
						if (dde != null){	

							HashMap hash = (HashMap)dde.getContextValue();
							if (hash != null){
								if (type == CLASS){
									retVal = (String)hash.get("class");
								}
								else if (type == METHOD){
									retVal = (String)hash.get("method");
								}
							}
						}
					}

				} catch (Exception e){
					logger.debug(e);
				}
			}
		}
		return retVal;
	}
}
