/*
 * Tracks which real JDT Java breakpoints stand for each user-facing breakpoint (ISourceBreakpoint
 * or IWBIJavaBreakpoint), and which engine each real breakpoint is installed on. Install methods
 * find the source location, create a JDT line or method breakpoint, move it onto a non-persistent
 * marker, and push it to the engine's connected Java debug target through installToTarget. They
 * record it in the tables only if that push succeeds. Uninstall and change methods use the same
 * tables to find the one real breakpoint on a given engine and remove or update it on that target.
 * All of this state, plus two step-over flags and a thread-key table, lives in the single instance
 * returned by getDefault.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.common.WBIDebugUtils;
import com.ibm.etools.mft.debug.common.WBIErrorUtils;
import com.ibm.etools.mft.debug.common.breakpoint.IWBIJavaBreakpoint;
import com.ibm.etools.mft.debug.common.breakpoint.WBIBreakpointUtils;
import com.ibm.etools.mft.debug.common.cda.CDADirector;
import com.ibm.etools.mft.debug.common.resource.WBITypeTable;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.jdt.debug.core.IJavaBreakpoint;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaBreakpoint;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaLineBreakpoint;

/**
 * The maps are raw HashMaps shared by every caller of getDefault; only the two method-breakpoint
 * adders are synchronized.
 */
public class SourceDebugController {

	public static final String COPYRIGHT = 
	"\n\n" +
	"Licensed Materials - Property of IBM\n"+
	"5724-I66\n" +
	"(C) Copyright IBM Corporation 2005, 2008. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();
	
	static Logger logger = Logger.getLogger(com.ibm.etools.mft.debug.common.sourcedebug.SourceDebugController.class);

	/**
	 * Created on the first call to getDefault and reused after that.
	 */
	private static SourceDebugController fInstance=null;
	
	// Source BreakPoint Table
	protected HashMap fSourceBreakpointTable;
	
	/**
	 * Keys are real Java breakpoints and values are the IWBIJavaBreakpoint each was created for,
	 * in the same way fSourceBreakpointTable maps real breakpoints to source breakpoints.
	 */
	protected HashMap fWBIJavaBreakpointTable;
	
	// Real Destination BreakPoint Table
	protected HashMap fRealBpEngineTable;
	
	// ThreadKey Thread Table
	protected HashMap fThreadKeyTable;
	
	/**
	 * These flags are only stored and returned here; callers set and read them to record where a
	 * step over was pressed.
	 */
	protected boolean fStepOverPressInsideScript=false;
	protected boolean fStepOverPressInsideJava=false;

	
	/**
	 * Protected so that normal use goes through getDefault; each table starts with a small
	 * capacity of 5.
	 */
	protected SourceDebugController() {
		super();
		fSourceBreakpointTable = new HashMap(5);
		fRealBpEngineTable = new HashMap(5);		
		fThreadKeyTable = new HashMap(5);	
		fWBIJavaBreakpointTable = new HashMap(5);

	}
	
	
	public static SourceDebugController getDefault() {
		if (fInstance == null) {
			fInstance = new SourceDebugController();
		}
		
		return fInstance;
	}
	
	/**
	 * Returns null when the real breakpoint was never registered or has since been removed.
	 */
	public ISourceBreakpoint getSourceBpFromRealJavaBp(IBreakpoint bp) {
		return (ISourceBreakpoint) fSourceBreakpointTable.get(bp);
	}
	
	/**
	 * Putting the same real breakpoint again replaces its previous source breakpoint.
	 */
	public void addRealJavaBpAndSourceBp(IBreakpoint javaBp, ISourceBreakpoint sourceBp) {
		fSourceBreakpointTable.put(javaBp, sourceBp);

	}
	
