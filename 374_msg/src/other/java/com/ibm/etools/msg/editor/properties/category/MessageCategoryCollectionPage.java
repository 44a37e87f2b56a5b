/*
 * Shows and edits a message category as a two-column form, with its kind and usage enums above the
 * documentation area, and offers a popup action that adds chosen messages to the category as
 * members. The constructor builds the add action, which opens a modal selection dialog and adds
 * one member per selected message through a single compound command. updateModel reads the two
 * enum editors that createContents creates. When the kind is OTHER, the usage editor is disabled
 * and set to request-response, both when the form is built and after each kind change.
 */
package com.ibm.etools.msg.editor.properties.category;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.actions.dialogs.AddMRMessagesToCategoryDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.category.MessageCategoryNode;
import com.ibm.etools.msg.editor.properties.DocumentationPage;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * The properties page of the MSG Category node.
 * </p>
 */
public class MessageCategoryCollectionPage extends DocumentationPage {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * Node whose message category this page shows and edits; every read of the category goes
	 * through it.
	 */
	private MessageCategoryNode fMSGCategoryNode;
	
	//Actions
	private Action	fAddMessagesToCategoryAction;
	
	/**
	 * Both are created in createContents and read by updateModel.
	 */
	private EnumLabelValueFieldEditor fMessageCategoryKind;
	private EnumLabelValueFieldEditor fMessageCategoryUsageKind;

	/**
	 * Construct the MSG Category Collection Page.
	 */
	public MessageCategoryCollectionPage(MessageCategoryNode messageCategoryNode) {
		// Passes the node's domain model and category to the base page before getDomainModel is
		// used anywhere in this class.
		super(messageCategoryNode.getDomainModel(), messageCategoryNode.getMessageCategory());
		setTitle(NLS.bind(IMSGNLConstants.UI_MESSAGE_CATEGORY_NODE_NAME, null));
		this.fMSGCategoryNode = messageCategoryNode;

		// The action only forwards to handleAddMessagesToCategory, so the dialog opens each time
		// the menu entry is chosen; addAddActions puts it in the menu.
		fAddMessagesToCategoryAction = new Action(NLS.bind(IMSGNLConstants._UI_POPUP_ADD_MSG_TO_CAT, null)) {
			public void run() {
				handleAddMessagesToCategory();
			}
		};
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#addAddActions(org.eclipse.jface.action.IMenuManager)
	 */
	public void addAddActions(IMenuManager manager) {
		manager.add(fAddMessagesToCategoryAction);
	}

	private void handleAddMessagesToCategory() {
		WorkbenchUtil.getActiveWorkbenchShell();
		// The dialog is set to block, so open returns only when the user closes it; any result
		// other than OK adds nothing.
		AddMRMessagesToCategoryDialog dialog = new AddMRMessagesToCategoryDialog(fMSGCategoryNode.getMessageCategory(), getDomainModel().getMessageSetFolder());
		dialog.create();
		dialog.setBlockOnOpen(true);
		if (dialog.open() == Window.OK) {
			//add all the selected messages to the category
			List<MRMessage> selectionList = dialog.getSelectionList();
			MSGCompoundCommand command = getDomainModel().getCommandFactory().createMSGCompoundCmd();

			// Each selected message becomes a new member named after the message and referring to
			// it; all adds go into one compound command so they run as a single step.
			for (MRMessage mrMessage : selectionList) {
				MRMessageCategoryMember categoryMember = EMFUtil.getMSGCoreModelFactory().createMRMessageCategoryMember();
				categoryMember.setName(MRMessageHelper.getInstance().getMRMessageName(mrMessage));
				categoryMember.setMRMessage(mrMessage);
				command.appendAddCmd(fMSGCategoryNode.getMessageCategory(), fMSGCoreModelPackage.getMRMessageCategory_MRMessageCategoryMember(), categoryMember);
			}
			// Nothing runs when the compound command reports that it cannot execute.
			if (command.canExecute())
				getEditingDomain().getCommandStack().execute(command);
		}
	}


	/*
	 * @see PropertiesPage#createContents(Composite)
	 */
	protected void createContents(Composite parent) {
		// Two columns, so each label sits to the left of its editor.
		Composite sectionComposite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

		//Kind
		createLabel(sectionComposite, IMSGNLConstants._UI_PROP_MRMESSAGE_CATEGORY_KIND_NAME);
		fMessageCategoryKind = createEnumEditor(sectionComposite);
		fMessageCategoryKind.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryKind);
		// The selection uses the enum literal name of the category's current kind.
		fMessageCategoryKind.selectValue(fMSGCategoryNode.getMessageCategory().getMessageCategory().getName());

		// Usage
		createLabel(sectionComposite, IMSGNLConstants._UI_PROP_MRMESSAGE_CATEGORY_USAGE_KIND_NAME);
		fMessageCategoryUsageKind = createEnumEditor(sectionComposite);
		fMessageCategoryUsageKind.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRMessageCategoryUsageKind);
		
