package com.ibm.etools.mft.flow.dnd.wsdl.contributor;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.dnd.wsdl.command.WSDLDndFrontMessageFlowCommand;
import com.ibm.etools.mft.flow.dnd.wsdl.wizards.WSDLDropOnFlowCanvasWizard;
import com.ibm.etools.mft.flow.soap.SOAPProperties;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLFileValidator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Distinguishes and properly gives back commands based on node type. This
 * implements IDNDContributor
 * 
 */
public class WSDLContributor implements IDNDContributor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2010 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	final String WSI_BASIC_PROFILE = "http://ws-i.org/profiles/basic/1.1/ComplianceLevel";

	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getAddCommand(Object,
	 *      DndCreateRequest)
	 */
	public Command getAddCommand(Object parent, DndCreateRequest request) {		
		// Null means the drop is refused, and it stays null when validation fails, the wizard is
		// cancelled, or no data is returned.
		Command command = null;

		WSDLDropOnFlowCanvasUserData wsdlUserData;
		WSDLFileValidator validator = new WSDLFileValidator( true );

	
		//validate
		if( validator.validateWSDLFile( request.getResource(), true, false)){
			wsdlUserData = validator.getWSDLData();
		}else{
			return command;
		}

		
		Point location = request.getLocation();
		//do the dialogs and get the users choice 
		WSDLDropOnFlowCanvasWizard wsdlDropWizard = new WSDLDropOnFlowCanvasWizard( wsdlUserData);
		
		Shell shell = FCBUtils.getWorkBenchWindowShell();
		WizardDialog wizDlg = new WizardDialog( shell, wsdlDropWizard );
		wizDlg.create();
		// Flow references are only updated and a command is only created when the user finishes
		// the wizard with OK.
		if ( wizDlg.open() == Window.OK ) {
			//successfully got input from user
			wsdlUserData = wsdlDropWizard.getData();

			if( wsdlUserData != null) {		
		    	//create the almighty command
				validator.updateFlowReferencesWithWSDL();
				// The request is passed as the command's child; the command uses the location and
				// user data passed with it.
				command = new WSDLDndFrontMessageFlowCommand( parent, request, location, wsdlUserData );		
			}
		} 

		return command;
	}

	/**
	 * @see com.ibm.etools.fcb.contributors.IDNDContributor#getUpdateCommand(DndUpdateRequest)
	 */
	public Command getUpdateCommand(DndUpdateRequest request) {
		
		String nodeNsURI = request.getNodeNsURI();
		
		// Only SOAP nodes can be updated from a WSDL drop; other nodes get a null command.
		if( !WSDLUtils.isSOAPNode( nodeNsURI ) ) {
			//TODO need to get the HTTP switched on as well
			return null;
		}		
		
		WSDLDropOnFlowCanvasUserData wsdlUserData;

		// This validation shows no dialog, so a WSDL that cannot be read simply gives a null
		// command.
		wsdlUserData = WSDLUtils.validateWSDLFile( request.getResource(), true, true);
		if( wsdlUserData == null) {		
			// couldn't create a WSDLDropOnFlowCanvas data		
			// this would come normally from the validation dialog
			// but since this is from an update, don't show the dialog
			return null;
		}
		
		Object nodeToUpdate = request.getNodeToUpdate();
		
		//all the soap nodes are the same.
		return new SOAPProperties( (FCMBlock)nodeToUpdate, wsdlUserData).loadNodePropertiesFromWSDLData(true, false);
	}

}
