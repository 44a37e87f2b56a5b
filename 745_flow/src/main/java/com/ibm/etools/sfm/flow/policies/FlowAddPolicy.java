/*
 * Turns editing requests on a flow canvas into commands for an XY layout. Every request first
 * passes understandsRequest, which rewrites legacy drop requests into create requests in place and
 * rejects drops that carry a non-flow file. getCommand sends interface-operation drops to an
 * association command and single sticky-note resizes to a bounds command. Everything else goes to
 * the superclass, which calls getCreateCommand for creation. That method can build a screen invoke
 * node from a dropped operation, through a prompt and wizard governed by two preferences, and
 * sticky-note children get a resizable policy.
 */
package com.ibm.etools.sfm.flow.policies;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.editpolicies.FCBXYLayoutEditPolicy;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.FlowPlugin;
import com.ibm.etools.sfm.flow.SFMFlowTransferDropTargetListener;
import com.ibm.etools.sfm.flow.commands.AddStickyNoteNodeCommand;
import com.ibm.etools.sfm.flow.commands.AssociateOpCommand;
import com.ibm.etools.sfm.flow.commands.ChangeStickyNoteNodeBoundsCommand;
import com.ibm.etools.sfm.flow.commands.ScreenInvokeCreateCommand;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.flow.editpart.SFMStickyNoteEditPart;
import com.ibm.etools.sfm.flow.wizards.ScreenInvokeCreationWizard;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

public class FlowAddPolicy extends FCBXYLayoutEditPolicy {
	
public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public Command getCommand(Request request) {
		// This call also changes a legacy request's type to a create request, so it must run
		// before the superclass inspects the request.
		if (!understandsRequest(request)) {
			return null;
		}
		
		//check if old style request
		if( request.getExtendedData().get( "sfm.operation.file" ) != null ){
			IFile file = (IFile)request.getExtendedData().get( "sfm.operation.file" );
			if( NeoSharedResources.isInterfaceOp(file) ){
				// An operation file that is not an interface operation falls through to the checks
				// below, so it can still be created as a node.
				return new AssociateOpCommand(getHost(), (IFile)request.getExtendedData().get( "sfm.operation.file" ), (Operation)request.getExtendedData().get( "sfm.operation" ));
			}
		}
		
		/* check if this is a sticky note node resize */
		if(request instanceof ChangeBoundsRequest) {
			ChangeBoundsRequest changeBoundsRequest = (ChangeBoundsRequest)request;
			
			// Only a selection of exactly one sticky note is handled here, while multi-part moves
			// and resizes go to the superclass.
			if(changeBoundsRequest.getEditParts().size() == 1 && changeBoundsRequest.getEditParts().get(0) instanceof SFMStickyNoteEditPart) {
				Command command = new ChangeStickyNoteNodeBoundsCommand(changeBoundsRequest);
				return command;
			}
		}
		
		return super.getCommand(request);
	}
	
	public EditPart getTargetEditPart(Request request) {
		if (!understandsRequest(request)) {
			return null;
		}
		
		return super.getTargetEditPart(request);
	}
	
	public boolean understandsRequest(Request req) {
		// The request object itself is modified, so later handling, including the superclass, sees
		// REQ_CREATE.
		if (SFMFlowTransferDropTargetListener.SFM_RES_DROP_REQUEST.equals(req.getType())){
			//old style request, fix it
			req.setType(RequestConstants.REQ_CREATE);			
		}
		
		/* if there's a sfm file in the request and it's not a flow, we can't create anything */
		if( req.getExtendedData().get( "sfm.file" ) != null &&
				!NeoSharedResources.isFlow((IFile)req.getExtendedData().get( "sfm.file" ))){
			System.out.println( "unsupported file drop");
			// A false result makes both getCommand and getTargetEditPart return null, so the drop
			// is refused.
			return false;
		}
		
		return true;
	}
	
