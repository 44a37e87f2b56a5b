package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Dialog that changes an element to a new complex type, either anonymous or global, with or
 * without a base type, and builds the command that applies the change.
 */
public class ElementComplexTypeSelectionDialog extends ElementTypeSelectionDialog {
    public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private RadioFieldEditor fAnonymousTypeRadio, fAnonymousTypeWithBaseTypeRadio;

    private EnumLabelValueFieldEditor fContentModel;

    private MRMapperHelper fMRMapperHelper;

    private ModelGroupCommandHelper fModelGroupHelper;

    protected EnumLabelValueFieldEditor fDerivationMethodCombo;

    /**
     * Constructor
     * 
     * @param xsdElement the XSD element
     * @param domainModel the domain model
     */
    public ElementComplexTypeSelectionDialog(XSDElementDeclaration xsdElement, DomainModel domainModel) {
        super(xsdElement, domainModel, MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.Title")); //$NON-NLS-1$
        fModelGroupHelper = new ModelGroupCommandHelper(domainModel);
        // Maps each newly created complex type into the MR model so that a compositor can be set
        // on it.
        fMRMapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdElement.getSchema()).getMRMapperHelper();
    }

    /**
     * Creates the main area of the dialog (type radio buttons, content model, baseTypeCombo, derivation method, newType check box and
     * entry field)
     * 
     * @see com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog#createMainContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createMainContents(Composite parent) {
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        GridData data = (GridData) composite.getLayoutData();
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = false;

        String textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateLocalTypeRadio.Label"); //$NON-NLS-1$
        fAnonymousTypeRadio = new RadioFieldEditor(getWidgetFactory(), composite, textLabel);
        ((GridData) fAnonymousTypeRadio.getLayoutData()).horizontalSpan = 2;
        fAnonymousTypeRadio.addSelectionListener(this);

        textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateDerivedLocalTypeRadio.Label"); //$NON-NLS-1$
        fAnonymousTypeWithBaseTypeRadio = new RadioFieldEditor(getWidgetFactory(), composite, textLabel);
        ((GridData) fAnonymousTypeWithBaseTypeRadio.getLayoutData()).horizontalSpan = 2;
        fAnonymousTypeWithBaseTypeRadio.addSelectionListener(this);

        textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.ModelGroup.ContentModel"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, textLabel);
        fContentModel = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
        fContentModel.populateAndTranslateEMFEnumsCombo(XSDHelper.getModelGroupHelper().getStringCompositorChoicesWithNone());
        // Sequence is the default content model.
        fContentModel.selectValue("sequence"); //$NON-NLS-1$
        fContentModel.getCombo().addSelectionListener(this);

        textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Type.BaseType"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, textLabel);

        // create editor for base type
        fBaseTypeList = LabelValuePairHelper.getGlobalTypeDefinitions(fSchema);
        fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
        fBaseTypeCombo.populateCombo(fBaseTypeList);
        fBaseTypeCombo.getCombo().addSelectionListener(this);

        // create editor for derivation
        textLabel = MSGEditorPlugin.getMSGString("Messages.DerivedBy.Method"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, textLabel);
        fDerivationMethodCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
        data = (GridData) fDerivationMethodCombo.getLayoutData();
        data.grabExcessHorizontalSpace = false;
        data.grabExcessVerticalSpace = false;
        fDerivationMethodCombo.populateAndTranslateEMFEnumsCombo(IXSDModelConstants.XSDDerivationMethod);
        // makes the first derivation method the default selection
        fDerivationMethodCombo.selectIndex(0);
        fDerivationMethodCombo.getCombo().addSelectionListener(this);

        getWidgetFactory().createHorizontalSeparator(composite, 2);

        // create editor for global type
        Composite storeAsGlobalComp = getWidgetFactory().createComposite(composite, SWT.NONE, 2);
        ((GridData) storeAsGlobalComp.getLayoutData()).horizontalSpan = 2;
        textLabel = MSGEditorPlugin.getMSGString("Messages.XMLSchemaTypeInfo.ComplexType.CreateAsGlobalComplexType.Label"); //$NON-NLS-1$
        fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), storeAsGlobalComp, null, textLabel);
        ((GridData) fNewGlobalType.getLayoutData()).horizontalSpan = 2;
        fNewGlobalType.addSelectionListener(this);
        textLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
        getWidgetFactory().createLabel(storeAsGlobalComp, textLabel);
        fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), storeAsGlobalComp, null);
        // The name field stays disabled until the global-type check box enables it.
        fNewGlobalTypeName.setEnabled(false);
        fNewGlobalTypeName.addModifierListener(this);
    }

    /**
     * @see com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog#getHelpContextID()
     */
    @Override
    protected String getHelpContextID() {
        return "com.ibm.etools.sfm.msg.editor.ElementComplexTypeSelectionDialog"; //$NON-NLS-1$
    }

