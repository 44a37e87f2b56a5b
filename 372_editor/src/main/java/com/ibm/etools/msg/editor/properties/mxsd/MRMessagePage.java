package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.PropertiesCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.properties.editors.BaseFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * This is the properties page for the MRMessage object.
 */
public class MRMessagePage extends MXSDEditorAbstractPropertiesPage {

    /**
     * The Copyright statement
     */
    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The message to be modified.
     */
    protected MRMessage fMessage;

    /**
     * The name of the message.
     */
    protected TextFieldEditor fName;

    /**
     * The message key field editor.
     */
    protected TextFieldEditor fMessageKey;

    /**
     * The MRMessage Logical page constructor.
     * 
     * @param mrMessage
     *            The message.
     * 
     */
    public MRMessagePage(MXSDElementImpl element, MRMessage mrMessage) {
        // fMessage must be non-null; createContents and updateModel use it without a check.
        super(element);
        fMessage = mrMessage;
        setTitle(MSGEditorPlugin.getMSGString("Messages.Prop.Node.Message")); //$NON-NLS-1$
    }

    /**
     * The createContents.
     */
    protected void createContents(Composite parent) {
        // Create the parent composite for the name and alias
        Composite innerComposite = getWidgetFactory().createComposite(parent, SWT.NONE, 2);

        // Name Label
        createLabel(innerComposite, "Messages.Prop.Name"); //$NON-NLS-1$
        // Name editor field
        String messageName = MRMessageHelper.getInstance().getMRMessageName(fMessage);
        // The name shown comes from the message helper, not read straight from the message.
        fName = createTextEditor(innerComposite, messageName);

        // Message Key.
        createLabel(innerComposite, "Messages.Prop.MessageAlias"); //$NON-NLS-1$
        MRMSGLogicalModelExtension logicalModelExt = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fMessage);
        String messageAlias = null;
        // A message with no logical model extension shows an empty alias rather than passing null
        // to the editor.
        if (logicalModelExt == null) {
            messageAlias = ""; //$NON-NLS-1$
        } else {
            messageAlias = logicalModelExt.getMessageAlias();
        }

        fMessageKey = createTextEditor(innerComposite, messageAlias);
    }

    /**
     * The updateModel.
     */
    protected void updateModel(PropertiesCommand commands) {
        if (shouldUpdate(fName)) {
            // Renaming is delegated to the name command provider, which builds the command to
            // append.
            commands.append(getNameCommandProvider().createMessageNameCommand(fMessage, fName.getText()));
        }

        if (shouldUpdate(fMessageKey)) {
            // Unlike the name, the alias is set on the model directly rather than through an
            // appended command.
            MRMSGLogicalModelExtension extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fMessage);
            if (extension != null) {
                extension.setMessageAlias(fMessageKey.getText());
            } else {
                // When no extension exists yet, one is created and attached only once the alias
                // has changed.
                extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
                extension.setMessageAlias(fMessageKey.getText());
                MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fMessage, extension);
            }
        }
    }

    /**
     * @see com.ibm.etools.msg.editor.properties.mxsd.MXSDEditorAbstractPropertiesPage#validateFieldEditor(com.ibm.etools.msg.editor.
     *      properties.editors.BaseFieldEditor, boolean)
     */
    public boolean validateFieldEditor(BaseFieldEditor fieldEditor, boolean validatePage) {

        // Perform data validation for the names
        if (fieldEditor == fName) {
            // If there is an invalid name character, then return false
            // and display the error message. otherwise, go ahead and proceed.
            return validateName();
        }

        // Only the name field is validated here; the message key is accepted as typed.
        return true;
    }

    /**
     * Validate that the name is a valid NCName
     */
    private boolean validateName() {
        // The name must be a valid NCName; a non-null result is the error text to show.
        String errorText = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fName.getText());
        if (errorText != null) {
            setErrorMessage(errorText);
            return false;
        }
        return true;
    }
}
