/*
 * Properties page for a message set's collection of physical formats. It offers menu actions to
 * add a wire format of three built-in kinds, plus one action for each physical format extension
 * registered with the domain model. Each action asks for a name in a modal dialog. On OK it builds
 * the rep, records it with the properties editor's selection memory, and adds it to the message
 * set through an AddCommand run on the command stack. On cancel the dialog returns null and
 * nothing is created.
 */
package com.ibm.etools.msg.editor.properties.mset;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddWireFormatDialog;
import com.ibm.etools.msg.editor.elements.mset.MessageSetNode;
import com.ibm.etools.msg.editor.model.AddPhysicalFormatExtension;
import com.ibm.etools.msg.editor.properties.CollectionPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class MSetPhysicalFormatRepCollectionPage extends CollectionPage {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected MessageSetNode fMessageSetNode;
	protected Action fAddCWFAction;
	protected Action fAddXWFAction;
	protected Action fAddTDSAction;
	/**
	 * Holds one Action per registered extension, built in the constructor in the order the
	 * extensions map's values iterate.
	 */
	protected List fWireFormatExtensions = new ArrayList();

	public MSetPhysicalFormatRepCollectionPage(MessageSetNode messageSetNode) {
		super(messageSetNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.PhysicalFormat"), 1); //$NON-NLS-1$
		fMessageSetNode = messageSetNode;

		/* CWF message set add action */
		fAddCWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddCWF")) { //$NON-NLS-1$
			public void run() {
				handleAddCWFLayer();
			}
		};

		/* XML message set add action */
		fAddXWFAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddXWF")) { //$NON-NLS-1$
			public void run() {
				handleAddXMLLayer();
			}
		};

		/* Tagged Delimited message set add action */
		fAddTDSAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.Popup.AddTDSWF")) { //$NON-NLS-1$
			public void run() {
				handleAddTaggedLayer();
			}
		};

		Collection fields = getDomainModel().getPhysicalFormatExtensions().values();
		Iterator it = fields.iterator();
		while (it.hasNext()) {
			// Declared final so the anonymous action can capture it; each action is bound to its
			// own extension.
			final AddPhysicalFormatExtension extension = (AddPhysicalFormatExtension) it.next();
			Action wireFormatExtensionAction = new Action(extension.getAddPhysicalFormatLabel()) {
				public void run() {
					handleAddWireFormatExtension(extension);
				}
			};
			fWireFormatExtensions.add(wireFormatExtensionAction);
		}

	}

	public void addAddActions(IMenuManager manager) {
		manager.add(fAddCWFAction);
		manager.add(fAddXWFAction);
		manager.add(fAddTDSAction);
		// The three built-in add actions always come first, followed by the extension actions.
		for (Iterator it = fWireFormatExtensions.iterator(); it.hasNext();) {
			Action wireFormatExtensionAction = (Action) it.next();
			manager.add(wireFormatExtensionAction);
		}
	}

	final void handleAddCWFLayer() {
		// The dialog title and the suggested default name come from resource strings; a null
		// result means the user cancelled.
		String messageSetRepName = createAddWireFormatDialog(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddCWF.Title"), MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultCWFName")); //$NON-NLS-1$
		if (messageSetRepName != null) {// unless the user cancels
			MRMessageSet messageSet = fMessageSetNode.getMessageSet();
			MRMessageSetRepHelper mrMessageSetRepHelper = new MRMessageSetRepHelper(messageSet);
			MRCWFMessageSetRep rep = mrMessageSetRepHelper.createMRCWFMessageSetRep(messageSetRepName);
			// Records the node, this page and the new rep's name with the properties editor before
			// the add command runs.
			getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, rep.getName());
			addWireFormat(rep);
		}
	}

	final void handleAddXMLLayer() {
		String messageSetRepName = createAddWireFormatDialog(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddXWF.Title"), MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultXMLWFName")); //$NON-NLS-1$
		if (messageSetRepName != null) {// unless the user cancels
			MRMessageSet messageSet = fMessageSetNode.getMessageSet();
			MRMessageSetRepHelper mrMessageSetRepHelper = new MRMessageSetRepHelper(messageSet);
			MRXMLMessageSetRep rep = mrMessageSetRepHelper.createMRXMLMessageSetRep(messageSetRepName);
			getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, rep.getName());
			addWireFormat(rep);
		}
	}

	final void handleAddTaggedLayer() {
		String messageSetRepName = createAddWireFormatDialog(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddWFDialog.AddTDSWF.Title"), MSGUtilitiesPlugin.getMSGString("MSGModel.DefaultTDSName")); //$NON-NLS-1$
		if (messageSetRepName != null) {// unless the user cancels
			MRMessageSet messageSet = fMessageSetNode.getMessageSet();
			
			MRMessageSetRepHelper mrMessageSetRepHelper = new MRMessageSetRepHelper(messageSet);
			MRTDSMessageSetRep rep = mrMessageSetRepHelper.createMRTDSMessageSetRep(messageSetRepName);
			getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, rep.getName());
			addWireFormat(rep);
		}
	}

	final void handleAddWireFormatExtension(AddPhysicalFormatExtension extension) {
		// The extension's default name prefix seeds the dialog, and its add label doubles as the
		// dialog title.
		String messageSetRepName = extension.getDefaultPhysicalFormatNamePrefix();

		messageSetRepName = createAddWireFormatDialog(extension.getAddPhysicalFormatLabel(), messageSetRepName);
		if (messageSetRepName != null) {
			// The extension instantiates its own rep class, and the result is cast to
			// MRMessageSetRep and named afterwards, unlike the built-in kinds, which the helper
			// creates already named.
			MRMessageSetRep rep = (MRMessageSetRep) extension.createClass(extension.getMessageSetRepClass());
			rep.setName(messageSetRepName);
			getPropertiesEditor().setSelectionMemory(fMessageSetNode, this, rep.getName());
			addWireFormat(rep);
		}

	}

	/**
	 * Every add path ends here. The rep goes into the message set's MRMessageSetRep feature
	 * through one AddCommand on the stack, and then the editor is marked to flush its command
	 * stack after the next save.
	 */
	private void addWireFormat(MRMessageSetRep rep) {
		AddCommand cmd = getDomainModel().getCommandFactory().createAddCmd(fMessageSetNode.getMessageSet(), fMSGCoreModelPackage.getMRMessageSet_MRMessageSetRep(), rep);
		getDomainModel().getCommandStack().execute(cmd);
		getDomainModel().getEditor().setFlushCommandStackAfterSave(true);
	}

	/**
	 * Creates dialog to prompt the user to enter the message set layer name to
	 * add.
	 * 
	 * If the user presses cancel, this method returns null.
	 * 
	 * @param dialogTitle
	 * @param defaultName
	 * @return message set layer name, or null if the user pressed cancel.
	 */
	private String createAddWireFormatDialog(String dialogTitle, String defaultName) {
		// The dialog is parented on the active workbench shell and given the message set. create()
		// runs before setBlockOnOpen, so open() waits until the dialog closes, and only Window.OK
		// yields a name.
		Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
		AddWireFormatDialog addMessageSetDialog = new AddWireFormatDialog(shell, dialogTitle, defaultName, fMessageSetNode.getMessageSet());
		addMessageSetDialog.create();
		addMessageSetDialog.setBlockOnOpen(true);
		if (addMessageSetDialog.open() == Window.OK) {
			return addMessageSetDialog.getMessageSetRepName();
		} else {
			return null;
		}
	}

}
