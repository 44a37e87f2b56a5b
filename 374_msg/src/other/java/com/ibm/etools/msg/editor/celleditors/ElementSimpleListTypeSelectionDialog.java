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
import org.eclipse.xsd.XSDVariety;

/**
 * Dialog that turns the element's type into a list simple type whose item type is picked from the
 * schema's global simple types, either as an anonymous type on the element or as a new named
 * global type.
 */
public class ElementSimpleListTypeSelectionDialog extends ElementTypeSelectionDialog {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Constructor
     * 
     * @param xsdElement
     *            The element whose simple type is to be assigned
     */
    public ElementSimpleListTypeSelectionDialog(XSDElementDeclaration xsdElement, DomainModel domainModel) {
        super(xsdElement, domainModel, NLS.bind(IMSGNLConstants.UI_TITLE_SIMPLE_LIST_TYPE_INFORMATION, null));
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
        // Two columns: label on the left, editor on the right; the separator and the global-type
        // block below span both columns.
        Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        GridData gd = (GridData) composite.getLayoutData();
        gd.grabExcessHorizontalSpace = true;
        gd.grabExcessVerticalSpace = false;
        {
            String label = NLS.bind(IMSGNLConstants.UI_SIMPLE_TYPE_LIST_ITEM_TYPE, null);
            getWidgetFactory().createLabel(composite, label);

            // The combo lists the global simple types visible from fSchema; getSelectedValue later
            // returns one of these values.
            fBaseTypeList = LabelValuePairHelper.getGlobalSimpleTypeDefinitions(fSchema);
            fBaseTypeCombo = new EnumLabelValueFieldEditor(getWidgetFactory(), composite);
            fBaseTypeCombo.populateCombo(fBaseTypeList);
            XSDSimpleTypeDefinition currentType = XSDHelper.getSimpleTypeDefinitionHelper().getSimpleTypeDefinition(
                    fXSDElement.getTypeDefinition());
            // The preselection is the built-in base of the element's current type, so a
            // user-derived type is shown as the built-in type it derives from, not itself.
            XSDSimpleTypeDefinition builtInType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(
                    currentType);
            if (builtInType != null) {
                fBaseTypeCombo.selectValue(builtInType);
            } else {
                // With no built-in base to show, the combo falls back to its default entry so that
                // a value is always selected.
                fBaseTypeCombo.selectDefault();
            }

            // The dialog listens to combo changes through its superclass selection handler.
            fBaseTypeCombo.getCombo().addSelectionListener(this);
        }

        getWidgetFactory().createHorizontalSeparator(composite, 2);
        {
            Composite globalTypeComposite = getWidgetFactory().createComposite(composite, SWT.NONE, 2);
            gd = (GridData) globalTypeComposite.getLayoutData();
            gd.horizontalSpan = 2;
            String label = NLS.bind(IMSGNLConstants.UI_CREATE_AS_GLOBAL_STYPE_LABEL, null);
            // Ticking this checkbox chooses the global-type path in setCommand.
            fNewGlobalType = new BooleanFieldEditor(getWidgetFactory(), globalTypeComposite, null, label);
            fNewGlobalType.getLayoutData().horizontalSpan = 2;
            fNewGlobalType.addSelectionListener(this);

            label = NLS.bind(IMSGNLConstants._UI_PROP_NAME, null);
            getWidgetFactory().createLabel(globalTypeComposite, label);
            fNewGlobalTypeName = new TextFieldEditor(getWidgetFactory(), globalTypeComposite, null);
            // The name field starts disabled because the checkbox starts unticked; the listeners
            // added here let the dialog react to both.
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
        // The help ID is the same one the plain simple type dialog uses, so all three dialogs
        // share one help page.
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
        // Here the combo value is used as the list item type, not as a restriction base.
        XSDSimpleTypeDefinition itemType = (XSDSimpleTypeDefinition) fBaseTypeCombo.getSelectedValue();

        if (fNewGlobalType.isSelected()) {
            // The name text is passed on as typed; this method does not check it for empty or
            // duplicate names.
            fCommand = updateToGlobalSimpleType(fNewGlobalTypeName.getText(), itemType);
        } else {
            fCommand = updateToAnonymousSimpleType(itemType);
        }

        return fCommand;
    }

    /**
     * This method gets the command to <br>
     * 1) Reset the type definition to null <br>
     * 2) Set the type to be a simple type definition list with the specified
     * item type supplied into this menu
     * 
     * @param xsdSimpleTypeDefinition
     * 
     * @return Command
     */
    private Command updateToAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimpleTypeDefinition) {

        MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();

        /* Set the element to have a NULL type definition */
        Command resetTypeDefinitionCmd = getNullTypeDefinitionCommand();
        // The null check allows for an element that has nothing to reset, leaving only the new
        // type in the compound command.
        if (resetTypeDefinitionCmd != null) {
            cmd.append(resetTypeDefinitionCmd);
        }

        /* Create a simple type for this element */
        fSelectedType = EMFUtil.getXSDFactory().createXSDSimpleTypeDefinition();

        /* Make this a list variety type */
        ((XSDSimpleTypeDefinition) fSelectedType).setVariety(XSDVariety.LIST_LITERAL);
        /* Set the item definition type */
        ((XSDSimpleTypeDefinition) fSelectedType).setItemTypeDefinition(xsdSimpleTypeDefinition);

        /* Make this the anonymous type for this element. */
        cmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(),
                fSelectedType);

        return cmd;
    }

    /**
     * This method gets the command which will <br>
     * 1) create a global list simple type definition <br>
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

        // On the global path only the anonymous type is cleared; the named type reference is
        // replaced by the set command at the end.
        Command resetAnonymousTypeDefCmd = getNullAnonymousTypeDefinitionCommand();
        if (resetAnonymousTypeDefCmd != null) {
            cmd.append(resetAnonymousTypeDefCmd);
        }

        /* Create a simple type for this element */
        fSelectedType = XSDHelper.getSchemaCreateHelper().createListSimpleTypeDefinition(fXSDElement.getSchema());
        /* Set the name for the new type */
        fSelectedType.setName(typeName);
        /* Make this a list variety type */
        ((XSDSimpleTypeDefinition) fSelectedType).setVariety(XSDVariety.LIST_LITERAL);
        /* Set the item definition type */
        ((XSDSimpleTypeDefinition) fSelectedType).setItemTypeDefinition(xsdSimpleTypeDefinition);
        /* Append this type to the schema */
        cmd.appendAddCmd(fXSDElement.getSchema(), EMFUtil.getXSDPackage().getXSDSchema_Contents(), fSelectedType);
        /* Set this as the type for this element. */
        cmd.appendSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), fSelectedType);
        return cmd;
    }
}
