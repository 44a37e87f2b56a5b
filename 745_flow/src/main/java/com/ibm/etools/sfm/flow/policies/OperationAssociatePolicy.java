package com.ibm.etools.sfm.flow.policies;

import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.SFMFlowTransferDropTargetListener;
import com.ibm.etools.sfm.flow.commands.AssociateOpCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.wst.wsdl.Operation;

/**
 * Associates a dropped operation with its host, for operation files that are not interface
 * operations.
 */
public class OperationAssociatePolicy extends AbstractEditPolicy {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	public EditPart getTargetEditPart(Request request) {
		
		if (understandsRequest(request)) {
			return getHost();
			
		} else {
			return null;
			
		}
	}
	
	// This policy will determine if the request can be understood (true) or if it
	//  should be passed to the next level in the edit policy chain (false).
	public boolean understandsRequest(Request req) {
		
		if(SFMFlowTransferDropTargetListener.SFM_RES_DROP_REQUEST.equals(req.getType())) {
			if( req.getExtendedData().get( "sfm.operation.file" ) != null &&
					!NeoSharedResources.isInterfaceOp((IFile)req.getExtendedData().get( "sfm.operation.file" ))) {
				
				// An invoke host accepts the drop only while it has no operation yet; once one is
				// set, the request goes to the next policy.
				if( getHost().getModel() instanceof Invoke ){
					/**
					 * If there is a service selected, pass the request to next edit policy
					 */
					if( ((Invoke) getHost().getModel()).getOperation() == null ) {
					    return true;
					}
					else{
						return false; 
					}
				}
				// Any host that is not an invoke accepts every qualifying operation drop.
				return true;
			}
		} 
		
		return false;
	}
	
	// This will get the command when the IFile and wsdl operation is actually
	//  passed to this host.
	public Command getCommand(Request request) {
		if (!understandsRequest(request)) {
			return null;
		}
		
		// The operation entry is passed on unchecked; understandsRequest checks only the operation
		// file.
		return new AssociateOpCommand(getHost(), (IFile)request.getExtendedData().get( "sfm.operation.file" ), (Operation)request.getExtendedData().get( "sfm.operation" ));
	}
}
