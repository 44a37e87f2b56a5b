/*
 * Edits the type of one XSD attribute declaration through a combo of labels paired with values.
 * The combo is filled from the schema's types plus special entries. One special entry opens a
 * dialog to create a new simple type and stores the resulting command as the entry's value.
 * Another opens a wider type search and adds the chosen definition if it is not already listed.
 * isValid rejects an unset selection or a String value, and getCommand turns the selected value
 * into a compound command of set commands on the attribute's named or anonymous type feature.
 */
package com.ibm.etools.msg.editor.properties.fieldeditors;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.TypeSelectionDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.AttributeTypeSelectionDialog;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.MSGReferenceChecker;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.List;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class AttributeTypeSelectionFieldEditor extends BaseFieldEditor {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private XSDAttributeDeclaration fAttribute;
	private String fTypeName;
	private XSDSchema fSchema;
	private DomainModel fDomainModel;
	private EditorWidgetFactory fWidgetFactory;
	protected EnumLabelValueFieldEditor fTypeCombo;
	private XSDTypeDefinition fSelectedType;
	
	
	public AttributeTypeSelectionFieldEditor(EditorWidgetFactory widgetFactory,XSDAttributeDeclaration attribute, DomainModel domainModel) {
		super();
		fSchema = ((XSDConcreteComponent)attribute).getSchema();
		fDomainModel = domainModel;
		fAttribute = attribute;
		fWidgetFactory = widgetFactory;
	}
	
	public void createEditorControl(Composite parent)
	{	
		fWidgetFactory.createLabel(parent, MSGEditorPlugin.getMSGString("Messages.Type.Label")); //$NON-NLS-1$
		fTypeCombo  = new EnumLabelValueFieldEditor(fWidgetFactory, parent);
		List items = LabelValuePairHelper.getTypesWithNewCreationSimpleTypesOption(((XSDConcreteComponent)fAttribute).getSchema());
		fTypeCombo.populateCombo(items);
		fTypeName = getTypeDisplayName(fAttribute.getTypeDefinition());
		// When the current type's label is not among the listed types, it is added as its own
		// entry and selected, unless MSGReferenceChecker.isStale reports the type, in which case
		// no entry is added.
		if(!fTypeCombo.selectLabel(fTypeName)  && !MSGReferenceChecker.isStale(fAttribute.getTypeDefinition())){
			fTypeCombo.addEntry(new LabelValuePair(fTypeName,fAttribute.getTypeDefinition()));
			fTypeCombo.selectLabel(fTypeName);
		}
		fTypeCombo.getCombo().addSelectionListener(this);
	}

	/**
	 * Built-in simple types show their plain XSD name; every other type gets its label from the
	 * complex type helper, relative to the attribute's schema.
	 */
	private String getTypeDisplayName(XSDTypeDefinition type){
		if (XSDHelper.getSimpleTypeDefinitionHelper().isBuiltInSimpleType(type)) {
			return ((XSDNamedComponent)type).getName();
		}
		return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent)fAttribute).getSchema(),type, true); 
	}
	
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	/**
	 * Returns null when valid, otherwise the message text. A String value is rejected because
	 * getCommand acts only on type definitions and commands.
	 */
	public String isValid()
	{
		
		String errorMessage = null;
		if (!fTypeCombo.isSet()) {
			errorMessage = MSGEditorPlugin.getMSGString("Messages.Error.InvalidTypeSelection"); //$NON-NLS-1$
		} else {
			Object value = fTypeCombo.getSelectedValue();
			if (value instanceof String) 
				errorMessage = MSGEditorPlugin.getMSGString("Messages.Error.InvalidTypeSelection");  //$NON-NLS-1$
		}
		return errorMessage;

	}
	
	/**
	 * Any selection on the type combo marks the editor modified. fireApplyPropertyChanges runs at
	 * the end even if the new-simple-type dialog is cancelled; only cancelling the more-types
	 * dialog returns early without applying.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fTypeCombo.getEditor()){
			fTypeCombo.setModified(true);
			Object selectedType = fTypeCombo.getSelectedValue();
			if (LabelValuePairHelper._NEW_SIMPLE_TYPE_.equals(selectedType)) {
				AttributeTypeSelectionDialog dialog = new AttributeTypeSelectionDialog(fAttribute, fDomainModel);	
				dialog.create();
				if (dialog.open() == Window.OK) {
					// The entry's value is the dialog's command, not a type, so getCommand appends
					// it unchanged; the label comes from the type the dialog reports as selected.
					Command command = dialog.getCommand();
	                String displayName = XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(((XSDConcreteComponent)fAttribute).getSchema(),dialog.getSelectedType(), true);
					
					LabelValuePair value = new LabelValuePair(displayName,command);
					fTypeCombo.addEntry(value);
					fTypeCombo.selectValue(command);
				}
			} else if(LabelValuePairHelper._MORE_TYPES_.equals(selectedType)) {								 			
				MRMsgCollection mrMsgCollection = 
					MRMsgCollectionAdapter.getMRMsgCollectionAdapter( ((XSDConcreteComponent)fAttribute).getSchema()).getMRMsgCollection();					
				Shell activeWorkbenchShell = WorkbenchUtil.getActiveWorkbenchShell();
				ProgressMonitorDialog progressMonitorDialog = 
					new ProgressMonitorDialog(activeWorkbenchShell);						 			
				TypeSelectionDialog dialog = 
					new TypeSelectionDialog(activeWorkbenchShell,progressMonitorDialog,mrMsgCollection,2);			
				dialog.setMatchEmptyString(true);
				int result = dialog.open();
				if(result != Window.OK)
					return;
					
				Object[] selectedElements = dialog.getResult();
				// Only a single chosen element is used; an empty or multiple result leaves the
				// more-types entry selected, and changes are still applied below.
				if((selectedElements != null) && (selectedElements.length == 1))
				{    					
                    XSDTypeDefinition xsdTypeSelected = (XSDTypeDefinition)selectedElements[0];
                    String name = getTypeDisplayName(xsdTypeSelected);
                	// If the type is already listed, selecting it is enough; otherwise it is added
                	// under its display name and then selected.
                	if(fTypeCombo.selectValue(xsdTypeSelected)){
						//do nothing for now.
					} else {
						fTypeCombo.addEntry(new LabelValuePair(name,xsdTypeSelected));
						fTypeCombo.selectValue(xsdTypeSelected);
					}
				}
			}
		}
		fireApplyPropertyChanges();

	}
	
	/**
	 * Example: an anonymous type yields two commands, clearing typeDefinition and then setting
	 * anonymousTypeDefinition. A named type, chosen while the attribute has an anonymous type,
	 * clears the anonymous type and then sets typeDefinition. A Command value is appended as-is,
	 * and any other value yields an empty compound command.
	 */
	public Command getCommand()
	{
		CompoundCommand cmd = new CompoundCommand();
		Object selectedValue = fTypeCombo.getSelectedValue();
		if (selectedValue instanceof Command) {
			cmd.append((Command)selectedValue);
		} else if (selectedValue instanceof XSDTypeDefinition) {
			XSDTypeDefinition type = (XSDTypeDefinition) selectedValue;
	        if(XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(type)) {
	        	cmd.append(SetCommand.create(fDomainModel.getEditingDomain(),
	        			fAttribute,
						super.fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(),
						null));
	        	cmd.append(SetCommand.create(fDomainModel.getEditingDomain(),
						fAttribute,
						super.fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(),
						type));
	        } else { 
	        	if(fAttribute.getAnonymousTypeDefinition() != null) {
		        	cmd.append(SetCommand.create(fDomainModel.getEditingDomain(),
		        			fAttribute,
							super.fXSDPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(),
							null));		        	
	        	}
	        	cmd.append(SetCommand.create(fDomainModel.getEditingDomain(),
	        			fAttribute,
						super.fXSDPackage.getXSDAttributeDeclaration_TypeDefinition(),
						type));
            }
		}
		return cmd;
	}
}
