/*
 * Builds a properties page for an XSD element declaration, whether local or global, and writes its
 * edits back. createContents lays out three areas in order: name, type and form; the value
 * constraint with nillable and interpret-value-as; then the substitution settings. Each widget is
 * seeded from the declaration. updateModel turns each editor that shouldUpdate reports as changed
 * into commands on one PropertiesCommand, and drops the element's physical reps when the type
 * changes. validateFieldEditor checks only the name and type editors, while
 * updatePropertiesPageWidgets keeps the text box of the selected default or fixed radio enabled.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * The GlobalElementPage is the properties page for XSDElementDeclaration. This
 * properties page works for Global as well as Local Element.
 * 
 */
public class GlobalElementPage extends MXSDEditorAbstractPropertiesPage {
  public static final String				copyright					= "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	//$NON-NLS-1$

  /**
   * Declaration being edited. It is read to seed every widget and is the target of almost every
   * command in updateModel.
   */
  protected XSDElementDeclaration	fXSDElement;
  /**
   * Model counterpart holding the element's MRElementRep list and, for includes, the
   * MRInclusionRep list. Both are removed when a type change is committed.
   */
  protected MRBaseElement													fMRBaseElement;

  protected TextFieldEditor				fName;
  protected EnumLabelValueFieldEditor											fInterpretValueAs;
  protected EnumLabelValueFieldEditor											fNamespace;
  protected BooleanFieldEditor														fNillable;
  protected BooleanFieldEditor														fAbstract;
  protected EditableEnumComboFieldEditor	fBlock;
  protected EditableEnumComboFieldEditor	fFinal;
  /**
   * Listed with the root schema's global element declarations. Its selected value is set straight
   * into the substitution group affiliation.
   */
  protected EnumLabelValueFieldEditor											fSubstationGroup;
  protected ElementTypeSelectionFieldEditor													fTypeSelectionEditor;

  /**
   * The default and fixed pairs share one constraint and one lexical value on the declaration, so
   * updateModel writes back at most one of them.
   */
  protected RadioFieldEditor					fDefaultValueRadio;
  protected RadioFieldEditor					fFixedValueRadio;
  protected TextFieldEditor				fDefaultValueEditor;
  protected TextFieldEditor				fFixedValueEditor;

  /**
   * Constructor for GlobalElementPage.
   */
  public GlobalElementPage(MXSDElementImpl element, XSDElementDeclaration xsdElement, MRBaseElement mrBaseElement) {
    super(element);
    fXSDElement = xsdElement;
    fMRBaseElement = mrBaseElement;
    // Local and global elements share this page; only the title differs.
    if (XSDHelper.getElementDeclarationHelper().isLocalElement(xsdElement))
      this.setTitle(MSGEditorPlugin.getMSGString(("Messages.Prop.Node.LocalElement")));
    else
      this.setTitle(MSGEditorPlugin.getMSGString(("Messages.Prop.Node.GlobalElement")));
  }

  /**
   * Creates the widgets and attaches them to the given parent composite.
   * 
   * @param parent
   *          Parent composite on which the widgets should be added.
   */
  protected void createContents(Composite parent) {
    // Each call adds its composite or group to parent after the previous one, which fixes the
    // order of the three areas on the page.
    createNameAndTypeGroup(parent);
    createValueGroup(parent);
    createSubstitutableSettingsGroup(parent);
  }

  /**
   * Create the Name and Type group
   * 
   * @param parent
   *          Parent composite on which the widgets should be added.
   */
  protected void createNameAndTypeGroup(Composite parent) {
    // Null for a schema with no target namespace. That changes the labels and the enablement of
    // the form combo below.
    String targetNamespace = getRootSchema().getTargetNamespace();

    Composite nameComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

    createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
    fName = createTextEditor(nameComposite, fXSDElement.getName());

    createLabel(nameComposite, MSGEditorPlugin.getMSGString("Messages.Type.Label"));
    // The type editor builds its own command. updateModel appends that command only when it can
    // execute.
    fTypeSelectionEditor = new ElementTypeSelectionFieldEditor(getWidgetFactory(), getRootSchema(), fXSDElement, getDomainModel(), 3);
    fTypeSelectionEditor.createEditorControl(nameComposite);
    hookControls(fTypeSelectionEditor);

    // Each entry maps a label to a lexical form. unqualified always shows the no-namespace label.
    // qualified shows the target namespace, or the same no-namespace label when there is none.
    // Example: with target namespace urn:a the combo holds the no-namespace label for unqualified
    // and urn:a for qualified.
    List formValues = new ArrayList();
    String noTargetNamespace = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace");
    formValues.add(new LabelValuePair(noTargetNamespace, "unqualified")); //$NON-NLS-1$
    if (targetNamespace != null) {
      formValues.add(new LabelValuePair(targetNamespace, "qualified")); //$NON-NLS-1$
    } else {
      formValues.add(new LabelValuePair(noTargetNamespace, "qualified")); //$NON-NLS-1$
    }

    createLabel(nameComposite, "Messages.Prop.XSDFeature.FormQualification"); //$NON-NLS-1$
    fNamespace = createEnumEditor(nameComposite);
    fNamespace.populateCombo(formValues);

    String form = XSDHelper.getElementDeclarationHelper().getFormQualification(fXSDElement);

    // Global elements, and local ones in a schema without a target namespace, show their form
    // read-only. Only a local element with a target namespace can change it.
    if (XSDHelper.getElementDeclarationHelper().isGlobalElement(fXSDElement)) {
      fNamespace.selectValue(form);
      fNamespace.setEnabled(false);
    } else if (targetNamespace != null) {
      fNamespace.selectValue(form);
    } else {
      fNamespace.selectValue(form);
      fNamespace.setEnabled(false);
    }
  }

