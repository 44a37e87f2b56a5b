/*
 * Lets the user edit the header folders of a selected message, or turn its message assembly on or
 * off, through a modal dialog. The path runs from the single selected MappingIOEditPart to its
 * designator. From the designator an MBMessageProxy is built, and its headers seed
 * MessageHeadersDialog. The dialog's choice then decides which command getCommand returns.
 * isEnabled checks only that the designator's object is an MBDataContentNode. getCommand
 * additionally requires a DeclarationDesignator, a MappingEditor and a non-null proxy.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.node.MBDataContentNode;
import com.ibm.etools.mft.map.proxy.MBMessageProxy;
import com.ibm.etools.mft.map.ui.commands.ModifyMessageAssemblyCommand;
import com.ibm.etools.mft.map.ui.commands.TurnAssemblyOnOffCommand;
import com.ibm.etools.mft.map.ui.dialogs.mappable.MessageHeadersDialog;
import com.ibm.etools.mft.map.util.MBDesignatorPathHelper;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.msl.mapping.util.ModelUtils;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;

/*
 * Supports adding/removing message header folders and turning the message assembly on or off.
 */
public class AddRemoveMessageHeadersFoldersActionDelegate extends MappingActionDelegate {
	public static final String copyright = "Licensed Material - All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Every call opens the dialog, so computing the command always prompts the user. A cancelled
	 * dialog, or any failed precondition, yields null.
	 */
	@Override
	protected Command getCommand() {
		// Declared as CompoundCommand, so both command types assigned below must be
		// CompoundCommand subclasses for this to compile.
		CompoundCommand command = null;
		MappingDesignator mappingDesignator = getMappingDesignator();

		if (mappingDesignator instanceof DeclarationDesignator) {
			if (getEditor() instanceof MappingEditor) {
				MBMessageProxy mbMessageProxy = MBDesignatorPathHelper.createMessageProxy(mappingDesignator);
				if (mbMessageProxy != null) {
					// The dialog receives the proxy's current headers, whether the designator is a
					// mapping input, and the designator itself.
					MessageHeadersDialog dialog = new MessageHeadersDialog(getEditor().getEditorSite().getShell(), mbMessageProxy.getHeaders(), ModelUtils.isInput(mappingDesignator), (DeclarationDesignator)mappingDesignator);
					if (dialog.open() == Window.OK) {
						// A true assembly choice means the user edited folders. A false one means
						// the assembly is toggled instead.
						if (dialog.getAssemblyChoice()) {
							// Headers must be set on the proxy before serialize, so the string
							// handed to ModifyMessageAssemblyCommand reflects the dialog's
							// selection rather than the old headers.
							mbMessageProxy.setHeaders(dialog.getSelectedHeaders());
							String serializedFolders = mbMessageProxy.serialize();
							command = new ModifyMessageAssemblyCommand((MappingEditor)getEditor(), (DeclarationDesignator)mappingDesignator, serializedFolders);
						} else {
							String messageElement = mbMessageProxy.getMessageElement();
							// The new state is the inverse of the current one. If hasAssembly
							// reports false, the command turns the assembly on (true); if it
							// reports true, the command turns it off.
							boolean assemblyTurnedOn = !MessageAssemblyUtil.hasAssembly(getEditor().getMappingRoot(), mappingDesignator);
							command = new TurnAssemblyOnOffCommand((MappingEditor)getEditor(), mappingDesignator, messageElement, assemblyTurnedOn);
						}
					}
				}
			}
		}

		return command;
	}
	
	/*
	 * The action is enabled only when the selected designator refers to an MBDataContentNode
	 */
	@Override
	public boolean isEnabled() {
		boolean enabled = false;
		
		MappingDesignator mappingDesignator = getMappingDesignator();
		if (mappingDesignator != null) {
			// A designator whose object is any other type, or a null designator, leaves the action
			// disabled.
			if ( mappingDesignator.getObject() instanceof MBDataContentNode) {
				enabled = true;
			}
		}
			
		return enabled;
	}

	/**
	 * Resolves the designator for a selection of exactly one MappingIOEditPart whose model is a
	 * MappingIOType. Any other selection yields null.
	 */
	private MappingDesignator getMappingDesignator() {
		MappingDesignator mappingDesignator = null;
		
		ISelection selection = this.getSelection();
		if (selection != null && selection instanceof IStructuredSelection) {
			if (((IStructuredSelection) selection).size() == 1) {
				Object toCheck = ((IStructuredSelection) selection).getFirstElement();
				if (toCheck instanceof MappingIOEditPart) {
					Object model = ((MappingIOEditPart) toCheck).getModel();
					if (model instanceof MappingIOType) {
						mappingDesignator = ((MappingIOType) model).getDesignator();
					}
				}
			}
		}

		return mappingDesignator;
	}

}