		// Usage values in the combo carry a wsdl: prefix, so the literal name is prefixed to
		// match; updateModel strips it again.
		fMessageCategoryUsageKind.selectValue("wsdl:"+fMSGCategoryNode.getMessageCategory().getCategoryUsage().getName()); //$NON-NLS-1$
		
		// For kind OTHER the usage cannot be chosen: the editor is disabled and shows
		// request-response.
		if(MRMessageCategoryKind.OTHER_LITERAL==MRMessageCategoryKind.get(fMessageCategoryKind.getSelectedValueAsString())){
			fMessageCategoryUsageKind.setEnabled(false);
			fMessageCategoryUsageKind.selectValue("wsdl:request-response"); //$NON-NLS-1$
		}
		
		// The documentation area spans both columns beneath the two enum rows.
		Composite descriptionComposite = getWidgetFactory().createComposite(sectionComposite, SWT.NONE);
		((GridData)descriptionComposite.getLayoutData()).horizontalSpan = 2;
		
		super.createContents(descriptionComposite);

	}

	@Override
    protected void updateModel(PropertiesCommand command) {
		// Base page changes are appended first, then the kind and usage changes, all into the same
		// command.
		super.updateModel(command);
		MRMessageCategory mrMessageCategory = fMSGCategoryNode.getMessageCategory();
		
		if (shouldUpdate(fMessageCategoryKind)) {		
			command.appendEnumSetCmd(mrMessageCategory, fMSGCoreModelPackage.getMRMessageCategory_MessageCategory(), MRMessageCategoryKind.get(fMessageCategoryKind.getSelectedValueAsString()));
			// The usage editor is adjusted right away so the form follows the new kind; the usage
			// check below reads the editor after this change.
			if(MRMessageCategoryKind.OTHER_LITERAL==MRMessageCategoryKind.get(fMessageCategoryKind.getSelectedValueAsString())){
				fMessageCategoryUsageKind.setEnabled(false);
				fMessageCategoryUsageKind.selectValue("wsdl:request-response"); //$NON-NLS-1$
			}
			else{
				fMessageCategoryUsageKind.setEnabled(true);
				fMessageCategoryUsageKind.selectValue(fMSGCategoryNode.getMessageCategory().getCategoryUsage().getName());
			}
		}
		
		if (shouldUpdate(fMessageCategoryUsageKind)) {
			String fullyQualifiedName = fMessageCategoryUsageKind.getSelectedValueAsString();
			// Strips the prefix and the hyphens. For wsdl:request-response the colon is at 4, the
			// hyphen-free text is wsdl:requestresponse, and substring(5) gives requestresponse,
			// the name looked up in MRMessageCategoryUsageKind. The index is taken before hyphens
			// are removed, so this holds only while no hyphen comes before the colon; with no
			// colon the index is -1 and the whole hyphen-free value is used.
			int usageStartLocation = fullyQualifiedName.lastIndexOf(":"); //$NON-NLS-1$
			String isNotHyphenated = fullyQualifiedName.replace("-", ""); //$NON-NLS-1$ //$NON-NLS-2$
			command.appendEnumSetCmd(mrMessageCategory, fMSGCoreModelPackage.getMRMessageCategory_CategoryUsage(), MRMessageCategoryUsageKind.get(isNotHyphenated.substring(usageStartLocation+1)));
		}
	}

}
