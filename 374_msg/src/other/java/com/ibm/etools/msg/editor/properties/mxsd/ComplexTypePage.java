/*
 * Shows and edits an XML Schema complex type together with its message-model counterpart.
 * createContents builds the widgets from the schema object: name, base type and derivation method;
 * a content group that picks either a local compositor or a reference to a global model group,
 * with occurrence bounds and the mixed flag; and a collapsible section for final, block and
 * abstract. updatePropertiesPageWidgets keeps selections and enabled states consistent as fields
 * change. validateFieldEditor checks the name and occurrence fields. updateModel turns each field
 * that shouldUpdate accepts into commands appended to one PropertiesCommand.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.commands.AddEmptyBlockCommand;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.commands.RemoveAttributeFromDOMCommand;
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

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Holds the edited schema type and its MR counterpart, plus one field editor per property; the
 * editors created in createContents are read back by updateModel and updatePropertiesPageWidgets,
 * so createContents must run before either.
 */
public class ComplexTypePage extends MXSDEditorAbstractPropertiesPage {
    /**
     * The schema-side definition; name, base type, derivation, block, final, abstract, mixed and
     * content are read from and written to this object.
     */
    protected XSDComplexTypeDefinition fComplexType;
    /**
     * The message-model side of the same type; content kind and composition are read from and
     * written to this object.
     */
    protected MRComplexType fMRComplexType;
    /**
     * Builds the compositor-change command in updateModel; it is created against the same domain
     * model as the page.
     */
    protected ModelGroupCommandHelper fModelGroupHelper;

    protected TextFieldEditor fName;
    protected TypeSelectionFieldEditor fBaseTypeCombo;
    protected EnumLabelValueFieldEditor fDerivationMethodCombo;
    protected BooleanFieldEditor fMixed;
    protected BooleanFieldEditor fAbstract;
    protected EditableEnumComboFieldEditor fBlock;
    protected EditableEnumComboFieldEditor fFinal;
    protected RadioFieldEditor fContentLocalGroup;
    protected EnumLabelValueFieldEditor fContentEnumLocalGroup;
    protected RadioFieldEditor fContentGroup;
    protected EnumLabelValueFieldEditor fContentEnumGroup;
    /**
     * Compositor choices that fill fContentEnumLocalGroup, in the order the model-group helper
     * returns them.
     */
    protected List fContentLocalGroupList;
    /**
     * Global model group definitions of the root schema; its size decides whether
     * updatePropertiesPageWidgets picks a default group.
     */
    protected List fContentGroupList;
    protected EnumLabelValueFieldEditor fTypeContent;
    protected IntegerFieldEditor fMinOccurs;
    protected IntegerFieldEditor fMaxOccurs;

    /**
     * Only stores the two model objects and sets the page title; no widgets exist until
     * createContents runs.
     */
    public ComplexTypePage(MXSDElementImpl owningElement, MRComplexType mrObject,
            XSDComplexTypeDefinition xsdObject) {
        super(owningElement);

        fComplexType = xsdObject;
        fMRComplexType = mrObject;
        fModelGroupHelper = new ModelGroupCommandHelper(getDomainModel());

        setTitle(NLS.bind(IMSGNLConstants.UI_COMPLEX_TYPE_NODE_NAME, null));

    }

    @Override
    protected void createContents(Composite parent) {

        // A four-column grid: each label takes one column, and the name text and base type
        // selector span the other three.
        Composite section = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 4);

