/*
 * Provides the property page for an XSD element declaration, either global or local, which reads
 * the declaration and shows it in SWT field editors. Widgets are built in three steps: name, type
 * and qualification; then value constraint, nillable and interpret-value-as; then a collapsible
 * section for final, block, substitution group and abstract. Each editor is first set from the
 * XSDElementDeclaration, its MSG logical model extension and the root schema. updateModel turns
 * the editors accepted by shouldUpdate into commands appended to one PropertiesCommand.
 * validateFieldEditor, updatePropertiesPageWidgets and modelUpdated keep error messages and enable
 * states in line with the current widget values.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.AddEmptyBlockCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.RemoveAttributeFromDOMCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.ElementTypeSelectionFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Page for one element declaration, with the message-model element that accompanies it; each field
 * editor below is created once in createContents and read again in updateModel.
 */
public class GlobalElementPage extends MXSDEditorAbstractPropertiesPage {
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Element declaration that every editor reads from and that every appended command targets.
   */
  protected XSDElementDeclaration fXSDElement;
  /**
   * Message-model element whose element and inclusion representation lists are emptied when the
   * element's type is changed.
   */
  protected MRBaseElement fMRBaseElement;

  protected TextFieldEditor fName;
  protected EnumLabelValueFieldEditor fInterpretValueAs;
  protected EnumLabelValueFieldEditor fNamespace;
  protected BooleanFieldEditor fNillable;
  protected BooleanFieldEditor fAbstract;
  protected EditableEnumComboFieldEditor fBlock;
  protected EditableEnumComboFieldEditor fFinal;
  protected EnumLabelValueFieldEditor fSubstationGroup;
  protected ElementTypeSelectionFieldEditor fTypeSelectionEditor;
  protected RadioFieldEditor fDefaultValueRadio;
  protected RadioFieldEditor fFixedValueRadio;
  protected TextFieldEditor fDefaultValueEditor;
  protected TextFieldEditor fFixedValueEditor;

  /**
   * The title depends only on whether the declaration is local or global; no widgets are created
   * here.
   */
  public GlobalElementPage(MXSDElementImpl pNode, XSDElementDeclaration e, MRBaseElement anMRBaseElement) {
    super(pNode);
    this.fXSDElement = e;
    this.fMRBaseElement = anMRBaseElement;
    if (XSDHelper.getElementDeclarationHelper().isLocalElement(e)) {
      setTitle(NLS.bind(IMSGNLConstants.UI_LOCAL_ELEMENT_NODE_NAME, (Object[])null));
    } else {
      setTitle(NLS.bind(IMSGNLConstants.UI_GLOBAL_ELEMENT_NODE_NAME, (Object[])null));
    }
  }

  /**
   * The groups are created in this order, and createValueGroup creates fInterpretValueAs only for
   * some types, so that field may stay null after this call.
   */
  protected void createContents(Composite parent) {
    createNameAndTypeGroup(parent);
    createValueGroup(parent);
    createSubstitutableSettingsGroup(parent);
  }

  /**
   * Builds a two-column grid where each label is followed by its editor: name, XML Schema type,
   * then namespace qualification.
   */
  protected void createNameAndTypeGroup(Composite parent) {
    // Target namespace of the root schema, used further down only to decide whether a local
    // element's qualification can be edited.
    String namespace = getRootSchema().getTargetNamespace();
    Composite composite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);
    createLabel(composite, IMSGNLConstants._UI_PROP_NAME);
    fName = createTextEditor(composite, fXSDElement.getName());

    createLabel(composite, NLS.bind(IMSGNLConstants.UI_XMLSCHEMA_TYPE, (Object[])null));
    fTypeSelectionEditor = new ElementTypeSelectionFieldEditor(getWidgetFactory(), getRootSchema(), fXSDElement, getDomainModel(),
      3);
    fTypeSelectionEditor.createEditorControl(composite);
    hookControls(fTypeSelectionEditor);

