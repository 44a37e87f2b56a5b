/*
 * Property page for one member of a message category, with editable role name, WSDL role type and
 * documentation fields and a delete action. The constructor picks the page image and title by
 * whether the member still references a message. A member without one gets the message icon with
 * an error overlay and its own name as title. updateModel appends one set command for each field
 * that shouldUpdate accepts to the compound command passed in. Delete builds its own compound
 * command, removing the member from its containing category, and executes it on the editing
 * domain's command stack.
 */
package com.ibm.etools.msg.editor.properties;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.MultiTextFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MessageCategoryMemberPage extends PropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The category member shown and edited by this page; every command on the page targets it.
	 */
	protected MRMessageCategoryMember fMember;
	private TextFieldEditor				fRoleName;
	private EnumLabelValueFieldEditor	fRoleType;

	protected MultiTextFieldEditor fDescription;
	
    private Action fDeleteMessageCategoryAction;

	public MessageCategoryMemberPage(MSGElementImpl obj, MRMessageCategoryMember member) {
		super(obj.getDomainModel());
		
		fMember = member;

		// A null message reference marks a dangling member, shown with the error overlay
		// composited onto the message icon.
		if ( fMember.getMRMessage() == null ) {
			Image primary = ((MSGAbstractPlugin)MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/message_obj.gif"); //$NON-NLS-1$
			Image secondary = ((MSGAbstractPlugin)MSGEditorPlugin.getPlugin()).getImage("icons/full/ovr16/error_co.gif"); //$NON-NLS-1$
			setImage( getDomainModel().getImageFactory().createCompositeImage(primary, secondary, 3) );						
			setTitle(member.getName());		
		} else {
			setImage( ((MSGAbstractPlugin)MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/message_obj.gif") ); //$NON-NLS-1$
			String mrMessageName = MRMessageHelper.getInstance().getMRMessageName(fMember.getMRMessage());
			// The title falls back to the member's name when the helper returns an empty message
			// name.
			setTitle(("".equals(mrMessageName)) ? member.getName() : mrMessageName); //$NON-NLS-1$
		}
		
		// Created once in the constructor and added to the delete menu by createDeleteMenuItems.
		fDeleteMessageCategoryAction = new Action(MSGEditorPlugin.getMSGString("Messages.Action.Delete")) { //$NON-NLS-1$
			public void run() {
				handleDeleteMessageCategory();
			}
		};
	}

	public MRMessageCategoryMember getMRMessageCategoryMember() {
		return fMember;
	}

	protected void createContents(Composite parent) {
		// overall composite holding property widgets, etc.
		Composite contents = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

		// role name 
		createLabel(contents, "Messages.Prop.MRMessageCategoryMember.RoleName"); //$NON-NLS-1$
		// The editor starts with the member's current role name.
		fRoleName = createTextEditor(contents, fMember.getRoleName());

		// role type
		createLabel(contents, "Messages.Prop.MRMessageCategoryMember.RoleType"); //$NON-NLS-1$
		fRoleType = createEnumEditor(contents);
		// The combo lists translated WSDL role kinds and preselects the member's current role as a
		// string.
		List roleKindString = LabelValuePairHelper.getTranslatedMOFEnums(IMSGModelConstants.MRWSDLRoleKind);
		fRoleType.populateCombo(roleKindString, true);
		fRoleType.selectValue(fMember.getStringWsdlRole());

		// documentation
		String desc = fMember.getDocRole();
		// The documentation label spans both columns, so the multi-line editor starts on its own
		// row.
		Control label = createLabel(contents, "Messages.Prop.Documentation");  //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		
		// The editor's layout data is widened to both columns after creation.
		fDescription = createMultiTextEditor(contents, desc);
		((BaseWidgetEditor)fDescription).getLayoutData().horizontalSpan = 2;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#createDeleteMenuItems(org.eclipse.jface.action.IMenuManager)
	 */
	public void createDeleteMenuItems(IMenuManager delete) {	   
		delete.add(fDeleteMessageCategoryAction);
	}
    /**
     * Removes this page's member from its containing category in one compound command, executed
     * directly rather than through updateModel.
     */
    protected void handleDeleteMessageCategory() {	
        MRMessageCategoryMember messageCategoryMember = getMRMessageCategoryMember();
        // The container is cast to MRMessageCategory; a member held by any other container would
        // throw ClassCastException.
        MRMessageCategory messageCategory = (MRMessageCategory)messageCategoryMember.refContainer();

        MSGCompoundCommand cc = new MSGCompoundCommand(getDomainModel().getEditingDomain());
        cc.appendRemoveCmd( messageCategory, fMSGModelPackage.getMRMessageCategory_MRMessageCategoryMember(), messageCategoryMember );

        // Run it.
        ((AdapterFactoryEditingDomain)getDomainModel().getEditingDomain()).getCommandStack().execute(cc);
    }
	
	/**
	 * No inherited updateModel is called here; each of the three fields is checked on its own, so
	 * only the fields shouldUpdate accepts produce commands.
	 */
	protected void updateModel(PropertiesCommand cmd) {
		if (shouldUpdate(fRoleName)) {    										
			((MSGCompoundCommand)cmd).appendSetCmd( fMember, 
													   fMSGModelPackage.getMRMessageCategoryMember_RoleName(), 
													   fRoleName.getText()
													  );
		}

		// The role is written as an enum value from the combo's selected string.
		if (shouldUpdate(fRoleType)) {    										
			((MSGCompoundCommand)cmd).appendEnumSetCmd( fMember, 
														 fMSGModelPackage.getMRMessageCategoryMember_WsdlRole(), 
														 fRoleType.getSelectedValueAsString()
													  );
		}
		
		// The multi-line text goes to the member's documentation role feature.
		if (shouldUpdate(fDescription)) {
			((MSGCompoundCommand) cmd).appendSetCmd(fMember, fMSGModelPackage
							.getMRMessageCategoryMember_DocRole(),
							fDescription.getText());
		}
		
	}
}
