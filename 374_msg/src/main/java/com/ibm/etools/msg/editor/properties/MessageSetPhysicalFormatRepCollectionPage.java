package com.ibm.etools.msg.editor.properties;

import org.eclipse.emf.edit.command.AddCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddWireFormatDialog;
import com.ibm.etools.msg.editor.viewers.elements.MessageSetNode;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Collection page listing a message set's physical format reps, with menu actions to add CWF, XML
 * and TDS reps.
 */
public class MessageSetPhysicalFormatRepCollectionPage extends CollectionPage {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/* The message set node this page is working on. */
	private MessageSetNode fMessageSetNode;

	/* The Actions to use for adding the various physical format reps. */
	private Action fAddCWFAction;
	private Action fAddXWFAction;
	private Action fAddTDSAction;

	/**
	 * Constructor.
	 * 
	 * @param messageSetNode
	 *            The message set node.
	 */

	public MessageSetPhysicalFormatRepCollectionPage(MessageSetNode messageSetNode) {
		// The final 1 is passed on to CollectionPage unchanged.
		super(messageSetNode.getDomainModel(), MSGEditorPlugin
			.getMSGString("Messages.Prop.Node.PhysicalFormat"), 1); //$NON-NLS-1$
		fMessageSetNode = messageSetNode;

		// Each action runs through its own handler, and the handler opens the add dialog with its
		// own rep type code.
		fAddCWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddCWF")) { //$NON-NLS-1$
			public void run() {
				handleAddCWFLayer();
			}
		};

		fAddXWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddXWF")) { //$NON-NLS-1$
			public void run() {
				handleAddXMLLayer();
			}
		};

		fAddTDSAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddTDSWF")) { //$NON-NLS-1$
			public void run() {
				handleAddTaggedLayer();
			}
		};
	}

	/**
	 * @see com.ibm.etools.msg.editor.properties.CollectionPage#createAddMenuItems(org.eclipse.jface.action.IMenuManager)
	 */
	public void createAddMenuItems(IMenuManager menuManager) {
		// The menu items appear in the order CWF, XML, TDS.
		menuManager.add(fAddCWFAction);
		menuManager.add(fAddXWFAction);
		menuManager.add(fAddTDSAction);
	}

	/**
	 * Handles adding a CWF wire format rep layer to the message set. This is a
	 * helper method called by the action to add a CWF Layer
	 */
	final void handleAddCWFLayer() {
		// Display the New Object Name dialong to obtain the name of the CWF
		// wire format
		// representation.

		String title = createAddWireFormatDialog(MSGEditorPlugin
			.getMSGString("Messgaes.Prop.AddWFDialog.AddCWF.Title"), 0); //$NON-NLS-1$
		// A null title means the dialog was cancelled, so nothing is created or added.
		if (title == null) {
			return; // User canceled adding the message rep.
		}

		// The helper only builds the rep; it joins the message set later, in addWireFormat.
		MRCWFMessageSetRep messageSetRep = fMessageSetNode.getMRMessageSetRepHelper().createMRCWFMessageSetRep(title);

		// The selection is remembered by the rep's name before the add runs, so the page can pick
		// out the new entry when it refreshes.
		getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, messageSetRep.getName());
		addWireFormat(messageSetRep);
	}

	/**
	 * Handles adding a XML wire format rep layer to the message set. This is a
	 * helper method called by the action to add a XML Layer
	 */
	final void handleAddXMLLayer() {
		// Display the New Object Name dialong to obtain the name of the MRXML
		// wire format
		// representation.
		String title = createAddWireFormatDialog(MSGEditorPlugin
			.getMSGString("Messgaes.Prop.AddWFDialog.AddXWF.Title"), 1); //$NON-NLS-1$

		// A null title means the dialog was cancelled, so nothing is created or added.
		if (title == null) {
			return; // User canceled adding the message rep.
		}

		// The 1 passed to the dialog above is the type code used for XML reps.
		MRXMLMessageSetRep messageSetRep = fMessageSetNode.getMRMessageSetRepHelper().createMRXMLMessageSetRep(title);

		getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, messageSetRep.getName());
		addWireFormat(messageSetRep);
	}

	/**
	 * Handles adding a TDS wire format rep layer to the message set. This is a
	 * helper method called by the action to add a TDS Layer
	 */
	final void handleAddTaggedLayer() {
		// Display the New Object Name dialong to obtain the name of the TDS
		// wire format
		// representation.
		String title = createAddWireFormatDialog(MSGEditorPlugin
			.getMSGString("Messgaes.Prop.AddWFDialog.AddTDSWF.Title"), 2); //$NON-NLS-1$

		// A null title means the dialog was cancelled, so nothing is created or added.
		if (title == null) {
			return; // User canceled adding the message rep.
		}
		// The 2 passed to the dialog above is the type code used for TDS reps.
		MRTDSMessageSetRep messageSetRep = fMessageSetNode.getMRMessageSetRepHelper().createMRTDSMessageSetRep(title);

		getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, messageSetRep.getName());
		addWireFormat(messageSetRep);
	}

	/**
	 * Adds the wire format to the message set.
	 * 
	 * @param wireFormat
	 *            The wire format.
	 */
	private void addWireFormat(MRMessageSetRep wireFormat) {
		// The add goes through an AddCommand on the domain's command stack, so it can be undone
		// and marks the model dirty.
		AddCommand command = new AddCommand(getEditingDomain(), fMessageSetNode.getMessageSet(), fMSGModelPackage
			.getMRMessageSet_MRMessageSetRep(), wireFormat);
		getDomainModel().getCommandStack().execute(command);
	}

	/**
	 * Displays the Add Wire Format Layer dialog.
	 * 
	 * @param dialogTitle
	 *            The dialog title.
	 * @param workspaceObjectRepType
	 *            The type of representation to add to the message set.
	 * @return The name of the MRProjectRep if successful; otherwise, <code>null</code>.
	 */
	private String createAddWireFormatDialog(String dialogTitle, int workspaceObjectRepType) {
		// Get the active workbench shell to use for dialog parent.
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		// The dialog gets the message set so it can check the entered name against the existing
		// reps.
		AddWireFormatDialog dialog =
			new AddWireFormatDialog(shell, dialogTitle, workspaceObjectRepType, fMessageSetNode.getMessageSet());
		// create must come before open, so the dialog's contents exist before it is shown.
		dialog.create();
		// open blocks until the dialog closes, so the result and the name can be read right after.
		dialog.setBlockOnOpen(true);
		int result = dialog.open();
		// Only OK returns a name. Cancel or any other result returns null, which the callers treat
		// as abandoning the add.
		return result == Window.OK ? dialog.getMRProjectRepName() : null;
	}
}