    // Qualification choices: "unqualified" (no target namespace) or
    // "qualified" (shown with the schema's target namespace, if any)
    List list = new ArrayList();
    String noTargetNamespaceDisplay = NLS.bind(IMSGNLConstants._UI_PROP_XMLSCHEMA_NO_TARGETNAMESPACE, (Object[])null);
    list.add(new LabelValuePair(noTargetNamespaceDisplay, "unqualified")); //$NON-NLS-1$
    // The namespace label comes from the original version of the element's own schema; when it has
    // none, both entries show the no-namespace text and differ only in their values "unqualified"
    // and "qualified".
    String targetNS = fXSDElement.getSchema().getOriginalVersion().getTargetNamespace();
    if (targetNS != null) {
      list.add(new LabelValuePair(targetNS, "qualified")); //$NON-NLS-1$
    } else {
      list.add(new LabelValuePair(noTargetNamespaceDisplay, "qualified")); //$NON-NLS-1$
    }
    createLabel(composite, IMSGNLConstants._UI_PROP_XSDFEATURE_QUALIFICATION_LABEL);
    fNamespace = createEnumEditor(composite);
    fNamespace.populateCombo(list);
    String formQ = XSDHelper.getElementDeclarationHelper().getFormQualification(fXSDElement);
    // A global element shows its form but cannot change it; a local element can change it only
    // when the root schema has a target namespace. Every branch selects the current form
    // qualification first.
    if (XSDHelper.getElementDeclarationHelper().isGlobalElement(fXSDElement)) {
      fNamespace.selectValue(formQ);
      fNamespace.setEnabled(false);
    } else {
      if (namespace != null) {
        fNamespace.selectValue(formQ);
      } else {
        fNamespace.selectValue(formQ);
        fNamespace.setEnabled(false);
      }
    }
  }

  /**
   * @param parent the parent composite
   * @param enableCheckBox whether the interpret-value-as combo is enabled
   */
  protected void createInterpretValueAsGroup(Composite parent, boolean enableCheckBox) {
    getRootSchema().getTargetNamespace();
    createLabel(parent, IMSGNLConstants._UI_INTERPRET_VALUE_AS);
    fInterpretValueAs = createEnumEditor(parent);
    // Combo labels are the literal names in MRInterpretValueAsKind.VALUES order, so position i in
    // labels holds the i-th literal.
    List sortedLiteralMethodsList = MRInterpretValueAsKind.VALUES;
    String labels[] = new String[sortedLiteralMethodsList.size()];
    for (int i = 0; i < sortedLiteralMethodsList.size(); i++) {
      labels[i] = ((MRInterpretValueAsKind)sortedLiteralMethodsList.get(i)).getName();
    }
    fInterpretValueAs.populateAndTranslateEMFEnumsCombo(labels);
    MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);
    // With no logical model extension the value stays 0 and the first literal is selected.
    int enrichedType = 0;
    if (extension != null) {
      enrichedType = extension.getInterpretValueAs().getValue();
    }
    // Uses the literal's integer value as an index into labels, which relies on each literal's
    // value equalling its position in VALUES; a value outside that range would throw.
    fInterpretValueAs.selectValue(labels[enrichedType]);
    // The combo is always created and filled; enableCheckBox only controls whether the user may
    // change it.
    fInterpretValueAs.setEnabled(enableCheckBox);
  }

  /**
   * Puts final, block, substitution group and abstract inside a collapsible section with its own
   * two-column client composite.
   */
  protected void createSubstitutableSettingsGroup(Composite parent) {
    String groupTitle = NLS.bind(IMSGNLConstants._UI_PROP_SUBSTITUTION_GROUP_SETTINGS, (Object[])null);
    Section section = getWidgetFactory().createTwistieSectionFillHorizontal(parent, groupTitle, 1, false);
    section.setFont(parent.getFont());
    section.addExpansionListener(createExpansionAdapterForSection());
    Composite composite = getWidgetFactory().createSectionClientCompositeFillHorizontal(section, SWT.NONE, 2);
    section.setClient(composite);
    createLabel(composite, IMSGNLConstants._UI_PROP_XSDELEMENT_FINAL);
    fFinal = createEditableEnumEditor(composite);
    // Final and block choices come from separate enum lists, because the allowed keywords differ
    // for the two attributes.
    List itemsF = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDElementDeclaration_FINAL);
    fFinal.populateCombo(itemsF);
    fFinal.selectValue(XSDHelper.getElementDeclarationHelper().getStringLexicalFinal(fXSDElement));
    createLabel(composite, IMSGNLConstants._UI_PROP_XSDELEMENT_BLOCK);
    fBlock = createEditableEnumEditor(composite);
    List itemsB = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDElementDeclaration_BLOCK);
    fBlock.populateCombo(itemsB);
    // select the interpretation of the existing block setting as a block string
    String existingBlockSetting = XSDHelper.getElementDeclarationHelper().getStringBlock(fXSDElement);
    fBlock.selectValue(existingBlockSetting);
    createLabel(composite, IMSGNLConstants._UI_PROP_XSDELEMENT_SUBSTITUION_GROUP);
    fSubstationGroup = createEnumEditor(composite);

    List itemsSG = LabelValuePairHelper.getGlobalElementDeclarations(getRootSchema());
    // Offers every global element declaration of the root schema as a possible substitution group
    // head.
    fSubstationGroup.populateCombo(itemsSG, true);
    fSubstationGroup.selectValue(fXSDElement.getSubstitutionGroupAffiliation());
    fAbstract = createBooleanEditor(composite, fXSDElement.isAbstract(), IMSGNLConstants._UI_PROP_XSDELEMENT_ABSTRACT);
    // The abstract checkbox carries its own label, so it spans both columns.
    fAbstract.getLayoutData().horizontalSpan = 2;
    // A global element can edit all four settings; a local element can edit only block, and final,
    // abstract and substitution group stay disabled.
    if (XSDHelper.getElementDeclarationHelper().isGlobalElement(fXSDElement)) {
      fAbstract.setEnabled(true);
      fBlock.setEnabled(true);
      fFinal.setEnabled(true);
      fSubstationGroup.setEnabled(true);
    } else {
      fAbstract.setEnabled(false);
      fFinal.setEnabled(false);
      fBlock.setEnabled(true);
      fSubstationGroup.setEnabled(false);
    }
  }

  /**
   * Shows default and fixed as two radio buttons, each followed by its own text field, then
   * nillable and, for some types, interpret-value-as.
   */
  protected void createValueGroup(Composite parent) {
    String constraintInfo = fXSDElement.getConstraint().getName();
    String lexicalValue = fXSDElement.getLexicalValue();
    String label = NLS.bind(IMSGNLConstants._UI_PROP_XSDFEATURE_VALUE_LABEL, (Object[])null);
    Group valueGroup = getWidgetFactory().createGroupFillHorizontal(parent, label, 2);
    fDefaultValueRadio = createRadioEditor(valueGroup, IMSGNLConstants._UI_PROP_XSDFEATURE_DEFAULT_VALUE);
    fDefaultValueEditor = createTextEditor(valueGroup, null);
    fFixedValueRadio = createRadioEditor(valueGroup, IMSGNLConstants._UI_PROP_XSDFEATURE_FIXED_VALUE);
    fFixedValueEditor = createTextEditor(valueGroup, null);
    // Only a constraint named "fixed" selects the fixed radio; any other constraint, or none,
    // selects default. The lexical value fills only the matching text field, for example fixed "5"
    // puts "5" in the fixed field and leaves the default field empty.
    if ("fixed".equals(constraintInfo)) { //$NON-NLS-1$
      fFixedValueRadio.setDefaultSelection();
      fFixedValueEditor.setText(lexicalValue);
    } else {
      fDefaultValueRadio.setDefaultSelection();
      fDefaultValueEditor.setText(lexicalValue);
    }

    fNillable = createBooleanEditor(valueGroup, fXSDElement.isNillable(), IMSGNLConstants._UI_PROP_XSDELEMENT_NILLABLE);
    fNillable.getLayoutData().horizontalSpan = 2;
    // Interpret-value-as appears only for a simple type or a complex type with simple content, and
    // it is enabled only when the primitive base type is named "string". A union or list with no
    // primitive base gets a disabled combo. A complex type whose simple content has no primitive
    // base gets no combo at all.
    if (fXSDElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)fXSDElement.getTypeDefinition();
      XSDSimpleTypeDefinition basePrimitive = simpleType.getPrimitiveTypeDefinition();
      if (basePrimitive != null) {
        if (basePrimitive.getName() != null && basePrimitive.getName().equals("string")) { //$NON-NLS-1$
          createInterpretValueAsGroup(valueGroup, true);
        } else {
          createInterpretValueAsGroup(valueGroup, false);
        }
      } else if (simpleType.getVariety().equals(XSDVariety.UNION_LITERAL) || simpleType.getVariety().equals(XSDVariety.LIST_LITERAL)) {
        createInterpretValueAsGroup(valueGroup, false);
      }
    } else if (fXSDElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
      if (((XSDComplexTypeDefinition)fXSDElement.getTypeDefinition()).getContentType() instanceof XSDSimpleTypeDefinition) {
        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)((XSDComplexTypeDefinition)fXSDElement.getTypeDefinition())
          .getContentType();
        XSDSimpleTypeDefinition basePrimitive = simpleType.getPrimitiveTypeDefinition();
        if (basePrimitive != null) {
          if (basePrimitive.getName().equals("string")) { //$NON-NLS-1$
            createInterpretValueAsGroup(valueGroup, true);
          } else {
            createInterpretValueAsGroup(valueGroup, false);
          }
        }
      }
    }
  }

  /* Handle actual setting of values. */
  protected void updateModel(PropertiesCommand cmd) {
    if (shouldUpdate(fName)) {
      cmd.append(getNameCommandProvider().createElementDeclarationNameCommand(fXSDElement, fName.getText()));
    }
    // When no extension exists, a new one is created and attached to the element even if nothing
    // is selected, so it then holds its default interpret-value-as.
    if (shouldUpdate(fInterpretValueAs)) {
      MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);
      if (extension != null) {
        Object o = fInterpretValueAs.getSelectedValue();
        if (o != null) {
          extension.setInterpretValueAs((MRInterpretValueAsKind.get((String)o)));
        }
      } else {
        MRMSGLogicalModelExtension extensionObj = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
        Object o = fInterpretValueAs.getSelectedValue();
        if (o != null) {
          extensionObj.setInterpretValueAs((MRInterpretValueAsKind.get((String)o)));
        }
        MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fXSDElement, extensionObj);
      }
    }
    fXSDElement.eContainer();
    // The type change is appended only if the type editor's command can execute. The same compound
    // command then removes every existing element representation and, for an include, every
    // inclusion representation.
    if (shouldUpdate(fTypeSelectionEditor)) {
      Command cc = fTypeSelectionEditor.getCommand();
      if (cc.canExecute()) {
        cmd.append(cc);
        if (!this.fMRBaseElement.getMRElementRep().isEmpty()) {
          cmd.appendRemoveCmd(this.fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(),
            this.fMRBaseElement.getMRElementRep());
        }

        if (this.fMRBaseElement instanceof MRBaseInclude) {
          MRBaseInclude baseInclude = (MRBaseInclude)this.fMRBaseElement;
          if (!baseInclude.getMRInclusionRep().isEmpty()) {
            cmd.appendRemoveCmd(baseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(),
              baseInclude.getMRInclusionRep());
          }

        }

      }
    }
    // The selected value "qualified" or "unqualified" is turned into the matching XSDForm literal
    // for the element's form feature.
    if (shouldUpdate(fNamespace)) {
      cmd.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Form(),
        XSDForm.get(fNamespace.getSelectedValueAsString()));
    }
    if (shouldUpdate(fNillable)) {
      cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Nillable(), fNillable.getBooleanValue());
    }
    // Checking abstract stores true, while unchecking unsets the feature instead of storing false.
    if (shouldUpdate(fAbstract)) {
      if (fAbstract.getBooleanValue()) {
        cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Abstract(), fAbstract.getBooleanValue());
      } else {
        cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Abstract(), SetCommand.UNSET_VALUE);
      }
    }

    // The old block list is always removed first. A non-empty parsed list is added back; an empty
    // parse with the combo value "empty" appends an explicit empty block; any other empty parse
    // removes the block attribute from the DOM element.
    if (shouldUpdate(fBlock)) {
      List blocks = XSDHelper.getElementDeclarationHelper().getBlockAsList(fBlock.getSelectedValueAsString());
      cmd.appendRemoveCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Block(), fXSDElement.getBlock());
      if (!blocks.isEmpty()) {
        cmd.appendAddCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Block(), blocks);
      } else if ("empty".equals(fBlock.getValue())) { //$NON-NLS-1$
        cmd.append(new AddEmptyBlockCommand(fXSDElement));
      } else {
        cmd.append(new RemoveAttributeFromDOMCommand(fXSDElement.getElement(), fXSDPackage
          .getXSDElementDeclaration_Block().getName()));
      }
    }
    // Final follows the same remove-then-add pattern as block, but an empty parse simply leaves no
    // final values, with no empty or DOM branch.
    if (shouldUpdate(fFinal)) {
      List finals = XSDHelper.getElementDeclarationHelper().getFinalAsList(fFinal.getSelectedValueAsString());
      cmd.appendRemoveCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_LexicalFinal(), fXSDElement
        .getLexicalFinal());
      if (!finals.isEmpty()) {
        cmd.appendAddCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_LexicalFinal(), finals);
      }
    }

    // Stores whatever the substitution group combo returns as the affiliation.
    if (shouldUpdate(fSubstationGroup)) {
      cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_SubstitutionGroupAffiliation(),
        fSubstationGroup.getSelectedValue());
    }
    // Runs when any of the four value widgets changed. The fixed radio is checked first, and a
    // selected radio writes only when its text field is set. For example, fixed selected with "10"
    // sets constraint FIXED and value "10", while default selected with an unset field falls
    // through to the clearing step.
    if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor)
      || shouldUpdate(fFixedValueEditor)) {
      boolean valueSet = false;

      if (fFixedValueRadio.isSelected()) {
        if (fFixedValueEditor.isSet()) {
          cmd.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), XSDConstraint.FIXED_LITERAL);
          cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), fFixedValueEditor.getText());
          valueSet = true;
        }
      } else {
        if (fDefaultValueRadio.isSelected()) {
          if (fDefaultValueEditor.isSet()) {
            cmd.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), XSDConstraint.DEFAULT_LITERAL);
            cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), fDefaultValueEditor.getText());
            valueSet = true;
          }
        }
      }
      // No value given: clear any existing constraint and value
      if (!valueSet && fXSDElement.getLexicalValue() != null) {
        cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), null);
        cmd.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), null);
      }
    }
  }

  /**
   * Only the name and type editors are checked here; every other editor counts as valid, and
   * quickValidationOnly is not read.
   */
  public boolean validateFieldEditor(BaseFieldEditor field, boolean quickValidationOnly) {
    if (field == fName) {
      return validateName();
    } else if (field == fTypeSelectionEditor) {
      return validateType();
    }
    return true;
  }

  /**
   * The name must be a valid NCName for a named XSD component; if not, the helper's message
   * becomes the page error and the result is false.
   */
  private boolean validateName() {
    String message = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
    if (message != null) {
      setErrorMessage(message);
      return false;
    }
    return true;
  }

  /**
   * The type editor reports its own problem as a message, and a non-null message becomes the page
   * error.
   */
  private boolean validateType() {
    String message = fTypeSelectionEditor.isValid();
    if (message != null) {
      setErrorMessage(message);
      return false;
    }
    return true;
  }

  /**
   * Enables only the text field of the selected radio. If neither radio is selected, the enable
   * states stay as they are, and the editor passed in is not read.
   */
  public void updatePropertiesPageWidgets(BaseFieldEditor pFieldEditor) {
    if (fFixedValueRadio.isSelected()) {
      fFixedValueEditor.setEnabled(true);
      fDefaultValueEditor.setEnabled(false);
    } else if (fDefaultValueRadio.isSelected()) {
      fFixedValueEditor.setEnabled(false);
      fDefaultValueEditor.setEnabled(true);
    }
  }

  /**
   * After a model change, for example a new type, the interpret-value-as combo is enabled again
   * only for string-based types; it is null when createValueGroup created none.
   */
  protected void modelUpdated() {
    if (fInterpretValueAs != null)
      fInterpretValueAs.setEnabled(isElementOfTypeString());
  }

  /**
   * Follows the type checks of createValueGroup and returns true only when the simple type, or the
   * simple content of a complex type, has a primitive base named "string". Unions, lists, other
   * primitives and any other type give false.
   */
  protected boolean isElementOfTypeString() {
    if (fXSDElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)fXSDElement.getTypeDefinition();
      XSDSimpleTypeDefinition basePrimitive = simpleType.getPrimitiveTypeDefinition();
      if (basePrimitive != null) {
        if (basePrimitive.getName().equals("string")) { //$NON-NLS-1$
          return true;
        }
        return false;
      } else if (simpleType.getVariety().equals(XSDVariety.UNION_LITERAL)
        || simpleType.getVariety().equals(XSDVariety.LIST_LITERAL)) {
        return false;
      }
    }
    if (fXSDElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
      if (((XSDComplexTypeDefinition)fXSDElement.getTypeDefinition()).getContentType() instanceof XSDSimpleTypeDefinition) {
        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)((XSDComplexTypeDefinition)fXSDElement.getTypeDefinition())
          .getContentType();
        XSDSimpleTypeDefinition basePrimitive = simpleType.getPrimitiveTypeDefinition();
        if (basePrimitive != null) {
          if (basePrimitive.getName().equals("string")) { //$NON-NLS-1$
            return true;
          }
          return false;
        }
      }
    }
    return false;
  }

}
