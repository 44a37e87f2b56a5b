/*
 * Builds the dialog in which the user decides how an XSD element gets a complex type: a new local
 * type, a local type derived from a chosen base type, and either form created as a named global
 * type in the schema. createMainContents lays out the radio buttons, the content model, base type
 * and derivation method combos, and a checkbox with a name field for the global option, and
 * widgetSelected enables or disables those controls as the choices change. setCommand then reads
 * the controls and calls one of six builder methods. Each builder returns a compound command that
 * first clears the element's other type link, then points the element at the new type, and records
 * that type in fSelectedType.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Dialog for getting information about how an element is to be defined as a complex type.
 */

public class ElementComplexTypeSelectionDialog extends ElementTypeSelectionDialog {
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private RadioFieldEditor fAnonymousTypeRadio;
	private RadioFieldEditor fAnonymousTypeWithBaseTypeRadio;
	private EnumLabelValueFieldEditor fContentModel;
	/**
	 * Maps XSD complex types to MR complex types for the element's schema; the builders register
	 * each new complex type through it before asking for a compositor.
	 */
	private MRMapperHelper fMRMapperHelper;
	/**
	 * Supplies the commands that set the compositor (sequence, choice and so on) on an MR complex
	 * type.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;
    
	/**
	 * Its selected string is compared with the restriction tag in the complex-content builders;
	 * any other value gives extension.
	 */
	protected EnumLabelValueFieldEditor fDerivationMethodCombo;