  /**
   * Create the Interpret Value As group
   * 
   * @param interpretValueAsComposite
   *          Parent composite on which the widgets should be added.
   * @param enabled
   *          Whether the editor is enabled.
   */
  protected void createInterpretValueAsGroup(Composite interpretValueAsComposite, boolean enabled) {
    getRootSchema().getTargetNamespace();
    createLabel(interpretValueAsComposite, "Messages.Prop.InterpretValueAs");
    fInterpretValueAs = createEnumEditor(interpretValueAsComposite);
    // Collects the name of every MRInterpretValueAsKind in list order, so valuesList is parallel
    // to VALUES.
    List list = MRInterpretValueAsKind.VALUES;
    String[] valuesList = new String[list.size()];
    for (int i = 0; i < list.size(); i++) {
      valuesList[i] = ((MRInterpretValueAsKind) list.get(i)).getName();
    }
    fInterpretValueAs.populateAndTranslateEMFEnumsCombo(valuesList);
    // Falls back to index 0, the first kind, when the element has no logical model extension. The
    // kind's getValue is then used as an index into valuesList, which relies on the kind values
    // running 0, 1, 2 in list order.
    int interpretValueAs = 0;
    MRMSGLogicalModelExtension logicalModelExt = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);
    if(logicalModelExt != null) {
      interpretValueAs = logicalModelExt.getInterpretValueAs().getValue();
    }

