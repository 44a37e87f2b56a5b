/*
 * Handles drag and drop onto a sequence flow editor, where the dragged text is a "|"-separated
 * string that starts with "op" (followed by a WSDL file URI, port type namespace, port type local
 * name and operation name) or "file" (followed by a workspace path). isEnabled and dragEnter
 * reject sources whose project does not resolve to the editor's flow project, as decided by
 * checkFile. drop blocks terminal and non-terminal mismatches with an error dialog before the GEF
 * drop goes ahead. createTargetRequest parses the same string into a CreateRequest that carries
 * the operation or file and a creation factory. Each method tokenizes the string on its own, so
 * they all rely on the same token order.
 */
package com.ibm.etools.sfm.flow;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.resource.OperationResource;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.common.SFMFlowUtils;
import com.ibm.etools.sfm.flow.editpart.SFMFlowCompositeEditPart;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.wsdl.Definition;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wst.wsdl.Operation;

public class SFMFlowTransferDropTargetListener extends AbstractTransferDropTargetListener{
	
	public static final String copyright = "Licensed Materials - Property of Acme " + //$NON-NLS-1$
	  "AIMCSFM00 5724T07 " + //$NON-NLS-1$
	  "(C) Copyright Acme Corp. 2005, 2008 All Rights Reserved." +  //$NON-NLS-1$
	  " US Government Users Restricted Rights - " + //$NON-NLS-1$
	  "Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
	  "ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * Set as the type of every CreateRequest built by createTargetRequest.
	 */
	public static String SFM_RES_DROP_REQUEST = "sfm.resource.drop.req";//$NON-NLS-1$
	
	
	