	public ElementComplexTypeSelectionDialog(XSDElementDeclaration xsdElement, DomainModel domainModel) {
		super(xsdElement, domainModel, NLS.bind(IMSGNLConstants.UI_TITLE_COMLEX_TYPE_INFORMATION, null));
		fModelGroupHelper = new ModelGroupCommandHelper(domainModel);
		// The mapper helper comes from the adapter for the element's own schema, so the element
		// must already belong to a schema.
		fMRMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdElement.getSchema()).getMRMapperHelper();
	}

	/**
	 * Create the content for this dialog. 
	 */	
	protected void createMainContents(Composite parent) {
        
		// Two-column grid: each label fills the left column and its editor the right, while the
		// radio buttons span both columns.
		Composite comp = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
		GridData studGD = (GridData) comp.getLayoutData();
		studGD.grabExcessHorizontalSpace = true;
		studGD.grabExcessVerticalSpace = false;

		// Use a local complex type definition
        String radioLabel = NLS.bind(IMSGNLConstants.UI_CREATE_LOCAL_CTYPE_RADIO_LABEL, null);
		fAnonymousTypeRadio = new RadioFieldEditor(getWidgetFactory(), comp, radioLabel);
		fAnonymousTypeRadio.getLayoutData().horizontalSpan = 2;
		fAnonymousTypeRadio.addSelectionListener(this);

        // Use a local derived complex type definition
		radioLabel = NLS.bind(IMSGNLConstants.UI_CREATE_LOCAL_DERIVED_CTYPE_RADIO_LABEL, null);
		fAnonymousTypeWithBaseTypeRadio = new RadioFieldEditor(getWidgetFactory(), comp, radioLabel);
		fAnonymousTypeWithBaseTypeRadio.getLayoutData().horizontalSpan = 2;
		fAnonymousTypeWithBaseTypeRadio.addSelectionListener(this);
        
		String label = NLS.bind(IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT_MODEL, null);
		getWidgetFactory().createLabel(comp, label);
		
		fContentModel = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
        // The choices include a "none" entry besides the XSD compositors, and the selected string
        // is handed to setCompositor.
        fContentModel.populateAndTranslateEMFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoicesWithNone());
		// Defaults the content model to sequence, so a user who never opens this combo still gets
		// a sequence compositor.
		fContentModel.selectValue("sequence"); //$NON-NLS-1$

		fContentModel.getCombo().addSelectionListener(this);

		label = NLS.bind(IMSGNLConstants._UI_PROP_XMLSCHEMA_BASE_TYPE, null);
		getWidgetFactory().createLabel(comp, label);
        
        // get the global type definitions 
        fBaseTypeList = LabelValuePairHelper.getGlobalTypeDefinitions(fSchema);
		// Lists the schema's global type definitions, simple and complex; whichever kind is
		// selected decides both the builder chosen in setCommand and which controls stay enabled.
		fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
        fBaseTypeCombo.populateCombo(fBaseTypeList);
		fBaseTypeCombo.getCombo().addSelectionListener(this);

		label = NLS.bind(IMSGNLConstants.UI_DERIVED_METHOD, null);
		getWidgetFactory().createLabel(comp, label);

		fDerivationMethodCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), comp);
		GridData gd = fDerivationMethodCombo.getLayoutData();
		// Unlike the base type combo, the derivation combo does not stretch to fill the row.
		gd.grabExcessHorizontalSpace = false;
		gd.grabExcessVerticalSpace = false;

		fDerivationMethodCombo.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
		// Index 0 is the default derivation until the user or widgetSelected changes it.
		fDerivationMethodCombo.selectIndex(0);

		fDerivationMethodCombo.getCombo().addSelectionListener(this);
		

		getWidgetFactory().createHorizontalSeparator(comp, 2);

		// A nested two-column composite spanning the outer grid holds the global-type checkbox and
		// its name field.
		Composite comp1 = getWidgetFactory().createComposite(comp, SWT.NONE, 2);
		GridData studGD2 = (GridData) comp1.getLayoutData();
		studGD2.horizontalSpan = 2;
        
        label = NLS.bind(IMSGNLConstants.UI_CREATE_AS_GLOBAL_CTYPE_LABEL, null);
		fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), comp1, null, label);
		fNewGlobalType.getLayoutData().horizontalSpan = 2;
		fNewGlobalType.addSelectionListener(this);

        label = NLS.bind(IMSGNLConstants._UI_PROP_NAME, null);

		getWidgetFactory().createLabel(comp1, label);
		fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), comp1, null);
		// Starts disabled; widgetSelected here never enables it, because checkbox events fall
		// through to the superclass handler.
		fNewGlobalTypeName.setEnabled(false);
		fNewGlobalTypeName.addModifierListener(this);
	}
    
	/**
	 * Get the help ID for this dialog.
	 * 
	 * @return the help context ID
	 */
	protected String getHelpContextID() {
		return "com.ibm.etools.msg.editor.ElementComplexTypeSelectionDialog"; //$NON-NLS-1$
	}

	/**
	 * Read the user input from the dialog and then return the correct command object. The command can be a compound
	 * command, if more processing is required.
	 * 
	 * @return the command, or UnexecutableCommand.INSTANCE if none could be built
	 */
	protected Command setCommand() {
		// The base-type radio is tested first; in every other case, including when neither radio
		// is selected, the plain complex type path runs. Example: base radio on, base is a simple
		// type, checkbox on, name "AddrType" leads to
		// updateToGlobalComplexTypeWithSimpleContent("AddrType", baseType).
		if (fAnonymousTypeWithBaseTypeRadio.isSelected()) {
			Object selectedBaseType = fBaseTypeCombo.getSelectedValue();
			// If the selected base value is neither complex nor simple, no builder runs and
			// fCommand keeps whatever value it already held.
			if (selectedBaseType instanceof XSDComplexTypeDefinition) {

				// Create either a locally defined or reusable complex type with that complex base type
				if (!fNewGlobalType.isSelected()) {
					fCommand = updateToAnonymousComplexContent((XSDComplexTypeDefinition) selectedBaseType);
				} else {
					fCommand = updateToGlobalComplexTypeWithComplexContent(fNewGlobalTypeName.getText(),
							(XSDComplexTypeDefinition) selectedBaseType);
				}
			} else if (selectedBaseType instanceof XSDSimpleTypeDefinition) {

				// Create either a locally defined or reusable complex type with that simple base type (also known as a
				// simple content extension)
				if (!fNewGlobalType.isSelected()) {
					fCommand = updateToAnonymousSimpleContent((XSDSimpleTypeDefinition) selectedBaseType);
				} else {
					fCommand = updateToGlobalComplexTypeWithSimpleContent(fNewGlobalTypeName.getText(),
							(XSDSimpleTypeDefinition) selectedBaseType);
				}
			}
		} else if (!fNewGlobalType.isSelected()) {
			fCommand = updateToAnonymousComplexType();
		} else {
			fCommand = updateToGlobalComplexType(fNewGlobalTypeName.getText());
		}
		// Callers never receive null: a missing command becomes the unexecutable command.
		return fCommand != null ? fCommand : UnexecutableCommand.INSTANCE;
	}

	/**
     * create locally defined complex type
	 */
	private Command updateToAnonymousComplexType() {
		// Only element-side edits go into the compound command; the new type object is built and
		// filled in directly before being attached.
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// The clearing command removes the element's named type reference before the anonymous
		// type is set; when it is null it is left out of the compound.
		Command delete = getNullTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		// Created against the element, making it a local type, whereas the global builders create
		// against the schema and give the type a name.
		fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement);
		// Runs at once rather than as part of the command, so the MR complex type exists when
		// setCompositor builds its command below.
		MRComplexType mrct = fMRMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) fSelectedType);

		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
				fSelectedType);
		// The compositor command is appended after the set command, so it runs once the element
		// holds the new type.
		cc.append(fModelGroupHelper.setCompositor(mrct, fContentModel.getSelectedValueAsString()));
		return cc;
	}

	/**
     * create global complex type
	 */
	private Command updateToGlobalComplexType(String name) {
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		// The global builders clear the anonymous type instead, since the element will reference
		// the named type.
		Command delete = getNullAnonymousTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement.getSchema());
		fSelectedType.setName(name);
		MRComplexType mrct = fMRMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) fSelectedType);
		// The type is added to the schema contents before the element's type reference is set to
		// it, keeping the add and the reference in one undoable step.
		cc.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);
		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);

		cc.append(fModelGroupHelper.setCompositor(mrct, fContentModel.getSelectedValueAsString()));

		return cc;
	}

	private Command updateToAnonymousComplexContent(XSDComplexTypeDefinition complexBaseType) {
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		Command delete = getNullTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		XSDComplexTypeDefinition newComplexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(
				fXSDElement);
		fSelectedType = newComplexType;
		MRComplexType mrct = fMRMapperHelper.getOrCreateAndAddMRComplexType(newComplexType);

		// A restriction choice gives restriction; anything else, including no selection, gives
		// extension. Example: choosing "restriction" with base type T yields a local type
		// restricting T.
		if (XSDConstants.RESTRICTION_ELEMENT_TAG.equals(fDerivationMethodCombo.getSelectedValueAsString())) {
			newComplexType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);
		} else {
			newComplexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		}
		// The base type and derivation are set on the detached new type directly, not through
		// commands, because it is not yet in the model.
		newComplexType.setBaseTypeDefinition(complexBaseType);
		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
				newComplexType);
		cc.append(fModelGroupHelper.setCompositor(mrct, fContentModel.getSelectedValueAsString()));

		return cc;
	}

	private Command updateToGlobalComplexTypeWithComplexContent(String name, XSDComplexTypeDefinition complexBaseType) {
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		Command delete = getNullAnonymousTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		XSDComplexTypeDefinition newComplexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(
				fXSDElement.getSchema());
		fSelectedType = newComplexType;
		fSelectedType.setName(name);
		MRComplexType mrct = fMRMapperHelper.getOrCreateAndAddMRComplexType(newComplexType);

		// Same derivation rule as the local complex-content builder.
		if (XSDConstants.RESTRICTION_ELEMENT_TAG.equals(fDerivationMethodCombo.getSelectedValueAsString())) {
			newComplexType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);
		} else {
			newComplexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
		}
		newComplexType.setBaseTypeDefinition(complexBaseType);
		cc.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), newComplexType);
		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), newComplexType);

		cc.append(fModelGroupHelper.setCompositor(mrct, fContentModel.getSelectedValueAsString()));
		return cc;
	}

	/**
	 * Simple content paths register no MR complex type and set no compositor, matching
	 * widgetSelected disabling the content model for simple bases.
	 */
	private Command updateToGlobalComplexTypeWithSimpleContent(String name, XSDSimpleTypeDefinition simpleBaseType) {
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		Command delete = getNullAnonymousTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		XSDComplexTypeDefinition newComplexType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(
				fXSDElement.getSchema());
		fSelectedType = newComplexType;
		fSelectedType.setName(name);

		// Create an empty simple content under that type
		newComplexType.setContent(EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition());
		newComplexType.setBaseTypeDefinition(simpleBaseType);
		// Derivation is fixed to extension here whatever the derivation combo shows;
		// widgetSelected also forces the combo to extension for simple bases.
		newComplexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

		cc.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), newComplexType);
		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), newComplexType);

		return cc;
	}

	private Command updateToAnonymousSimpleContent(XSDSimpleTypeDefinition simpleBaseType) {
		MSGCompoundCommand cc = getDomainModel().getCommandFactory().createMSGCompoundCmd();
		Command delete = getNullTypeDefinitionCommand();
		if (delete != null) {
			cc.append(delete);
		}
		// This one path builds the type straight from the XSD factory instead of the schema create
		// helper.
		XSDComplexTypeDefinition newComplexType = EMFUtil.getXSDFactory().createXSDComplexTypeDefinition();
		fSelectedType = newComplexType;
		// Create an empty simple content under that type
		newComplexType.setContent(EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition());
		newComplexType.setBaseTypeDefinition(simpleBaseType);
		newComplexType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

		cc.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
				newComplexType);
		return cc;
	}

	/**
	 * Routes each selection event by its source widget; events from sources not matched here go to
	 * the superclass.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() == fAnonymousTypeRadio.getEditor()) {
			// A plain local type has no base, so base type and derivation are disabled while the
			// content model stays usable.
			fBaseTypeCombo.setEnabled(false);
			fDerivationMethodCombo.setEnabled(false);

			fContentModel.setEnabled(true);

		} else if (e.getSource() == fAnonymousTypeWithBaseTypeRadio.getEditor()) {
			fBaseTypeCombo.setEnabled(true);
			// With no base type selected yet, the default is chosen so the type check below has a
			// value to test.
			if (fBaseTypeCombo.getSelectionIndex() < 0) {
				fBaseTypeCombo.selectDefault();
			}
			// A simple base type allows only extension and no content model, so both controls are
			// disabled and the derivation is forced to extension.
			if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition) {
				fDerivationMethodCombo.setEnabled(false); // Always extension, so no choice here
				fContentModel.setEnabled(false);
				fDerivationMethodCombo.selectValue(XSDConstants.EXTENSION_ELEMENT_TAG);
			} else {
				fDerivationMethodCombo.setEnabled(true);
				fContentModel.setEnabled(true);
			}
		} else if (e.getSource() == fBaseTypeCombo.getEditor()) {
			// Repeats the radio-button rule whenever the base type changes, so switching between
			// simple and complex bases toggles the dependent controls.
			if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition) {
				fDerivationMethodCombo.setEnabled(false); // Always extension, so no choice here
				fContentModel.setEnabled(false);
				fDerivationMethodCombo.selectValue(XSDConstants.EXTENSION_ELEMENT_TAG);
			} else {
				fContentModel.setEnabled(true);
				fDerivationMethodCombo.setEnabled(true);
			}
		} else {
			// Checkbox, content model and derivation combo events, among others, reach the
			// superclass handler here.
			super.widgetSelected(e);

		}
	}
}