    /**
     * Overriding superclass's method. Retrieves and returns the command associated with this element depending on the radio button
     * choices selected
     * 
     * @see com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog#setCommand()
     */
    @Override
    protected Command setCommand() {
        // If a base type is selected but is neither complex nor simple, fCommand keeps its
        // previous value, which may be null.
        if (fAnonymousTypeWithBaseTypeRadio.isSelected()) {
            Object selection = fBaseTypeCombo.getSelectedValue();
            if (selection instanceof XSDComplexTypeDefinition) {
                if (!fNewGlobalType.isSelected()) {
                    fCommand = updateToAnonymousComplexContent((XSDComplexTypeDefinition) selection);
                } else {
                    fCommand = updateToGlobalComplexTypeWithComplexContent(fNewGlobalTypeName.getText(), (XSDComplexTypeDefinition) selection);
                }
            } else if (selection instanceof XSDSimpleTypeDefinition) {
                if (!fNewGlobalType.isSelected()) {
                    fCommand = updateToAnonymousSimpleContent((XSDSimpleTypeDefinition) selection);
                } else {
                    fCommand = updateToGlobalComplexTypeWithSimpleContent(fNewGlobalTypeName.getText(), (XSDSimpleTypeDefinition) selection);
                }
            }
        } else {
            if (!fNewGlobalType.isSelected()) {
                fCommand = updateToAnonymousComplexType();
            } else {
                fCommand = updateToGlobalComplexType(fNewGlobalTypeName.getText());
            }
        }
        // Returns a command that can never execute instead of null, so callers need no null check.
        return fCommand != null ? fCommand : UnexecutableCommand.INSTANCE;
    }

