/*
 * Toggles a method-entry breakpoint on one before or after phase method of
 * com.ibm.faces.trace.TracePhaseListener, driven by the node selected in a tree viewer. Callers
 * pass the node to setObject and then call update, which derives the method name and the menu
 * text. run then creates or removes the breakpoint for that name and refreshes the viewer. The
 * methodName field is shared by update, getExistingBreakpoint and run, so run acts on whatever
 * name the last update or setMethodName left.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.PhaseStageTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.PhaseTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.debug.core.IJavaMethodBreakpoint;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class BreakpointAction extends Action {
	
	/**
	 * Listener method name such as afterRenderResponsePhase; null until update or setMethodName
	 * sets it.
	 */
	private String methodName;
	private TreeViewer viewer;
	private TreeObject treeObject;
	
	/**
	 * Creates a check box action that toggles a method breakpoint on a
	 * phase listener method.
	 */
	public BreakpointAction(TreeViewer viewer)	{
		// Starts with no text; update supplies the label once a phase stage node is selected.
		super(null, IAction.AS_CHECK_BOX);
		this.viewer = viewer;
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(JSFDebugPlugin.PLUGIN_ID,"icons/breakpoint.gif"));
	}	
	
	public void setMethodName(String methodName)	{
		this.methodName = methodName;
	}
	
	public void run()	{
		
		try {
			
			IBreakpoint breakpoint = getExistingBreakpoint();
			if (breakpoint==null)	{
				
				// The signature matches a void method taking one FacesContext. The breakpoint
				// fires on entry only, is enabled, has no line, character range or hit count, and
				// is registered on the workspace root.
				JDIDebugModel.createMethodBreakpoint(ResourcesPlugin.getWorkspace ().getRoot (),
						"com.ibm.faces.trace.TracePhaseListener",
						methodName,
						"(Ljavax/faces/context/FacesContext;)V",
						true /* entry */,
						false /* exit */,
						false /* native */,
						-1,
						-1, -1 , 0, true, null);				
			}
			else	{
				// The second argument true also deletes the breakpoint's marker.
				DebugPlugin.getDefault().getBreakpointManager().removeBreakpoint(breakpoint, true); 
			}
			
			// Refresh so the tree reflects the changed breakpoint set.
			viewer.refresh();
						
		} catch (CoreException e) {
			JSFDebugPlugin.log(e);
		}
	}
	
	/**
	 * Returns the first Java method breakpoint whose method name equals methodName, whatever its
	 * declaring type; no match, or any exception during the scan, gives null.
	 */
	public IBreakpoint getExistingBreakpoint()	{
			
		try {

			IBreakpoint bps[] = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
			for(IBreakpoint breakpoint : bps) {
				if (breakpoint instanceof IJavaMethodBreakpoint) {  
					IJavaMethodBreakpoint mbp = (IJavaMethodBreakpoint)breakpoint;
					if  (mbp.getMethodName().equals(methodName)) {
						return breakpoint;
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	public void setObject(TreeObject treeObject)	{
		this.treeObject = treeObject;
	}
	
	/**
	 * Text and checked state are reset first, so a node that is not a phase stage leaves the
	 * action with no text.
	 */
	public void update()	{
		
		setText(null);
		setChecked(false);
				
		// a phase stage tree object is always child of a phase object
		if (treeObject instanceof PhaseStageTreeObject)	{
			
			PhaseStageTreeObject stageObject = (PhaseStageTreeObject)treeObject;

			// Maps a phase id starting with RESTORE, APPLY, PROCESS, UPDATE, INVOKE or RENDER to
			// the camel-case name used in the listener's methods; an id matching none of these
			// prefixes is used unchanged.
			PhaseTreeObject phaseObject = ((PhaseTreeObject)treeObject.getParent());
			String phase = phaseObject.getPhaseId();
			if (phase.startsWith("RESTORE")) {
				phase = "RestoreView";
			} else if (phase.startsWith("APPLY")) {
				phase = "ApplyRequestValues";
			} else if (phase.startsWith("PROCESS")) {
				phase = "ProcessValidations";
			} else if (phase.startsWith("UPDATE")) {
				phase = "UpdateModel";
			} else if (phase.startsWith("INVOKE")) {
				phase = "InvokeApplication";
			} else if (phase.startsWith("RENDER")) {
				phase = "RenderResponse";
			}	
						
			String stage = "before";
			if (stageObject.getStage()==PhaseStageTreeObject.PhaseStage.AFTER) {
				stage = "after";
			} 	
			
			// For example, the AFTER stage under an id starting with RENDER gives
			// afterRenderResponsePhase.
			setMethodName(stage+phase+"Phase");
			
			// The second message is chosen when a breakpoint already exists for this method, so
			// the label differs between the two cases.
			String method = Messages.BreakpointAction_0;
			if (getExistingBreakpoint()!=null) {
				method = Messages.BreakpointAction_1;
			}
			setText(method, stageObject.getStage(), phase);
			
		}
		
	}
	
	/**
	 * Fills message 4 with the method text, a stage text (message 2 for BEFORE, message 3 for
	 * AFTER) and the phase name.
	 */
	public void setText(String method, PhaseStageTreeObject.PhaseStage stage, String phaseName)	{
		String stageString = Messages.BreakpointAction_2;
		if (stage==PhaseStageTreeObject.PhaseStage.AFTER) {
			stageString = Messages.BreakpointAction_3;
		}
		setText(Messages.bind(Messages.BreakpointAction_4, new Object[] { method, stageString, phaseName }));				
	}
	
}
