/*
 * Shows one XSD complex type and its MRComplexType message metadata as a properties page, and
 * turns the user's edits back into model commands. createContents builds the controls and fills
 * each one from the model, and every later method reads the editor fields it created, so it must
 * run first. updatePropertiesPageWidgets runs after a control changes and keeps the controls
 * consistent: local group versus group reference, simple base types and derivation method.
 * validateFieldEditor checks the name and occurrence fields as they are edited. updateModel
 * appends set commands to the given PropertiesCommand, but only for editors that shouldUpdate
 * reports as changed.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BooleanButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

/**
 * Properties page used for displaying an XSDComplexTypeDefinition
 */
public class ComplexTypePage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Sample Corp 5724-E11, 5724-E26 (c)Copyright Sample Corp. 2002, 2003 - All Rights Reserved." + " US Government Users Restricted Rights - Use,duplication" + " or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
	protected XSDComplexTypeDefinition fComplexType;
	protected MRComplexType fMRComplexType;
	/**
	 * Built in the constructor on the page's editing domain; updateModel uses it to produce the
	 * command that sets the compositor on the MR complex type.
	 */
	private ModelGroupCommandHelper fModelGroupHelper;
	protected TextFieldEditor fName;
	// Combo (used to define baseType and derivation method
	protected EnumLabelValueFieldEditor fBaseTypeCombo; // will use helper to populate
	protected EnumLabelValueFieldEditor fDerivationMethodCombo; // will use helper to populate
	protected BooleanButtonFieldEditor fMixed;
	protected BooleanButtonFieldEditor fAbstract;
	/**
	 * Editable combos, so a value not in the enum list can be entered; updateModel turns the
	 * selected string back into a list through the block or final helper.
	 */
	private EditableEnumComboFieldEditor fBlock;
	private EditableEnumComboFieldEditor fFinal;
	protected RadioButtonFieldEditor fContentLocalGroup;
	protected EnumLabelValueFieldEditor fContentEnumLocalGroup; // will use helper to populate
	protected RadioButtonFieldEditor fContentGroup;
	protected EnumLabelValueFieldEditor fContentEnumGroup; // will use helper to populate
	/**
	 * Compositor choices from the model group helper; they fill fContentEnumLocalGroup, followed
	 * by an added none entry.
	 */
	protected List fContentLocalGroupList;
	/**
	 * Global model group definitions of the root schema; updatePropertiesPageWidgets only picks a
	 * default group reference when this list is not empty.
	 */
	protected List fContentGroupList;
	protected EnumLabelValueFieldEditor fTypeContent; // content kind stored in the MRBaseStructure metadata
	/** Particle settings */
	protected IntegerFieldEditor fMinOccurs;
	protected IntegerFieldEditor fMaxOccurs;

	/**
	 * The editing domain for the command helper comes from getDomainModel(), so the superclass
	 * must have set up the domain model by the time super(element) returns.
	 */
	public ComplexTypePage(MXSDElementImpl element, MRComplexType complexType, XSDComplexTypeDefinition xsdComplexType) {
		super(element);
		fComplexType = xsdComplexType;
		fMRComplexType = complexType;
		fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel().getEditingDomain());
		setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType")); //$NON-NLS-1$
	}

	protected void createContents(Composite topSection) {

		// Line 1
		Composite composite = getWidgetFactory().createCompositeFillHorizontal(topSection, SWT.NONE, 4);

		// Name
		createLabel(composite, "Messages.Prop.Name");
		fName = createTextEditor(composite, ((XSDNamedComponent) fComplexType).getName());
		((BaseWidgetEditor) fName).getLayoutData().horizontalSpan = 3;

		// An anonymous type has no name to edit, so the field shows a fixed localized label and is
		// disabled; validateName also skips these types.
		if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
			fName.setText(MSGUtilitiesPlugin.getMSGString("MSGModel.Name.AnonymousType"));
			((BaseWidgetEditor) fName).setEnabled(false);
		}

		// Line 2- Base Type
		createLabel(composite, "Messages.Prop.Type.BaseType");
		fBaseTypeCombo = createEnumEditor(composite);
		// Base type choices are the global type definitions of this type's schema, plus a none
		// entry; updatePropertiesPageWidgets and updateModel treat a null selection (the none
		// entry) as anyType.
		List typeDefs = LabelValuePairHelper.getGlobalTypeDefinitions(((XSDConcreteComponent) fComplexType).getSchema());
		fBaseTypeCombo.populateCombo(typeDefs, true /* allow none entry */);
		fBaseTypeCombo.selectValue(fComplexType.getBaseTypeDefinition());

		// Line 2- Derivation Method
		createLabel(composite, "Messages.DerivedBy.Method");
		fDerivationMethodCombo = createEnumEditor(composite);
		fDerivationMethodCombo.populateAndTranslateMOFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
		// The derivation method is selected by its string form; getDerivationMethod later maps
		// that string back to an enum literal.
		fDerivationMethodCombo.selectValue(fComplexType.getStringDerivationMethod());

		// Content Settings group
		createContentGroup(topSection);

		// Substitutable group
		createSubstitutableSettingsGroup(topSection);
	}

	/**
	 * Creates the substitution settings group
	 */
	protected void createSubstitutableSettingsGroup(Composite topSection) {
		Group group = null;
		String label = MSGEditorPlugin.getMSGString("Messages.Prop.XSDElementDeclaration.SubstitutionSettings"); //$NON-NLS-1$
		group = getWidgetFactory().createGroupFillHorizontal(topSection, label, 2);

		// Final
		createLabel(group, "Messages.Prop.ComplexType.Final");
		fFinal = createEditableEnumEditor(group);
		// Populate Final combo with the final enum values
		List items = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDComplexTypeDefinition_FINAL);
		fFinal.populateCombo(items);
		// Final is shown as a single lexical string, for example several values joined in one
		// entry, and updateModel splits it back into a list with getFinalAsList.
		fFinal.selectValue(XSDHelper.getComplexTypeDefinitionHelper().getStringLexicalFinal(fComplexType));

		// Block
		createLabel(group, "Messages.Prop.ComplexType.Block");
		fBlock = createEditableEnumEditor(group);
		// Populate Block combo with the block enum values
		List items1 = LabelValuePairHelper.getBlockFinalMOFEnums(IXSDModelConstants.XSDComplexTypeDefinition_BLOCK);
		fBlock.populateCombo(items1);
		fBlock.selectValue(XSDHelper.getComplexTypeDefinitionHelper().getStringBlock(fComplexType));

		// Abstract
		fAbstract = createBooleanEditor(group, fComplexType.getAbstract(), "Messages.Prop.ComplexType.Abstract");//$NON-NLS-1$
		((ButtonFieldEditor) fAbstract).getLayoutData().horizontalSpan = 2;

		// Disable if anonymous
		if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
			((BaseWidgetEditor) fAbstract).setEnabled(false);
			((BaseWidgetEditor) fBlock).setEnabled(false);
			((BaseWidgetEditor) fFinal).setEnabled(false);
		}
	}

	protected void createContentGroup(Composite topSection) {
		// Add separator line
		getWidgetFactory().createHorizontalSeparator(topSection, 1);

		String groupStr = MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.Content");//$NON-NLS-1$
		Group group = getWidgetFactory().createGroupFillHorizontal(topSection, groupStr, 2);

		// Type  -  model group type or a reference to a named model group
		fContentLocalGroup = createRadioEditor(group, "Messages.Prop.ModelGroup.ContentLocalGroup");
		createLabel(group, ""); // Empty
		// The radio control's preferred height plus 2 pixels is used as the horizontal indent for
		// the labels below, so they sit inward from the radio buttons.
		int h = ((BaseWidgetEditor) fContentLocalGroup).getEditor().computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
		Control control = createLabel(group, "Messages.Prop.ModelGroup.ContentModel"); //$NON-NLS-1$
		GridData gd = ((GridData) control.getLayoutData());
		gd.horizontalIndent = h + 2;

		fContentLocalGroupList = XSDHelper.getModelGroupHelper().getStringCompositorChoices();
		fContentEnumLocalGroup = createEnumEditor(group);
		fContentEnumLocalGroup.populateAndTranslateMOFEnumsCombo(fContentLocalGroupList);
		// Appends an extra entry that stands for empty content; updateModel and
		// updatePropertiesPageWidgets test for it with isNoneLabelValueSelected.
		fContentEnumLocalGroup.addNoneLabelValue(MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentEmpty"));

		//Type Content - This is metadata
		// Stored in MSGModel XSDComplexTypeDefinition MRBaseStructure
		control = createLabel(group, "Messages.Prop.ComplexType.TypeContent"); //$NON-NLS-1$
		gd = ((GridData) control.getLayoutData());
		gd.horizontalIndent = h + 2;

		fTypeContent = createEnumEditor(group);
		fTypeContent.populateAndTranslateMOFEnumsCombo(IMSGModelConstants.MRContentKind);
		// Type content is read from the MRBaseStructure metadata, not from the XSD model, and
		// updateModel writes it back to that same object.
		fTypeContent.selectValue(((MRBaseStructure) fMRComplexType).getStringContent());

		// Type Reference
		fContentGroup = createRadioEditor(group, "Messages.Prop.ModelGroup.ContentGroupReference");
		createLabel(group, ""); // Empty
		control = createLabel(group, "Messages.Prop.ComplexType.GroupRefName"); //$NON-NLS-1$
		gd = ((GridData) control.getLayoutData());
		gd.horizontalIndent = h + 2;

		// Group references are listed from getRootSchema(), while base types come from the type's
		// own schema, so the two lists can come from different schemas.
		fContentGroupList = LabelValuePairHelper.getGlobalModelGroupDefinitions(getRootSchema());
		fContentEnumGroup = createEnumEditor(group);
		fContentEnumGroup.populateCombo(fContentGroupList);

		// Composition group
		getWidgetFactory().createHorizontalSeparator(group, 2);

		// These defaults stay in the fields only when the type has neither a local model group nor
		// a group reference; both branches below replace them with the particle's values.
		Integer minOccurs = IXSDModelConstants.DEFAULT_MIN_OCCURS;
		Integer maxOccurs = IXSDModelConstants.DEFAULT_MAX_OCCURS;
		createLabel(group, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
		fMinOccurs = createIntegerEditor(group, minOccurs);

		createLabel(group, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
		fMaxOccurs = createIntegerEditor(group, maxOccurs);

		// Mixed
		getWidgetFactory().createHorizontalSeparator(group, 2);
		fMixed = createBooleanEditor(group, fComplexType.getMixed(), "Messages.Prop.ComplexType.Mixed");//$NON-NLS-1$
		((ButtonFieldEditor) fMixed).getLayoutData().horizontalSpan = 2;

		// Choose Content - local group or group ref
		XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(fComplexType);
		// A local model group with a compositor takes priority over a group reference; the else-if
		// is only tested when there is no such local group.
		if (modelGroup != null && modelGroup.getStringCompositor() != null) {
			fContentLocalGroup.setDefaultSelection();
			// The model group's container is taken to be the particle that holds it, and that
			// particle carries the minOccurs and maxOccurs shown on the page.
			XSDParticle particle = (XSDParticle) ((RefBaseObject) modelGroup).refContainer();
			// Compositor
			String compositor = XSDHelper.getModelGroupHelper().getCompositor(fMRComplexType);
			if (compositor == null) {
				// If the MR type has no compositor, a fixed value is used instead, so selectValue
				// always receives a non-null key.
				compositor = "nocontent";
			}
			fContentEnumLocalGroup.selectValue(compositor);

			// Min and Max Occurs
			fMinOccurs.setIntegerValue(particle.getMinOccurs());
			fMaxOccurs.setIntegerValue(particle.getMaxOccurs());

		} else if (XSDHelper.getComplexTypeDefinitionHelper().hasGroupRef(fComplexType)) {
			// Display Model Group Reference

			fContentGroup.setDefaultSelection();
			// Get particle from complex type and model reference
			XSDParticle particle = (XSDParticle) fComplexType.getContent();
			// For a group reference, the complex type's content is a particle whose content is a
			// model group definition reference; the combo is set to the resolved global definition
			// so it matches an entry from fContentGroupList.
			XSDModelGroupDefinition ref = (XSDModelGroupDefinition) particle.getContent();
			fContentEnumGroup.selectValue(ref.getResolvedModelGroupDefinition());

			// Min and Max Occurs
			fMinOccurs.setIntegerValue(particle.getMinOccurs());
			fMaxOccurs.setIntegerValue(particle.getMaxOccurs());
		} else {
			// Neither model group type or model group reference is set
			// Select the default entry
			fContentLocalGroup.setDefaultSelection();
			// With no content at all, the local group radio is chosen and the combo's default
			// entry is selected, so the page never opens with neither radio set.
			fContentEnumLocalGroup.selectDefault();
		}
	}

	// Return Derivation method based on the selected value
	private EEnumLiteral getDerivationMethod() {

		// Default to Extension
		if ("restriction".equals(fDerivationMethodCombo.getSelectedValueAsString())) {
			// Only the exact string "restriction" gives restriction; any other selection,
			// including null, falls through to extension.
			return XSDHelper.getComplexTypeDefinitionHelper().getDerivation(fComplexType, "restriction");

		} else {
			return XSDHelper.getComplexTypeDefinitionHelper().getDerivation(fComplexType, "extension");
		}
	}

	protected void updateModel(PropertiesCommand command) {

		// Name
		if (shouldUpdate(fName)) {
			((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDNamedComponent_Name(), fName.getText());
		}

		// Mixed
		if (shouldUpdate(fMixed)) {
			((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Mixed(), fMixed.getBooleanValue());
		}

		// Abstract
		if (shouldUpdate(fAbstract)) {
			// A true value is stored as true, but false is written as null instead of a Boolean
			// false.
			if (fAbstract.getBooleanValue()) {
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(), fAbstract.getBooleanValue());
			} else {
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(), null);
			}
		}

		// Block
		if (shouldUpdate(fBlock)) {
			// The selected block string is split into a list, and the block feature is updated
			// from that list in one command.
			List list = XSDHelper.getComplexTypeDefinitionHelper().getBlockAsList(fBlock.getSelectedValueAsString());
			((MSGCompoundCommand) command).appendModifyMOFStringListCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Block(), list);
		}

		// LexicalFinal
		if (shouldUpdate(fFinal)) {
			List list = XSDHelper.getComplexTypeDefinitionHelper().getFinalAsList(fFinal.getSelectedValueAsString());
			((MSGCompoundCommand) command).appendModifyMOFStringListCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_LexicalFinal(), list);
		}

		// Save particle for Composition save
		XSDComplexTypeContent ctc = fComplexType.getContent();
		// The particle is read before any of the base type or content commands below are appended,
		// so the occurrence updates target the content particle the model had then; it stays null
		// when the content is not a particle, for example simple content.
		XSDParticle particle = null;

		if (ctc instanceof XSDParticle) {
			particle = (XSDParticle) ctc;
		}

		// Type Content
		if (shouldUpdate(fTypeContent)) {
			((MSGCompoundCommand) command).appendEnumSetCmd(fMRComplexType, fMSGModelPackage.getMRBaseStructure_Content(), fTypeContent.getSelectedValueAsString());
		}

		//Base Type or Derivation Method
		if (shouldUpdate(fBaseTypeCombo) || shouldUpdate(fDerivationMethodCombo)) {

			// The selected value picks one of three paths: a complex type sets the base with the
			// chosen derivation, a simple type switches to simple content, and anything else (null
			// for anyType) clears the base and derivation.
			Object selectedObj = fBaseTypeCombo.getSelectedValue();

			if (selectedObj instanceof XSDComplexTypeDefinition) {

				// Moving to a complex base first removes any simple type content, so a type that
				// had simple content ends up with empty content before the new base is set.
				XSDComplexTypeDefinition ctDef = (XSDComplexTypeDefinition) selectedObj;

				// unset the content when it was simple content earlier
				if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
					((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
				}

				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), ctDef);

				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(), getDerivationMethod());

			} else if (selectedObj instanceof XSDSimpleTypeDefinition) {

				// The base is cleared first, then the derivation and a new, empty simple type
				// definition are set as content, and the selected simple type is set as the base
				// last, so that final set is the value left in place.
				XSDSimpleTypeDefinition stDef = (XSDSimpleTypeDefinition) selectedObj;

				// unset the Base Type 
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), null);

				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(), getDerivationMethod());

				// Set content to a new simple type definition
				XSDSimpleTypeDefinition simpleTypeDef = fXSDFactory.createXSDSimpleTypeDefinition();
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), simpleTypeDef);

				// Now set the selected simple type as base type
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), stDef);
			} else {
				// Anytype selected
				// Unset base type and derivation method
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(), null);

				// unset the content when it was simple content earlier
				if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
					((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
				}

			}
		}

		// minOccurs
		if (shouldUpdate(fMinOccurs)) {
			// minOccurs and maxOccurs are only written straight to an existing content particle; a
			// type without one gets no change from these two blocks.
			if (particle != null) {
				((MSGCompoundCommand) command).appendSetCmd(particle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
			}
		}

		// maxOccurs
		if (shouldUpdate(fMaxOccurs)) {
			if (particle != null) {
				((MSGCompoundCommand) command).appendSetCmd(particle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
			}
		}

		// The local group branch is only taken while its radio control is enabled and either the
		// radio or its combo changed; the group reference branch is only tried when this one is
		// not.
		if ((shouldUpdate(fContentLocalGroup) || shouldUpdate(fContentEnumLocalGroup)) && ((BaseWidgetEditor) fContentLocalGroup).isEnabled()) {
			// Choosing the none entry clears the XSD content and the MR composition, but
			// setCompositor below is still appended with the selected value and the occurrence
			// fields.
			if (fContentEnumLocalGroup.isNoneLabelValueSelected()) {
				// If XSDComplexTypeDefinition Content is set, then unset it
				if (fComplexType.isSetContent()) {
					((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
				}
				// If MRComplexType Composition is set, then unset it
				if (((MRBaseStructure) fMRComplexType).isSetComposition()) {
					((MSGCompoundCommand) command).appendSetCmd(fMRComplexType, fMSGModelPackage.getMRBaseStructure_Composition(), null);
				}
			}
			// Create local model group type
			String compositor = fContentEnumLocalGroup.getSelectedValueAsString();
			((CompoundCommand) command).append(fModelGroupHelper.setCompositor(fMRComplexType, compositor, fMinOccurs.getIntegerValue(), fMaxOccurs.getIntegerValue()));

		} else if ((shouldUpdate(fContentGroup) || shouldUpdate(fContentEnumGroup)) && ((BaseWidgetEditor) fContentGroup).isEnabled()) {
			// Only a real global model group selection creates content; any other selection, such
			// as an empty combo, leaves the model unchanged.
			if (fContentEnumGroup.getSelectedValue() instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition group = (XSDModelGroupDefinition) fContentEnumGroup.getSelectedValue();
				XSDParticle xParticle = fXSDFactory.createXSDParticle();

				// Empty occurrence fields fall back to the model defaults, so the new particle
				// always gets non-null minOccurs and maxOccurs.
				Integer minOccurs = (fMinOccurs.getIntegerValue() != null) ? fMinOccurs.getIntegerValue() : IXSDModelConstants.DEFAULT_MIN_OCCURS;
				Integer maxOccurs = (fMaxOccurs.getIntegerValue() != null) ? fMaxOccurs.getIntegerValue() : IXSDModelConstants.DEFAULT_MAX_OCCURS;
				xParticle.setMinOccurs(minOccurs );
				xParticle.setMaxOccurs(maxOccurs);

				// Create reference to global model group
				XSDModelGroupDefinition groupRef = fXSDFactory.createXSDModelGroupDefinition();
				// The new definition resolves to the selected global group, so the particle holds
				// a reference to that group and not a copy of its content.
				groupRef.setResolvedModelGroupDefinition(group);
				xParticle.setContent(groupRef);
				((MSGCompoundCommand) command).appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), xParticle);

				// If the content was previously Composition set, then unset it
				if (((MRBaseStructure) fMRComplexType).isSetComposition()) {
					((MSGCompoundCommand) command).appendSetCmd(fMRComplexType, fMSGModelPackage.getMRBaseStructure_Composition(), null); 
				}
			}
		}
	}

	// Update controls being displayed
	public void updatePropertiesPageWidgets(BaseFieldEditor changedWidget) {
		//
		// First check if Base Type is a simple type
		// If Simple type is selected, then switch to the local group
		// and select its default entry

		if (changedWidget == fBaseTypeCombo && fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition) {
			fContentLocalGroup.setDefaultSelection();
			fContentEnumLocalGroup.selectDefault();
			((ButtonFieldEditor) fContentGroup).setSelected(false);
		}
		// Update model group settings
		// First determine if Local or Group is selected
		if (((ButtonFieldEditor) fContentLocalGroup).isSelected()) {
			// If local group and selected then disable group and make local group extensible
			if (!fContentEnumLocalGroup.isSet()) {
				// With nothing chosen yet, index 1 is selected when the combo holds at least one
				// entry.
				if (fContentEnumLocalGroup.size() > 0) {
					// Nothing set yet -- So select the second entry in list
					fContentEnumLocalGroup.selectIndex(1);
				}
			}

			// Empty content disables type content and both occurrence fields, since there is no
			// particle or composition for them to describe.
			if (fContentEnumLocalGroup.isNoneLabelValueSelected()) {
				((BaseWidgetEditor) fContentEnumGroup).setEnabled(false);
				((BaseWidgetEditor) fContentEnumLocalGroup).setEnabled(true);
				((BaseWidgetEditor) fTypeContent).setEnabled(false);
				((BaseWidgetEditor) fMinOccurs).setEnabled(false);
				((BaseWidgetEditor) fMaxOccurs).setEnabled(false);
			} else {
				((BaseWidgetEditor) fTypeContent).setEnabled(true);
				((BaseWidgetEditor) fContentEnumLocalGroup).setEnabled(true);
				((BaseWidgetEditor) fContentEnumGroup).setEnabled(false);
				((BaseWidgetEditor) fMinOccurs).setEnabled(true);
				((BaseWidgetEditor) fMaxOccurs).setEnabled(true);
				// Picking a real compositor while a simple base type is still selected resets the
				// base combo to its default; the check on changedWidget keeps this from undoing a
				// base type change made just now. For example, choose a simple base, then a
				// compositor: the base is reset.
				if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition && changedWidget != fBaseTypeCombo) {
					fBaseTypeCombo.selectDefault();
				}
			}
		} else if (((ButtonFieldEditor) fContentGroup).isSelected()) {
			// If Group and selected then disable local group
			if (!fContentEnumGroup.isSet()) {
				// A default group reference is only chosen when at least one global model group
				// exists.
				if (fContentGroupList.size() > 0) {
					fContentEnumGroup.selectDefault();
				}
			}
			((BaseWidgetEditor) fTypeContent).setEnabled(false);
			((BaseWidgetEditor) fContentEnumGroup).setEnabled(true);
			((BaseWidgetEditor) fContentEnumLocalGroup).setEnabled(false);
			((BaseWidgetEditor) fMinOccurs).setEnabled(true);
			((BaseWidgetEditor) fMaxOccurs).setEnabled(true);
			// With a group reference selected and at least one entry in the group combo, a simple
			// base type is reset to the default, again unless the base combo itself just changed.
			if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition && fContentEnumGroup.size() > 0 && changedWidget != fBaseTypeCombo) {
				fBaseTypeCombo.selectDefault();
			}

		}

		// The derivation combo is set last, from the base type as it stands after the resets
		// above: anyType disables it, a simple type forces extension and disables it along with
		// type content, and a complex type defaults to extension when no method is selected yet.
		Object selectedObj = fBaseTypeCombo.getSelectedValue();
		if (selectedObj == null) { // Anytype is selected
			((BaseWidgetEditor) fDerivationMethodCombo).setEnabled(false);
		} else if (selectedObj instanceof XSDSimpleTypeDefinition) {
			fDerivationMethodCombo.selectValue("extension");

			((BaseWidgetEditor) fDerivationMethodCombo).setEnabled(false);
			((BaseWidgetEditor) fTypeContent).setEnabled(false);
		} else  if (selectedObj instanceof XSDComplexTypeDefinition ){
			if (fDerivationMethodCombo.getSelectedValue() == null) {
				fDerivationMethodCombo.selectValue("extension");
			}
			((BaseWidgetEditor) fDerivationMethodCombo).setEnabled(true);
		}

	}

	/**
	 * Only the name, minOccurs and maxOccurs editors are checked; a change to any other editor is
	 * accepted. On failure the helper has already set the page error message, and allowDialog is
	 * not used.
	 */
	public boolean validateFieldEditor(BaseFieldEditor changedWidget, boolean allowDialog) {
		if (changedWidget == fName) {
			if (!validateName()) {
				return false;
			}

		} else if (changedWidget == fMinOccurs) {
			if (!validateMinOccurs()) {
				return false;
			}
			
		} else if (changedWidget == fMaxOccurs) {
			if (!validateMaxOccurs()) {
				return false;
			}
		}
		return true;
	}

	protected boolean validateMaxOccurs() {

		// Both occurrence texts are passed so the validator can check one against the other; a
		// null result means valid, and any other result is the message shown to the user.
		String result = XMLUtilityValidation.getInstance().isValidMaxOccurs(fComplexType, fMinOccurs.getText(), fMaxOccurs.getText());
		if (result != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}
	protected boolean validateMinOccurs() {

		// Checks minOccurs against the current maxOccurs text in the same way; a non-null result
		// becomes the page error message.
		String result = XMLUtilityValidation.getInstance().isValidMinOccurs(fComplexType, fMinOccurs.getText(), fMaxOccurs.getText());
		if (result != null) {
			setErrorMessage(result);
			return false;
		}
		return true;
	}

	// Validate Name
	private boolean validateName() {

		// Skip name validation if complex type is anonymous
		if (!XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
			// The name must pass the NCName check for named XSD components, for example no spaces;
			// a non-null result is the error message.
			String result = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
			if (result != null) {
				setErrorMessage(result);
				return false;
			}
		}

		return true;
	}

}
