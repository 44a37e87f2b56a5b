package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.fcb.actions.IFCBExternalAction;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to delegate external dependencies as part of the debugger;
 * it can be imposed on the graphical editor to delegate breakpointing and other actions.
 */
public abstract class FCBDebugHelper {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public FCBDebugHelper() {
	}
	
	/**
	 * The default adds no actions to the editor; subclasses return extra debugger actions for the
	 * given editor part.
	 */
	public IFCBExternalAction[] createEditorActions(FCBGraphicalEditorPart fcb){
		return new IFCBExternalAction[0];
	}
	
	/**
	 * The only abstract method, so every debugger integration must decide how breakpoints tied to
	 * a removed connection are cleaned up.
	 */
	public abstract void removeBreakpointWhenConnectionRemoved(IResource resource,String epid);
	
	/**
	 * The mouse hooks default to doing nothing, so subclasses override only the events they
	 * handle.
	 */
	public void mouseReleasedOnDebugMarker(MouseEvent me,EObject obj,Terminal inTerm,IMarker breakpoint){
	}
	
	public void mouseDoubleClickedOnDebugMarker(MouseEvent me,EObject obj,Terminal inTerm,IMarker breakpoint){
	}
	
	public void mousePressedOnDebugMarker(MouseEvent me,EObject obj,Terminal inTerm,IMarker breakpoint){
	}
}
