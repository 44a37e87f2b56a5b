/*
 * Property page for a local element declaration, adding occurrence bounds and an
 * interpret-value-as setting to the global element page. The bounds live on the XSD particle that
 * contains the declaration, captured in the constructor, so min and max occurs are read from and
 * written to that particle rather than the declaration. Validation of either bound checks both
 * editor texts against the particle and shows any error on the page. The interpret-value-as value
 * is kept in the declaration's logical model extension, which updateModel creates and attaches
 * when none exists yet.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.IntegerFieldEditor;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.List;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

/**
 * Local Element Property Page
 */

public class LocalElementPage extends GlobalElementPage {

    public static final String copyright = "Licensed Material - Property of Acme " + "5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Corp.";

    /**
     * XSD Particle
     */
    private XSDParticle fParticle;
    /**
     * The min occurs field editor
     */
    protected IntegerFieldEditor fMinOccurs;
    /**
     * The max occurs field editor
     */
    protected IntegerFieldEditor fMaxOccurs;
    /**
     * The interpret value as editor
     */
    protected EnumLabelValueFieldEditor fInterpretValueAs;

    /**
     * Constructor
     * 
     * @param element
     *            the element whose properties we are setting
     * @param xsdElement
     *            the xsdElement
     * @param mrBaseElement
     *            the MRBaseElement
     */
    public LocalElementPage(MXSDElementImpl element, XSDElementDeclaration xsdElement, MRBaseElement mrBaseElement) {
        super(element, xsdElement, mrBaseElement);
        // The cast requires the local declaration to sit directly inside a particle; any other
        // container throws ClassCastException here.
        fParticle = (XSDParticle) xsdElement.eContainer();
    }

    /**
     * Creates the page controls
     * 
     * @param parent
     *            the parent composite
     */
    protected void createContents(Composite parent) {
        createNameAndTypeGroup(parent);
        createOccurancesGroup(parent);
        createValueGroup(parent);
        createSubstitutableSettingsGroup(parent);
    }

    /**
     * Creates the Interpret Value As group
     * 
     * @param interpret
     *            the parent composite
     * @param enableEdit
     *            whether the editor is enabled
     */
    protected void createInterpretValueAsGroup(Composite interpret, boolean enableEdit) {
        String s = getRootSchema().getTargetNamespace();

        // InterpretValueAs
        createLabel(interpret, "Messages.Prop.InterpretValueAs");
        fInterpretValueAs = createEnumEditor(interpret);
        // The combo labels are the enum literal names in VALUES order, so position i in stringList
        // holds the literal at position i in VALUES.
        List list = MRInterpretValueAsKind.VALUES;
        String[] stringList = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            stringList[i] = ((MRInterpretValueAsKind) list.get(i)).getName();
        }
        fInterpretValueAs.populateAndTranslateEMFEnumsCombo(stringList);

        // set up values to select
        MRMSGLogicalModelExtension ext = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);

        // With no extension the first name is selected; otherwise the literal's integer value is
        // used as an index into stringList, which lines up only while each literal's value equals
        // its position in VALUES.
        int value = 0; // default for an unknown
        if (ext != null) {
            value = ext.getInterpretValueAs().getValue();
        }

        fInterpretValueAs.selectValue(stringList[value]);
        fInterpretValueAs.setEnabled(enableEdit);
    }

    /**
     * Create the occurance group and fill it in
     * 
     * @param parent
     *            the parent composite
     */
    protected void createOccurancesGroup(Composite parent) {

        int min = 1;
        int max = 1;

        // The editors start from the particle's current bounds.
        min = fParticle.getMinOccurs();
        max = fParticle.getMaxOccurs();

        String s = MSGEditorPlugin.getMSGString("Messages.Prop.XSDParticle.Occurrences");

        Group occursGroup = getWidgetFactory().createGroupFillHorizontal(parent, s, 2);

        GridData gd = (GridData) occursGroup.getLayoutData();
        // A horizontal span of two makes the group cover two columns of the parent's grid layout.
        gd.horizontalSpan = 2;

        // min occurs
        createLabel(occursGroup, "Messages.Prop.XSDParticle.MinOccurs");
        fMinOccurs = createIntegerEditor(occursGroup, min);

        // max occurs
        createLabel(occursGroup, "Messages.Prop.XSDParticle.MaxOccurs");
        fMaxOccurs = createIntegerEditor(occursGroup, max);

    }

    protected void updateModel(PropertiesCommand cmds) {
        super.updateModel(cmds);

        if (shouldUpdate(fMinOccurs)) {
            // Both bounds are written to the particle, not to the element declaration.
            cmds.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MinOccurs(), fMinOccurs.getIntegerValue());
        }

        if (shouldUpdate(fMaxOccurs)) {
            cmds.appendSetCmd(fParticle, fXSDPackage.getXSDParticle_MaxOccurs(), fMaxOccurs.getIntegerValue());
        }

        if (shouldUpdate(fInterpretValueAs)) {
            // The existing extension is changed directly instead of through a command appended to
            // cmds; a null selection leaves its stored value as it was.
            MRMSGLogicalModelExtension ext = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElement);
            if (ext != null) {
                Object value = fInterpretValueAs.getSelectedValue();
                if (value != null) {
                    ext.setInterpretValueAs(MRInterpretValueAsKind.get((String) value));
                }
            } else {
                // With no extension yet, a new one is created, given the selected value and then
                // attached to the declaration through the helper.
                ext = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
                Object value = fInterpretValueAs.getSelectedValue();
                if (value != null) {
                    ext.setInterpretValueAs(MRInterpretValueAsKind.get((String) value));
                }
                MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fXSDElement, ext);
            }
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.msg.editor.properties.editors.IFieldEditorUser#validateFieldEditor
     * (com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor, boolean)
     */
    public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean pageValidation) {
        // Each bound has its own check, but both read the two texts because min and max occurs
        // constrain each other; any other editor is passed to the superclass.
        if (fieldEditor == fMinOccurs) {
            // Handle the min occurs
            return validateMinOccurs();
        }
        if (fieldEditor == fMaxOccurs) {
            // Handle the max occurs
            return validateMaxOccurs();
        }
        return super.validateFieldEditor(fieldEditor, pageValidation);

    }

    protected boolean validateMaxOccurs() {
        // A non-null result is an error message; it is shown on the page and the field is reported
        // invalid.
        String currentError = XMLUtilityValidation.getInstance().isValidMaxOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
        if (currentError != null) {
            setErrorMessage(currentError);
            return false;
        }
        return true;
    }

    protected boolean validateMinOccurs() {
        String currentError = XMLUtilityValidation.getInstance().isValidMinOccurs(fParticle, fMinOccurs.getText(), fMaxOccurs.getText());
        if (currentError != null) {
            setErrorMessage(currentError);
            return false;
        }
        return true;
    }

}