    fInterpretValueAs.selectValue(valuesList[interpretValueAs]);
    fInterpretValueAs.setEnabled(enabled);
  }

  /**
   * Create the Substitutable Settings group
   * 
   * @param parent
   *          Parent composite on which the widgets should be added.
   */
  protected void createSubstitutableSettingsGroup(Composite parent) {
    String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDElementDeclaration.SubstitutionSettings"); //$NON-NLS-1$
    Group subGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    /*
     * create final edit control
     */
    createLabel(subGroup, "Messages.Prop.XSDElementDeclaration.Final"); //$NON-NLS-1$
    fFinal = createEditableEnumEditor(subGroup); // Final
    List enums;
    // Final and block draw their choices through the same helper using different constants. Each
    // combo then selects the declaration's current lexical string.
    enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDElementDeclaration_FINAL);
    fFinal.populateCombo(enums);
    fFinal.selectValue(XSDHelper.getElementDeclarationHelper().getStringLexicalFinal(fXSDElement));

    /*
     * create Block edit control
     */
    createLabel(subGroup, "Messages.Prop.XSDElementDeclaration.Block"); //$NON-NLS-1$
    fBlock = createEditableEnumEditor(subGroup); // Block
    enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDElementDeclaration_BLOCK);
    fBlock.populateCombo(enums);
    fBlock.selectValue(XSDHelper.getElementDeclarationHelper().getStringBlock(fXSDElement));

    /*
     * create substitution group edit control
     */
    createLabel(subGroup, "Messages.Prop.XSDElementDeclaration.SubstitutionGroup"); //$NON-NLS-1$
    fSubstationGroup = createEnumEditor(subGroup);
    fSubstationGroup.populateCombo(LabelValuePairHelper.getGlobalElementDeclarations(getRootSchema()), true);
    // The current affiliation is selected as a declaration object, matching the entries listed
    // above.
    fSubstationGroup.selectValue(fXSDElement.getSubstitutionGroupAffiliation());

    /*
     * create abstract edit control
     */
    fAbstract = createBooleanEditor(subGroup, fXSDElement.isAbstract(), "Messages.Prop.XSDElementDeclaration.Abstract"); //$NON-NLS-1$
    // Spans both grid columns so the checkbox gets a row of its own in the two-column group.
    fAbstract.getLayoutData().horizontalSpan = 2;

    // A local element may change only block. Abstract, final and substitution group stay read-only
    // for it.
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
   * Create the Value group
   * 
   * @param parent
   *          Parent composite on which the widgets should be added.
   */
  protected void createValueGroup(Composite parent) {
    // Read before building widgets: the constraint name picks the starting radio, and the single
    // lexical value fills that radio's text box.
    String constraint = fXSDElement.getConstraint().getName();
    String value = fXSDElement.getLexicalValue();
    String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFeature.Value");

    Group valueGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

    fDefaultValueRadio = createRadioEditor(valueGroup, "Messages.Prop.XSDFeature.Default"); //$NON-NLS-1$
    fDefaultValueEditor = createTextEditor(valueGroup, null);// default value

    fFixedValueRadio = createRadioEditor(valueGroup, "Messages.Prop.XSDFeature.Fixed"); //$NON-NLS-1$
    fFixedValueEditor = createTextEditor(valueGroup, null);// fixed value

    // Selects the constraint depending on the values present in the model
    if ("fixed".equals(constraint)) //$NON-NLS-1$
    {
      fFixedValueRadio.setDefaultSelection();
      fFixedValueEditor.setText(value);
    } else {
      // Any constraint other than fixed, including none, selects default. The default box then
      // receives the value, which may be null.
      fDefaultValueRadio.setDefaultSelection();
      fDefaultValueEditor.setText(value);
    }

    fNillable = createBooleanEditor(valueGroup, fXSDElement.isNillable(), "Messages.Prop.XSDElementDeclaration.Nillable"); //$NON-NLS-1$
    fNillable.getLayoutData().horizontalSpan = 2;

    // Interpret-value-as is offered only for simple content. It is enabled when the primitive type
    // is string, and disabled for other primitives and for union or list types that have no
    // primitive. Other types get no such editor at all.
    if (fXSDElement.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) fXSDElement.getTypeDefinition();
      XSDSimpleTypeDefinition primitiveType = simpleType.getPrimitiveTypeDefinition();
      if (primitiveType != null) {
        if (primitiveType.getName().equals("string")) {
          createInterpretValueAsGroup(valueGroup, true);
        } else {
          createInterpretValueAsGroup(valueGroup, false);
        }
      } else if (simpleType.getVariety().equals(XSDVariety.UNION_LITERAL) || simpleType.getVariety().equals(XSDVariety.LIST_LITERAL)) {
        createInterpretValueAsGroup(valueGroup, false);
      }
    } else if ((fXSDElement.getTypeDefinition() instanceof XSDComplexTypeDefinition) && (((XSDComplexTypeDefinition) fXSDElement.getTypeDefinition()).getContentType() instanceof XSDSimpleTypeDefinition)) {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) ((XSDComplexTypeDefinition) fXSDElement.getTypeDefinition()).getContentType();
      XSDSimpleTypeDefinition primitiveType = simpleType.getPrimitiveTypeDefinition();
      if (primitiveType != null) {
        if (primitiveType.getName().equals("string")) {
          createInterpretValueAsGroup(valueGroup, true);
        } else {
          createInterpretValueAsGroup(valueGroup, false);
        }
      }
    }
  }

  /**
   * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updateModel(com.ibm.etools.msg.editor.commands.PropertiesCommand)
   */
  protected void updateModel(PropertiesCommand commands) {
    // Each block runs only for an editor that shouldUpdate reports as changed, so untouched fields
    // add no commands.
    if (shouldUpdate(fName)) {
      commands.append(getNameCommandProvider().createElementDeclarationNameCommand(fXSDElement, fName.getText()));
    }

    if (shouldUpdate(fInterpretValueAs)) {
      // The interpret-value-as kind is set directly on the extension, not through commands. When
      // the element has no extension, a new one is created, filled and attached.
      MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);
      if (extension != null) {
        Object value = fInterpretValueAs.getSelectedValue();
        if (value != null) {
          extension.setInterpretValueAs(MRInterpretValueAsKind.get((String) value));
        }
      } else {
        extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
        Object value = fInterpretValueAs.getSelectedValue();
        if (value != null) {
          extension.setInterpretValueAs(MRInterpretValueAsKind.get((String) value));
        }
        MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fXSDElement, extension);
      }

    }

    fXSDElement.eContainer();

    // This requires the command created by the cellEditor
    if (shouldUpdate(fTypeSelectionEditor)) {
      Command typeCmd = fTypeSelectionEditor.getCommand();
      // A command that cannot execute is skipped, and the rep removals below are skipped with it.
      // Reps are therefore only dropped together with an applied type change.
      if (typeCmd.canExecute()) {
        commands.append(typeCmd);
        // remove the MRElementRep, in case the type was not 'Simple'
        if (!fMRBaseElement.getMRElementRep().isEmpty()) {
          commands.appendRemoveCmd(fMRBaseElement, fMSGCoreModelPackage.getMRBaseElement_MRElementRep(), fMRBaseElement.getMRElementRep());
        }
        // remove the MRInclusionRep, in case the type was not 'Simple'
        if (fMRBaseElement instanceof MRBaseInclude) {
          MRBaseInclude mrBaseInclude = (MRBaseInclude) fMRBaseElement;
          if (!mrBaseInclude.getMRInclusionRep().isEmpty()) {
            commands.appendRemoveCmd(mrBaseInclude, fMSGCoreModelPackage.getMRBaseInclude_MRInclusionRep(), mrBaseInclude.getMRInclusionRep());
          }
        }
      }
    }

    if (shouldUpdate(fNamespace)) {
      // The selected string is unqualified or qualified from the form combo, mapped to the
      // matching XSDForm literal.
      commands.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Form(), XSDForm.get(fNamespace.getSelectedValueAsString()));
    }
    if (shouldUpdate(fNillable)) {
      commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Nillable(), fNillable.getBooleanValue());
    }
    if (shouldUpdate(fAbstract)) {
      // A cleared abstract checkbox is written as null rather than false, leaving the feature
      // unset.
      if (fAbstract.getBooleanValue()) {
        commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Abstract(), fAbstract.getBooleanValue());
      } else {
        commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Abstract(), null);
      }
    }

    if (shouldUpdate(fBlock)) {
      // Block is replaced as a whole. The current list is removed first, and the parsed list is
      // added only when non-empty, so an empty selection clears block.
      List newBlock = XSDHelper.getElementDeclarationHelper().getBlockAsList(fBlock.getSelectedValueAsString());

      commands.appendRemoveCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Block(), fXSDElement.getBlock());
      if (!newBlock.isEmpty())
        commands.appendAddCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_Block(), newBlock);
    }

    if (shouldUpdate(fFinal)) {
      // Final follows the same remove-then-add pattern on the lexical final list.
      List newFinal = XSDHelper.getElementDeclarationHelper().getFinalAsList(fFinal.getSelectedValueAsString());
      commands.appendRemoveCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_LexicalFinal(), fXSDElement.getLexicalFinal());
      if (!newFinal.isEmpty())
        commands.appendAddCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_LexicalFinal(), newFinal);
    }
    if (shouldUpdate(fSubstationGroup)) {
      commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDElementDeclaration_SubstitutionGroupAffiliation(), fSubstationGroup.getSelectedValue());
    }
    // A change to either radio or either text box rewrites the constraint and value together.
    if (shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) || shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor)) {
      // Example: fixed selected with text 5 sets the constraint to fixed and the value to 5. If
      // the selected box is not set, isSetValue stays false and an existing constraint and value
      // are both set to null.
      boolean isSetValue = false;
      if (fFixedValueRadio.isSelected()) {
        if (fFixedValueEditor.isSet()) {
          commands.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), XSDConstraint.FIXED_LITERAL);
          commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), fFixedValueEditor.getText());
          isSetValue = true;
        }
      } else if (fDefaultValueRadio.isSelected()) {
        if (fDefaultValueEditor.isSet()) {
          commands.appendEnumSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), XSDConstraint.DEFAULT_LITERAL);
          commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), fDefaultValueEditor.getText());
          isSetValue = true;
        }
      }
      if (!isSetValue && fXSDElement.getLexicalValue() != null) {
        commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_Constraint(), null);
        commands.appendSetCmd(fXSDElement, fXSDPackage.getXSDFeature_LexicalValue(), null);
      }
    }
  }

  /**
   * Only the name and type editors are checked; any other editor is accepted.
   */
  public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
    if (fieldEditor == fName)
      return validateName();
    if (fieldEditor == fTypeSelectionEditor) {
      return validateType();
    }
    return true;
  }

  private boolean validateName() {
    // The helper returns null for a valid NCName, or a message that becomes the page error.
    String valid = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
    if (valid != null) {
      setErrorMessage(valid);
      return false;
    }
    return true;
  }

  private boolean validateType() {
    // Same contract: null means the chosen type is valid, anything else is shown as the error.
    String valid = fTypeSelectionEditor.isValid();
    if (valid != null) {
      setErrorMessage(valid);
      return false;
    }

    return true;
  }

  /**
   * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#updatePropertiesPageWidgets(com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor)
   */
  public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

    // Recomputes from the radios whichever editor changed. If neither radio is selected, both text
    // boxes keep their current state.
    if (fFixedValueRadio.isSelected()) {
      fFixedValueEditor.setEnabled(true);
      fDefaultValueEditor.setEnabled(false);
    } else if (fDefaultValueRadio.isSelected()) {
      fFixedValueEditor.setEnabled(false);
      fDefaultValueEditor.setEnabled(true);
    }

  }

}
