/*
 * Shows and edits one member of a message category: its role name, WSDL role, role usage and role
 * documentation, and offers a delete action that removes the member from its category. The
 * constructor picks the page icon and title from the referenced message, falling back to the
 * member's own name, with an error overlay when no message is referenced. createContents builds
 * the editors and adjusts their starting choices from the containing category. updateModel later
 * turns each changed editor into a set command on the member. The delete action is handed out
 * through createDeleteActionDelegate.
 */
package com.ibm.etools.msg.editor.properties.category;

import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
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
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The page for a MessageCategoryMember object
 */
public class MessageCategoryMemberPage extends PropertiesPage implements IGlobalDeleteActionProvider{

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/** The model element for this page */
	protected MRMessageCategoryMember fMember;

	//Name
	private TextFieldEditor fRoleName;
	/**
	 * Enum combos for the member's WSDL role and role usage; both are cleared when the containing
	 * category is of kind OTHER.
	 */
	private EnumLabelValueFieldEditor fRoleType;
	private EnumLabelValueFieldEditor fRoleUsage;

	/** The documentation group of the properties page. */
	protected MultiTextFieldEditor fDescription;
	/**
	 * Built once in the constructor and returned by createDeleteActionDelegate; running it removes
	 * this member.
	 */
	private Action fDeleteMessageCategoryAction;

	
	public MessageCategoryMemberPage(MSGElementImpl MSGElement, MRMessageCategoryMember messageCategoryMember) {
		super(MSGElement.getDomainModel());
		this.fMember = messageCategoryMember;
		// A member whose message reference is null gets the message icon with an error overlay and
		// keeps its own name as title, since there is no message to name it after.
		if(fMember.getMRMessage()==null ){ //Is the referenced mrmessage missing? if so. Show a broken link
			Image baseImage = MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/message_obj.gif");//$NON-NLS-1$
			Image overlayerImage = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/error_co.gif");//$NON-NLS-1$
			setImage(getDomainModel().getImageFactory().createCompositeImage(baseImage, overlayerImage, 3));
			setTitle(messageCategoryMember.getName());
		}
		else{
			setImage(MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/message_obj.gif"));//$NON-NLS-1$
			String messageName = MRMessageHelper.getInstance().getMRMessageName(fMember.getMRMessage());
			// An empty message name also falls back to the member's own name.
			setTitle("".equals(messageName) ? messageCategoryMember.getName() : messageName); //$NON-NLS-1$
		}
		
		fDeleteMessageCategoryAction = new Action(NLS.bind(IMSGNLConstants.UI_ACTION_DELETE,null)){
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.jface.action.Action#run()
			 */
			@Override
            public void run() {
				handleDeleteMessageCategory();
			}
		};
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.actions.IGlobalDeleteActionProvider#createDeleteActionDelegate()
	 */
	public Object createDeleteActionDelegate() {
		// Returns the same action instance on every call.
		return fDeleteMessageCategoryAction;
	}
	
	
	/**
	 * Gets the MRMessageCategoryMember instance associated with this class.
	 * 
	 * @return The MRMessageCategoryMember instance.
	 */
	public MRMessageCategoryMember getMRMessageCategoryMember() {
		return fMember;
	}

	/*
	 * @see PropertiesPage#createContents(Composite)
	 */
	protected void createContents(Composite parent) {

		Composite sectionComposite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);
		//Name
		createLabel(sectionComposite, IMSGNLConstants._UI_PROP_MRMESSAGE_CATEGORY_ROLE_NAME);
		fRoleName = createTextEditor(sectionComposite, fMember.getRoleName());
		
		//Type
		createLabel(sectionComposite, IMSGNLConstants._UI_PROP_MRMESSAGE_CATEGORY_ROLE_TYPE);
		fRoleType = createEnumEditor(sectionComposite);
		// Role type offers the translated MRWSDLRoleKind values, and the combo starts from the
		// member's current role.
		List translatedEMFEnums = LabelValuePairHelper.getTranslatedEMFEnums(IMSGModelConstants.MRWSDLRoleKind);
		fRoleType.populateCombo(translatedEMFEnums,true);
		EObject eContainer = fMember.eContainer();
		fRoleType.selectValue(fMember.getWsdlRole().getName());
		// Only a container that is a message category can change the starting value: kind OTHER
		// clears the role by selecting the empty value, and a usage whose value is 3 selects
		// output when no role is set after that.
		if(eContainer instanceof MRMessageCategory){
			if(((MRMessageCategory)eContainer).getMessageCategory()== MRMessageCategoryKind.OTHER_LITERAL){
				fRoleType.selectValue("");
			}
			if(((MRMessageCategory)eContainer).getCategoryUsage().getValue()== 3 && !fRoleType.isSet()){
				fRoleType.selectValue("output");
			}
		}
		
		//Usage
		createLabel(sectionComposite, IMSGNLConstants._UI_PROP_MRMESSAGE_CATEGORY_ROLE_USAGE_KIND);
		fRoleUsage = createEnumEditor(sectionComposite);
		List translatedWSDLRoleUsageKind = LabelValuePairHelper.getTranslatedEnumsForWSDLRoleUsageKind(IMSGModelConstants.MRWSDLRoleUsageKind);
		fRoleUsage.populateCombo(translatedWSDLRoleUsageKind,true);

		EObject container = fMember.eContainer();
		// Usage also starts from the member's current value; under an OTHER category it is cleared
		// and disabled, so the user cannot set it there.
		fRoleUsage.selectValue(fMember.getWsdlRoleUsage().getName());
		if(container instanceof MRMessageCategory){
			if(((MRMessageCategory)container).getMessageCategory()== MRMessageCategoryKind.OTHER_LITERAL){
				fRoleUsage.selectValue("");
				fRoleUsage.setEnabled(false);
			}
		}

		// Documentation
		Label descriptionText = createLabel(sectionComposite, IMSGNLConstants._UI_PROP_DOCUMENTATION);
		// The label fills and spans both columns so the multi-line editor below, which also spans
		// two columns, sits under it across the full form.
		GridData descriptionData = new GridData();
		descriptionData.horizontalAlignment = GridData.FILL;
		descriptionData.horizontalSpan = 2;
		descriptionText.setLayoutData(descriptionData);
		this.fDescription = createMultiTextEditor(sectionComposite, fMember.getDocRole());
		fDescription.getLayoutData().horizontalSpan = 2;
	}

	/**
	 * Removes this member from its message category.
	 */
	protected void handleDeleteMessageCategory() {
		MRMessageCategoryMember member = getMRMessageCategoryMember();
		// Assumes the member sits directly in a message category; any other container makes this
		// cast throw a ClassCastException.
		MRMessageCategory category = (MRMessageCategory) member.eContainer();
		
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// The removal is wrapped in a compound command and run on the editing domain's command
		// stack, like the other edits made from this page.
		cc.appendRemoveCmd(category, fMSGCoreModelPackage.getMRMessageCategory_MRMessageCategoryMember(), member);

		getDomainModel().getEditingDomain().getCommandStack().execute(cc);		
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.editor.properties.PropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
	 */
	@Override
    protected void updateModel(PropertiesCommand cc) {
		
		// Each editor is checked on its own, so only the fields the user changed add set commands;
		// the enum values are looked up by the selected literal string.
		if(shouldUpdate(fRoleName)){
			cc.appendSetCmd(fMember, fMSGCoreModelPackage.getMRMessageCategoryMember_RoleName(), fRoleName.getText() );	
		}
		if(shouldUpdate(fRoleType)){
			cc.appendEnumSetCmd(fMember, fMSGCoreModelPackage.getMRMessageCategoryMember_WsdlRole(), MRWSDLRoleKind.get(fRoleType.getSelectedValueAsString()));	
		}
		if(shouldUpdate(fRoleUsage)){
			cc.appendEnumSetCmd(fMember, fMSGCoreModelPackage.getMRMessageCategoryMember_WsdlRoleUsage(), MRWSDLRoleUsageKind.get(fRoleUsage.getSelectedValueAsString()));	
		}
		if ( shouldUpdate(fDescription)){
			cc.appendSetCmd(fMember, fMSGCoreModelPackage.getMRMessageCategoryMember_DocRole(), fDescription.getText());
		}
	}

}
