/*
 * Renames the selected broker or collective in the topology editor. isApplicableForContext offers
 * the action only when exactly one unrestricted broker or collective edit part is selected. run
 * resolves the element and opens a modal input dialog whose validator rejects blank, unchanged or
 * already used names. It then builds a RenameCommand carrying the new and old names and executes
 * it on the editor's command stack, but only when the topology allows a CMP change.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Collective;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.topology.editparts.AbstractTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.topology.model.RenameCommand;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.List;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Rename an MBDA element
 */
public class RenameTopologyNodeAction extends AbstractTopologyEditorSelectionAction implements
		ITopologyConstants, IPropertiesConstants, IUiActionsConstants, IApplicableAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Create the action.
	 * @param part
	 *            The workbench part.
	 */
	public RenameTopologyNodeAction(IWorkbenchPart part) {
		super(part, "RenameMbdaElementAction");
	}

	/**
	 * Run the action
	 */
	public void run() {
		// getMBDAElement is inherited; with nothing usable selected it yields null and the action
		// ends before any dialog opens.
		IMBDAElement element = getMBDAElement();
		if (element == null) {
			return;
		}
		
		final IMBDAElement changingElement = element;
		// only allow rename for brokers and collectives
		if((changingElement instanceof Broker) || (changingElement instanceof Collective)){ 
			// Other element types fall through and nothing happens.
			String name = inputDialogString(changingElement);
	
			// The dialog returns null when the user cancels. The empty-string test is a second
			// guard, since the validator already keeps OK from accepting blank text.
			if ((name == null) || (name.equals(""))) {
				return;
			}
			
			// The CMP permission is checked on the element the topology adapts to, not on the
			// renamed broker itself. If it is refused, the name the user typed is dropped without
			// a message.
			BrokerTopology topology = element.getBrokerTopology();
			IMBDAElement me = (IMBDAElement) topology.getAdapter(IMBDAElement.class);
			if(MbdaModelUtil.canInitiateCMPChangeOn(me)) {
				RenameCommand renameCommand = new RenameCommand();
				renameCommand.setEditPart(getSelectedElement());
				// The argument order is new value, then old value, the same order
				// PropertyChangeCommand.addProperty gets in TopologyEditPartPropertyAction.
				renameCommand.addProperty("name", name, element.getName());
				// Running the rename through the editor's command stack puts it in the undo/redo
				// history that UndoTopologyEditorAction works on.
				getTopologyEditor().getCommandStack().execute(renameCommand);
			}
		}
	}
	
	/**
	 * Walks from the selected edit part up to its BrokerTopologyEditPart to reach the model
	 * topology. It returns null when nothing is selected. The rename validator uses it for the
	 * duplicate-name check.
	 */
	private BrokerTopology getTopology() {
		ITopologyEditPart editPart = getSelectedElement();
		
		if(null != editPart) {
			return editPart.getBrokerTopologyEditPart().getBrokerTopology();
		} else {
			return null;
		}
	}

	/**
	 * Only applicable when a single, unrestricted broker or collective is selected
	 */
	public boolean isApplicableForContext() {
		// Only allow rename on a single selection
		List list = getSelectedObjects();
		// An empty selection or a multi-selection is never applicable.
		if (list.size() != 1) {
			return false;
		} else {
			Object selectedObject = list.get(0);
			
			if(selectedObject instanceof AbstractTopologyEditPart) {
				AbstractTopologyEditPart editPart = (AbstractTopologyEditPart) selectedObject;
				IMBDAElement mbdaElement = editPart.getMBDAElement();
				
				// The restriction is checked only when the selection is an
				// AbstractTopologyEditPart. A restricted element disables the action even if it is
				// a broker.
				if(mbdaElement != null && mbdaElement.hasBeenRestrictedByConfigManager()) {
					return false;
				}
			}
			return ((selectedObject != null) && (selectedObject instanceof BrokerEditPart || selectedObject instanceof CollectiveEditPart));
		}
	}
	
	private String inputDialogString(final IMBDAElement element) {
        InputDialog dialog = null;
        
        // JFace calls isValid as the text changes. Returning null accepts the text, and any other
        // string is shown as the error and keeps OK disabled.
        IInputValidator validator = new IInputValidator() {
            public String isValid(String newText) {
                if(newText == null || newText.trim().length() == 0)
                    return RENAMING_NAME_MUST_NOT_BE_EMPTY;
                
                // The comparison is exact and case-sensitive. For example, renaming "BrokerA" to
                // "brokera" passes this check and goes on to the duplicate test.
                if(element.getName().equals(newText)) 
                    return RENAMING_NAME_MUST_BE_DIFFERENT;
                
                // The element being renamed is passed along with the candidate name, so the
                // topology can tell which node the name is meant for.
                if(getTopology().isNameAlreadyUsed(newText, element)) {
                	return RENAMING_NAME_EXITS;
                }
        
                return null;
            }                
        };
        
        // The dialog starts with the current name, so the user edits the existing text rather than
        // typing from scratch.
        dialog = new InputDialog(AdminConsolePluginUtil.getShell(), RENAMING_DIALOG_TITLE, RENAMING_DIALOG_MESSAGE,
                element.getName(), validator);
        // Blocking on open means getValue below is read only after the user has closed the dialog.
        dialog.setBlockOnOpen(true);
        dialog.open();
        
        return dialog.getValue();
    }
	
	private ITopologyEditPart getSelectedElement() {
		// Resolves the topology edit part from the current selection list. Both run and
		// getTopology depend on it.
		return MbdaModelUtil.getSelectedTopologyEditPart(getSelectedObjects());
	}
}
