/*
 * Property page for a message category: it shows combos for the category's kind and usage above
 * the inherited documentation area. It also offers a menu action that adds messages picked in a
 * dialog as new category members. The node passed to the constructor supplies the domain model and
 * the category that every method reads or changes. The editors are created in createContents and
 * read again in updateModel, which turns changed selections into enum set commands on the category
 * and keeps the usage combo consistent with the chosen kind.
 */
package com.ibm.etools.msg.editor.properties.category;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddMRMessagesToCategoryDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.category.MessageCategoryNode;
import com.ibm.etools.msg.editor.properties.DocumentationPage;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class MessageCategoryCollectionPage extends DocumentationPage {

	public final static String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Source of the category for the dialog, the combos' initial values and every command this
	 * page builds.
	 */
	private MessageCategoryNode fMSGCategoryNode;
	private Action fAddMessagesToCategoryAction;
	private EnumLabelValueFieldEditor fMessageCategoryKind;
	private EnumLabelValueFieldEditor fMessageCategoryUsageKind;

	public MessageCategoryCollectionPage(MessageCategoryNode categoryNode) {
		super(categoryNode.getDomainModel(), categoryNode.getMessageCategory());
		setTitle(MSGEditorPlugin
				.getMSGString("Messages.Prop.Node.MessageCategory")); //$NON-NLS-1$
		fMSGCategoryNode = categoryNode;
		// The action only calls handleAddMessagesToCategory; it reaches a menu once addAddActions
		// has been called with that menu.
		fAddMessagesToCategoryAction = new Action(
				MSGEditorPlugin
						.getMSGString("Messgaes.Prop.AddCatDialog.Popup.AddMessagesToCategory")) { //$NON-NLS-1$
			public void run() {
				handleAddMessagesToCategory();
			}
		};
	}

	public void addAddActions(IMenuManager manager) {
		manager.add(fAddMessagesToCategoryAction);
	}

	/**
	 * Add a message to the category. The method shows a list of available message definitions in the pop-up.
	 */

	private void handleAddMessagesToCategory() {

		WorkbenchUtil.getActiveWorkbenchShell();
		// The dialog is given the target category and the message set folder, so its list is drawn
		// from that folder.
		AddMRMessagesToCategoryDialog dialog = new AddMRMessagesToCategoryDialog(
				fMSGCategoryNode.getMessageCategory(), getDomainModel()
						.getMessageSetFolder());
		dialog.create();
		dialog.setBlockOnOpen(true);
		// Nothing changes unless the dialog closes with OK, and setBlockOnOpen(true) makes open()
		// wait until then.
		if (dialog.open() == AddMRMessagesToCategoryDialog.OK) {
			List selectionList = dialog.getSelectionList();
			MSGCompoundCommand cmd = getDomainModel().getCommandFactory()
					.createMSGCompoundCmd();
			// Every selected message is wrapped in a new category member that takes the message's
			// name and a reference to it. All the add commands go into one compound command.
			for (Iterator iter = selectionList.iterator(); iter.hasNext();) {
				MRMessage message = (MRMessage) iter.next();
				MRMessageCategoryMember member = EMFUtil.getMSGCoreModelFactory().createMRMessageCategoryMember();
				String name = MRMessageHelper.getInstance().getMRMessageName(
						message);
				member.setName(name);
				member.setMRMessage(message);
				cmd.appendAddCmd(fMSGCategoryNode.getMessageCategory(),
						fMSGCoreModelPackage
								.getMRMessageCategory_MRMessageCategoryMember(),
						member);
			}
			// The compound goes on the editing domain's command stack only when it reports it can
			// execute, so all the additions from one dialog form a single stack entry.
			if (cmd.canExecute())
				getEditingDomain().getCommandStack().execute(cmd);
		}
	}

	protected void createContents(Composite parent) {
		Composite innerComposite = getWidgetFactory().createComposite(parent,
				SWT.NONE, 2);
		createLabel(innerComposite,
				"Messages.Prop.MRMessageCategory.Kind"); //$NON-NLS-1$
		fMessageCategoryKind = createEnumEditor(innerComposite);
		fMessageCategoryKind
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryKind);
		fMessageCategoryKind.selectValue(fMSGCategoryNode.getMessageCategory()
				.getMessageCategory().getName());

		createLabel(innerComposite,
				"Messages.Prop.MRMessageCategoryUsage.Kind"); //$NON-NLS-1$
		fMessageCategoryUsageKind = createEnumEditor(innerComposite);
		fMessageCategoryUsageKind
				.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryUsageKind);
		// The stored usage name is given a "wsdl:" prefix to match the combo's values; updateModel
		// strips it off again.
		fMessageCategoryUsageKind.selectValue("wsdl:" + fMSGCategoryNode.getMessageCategory().getCategoryUsage()
				.getName()); //$NON-NLS-1$

		// For the OTHER kind, usage is fixed: the combo is disabled and shows requestresponse
		// whatever the model holds.
		if (MRMessageCategoryKind
				.get(fMessageCategoryKind.getSelectedValueAsString()) == MRMessageCategoryKind.OTHER_LITERAL) {
			fMessageCategoryUsageKind.setEnabled(false);
			fMessageCategoryUsageKind.selectValue("wsdl:requestresponse"); //$NON-NLS-1$

		}

		Composite documentation = getWidgetFactory().createComposite(
				innerComposite, SWT.NONE);
		((GridData) documentation.getLayoutData()).horizontalSpan = 2;
		super.createContents(documentation);

	}

	protected void updateModel(PropertiesCommand commands) {
		super.updateModel(commands);
		MRMessageCategory category = fMSGCategoryNode.getMessageCategory();
		// The kind command comes first. The usage combo is then re-enabled or re-locked here,
		// before the usage check below, so that check reads the value selected in this block.
		if (shouldUpdate(fMessageCategoryKind)) {
			commands
					.appendEnumSetCmd(
							category,
							fMSGCoreModelPackage
									.getMRMessageCategory_MessageCategory(),
							MRMessageCategoryKind
									.get(fMessageCategoryKind
											.getSelectedValueAsString()));
			if (MRMessageCategoryKind.get(fMessageCategoryKind
					.getSelectedValueAsString()) == MRMessageCategoryKind.OTHER_LITERAL) {
				fMessageCategoryUsageKind.setEnabled(false);
				fMessageCategoryUsageKind.selectValue("wsdl:requestresponse"); //$NON-NLS-1$

			} else {
				// Leaving OTHER restores the usage the model currently holds in place of the
				// forced requestresponse.
				fMessageCategoryUsageKind.setEnabled(true);
				fMessageCategoryUsageKind.selectValue("wsdl:" + fMSGCategoryNode.getMessageCategory().getCategoryUsage()
						.getName()); //$NON-NLS-1$

			}
		}
		if (shouldUpdate(fMessageCategoryUsageKind)) {
			String usageValue = fMessageCategoryUsageKind
					.getSelectedValueAsString();
			// Only the text after the last colon is passed to the enum lookup; for example,
			// "wsdl:requestresponse" becomes "requestresponse". A value with no colon gives -1, so
			// the whole string is used.
			int colonLoc = usageValue.lastIndexOf(":");
			commands
					.appendEnumSetCmd(
							category,
							fMSGCoreModelPackage
									.getMRMessageCategory_CategoryUsage(),
							MRMessageCategoryUsageKind.get(usageValue.substring(colonLoc + 1)));
		}
	}

};
