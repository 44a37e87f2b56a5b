/*
 * Shows and edits an XML Schema complex type definition together with its message-model
 * counterpart on one properties page. createContents builds all the field editors: name, base type
 * and derivation method, a content group, and a substitution group with final, block and abstract.
 * The content group offers either a local model group with a compositor or a reference to a global
 * group, plus occurrence bounds and mixed. updatePropertiesPageWidgets keeps the enabled state and
 * selections of related editors consistent after each change, and validateFieldEditor checks the
 * name and occurrence fields. updateModel then turns each changed editor into commands appended to
 * one PropertiesCommand. Every method reads the editor fields that createContents assigns, so it
 * must run before any of them.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EditableEnumComboFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.RadioFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.custom.TypeSelectionFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.IMSGModelConstants;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Holds two views of the same type: the XSD definition, whose structure is edited, and the
 * message-model type, whose content kind and composition are edited.
 */
public class ComplexTypePage extends MXSDEditorAbstractPropertiesPage {
    public static final String copyright = "Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
            + "5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + //$NON-NLS-1$
            "duplication or disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + //$NON-NLS-1$
            "Sample Vendor."; //$NON-NLS-1$

    /**
     * Constructor for ComplexTypePage.
     */
    public ComplexTypePage(MXSDElementImpl element, MRComplexType mrComplexType,
            XSDComplexTypeDefinition complexType) {
        super(element);
        fComplexType = complexType;
        fMRComplexType = mrComplexType;
        // The helper is built once from the domain model and is used only in updateModel, to
        // produce the command that sets a local compositor.
        fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());
        this.setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType")); //$NON-NLS-1$
    }

    /**
     * The definition whose name, flags, base type and content the page reads when building widgets
     * and writes through commands.
     */
    protected XSDComplexTypeDefinition fComplexType;
    /**
     * Message-model side of the type; its content kind fills the type content combo, and its
     * composition is unset when content is emptied or replaced by a group reference.
     */
    protected MRComplexType fMRComplexType;
    protected ModelGroupCommandHelper fModelGroupHelper;

    @Override
    protected void createContents(Composite parent) {
        // Four columns, so each row is a label followed by an editor that spans the remaining
        // three.
        Composite nameComposite = getWidgetFactory().createCompositeFillHorizontal(parent, 0, 4);

        createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
        fName = createTextEditor(nameComposite, fComplexType.getName());
        fName.getLayoutData().horizontalSpan = 3;
        // An anonymous type has no name of its own, so a fixed localized label is shown and the
        // field is locked; validateName skips its check for the same case.
        if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            fName.setText(CoreModelUtilitiesPlugin.getMSGString("MSGModel.Name.LocalComplexType")); //$NON-NLS-1$
            fName.setEnabled(false);
        }

        createLabel(nameComposite, "Messages.Prop.Type.BaseType"); //$NON-NLS-1$
        // Base Type Combo

        fBaseTypeCombo = new TypeSelectionFieldEditor(getPropertiesEditor().getWidgetFactory(), this.getRootSchema(),
                fComplexType.getBaseTypeDefinition(), this.getDomainModel(), 3);
        // With a none choice offered, a selection that is neither a complex nor a simple type
        // sends updateModel to its last branch, which clears the base type and derivation method.
        fBaseTypeCombo.setNoneLabelValue(true);
        fBaseTypeCombo.createEditorControl(nameComposite);
        this.hookControls(fBaseTypeCombo);

        createLabel(nameComposite, "Messages.DerivedBy.Method"); //$NON-NLS-1$
        // DerivationMethod Combo
        fDerivationMethodCombo = createEnumEditor(nameComposite);
        // Entries come from the EMF enum literals and are preselected by the current method's
        // literal name; getDerivationMethod maps the chosen string back to a literal.
        fDerivationMethodCombo.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
        fDerivationMethodCombo.selectValue(fComplexType.getDerivationMethod().getName());

        // The content group is built before the substitution group, so it sits directly under the
        // name and base type rows.
        createContentGroup(parent);
        createSubstitutableSettingsGroup(parent);
    }

    protected void createSubstitutableSettingsGroup(Composite parent) {
        String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.XSDElementDeclaration.SubstitutionSettings"); //$NON-NLS-1$

        // Two columns: a label and its combo per row, with the abstract checkbox spanning both.
        Group subGroup = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

        // Final Combo
        createLabel(subGroup, "Messages.Prop.ComplexType.Final"); //$NON-NLS-1$
        fFinal = createEditableEnumEditor(subGroup);
        // The same local list is reused for block below, each time filled with the allowed values
        // for that feature.
        List enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDComplexTypeDefinition_FINAL);
        fFinal.populateCombo(enums);

        // Preselects from the lexical final value, the same feature that updateModel later clears
        // and refills.
        fFinal.selectValue(XSDHelper.getComplexTypeDefinitionHelper().getStringLexicalFinal(fComplexType));

        // Block Combo
        createLabel(subGroup, "Messages.Prop.ComplexType.Block"); //$NON-NLS-1$
        fBlock = createEditableEnumEditor(subGroup);
        enums = LabelValuePairHelper.getBlockFinalEMFEnums(IXSDModelConstants.XSDComplexTypeDefinition_BLOCK);
        fBlock.populateCombo(enums);

        fBlock.selectValue(XSDHelper.getComplexTypeDefinitionHelper().getStringBlock(fComplexType));

        // Abstract

        fAbstract = createBooleanEditor(subGroup, fComplexType.isAbstract(), "Messages.Prop.ComplexType.Abstract"); //$NON-NLS-1$
        fAbstract.getLayoutData().horizontalSpan = 2;
        // A local type cannot be referenced by name, so its substitution settings are shown but
        // cannot be edited.
        if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            fAbstract.setEnabled(false);
            fBlock.setEnabled(false);
            fFinal.setEnabled(false);
        }
    }

    /**
     * Builds two mutually exclusive content choices, a local model group or a global group
     * reference, then reads the current content to decide which one starts selected and to fill
     * occurrence bounds.
     */
    protected void createContentGroup(Composite parent) {
        // Separator
        getWidgetFactory().createHorizontalSeparator(parent, 1);

        // Content
        String textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.Content"); //$NON-NLS-1$
        Composite contentComposite = getWidgetFactory().createGroupFillHorizontal(parent, textLabel, 2);

        fContentLocalGroup = createRadioEditor(contentComposite, "Messages.Prop.ModelGroup.ContentLocalGroup"); //$NON-NLS-1$
        // An empty label fills the second column so the next label starts a new row under the
        // radio button.
        createLabel(contentComposite, ""); //$NON-NLS-1$
        // The radio control's preferred height plus 2 pixels is reused as the horizontal indent of
        // the labels beneath it; a height of 16 gives an indent of 18.
        int indent = fContentLocalGroup.getEditor().computeSize(-1, -1).y + 2;

        Label label = createLabel(contentComposite, "Messages.Prop.ModelGroup.ContentModel"); //$NON-NLS-1$
        ((GridData) label.getLayoutData()).horizontalIndent = indent;

        fContentLocalGroupList = XSDHelper.getModelGroupHelper().getStringCompositorChoices();
        fContentEnumLocalGroup = createEnumEditor(contentComposite);
        fContentEnumLocalGroup.populateAndTranslateEMFEnumsCombo(fContentLocalGroupList);
        // The added entry stands for no content; when it is selected, updateModel clears the
        // content and composition instead of setting a compositor.
        fContentEnumLocalGroup.addNoneLabelValue(MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentEmpty")); //$NON-NLS-1$

        label = createLabel(contentComposite, "Messages.Prop.ComplexType.TypeContent"); //$NON-NLS-1$
        ((GridData) label.getLayoutData()).horizontalIndent = indent;
        fTypeContent = createEnumEditor(contentComposite);
        fTypeContent.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRContentKind);
        // Preselects by the name of the message-model content kind; updateModel maps the chosen
        // string back with MRContentKind.get.
        fTypeContent.selectValue(fMRComplexType.getContent().getName());

        fContentGroup = createRadioEditor(contentComposite, "Messages.Prop.ModelGroup.ContentGroupReference"); //$NON-NLS-1$
        createLabel(contentComposite, ""); //$NON-NLS-1$
        label = createLabel(contentComposite, "Messages.Prop.ComplexType.GroupRefName"); //$NON-NLS-1$
        ((GridData) label.getLayoutData()).horizontalIndent = indent;

        // Global group definitions of the root schema; updatePropertiesPageWidgets checks this
        // list's size before picking a default reference.
        fContentGroupList = LabelValuePairHelper.getGlobalModelGroupDefinitions(getRootSchema());
        fContentEnumGroup = createEnumEditor(contentComposite);
        fContentEnumGroup.populateCombo(fContentGroupList);

        // Separator
        getWidgetFactory().createHorizontalSeparator(contentComposite, 2);

        createLabel(contentComposite, "Messages.Prop.XSDParticle.MinOccurs"); //$NON-NLS-1$
        // Both bounds start at 1 and are overwritten below only when existing content has a
        // particle.
        fMinOccurs = createIntegerEditor(contentComposite, 1);
        createLabel(contentComposite, "Messages.Prop.XSDParticle.MaxOccurs"); //$NON-NLS-1$
        fMaxOccurs = createIntegerEditor(contentComposite, 1);

        getWidgetFactory().createHorizontalSeparator(contentComposite, 2);
        fMixed = createBooleanEditor(contentComposite, fComplexType.isMixed(), "Messages.Prop.ComplexType.Mixed"); //$NON-NLS-1$
        fMixed.getLayoutData().horizontalSpan = 2;

        // Three cases follow: a local model group with a named compositor, a group reference, or
        // no usable content yet.
        XSDModelGroup modelGroup = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(fComplexType);
        XSDParticle particle = null;
        if ((modelGroup != null) && (modelGroup.getCompositor().getName() != null)) {
            fContentLocalGroup.setDefaultSelection();
            // A local model group sits inside a particle, and that particle carries the occurrence
            // bounds shown in the editors.
            particle = (XSDParticle) modelGroup.eContainer();

            String compositor = XSDHelper.getModelGroupHelper().getCompositor(fMRComplexType);
            // When the message-model type has no compositor, the value "nocontent" is selected
            // instead.
            fContentEnumLocalGroup.selectValue(compositor != null ? compositor : "nocontent"); //$NON-NLS-1$
            fMinOccurs.setIntegerValue(particle.getMinOccurs());
            fMaxOccurs.setIntegerValue(particle.getMaxOccurs());
        } else if (XSDHelper.getComplexTypeDefinitionHelper().hasGroupRef(fComplexType)) {
            // Here the type's content is itself a particle whose content is a reference, so the
            // combo is set to the definition that reference resolves to.
            fContentGroup.setDefaultSelection();
            particle = (XSDParticle) fComplexType.getContent();
            XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) particle.getContent();
            fContentEnumGroup.selectValue(groupRef.getResolvedModelGroupDefinition());
            fMinOccurs.setIntegerValue(particle.getMinOccurs());
            fMaxOccurs.setIntegerValue(particle.getMaxOccurs());
        } else {
            // This should reflect the fact we don't have content yet and
            // therefore default selections should be
            // provided.
            fContentLocalGroup.setDefaultSelection();
            // Occurrence editors keep their initial value of 1 in this case.
            fContentEnumLocalGroup.selectDefault();
        }
    }

    /**
     * Only the string "restriction" yields RESTRICTION_LITERAL; any other selection, including
     * none, yields EXTENSION_LITERAL.
     */
    private XSDDerivationMethod getDerivationMethod() {
        if ("restriction".equals(fDerivationMethodCombo.getSelectedValueAsString())) { //$NON-NLS-1$
            return XSDDerivationMethod.RESTRICTION_LITERAL;
        }
        return XSDDerivationMethod.EXTENSION_LITERAL;
    }

    /**
     * Appends one command per editor that shouldUpdate reports as changed; the name, flag, block,
     * final, content kind, occurrence and base type checks are independent, while the two content
     * branches at the end exclude each other.
     */
    @Override
    protected void updateModel(PropertiesCommand commands) {
            if (shouldUpdate(fName)) {
            // Renaming goes through the name command provider rather than a plain set command,
            // unlike the other fields.
            commands.append(getNameCommandProvider().createComplexTypeDefinitionNameCommand(fComplexType,
                    fName.getText()));
        }
        if (shouldUpdate(fMixed)) {
            commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Mixed(),
                    fMixed.getBooleanValue());
        }

        if (shouldUpdate(fAbstract)) {
            // True is written as a value, while false unsets the feature by setting null rather
            // than storing false.
            if (fAbstract.getBooleanValue()) {
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(),
                        fAbstract.getBooleanValue());
            } else {
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(), null);
            }

        }

        if (shouldUpdate(fBlock)) {
            List newBlock = XSDHelper.getComplexTypeDefinitionHelper().getBlockAsList(
                    fBlock.getSelectedValueAsString());
            // The current block values are removed first and then the parsed list is added; an
            // empty parsed list leaves block with no values.
            commands.appendRemoveCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Block(), fComplexType
                    .getBlock());
            if (!newBlock.isEmpty()) {
                commands.appendAddCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Block(), newBlock);
            }
        }

        if (shouldUpdate(fFinal)) {
            List newFinal = XSDHelper.getComplexTypeDefinitionHelper().getFinalAsList(
                    fFinal.getSelectedValueAsString());
            // Same remove-then-add pattern as block, applied to the lexical final feature.
            commands.appendRemoveCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_LexicalFinal(),
                    fComplexType.getLexicalFinal());
            if (!newFinal.isEmpty()) {
                commands.appendAddCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_LexicalFinal(), newFinal);
            }
        }

        XSDComplexTypeContent content = fComplexType.getContent();
        // Particle is null when the content is a simple type or absent, so the occurrence editors
        // then produce no commands.
        XSDParticle particle = (content instanceof XSDParticle) ? (XSDParticle) content : null;

        if (shouldUpdate(fTypeContent)) {
            // The selected string is converted with MRContentKind.get and set on the message-model
            // type, not on the XSD definition.
            commands.appendEnumSetCmd(fMRComplexType, fMSGCoreModelPackage.getMRBaseStructure_Content(),
                    MRContentKind.get(fTypeContent.getSelectedValueAsString()));
        }

        // Bounds are written to the existing particle; a group reference chosen later in this
        // method builds a new particle from the same editor values.
        if (shouldUpdate(fMinOccurs) && (particle != null)) {
            commands.appendSetCmd(particle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
        }

        if (shouldUpdate(fMaxOccurs) && (particle != null)) {
            commands.appendSetCmd(particle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
        }

        // A change to either combo rewrites both base type and derivation method, so they are
        // always written together.
        if (shouldUpdate(fBaseTypeCombo) || shouldUpdate(fDerivationMethodCombo)) {
            Object obj = fBaseTypeCombo.getSelectedTypeDefinition();

            if (obj instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition baseType = (XSDComplexTypeDefinition) obj;
                // Moving to a complex base drops simple type content, which only fits a simple
                // base.
                if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
                    commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
                }

                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                        baseType);
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(),
                        getDerivationMethod());

            } else if (obj instanceof XSDSimpleTypeDefinition) {
                XSDSimpleTypeDefinition baseType = (XSDSimpleTypeDefinition) obj;

                // The base type is first set to null, then the derivation method, then the new
                // simple base and a fresh anonymous simple type as content, in that order.
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(),
                        getDerivationMethod());

                // set the simple base type and give the content a new
                // anonymous SimpleTypeDefinition.
                XSDSimpleTypeDefinition anonSimpleType = fXSDFactory.createXSDSimpleTypeDefinition();
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                        baseType);

                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(),
                        anonSimpleType);

            } else {
                // No type chosen: base and derivation are cleared, and simple content is cleared
                // too, while particle content is left as is.
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(), null);
                commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(), null);
                if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
                    commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
                }
            }
        }

        // Only runs while the local group radio is enabled; it takes priority over the group
        // reference branch below.
        if ((shouldUpdate(fContentLocalGroup) || shouldUpdate(fContentEnumLocalGroup)) && fContentLocalGroup.isEnabled()) {

            if (fContentEnumLocalGroup.isNoneLabelValueSelected()) {
                {
                    if (fComplexType.getContent() != null) {
                        // Content is only cleared when the base type is NOT a simpleType
                        if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                        } else {
                            commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
                        }
                    }

                    // Composition is unset only if it was set, which avoids a needless command.
                    if (fMRComplexType.isSetComposition()) {
                        commands.appendSetCmd(fMRComplexType, fMSGCoreModelPackage.getMRBaseStructure_Composition(),
                                null);
                    }
                }
            } else {
                String contentValue = fContentEnumLocalGroup.getSelectedValueAsString();
                // For any other compositor the helper builds the command, using the current
                // occurrence editor values.
                commands.append(fModelGroupHelper.setCompositor(fMRComplexType, contentValue, fMinOccurs
                        .getIntegerValue(), fMaxOccurs.getIntegerValue()));
            }
        } else if ((shouldUpdate(fContentGroup) || shouldUpdate(fContentEnumGroup)) && fContentGroup.isEnabled()) {
            // With nothing usable selected the method returns; this branch is the last step, so no
            // earlier command is lost.
            if (!(fContentEnumGroup.getSelectedValue() instanceof XSDModelGroupDefinition)) {
                return;
            }
            XSDModelGroupDefinition group = (XSDModelGroupDefinition) fContentEnumGroup.getSelectedValue();

            particle = fXSDFactory.createXSDParticle();
            // An empty occurrence editor falls back to 1 for that bound.
            int minOccurs = (fMinOccurs.getIntegerValue() != null) ? fMinOccurs.getIntegerValue().intValue() : 1;
            int maxOccurs = (fMaxOccurs.getIntegerValue() != null) ? fMaxOccurs.getIntegerValue().intValue() : 1;

            particle.setMinOccurs(minOccurs);
            particle.setMaxOccurs(maxOccurs);

            // wrap a reference to the selected group in the new particle
            XSDModelGroupDefinition groupRef = fXSDFactory.createXSDModelGroupDefinition();
            groupRef.setResolvedModelGroupDefinition(group);
            particle.setContent(groupRef);
            // The new particle, wrapping a fresh reference resolved to the chosen group, replaces
            // the type's whole content.
            commands.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), particle);

            // A group reference carries no local compositor, so any composition on the
            // message-model side is unset.
            if (fMRComplexType.isSetComposition()) {
                commands.appendSetCmd(fMRComplexType, fMSGCoreModelPackage.getMRBaseStructure_Composition(), null);
            }
        }
    }

    /**
     * Called with the editor that just changed; it adjusts selections and enabled state so that
     * later updateModel calls see a consistent combination.
     */
    @Override
    public void updatePropertiesPageWidgets(BaseFieldEditor fieldEditor) {

        if (fieldEditor == fBaseTypeCombo) {
            // A simple base allows only the local option, so local is selected with its default
            // compositor and the group reference radio is cleared.
            if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                fContentLocalGroup.setDefaultSelection();
                fContentEnumLocalGroup.selectDefault();
                fContentGroup.setSelected(false);
            }
        }

        if (fContentLocalGroup.isSelected()) {
            // When local is chosen but no compositor is set, the entry at index 1 is selected.
            if (!fContentEnumLocalGroup.isSet() && (fContentEnumLocalGroup.size() > 0)) {
                fContentEnumLocalGroup.selectIndex(1);
            }

            // Empty content has no particle, so type content and occurrence bounds are disabled.
            if (fContentEnumLocalGroup.isNoneLabelValueSelected()) {
                fContentEnumGroup.setEnabled(false);
                fContentEnumLocalGroup.setEnabled(true);
                fTypeContent.setEnabled(false);
                fMinOccurs.setEnabled(false);
                fMaxOccurs.setEnabled(false);
            } else {

                fTypeContent.setEnabled(true);
                fContentEnumLocalGroup.setEnabled(true);

                fContentEnumGroup.setEnabled(false);
                fMinOccurs.setEnabled(true);
                fMaxOccurs.setEnabled(true);
                // Picking a compositor while the base is simple resets the base combo; this is
                // skipped when the base combo triggered the call, or the user's own choice would
                // be undone.
                if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition) {
                    if (fieldEditor != fBaseTypeCombo) {
                        fBaseTypeCombo.selectDefault();
                    }
                }
            }

        } else if (fContentGroup.isSelected()) {
            // A reference is picked by default only when the schema defines at least one global
            // group.
            if (!fContentEnumGroup.isSet() && (fContentGroupList.size() > 0)) {
                fContentEnumGroup.selectDefault();
            }

            // A group reference has no local compositor, so the type content combo is disabled
            // while the occurrence bounds stay editable.
            fTypeContent.setEnabled(false);
            fContentEnumGroup.setEnabled(true);
            fContentEnumLocalGroup.setEnabled(false);
            fMinOccurs.setEnabled(true);
            fMaxOccurs.setEnabled(true);
            if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition
                    && (fContentEnumGroup.size() > 0)) {
                if (fieldEditor != fBaseTypeCombo) {
                    fBaseTypeCombo.selectDefault();
                }
            }

        }
        // Derivation rules: no base disables the combo; a simple base forces extension and also
        // disables type content; a complex base enables it and defaults to extension if nothing is
        // chosen.
        Object baseType = fBaseTypeCombo.getSelectedTypeDefinition();
        if (baseType == null) {
            fDerivationMethodCombo.setEnabled(false);
        } else if (baseType instanceof XSDSimpleTypeDefinition) {
            fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            fDerivationMethodCombo.setEnabled(false);
            fTypeContent.setEnabled(false);
        } else if (baseType instanceof XSDComplexTypeDefinition) {
            if (fDerivationMethodCombo.getSelectedValue() == null) {
                fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            }
            fDerivationMethodCombo.setEnabled(true);
        }
    }

    /**
     * Only the name and the two occurrence editors are checked; any other editor passes, and a
     * failing check sets the page error message.
     */
    @Override
    public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {
        if (fieldEditor == fName) {
            return validateName();
        }
        if (fieldEditor == fMinOccurs) {
            return validateMinOccurs();
        }
        if (fieldEditor == fMaxOccurs) {
            return validateMaxOccurs();
        }
        return true;
    }

    protected boolean validateMaxOccurs() {
        // The validator returns null when the pair of texts is valid and an error message
        // otherwise; both bounds are passed, so each is judged against the other.
        String isValid = XMLUtilityValidation.getInstance().isValidMaxOccurs(fComplexType, fMinOccurs.getText(),
                fMaxOccurs.getText());
        if (isValid != null) {
            setErrorMessage(isValid);
            return false;
        }
        return true;
    }

    protected boolean validateMinOccurs() {
        // Same contract as validateMaxOccurs, checking the lower bound against the upper one.
        String isValid = XMLUtilityValidation.getInstance().isValidMinOccurs(fComplexType, fMinOccurs.getText(),
                fMaxOccurs.getText());
        if (isValid != null) {
            setErrorMessage(isValid);
            return false;
        }
        return true;
    }

    /**
     * validates Name field
     */
    private boolean validateName() {
        // The check runs only for named types; an anonymous type's name field is locked to a fixed
        // label, so it always passes.
        if (!XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            String valid = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
            if (valid != null) { // Name is not valid
                setErrorMessage(valid);
                return false;
            }
            return true;
        }
        return true;
        // no other validation
    }

    protected TextFieldEditor fName;
    /**
     * Returns the selected base as an Object that may be a complex type, a simple type or neither;
     * updateModel and updatePropertiesPageWidgets branch on which it is.
     */
    protected TypeSelectionFieldEditor fBaseTypeCombo;
    protected EnumLabelValueFieldEditor fDerivationMethodCombo;
    protected BooleanFieldEditor fMixed;
    protected BooleanFieldEditor fAbstract;
    protected EditableEnumComboFieldEditor fBlock;
    protected EditableEnumComboFieldEditor fFinal;
    /**
     * Radio for local model group content; paired with fContentGroup so only one of the two
     * content branches runs in updateModel.
     */
    protected RadioFieldEditor fContentLocalGroup;
    protected EnumLabelValueFieldEditor fContentEnumLocalGroup;
    protected RadioFieldEditor fContentGroup;
    protected EnumLabelValueFieldEditor fContentEnumGroup;
    /**
     * Compositor choices used to fill fContentEnumLocalGroup.
     */
    protected List fContentLocalGroupList;
    /**
     * Global group definitions offered for reference; an empty list stops a default reference from
     * being picked.
     */
    protected List fContentGroupList;
    protected EnumLabelValueFieldEditor fTypeContent;
    protected IntegerFieldEditor fMinOccurs;
    protected IntegerFieldEditor fMaxOccurs;

}
