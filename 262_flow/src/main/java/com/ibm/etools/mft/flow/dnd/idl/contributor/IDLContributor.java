/*
 * Turns an IDL file dropped on a message flow into a command. Both entry points validate the file,
 * read its interfaces and public operations through the CORBA model helper, and choose an
 * interface and operation. They then call updateFlowReferencesWithIDL and wrap the choice in a
 * create or update command. Adding may ask the user through a dialog, while updating takes the
 * first names in collator order without asking. Null is returned when validation fails or no pair
 * is chosen, so no command runs.
 */
package com.ibm.etools.mft.flow.dnd.idl.contributor;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.idl.IDLDragAndDropOntoMessageFlowPluginMessages;
import com.ibm.etools.mft.flow.dnd.idl.StringComparator;
import com.ibm.etools.mft.flow.dnd.idl.command.IDLDndCreateCommand;
import com.ibm.etools.mft.flow.dnd.idl.command.IDLDndUpdateCommand;
import com.ibm.etools.mft.flow.dnd.idl.dialog.IDLInterfaceAndOperationDialog;
import com.ibm.etools.mft.flow.idlUtilities.IDLFileValidator;
import com.ibm.etools.mft.flow.idlUtilities.IDLUtils;
import com.ibm.etools.msg.msgmodel.utilities.corba.helpers.CORBAModelHelper;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * IDLContributor
 */
public class IDLContributor implements IDNDContributor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public Command getAddCommand(Object parent, DndCreateRequest request) {
		Command command = null;

		// The validator is kept after validation because it holds the CORBA model helper loaded
		// while validating, and it later updates the references.
		IDLFileValidator validator = new IDLFileValidator(true);
		if (!validator.validateIDLFile(request.getResource(), true)) {
			return (command);
		}
				
		boolean displayDialog = true;
		
		CORBAModelHelper corbaModelHelper = validator.getCorbaModelHelper();
		
		List interfaceNames = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
		
		Object selectedInterface = null;
		
		String selectedInterfaceName = null;
		String selectedOperationName = null;
		
		if (interfaceNames != null && interfaceNames.size() > 0) {
			
			// The dialog is skipped only when there is exactly one interface and it has exactly
			// one public operation. Every other case, including no interfaces at all, leaves
			// displayDialog true.
			if(interfaceNames.size() == 1){
				// Found exactly one interface with at least one operation
				// So Don't Display Dialog
				selectedInterfaceName = (String)interfaceNames.get(0);
				List publicOperationNames = corbaModelHelper.getAllPublicOperationsFromInterface(selectedInterfaceName);
			
				if (publicOperationNames != null && publicOperationNames.size() > 0) {
					if(publicOperationNames.size() == 1){
						// Found exactly one public operation in this interface
						// So Don't Display Dialog
						selectedOperationName = (String)publicOperationNames.get(0);
						
						displayDialog = false;
					}
				}
			}
		}
		
		if(displayDialog) {
			String title = IDLDragAndDropOntoMessageFlowPluginMessages.DnD_Choice_Dialog_Description;
			IDLDragAndDropOntoMessageFlowPlugin.getDefault();
		    IDLInterfaceAndOperationDialog iDialog = new IDLInterfaceAndOperationDialog(title, "com.ibm.etools.mft.flow.dnd.idl.CORBA_DND_InterfaceAndOperationSelectionDialog", corbaModelHelper);
			
			// The dialog opens at the drop location. On any return code other than OK, both names
			// stay null, so cancelling yields no command.
			iDialog.open(request.getLocation());
			
			if (iDialog.getReturnCode()==Window.OK) {					
				selectedInterfaceName = iDialog.getSelectedInterfaceValue();
				selectedOperationName = iDialog.getSelectedOperationValue();		
			}
		}
		
		// References are updated only after a pair is chosen, so a cancelled drop never reaches
		// updateFlowReferencesWithIDL.
		if (corbaModelHelper != null && selectedInterfaceName != null && selectedOperationName != null) {
		
			validator.updateFlowReferencesWithIDL();	
			
			String messageSet = IDLUtils.getMessageSetPropertyValue(request.getResource());
		
			command = new IDLDndCreateCommand(parent, request.getLocation(), corbaModelHelper.getFilePathStartingFromIDLFolder(), 
											selectedInterfaceName, selectedOperationName, messageSet);
		}
	
		return command;
	}
	@SuppressWarnings("unchecked")
	public Command getUpdateCommand(DndUpdateRequest request) {
		Command command = null;
		
		StringComparator comparator = new StringComparator(); 

		IDLFileValidator validator = new IDLFileValidator(true);
		if (!validator.validateIDLFile(request.getResource(), true)) {
			return (command);
		}
		
		CORBAModelHelper corbaModelHelper = validator.getCorbaModelHelper();
				
		List interfaceNames = corbaModelHelper.getAllInterfacesWhoHaveAtLeastOneOperation();
		
		String selectedInterfaceName = null;
		String selectedOperationName = null;
		
		if (interfaceNames != null && interfaceNames.size() > 0) {
				
			// Sorting with the collator makes the automatic choice predictable. For interfaces
			// "Bank" and "Account" the update uses "Account", then the first of that interface's
			// operations in the same order.
			if(interfaceNames.size() > 1){
				Collections.sort(interfaceNames, comparator);
			}
			
			selectedInterfaceName = (String)interfaceNames.get(0);
			
			List publicOperationNames = corbaModelHelper.getAllPublicOperationsFromInterface(selectedInterfaceName);
			
			// If the chosen interface has no public operations, the operation stays null and no
			// command is built; other interfaces are not tried.
			if (publicOperationNames != null && publicOperationNames.size() > 0) {
				if(publicOperationNames.size() > 1){
					Collections.sort(publicOperationNames, comparator);
				}
				
				selectedOperationName = (String)publicOperationNames.get(0);
			}
		}
		
		if (corbaModelHelper != null && selectedInterfaceName != null && selectedOperationName != null) {
			
			validator.updateFlowReferencesWithIDL();
			
			String messageSet = IDLUtils.getMessageSetPropertyValue(request.getResource());
		
			command = new IDLDndUpdateCommand(request, corbaModelHelper.getFilePathStartingFromIDLFolder(), 
											selectedInterfaceName, selectedOperationName, messageSet);
		
		}
		
		return command;
	}
}
