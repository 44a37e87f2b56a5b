/*
 * Dialog for creating or editing a Siebel connection: beside the base fields it adds a language
 * text and a libraries-folder text with a browse button, and it supplies a Siebel URI dialog and a
 * new SiebelConnection. Both texts are prefilled from the edited connection and report Modify
 * events to this dialog; updateBackendSpecificConnectionProperties later copies their text back
 * into the connection.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.connections;

import com.ibm.etools.portlet.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionURIAssembleDialog;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnectionFactory;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SiebelConnectionCreateAndEditDialog extends
        ConnectionCreateAndEditDialog {

    private Text languageText;

    private Button libPathBrowseButton;

    private Text libPathText;

    /**
     * Cached so that repeated requests for the URI dialog reuse one instance.
     */
    private ConnectionURIAssembleDialog dialog;

    public SiebelConnectionCreateAndEditDialog(Shell parentShell) {
        super(parentShell, "Siebel"); //$NON-NLS-1$
        
    }

    protected void createBackendSpecificControls(Composite area) {

        Label lanLabel = new Label(area, SWT.NONE);
        lanLabel.setText(UIResourceHandler.SiebelConnectionCreateAndEditDialog_UI_language);

        languageText = new Text(area, SWT.BORDER);
        GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
        languageText.setLayoutData(gdata);
        // Prefill only when editing a connection that already has a language; otherwise the text
        // stays empty.
        if (connection != null
                && ((SiebelConnection) connection).getLanguage() != null) {
            languageText.setText(((SiebelConnection) connection).getLanguage());
        }
        languageText.addListener(SWT.Modify, this);

        Label libPathLabel = new Label(area, SWT.NONE);
        libPathLabel.setText(UIResourceHandler.SiebelConnectionCreateAndEditDialog_UI_libraries);

        // The path text and the browse button share one cell of the parent through this
        // margin-free two-column composite.
        Composite pathGroup = new Composite(area, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        pathGroup.setLayout(layout);
        gdata = new GridData(GridData.FILL_HORIZONTAL);
        gdata.grabExcessHorizontalSpace = true;
        pathGroup.setLayoutData(gdata);

        libPathText = new Text(pathGroup, SWT.BORDER);
        gdata = new GridData(GridData.FILL_HORIZONTAL);
        gdata.grabExcessHorizontalSpace = true;
        libPathText.setLayoutData(gdata);
        if (connection != null
                && ((SiebelConnection) connection).getLibrariesFolder() != null) {
            libPathText.setText(((SiebelConnection) connection)
                    .getLibrariesFolder());
        }
        libPathText.addListener(SWT.Modify, this);

        libPathBrowseButton = new Button(pathGroup, SWT.NONE);
        libPathBrowseButton.setText(UIResourceHandler.SiebelConnectionCreateAndEditDialog_UI_browse);
        gdata = new GridData(GridData.HORIZONTAL_ALIGN_END);
        libPathBrowseButton.setLayoutData(gdata);
        libPathBrowseButton.addSelectionListener(this);
    }

    /**
     * @see ConnectionCreateAndEditDialog#getConnectionURIAssembleDialog(org.eclipse.swt.widgets.Shell)
     */
    protected ConnectionURIAssembleDialog getConnectionURIAssembleDialog(
            Shell shell) {
        if (dialog == null)
            dialog = new SiebelConnectionURIAssembleDialog(shell);
        return dialog;
    }

    protected Connection createNewConnection() {
        return SiebelConnectionFactory.eINSTANCE.createSiebelConnection();
    }

    protected void updateBackendSpecificConnectionProperties() {

        // The cast assumes the current connection is a SiebelConnection, such as
        // createNewConnection supplies; empty texts are stored as empty strings.
        SiebelConnection sConn = (SiebelConnection) connection;
        sConn.setLanguage(languageText.getText());
        sConn.setLibrariesFolder(libPathText.getText());

    }

    public void widgetSelected(SelectionEvent e) {
        // The base class handles its own widgets first; this override only adds handling for the
        // browse button.
        super.widgetSelected(e);

        if (e.widget == libPathBrowseButton) {
            String currentSource = libPathText.getText();

            DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.SAVE);
            dialog.setText(UIResourceHandler.SiebelConnectionCreateAndEditDialog_UI_select);
            dialog.setMessage(UIResourceHandler.SiebelConnectionCreateAndEditDialog_UI_message);
            // The current text, trimmed and normalized, sets where the directory chooser opens.
            dialog.setFilterPath(getSourceDirectoryName(currentSource));
            String selectedDirectory = dialog.open();
            if (selectedDirectory != null) {
                // A chosen path that is not an existing directory is dropped without a message.
                if (getSourceDirectory(selectedDirectory) == null) {
                    return;
                }

                // Identical text is skipped; otherwise setText raises a Modify event to this
                // dialog before focus moves to the field.
                if (selectedDirectory.equals(currentSource)) {
                    return;
                } else {
                    libPathText.setText(selectedDirectory);
                    libPathText.setFocus();
                }
            }
        }
    }
    
    /**
     * Normalizes a typed path for the chooser: a bare device such as C: becomes C:/ (shown with
     * the OS separator), while any other path loses a trailing separator, so /opt/sbl/lib/ becomes
     * /opt/sbl/lib.
     */
    private String getSourceDirectoryName(String sourceName) {
        IPath result = new Path(sourceName.trim());
        if (result.getDevice() != null && result.segmentCount() == 0) {
            result = result.addTrailingSeparator();
        } else {
            result = result.removeTrailingSeparator();
        }
        return result.toOSString();
    }

    /**
     * Returns the directory only if the normalized path exists and is a directory, else null.
     */
    private File getSourceDirectory(String path) {
        File sourceDirectory = new File(getSourceDirectoryName(path));
        if (sourceDirectory.exists() && sourceDirectory.isDirectory()) {
            return sourceDirectory;
        }
        return null;
    }
}
