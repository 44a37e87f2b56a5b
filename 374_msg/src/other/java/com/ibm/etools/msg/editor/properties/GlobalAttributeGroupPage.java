/*
 * Builds a properties page with a single name field for a global attribute group definition.
 * createContents seeds a text editor with the group's current name. validateFieldEditor checks
 * each edit of that field as an NCName and shows any message as the page error. updateModel
 * appends a name set command only when the field has changed.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.command.PropertiesCommand;
import com.ibm.etools.msg.editor.properties.fieldeditors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.fieldeditors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/** 
 * A Properties Page for global attribute group.
 */
public class GlobalAttributeGroupPage extends MXSDEditorAbstractPropertiesPage {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

    /**
     * The group definition being edited; the name command targets it directly.
     */
    protected XSDAttributeGroupDefinition fAttributeGroup;

    protected TextFieldEditor fName;

    public GlobalAttributeGroupPage(final MXSDElementImpl element, final XSDAttributeGroupDefinition attributeGroup) {
        super(element);
        fAttributeGroup = attributeGroup;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.GlobalAttributeGroup")); //$NON-NLS-1$
    }

    protected void createContents(final Composite parent) {
        Composite nameComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);
        nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        createLabel(nameComposite, "Messages.Prop.Name"); //$NON-NLS-1$
        // The field starts with the definition's current name, which serves as the point for
        // spotting a change.
        fName = createTextEditor(nameComposite, ((XSDNamedComponent) fAttributeGroup).getName());

    }

    protected void updateModel(final PropertiesCommand command) {

        // The name is written through the XSD named component name feature, so the change runs as
        // a normal set command inside the compound command.
        if (shouldUpdate(fName)) {
            ((MSGCompoundCommand) command).appendSetCmd(fAttributeGroup, ((XSDConcreteComponent) fAttributeGroup).ePackageXSD().getXSDNamedComponent_Name(), fName.getText());
        }

    }

    /**
     * Only the name editor is checked; any other editor passes.
     */
    public boolean validateFieldEditor(final BaseFieldEditor editor, final boolean fromWidget) {
        boolean isValid = true;

        if (editor == fName) {
            isValid = validateName();
        }

        return isValid;
    }

    /**
     * A non-null message from the NCName check, for example for a name that starts with a digit,
     * makes the edit invalid and becomes the page error.
     */
    private boolean validateName() {

        String message = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
        if (message != null) {
            setErrorMessage(message);
            return false;
        }
        return true;
    }

}
