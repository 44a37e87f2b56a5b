/*
 * Builds the properties page for an attribute declaration, covering its name, type, form
 * qualification and default or fixed value. createContents lays out a two-column field area and a
 * value group, and seeds every editor from the declaration. updateModel checks each editor and
 * appends matching set, enum-set or remove commands to one compound command. A type change also
 * strips any attribute reps and inclusion reps from the paired MR attribute.
 * updatePropertiesPageWidgets keeps enabled only the text field of the selected value radio.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.CompoundCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.AttributeTypeSelectionFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.BaseWidgetEditor;
import com.ibm.etools.msg.editor.properties.editors.ButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.RadioButtonFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class GlobalAttributePage extends MXSDEditorAbstractPropertiesPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    protected XSDAttributeDeclaration fAttribute;
    protected MRBaseAttribute fMRBaseAttribute;

    protected TextFieldEditor fName;
    private EnumLabelValueFieldEditor fNamespace;
    protected AttributeTypeSelectionFieldEditor fTypeSelectionEditor;
    protected RadioButtonFieldEditor fDefaultValueRadio;
    protected RadioButtonFieldEditor fFixedValueRadio;
    protected TextFieldEditor fDefaultValueEditor;
    protected TextFieldEditor fFixedValueEditor;

    public GlobalAttributePage(MXSDElementImpl element, XSDAttributeDeclaration attribute, MRBaseAttribute mrBaseAttribute) {
        super(element);
        fAttribute = attribute;
        fMRBaseAttribute = mrBaseAttribute;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttribute"));//$NON-NLS-1$ 
    }

    protected void createContents(Composite parent) {

        // The target namespace may be null; it decides the label of the qualified option below.
        String tmpNameSpace = getRootSchema().getTargetNamespace();

        Composite fieldsComposite = getWidgetFactory().createCompositeFillHorizontal(parent, SWT.NONE, 2);

        // Name
        createLabel(fieldsComposite, "Messages.Prop.Name"); //$NON-NLS-1$
        fName = createTextEditor(fieldsComposite, ((XSDNamedComponent) fAttribute).getName());

        // Type Combo
        fTypeSelectionEditor = new AttributeTypeSelectionFieldEditor(getWidgetFactory(), fAttribute, getDomainModel());
        fTypeSelectionEditor.createEditorControl(fieldsComposite);
        this.hookControls(fTypeSelectionEditor);

        // Qualification
        List qualificationOptions = new ArrayList();
        String noNamespace = MSGEditorPlugin.getMSGString("Messages.Prop.XSDSchema.NoTargetNamespace"); //$NON-NLS-1$

        // Both options always exist. Unqualified uses the no-namespace label; qualified uses the
        // target namespace, or the same no-namespace label when there is none, which gives two
        // entries with one label and the values unqualified and qualified.
        qualificationOptions.add(new LabelValuePair(noNamespace, "unqualified")); //$NON-NLS-1$

        if (tmpNameSpace != null) {
            qualificationOptions.add(new LabelValuePair(tmpNameSpace, "qualified")); //$NON-NLS-1$
        } else {
            qualificationOptions.add(new LabelValuePair(noNamespace, "qualified")); //$NON-NLS-1$
        }

        createLabel(fieldsComposite, "Messages.Prop.XSDFeature.FormQualification"); //$NON-NLS-1$
        fNamespace = createEnumEditor(fieldsComposite);
        fNamespace.populateCombo(qualificationOptions);

        String formQualification = XSDHelper.getAttributeDeclarationHelper().getFormQualification(fAttribute);
        // The combo is locked for global attributes and in schemas without a target namespace, so
        // only a non-global attribute in a namespaced schema can change its form.
        if (XSDHelper.getAttributeDeclarationHelper().isGlobalAttribute(fAttribute)) {
            fNamespace.selectValue(formQualification);
            fNamespace.setEnabled(false);
        } else {
            if (tmpNameSpace != null) {
                fNamespace.selectValue(formQualification);
            } else {
                fNamespace.selectValue(formQualification);
                fNamespace.setEnabled(false);
            }
        }

        createValueGroupContents(parent);

    }

    private void createValueGroupContents(Composite parent) {

        // The string constraint decides which radio starts selected; any value other than fixed,
        // including none, selects default.
        String radioButtonSelected = ((XSDFeature) fAttribute).getStringConstraint();
        String initialValue = ((XSDFeature) fAttribute).getLexicalValue();

        String groupName = MSGEditorPlugin.getMSGString("Messages.Prop.XSDFeature.Value");//$NON-NLS-1$ 
        Group group = getWidgetFactory().createGroupFillHorizontal(parent, groupName, 2);
        ((GridData) group.getLayoutData()).horizontalSpan = 2;

        fDefaultValueRadio = createRadioEditor(group, "Messages.Prop.XSDFeature.Default");
        // Both text fields start empty; only the one paired with the initially selected radio gets
        // the declaration's lexical value.
        fDefaultValueEditor = createTextEditor(group, null);
        fFixedValueRadio = createRadioEditor(group, "Messages.Prop.XSDFeature.Fixed");
        fFixedValueEditor = createTextEditor(group, null);

        if ("fixed".equals(radioButtonSelected)) { //$NON-NLS-1$
            fFixedValueRadio.setDefaultSelection();
            fFixedValueEditor.setText(initialValue);
        } else {
            fDefaultValueRadio.setDefaultSelection();
            fDefaultValueEditor.setText(initialValue);
        }
    }

    protected void updateModel(PropertiesCommand command) {

        if (shouldUpdate(fName)) {
            ((MSGCompoundCommand) command).appendSetCmd(fAttribute, ((XSDConcreteComponent) fAttribute).ePackageXSD().getXSDNamedComponent_Name(), fName.getText());
        }

        ((RefBaseObject) fAttribute).refContainer();

        if (shouldUpdate(fTypeSelectionEditor)) {
            Command cmd = fTypeSelectionEditor.getCommand();

            // A type command that cannot execute is dropped, and in that case no reps are removed
            // either.
            if (cmd.canExecute()) {
                ((CompoundCommand) command).append(cmd);

                // The rep removals follow the type command in the same compound command, so the
                // new type and the cleared reps are applied as one command.
                if (!fMRBaseAttribute.getMRAttributeRep().isEmpty()) {
                    ((MSGCompoundCommand) command).appendRemoveCmd(fMRBaseAttribute, fMSGModelPackage.getMRBaseAttribute_MRAttributeRep(), fMRBaseAttribute.getMRAttributeRep());
                }
                // Only an MR attribute that is also an include has inclusion reps, so the cast is
                // guarded.
                if (fMRBaseAttribute instanceof MRBaseInclude) {
                    MRBaseInclude mrInclude = (MRBaseInclude)fMRBaseAttribute;
                    if (!mrInclude.getMRInclusionRep().isEmpty()) {
                        ((MSGCompoundCommand) command).appendRemoveCmd(mrInclude, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), mrInclude.getMRInclusionRep());
                    }
                }
            }
        }

        // Qualification
        if (shouldUpdate(fNamespace)) {
            // A form equal to the schema's attributeFormDefault is stored as null, so the
            // attribute takes the schema default. For example, with the default qualified,
            // choosing qualified clears the form, while unqualified sets it explicitly.
            if (fNamespace.getSelectedValueAsString().equals(getRootSchema().getStringAttributeFormDefault())) {
                ((MSGCompoundCommand) command).appendEnumSetCmd(fAttribute, fXSDPackage.getXSDFeature_Form(), null);
            } else {
                ((MSGCompoundCommand) command).appendEnumSetCmd(fAttribute, fXSDPackage.getXSDFeature_Form(), fNamespace.getSelectedValueAsString());
            }
        }

        // Value
        boolean elementValueSet = false;

        // A change to either radio or either text field re-evaluates the whole constraint and
        // value pair.
        if ( shouldUpdate(fDefaultValueRadio) || shouldUpdate(fFixedValueRadio) ||
    		shouldUpdate(fDefaultValueEditor) || shouldUpdate(fFixedValueEditor) ) {

            // The selected radio applies only if its text field is set; otherwise this branch
            // writes nothing.
            if (fFixedValueRadio.isSelected()) {
                if (fFixedValueEditor.isSet()) {
                    ((MSGCompoundCommand) command).appendEnumSetCmd(fAttribute, fXSDPackage.getXSDFeature_Constraint(), "fixed"); //$NON-NLS-1$
                    ((MSGCompoundCommand) command).appendSetCmd(fAttribute, fXSDPackage.getXSDFeature_LexicalValue(), fFixedValueEditor.getText());
                    elementValueSet = true;

                }
            } else {
                if (fDefaultValueRadio.isSelected() && (fDefaultValueEditor.isSet())) {
                    ((MSGCompoundCommand) command).appendEnumSetCmd(fAttribute, fXSDPackage.getXSDFeature_Constraint(), "default"); //$NON-NLS-1$
                    ((MSGCompoundCommand) command).appendSetCmd(fAttribute, fXSDPackage.getXSDFeature_LexicalValue(), fDefaultValueEditor.getText());
                    elementValueSet = true;
                }
            }
            // If nothing was written and the declaration still has a lexical value, both the
            // constraint and the value are cleared. For example, selecting fixed with an empty
            // field removes an existing default.
            if (!elementValueSet) {
                // Clear element values if there were no selections made
                if (((XSDFeature) fAttribute).isSetLexicalValue()) {
                    ((MSGCompoundCommand) command).appendSetCmd(fAttribute, fXSDPackage.getXSDFeature_Constraint(), null);
                    ((MSGCompoundCommand) command).appendSetCmd(fAttribute, fXSDPackage.getXSDFeature_LexicalValue(), null);
                }
            }
        }
    }

    /**
     * Only the name and the type are validated; the value fields and the qualification combo
     * always pass.
     */
    public boolean validateFieldEditor(BaseFieldEditor editor, boolean fromWidget) {
        boolean isValid = true;

        if (editor == fName) {
            isValid = validateName();
        } else if (editor == fTypeSelectionEditor) {
            isValid = validateType();
        }

        return isValid;
    }

    /**
     * Validate the name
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
     * Validate Type name 
     */
    private boolean validateType() {

        // The type editor builds its own message; null means the type entered or chosen is
        // accepted.
        String message = fTypeSelectionEditor.isValid();
        if (message != null) {
            setErrorMessage(message);
            return false;
        }
        return true;
    }

    /**
     * Whatever widget changed, this only mirrors the radio state onto the two text fields; if
     * neither radio is selected, their enablement stays as it is.
     */
    public void updatePropertiesPageWidgets(BaseFieldEditor changedWidget) {

        if (fFixedValueRadio.isSelected()) {
            fFixedValueEditor.setEnabled(true);
            fDefaultValueEditor.setEnabled(false);
        } else if (fDefaultValueRadio.isSelected()) {
            fFixedValueEditor.setEnabled(false);
            fDefaultValueEditor.setEnabled(true);
        }
    }
}