	// a source breakpoint can correspond to more than one real java breakpoint
	public List getRealJavaBpFromSourceBp( ISourceBreakpoint sb) {
		// The table is keyed by real breakpoint, so finding the reverse means scanning every key.
		// For example, a source breakpoint installed on engines E1 and E2 yields two real
		// breakpoints, and an uninstalled one yields an empty list.
		List array = new ArrayList();
		
		for (Iterator iter = fSourceBreakpointTable.keySet().iterator(); iter.hasNext();) {
			IBreakpoint jb = (IBreakpoint) iter.next();
			if (sb.equals(getSourceBpFromRealJavaBp(jb))) {
				array.add(jb);
			}
		}
		return array;
	}
	
	
	
	/**
	 * Removes only the real-to-source mapping; the engine entry is removed separately through
	 * removeEngineIDForBp.
	 */
	public void removeSourceBreakpoint(IBreakpoint javaBp) {
		fSourceBreakpointTable.remove(javaBp);

	}
	
	/**
	 * Called by installToTarget and again by the method-breakpoint adders; putting the same pair
	 * twice just overwrites it.
	 */
	public void addInstalledRealJavaBreakpoint(IBreakpoint javaBp, String engineID) {
		fRealBpEngineTable.put(javaBp, engineID);
	}

	public String getEngineIDForBp(IBreakpoint javaBp) {
		return (String) fRealBpEngineTable.get(javaBp);
	}
	
	/**
	 * engineID must be non-null because equals is called on it; the result holds every real
	 * breakpoint whose recorded engine matches.
	 */
	public List getRealBreakpointForEngine(String engineID) {
		List array = new ArrayList();
		for (Iterator iter = fRealBpEngineTable.keySet().iterator(); iter.hasNext();) {
			IBreakpoint bp = (IBreakpoint) iter.next();
			if (engineID.equals(getEngineIDForBp(bp))) {
				array.add(bp);
			}
		}
		return array;
		
	}
	
	public void removeEngineIDForBp(IBreakpoint javaBp) {
		fRealBpEngineTable.remove(javaBp);
	}
	
	public void addThreadKeyThread(String key, IThread thread) {
		fThreadKeyTable.put(key, thread);
	}
	
	public IThread getThread(String key) {
		return (IThread) fThreadKeyTable.get(key);
	}
	
	/**
	 * Linear reverse lookup that returns the first key whose thread equals the argument, or null.
	 * HashMap order is unspecified, so if one thread is stored under two keys, either key may come
	 * back.
	 */
	public String getThreadKey(IThread thread) {
		for (Iterator iter = fThreadKeyTable.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			if (getThread(key).equals(thread)) {
				return key;
			}
		}
		return null;
	}
	
	public void removeThread(String key) {
		fThreadKeyTable.remove(key);
	}
	
