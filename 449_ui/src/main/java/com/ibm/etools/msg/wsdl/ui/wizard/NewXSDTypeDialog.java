/*
 * A dialog collects a namespace, a name and an optional parent type for a new XSD type, and on OK
 * creates that type inside the schemas of a WSDL definition. The constructor reads the
 * definition's target namespace into fInitialNamespace, and createDialogArea then shows it in a
 * read-only field. Each edit of the name or parent field runs validatePage, which runs the checks
 * in validateParts in a fixed order and enables or disables OK from the severity of the first
 * ValidationException. okPressed creates the type through IEUtil and records its QName, which
 * getCreatedArtifact later turns into an ArtifactElement backed by the schema's file.
 */
package com.ibm.etools.msg.wsdl.ui.wizard;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.ArtifactElement;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.DataTypeSelectionDialog;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.INamedElement;
import com.ibm.etools.msg.wsdl.ui.internal.commonselection.IndexSystemUtils;
import com.ibm.etools.msg.wsdl.ui.internal.constants.IEConstants;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.NameUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.Cursors;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Registered as the ModifyListener of the name and parent text fields, so edits to either field
 * reach modifyText.
 */
public class NewXSDTypeDialog extends TitleAreaDialog implements ModifyListener {

    public static final String copyright = "Licensed Material - Property of Example Software  5724-I66 (C) Copyright Example Software Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule Contract with Example Software Corp.".intern(); //$NON-NLS-1$

    /**
     * Contains the result of the validation. It stores the severity level and its message.
     */
    public class ValidationException extends Exception {
        private static final long serialVersionUID = -9156060633875554409L;

        /**
         * Holds an IStatus severity code; validatePage reacts only to IStatus.WARNING and
         * IStatus.ERROR.
         */
        protected int fSeverity;

        public ValidationException(String message, int severity) {
            super(message);

            fSeverity = severity;
        }

        public int getSeverity() {
            return fSeverity;
        }
    }

    /**
     * Stays null until okPressed has created the type, so getCreatedArtifact returns null for a
     * cancelled dialog.
     */
    protected QName boQName;

    private Definition definition;

    protected Text fNameField;

    protected Text fNamespaceField;
    protected QName fModuleType;
    protected boolean fIncludeSharedLibraries = true;
    protected String fSelectedNamespace;
    protected String fInitialArtifactName;
    protected String fInitialNamespace;
    protected QName fArtifactType;

    protected Map<String, Set<IProject>> fNamespacesToProjectMap;
    private Text fParentField;
    private Button fParentButton;

    private Button fClearParentButton;
    private ResourceSet resourceSet;

    /**
     * Set by the Browse button from the selection dialog's first result and reset to null by the
     * Clear button; getParentType returns it.
     */
    private ArtifactElement fParentType;
    /**
     * Filled by getAvailableNamespaces with the definition's target namespace first, followed by
     * each further distinct schema namespace.
     */
    private String[] fAllNamespaces;
    private IResource fSelectionScope;

    /**
     * setInitialNamespace can still be called after construction and before open, because
     * createDialogArea reads fInitialNamespace only when the dialog is opened.
     */
    public NewXSDTypeDialog(Shell shell, IResource scope, Definition wsdlDef) {
        super(shell);
        fSelectionScope = scope;
        definition = wsdlDef;

        // Namespaces are derived only here, so a definition passed later through setWSDLDefinition
        // does not refresh fInitialNamespace or fAllNamespaces.
        if (definition != null) {
            getAvailableNamespaces();
        }
    }