        // Name
        createLabel(section, IMSGNLConstants._UI_PROP_NAME);
        fName = createTextEditor(section, fComplexType.getName());
        fName.getLayoutData().horizontalSpan = 3;
        // An anonymous (local) type has no name of its own, so the field shows a fixed localized
        // label and is disabled; validateName skips this case for the same reason.
        if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            fName.setText(ICoreModelUtilitiesNLConstants._LOCAL_COMPLEX_TYPE_NAME_);
            fName.setEnabled(false);
        }

        // Base type and derivation method
        createLabel(section, IMSGNLConstants._UI_PROP_XMLSCHEMA_BASE_TYPE);
        // The selector starts on the current base type; the final argument gives it three columns,
        // matching the name row above.
        fBaseTypeCombo = new TypeSelectionFieldEditor(getPropertiesEditor().getWidgetFactory(), getRootSchema(),
                fComplexType.getBaseTypeDefinition(), getDomainModel(), 3);
        // Allows a "none" entry; updatePropertiesPageWidgets treats a null selection as no base
        // type, and updateModel then clears the base type and derivation method.
        fBaseTypeCombo.setNoneLabelValue(true);
        fBaseTypeCombo.createEditorControl(section);
        hookControls(fBaseTypeCombo);

        createLabel(section, IMSGNLConstants.UI_DERIVED_METHOD);
        fDerivationMethodCombo = createEnumEditor(section);
        fDerivationMethodCombo.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
        // The current derivation literal is selected by its name; getDerivationMethod maps the
        // choice back to the enum when saving.
        fDerivationMethodCombo.selectValue(fComplexType.getDerivationMethod().getName());

        // Content part
        createContentGroup(parent);

        // Substitutable Settings.
        createSubstitutableSettingsGroup(parent);

    }

    /**
     * Builds a collapsed twistie section; the expansion adapter from the superclass handles expand
     * and collapse.
     */
    protected void createSubstitutableSettingsGroup(Composite parent) {

        String title = NLS.bind(IMSGNLConstants._UI_PROP_SUBSTITUTION_GROUP_SETTINGS, null);
        Section settingsGroup = getWidgetFactory().createTwistieSectionFillHorizontal(parent, title, 1, false);
        settingsGroup.setFont(parent.getFont());
        settingsGroup.addExpansionListener(createExpansionAdapterForSection());

        // A two-column client for label and combo pairs, set as the section's client so it shows
        // and hides with the section.
        Composite field = getWidgetFactory().createSectionClientCompositeFillHorizontal(settingsGroup, SWT.NONE, 2);
        settingsGroup.setClient(field);

        // Final
        createLabel(field, IMSGNLConstants._UI_PROP_COMPLEX_TYPE_FINAL);
        fFinal = createEditableEnumEditor(field);
        List finalEMFEnums = LabelValuePairHelper
                .getBlockFinalEMFEnums(IXSDModelConstants.XSDComplexTypeDefinition_FINAL);
        fFinal.populateCombo(finalEMFEnums);
        // Preselects the lexical final value as a string; updateModel parses the combo text back
        // into a list with getFinalAsList.
        String value = XSDHelper.getComplexTypeDefinitionHelper().getStringLexicalFinal(fComplexType);
        fFinal.selectValue(value);

        // Block
        createLabel(field, IMSGNLConstants._UI_PROP_COMPLEX_TYPE_BLOCK);
        fBlock = createEditableEnumEditor(field);
        List blockEMFEnums = LabelValuePairHelper
                .getBlockFinalEMFEnums(IXSDModelConstants.XSDComplexTypeDefinition_BLOCK);
        fBlock.populateCombo(blockEMFEnums);
        // The block value is read as a string here and parsed back with getBlockAsList when
        // saving.
        value = XSDHelper.getComplexTypeDefinitionHelper().getStringBlock(fComplexType);
        fBlock.selectValue(value);

        // Abstract
        fAbstract = createBooleanEditor(field, fComplexType.isAbstract(), IMSGNLConstants._UI_PROP_COMPLEX_TYPE_ABSTRACT);
        // A check box with no separate label, so it spans both columns of the section grid.
        fAbstract.getLayoutData().horizontalSpan = 2;

        // Substitution settings do not apply to an anonymous type, so all three editors are
        // disabled for it, as the name field is.
        if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            fAbstract.setEnabled(false);
            fBlock.setEnabled(false);
            fFinal.setEnabled(false);
        }
    }

    /**
     * Lays out a two-column group: each radio button fills its row with an empty label, and the
     * labels under it are indented so they appear nested under that radio.
     */
    protected void createContentGroup(Composite parent) {

        getWidgetFactory().createHorizontalSeparator(parent, 1);
        String title = NLS.bind(IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT, null);
        Group contentGroup = getWidgetFactory().createGroupFillHorizontal(parent, title, 2);

        // Local group
        fContentLocalGroup = createRadioEditor(contentGroup, IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT_LOCAL_GROUP);

        createLabel(contentGroup, ""); //$NON-NLS-1$

        // The indent is the radio's preferred height plus two pixels; for example a radio 18
        // pixels high gives a 20-pixel indent for the compositor, content kind and group name
        // labels.
        int maxSizeY = fContentLocalGroup.getEditor().computeSize(SWT.DEFAULT, SWT.DEFAULT).y + 2;

        Label compositorLabel = createLabel(contentGroup, IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT_MODEL);
        ((GridData) compositorLabel.getLayoutData()).horizontalIndent = maxSizeY;

        // The compositor choices get a "none" entry for empty content; updatePropertiesPageWidgets
        // and updateModel treat a selected none entry as having no model group.
        fContentLocalGroupList = XSDHelper.getModelGroupHelper().getStringCompositorChoices();
        fContentEnumLocalGroup = createEnumEditor(contentGroup);
        fContentEnumLocalGroup.populateAndTranslateEMFEnumsCombo(fContentLocalGroupList);
        fContentEnumLocalGroup.addNoneLabelValue(
                NLS.bind(IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT_EMPTY, null));

        Label typeLabel = createLabel(contentGroup, IMSGNLConstants._UI_PROP_COMPLEXTYPE_TYPE_CONTENT);
        ((GridData) typeLabel.getLayoutData()).horizontalIndent = maxSizeY;

        fTypeContent = createEnumEditor(contentGroup);
        fTypeContent.populateAndTranslateEMFEnumsCombo(IMSGModelConstants.MRContentKind);
        // The content kind is taken from the MR type, not the schema type, and updateModel writes
        // it back to the MR type.
        fTypeContent.selectValue(fMRComplexType.getContent().getName());

        // Group reference
        fContentGroup = createRadioEditor(contentGroup, IMSGNLConstants._UI_PROP_MODEL_GROUP_CONTENT_GROUP);

        createLabel(contentGroup, ""); //$NON-NLS-1$

        Label groupNameLabel = createLabel(contentGroup, IMSGNLConstants._UI_PROP_COMPLEXTYPE_GROUP_REF_NAME);
        ((GridData) groupNameLabel.getLayoutData()).horizontalIndent = maxSizeY;

        // Offers the root schema's global model group definitions as the targets of a group
        // reference.
        fContentGroupList = LabelValuePairHelper.getGlobalModelGroupDefinitions(getRootSchema());
        fContentEnumGroup = createEnumEditor(contentGroup);
        fContentEnumGroup.populateCombo(fContentGroupList);

        getWidgetFactory().createHorizontalSeparator(contentGroup, 2);

        // Min / Max Occurs
        createLabel(contentGroup, IMSGNLConstants._UI_PROP_XSDPARTICLE_MIN_OCCURS);
        // Both bounds start at 1; only the two content branches below overwrite them with a
        // particle's real bounds.
        fMinOccurs = createIntegerEditor(contentGroup, 1);
        createLabel(contentGroup, IMSGNLConstants._UI_PROP_XSDPARTICLE_MAX_OCCURS);
        fMaxOccurs = createIntegerEditor(contentGroup, 1);

        getWidgetFactory().createHorizontalSeparator(contentGroup, 2);

        // Mixed
        fMixed = createBooleanEditor(contentGroup, fComplexType.isMixed(), IMSGNLConstants._UI_PROP_COMPLEX_TYPE_MIXED);
        fMixed.getLayoutData().horizontalSpan = 2;

        // Set the state and range of the current values
        XSDModelGroup mg = XSDHelper.getComplexTypeDefinitionHelper().getXSDModelGroup(fComplexType);
        if (mg != null && mg.getCompositor().getName() != null) {
            fContentLocalGroup.setDefaultSelection();
            // The occurrence bounds belong to the particle that contains the model group, not to
            // the group.
            XSDParticle owningParticle = (XSDParticle) mg.eContainer();

            // The compositor is read from the MR type; when the helper returns null, "nocontent"
            // is selected instead.
            String compositor = XSDHelper.getModelGroupHelper().getCompositor(fMRComplexType);
            if (compositor == null) {
                compositor = "nocontent"; //$NON-NLS-1$
            }
            fContentEnumLocalGroup.selectValue(compositor);
            fMinOccurs.setIntegerValue(owningParticle.getMinOccurs());
            fMaxOccurs.setIntegerValue(owningParticle.getMaxOccurs());
        } else if (XSDHelper.getComplexTypeDefinitionHelper().hasGroupRef(fComplexType)) {
            fContentGroup.setDefaultSelection();
            // hasGroupRef has accepted the content, so it is read as a particle whose content is a
            // model group definition.
            XSDParticle particle = (XSDParticle) fComplexType.getContent();
            XSDModelGroupDefinition modelGroupDef = (XSDModelGroupDefinition) particle.getContent();
            // The resolved (global) definition is selected, not the reference object, so that it
            // can match an entry taken from getGlobalModelGroupDefinitions.
            fContentEnumGroup.selectValue(modelGroupDef.getResolvedModelGroupDefinition());
            // Min / Max Occurs
            fMinOccurs.setIntegerValue(particle.getMinOccurs());
            fMaxOccurs.setIntegerValue(particle.getMaxOccurs());
        } else {
            fContentLocalGroup.setDefaultSelection();
            fContentEnumLocalGroup.selectDefault();
        }

    }

    /**
     * Only the value "restriction" gives RESTRICTION_LITERAL; any other value, null included,
     * gives EXTENSION_LITERAL.
     */
    private XSDDerivationMethod getDerivationMethod() {
        String selectedDerivationMethod = fDerivationMethodCombo.getSelectedValueAsString();
        XSDDerivationMethod derivationMethod = XSDDerivationMethod.EXTENSION_LITERAL;
        if ("restriction".equals(selectedDerivationMethod)) { //$NON-NLS-1$
            derivationMethod = XSDDerivationMethod.RESTRICTION_LITERAL;
        }
        return derivationMethod;
    }

    /**
     * Appends one command per field that shouldUpdate accepts, in this order: name, mixed,
     * abstract, block, final, content kind, occurrence bounds, base type, and finally the content
     * model.
     */
    @Override
    protected void updateModel(PropertiesCommand command) {

        // Name
        if (shouldUpdate(fName)) {
            command.append(getNameCommandProvider()
                    .createComplexTypeDefinitionNameCommand(fComplexType, fName.getText()));
        }
        // Mixed
        if (shouldUpdate(fMixed)) {
            command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Mixed(),
                    fMixed.getBooleanValue());
        }
        if (shouldUpdate(fAbstract)) {
            // True is stored explicitly, while false unsets the feature rather than storing false.
            if (fAbstract.getBooleanValue()) {
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(),
                        fAbstract.getBooleanValue());
            } else {
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Abstract(),
                        SetCommand.UNSET_VALUE);
            }
        }

        // Block
        if (shouldUpdate(fBlock)) {
            // Block is rebuilt, not merged: every current value is removed first, then the parsed
            // values are added.
            List objValues = XSDHelper.getComplexTypeDefinitionHelper().getBlockAsList(
                    fBlock.getSelectedValueAsString());
            command.appendRemoveCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Block(),
                    fComplexType.getBlock());
            if (!objValues.isEmpty()) {
                command.appendAddCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Block(), objValues);
            } else {
                // With no parsed values, the "empty" choice writes an empty block through
                // AddEmptyBlockCommand; any other choice removes the block attribute from the
                // type's DOM element.
                if ("empty".equals(fBlock.getValue())) { //$NON-NLS-1$
                    command.append(new AddEmptyBlockCommand(fComplexType));
                } else {
                    command.append(new RemoveAttributeFromDOMCommand(fComplexType.getElement(),
                            fXSDPackage.getXSDComplexTypeDefinition_Block().getName()));
                }
            }
        }

        // Final
        if (shouldUpdate(fFinal)) {
            // Final uses the same remove-then-add pattern on lexical final, but when no values are
            // parsed it only removes them.
            List objValues = XSDHelper.getComplexTypeDefinitionHelper().getFinalAsList(
                    fFinal.getSelectedValueAsString());
            command.appendRemoveCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_LexicalFinal(),
                    fComplexType.getLexicalFinal());
            if (!objValues.isEmpty()) {
                command.appendAddCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_LexicalFinal(),
                        objValues);
            }
        }

        // Content type
        XSDParticle particle = null;
        // Occurrence bounds live on a content particle, so they are written only when the current
        // content is one; with other content or none, min and max changes are not saved.
        XSDComplexTypeContent ctc = fComplexType.getContent();
        if (ctc instanceof XSDParticle) {
            particle = (XSDParticle) ctc;
        }
        if (shouldUpdate(fTypeContent)) {
            command.appendEnumSetCmd(fMRComplexType, fMSGCoreModelPackage.getMRBaseStructure_Content(),
                    MRContentKind.get(fTypeContent.getSelectedValueAsString()));
        }
        if (shouldUpdate(fMinOccurs) && particle != null) {
            command.appendSetCmd(particle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
        }
        if (shouldUpdate(fMaxOccurs) && particle != null) {
            command.appendSetCmd(particle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
        }

        // Type combo
        if (shouldUpdate(fBaseTypeCombo) || shouldUpdate(fDerivationMethodCombo)) {
            XSDTypeDefinition newTypeDefinition = fBaseTypeCombo.getSelectedTypeDefinition();
            if (newTypeDefinition instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition newComplexTypeDefinition = (XSDComplexTypeDefinition) newTypeDefinition;
                // A complex base type cannot keep simple content, so any inline simple type
                // content is cleared before the new base is set.
                if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
                    command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(), null);
                }
                command
                        .appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                                newComplexTypeDefinition);
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(),
                        getDerivationMethod());

            } else if (newTypeDefinition instanceof XSDSimpleTypeDefinition) {

                XSDSimpleTypeDefinition newSimpleTypeDefinition = (XSDSimpleTypeDefinition) newTypeDefinition;
                // The base type is set to null and then to the new simple type, with an empty
                // inline simple type as content; these commands run in the order they are
                // appended.
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                        null);
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(),
                        getDerivationMethod());

                // Construct the new inline simpleTypeDefinition..
                XSDSimpleTypeDefinition inlinedSimpleType = fXSDFactory.createXSDSimpleTypeDefinition();
                command
                        .appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                                newSimpleTypeDefinition);
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(),
                        inlinedSimpleType);
            } else { // Set it to anyType
                // Neither simple nor complex (no selection): base type and derivation method are
                // both cleared, and any simple content is removed.
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_BaseTypeDefinition(),
                        null);
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_DerivationMethod(),
                        null);
                if (fComplexType.getContent() instanceof XSDSimpleTypeDefinition) {
                    command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(),
                            null);
                }
            }
        }


        // Saves the local compositor only when the local radio is enabled and either it or its
        // combo changed.
        if ((shouldUpdate(fContentLocalGroup) || shouldUpdate(fContentEnumLocalGroup))
                && fContentLocalGroup.isEnabled()) {
            // The none entry means empty content: the content is cleared unless the selected base
            // type is simple, the MR composition is unset if it is set, and the method returns
            // here.
            if (fContentEnumLocalGroup.isNoneLabelValueSelected()) {
                //Remove the Content if it is not an simple type.
                if (fComplexType.getContent() != null
                        && !(fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition)) {
                    command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(),
                            null);
                }
                if (fMRComplexType.isSetComposition()) {
                    command.appendSetCmd(fMRComplexType,
                            fMSGCoreModelPackage.getMRBaseStructure_Composition(), null);
                }
                return;
            }
            String compositor = fContentEnumLocalGroup.getSelectedValueAsString();

            // The helper builds the command for the chosen compositor with the current bounds;
            // either bound may be null.
            command
                    .append(fModelGroupHelper.setCompositor(fMRComplexType, compositor,
                            fMinOccurs.getIntegerValue(), fMaxOccurs.getIntegerValue()));
        } else if ((shouldUpdate(fContentGroup) || shouldUpdate(fContentEnumGroup))
                && fContentGroup.isEnabled()) {
            // Saves a group reference only when a model group definition is selected; any other
            // value leaves the content unchanged.
            Object selectedObj = fContentEnumGroup.getSelectedValue();
            if (selectedObj instanceof XSDModelGroupDefinition) {
                XSDModelGroupDefinition newMGDef = (XSDModelGroupDefinition) selectedObj;

                XSDParticle particle2 = fXSDFactory.createXSDParticle();
                // A null bound becomes 1, so an empty min or max field gives a particle with 1..1.
                int minValue = fMinOccurs.getIntegerValue() != null ? fMinOccurs.getIntegerValue() : 1;
                int maxValue = fMaxOccurs.getIntegerValue() != null ? fMaxOccurs.getIntegerValue() : 1;
                particle2.setMinOccurs(minValue);
                particle2.setMaxOccurs(maxValue);
                // A new definition is created that resolves to the selected global group and is
                // wrapped in a new particle; the type's content is then replaced by that particle.
                XSDModelGroupDefinition newInlinedMGDef = fXSDFactory.createXSDModelGroupDefinition();
                newInlinedMGDef.setResolvedModelGroupDefinition(newMGDef);
                particle2.setContent(newInlinedMGDef);
                command.appendSetCmd(fComplexType, fXSDPackage.getXSDComplexTypeDefinition_Content(),
                        particle2);
                // Composition is set only for local compositors, so switching to a group reference
                // unsets it.
                if (fMRComplexType.isSetComposition()) {
                    command.appendSetCmd(fMRComplexType,
                            fMSGCoreModelPackage.getMRBaseStructure_Composition(), null);
                }
            }
        }
    }

    /**
     * Runs after a field changes; the order of the checks matters, because the base-type check can
     * switch the radios before the content state is worked out from them.
     */
    @Override
    public void updatePropertiesPageWidgets(BaseFieldEditor changedFieldEditor) {
        // A simple base type (inlined simple content) conflicts with a group reference, so the
        // local radio and its default entry are forced and the group radio is cleared.
        if ((changedFieldEditor == fBaseTypeCombo || changedFieldEditor == fBaseTypeCombo.getTypeCombo())
                && fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition) {
            fContentLocalGroup.setDefaultSelection();
            fContentEnumLocalGroup.selectDefault();
            fContentGroup.setSelected(false);
        }
        // Handle Local Content
        if (fContentLocalGroup.isSelected()) {

            // Select the entry after the none label value when nothing is set
            if (!fContentEnumLocalGroup.isSet() && fContentEnumLocalGroup.size() > 0) {
                // Index 0 is the none entry added in createContentGroup, so index 1 is the first
                // real compositor.
                fContentEnumLocalGroup.selectIndex(1);
            }
            // With no compositor there is no particle, so the content kind and occurrence editors
            // are disabled.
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

                // A real compositor cannot sit on a simple base type, so the base is reset to its
                // default, unless the base selector itself caused this change, which would undo
                // the user's choice.
                if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition
                        && changedFieldEditor != fBaseTypeCombo) {
                    fBaseTypeCombo.selectDefault();
                }
            }
        } else if (fContentGroup.isSelected()) {
            // Picks the default group only when nothing is selected and the schema has at least
            // one global group.
            if (!fContentEnumGroup.isSet() && fContentGroupList.size() > 0) {
                fContentEnumGroup.selectDefault();
            }
            fTypeContent.setEnabled(false);
            fContentEnumGroup.setEnabled(true);
            fContentEnumLocalGroup.setEnabled(false);
            fMinOccurs.setEnabled(true);
            fMaxOccurs.setEnabled(true);

            // A group reference also cannot coexist with a simple base type; the base is reset
            // only when a group is available and the change did not come from the base selector.
            if (fBaseTypeCombo.getSelectedTypeDefinition() instanceof XSDSimpleTypeDefinition
                    && fContentEnumGroup.size() > 0 && changedFieldEditor != fBaseTypeCombo) {
                fBaseTypeCombo.selectDefault();
            }

        }

        // Derivation depends on the chosen base: none disables the combo, simple forces extension
        // and disables content kind too, and complex enables it, defaulting to extension when
        // nothing is selected.
        XSDTypeDefinition xsdType = fBaseTypeCombo.getSelectedTypeDefinition();

        // No base type selected
        if (xsdType == null) {
            fDerivationMethodCombo.setEnabled(false);
        } else if (xsdType instanceof XSDSimpleTypeDefinition) {
            // If we have a simple type (inlined) selected, we always use an extension.
            fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            fDerivationMethodCombo.setEnabled(false);
            fTypeContent.setEnabled(false);

        } // Complex base type
        else if (xsdType instanceof XSDComplexTypeDefinition) {
            // if we currently don't have a derivation selected
            if (fDerivationMethodCombo.getSelectedValue() == null) {
                fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            }
            fDerivationMethodCombo.setEnabled(true);
        }
    }

    /**
     * Only the name and the two occurrence editors are checked; every other field returns true.
     */
    @Override
    public boolean validateFieldEditor(BaseFieldEditor field, boolean isChanged) {

        boolean success = true;
        if (field == fName) {
            success = validateName();
        } else if (field == fMinOccurs) {

            success = validateMinOccurs();
        } else if (field == fMaxOccurs) {
            success = validateMaxOccurs();
        }

        return success;
    }

    /**
     * Both texts are passed so the validator can check max against min; a non-null result is an
     * error message that is shown on the page, and the method returns false.
     */
    protected boolean validateMaxOccurs() {
        boolean retValue = true;
        String oldValue = XMLUtilityValidation.getInstance().isValidMaxOccurs(fComplexType, fMinOccurs.getText(), fMaxOccurs.getText());

        if (oldValue != null) {
            setErrorMessage(oldValue);
            retValue = false;
        }
        return retValue;
    }

    /**
     * Same cross-field check as validateMaxOccurs, but for min against max.
     */
    protected boolean validateMinOccurs() {
        boolean retValue = true;
        String oldValue = XMLUtilityValidation.getInstance().isValidMinOccurs(fComplexType, fMinOccurs.getText(), fMaxOccurs.getText());

        if (oldValue != null) {
            setErrorMessage(oldValue);
            retValue = false;
        }
        return retValue;
    }

    /**
     * An anonymous type shows a fixed label instead of a name, so the NCName check runs only for
     * named types.
     */
    private boolean validateName() {
        if (!XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(fComplexType)) {
            String err = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
            if (err != null) {
                setErrorMessage(err);
                return false;
            }
        }
        return true;
    }
}