	/**
	 * Each engine gets at most one real breakpoint per source breakpoint, so an existing one on
	 * this engine ends the call. Only JavaLineBreakpoint instances lead to a real breakpoint;
	 * other kinds return without change.
	 */
	public void installSourceBreakpoint(String engineID, String objectID, 
										   ISourceBreakpoint bp){
		IBreakpoint breakpoint;			
		// we have to create a separate java breakpoint for each engine if the engine ids are different
		// if the engine ids are same we dont have to create another javabreakpoint
		
		//get the java breakpoints for this engineID
		List listBp = getRealJavaBpFromSourceBp(bp);
		// The cast to JavaBreakpoint requires every stored real breakpoint to be of that type.
		for (int i=0; i<listBp.size(); i++) {
			JavaBreakpoint jbp = (JavaBreakpoint) listBp.get(i);
			if (engineID.equals(getEngineIDForBp(jbp))) {
				// we have already installed an equivalent breakpoint on this engine
				return;
			}
		}
		try {
			String deployedType = bp.getDeployedType();
			String pluginID = bp.getPluginId();
			String deployedRes = bp.getObjectID(); 
			String sourceType = bp.getSourceType();
			       
			// Getting source class name and method from WBISourceInfo
			WBISourceTable st = WBISourceTable.getDefault();
			// The source table is tried first; the plugin's debug helper delegate is the fallback.
			// If both give null, nothing is installed.
			WBISourceInfo info = (WBISourceInfo)st.getSourceInfo(engineID, pluginID, deployedType, deployedRes, sourceType);
			// if the Source Table has no info try with the debug helper delegate
			if (null==info){
				info = (WBISourceInfo)CDADirector.getDebugHelperDelegate(pluginID).getSourceInfo(engineID, pluginID, deployedType, deployedRes, sourceType);
				if (null==info)
					return;
			}	
			// A source breakpoint that is not a JavaLineBreakpoint gets no real breakpoint and no
			// table entry.
			if(bp instanceof JavaLineBreakpoint){
				
				JavaLineBreakpoint jbp= (JavaLineBreakpoint)bp;
				
				Map attributes = jbp.getMarker().getAttributes();
				// The offset inside the deployed object stays 0 unless this is a
				// SourceLineBreakpoint.
				int lineNumberInObject = 0;
				if (bp instanceof SourceLineBreakpoint) {
					lineNumberInObject = ((SourceLineBreakpoint) bp).getLineNumberInObject();
				}
				JavaLineBreakpoint realJavaLineBp = (JavaLineBreakpoint) JDIDebugModel.createLineBreakpoint(
																											jbp.getMarker().getResource(), 
																											info.getClassName(), 
																											info.getLineNumber()+lineNumberInObject, 
																											jbp.getCharStart(), 
																											jbp.getCharEnd(), 
																											jbp.getHitCount(), 
																											false, 
																											attributes);
				
				// The marker is copied to a non-persistent marker type, and the breakpoint is
				// pointed at the copy when one is returned.
				Object obj = SourceMarkerUtils.copyAndPasteMarker(realJavaLineBp.getMarker(), "com.ibm.etools.mft.debug.common.nonPersistentJavaLineBreakpointMarker");
				if (obj != null) {
					realJavaLineBp.setMarker((IMarker) obj);
					
				}
				logger.debug("real java bp line number = " + ((Integer)((IMarker)obj).getAttribute(IMarker.LINE_NUMBER)).intValue());
								
				//copy the properties of the line breakpoint to the real java breakpoint
				realJavaLineBp.setCondition(jbp.getCondition());
				realJavaLineBp.setConditionEnabled(jbp.isConditionEnabled());
				realJavaLineBp.setConditionSuspendOnTrue(jbp.isConditionSuspendOnTrue());
				realJavaLineBp.setEnabled(jbp.isEnabled());
				realJavaLineBp.setExpired(jbp.isExpired());
				realJavaLineBp.setSuspendPolicy(jbp.getSuspendPolicy());
				
				breakpoint = realJavaLineBp;
					// Table entries and the install count change only after the connected target
					// accepts the breakpoint. An increment failure is logged but does not undo the
					// install.
					if((breakpoint != null) && installToTarget(engineID, (IJavaBreakpoint)breakpoint)){
						addRealJavaBpAndSourceBp(breakpoint, bp);
						try {
							if(bp instanceof SourceLineBreakpoint){
								((SourceLineBreakpoint)bp).incrementInstallCount();
							}
						} catch (CoreException e) {
							WBIErrorUtils.log(e);
							logger.error(e);
						}
					}
				} 
			
		}catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
		
	/**
	 * Same flow as installSourceBreakpoint, but the type name and line come straight from the
	 * breakpoint rather than from source info, and results go to fWBIJavaBreakpointTable.
	 */
	public void installWBIJavaBreakpoint(String engineID, String objectID, 
										   IWBIJavaBreakpoint bp){
		IBreakpoint breakpoint = null;			
		// for list of line breakpoints for each breakpoint get the engine id
		// if this engine is the same as the one passed then dont create
		// new bp. else create a new one

		List listBp = getRealJavaBpFromWBIJavaBp(bp);
		for (int i=0; i<listBp.size(); i++) {
			JavaBreakpoint jbp = (JavaBreakpoint) listBp.get(i);
			if (engineID.equals(getEngineIDForBp(jbp))) {
				// we have already installed an equivalent breakpoint on this engine
				return;
			}
		}
		try {
			bp.getDeployedType();
			bp.getPluginId();
			bp.getObjectID();
			// A line number of -1 selects a method breakpoint instead of a line breakpoint.
			int lineNumber   =   bp.getLineNumber();
			Map attributes = bp.getMarker().getAttributes();
			JavaLineBreakpoint realJavaBp = null;
			if(lineNumber != -1){
				// Char range -1/-1 and hit count 0 leave the range unset and the count unlimited;
				// false keeps it out of the breakpoint manager.
				realJavaBp = (JavaLineBreakpoint)JDIDebugModel.createLineBreakpoint(
						bp.getMarker().getResource(), 
						bp.getTypeName(), 
						bp.getLineNumber(), 
						-1, 
						-1, 
						0, 
						false, 
						attributes);
			}else{
				if(bp.getMethodName() != null){
				// The arguments after the entry/exit flags are: nativeOnly false, then line, char
				// start and char end all -1, hit count 0, and register false.
				realJavaBp = (JavaLineBreakpoint) JDIDebugModel.createMethodBreakpoint(
						bp.getMarker().getResource(), 
						bp.getTypeName(), 
						bp.getMethodName(), 
						bp.getMethodSignature(), 
						bp.isEntry(), 
						bp.isExit(), 
						false, 
						-1, 
						-1, 
						-1, 
						0, 
						false, 
						attributes);
				}
			}
			Object obj = SourceMarkerUtils.copyAndPasteMarker(realJavaBp.getMarker(), "com.ibm.etools.mft.debug.common.nonPersistentJavaLineBreakpointMarker");
			if (obj != null) {
				realJavaBp.setMarker((IMarker) obj);
			}
			
			logger.debug("real java bp line number = " + ((Integer)((IMarker)obj).getAttribute(IMarker.LINE_NUMBER)).intValue());
	
			//copy the enabled state to the real java breakpoint
			realJavaBp.setEnabled(bp.isEnabled());
						
			breakpoint = realJavaBp;
			// The WBI mapping is recorded only when installToTarget succeeds; installToTarget
			// itself has already recorded the engine.
			if((breakpoint != null) && installToTarget(engineID, (IJavaBreakpoint)breakpoint)){
				addRealJavaBpAndWBIJavaBp(breakpoint, bp);
			}
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
		}
	}
	
	
	
	
	/**
	 * Only a connected target for the engine is used. With one, the target is told of the
	 * breakpoint through breakpointAdded and the engine is recorded. Without one, nothing is
	 * recorded and false is returned, so callers skip their own bookkeeping.
	 */
	public boolean installToTarget(String engineID, IJavaBreakpoint bp) {
		IDebugTarget target = WBIDebugUtils.getConnectedJavaDebugTarget(engineID);
		
		logger.debug("JDI DebugTarget = "+target);
		if (target!=null) {
			target.breakpointAdded(bp);
			addInstalledRealJavaBreakpoint(bp, engineID);
			logger.debug("breakpoint added");
			return true;
		}
		//cant add. should we do something?
		logger.debug("breakpoint cannot be added");
		return false;
	}
	
	/**
	 * Returns early if the deployed type cannot be read, and does nothing for a breakpoint without
	 * a marker.
	 */
	public void uninstallSourceBreakpoint(String engineID, ISourceBreakpoint bp){		
		String deployedType = null;
		try {
			deployedType = bp.getDeployedType();
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
			return;
		}
		
		IMarker marker = ((JavaBreakpoint) bp).getMarker();
		List listBp = getRealJavaBpFromSourceBp(bp);
		
		if(marker != null){
						
			// Collects the engine IDs whose plugins handle this deployed type and resource path;
			// the call proceeds only if the given engine is one of them.
			List enginePlgArray = WBITypeTable.getDefault().getEnginePluginIDsWithTypeRes(
				deployedType,
				marker.getResource().getFullPath().toString());
			
			// get all the engine ids for the enginePlgArray
			List array = new Vector();
			for (int i=0; i<enginePlgArray.size(); i++) {
				String pluginID = (String) enginePlgArray.get(i);
				array.add(WBITypeTable.getDefault().getEngineID(pluginID));
			}
	
			// The loop stops after the first real breakpoint found on this engine; installs keep
			// at most one per engine.
			if(array.contains(engineID)){
				// The following loop should be modified in the future because it uses a list of breakpoints and
				// only removes one.
				for (int i=0; i<listBp.size(); i++) {
					JavaBreakpoint jbp = (JavaBreakpoint) listBp.get(i);
					if (engineID.equals(getEngineIDForBp(jbp))){
						IDebugTarget target = WBIDebugUtils.getJavaDebugTarget(engineID);
						// The target is told first, then both table entries are dropped, then the
						// breakpoint leaves the breakpoint manager, so isThisOurBreakpoint stops
						// claiming it.
						target.breakpointRemoved(jbp, null);
						
						//remove the bp from the hashmaps
						removeSourceBreakpoint(jbp);
						removeEngineIDForBp(jbp);
						
						//remove the bp from the breakpoint manager
						WBIBreakpointUtils.removeBreakpoint(jbp);
						break;
					}
				}
				// The install count is cleared only when this engine is the sole engine for the
				// resource. Engines ["E1"] with engineID "E1" clears it; ["E1","E2"] leaves it
				// unchanged.
				if (array.size() == 1 && array.get(0).equals(engineID)) {
					if (bp instanceof SourceLineBreakpoint) {
						SourceLineBreakpoint sbp = (SourceLineBreakpoint) bp;
						try {
							sbp.clearInstallCount();
						} catch (CoreException e) {
							WBIErrorUtils.log(e);
							logger.error(e);
						}
					}
				}
			}			
		}
	}
	
	/**
	 * Method breakpoints are installed as themselves, not through a separate real breakpoint. So
	 * this method clears the installed flag in the engine's source info and then removes the
	 * breakpoint itself when the engine table places it on this engine.
	 */
	public void uninstallSourceMethodBreakpoint(String engineID, ISourceBreakpoint bp){		
		String deployedType = null;
		try {
			deployedType = bp.getDeployedType();
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
			return;
		}
		
		// Any exception while updating the source info is printed and ignored, so the target-side
		// removal below still runs.
		try {
			if(bp instanceof SourceMethodBreakpoint){
				SourceMethodBreakpoint smbp = (SourceMethodBreakpoint)bp;
				boolean entry = smbp.isEntry();
				boolean exit = smbp.isExit();
				String pluginID = ((SourceMethodBreakpoint)bp).getPluginId();
				String deployedRes = ((SourceMethodBreakpoint)bp).getObjectID();
				String sourceType = ((SourceMethodBreakpoint)bp).getSourceType();
				WBISourceInfo si = (WBISourceInfo)WBISourceTable.getDefault().getSourceInfo(engineID, pluginID, deployedType, deployedRes, sourceType);
				
				// Entry takes precedence: a breakpoint flagged as both entry and exit clears only
				// the entry flag.
				if(entry)
					si.setEntryBreakpointInstalled(false);
				else if(exit)
					si.setExitBreakpointInstalled(false);
				// The changed info is stored back under this engine so later adds see the new
				// flag.
				WBISourceTable.getDefault().addSourceInfo(engineID, si);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		JavaBreakpoint jbp = (JavaBreakpoint) bp;
		IMarker marker = jbp.getMarker();
		
		if(marker != null){
						
			List enginePlgArray = WBITypeTable.getDefault().getEnginePluginIDsWithTypeRes(
				deployedType,
				marker.getResource().getFullPath().toString());
			
			// get all the engine ids for the enginePlgArray
			List array = new Vector();
			for (int i=0; i<enginePlgArray.size(); i++) {
				String pluginID = (String) enginePlgArray.get(i);
				array.add(WBITypeTable.getDefault().getEngineID(pluginID));
			}
	
			// Only the engine entry is removed; method breakpoints are never put in
			// fSourceBreakpointTable.
			if(array.contains(engineID) && engineID.equals(getEngineIDForBp(jbp))){
				IDebugTarget target = WBIDebugUtils.getJavaDebugTarget(engineID);
				target.breakpointRemoved(jbp, null);
				
				//remove the bp from the engine table
				removeEngineIDForBp(jbp);
				
				//remove the bp from the breakpoint manager
				WBIBreakpointUtils.removeBreakpoint(jbp);
			}			
		}
	}
	
	/**
	 * Mirrors uninstallSourceBreakpoint using fWBIJavaBreakpointTable and the connected target,
	 * and has no install count to clear.
	 */
	public void uninstallWBIJavaBreakpoint(String engineID, IWBIJavaBreakpoint bp){		
		String deployedType = null;
		try {
			deployedType = bp.getDeployedType();
		} catch (CoreException e) {
			WBIErrorUtils.log(e);
			logger.error(e);
			return;
		}
		
		IMarker marker = bp.getMarker();
		List listBp = getRealJavaBpFromWBIJavaBp(bp);
		
		if(marker != null){
						
			List enginePlgArray = WBITypeTable.getDefault().getEnginePluginIDsWithTypeRes(
				deployedType,
				marker.getResource().getFullPath().toString());
			
			// get all the engine ids for the enginePlgArray
			List array = new Vector();
			for (int i=0; i<enginePlgArray.size(); i++) {
				String pluginID = (String) enginePlgArray.get(i);
				array.add(WBITypeTable.getDefault().getEngineID(pluginID));
			}
	
			if(array.contains(engineID)){
				
				for (int i=0; i<listBp.size(); i++) {
					JavaBreakpoint jbp = (JavaBreakpoint) listBp.get(i);
					if (engineID.equals(getEngineIDForBp(jbp))){
						IDebugTarget target = WBIDebugUtils.getConnectedJavaDebugTarget(engineID);
						target.breakpointRemoved(jbp, null);
						
						//remove the bp from the hashmaps
						removeWBIJavaBreakpoint(jbp);
						removeEngineIDForBp(jbp);
												
						//remove the bp from the breakpoint manager
						WBIBreakpointUtils.removeBreakpoint(jbp);
						break;
					}
				}					
			}			
		}
	}
	
	/**
	 * Sends the marker delta to the first real breakpoint of this source breakpoint found on the
	 * engine; installs add at most one per engine.
	 */
	public void changeSourceBreakpoint(String engineID, ISourceBreakpoint bp, IMarkerDelta marker ){
		IJavaDebugTarget target = WBIDebugUtils.getJavaDebugTarget(engineID);

		//	 should we be updating all breakpoints for this target
		List array = getRealJavaBpFromSourceBp(bp);
		for (int i=0; i<array.size(); i++) {
			JavaBreakpoint jbp = (JavaBreakpoint) array.get(i);
			if (engineID.equals(getEngineIDForBp(jbp))) {
				target.breakpointChanged(jbp,marker);
				break;
			}
		}
	}
	
	/**
	 * Same as changeSourceBreakpoint, but looks the real breakpoint up in the WBI table.
	 */
	public void changeWBIJavaBreakpoint(String engineID, IWBIJavaBreakpoint bp, IMarkerDelta marker ){
		IJavaDebugTarget target = WBIDebugUtils.getJavaDebugTarget(engineID);

		//	 should we be updating all breakpoints for this target
		List array = getRealJavaBpFromWBIJavaBp(bp);
		for (int i=0; i<array.size(); i++) {
			JavaBreakpoint jbp = (JavaBreakpoint) array.get(i);
			if (engineID.equals(getEngineIDForBp(jbp))) {
				target.breakpointChanged(jbp,marker);
				break;
			}
		}
	}
	
	
	/**
	 * Builds a SourceMethodBreakpoint on method entry and installs it directly on the engine, then
	 * marks entry as installed in the source info. Unlike the exit variant, it does not check
	 * first whether an entry breakpoint already exists.
	 */
	public synchronized void addMethodEntryBpOnTarget(String engineID, String messageFlowId, String threadID, String deployedType, String deployedRes, WBISourceInfo si,String sourceType) {
		IBreakpoint breakpoint = null;			
		if(si == null) return;
		try {
			String className = si.getClassName();
			String methodName = si.getMethodName();
			IResource resource = null;
			// resource is always null here, so the path from the type table is always resolved;
			// findMember returns null when no workspace member is at that path.
			if(resource == null){
				String resPath = WBITypeTable.getDefault().getResourcePath(engineID,messageFlowId,deployedType);
				Path path = new Path(resPath);
				resource = ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			}
			logger.debug("Installing method entry breakpoint to ");
			logger.debug("resource = "+resource);
			logger.debug("class = "+className+","+"method = "+methodName);
			
			// The no-argument void signature is used only for Java snippet languages; otherwise
			// signatureType stays null.
			String signature = "()V";
			String signatureType = null;
			String language = si.getLanguage();
			logger.debug("language = "+ language);
			if (SourceDebugUtils.isLanguageJavaSnippet(language)) {
				signatureType = signature;
			}
			boolean entry = true;
			boolean exit = false;
			boolean ignoreRuntimeExceptions = false;
			SourceMethodBreakpoint srcMethodBkPoint = new SourceMethodBreakpoint(resource, className, methodName, signatureType, entry, exit, ignoreRuntimeExceptions,deployedType,deployedRes,sourceType);
				breakpoint = srcMethodBkPoint;
				if(breakpoint != null && installToTarget(engineID, (IJavaBreakpoint)breakpoint)){
					addInstalledRealJavaBreakpoint(breakpoint, engineID);
					si.setEntryBreakpointInstalled(true);
					WBISourceTable.getDefault().addSourceInfo(engineID, si);
				}
			// The thread name is added whether or not the install succeeded.
			srcMethodBkPoint.addThreadName(threadID);
			} catch (CoreException e) {
				WBIErrorUtils.log(e);
				logger.error(e);
			}
	}
	
	/**
	 * Exit counterpart of addMethodEntryBpOnTarget; it returns early when the source info already
	 * marks an exit breakpoint as installed.
	 */
	public synchronized void addMethodExitBpOnTarget(String engineID, String targetID, String messageFlowId, String threadID, String deployedType, String deployedRes, WBISourceInfo si,String sourceType) {
		IBreakpoint breakpoint = null;			
		if(si == null) return;
		try {
			String className = si.getClassName();
			String methodName = si.getMethodName();
			IResource resource = null;
			if(si.isExitBreakpointInstalled()){
				logger.debug("Exit Breakpoint already installed");
				return;
			}
			if(resource == null){
				String resPath = WBITypeTable.getDefault().getResourcePath(engineID,messageFlowId,deployedType);
				Path path = new Path(resPath);
				// getFile returns a file handle for the path even if no file exists there yet.
				resource = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			}
			logger.debug("Installing Exit Breakpoint");
			logger.debug("class = "+className+", method ="+methodName);
			
			String signature = "()V";
			String signatureType = null;
			String language = si.getLanguage();
			logger.debug("language = "+ language);
			if (SourceDebugUtils.isLanguageJavaSnippet(language)) {
				signatureType = signature;
			}
			boolean entry = false;
			boolean exit = true;
			boolean ignoreRuntimeExceptions = false;
			SourceMethodBreakpoint srcMethodBkPoint = new SourceMethodBreakpoint(resource, className, methodName, signatureType, entry, exit, ignoreRuntimeExceptions,deployedType,deployedRes,sourceType);
			 breakpoint = srcMethodBkPoint;
			 if(breakpoint != null && installToTarget(engineID, (IJavaBreakpoint)breakpoint)){
			    // Repeats the engine entry already written by installToTarget, with the same
			    // value.
			    fRealBpEngineTable.put(breakpoint, engineID);
			    si.setExitBreakpointInstalled(true);
			    WBISourceTable.getDefault().addSourceInfo(engineID, si);
			 }
			srcMethodBkPoint.addThreadName(threadID);
			} catch (CoreException e) {
				WBIErrorUtils.log(e);
				logger.error(e);
			}
	}



	/**
	 * A SourceMethodBreakpoint counts as ours when it has a non-empty recorded engine; any other
	 * breakpoint counts when either the source table or the WBI table maps it.
	 */
	public boolean isThisOurBreakpoint(IBreakpoint bp) {
		boolean ours=false;
		
		if (bp instanceof SourceMethodBreakpoint) {
			String engineID = getEngineIDForBp(bp);
			if(engineID != null && !engineID.equals(""))
				ours=true;
		} else {
			if (getSourceBpFromRealJavaBp(bp)!=null) {
				ours=true;
			}
			if (getWBIJavaBpFromRealJavaBp(bp)!=null) {
				ours=true;
			}
		}
		
		return ours;
	}
	/**
	 * Returns whether the target is non null and not disconnected.
	 * @param target IDebugTarget to check
	 */
	 public boolean isDebugTargetValid(IDebugTarget target) {
		 boolean isValid = true;

		 if (null == target)
			 isValid = false;
		 else if (target.isDisconnected())
			 isValid = false;
		
		 return isValid; 
	 } 
	 
	 /**
	  * Replaces the three breakpoint tables with empty maps; the thread-key table and both
	  * step-over flags keep their values.
	  */
	 public void resetAllTables() {
		fSourceBreakpointTable = new HashMap(5);
		fRealBpEngineTable = new HashMap(5);		
		fWBIJavaBreakpointTable = new HashMap(5);
		
	 }
	
	
	public boolean isStepOverPressInsideScript() {
		return fStepOverPressInsideScript;
	}


	public void setStepOverPressInsideScript(boolean pressInsideScript) {
		fStepOverPressInsideScript = pressInsideScript;
	}


	public boolean isStepOverPressInsideJava() {
		return fStepOverPressInsideJava;
	}


	public void setStepOverPressInsideJava(boolean stepOverPressInsideJava) {
		fStepOverPressInsideJava = stepOverPressInsideJava;
	}
	
	/**
	 * Returns null when the real breakpoint is not mapped to a WBI Java breakpoint.
	 */
	public IWBIJavaBreakpoint getWBIJavaBpFromRealJavaBp(IBreakpoint bp) {
		return (IWBIJavaBreakpoint) fWBIJavaBreakpointTable.get(bp);
	}
	
	/**
	 * A later put for the same real breakpoint replaces the earlier mapping.
	 */
	public void addRealJavaBpAndWBIJavaBp(IBreakpoint javaBp, IWBIJavaBreakpoint wbiJavaBp) {
		fWBIJavaBreakpointTable.put(javaBp, wbiJavaBp);
	}
	
	// a WBI java breakpoint can correspond to more than one real java breakpoint
	public List getRealJavaBpFromWBIJavaBp( IWBIJavaBreakpoint b) {
		// Linear scan of the keys, as in getRealJavaBpFromSourceBp; gives an empty list when none
		// match.
		List array = new ArrayList();
		
		for (Iterator iter = fWBIJavaBreakpointTable.keySet().iterator(); iter.hasNext();) {
			IBreakpoint jb = (IBreakpoint) iter.next();
			if (b.equals(getWBIJavaBpFromRealJavaBp(jb))) {
				array.add(jb);
			}
		}
		return array;
	}
	
	/**
	 * Removes only the WBI mapping; the engine entry is dropped separately by removeEngineIDForBp.
	 */
	public void removeWBIJavaBreakpoint(IBreakpoint javaBp) {
		fWBIJavaBreakpointTable.remove(javaBp);

	}
}