	protected Command getCreateCommand(CreateRequest request) {
		Object newObjectFile = request.getExtendedData().get( "sfm.operation.file" );
		Object newObjectOp = request.getExtendedData().get( "sfm.operation" );
		
		/* this could be a operation drop to the canvas and we may want a screenInvoke node instead */
		if( newObjectFile != null && newObjectFile instanceof IFile && newObjectOp != null &&
				newObjectOp instanceof Operation) {
			
			// Both extended-data entries must be present and correctly typed, or the screen invoke
			// path is skipped entirely.
			IFile file = (IFile)newObjectFile;
			Operation op = (Operation)newObjectOp;
			
			try {
				/* check to see if we are a term project */
				if(file.getProject().hasNature(NeoSharedResources.TERM_NATURE)) {
					/* get the message as later we want to do the test to see if
					 * it's valid for default ScreenInvokes
					 */
					Message msg = op.getEInput().getEMessage();
					
					/* check if this message has a match to a term schema */
					if(ResourceLookupUtil.getFileFor(msg) != null) {
						
						/* before launching the wizard we want to check the preference store to see
						 * if we want to launch the wizard or not.
						 */
						EditPart editPart = (EditPart)getHost();
						// The wizard needs a Composition host, and any other host model falls
						// through to normal creation.
						Object hostModel = editPart.getModel();
						
						if( hostModel instanceof Composition ){
							final Composition composition = (Composition)hostModel;
							boolean prompt = neoPlugin.getDefault().getPreferenceStore().getBoolean("screenInvokeCreationWizard_prompt");
							boolean launchWizard = neoPlugin.getDefault().getPreferenceStore().getBoolean("screenInvokeCreationWizard_enable");							
							
							// The question is shown only when both preferences are true, and with
							// prompting off the stored enable flag decides alone.
							if( prompt && launchWizard ) {
								MessageDialogWithToggle msgdlg =
									MessageDialogWithToggle.openYesNoQuestion(editPart.getViewer().getControl().getShell(),
											FlowPlugin.getString( "ScreenInvokeCreationPrompt.TITLE"),
											FlowPlugin.getString( "ScreenInvokeCreationPrompt.MESSAGE"),
											FlowPlugin.getString( "ScreenInvokeCreationPrompt.TOGGLE"),
											false,
											null,
											null);
								int returnCode = msgdlg.getReturnCode();
								boolean toggleState = msgdlg.getToggleState();
								
								// Answering No, or closing the question, leaves launchWizard
								// false, so the drop falls through to ordinary node creation.
								launchWizard = returnCode == IDialogConstants.YES_ID;
								
								if( toggleState ) {
									// Example: with the toggle checked and a No answer, enable
									// becomes false and prompt becomes false, so later drops skip
									// the wizard without asking.
									neoPlugin.getDefault().getPreferenceStore().setValue(
										"screenInvokeCreationWizard_enable",
										returnCode == IDialogConstants.YES_ID);
								}
								
								// The prompt stays on unless the toggle was checked.
								neoPlugin.getDefault().getPreferenceStore().setValue(
									"screenInvokeCreationWizard_prompt",
									!toggleState);
							}
							
							if( launchWizard ) {
								ScreenInvokeCreationWizard wizard = new ScreenInvokeCreationWizard(
										getFlowFile(),
										file,
										op,
										composition);
									
								final WizardDialog dlg =
									new WizardDialog(editPart.getViewer().getControl().getShell(), wizard);
									
								dlg.create();
								int result = dlg.open();
									
								/* if we select ok, create a command that adds the new node
								 * at the drop location using the wizard's settings
								 */
								if( result == Dialog.OK ) {
									// A cancelled wizard returns nothing here and falls through to
									// the Note check and superclass creation.
									ScreenInvokeCreation screenInvokeCreation = wizard.getScreenInvokeCreation();
									FCMNode newNode = (FCMNode)request.getNewObject();
									// The drop position is taken from the layout constraint's
									// top-left corner.
									Point location = ((Rectangle)getConstraintFor(request)).getLocation();
									
									return new ScreenInvokeCreateCommand(composition, newNode, location, screenInvokeCreation);
								}
							}
						}
					}
				}
			} catch(CoreException e) {
				// A failure from the nature check is logged and creation continues along the
				// default path.
				MediationBasePlugin.writeMsg(4, e.getMessage(), e);
			}
		}

		// A "Note" creation type is built as a sticky note placed at the constraint's location
		// rather than through the superclass.
		if(request.getNewObjectType() == "Note") {
			return new AddStickyNoteNodeCommand(getHost().getModel(), request.getNewObject(), ((Rectangle)getConstraintFor(request)).getLocation());
		}
		
		return super.getCreateCommand(request);
	}
	
	private IFile getFlowFile(){
		// The active editor's input is cast to a file input to give the wizard the flow file being
		// edited.
		IEditorPart editorPart = FCBUtils.getActiveFCBGraphicalEditorPart();
		IFileEditorInput ips = ( IFileEditorInput ) editorPart.getEditorInput();
		return ips.getFile();
	}
	
	public EditPolicy createChildEditPolicy(EditPart child) {
		if(child instanceof SFMStickyNoteEditPart) {
			// The resizable policy lets sticky notes produce the ChangeBoundsRequests that
			// getCommand turns into sticky-note bounds commands.
			return new ResizableEditPolicy();
		}
		
		return super.createChildEditPolicy(child);
	}
}
