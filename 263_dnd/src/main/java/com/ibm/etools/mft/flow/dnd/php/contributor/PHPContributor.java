/*
 * Supplies the message flow editor's drag-and-drop hooks for dropped PHP files. Each hook
 * validates the dropped resource with PHPFileValidator, which reports failures in its own dialog.
 * Only when validation passes does it return a command: getAddCommand adds a new node, and
 * getUpdateCommand sets the scriptName property of an existing node. Otherwise it returns null,
 * and getUpdateCommand also returns null for any node type other than ComIbmPhpCompute.msgnode.
 */
package com.ibm.etools.mft.flow.dnd.php.contributor;

import com.ibm.etools.fcb.contributors.IDNDContributor;
import com.ibm.etools.fcb.contributors.commands.FCBDndAddNodeCommand;
import com.ibm.etools.fcb.contributors.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.contributors.requests.DndCreateRequest;
import com.ibm.etools.fcb.contributors.requests.DndUpdateRequest;
import com.ibm.etools.mft.flow.dnd.phpUtilities.PHPFileValidator;

import org.eclipse.gef.commands.Command;

public class PHPContributor implements IDNDContributor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	private final String str_dot = "."; //$NON-NLS-1$
	
	
	/**
	 * Only drops onto nodes of this type are turned into property updates.
	 */
	private final String type = "ComIbmPhpCompute.msgnode"; //$NON-NLS-1$
	private final String attribute = "scriptName"; //$NON-NLS-1$

	public Command getAddCommand(Object container, DndCreateRequest request) {
		Command cmd = null;

		Object o = request.getNewObjectType();

		// The string form of the new object type is passed on as the node's namespace URI.
		String newObjectNsURI = o.toString();
		int index = newObjectNsURI.lastIndexOf(str_dot);

		PHPFileValidator phpValidator = new PHPFileValidator(true);
		// Passing true lets the validator show its own error dialog, so nothing more is reported
		// here.
		boolean bIsPHPFileValid = phpValidator.validatePHPFile(request.getResource(), true);

		if (bIsPHPFileValid) {
			// Valid PHP File :-)
			cmd = new FCBDndAddNodeCommand(container, request.getNewObject(), request.getLocation(), newObjectNsURI, attribute);
		} else {
			// Not a Valid PHP File :-(
			// A Dialog Box Pops up : PHPFileValidator
		}

		return cmd;
	}

	public Command getUpdateCommand(DndUpdateRequest request) {
		Command cmd = null;

		// Comparing from the constant side means a null node URI leads to a null return rather
		// than an exception.
		if (!this.type.equals(request.getNodeNsURI())) {
			return null;
		}
		Object objToUpdate = request.getNodeToUpdate();

		Object o = request.getResourceName();

		// The resource name's string form is written unchanged as the scriptName value.
		String newObjectNsURI = o.toString();
		int index = newObjectNsURI.lastIndexOf(str_dot);
		String newObjectSimpleName = newObjectNsURI;
		PHPFileValidator phpValidator = new PHPFileValidator(true);
		boolean bIsPHPFileValid = phpValidator.validatePHPFile(request.getResource(), true);

		if (bIsPHPFileValid) {
			// Valid PHP File :-)
			String value = newObjectSimpleName.toString();
			cmd = new FCBUpdateNodePropertyCommand(objToUpdate, value, attribute);
		} else {
			// Not a Valid PHP File :-(
			// A Dialog Box Pops up : PHPFileValidator
		}
		return cmd;
	}

}
