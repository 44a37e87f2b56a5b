/*
 * Property page for a message category. It shows a category kind drop-down above the inherited
 * documentation section and offers a context-menu action for adding messages to the category. The
 * stored category node supplies the category object used by the dialog, the combo's initial value
 * and every command. Kind edits reach the model through updateModel, which adds an enum set
 * command after the inherited updates. Messages picked in the dialog are gathered into one
 * compound command executed on the editing domain's command stack.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddMRMessagesToCategoryDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.viewers.elements.MessageCategoryNode;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class MessageCategoryCollectionPage extends DocumentationPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Source of the message category model object for the dialog, the combo and all commands on
	 * this page.
	 */
	private MessageCategoryNode fMSGCategoryNode;
	private Action fAddMessagesToCategoryAction;
	private EnumLabelValueFieldEditor fMessageCategoryKind;

	public MessageCategoryCollectionPage(MessageCategoryNode msgCategoryNode) {
		super(msgCategoryNode.getDomainModel(), msgCategoryNode.getMessageCategory());
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.MessageCategory")); //$NON-NLS-1$

		fMSGCategoryNode = msgCategoryNode;
		// Created once in the constructor and reused whenever the context menu is built.
		fAddMessagesToCategoryAction = new Action(MSGEditorPlugin.getMSGString("Messgaes.Prop.AddCatDialog.Popup.AddMessagesToCategory")) { //$NON-NLS-1$
			public void run() {
				handleAddMessagesToCategory();
			}
		};
	}

	public void createAddMenuItems(IMenuManager contextMenu) {
		MSGEditorPlugin.getMSGString("Messgaes.Prop.AddCatDialog.Popup.AddMessagesToCategory");	 //$NON-NLS-1$
		contextMenu.add(fAddMessagesToCategoryAction);
	}

	/**
	 * Opens a blocking dialog over the category and the domain model's message set folder; Cancel
	 * changes nothing.
	 */
	final void handleAddMessagesToCategory() {
		WorkbenchUtil.getActiveWorkbenchShell();
		AddMRMessagesToCategoryDialog dialog = new AddMRMessagesToCategoryDialog(fMSGCategoryNode.getMessageCategory(), getDomainModel().getMessageSetFolder());
		dialog.create();
		dialog.setBlockOnOpen(true);
		if (dialog.open() == Window.OK) {
			// On OK, one new category member is created per selected message, named after that
			// message and referencing it, and each is appended as an add command to a single
			// compound command.
			List selectedItems = dialog.getSelectionList();
			MSGCompoundCommand cc = new MSGCompoundCommand(getEditingDomain());

			for (Iterator iter = selectedItems.iterator(); iter.hasNext();) {
				// The selection list is expected to hold only MRMessage objects; any other element
				// throws ClassCastException here.
				MRMessage element = (MRMessage) iter.next();
				MRMessageCategoryMember messageCategoryMember = MSGUtilitiesPlugin.getPlugin().getMSGModelFactory().createMRMessageCategoryMember();
				messageCategoryMember.setName(MRMessageHelper.getInstance().getMRMessageName(element));
				messageCategoryMember.setMRMessage(element);
				cc.appendAddCmd(fMSGCategoryNode.getMessageCategory(), fMSGModelPackage.getMRMessageCategory_MRMessageCategoryMember(), messageCategoryMember);
			}

			// The canExecute guard keeps a command that cannot run off the stack.
			if (cc.canExecute())
				getEditingDomain().getCommandStack().execute(cc);
		}
	}
	
	protected void createContents(Composite parent) {
		// Two-column grid: the kind label and combo fill the first row, and the documentation
		// composite spans both columns beneath them.
		Composite ccSection = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		//create a category kind drop down list		
		createLabel(ccSection, "Messages.Prop.MRMessageCategory.Kind"); //$NON-NLS-1$
		fMessageCategoryKind = createEnumEditor(ccSection);
		// The combo lists translated category kind values and preselects the category's current
		// kind as a string.
		fMessageCategoryKind.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRMessageCategoryKind);
		fMessageCategoryKind.selectValue(fMSGCategoryNode.getMessageCategory().getStringMessageCategory());

		// The cast below expects the factory-created composite to carry GridData layout data.
		Composite docSection = getWidgetFactory().createComposite(ccSection, SWT.NONE);
		((GridData)docSection.getLayoutData()).horizontalSpan = 2;
		
		// Inherited documentation widgets are placed inside the spanning composite rather than
		// directly in the parent.
		super.createContents(docSection);
	}
	
	/**
	 * Inherited updates are appended first, then the kind change; the cast requires the passed
	 * command to be an MSGCompoundCommand.
	 */
	protected void updateModel(PropertiesCommand cmd) {
		super.updateModel(cmd);
		
		if (shouldUpdate(fMessageCategoryKind)) {    										
			((MSGCompoundCommand)cmd).appendEnumSetCmd( fMSGCategoryNode.getMessageCategory(), 
													   fMSGModelPackage.getMRMessageCategory_MessageCategory(), 
													   fMessageCategoryKind.getSelectedValueAsString()
													  );
		}
	}
}