    protected Control createDialogArea(Composite parent) {
        getShell().setText(IEMessages.newbo_wizard_title);
        setTitle(IEMessages.newbo_wizardpage_title);
        setMessage(IEMessages.newbo_wizardpage_description);

        Composite container = (Composite) super.createDialogArea(parent);
        GridLayout gridLayout = null;

        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        container.setLayout(gridLayout);
        Composite pageContainer = new Composite(container, SWT.NONE);
        gridLayout = new GridLayout();
        // Four columns per row: label, text field, then two cells holding either buttons or empty
        // padding labels.
        gridLayout.numColumns = 4;
        pageContainer.setLayout(gridLayout);
        pageContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        Label nsLabel = new Label(pageContainer, SWT.NONE);
        nsLabel.setText(IEMessages.Namespace_Field_Label);
        fNamespaceField = new Text(pageContainer, SWT.BORDER);
        fNamespaceField.setText(fInitialNamespace);
        // The field is disabled, so the namespace the user gets is always the initial one, and
        // getNamespace reads it back from here.
        fNamespaceField.setEnabled(false);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        fNamespaceField.setLayoutData(data);
        // Two empty labels fill columns three and four so that the name row starts on a fresh grid
        // row.
        new Label(pageContainer, SWT.NONE);
        new Label(pageContainer, SWT.NONE);

        Label nameLabel = new Label(pageContainer, SWT.NONE);
        nameLabel.setText(IEMessages.Name_Field_Label);
        fNameField = new Text(pageContainer, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        fNameField.setLayoutData(data);
        // Every keystroke in the name field runs validatePage through modifyText.
        fNameField.addModifyListener(this);
        fNameField.setFocus();

        // pad
        new Label(pageContainer, SWT.NONE);
        new Label(pageContainer, SWT.NONE);
        Label inheritTypeLabel = new Label(pageContainer, SWT.NONE);
        inheritTypeLabel.setText(IEMessages.InheritType_Field_Label);
        fParentField = new Text(pageContainer, SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.widthHint = 200;
        fParentField.setLayoutData(data);
        fParentField.addModifyListener(this);
        // Disabled, so its text changes only through Browse or Clear, and each change triggers
        // validation through the modify listener.
        fParentField.setEnabled(false);

        fParentButton = new Button(pageContainer, SWT.PUSH);
        fParentButton.setText(IEMessages.Browse_Button_Label);
        fParentButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                Shell parentShell = getShell();

                // The selection dialog is restricted by the given filter constant and searches
                // within fSelectionScope.
                DataTypeSelectionDialog dialog = new DataTypeSelectionDialog(parentShell, IEConstants.SELECTION_QNAME_PRIMITIVE_AND_BOS,
                        fSelectionScope);
                dialog.setIncludeAllSharedArtifactModules(true);
                dialog.setAllowCreateNewArtifact(false);
                if (dialog.open() == Window.OK) {
                    Object selected = dialog.getFirstResult();
                    // The first result is cast to ArtifactElement; the field text is updated only
                    // when that object also implements INamedElement.
                    fParentType = (ArtifactElement) selected;

                    if (selected instanceof INamedElement) {
                        fParentField.setText(((INamedElement) selected).getDisplayName());
                    }
                }
            }
        });

