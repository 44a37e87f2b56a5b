/*
 * Holds source operations and a target port type for a change-recording command bound to the port
 * type's enclosing definition. After the recorded changes are undone, it fires a notification on
 * the port type.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class PasteOperationsCommand extends ChangeRecorderCommand {

	private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2008, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	protected Operation[] fSourceOperations;
	protected PortType fTargetPortType;

	public PasteOperationsCommand(Operation[] sourceOperations, PortType targetPortType) {
		super(IEMessages.commands_pasteOperations, targetPortType.getEnclosingDefinition());
		fSourceOperations = sourceOperations;
		fTargetPortType = targetPortType;
	}
	
	protected void executeRecording() {
	}

	@Override
	protected void recordingUndone() {
		super.recordingUndone();
		// Sent after the superclass restores the recorded state, so listeners on the port type
		// refresh; event type 1 is Notification.SET, with the port type itself as the new value.
		fTargetPortType.eNotify(new ENotificationImpl((EObjectImpl) fTargetPortType, 1, 1, null, fTargetPortType));
	}

}
