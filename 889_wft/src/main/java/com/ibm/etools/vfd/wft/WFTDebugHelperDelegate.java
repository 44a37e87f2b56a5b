/*
 * Supplies the debug plugin's helper hooks for this flow type, mostly by handing work to shared
 * utilities. Engine attach and detach go through the singleton FlowDirector, which the command
 * sender in this package listens to for engine additions and removals. Step checks, connection
 * lookup, editor opening, marker refresh, nested display names and messages are forwarded to
 * FlowUtils. The command analyzer and the breakpoint filter viewer are built new on each request
 * rather than cached.
 */
package com.ibm.etools.vfd.wft;

import com.ibm.etools.common.command.CommandStack;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.vfd.comm.ICommandAnalyzer;
import com.ibm.etools.vfd.core.ConnectionFlowPoint;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.core.FlowType;
import com.ibm.etools.vfd.core.NodeFlowPoint;
import com.ibm.etools.vfd.engine.FlowDirector;
import com.ibm.etools.vfd.engine.FlowDirectorException;
import com.ibm.etools.vfd.engine.markers.IFlowBreakpoint;
import com.ibm.etools.vfd.plugin.IDebugHelperDelegate;
import com.ibm.etools.vfd.wft.ui.FlowUtils;
import com.ibm.etools.vfd.wft.ui.WFTFlowInstanceFilterViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

public class WFTDebugHelperDelegate implements IDebugHelperDelegate 
{
	public static final String copyright = "Licensed Material - Property of ExampleCo " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright ExampleCo 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
			+ "ExampleCo"; //$NON-NLS-1$
			
	public ICommandAnalyzer getCommandAnalyzer() 
	{
		// A new analyzer is created on every call, so callers never share analyzer state through
		// this delegate.
		return new WFTCommandAnalyzer();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#attachToFlowEngine(com.ibm.etools.vfd.core.FlowEngine, java.lang.String)
	 */
	public void attachToFlowEngine(FlowEngine engine, String pid) throws FlowDirectorException 
	{
		// The pid argument is not used here; the engine is only registered with the director, and
		// any FlowDirectorException it raises passes straight to the caller.
		FlowDirector.getDefault().addFlowEngine(engine);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.vfd.plugin.IDebugHelperDelegate#detachToFlowEngine(com.ibm.etools.vfd.core.FlowEngine)
	 */
	public void detachToFlowEngine(FlowEngine engine) 
	{
		try 
		{
			// Unlike attaching, a failure here is caught and only logged, so detaching never
			// reports an error to its caller.
			FlowDirector.getDefault().removeFlowEngine(engine);
		} 
		catch (FlowDirectorException e) 
		{
			WFTUtils.logError(0, "Cannot remove FlowEngine", e);
		}
	}

	public boolean canStepInto(FlowInstance instance) 
	{
		return FlowUtils.canStepInto(instance);
	}

	public boolean canStepOut(FlowInstance instance) 
	{
		return FlowUtils.canStepOut(instance);
	}

	public boolean canStepOver(FlowInstance instance) 
	{
		// Stepping over is reported as possible for every instance without looking at the instance
		// at all.
		return true;
	}

	public void setStepIntoBreakpoints(FlowInstance instance) 
	{
	}

	public void setStepOutBreakpoints(FlowInstance instance) 
	{
	}

	public void setStepOverBreakpoints(FlowInstance instance) 
	{
	}

	public FCMConnection getConnectionObject(ConnectionFlowPoint cfp) 
	{
		return FlowUtils.getFCMConnection(cfp);
	}

	public NodeFlowPoint getNodeFlowPoint(FCMNode fNode, FlowType flowType) 
	{
		return null;
	}

	public String retrieveFlowName(IFile ifile, boolean isManagedEditorFile) 
	{
		return null;
	}

	public void openFlowEditor(IFile ifile, FlowType flow, IMarker marker) throws PartInitException 
	{
	}

	public IEditorPart openFlowEditor(IFile file) throws PartInitException
	{
		return FlowUtils.openFlowEditor(file);		
	}

	public void updateDebuggerAnnotations(FlowType instance) 
	{		
		// Java picks overloads by static type, so the cast is what lets a FlowInstance-specific
		// updateMarkers be chosen; any other FlowType goes to the call taking FlowType.
		if (instance instanceof FlowInstance)
		{
			FlowUtils.updateMarkers((FlowInstance) instance);
		}		
		else
		{
			FlowUtils.updateMarkers(instance);
		}
	}

	public String getNestedFlowDisplayName(FlowType flow, String defaultName) 
	{
		return FlowUtils.getNestedFlowDisplayName(flow, defaultName);
	}

	public void preprocessFlow(IFile file, FlowType flow, boolean createVisualInfo) 
	{		
	}

	public FieldEditor getFlowFilterViewer(Composite parent, IFlowBreakpoint breakpoint) 
	{
		// A fresh viewer is made for each call, tied to the given parent composite and breakpoint.
		return new WFTFlowInstanceFilterViewer(parent, breakpoint);
	}

	public void contextMenuAction(Object factory, MenuManager manager, CommandStack commandStack) 
	{		
	}
	
	public void sendMessage(String message, String severity, String messageId)
	{
		FlowUtils.sendMessage(message, severity, messageId);
	}

}
