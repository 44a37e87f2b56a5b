/*
 * Provides a JFace dialog that lets the user pick a new target namespace, local name and derived
 * file name for a composite whose name clashes at a destination. Callers must call the four
 * setters before open(), because createDialogArea reads the source filename and QName. Each edit
 * of the namespace or name field, and each toggle of the overwrite checkbox, reruns validate().
 * validate() enables OK only when both fields are non-blank, the QName is valid, and no QName or
 * file clash remains unless overwrite is ticked. After the dialog closes, the getters return the
 * adjusted filename and QName and the conflict flags from the last validation.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.navigator;

import com.ibm.etools.sca.internal.core.utils.QNameHelpers;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CompositeNameConflictDialog extends Dialog {
    
    /**
     * Help identifiers handed to UIUtils with the namespace field, the name field and the
     * overwrite checkbox.
     */
    private static final String INFOPOP_NAME_CONFLICT_NAMESPACE = "NAME_CONFLICT_NAMESPACE"; //$NON-NLS-1$
    private static final String INFOPOP_NAME_CONFLICT_NAME      = "NAME_CONFLICT_NAME"; //$NON-NLS-1$
    private static final String INFOPOP_NAME_CONFLICT_OVERWRITE = "NAME_CONFLICT_OVERWRITE"; //$NON-NLS-1$
    
    private IContainer destination;
    private List<QName> qNames;
    private String filename;
    /**
     * Holds the source QName until the first validation that gets past the blank check; from then
     * on it holds the QName built from the fields, which is null when that QName is invalid.
     */
    private QName qName;
    
    private UIUtils utils = new UIUtils("com.ibm.etools.sca.composite.editor"); //$NON-NLS-1$
    
    private Text namespaceField;
    private Text nameField;
    private Text filenameField;
    private Text messageText;
    
    private Button forceOverwrite;
    
    /**
     * Both flags keep their previous value when validate() returns early; the physical flag is not
     * recomputed when an unticked QName clash stops validation first.
     */
    private boolean logicalNameConflict;
    private boolean physicalNameConflict;
    
    public CompositeNameConflictDialog (Shell parentShell) {
        super(parentShell);
    }
    
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(CompositeNavigatorMessages.LABEL_NAME_CONFLICT_DIALOG_TITLE);
    }
    
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        
        Composite childComposite = utils.createComposite(composite, 1);
        // Read-only wrapped text showing the prompt with the source filename bound into it,
        // painted in the parent's background so it reads as a label.
        Text text = utils.createText(childComposite, null, null, null, SWT.WRAP);
        text.setText(NLS.bind(CompositeNavigatorMessages.LABEL_ENTER_QNAME, filename));
        text.setEditable(false);
        text.setBackground(childComposite.getBackground());
        
        utils.createHorizontalSeparator(composite, 0);
        
        childComposite = utils.createComposite(composite, 2);
        Label label = utils.createLabel(childComposite, CompositeNavigatorMessages.LABEL_TARGET_NAMESPACE, "", SWT.WRAP); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        namespaceField = utils.createText(childComposite, null, CompositeNavigatorMessages.TOOLTIP_TARGET_NAMESPACE_FOR_COMPOSITE, INFOPOP_NAME_CONFLICT_NAMESPACE, SWT.BORDER);
        // The namespace is filled in before its listener is added, and the OK button does not
        // exist yet, so no validation runs here.
        namespaceField.setText(qName.getNamespaceURI());
        namespaceField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                validate();
            }
        });
        label = utils.createLabel(childComposite, CompositeNavigatorMessages.LABEL_NAME, "", SWT.WRAP); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        nameField = utils.createText(childComposite, null, CompositeNavigatorMessages.TOOLTIP_NAME_FOR_COMPOSITE, INFOPOP_NAME_CONFLICT_NAME, SWT.BORDER);
        nameField.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // encodeSegment percent-escapes characters that are not allowed in a URI segment,
                // and the regex then turns each escape into an underscore; "my order" becomes
                // "my%20order" and then "my_order.composite".
                String name = URI.encodeSegment(nameField.getText().trim(), true);
                filenameField.setText(name.replaceAll("%[0-9a-fA-F]{2}", "_") + ".composite"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                validate();
            }
        });
        label = utils.createLabel(childComposite, CompositeNavigatorMessages.LABEL_FILENAME, "", SWT.WRAP); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
        // The filename field is created before the name is filled in, because the name listener
        // writes into this field as soon as setText fires it.
        filenameField = utils.createText(childComposite, null, null, null, SWT.BORDER);
        filenameField.setEditable(false);
        
        nameField.setText(qName.getLocalPart());
        
        childComposite = utils.createComposite(composite, 1);
        childComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        messageText = utils.createText(childComposite, null, null, null, SWT.WRAP);
        messageText.setLayoutData(new GridData(GridData.FILL_BOTH));
        messageText.setEditable(false);
        messageText.setBackground(childComposite.getBackground());
        
        return composite;
    }
    
    /**
     * Wraps the standard OK/Cancel bar in a two-column composite so that the overwrite checkbox
     * sits to its left.
     */
    protected Control createButtonBar (Composite parent) {
        Composite composite = utils.createComposite(parent, 2);
        GridLayout layout = (GridLayout) composite.getLayout();
        layout.marginLeft = 10;
        forceOverwrite = utils.createCheckbox(composite, CompositeNavigatorMessages.LABEL_FORCE_OVERWRITE, CompositeNavigatorMessages.LABEL_FORCE_OVERWRITE, INFOPOP_NAME_CONFLICT_OVERWRITE);
        forceOverwrite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
        forceOverwrite.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                validate();
            }
        });
        
        return super.createButtonBar(composite);
    }
    
    public void create() {
        super.create();
        // Runs after super.create() so that the OK button exists and the dialog opens with its
        // initial state already checked.
        validate();
        
        // The width is fixed at 400 pixels, and -1 (SWT.DEFAULT) lets the height follow the
        // wrapped message texts.
        Point size = getShell().computeSize(400, -1);
        getShell().setSize(size);
    }
    
    private QName getQName() {
        String namespace = namespaceField.getText().trim();
        String name = nameField.getText().trim();
        
        // A null result from QNameHelpers is how validate() detects an invalid name.
        return QNameHelpers.createValidQName(namespace, name);
    }
    
    protected void okPressed() {
        // This is the only place the adjusted filename is captured; after Cancel,
        // getAdjustedFilename still returns the source filename.
        filename = filenameField.getText();
        super.okPressed();
    }
    
    private void validate() {
        Button ok = getButton(OK);
        // Modify events can fire before the button bar exists, and this guard skips validation
        // until it does.
        if (ok == null)
            return;
        
        // Checks run in a fixed order: blank fields, then invalid QName, then QName clash, then
        // file clash. The first failure disables OK, shows its message and stops the rest.
        if ((namespaceField.getText().trim().length() == 0) || (nameField.getText().trim().length() == 0)) {
            ok.setEnabled(false);
            messageText.setText(CompositeNavigatorMessages.ERR_BLANK_FIELDS);
            
            return;
        } else {
            qName = getQName();
            if (qName == null) {
                ok.setEnabled(false);
                messageText.setText(CompositeNavigatorMessages.ERR_INVALID_NAME);
                
                return;
            }
             
            // QName equality compares the namespace URI and local part only, so a prefix
            // difference still counts as a clash.
            logicalNameConflict = qNames.contains(qName);
            if (logicalNameConflict) {
                // With overwrite ticked, the clash is still recorded in the flag, but validation
                // moves on.
                if (! forceOverwrite.getSelection()) {
                    ok.setEnabled(false);
                    messageText.setText(CompositeNavigatorMessages.ERR_QNAME_NOT_UNIQUE);
                    
                    return;
                }
            }
                
            // The derived filename is looked up relative to the destination container, so only a
            // direct member with that name counts as a clash.
            physicalNameConflict = destination.findMember(filenameField.getText()) != null;
            if (physicalNameConflict) {
                if (! forceOverwrite.getSelection()) {
                    ok.setEnabled(false);
                    messageText.setText(CompositeNavigatorMessages.ERR_FILE_EXISTS);
                    
                    return;
                }
            }
        }
        
        ok.setEnabled(true);
        messageText.setText(""); //$NON-NLS-1$
    }
    
    public void setDestination(IContainer destination) {
        this.destination = destination;
    }
    
    public void setQNames(List<QName> qNames) {
        this.qNames = qNames;
    }
    
    public void setSourceFilename(String filename) {
        this.filename = filename;
    }
    
    public void setSourceQName(QName qName) {
        this.qName = qName;
    }
    
    public String getAdjustedFilename() {
        return filename;
    }
    
    public QName getAdjustedQName() {
        return qName;
    }
    
    public boolean hasLogicalNameConflict() {
        return logicalNameConflict;
    }
    
    public boolean hasPhysicalNameConflict() {
        return physicalNameConflict;
    }
}
