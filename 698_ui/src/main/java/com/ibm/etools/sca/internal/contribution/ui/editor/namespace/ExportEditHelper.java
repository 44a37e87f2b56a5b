/*
 * Builds a single bordered text field for editing the namespace of the NamespaceExport held in the
 * wrapper, and writes it back on updateData. setData must come before createControls, and
 * createControls before setOKButton, because each step reads the field set by the one before.
 * Every edit re-checks whether the OK button should be enabled.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportEditHelper;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ExportEditHelper implements IImportExportEditHelper {

    private ImportExportWrapper wrapper;
    private Text namespace;
    private Button okButton;
    
    public void setData(ImportExportWrapper wrapper) {
        this.wrapper = wrapper;
    }
    
    public void createControls(Composite composite) {
        UIUtils utils = new UIUtils("com.ibm.etools.sca.contribution.ui");
        NamespaceExport namespaceExport = (NamespaceExport)wrapper.getData();
        
        namespace = utils.createText(composite, ImportExportMessages.LABEL_IMPORTEXPORT_NAMESPACE, null, 
                null, SWT.BORDER);
        
        // The initial text is set before the modify listener is attached, so it does not fire
        // while okButton is still unset; a null namespace leaves the field empty, which later
        // disables OK.
        if (namespaceExport.getNamespace() != null) {
            namespace.setText(namespaceExport.getNamespace());
        }
        
        namespace.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent evt) {
                updateButtonStatus();
            }
        });
    }
    
    private void updateButtonStatus() {
        // Whitespace-only input counts as empty; for example, "  " trims to length 0 and disables
        // OK.
        if (namespace.getText().trim().length() == 0) {
            okButton.setEnabled(false);
        }
        else {
            okButton.setEnabled(true);
        }
    }
    
    public void setOKButton(Button button) {
        okButton = button;
        updateButtonStatus();
    }
    
    public void updateData() {
        NamespaceExport namespaceExport = (NamespaceExport)wrapper.getData();      
        // Stores the untrimmed text, so leading or trailing spaces are kept in the model.
        namespaceExport.setNamespace(namespace.getText());
    }
}
