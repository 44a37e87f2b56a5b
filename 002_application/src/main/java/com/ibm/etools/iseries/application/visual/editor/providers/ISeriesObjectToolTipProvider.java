/*
 * Builds the hover text shown for iSeries model objects as a type label, a space and a name.
 * createTooltipText dispatches on the object's kind to a bin-info helper or to one of three
 * source-info overloads, and each helper joins a label from ISeriesNavMessages with a name or
 * location from ISeriesArtifactUtils. A single shared instance is reached through getInstance. Any
 * exception in the helpers is caught, and the artifact's plain name is used instead.
 */
package com.ibm.etools.iseries.application.visual.editor.providers;

import com.ibm.etools.iseries.app.model.IISeriesObject;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.OPMProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.app.model.src.CLProcedure;
import com.ibm.etools.iseries.app.model.src.CLSubroutine;
import com.ibm.etools.iseries.app.model.src.COBOLProcedure;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.application.visual.editor.utils.ISeriesArtifactUtils;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.bin.BoundModule;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;

public class ISeriesObjectToolTipProvider {
	public static final String copyright = "(c) Copyright Northwind Labs 2006.";
	
	/**
	 * Starts as null and is filled by the first getInstance call; later calls return that same
	 * object.
	 */
	static ISeriesObjectToolTipProvider instance = null;
	
	private ISeriesObjectToolTipProvider() {		
	}

	public static ISeriesObjectToolTipProvider getInstance() {
		if (instance == null) {
			instance = new ISeriesObjectToolTipProvider();
		}
		return instance;
	}
	
	
	/**
	 * Uses isHost true, which is passed on to ISeriesArtifactUtils.getFullNameForBinInfo.
	 */
	public String createTooltipText(Artifact sysObj) {		
		return createTooltipText(sysObj, true);
	}
	
	public String createTooltipText(Artifact sysObj, boolean isHost) {
		// A null artifact gives an empty string, so callers never get null back.
		if (sysObj == null)
			return "";
		
		String tooltipText = "";
		// The branches are tried in order, so an object matching more than one kind is handled by
		// the earliest; an exception thrown by a helper lands in the catch and yields just the
		// name.
		try {
			if (sysObj instanceof IISeriesObject) {
				tooltipText = createToolTipTextForBinInfo(sysObj, isHost);		

			}
			else if (sysObj instanceof MainEntryPoint) {
				tooltipText = createToolTipTextForSrcInfo((MainEntryPoint)sysObj);
			}
			else if (sysObj instanceof CallableBlock) {
				tooltipText = createToolTipTextForSrcInfo((CallableBlock)sysObj);				
			}
			else if (sysObj instanceof SourceContainer) {
				tooltipText = createToolTipTextForSrcInfo((SourceContainer)sysObj);
			}
			else {
				tooltipText = sysObj.getName();
			} 	
		}
		catch (Exception e) {
			tooltipText = sysObj.getName();
		}	
		return tooltipText;
	
	}
	/**
	 * If the type is unknown the label is empty, so the result starts with a space, e.g. " NAME".
	 */
	protected  String createToolTipTextForBinInfo(Artifact iSeriesObject, boolean isHost) {
		
		String type = getBinObjectTypeString(iSeriesObject);
		String fullName = "";
		if (iSeriesObject instanceof IISeriesObject) {
			fullName = ISeriesArtifactUtils.getFullNameForBinInfo(iSeriesObject, isHost);
		}
		else {
			fullName = iSeriesObject.getName();
		}
		
		return type + " " + fullName;	
	}
	
	protected  String getBinObjectTypeString(Artifact iSeriesObject) {
		if (iSeriesObject instanceof ILEProgram) {
			return ISeriesNavMessages.ILEProgram;
		}
		else if (iSeriesObject instanceof OPMProgram) {
			// An external OPM program gets the generic Program label rather than the OPM one.
			if(iSeriesObject.isExternal()){
				return ISeriesNavMessages.Program;
			}
			return ISeriesNavMessages.OPMProgram;
		}
		else if (iSeriesObject instanceof ServiceProgram) {
			return ISeriesNavMessages.ServiceProgram;
		}
		else if (iSeriesObject instanceof BoundModule) {
			return ISeriesNavMessages.Module;
		}
		else {
			return "";
		}
	}
	
	protected  String createToolTipTextForSrcInfo(CallableBlock iSeriesCallableBlock) {
		String type = getSrcObjectTypeString(iSeriesCallableBlock);
		String fullName = ISeriesArtifactUtils.getFullName(iSeriesCallableBlock);
		
		return type + " " + fullName;
		
	}
		

	/**
	 * A "MEMBER" type uses the member label and "FILE" the IFS label; any other type leaves the
	 * label empty. A null type makes equals throw, which createTooltipText catches and answers
	 * with the plain name.
	 */
	protected  String createToolTipTextForSrcInfo(SourceContainer iSeriesSourceContainer) {
		String location = iSeriesSourceContainer.getLocation();
		String sourceType = iSeriesSourceContainer.getType();
		String containerTypeString = "";
		
		if (sourceType.equals("MEMBER")) {
			containerTypeString = ISeriesNavMessages.SourceContainerMBR;			
		}
		else if (sourceType.equals("FILE")) {
			containerTypeString = ISeriesNavMessages.SourceContainerIFS;
		}	
		
		String baseLocation = ISeriesArtifactUtils.getBaseLocation(location, sourceType);
		
		return containerTypeString + " " + baseLocation;
	}
	
	/**
	 * COBOL and CL procedures share the Procedure label, RPG and CL subroutines share Subroutine;
	 * other blocks get an empty label.
	 */
	protected  String getSrcObjectTypeString(CallableBlock iSeriesCallableBlock) {
		if (iSeriesCallableBlock instanceof COBOLProcedure 
				|| iSeriesCallableBlock instanceof CLProcedure) {				
			return ISeriesNavMessages.Procedure;
		}
		else if (iSeriesCallableBlock instanceof RPGSubprocedure) {
			return ISeriesNavMessages.Subprocedure;
		}
		else if (iSeriesCallableBlock instanceof RPGSubroutine 
				|| iSeriesCallableBlock instanceof CLSubroutine) {
			return ISeriesNavMessages.Subroutine;
		}
		return "";
	}
	
	/**
	 * Every main entry point is labelled MainProcedure, whatever its language.
	 */
	protected  String createToolTipTextForSrcInfo(MainEntryPoint iSeriesMainEntryPoint) {
		String type = ISeriesNavMessages.MainProcedure;
		String fullName = ISeriesArtifactUtils.getFullName((Artifact)iSeriesMainEntryPoint);
		
		return type + " " + fullName;		
	}	

}
