/*
 * Wizard page that collects the prefix for the XML Schema namespace and, when the checkbox is
 * ticked, a target namespace URI and its prefix for a new message definition. createControl builds
 * the widgets with starting values from the editor preferences and wires text edits and the
 * checkbox back to the page. validatePage is the single check: it writes the chosen namespace URI,
 * or null, into the shared options object, checks the prefixes and the URI, and rejects a target
 * namespace whose derived file already exists in the selected message set. The getters return
 * trimmed text, or an empty string before the controls exist.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorPreferenceHelper;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class NewMsgDefinitionNamespaceWizardPage extends BaseWizardPage {

    public static final String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "                  + //$NON-NLS-1$
        "(c)Copyright Example Corp. 2002, 2006" +                                                  //$NON-NLS-1$ //$NON-NLS-2$
        " - All Rights Reserved. " +
        "US Government Users Restricted Rights" +                                           //$NON-NLS-1$
        " - Use,duplication or disclosure restricted by GSA ADP Schedule" +                 //$NON-NLS-1$
        " Contract with Example Corp.";                                                     //$NON-NLS-1$

    /**
     * Prefix and URI fields for the target namespace; enabled only while fUseTargetNamespace is
     * ticked.
     */
    private Text fTargetNamespacePrefix;
    private Text fTargetNamespace;

    /**
     * Checkbox that chooses between the schema-only path and the target namespace path in
     * validatePage.
     */
    private Button fUseTargetNamespace;

    /**
     * Prefix bound to the XML Schema namespace; it is required when no target namespace is used.
     */
    private Text fSchemaForSchemaPrefix;

    /**
     * Options shared with the caller: validatePage writes the namespace URI into it and reads the
     * file name and message set folder from it.
     */
    private NewMsgDefinitionOptions fOptions;

    private boolean isUpdateingURI;

    /**
     * Only stores the shared options; no widgets exist until createControl runs, so until then the
     * getters return empty strings and useTargetNamespace returns false.
     */
    public NewMsgDefinitionNamespaceWizardPage(IStructuredSelection selection, NewMsgDefinitionOptions options) {
        super("NewMsgDefinitionNamespaceWizardPage.id", selection); //$NON-NLS-1$
        this.fOptions = options;
    }

    public void createControl(Composite parent) {

        Composite composite = this.getWidgetFactory().createComposite(parent, SWT.NONE, 1);

        String textLabel = null;

        textLabel = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SchemaForSchemaSettings.Group"); //$NON-NLS-1$
        Group schemaForSchemaGroup = this.getWidgetFactory().createGroupFillHorizontal(composite, textLabel, 2);

        this.getWidgetFactory().createLabel(schemaForSchemaGroup, MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Prefix")); //$NON-NLS-1$
        this.fSchemaForSchemaPrefix = this.getWidgetFactory().createText(schemaForSchemaGroup);
        // Starting values come from the editor preferences, and each editable text field registers
        // the page itself as its Modify listener.
        this.fSchemaForSchemaPrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
        this.fSchemaForSchemaPrefix.addListener(SWT.Modify, this);

        this.getWidgetFactory().createLabel(schemaForSchemaGroup, MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace")); //$NON-NLS-1$
        // Shows the fixed XML Schema namespace that the prefix above is bound to; it is disabled
        // so it cannot be edited.
        Text schemaForSchema = this.getWidgetFactory().createText(schemaForSchemaGroup);
        schemaForSchema.setText("http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        schemaForSchema.setEnabled(false);

        this.getWidgetFactory().createClearHorizontalSeparator(composite, 1);

        this.fUseTargetNamespace = this.getWidgetFactory().createCheckButton(composite, MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.UseTargetNamespaceURI")); //$NON-NLS-1$
        this.fUseTargetNamespace.setLayoutData(new GridData());
        // The preferred checkbox state also sets the starting enablement of both target namespace
        // fields below.
        boolean select = MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardUseTargetNamespace();
        this.fUseTargetNamespace.setSelection(select);
        this.fUseTargetNamespace.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                if (event.widget == fUseTargetNamespace) {
                    setUseTargetNamespace(fUseTargetNamespace.getSelection());
                }
            }
        }
        );

        textLabel = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.TargetNamespaceSettings.Group"); //$NON-NLS-1$
        Group targetNamespaceGroup = this.getWidgetFactory().createGroupFillHorizontal(composite, textLabel, 2);

        this.getWidgetFactory().createLabel(targetNamespaceGroup, MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Prefix")); //$NON-NLS-1$
        this.fTargetNamespacePrefix = this.getWidgetFactory().createText(targetNamespaceGroup);
        this.fTargetNamespacePrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespacePrefix());
        this.fTargetNamespacePrefix.setEnabled(select);
        this.fTargetNamespacePrefix.addListener(SWT.Modify, this);

        this.getWidgetFactory().createLabel(targetNamespaceGroup, MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace")); //$NON-NLS-1$
        this.fTargetNamespace = this.getWidgetFactory().createText(targetNamespaceGroup);
        this.fTargetNamespace.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardTargetNamespace());
        this.fTargetNamespace.setEnabled(select);
        this.fTargetNamespace.addListener(SWT.Modify, this);

        // Validation runs here for its side effect of recording the namespace URI in the options;
        // the messages are then cleared so the page first opens without an error, and page
        // completion is set later in setVisible.
        validatePage();
        setErrorMessage(null);
        setMessage(null);
        setControl(composite);

    }

    /**
     * Enables both target fields only when the flag is true and both fields exist; otherwise it
     * disables them, and in both cases it revalidates and updates page completion.
     */
    private void setUseTargetNamespace(boolean useTargetNamespace) {

        if (useTargetNamespace &&
            (this.fTargetNamespacePrefix != null) &&
            (this.fTargetNamespace != null)) {
            this.fTargetNamespacePrefix.setEnabled(true);
            this.fTargetNamespace.setEnabled(true);
        }
        else {
            this.fTargetNamespacePrefix.setEnabled(false);
            this.fTargetNamespace.setEnabled(false);
            // Without a target namespace an empty schema prefix fails validation, so an empty
            // field is refilled from the preference value when the box is cleared.
            if ("".equals(getSchemaForSchemaPrefix())) { //$NON-NLS-1$
                this.fSchemaForSchemaPrefix.setText(MSGEditorPreferenceHelper.getInstance().getNewMsgDefWizardSchemaForSchemaPrefix());
            }
        }
        setPageComplete(validatePage());

    }

    public boolean useTargetNamespace() {
        if (this.fUseTargetNamespace != null && this.fUseTargetNamespace.getSelection()) {
            return true;
        }
        return false;
    }

    public String getSchemaForSchemaPrefix() {
        return this.fSchemaForSchemaPrefix != null ? this.fSchemaForSchemaPrefix.getText().trim() : ""; //$NON-NLS-1$
    }

    public String getTargetNamespacePrefix() {
        return this.fTargetNamespacePrefix != null ? this.fTargetNamespacePrefix.getText().trim() : ""; //$NON-NLS-1$
    }

    public String getTargetNamespace() {
        return this.fTargetNamespace != null ? this.fTargetNamespace.getText().trim() : ""; //$NON-NLS-1$
    }

    /**
     * Returns whether the page may finish and shows the first failure as the error message; later
     * checks run only while valid is still true, so only one error is reported.
     */
    @Override
    public boolean validatePage() {

        boolean valid = true;
        String error = null;

        if (!useTargetNamespace()) {
            // Schema-only path: no namespace URI is recorded and the schema prefix must be a
            // non-empty NCName. An empty prefix makes the page invalid with no error text, so the
            // user sees no message.
            fOptions.setNamespaceURI(null);

            String textLabel = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix"); ////$NON-NLS-1$

            String schemaForSchemaPrefix = getSchemaForSchemaPrefix();
            if ("".equals(schemaForSchemaPrefix)) { //$NON-NLS-1$
                valid = false;
            }
            else {
                error = AttributeValidatorHelper.getInstance().isValidNCName(textLabel, schemaForSchemaPrefix);
                if (error != null) {
                    valid = false;
                }
            }
        }
        else {
            // The URI is recorded in the options before it is checked, so the options hold it even
            // when it is rejected.
            fOptions.setNamespaceURI(getTargetNamespace());
            // A URI that passes the syntax check is still refused if it equals any entry in the
            // reserved namespace list.
            if (URIToPackageGenerator.getInstance().isValidURI(getTargetNamespace())) {
                for (int idx = 0; idx < IXSDModelConstants.XSD_RESERVED_NAMESPACES.length; idx++) {
                    if (IXSDModelConstants.XSD_RESERVED_NAMESPACES[idx].equals(getTargetNamespace())) {
                        valid = false;
                        error = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.NewMsgDefinition.ReservedTargetNamespace", getTargetNamespace()); ////$NON-NLS-1$
                        break;
                    }
                }
            }
            else {
                error = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.InvalidTargetNamespaceURI"); ////$NON-NLS-1$
                valid = false;
            }
            if (valid) {
                String schemaForSchemaPrefix = getSchemaForSchemaPrefix();
                String targetNamespacePrefix = getTargetNamespacePrefix();

                // At least one prefix is required. For example, schema prefix xsd with target
                // prefix tns passes; both empty fails with the no-prefix error; both xsd fails
                // with the same-prefix error below.
                if ("".equals(schemaForSchemaPrefix) && "".equals(targetNamespacePrefix)) { //$NON-NLS-1$ //$NON-NLS-2$
                    valid = false;
                    error = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.NoPrefixSet.Error"); //$NON-NLS-1$
                }
                else {
                    String textLabel = null;
                    if (!"".equals(schemaForSchemaPrefix) && schemaForSchemaPrefix.equals(targetNamespacePrefix)) { //$NON-NLS-1$
                        valid = false;
                        error = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SForSPrefixSameAsTNSPrefix"); ////$NON-NLS-1$
                    }
                    else {
                        // An empty schema prefix is allowed here because the target prefix is then
                        // non-empty.
                        if (!"".equals(schemaForSchemaPrefix)) { //$NON-NLS-1$
                            textLabel = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.SchemaForSchemaPrefix"); //$NON-NLS-1$
                            error = AttributeValidatorHelper.getInstance().isValidNCName(textLabel, schemaForSchemaPrefix);
                            if (error != null) {
                                valid = false;
                            }
                        }
                        // only check the target prefix if the schema prefix error has not already been reported
                        if (valid && !"".equals(targetNamespacePrefix)) { //$NON-NLS-1$
                            textLabel = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgDefinition.TargetNamespacePrefix"); //$NON-NLS-1$
                            error = AttributeValidatorHelper.getInstance().isValidNCName(textLabel, targetNamespacePrefix);
                            if (error == null) {
                                // A target prefix that is a valid NCName is still refused if it
                                // matches a reserved prefix; when the NCName check fails, the
                                // validator's message stays as the error.
                                for (int idx = 0; idx < IXSDModelConstants.XSD_RESERVED_PREFIXES.length; idx++) {
                                    if (IXSDModelConstants.XSD_RESERVED_PREFIXES[idx].equals(targetNamespacePrefix)) {
                                        valid = false;
                                        error = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.NewMsgDefinition.ReservedPrefixUsed", targetNamespacePrefix); ////$NON-NLS-1$
                                        break;
                                    }
                                }
                            }
                            else {
                                valid = false;
                            }
                        }
                    }
                }
            }
            if (valid) {
                String fileName = fOptions.getNewMessageDefinitionFileName();

                IFolder folder = fOptions.getSelectedMessageSet();

                // Runs only after every field check passes: the message set folder, the namespace
                // and the file name from the options give the file the new definition would
                // occupy, and an existing file blocks the page with its full path in the error.
                IFile mxsdFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(folder, getTargetNamespace(), fileName);

                if (mxsdFile != null && mxsdFile.exists()) {
                    error = MSGEditorPlugin.getPlugin().getMessageFormat("Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage", mxsdFile.getFullPath().toString()); //$NON-NLS-1$
                    valid = false;
                }

            }

        }

        // Both branches clear the informational message; the error text is null when valid, and
        // can also be null on the schema-only empty-prefix failure.
        if (valid) {
            setMessage(null);
            setErrorMessage(null);
        }
        else {
            setMessage(null);
            setErrorMessage(error);
        }
        return valid;

    }

    /**
     * Revalidates each time the page is shown, because the file name and message set in the shared
     * options feed the duplicate-file check and may have been set after the last validation.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        setPageComplete(this.validatePage());
    }

}
