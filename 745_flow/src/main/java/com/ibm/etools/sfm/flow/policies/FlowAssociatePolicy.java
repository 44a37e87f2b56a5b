/*
 * Edit policy that accepts only legacy resource drops carrying a flow file and answers them by
 * associating that flow with the host edit part. The same checks on request type, presence of
 * sfm.file and whether it is a flow gate both target lookup and command creation, so both succeed
 * or both return null.
 */
package com.ibm.etools.sfm.flow.policies;

import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.SFMFlowTransferDropTargetListener;
import com.ibm.etools.sfm.flow.commands.AssociateFlowCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class FlowAssociatePolicy extends AbstractEditPolicy {

	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public EditPart getTargetEditPart(Request request) {

		if (understandsRequest(request)) {
			return getHost();

		} else {
			return null;

		}
	}

	/**
	 * Any other request, including a drop of a non-flow file, returns false so another policy or
	 * edit part must handle it.
	 */
	public boolean understandsRequest(Request req) {

		if(SFMFlowTransferDropTargetListener.SFM_RES_DROP_REQUEST.equals(req.getType())) {

			if(req.getExtendedData().get( "sfm.file" ) != null) {

				if(NeoSharedResources.isFlow((IFile)req.getExtendedData().get( "sfm.file" ))) {

					return true;

				}
			}
		}

		return false;
	}

	public Command getCommand(Request request) {
		if (!understandsRequest(request)) {
			return null;
		}
		
		if(request.getExtendedData().get( "sfm.file" ) != null) {
			if(NeoSharedResources.isFlow((IFile)request.getExtendedData().get( "sfm.file" ))) {
				return new AssociateFlowCommand(getHost(), (IFile)request.getExtendedData().get( "sfm.file" ));
			}
		}

		return null;
	}
}
