/*
 * Property page for one member of a message category: it edits the member's role name, WSDL role
 * type, role usage and documentation text. The constructor sets the page's icon and title from
 * whether the member still references a message. createContents fills the editors from the member
 * and adjusts them by the kind and usage of the category that contains it. updateModel turns each
 * changed editor into a set command on the member. The delete action, exposed through
 * createDeleteActionDelegate, removes the member from that category.
 */
package com.ibm.etools.msg.editor.properties.category;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class MessageCategoryMemberPage extends PropertiesPage implements
		IGlobalDeleteActionProvider {

	public final static String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The member edited by this page; every editor is seeded from it and every command targets it.
	 */
	protected MRMessageCategoryMember fMember;
	private TextFieldEditor fRoleName;
	private EnumLabelValueFieldEditor fRoleType;
	private EnumLabelValueFieldEditor fRoleUsage;
	protected MultiTextFieldEditor fDescription;
	private Action fDeleteMessageCategoryAction;

	public MessageCategoryMemberPage(MSGElementImpl element,
			MRMessageCategoryMember member) {
		super(element.getDomainModel());
		fMember = member;
		// A member with no message reference gets the message icon with the error overlay, and its
		// title comes from the member's stored name because there is no message to name it.
		if (member.getMRMessage() == null){
			Image messageImage =
				MSGEditorPlugin.getPlugin().getImage(
						"icons/full/obj16/message_obj.gif"); //$NON-NLS-1$

			Image error =
				MSGEditorPlugin.getPlugin().getImage(
						"icons/full/ovr16/error_co.gif"); //$NON-NLS-1$
			Image image = this.getDomainModel().getImageFactory().createCompositeImage(messageImage, error, 3);
			setImage(image);
			setTitle(member.getName());
		}
		else{
			setImage(MSGEditorPlugin.getPlugin().getImage(
					"icons/full/obj16/message_obj.gif")); //$NON-NLS-1$
	
			String title = MRMessageHelper.getInstance().getMRMessageName(
					fMember.getMRMessage());
			// If the helper returns an empty name for the referenced message, the member's own
			// name is used as the title.
			setTitle("".equals(title) ? member.getName() : title); //$NON-NLS-1$
		}
		fDeleteMessageCategoryAction = new Action(
				MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteMessageCategory();
			}
		};

	}

	public Object createDeleteActionDelegate() {
		return fDeleteMessageCategoryAction;
	}

	public MRMessageCategoryMember getMRMessageCategoryMember() {
		return fMember;
	}
	
	protected void createContents(Composite parent) {
		Composite innerComposite = getWidgetFactory().createComposite(parent,
				SWT.NONE, 2);

		createLabel(innerComposite,
				"Messages.Prop.MRMessageCategoryMember.RoleName"); //$NON-NLS-1$
		fRoleName = createTextEditor(innerComposite, fMember.getRoleName());

		createLabel(innerComposite,
				"Messages.Prop.MRMessageCategoryMember.RoleType"); //$NON-NLS-1$
		fRoleType = createEnumEditor(innerComposite);
		List roleTypes = LabelValuePairHelper
				.getTranslatedEMFEnums(IMSGModelConstants.MRWSDLRoleKind);
		fRoleType.populateCombo(roleTypes, true);
		// The container is checked with instanceof, so the category-based adjustments below apply
		// only when the member sits inside an MRMessageCategory.
		EObject container = fMember.eContainer();
			fRoleType.selectValue(fMember.getWsdlRole().getName());
			if (container instanceof MRMessageCategory) {
				// In an OTHER category the role type is blanked in place of the stored value.
				if (((MRMessageCategory) container).getMessageCategory() == MRMessageCategoryKind.OTHER_LITERAL) {
					fRoleType.selectValue(""); //$NON-NLS-1$
				}
				// When the containing category's usage has integer value 3 and no role type is
				// set, "output" is preselected.
				if (((MRMessageCategory) container).getCategoryUsage().getValue() == 3) {
						if (!fRoleType.isSet()) {
							fRoleType.selectValue("output"); //$NON-NLS-1$
					}
				}
			}

		createLabel(innerComposite,
				"Messages.Prop.MRMessageCategoryMember.RoleUsageKind"); //$NON-NLS-1$
		fRoleUsage = createEnumEditor(innerComposite);
		fRoleUsage
				.populateCombo(
						LabelValuePairHelper
								.getTranslatedEnumsForWSDLRoleUsageKind(IMSGModelConstants.MRWSDLRoleUsageKind),
						true);
		// The container is read again, but it is the same member's container as above.
		container = fMember.eContainer();
			fRoleUsage.selectValue(fMember.getWsdlRoleUsage().getName());
			if (container instanceof MRMessageCategory) {
				// In an OTHER category the role usage is cleared and locked, just as the
				// collection page locks the category usage for that kind.
				if (((MRMessageCategory) container).getMessageCategory() == MRMessageCategoryKind.OTHER_LITERAL) {
					fRoleUsage.selectValue(""); //$NON-NLS-1$
					fRoleUsage.setEnabled(false);
				}
			}
		Label label = createLabel(innerComposite,
				"Messages.Prop.Documentation"); //$NON-NLS-1$
		// The documentation label and the multi-line editor below each span both grid columns, so
		// the text area runs the full page width.
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.horizontalSpan = 2;
		label.setLayoutData(data);
		// The editor shows the member's DocRole value, and updateModel writes edits back to the
		// same feature.
		String description = fMember.getDocRole();

		fDescription = createMultiTextEditor(innerComposite, description);
		fDescription.getLayoutData().horizontalSpan = 2;

	}

	
	protected void handleDeleteMessageCategory(){
	MRMessageCategoryMember member = getMRMessageCategoryMember();
	// The cast requires the member to be held directly by an MRMessageCategory; the removal
	// targets that category's member list.
	MRMessageCategory category = (MRMessageCategory)member.eContainer();
		MSGCompoundCommand propCommand = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		propCommand.appendRemoveCmd(category,fMSGCoreModelPackage.getMRMessageCategory_MRMessageCategoryMember(),member);
		// The command runs at once on the domain's command stack rather than waiting for
		// updateModel, so the deletion is undoable by itself.
		getDomainModel().getEditingDomain().getCommandStack().execute(propCommand);
	}

	protected void updateModel(PropertiesCommand commands) {

		// Only editors that shouldUpdate accepts add a command, so unchanged fields leave the
		// member alone. Commands are appended in the order name, role, usage, documentation.
		if (shouldUpdate(fRoleName)) {
			commands
					.appendSetCmd(
							fMember,
							fMSGCoreModelPackage
									.getMRMessageCategoryMember_RoleName(),
							fRoleName.getText());
		}
		if (shouldUpdate(fRoleType)) {
			commands
					.appendEnumSetCmd(
							fMember,
							fMSGCoreModelPackage
									.getMRMessageCategoryMember_WsdlRole(),
							MRWSDLRoleKind.get(fRoleType.getSelectedValueAsString()));
		}
		if (shouldUpdate(fRoleUsage)) {
			commands.appendEnumSetCmd(fMember,
					fMSGCoreModelPackage
							.getMRMessageCategoryMember_WsdlRoleUsage(),
					MRWSDLRoleUsageKind.get(fRoleUsage.getSelectedValueAsString()));
		}
		if (shouldUpdate(fDescription)){
			commands.appendSetCmd(fMember, fMSGCoreModelPackage
					.getMRMessageCategoryMember_DocRole(),
			fDescription.getText());
		}

	}
	
};