	/**
	 * Only the first two tokens are read here: the prefix and, for "op", the file URI, or for
	 * "file", the workspace path. Any other prefix skips the file check and goes straight to the
	 * superclass.
	 */
	public boolean isEnabled(DropTargetEvent event)
	{
		if (event.data != null)
		{
			IFile f;
			StringTokenizer token = new StringTokenizer((String)event.data, "|");//$NON-NLS-1$
			String typePrefix = token.nextToken();
			
			if (typePrefix.equals("op")) //$NON-NLS-1$
			{
			
			String fileURI = token.nextToken();
				
			// On Linux the URI text is parsed as given; elsewhere it is wrapped as a platform
			// resource URI, whose path is "/resource/Proj/x.wsdl" for "Proj/x.wsdl", so dropping
			// the first segment leaves the workspace path "Proj/x.wsdl".
			boolean isLinux = System.getProperty("os.name").startsWith("Linux");//$NON-NLS-1$ //$NON-NLS-2$
			
			IPath path = isLinux ? 
					new Path(URI.createURI(fileURI).path()).removeFirstSegments(1)
					: new Path(URI.createPlatformResourceURI(fileURI, false).path()).removeFirstSegments(1);
			f = neoPlugin.getWorkspace().getRoot().getFile(path);
			if (!checkFile(f)) return false;
			}
			else if (typePrefix.equals("file")) //$NON-NLS-1$
			{
				String filepath = token.nextToken();
				f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filepath));
				if (!checkFile(f)) return false;	
			}
		}
		// Reached once the file checks pass or when there is no data; the superclass then decides
		// from the transfer type.
		return super.isEnabled(event);
	}
		
	
	/**
	 * Judges the drag from the active view's current selection, not from event.data. It sets the
	 * drop detail to none or link before the GEF handling runs.
	 */
	public void dragEnter(DropTargetEvent event)
	{
		// Once any selected element is rejected the flag stays true; continue only moves on to the
		// next element, so a single bad element disables the whole drag.
		boolean disabled = false;
		try{
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			IFile flowFile = null;
			if (editor instanceof SFMFlowGraphicalEditorPart){
				flowFile = ((SFMFlowGraphicalEditorPart)editor).getFlowFile();
			}
			if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof ViewPart){
				ViewPart part = (ViewPart)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
				if (part.getViewSite().getSelectionProvider().getSelection() instanceof IStructuredSelection){
					Iterator iter = ((IStructuredSelection)part.getViewSite().getSelectionProvider().getSelection()).iterator();
					while(iter.hasNext())
					{
						Object obj = iter.next();
						if(obj instanceof IFile){
							if (!checkFile((IFile)obj)){
								disabled = true;
								continue;
							}
							if (!NeoSharedResources.isFlow((IFile)obj)){
								disabled = true;
								continue;
							}
							//don't allow the active flow to be added to itself.
							if ((flowFile != null)&&(flowFile.equals((IFile)obj))){
								disabled = true;
								continue;
							}
						}
						else if ((obj instanceof IProject) || (obj instanceof MRMessage)){
							disabled = true;
							continue;
						}
						else if(obj instanceof Operation){
							Operation operation = (Operation)obj;
							boolean isLinux = System.getProperty("os.name").startsWith("Linux");//$NON-NLS-1$ //$NON-NLS-2$
							
							// The enclosing definition's location loses two leading segments on
							// Linux and one elsewhere before it is resolved against the workspace
							// root.
							IPath path = isLinux ? 
									new Path(operation.getEnclosingDefinition().getLocation()).removeFirstSegments(2)
									: new Path(operation.getEnclosingDefinition().getLocation()).removeFirstSegments(1);
							IFile file = neoPlugin.getWorkspace().getRoot().getFile(path);
							if (!checkFile(file)){
								disabled = true;
								continue;
							}
	
						}
	
					}				
				}
			}
	
		}
		catch (Exception e){
			// Any failure is logged, and the drag keeps whatever flag value was reached before it.
			MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
		}
		
		if (disabled){
			event.detail = DND.DROP_NONE;
		}
		else{
			event.detail = DND.DROP_LINK;
		}
	
		// The superclass is always called, so the GEF request handling still runs after the detail
		// is set.
		super.dragEnter(event);
	}
	
	
	/**
	 * Each rejection shows a dialog and returns without calling the superclass, so nothing is
	 * created. Exceptions are ignored and the drop then goes ahead through the superclass.
	 */
	public void drop(DropTargetEvent event)
	{
		try
		{
			IFile f;
			
			if (event.data instanceof String)
			{
				// The tokens are read from getCurrentEvent().data, though the type test above is
				// made on the event argument.
				StringTokenizer token = new StringTokenizer((String)getCurrentEvent().data, "|");//$NON-NLS-1$
				String typePrefix = token.nextToken();
				
				if (typePrefix.equals("op"))//$NON-NLS-1$
				{
				
					String fileURI = token.nextToken();
					String portNameSpace = token.nextToken();
					String portLocalname = token.nextToken();
				
					String opName = token.nextToken();			
					
					boolean isLinux = System.getProperty("os.name").startsWith("Linux");//$NON-NLS-1$ //$NON-NLS-2$
					
					IPath path = isLinux ? 
							new Path(URI.createURI(fileURI).path()).removeFirstSegments(1)
							: new Path(URI.createPlatformResourceURI(fileURI, false).path()).removeFirstSegments(1);
					f = neoPlugin.getWorkspace().getRoot().getFile(path);
					
					javax.wsdl.Operation draggedOp = null;
					//Find the operation that was just dropped
					
					Definition d = FlowOperationsFileUtil.getFlowOperationsDefinition(f);
					PortType p = d.getPortType(new QName(portNameSpace, portLocalname));
					List l = p.getOperations();			
					javax.wsdl.Operation op = null;
					// Takes the first operation in the port type whose name matches. If none
					// matches, draggedOp stays null and the input check below is skipped.
					for (int i=0; i< l.size(); i++)
					{
						op = (javax.wsdl.Operation)l.get(i);
						if (op.getName().equals(opName)){
							draggedOp = op;
							break;
						}
					}					
					
					// An operation with no input message is refused. Clearing event.data leaves
					// the event with no payload.
					if ((draggedOp!=null)&&(draggedOp.getInput() == null)){
						MessageDialog.openError(new Shell(),
								neoPlugin.getString("FLOW_EDITOR_OP_DRAG_NO_INPUT_ERROR_TITLE"), //$NON-NLS-1$
								neoPlugin.getString("FLOW_EDITOR_OP_DRAG_NO_INPUT_ERROR_MSG")); //$NON-NLS-1$
						event.data = null;
						return;
					}
					
					FCBGraphicalEditorPart editor = ((SFMFlowCompositeEditPart) getViewer().getContents()).getGraphicalEditorPart();
					IFile flowInEditor = ((IFileEditorInput) editor.getEditorInput()).getFile();
				
					// A terminal flow accepts operations only from projects with the terminal-app
					// or interface-message nature, and a non-terminal flow refuses operations from
					// terminal-app projects. A flow that is neither gets no check.
					if (SFMFlowUtils.isTerminalFlow(flowInEditor)){
						if ((!f.getProject().hasNature("com.ibm.etools.sfm.TerminalAppNature")) && !f.getProject().hasNature("com.ibm.etools.sfm.InterfaceMessageNature"))  //$NON-NLS-1$ //$NON-NLS-2$
						{
							MessageDialog.openError(editor.getSite().getShell(),
									neoPlugin.getString("FLOW_EDITOR_OP_DRAG_NO_INPUT_ERROR_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("FLOW_EDITOR_ADD_OP_ERROR_TERMFLOW_NONTERMOP")); //$NON-NLS-1$
							return;
						}
					}
					else if (SFMFlowUtils.isNonTerminalFlow(flowInEditor)){
						if (f.getProject().hasNature("com.ibm.etools.sfm.TerminalAppNature"))  //$NON-NLS-1$
						{
							MessageDialog.openError(editor.getSite().getShell(),
									neoPlugin.getString("FLOW_EDITOR_OP_DRAG_NO_INPUT_ERROR_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("FLOW_EDITOR_ADD_OP_ERROR_NONTERMFLOW_TERMOP")); //$NON-NLS-1$
							return;
						}
					}
				}
				else if (typePrefix.equals("file"))//$NON-NLS-1$
				{
					String filepath = token.nextToken();
					f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filepath));
					// A flow file dropped as a subflow is allowed only when the open flow is not
					// terminal and the dropped flow is terminal. Files that are not flows pass
					// straight through to the superclass.
					if (NeoSharedResources.isFlow(f)){
						FCBGraphicalEditorPart editor = ((SFMFlowCompositeEditPart) getViewer().getContents()).getGraphicalEditorPart();
						IFile flowInEditor = ((IFileEditorInput) editor.getEditorInput()).getFile();
					
						if (SFMFlowUtils.isTerminalFlow(flowInEditor)){
							MessageDialog.openError(editor.getSite().getShell(),
									neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_MAINFLOWISTERMINAL")); //$NON-NLS-1$
							return;
						}
						else if (!SFMFlowUtils.isTerminalFlow(f)){
							MessageDialog.openError(editor.getSite().getShell(),
									neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"), //$NON-NLS-1$
									neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_SUBFLOWNOTTERMINAL")); //$NON-NLS-1$
							return;
						}
					}
				}
			}
		}
		catch (Exception e){
			//do nothing
		}
		super.drop(event);
	}
	
	/**
	 * Called by the superclass to build the request whose factory creates the new element. With
	 * null data the request carries only its type.
	 */
	protected Request createTargetRequest() 
	{
		CreateRequest request = null;
		IFile f;
		request = new CreateRequest();
			
		request.setType(SFM_RES_DROP_REQUEST);		
	
		if (getCurrentEvent().data != null)
		{
			StringTokenizer token = new StringTokenizer((String)getCurrentEvent().data, "|");//$NON-NLS-1$
			String typePrefix = token.nextToken();
			
			if (typePrefix.equals("op")) //$NON-NLS-1$
			{
					String fileURI = token.nextToken();
					String portNameSpace = token.nextToken();
					String portLocalname = token.nextToken();
					
					String opName = token.nextToken();			
					
					boolean isLinux = System.getProperty("os.name").startsWith("Linux");//$NON-NLS-1$ //$NON-NLS-2$
	
					IPath path = isLinux ? 
							new Path(URI.createURI(fileURI).path()).removeFirstSegments(1)
							: new Path(URI.createPlatformResourceURI(fileURI, false).path()).removeFirstSegments(1);
					f = neoPlugin.getWorkspace().getRoot().getFile(path);
					javax.wsdl.Operation draggedOp = null;
					//Find the operation that was just dropped
					
					Definition d = FlowOperationsFileUtil.getFlowOperationsDefinition(f);
					PortType p = d.getPortType(new QName(portNameSpace, portLocalname));
					List l = p.getOperations();			
					// draggedOp is stored even when no name matched, so consumers of
					// "sfm.operation" may see null.
					for (int i=0; i< l.size(); i++)
					{
						javax.wsdl.Operation op = (javax.wsdl.Operation)l.get(i);
						if (op.getName().equals(opName)){
							draggedOp = op;
							break;
						}
					}								
				
					//Dropped an operation.
					request.getExtendedData().put("sfm.operation",draggedOp); //$NON-NLS-1$
					request.getExtendedData().put("sfm.operation.file",f); //$NON-NLS-1$
					OperationResource res = new OperationResource(f,draggedOp);
					// The operation and its file are wrapped in an OperationResource for the
					// factory, with both extra factory arguments empty.
					request.setFactory(new SequenceFlowCreationFactory(res,"","")); //$NON-NLS-1$
					return request;
			}
			else if (typePrefix.equals("file")) //$NON-NLS-1$
			{
				String filepath = token.nextToken();
				f = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filepath));
			
				// The file is recorded in the extended data for every "file" drop, flow or not.
				request.getExtendedData().put("sfm.file",f); //$NON-NLS-1$
				if (NeoSharedResources.isFlow(f)){
					// A flow gets a factory with its project-relative path and project name; for
					// example, "/Proj/flows/a.seqflow" gives "flows/a.seqflow" and "Proj". Other
					// files get the default factory.
					request.setFactory(new SequenceFlowCreationFactory(f.getFullPath().removeFirstSegments(1).toString(),f.getProject().getName()));
				}
				else{
					request.setFactory(new SequenceFlowCreationFactory());
				}
			}
		}
		return request;
	}

	public SFMFlowTransferDropTargetListener(EditPartViewer viewer) {
		// TextTransfer matches the string payload that every method here parses.
		super(viewer,TextTransfer.getInstance());
	}
	
	public SFMFlowTransferDropTargetListener(EditPartViewer viewer, Transfer transfer) {
		super(viewer, transfer);
	}

	 /**
	  * Keeps the create request's location in step with the pointer while dragging.
	  */
	 protected void updateTargetRequest() 
	 {
	 	if (getTargetRequest() != null)
	 		((CreateRequest)getTargetRequest()).setLocation(getDropLocation());
	}
	 
	 /**
	  * Returns true only when the flow project resolved from f's project equals the project of the
	  * file open in the editor. It casts the viewer contents to SFMFlowCompositeEditPart, and a
	  * CoreException is logged and yields false.
	  */
	 public boolean checkFile(IFile f){
		FCBGraphicalEditorPart editor = ((SFMFlowCompositeEditPart) getViewer().getContents()).getGraphicalEditorPart();

		try{
			IProject flowProject = ((IFileEditorInput) editor.getEditorInput()).getFile().getProject();
			IProject subProject = f.getProject();
			if (ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(subProject).equals(flowProject)){ 
				return true;
			}
			return false;
		}
		catch (CoreException e){
			MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
		}
		return false;

	 }
}
