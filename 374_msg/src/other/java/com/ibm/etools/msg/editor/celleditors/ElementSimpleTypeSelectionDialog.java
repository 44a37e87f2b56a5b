package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Dialog that gives the element a simple type derived from a chosen global simple type, either
 * anonymous on the element or as a new named global type. It builds the same commands as the
 * restriction dialog under its own title.
 */
public class ElementSimpleTypeSelectionDialog extends ElementTypeSelectionDialog {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Constructor
     * 
     * @param xsdElement
     *            The element whose simple type is to be assigned
     */
    public ElementSimpleTypeSelectionDialog(XSDElementDeclaration xsdElement, DomainModel domainModel) {
        super(xsdElement, domainModel, NLS.bind(IMSGNLConstants.UI_TITLE_SIMPLE_TYPE_INFORMATION, null));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog
     * #createMainContents(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected void createMainContents(Composite parent) {
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        GridData gd = (GridData) composite.getLayoutData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = false;
        {
            String label = NLS.bind(IMSGNLConstants._UI_PROP_XMLSCHEMA_BASE_TYPE, null);
            getWidgetFactory().createLabel(composite, label);

            // The combo holds the global simple types visible from fSchema, and the chosen one
            // becomes the base of the new type.
            fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);
            fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
            fBaseTypeCombo.populateCombo(fBaseTypeList);
            XSDSimpleTypeDefinition currentType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
                    fXSDElement.getTypeDefinition());
            // The combo starts on the built-in base of the current type rather than the type
            // itself, so a user-derived type shows as its built-in ancestor.
            XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(
                    currentType);
            if (builtInType != null) {
                fBaseTypeCombo.selectValue(builtInType);
            } else {
                // With no built-in base, the combo's default entry is chosen so that a selection
                // always exists.
                fBaseTypeCombo.selectDefault();
            }

            fBaseTypeCombo.getCombo().addSelectionListener(this);
        }

        getWidgetFactory().createHorizontalSeparator(composite, 2);
        {
            Composite globalTypeComposite = getWidgetFactory().createComposite(composite, SWT.NONE, 2);
            gd = (GridData) globalTypeComposite.getLayoutData();
            gd.horizontalSpan = 2;
            String label = NLS.bind(IMSGNLConstants.UI_CREATE_AS_GLOBAL_STYPE_LABEL, null);
            fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), globalTypeComposite, null, label);
            fNewGlobalType.getLayoutData().horizontalSpan = 2;
            fNewGlobalType.addSelectionListener(this);

            label = NLS.bind(IMSGNLConstants._UI_PROP_NAME, null);
            getWidgetFactory().createLabel(globalTypeComposite, label);
            fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), globalTypeComposite, null);
            // The name field stays disabled until the global checkbox is ticked, which is the only
            // path that reads it.
            fNewGlobalTypeName.setEnabled(false);
            fNewGlobalTypeName.addModifierListener(this);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog
     * #getHelpContextID()
     */
    @Override
    protected String getHelpContextID() {
        return "com.ibm.etools.msg.editor.ElementSimpleTypeSelectionDialog"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.editor.celleditors.ElementTypeSelectionDialog#
     * setCommand()
     */
    @Override
    protected Command setCommand() {
        XSDSimpleTypeDefinition baseType = (XSDSimpleTypeDefinition) fBaseTypeCombo.getSelectedValue();

        if (fNewGlobalType.isSelected()) {
            // The text is passed on unchecked; an empty or clashing name is not rejected in this
            // method.
            fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(), baseType);
        } else {
            fCommand = updateToAnonymousSimpleType(baseType);
        }

        return fCommand;
    }

    /**
     * This method gets the command to <br>
     * 1) Reset the type definition to null <br>
     * 2) Set the type to be a simple type definition with the specified base
     * type supplied into this menu
     * 
     * @param xsdSimpleTypeDefinition
     * 
     * @return Command
     */
    private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {

        MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        /* Set the element to have a NULL type definition */
        Command resetTypeDefinitionCmd = getNullTypeDefinitionCommand();
        // Skipped when there is no existing type definition to reset.
        if (resetTypeDefinitionCmd != null) {
            cmd.append(resetTypeDefinitionCmd);
        }

        /* Create a simple type for this element */
        fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

        /* Make this the anonymous type for this element. */
        cmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
                fSelectedType);

        /* Now set the base type for this newly set type */
        cmd.appendSetCmd(fSelectedType, EMFUtil.getXSDPackage().getXSDSimpleTypeDefinition_BaseTypeDefinition(),
                xsdSimpleTypeDefinition);

        return cmd;
    }

    /**
     * This method gets the command which will <br>
     * 1) create a global simple type definition <br>
     * 2) set the typeName <br>
     * 3) and setup the fXSDElement to point to this simple type
     * 
     * @param typeName
     * @param xsdSimpleTypeDefinition
     * 
     * @return Command
     */
    private Command updateToGlobalSimpleType(String typeName, XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {

        MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        Command resetAnonymousTypeDefCmd = getNullAnonymousTypeDefinitionCommand();
        if (resetAnonymousTypeDefCmd != null) {
            // The global path clears only the anonymous type; the type reference itself is
            // replaced at the end.
            cmd.append(resetAnonymousTypeDefCmd);
        }

        /* Create a simple type for this element */
        fSelectedType = XSDHelper.getSchemaCreateHelper().createSimpleTypeDefinition(fXSDElement.getSchema());
        /* Set the name for the new type */
        fSelectedType.setName(typeName);
        /* Set the base definition type */
        ((XSDSimpleTypeDefinition) fSelectedType).setBaseTypeDefinition(xsdSimpleTypeDefinition);
        /* Append this type to the schema */
        cmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);
        /* Set this as the type for this element. */
        cmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);
        return cmd;
    }
}