    /**
     * Creates and returns a command for updating the selected element to an anonymous type
     * 
     * @return Command the command for updating an anonymous type
     */
    private Command updateToAnonymousComplexType() {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
        // Any current named type is cleared before the anonymous type is set, so the element does
        // not hold both.
        Command setCmd = getNullTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement);
        // The new type must exist in the MR model before the compositor command can refer to it.
        MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) fSelectedType);
        compCmd.append(fModelGroupHelper.setCompositor(mrComplexType, fContentModel.getSelectedValueAsString()));
        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), fSelectedType);
        return compCmd;
    }

    /**
     * Creates and returns a command for updating the selected element to a global type
     * 
     * @param name the type name
     * @return Command the command for updating a global type
     */
    private Command updateToGlobalComplexType(String name) {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        // delete anonymous simple type child if exists.
        Command setCmd = getNullAnonymousTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        fSelectedType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement.getSchema());
        fSelectedType.setName(name);
        MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType((XSDComplexTypeDefinition) fSelectedType);
        compCmd.append(fModelGroupHelper.setCompositor(mrComplexType, fContentModel.getSelectedValueAsString()));
        // The type is added to the schema contents before the element points at it, so the
        // reference resolves within the schema.
        compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);
        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);

        return compCmd;
    }

    /**
     * Create And returns a command for updating a element to an anonymous type with base type. The base type is complexType and the
     * created type is of complex content.
     * 
     * @param baseType the base type
     * @return Command the command
     */
    private Command updateToAnonymousComplexContent(XSDComplexTypeDefinition baseType) {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        // delete anonymous simple type child if exists.
        Command setCmd = getNullTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        XSDComplexTypeDefinition anonType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement);
        fSelectedType = anonType;
        MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType(anonType);
        compCmd.append(fModelGroupHelper.setCompositor(mrComplexType, fContentModel.getSelectedValueAsString()));
        // Any value other than restriction, including no selection, means extension.
        if ("restriction".equals(fDerivationMethodCombo.getSelectedValueAsString())) {//$NON-NLS-1$
            anonType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);
        } else {
            anonType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
        }
        anonType.setBaseTypeDefinition(baseType);
        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), anonType);

        return compCmd;
    }

    /**
     * Create And returns a command for updating a element to a global type with base type. The base type is complexType and the created
     * type is of complex content.
     * 
     * @param name the name of the complex type
     * @param baseType the base type
     * @return Command the command
     */
    private Command updateToGlobalComplexTypeWithComplexContent(String name, XSDComplexTypeDefinition baseType) {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        // delete anonymous simple type child if exists.
        Command setCmd = getNullAnonymousTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        XSDComplexTypeDefinition globalType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement.getSchema());
        fSelectedType = globalType;
        fSelectedType.setName(name);
        MRComplexType mrComplexType = fMRMapperHelper.getOrCreateAndAddMRComplexType(globalType);
        compCmd.append(fModelGroupHelper.setCompositor(mrComplexType, fContentModel.getSelectedValueAsString()));
        if ("restriction".equals(fDerivationMethodCombo.getSelectedValueAsString())) {//$NON-NLS-1$
            globalType.setDerivationMethod(XSDDerivationMethod.RESTRICTION_LITERAL);
        } else {
            globalType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);
        }
        globalType.setBaseTypeDefinition(baseType);
        compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), globalType);
        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), globalType);

        return compCmd;
    }

    /**
     * Create And returns a command for updating a element to a global type with base type. The base type is simpleType and the created
     * type is of simple content.
     * 
     * @param name the name of the complex type
     * @param baseType the base type
     * @return Command the command
     */
    private Command updateToGlobalComplexTypeWithSimpleContent(String name, XSDSimpleTypeDefinition baseType) {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        // delete anonymous simple type child if exists.
        Command setCmd = getNullAnonymousTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        XSDComplexTypeDefinition globalType = XSDHelper.getSchemaCreateHelper().createComplexTypeDefinition(fXSDElement.getSchema());
        fSelectedType = globalType;
        fSelectedType.setName(name);
        // Simple content comes from an empty anonymous simple type. Derivation is always
        // extension, and no compositor is set because a model group is not supported with simple
        // content.
        XSDSimpleTypeDefinition anonymousType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
        globalType.setContent(anonymousType);
        globalType.setBaseTypeDefinition(baseType);
        globalType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

        compCmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), globalType);
        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), globalType);
        return compCmd;
    }

    /**
     * Create And returns a command for updating a element to an anonymous type with base type. The base type is simpleType and the
     * created type is of simple content.
     * 
     * @param baseType the base type
     * @return Command the command
     */
    private Command updateToAnonymousSimpleContent(XSDSimpleTypeDefinition baseType) {
        MSGCompoundCommand compCmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        // clear the current type definition if exists.
        Command setCmd = getNullTypeDefinitionCommand();
        if (setCmd != null) {
            compCmd.append(setCmd);
        }

        // create an anonymous complex type with anonymous simple content
        // type and return the corresponding command
        XSDComplexTypeDefinition globalType = EMFUtil.getXSDFactory().createXSDComplexTypeDefinition();
        fSelectedType = globalType;
        XSDSimpleTypeDefinition anonymousType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();
        globalType.setContent(anonymousType);
        globalType.setBaseTypeDefinition(baseType);
        globalType.setDerivationMethod(XSDDerivationMethod.EXTENSION_LITERAL);

        compCmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), globalType);

        return compCmd;
    }

    /**
     * Sets the status according to which radio button is selected
     * 
     * @see com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() == fAnonymousTypeRadio.getEditor()) {
            // create an Anonymous Complex Type
            fBaseTypeCombo.setEnabled(false);
            fDerivationMethodCombo.setEnabled(false);
            fContentModel.setEnabled(true);
        } else if (e.getSource() == fAnonymousTypeWithBaseTypeRadio.getEditor()) {
            fBaseTypeCombo.setEnabled(true);
            // Makes sure a base type is selected so the type check below has a value to inspect.
            if (fBaseTypeCombo.getSelectionIndex() < 0)
                fBaseTypeCombo.selectDefault();
            // A simple base type only permits extension with no model group, so both editors are
            // locked. This mirrors the fixed derivation used in the simple-content commands.
            if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition){
                fDerivationMethodCombo.setEnabled(false);
                // no support for model group if base type is simple
                // type.
                fContentModel.setEnabled(false);
                fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            }
            else{
                fDerivationMethodCombo.setEnabled(true);
                fContentModel.setEnabled(true);
            }
        } else if (e.getSource() == fBaseTypeCombo.getEditor()) {
            // check if the anonymous type should have simple content
            // if so disable derivation method editor
            if (fBaseTypeCombo.getSelectedValue() instanceof XSDSimpleTypeDefinition){
                fDerivationMethodCombo.setEnabled(false);
                fContentModel.setEnabled(false);
                fDerivationMethodCombo.selectValue("extension"); //$NON-NLS-1$
            }
            else {
                fContentModel.setEnabled(true);
                fDerivationMethodCombo.setEnabled(true);
            }
        } else {
            // Events from other controls, such as the global-type check box, are handled by the
            // superclass.
            super.widgetSelected(e);
        }
    }

}
