/*
 * A dialog that turns an attribute's type into an XML Schema list type whose items are of a chosen
 * simple type. createMainContents builds a base-type combo preselected from the attribute's
 * current type, a checkbox for storing the new type as a global simple type, and a name field that
 * is enabled only while the checkbox is ticked. The two listener methods re-validate that name as
 * an NCName and show any error. On OK, setCommand builds a compound command and records the new
 * type. Callers read these through getCommand and getSelectedType, which return null until
 * setCommand has run.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.BaseAddDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;

/**
 * Dialog for giving an attribute a list simple type, either anonymous or as a
 * new global type.
 *  
 */
public class AttributeListTypeSelectionDialog extends BaseAddDialog {
    public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";

    /**
     * The attribute whose type the built command replaces; it must be non-null, since the
     * constructor calls getSchema on it.
     */
    protected XSDAttributeDeclaration fAttribute;

    protected DomainModel fDomainModel;

    /**
     * The attribute's schema, captured at construction; it supplies the base-type choices.
     */
    protected XSDSchema fSchema;

    protected EnumLabelValueFieldEditor fBaseTypeCombo;

    /**
     * Label/value pairs of the schema's global simple types, as given to the combo.
     */
    protected List fBaseTypeList;

    protected BooleanFieldEditor fNewGlobalType;

    protected TextFieldEditor fNewGlobalTypeName;

    /**
     * Command built by the most recent setCommand; null before OK.
     */
    protected Command fCommand;

    /**
     * The list type created by the most recent setCommand. It is anonymous or global depending on
     * the checkbox.
     */
    protected XSDTypeDefinition fSelectedType;

    /**
     * The dialog is parented on the active workbench shell.
     */
    public AttributeListTypeSelectionDialog(XSDAttributeDeclaration attribute, DomainModel domainModel) {
        super(WorkbenchUtil.getActiveWorkbenchShell(), MSGEditorPlugin
                .getMSGString("Messages.XMLSchemaTypeInfo.SimpleType.Title")); //$NON-NLS-1$

        fSchema = attribute.getSchema();
        fDomainModel = domainModel;
        fAttribute = attribute;
    }

    protected void createMainContents(Composite parent) {
        String textLabel;

        Composite composite = getWidgetFactory().createComposite(parent, 0, 2);
        GridData data = (GridData) composite.getLayoutData();
        // Lets the form widen with the dialog without stretching vertically.
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = false;

        /* Create drop-down box here */
        textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, textLabel);

        fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);

        fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
        fBaseTypeCombo.populateCombo(fBaseTypeList);

        /* pre-select the type of this property */
        XSDSimpleTypeDefinition simpleType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(fAttribute.getTypeDefinition());
        // Preselects the built-in type that the attribute's current type derives from. When the
        // helper finds none, the combo falls back to its default entry.
        XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
        if (builtInType != null)
            fBaseTypeCombo.selectValue(builtInType);
        else
            fBaseTypeCombo.selectDefault();
        // Combo selections reach widgetSelected, which ignores them because their source is not
        // the checkbox.
        fBaseTypeCombo.getCombo().addSelectionListener(this);

        /* Create another composite for the following widgets */
        getWidgetFactory().createHorizontalSeparator(composite, 2);
        Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite, 0, 2);
        ((GridData) storeAsGlobalComp.getLayoutData()).horizontalSpan = 2;

        /* Create checkbox here */
        textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalSimpleType.Label"); //$NON-NLS-1$
        // Ticking this box switches setCommand to the global-type path.
        fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), storeAsGlobalComp, null, textLabel);
        fNewGlobalType.getLayoutData().horizontalSpan = 2;
        fNewGlobalType.addSelectionListener(this);

        /* Create field for name of the type */
        textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
        getWidgetFactory().createLabel(storeAsGlobalComp, textLabel);
        fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), storeAsGlobalComp, null);
        // Starts disabled to match the unticked checkbox; widgetSelected toggles it.
        fNewGlobalTypeName.setEnabled(false);

        // Every edit of the name is validated in modifyText.
        fNewGlobalTypeName.addModifierListener(this);
    }

    /**
     * The command is built before the superclass's OK handling runs, so it is ready when the
     * caller asks for it.
     */
    protected void okPressed() {
        setCommand();
        super.okPressed();
    }

    public XSDTypeDefinition getSelectedType() {
        return fSelectedType;
    }

    public Command getCommand() {
        return fCommand;
    }

    /**
     * The combo's selected value is cast, so its values must be simple type definitions. For
     * example, with the box ticked, the name "Codes" and a string type selected, the command adds
     * a global list type Codes to the schema and points the attribute at it.
     */
    protected Command setCommand() {
        XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) fBaseTypeCombo.getSelectedValue();

        // The name text is passed as entered; the checks in the listeners only report errors.
        if (fNewGlobalType.isSelected())
            fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(), type);
        else
            fCommand = updateToAnonymousSimpleType(type);

        return fCommand;
    }

    /**
     * Anonymous path: it clears the named type, creates a fresh simple type, attaches it as the
     * anonymous type, then sets its variety to list and its item type. The new type's properties
     * are all set through queued set commands.
     */
    private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition simpleType) {
        MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();

        // if there was an existing type for attribute, remove it
        if (fAttribute.getTypeDefinition() != null) {
            // Queued only when the attribute has a type, and queued before the anonymous type is
            // attached.
            compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(), null);
        }

        // The type object is created now, but it is attached to the attribute only when the
        // compound command runs.
        fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

        // Attachment is queued before the variety and item-type sets, so those apply to a type
        // already owned by the attribute.
        compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), fSelectedType);

        compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_Variety(), XSDVariety.LIST_LITERAL);
        compCmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_ItemTypeDefinition(), simpleType);

        return compCmd;
    }

    /**
     * Global path: it removes any anonymous type and creates a list type through the schema
     * helper. Name, variety and item type are set directly on this not-yet-added object. The
     * command then adds the type to the schema's contents and sets it as the attribute's type.
     */
    private Command updateToGlobalSimpleType(String name, XSDSimpleTypeDefinition simpleType) {
        MSGCompoundCommand compCmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();

        // remove the existing anonymous type
        if (fAttribute.getAnonymousTypeDefinition() != null) {
            // Only an existing anonymous type is cleared; a named type reference is replaced by
            // the later set.
            compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
        }

        fSelectedType = XSDHelper.getSchemaCreateHelper().createListSimpleTypeDefinition(fAttribute.getSchema());

        // These property changes happen at once, outside the command, on an object not yet in the
        // schema.
        fSelectedType.setName(name);

        ((XSDSimpleTypeDefinition) fSelectedType).setVariety(XSDVariety.LIST_LITERAL);
        ((XSDSimpleTypeDefinition) fSelectedType).setItemTypeDefinition(simpleType);

        // The type is added to the schema before the attribute refers to it, so the reference
        // targets a component already in the schema.
        compCmd.appendAddCmd(fAttribute.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);

        // Set last, so the attribute refers to the newly added global type.
        compCmd.appendSetCmd(fAttribute, EMFUtil.getXSDPackage().getXSDAttributeDeclaration_TypeDefinition(), fSelectedType);

        return compCmd;
    }

    /**
     * The same help context ID as the restriction-type dialog.
     */
    protected String getHelpContextID() {
        return "com.ibm.etools.sfm.msg.editor.AttributeTypeSelectionDialog"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // This guard skips events that arrive before createMainContents has built the checkbox.
        if (fNewGlobalType != null) {
            if (e.getSource() == fNewGlobalType.getEditor()) {
                if (fNewGlobalType.isSelected()) {
                    fNewGlobalTypeName.setEnabled(true);
                    // Ticking the box validates the name already in the field, so an invalid name
                    // is reported at once.
                    String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText());
                    updateErrorMessage(error);
                } else {
                    fNewGlobalTypeName.setEnabled(false);
                    // Unticking clears any name error, because the name is then ignored.
                    updateErrorMessage(null);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        // A null check guards against edits before the field exists; only edits from the name
        // field are validated.
        if (fNewGlobalTypeName != null)
            if (e.getSource() == fNewGlobalTypeName.getEditor()) {
                String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText());
                updateErrorMessage(error);
            }
    }
}