        fClearParentButton = new Button(pageContainer, SWT.PUSH);
        fClearParentButton.setText(IEMessages.Clear_Button_Label);
        fClearParentButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Emptying the text fires modifyText, so the page is validated again after
                // clearing.
                fParentField.setText(""); //$NON-NLS-1$
                fParentType = null;
            }
        });

        return container;
    }

    private void getAvailableNamespaces() {
        // The definition's target namespace becomes the initial namespace; editable is ignored by
        // setInitialNamespace.
        setInitialNamespace(definition.getTargetNamespace(), false);

        List<String> list = new ArrayList<String>();

        list.add(fInitialNamespace);

        // Collect the schema namespaces, skipping the WSDL and XML Schema ones
        for (XSDSchema schema : IEUtil.getAllSchemasInWSDL(definition)) {
            String targetNamespace = schema.getTargetNamespace();

            // Skips the WSDL namespace, its HTTP, MIME, SOAP and SOAP 1.2 binding namespaces and
            // the XML Schema namespace, since new types are not meant to go there.
            if ("http://schemas.xmlsoap.org/wsdl/http/".equals(targetNamespace) || "http://schemas.xmlsoap.org/wsdl/mime/".equals(targetNamespace) //$NON-NLS-1$ //$NON-NLS-2$
                    || "http://schemas.xmlsoap.org/wsdl/soap/".equals(targetNamespace) || "http://schemas.xmlsoap.org/wsdl/soap12/".equals(targetNamespace) //$NON-NLS-1$ //$NON-NLS-2$
                    || "http://schemas.xmlsoap.org/wsdl/".equals(targetNamespace) || "http://www.w3.org/2001/XMLSchema".equals(targetNamespace)) { //$NON-NLS-1$ //$NON-NLS-2$
                continue;
            }

            // Keeps the list free of duplicates; for example, a schema whose target namespace
            // equals the definition's namespace is not added a second time.
            if (!list.contains(targetNamespace)) {
                list.add(targetNamespace);
            }
        }

        fAllNamespaces = (String[]) list.toArray(new String[0]);
    }

    /*
     * @see Dialog#okPressed
     */
    protected void okPressed() {
        // A wait cursor is shown during creation; the finally block restores it even when creation
        // throws, in which case the exception propagates and super.okPressed is never reached, so
        // the dialog stays open.
        getShell().setCursor(Cursors.WAIT);
        try {
            IEUtil.createNewXSDTypeInWSDL(getNamespace(), getArtifactName(), getParent(), definition);
            // Recorded only after creation returned normally, which getCreatedArtifact relies on.
            boQName = new QName(getNamespace(), getArtifactName());
        } finally {
            getShell().setCursor(null);
        }
        super.okPressed();
    }

    public ArtifactElement getCreatedArtifact() {
        if (boQName == null) {
            return null;
        }
        // Finds the schema holding the new type by its namespace and derives the workspace file
        // from that schema's EMF resource.
        XSDSchema schema = IEUtil.getXSDSchemaByTargetNamespace(definition, boQName.getNamespace());
        IFile file = IEUtil.getFile(schema.eResource());
        if (file != null && boQName != null) {
            return new ArtifactElement(file, boQName);
        }

        return null;
    }

    public void setWSDLDefinition(Definition definition) {
        this.definition = definition;

    }

    /*
     * @see ModifyListener#modifyText
     */
    public void modifyText(ModifyEvent e) {
        validatePage();
    }

    /**
     * Validate the page.
     */
    public void validatePage() {

        // Clears any earlier error so that a now-valid page does not keep showing it.
        setErrorMessage(null);

        try {
            // Validate the individual parts
            validateParts();
        } catch (ValidationException exc) {
            // For a WARNING, the message is shown and OK stays enabled; for an ERROR, OK is
            // disabled. Any other severity, such as INFO, changes neither the message nor the
            // button.
            switch (exc.getSeverity()) {
            case IStatus.WARNING:
                setMessage(exc.getMessage(), IMessageProvider.WARNING);
                getButton(IDialogConstants.OK_ID).setEnabled(true);
                break;
            case IStatus.ERROR:
                setErrorMessage(exc.getMessage());
                getButton(IDialogConstants.OK_ID).setEnabled(false);
                break;
            }

            // Returning here keeps the final setEnabled(true) from overriding an ERROR result.
            return;
        }

        setErrorMessage(null);
        getButton(IDialogConstants.OK_ID).setEnabled(true);
    }

    /**
     * Validate the individual parts.
     * 
     * @exception ValidationException -
     *                with an appropriate message if there is an error.
     */
    protected void validateParts() throws ValidationException {
        // The first failing check decides the message. For example, with an empty namespace and an
        // empty name, only the namespace error is shown. validateQName runs before the empty-name
        // check, so the duplicate lookup also happens for an empty name.
        validateNamespace();
        validateQName();
        validateArtifactName();
        validateParent();
    }

    private void validateParent() throws ValidationException {
    }

    /**
     * Throws a <code>ValidationException</code> with an appropriate message if the namespace is invalid.
     */
    protected void validateNamespace() throws ValidationException {
        String namespace = getNamespace();
        // getNamespace turns blank or whitespace-only text into null, so both cases land here as a
        // missing namespace.
        if (namespace == null || namespace.length() == 0) {
            throw new ValidationException(IEMessages.WIZARDPAGE_ERROR_NO_NAMESPACE, IStatus.ERROR);
        } else {
            // The status severity is passed through unchanged, so a warning-level status from
            // NameUtils leaves OK enabled.
            IStatus status = NameUtils.validateNamespace(namespace);
            if (!status.isOK()) {
                throw new ValidationException(status.getMessage(), status.getSeverity());
            } // end-if
        } // end-if
    }

    /**
     * Throws a <code>ValidationException</code> with an appropriate message if the name is invalid.
     */
    protected void validateArtifactName() throws ValidationException {
        String name = getArtifactName();
        // The name is not trimmed, unlike the namespace, so whitespace reaches
        // NameUtils.validateArtifactName as typed.
        if (name == null || name.length() == 0) {
            throw new ValidationException(IEMessages.WIZARDPAGE_INFO_SPECIFY_NAME, IStatus.ERROR);
        } else {
            IStatus status = NameUtils.validateArtifactName(name);
            if (!status.isOK()) {
                throw new ValidationException(status.getMessage(), status.getSeverity());
            } // end-if
        } // end-if
    }

    /**
     * Throws {@link ValidationException} if the <code>QName</code> is invalid.
     */
    protected void validateQName() throws ValidationException {
        QName newQName = new QName(getNamespace(), getArtifactName());

        // Runs the duplicate lookup only when a selection scope was given; any existing artifact
        // with the same QName disables OK with ERROR severity.
        if (fSelectionScope != null && !IndexSystemUtils.getArtifactElements(definition, newQName, true).isEmpty()) {
            throw new ValidationException(IEMessages.WIZARDPAGE_WARNING_EXISTS, IStatus.ERROR);
        }

    }

    /**
     * Returns the type of artifact to create.
     */
    protected QName getArtifactType() {
        return fArtifactType;
    }

    /**
     * Returns the bo name.
     * 
     * @see #getNamespace
     */
    public String getArtifactName() {
        return fNameField.getText();
    }

    /**
     * Returns the bo namespace.
     */
    public String getNamespace() {
        // Trims the text and maps an empty result to null, so callers get either null or a
        // non-blank namespace.
        String boNamespace = fNamespaceField.getText().trim();
        if (boNamespace == null || boNamespace.equals("")) { //$NON-NLS-1$
            boNamespace = null;
        }
        return boNamespace;
    }

    /**
     * sets the initial namespace. Other parameter has no effect.
     * @param namespace
     * @param editable
     */
    public void setInitialNamespace(String namespace, boolean editable) {
        // Has a visible effect only if called before the dialog area is created, since the field
        // is filled once in createDialogArea.
        fInitialNamespace = namespace;
    }

    /**
     * Set the initial name of the artifact
     * @param name
     * @param editable
     */
    public void setArtifactName(String name, boolean editable) {
        // Before the dialog area exists, the name is only stored; once the field exists, setText
        // also fires modifyText and therefore validation.
        fInitialArtifactName = name;
        if (fNameField != null) {
            fNameField.setText(fInitialArtifactName);
        }
    }

    public ResourceSet getResourceSet() {
        // Cached lazily from the definition's EMF resource, so the first call needs a non-null
        // definition that belongs to a resource.
        if (resourceSet == null) {
            resourceSet = definition.eResource().getResourceSet();
        }
        return resourceSet;
    }

    /**
     * @return user selected parent, if any
     */
    public XSDTypeDefinition getParent() {
        XSDTypeDefinition parent = null;
        // Returns null before the dialog area has been created.
        if (fParentField == null) {
            return null;
        }

        // Only an ArtifactElement stored as the field's data yields a type, resolved against this
        // dialog's resource set; any other data object gives null.
        Object parentObj = fParentField.getData();
        if (parentObj instanceof ArtifactElement) {
            parent = ((ArtifactElement) parentObj).getDataType(getResourceSet());
        }
        return parent;
    }

    public ArtifactElement getParentType() {
        return fParentType;
    }
}
