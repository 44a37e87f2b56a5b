/*
 * Binds a server configuration's security settings (an enable flag, a server ID and a password) to
 * a checkbox and three text fields, keeping them in sync in both directions. User edits become
 * command objects run through the command manager, and property change events from the
 * configuration are written back into the widgets. A single shared updating flag stops these two
 * paths from echoing each other. createPartControl must run before setConfiguration, because
 * initialize reads the configuration straight into the widgets. The confirm-password field exists
 * only in the UI and is checked against the password field by validatePage.
 */
package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.SetConfigSecurityServerIdCommand;
import com.ibm.etools.websphere.tools.command.SetConfigSecurityServerPasswdCommand;
import com.ibm.etools.websphere.tools.command.SetEnableSecurityCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * Security Editor Page
 */
public class ConfigurationSecurityEditorPage extends EditorPart implements IConfigurationEditorPage, IValidationEditorPage {

    public static final String copyright = "(c) Copyright Example Company 2001.";

    /**
     * Null until setConfiguration is called, which is why dispose checks it before removing the
     * listener.
     */
    protected ServerConfiguration config;
    /**
     * May be null; each handler then skips running its command, so a user edit changes only the
     * widget and never reaches the configuration.
     */
    protected ICommandManager commandManager;

    protected Button isEnableSecurityCheckbox;
    protected Text serverIdText;
    protected Text serverPasswdText;
    protected Text confirmedPasswdText;

    /**
     * Reentrancy guard shared by every widget handler, the property listener and initialize. For
     * example, when the listener sets serverIdText, the resulting modifyText call sees updating as
     * true and returns, so no command is sent back to the configuration.
     */
    protected boolean updating;
    
    /**
     * Kept in a field so that dispose removes the same instance that was registered.
     */
    protected PropertyChangeListener listener;

    /**
     * Constructs a Configuration Security editor page.
     */
    protected ConfigurationSecurityEditorPage() {
        super();
    }


    /**
     * Adds change listener
     */
    protected void addChangeListener() {
        listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                // Events triggered by this page's own commands arrive while updating is still true
                // and are ignored here.
                if (updating)
                    return;
                updating = true;
                if ("setIsSecurity".equals(event.getPropertyName())) {
                    isEnableSecurityCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
                    // SWT does not fire widgetSelected for a programmatic setSelection, so the
                    // text fields' enabled state has to be refreshed explicitly.
                    handleSetEnableSecurity();
                } else if ("setSecurityServerId".equals(event.getPropertyName())) {
                    serverIdText.setText((String) event.getNewValue());
                } else if ("setSecurityServerPasswd".equals(event.getPropertyName())) {
                    serverPasswdText.setText((String) event.getNewValue());
                } else if ("setConfirmedPasswd".equals(event.getPropertyName())) {
                    // The confirm field is updated by name only; none of this page's commands set
                    // it.
                    confirmedPasswdText.setText((String) event.getNewValue());
                }
                updating = false;
            }
        };
        config.addPropertyChangeListener(listener);
    }

    /**
     * Creates the SWT controls for this workbench part. 
     *
     * @param parent  the parent control
     */
    public void createPartControl(Composite parent) {
        ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        Composite composite = new Composite(scrolledComposite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 7;        
        layout.marginWidth = 7;        
        // Labels sit in the left column and fields in the right; rows with horizontalSpan 2 take
        // the full width.
        layout.numColumns = 2;
        composite.setLayout(layout);
        GridData data= new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(data);
        WorkbenchHelp.setHelp(composite, new String[]{"com.ibm.etools.websphere.tools.cese0000"});

        isEnableSecurityCheckbox = new Button(composite, SWT.CHECK);
        isEnableSecurityCheckbox.setText(WebSpherePlugin.getResourceStr("L-EnableSecurity")); //$NON-NLS-1$
        data= new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        isEnableSecurityCheckbox.setLayoutData(data);
        isEnableSecurityCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
                updating = true;
                // The fields are enabled or disabled to match the checkbox before the new state is
                // sent to the configuration.
                handleSetEnableSecurity();
                SetEnableSecurityCommand command = new SetEnableSecurityCommand(config, new Boolean(isEnableSecurityCheckbox.getSelection()));
                // With no command manager the checkbox state is not stored anywhere.
                if (commandManager != null)
                    commandManager.executeCommand(command);
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(isEnableSecurityCheckbox, new String[]{"com.ibm.etools.websphere.tools.cese0001", "com.ibm.etools.websphere.tools.cese0000"});
        // This empty label spans both columns and acts as a blank spacer row below the checkbox.
        Label label = new Label(composite, SWT.NONE);
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        label.setLayoutData(data);

        Label nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(WebSpherePlugin.getResourceStr("L-LocalOSAuthentication")); //$NON-NLS-1$
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        nameLabel.setLayoutData(data);

        nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(WebSpherePlugin.getResourceStr("L-LocalOSServerID")); //$NON-NLS-1$
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        // The indent of 10 sets the field labels in under the authentication heading label above
        // them.
        data.horizontalIndent = 10;
        nameLabel.setLayoutData(data);

        serverIdText = new Text(composite, SWT.SINGLE|SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        serverIdText.setLayoutData(data);
        serverIdText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
        		if (updating)
		            return;
                updating = true;
                SetConfigSecurityServerIdCommand command = new SetConfigSecurityServerIdCommand(config, serverIdText.getText());
                if (commandManager != null)
                    commandManager.executeCommand(command);
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(serverIdText, new String[]{"com.ibm.etools.websphere.tools.cese0002", "com.ibm.etools.websphere.tools.cese0000"});
		
        nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(WebSpherePlugin.getResourceStr("L-LocalOSServerPasswd")); //$NON-NLS-1$
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalIndent = 10;
        nameLabel.setLayoutData(data);

        serverPasswdText = new Text(composite, SWT.SINGLE|SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        serverPasswdText.setLayoutData(data);
        // The echo character masks the password as it is typed; getText still returns the real
        // characters.
        serverPasswdText.setEchoChar('*');
        serverPasswdText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
        		if (updating)
		            return;
                updating = true;
                SetConfigSecurityServerPasswdCommand command = new SetConfigSecurityServerPasswdCommand(config, serverPasswdText.getText());
                if (commandManager != null)
                    commandManager.executeCommand(command);
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(serverPasswdText, new String[]{"com.ibm.etools.websphere.tools.cese0003", "com.ibm.etools.websphere.tools.cese0000"});
		
        nameLabel = new Label(composite, SWT.NONE);
        nameLabel.setText(WebSpherePlugin.getResourceStr("L-ConfirmedPassword")); //$NON-NLS-1$
        data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalIndent = 10;
        nameLabel.setLayoutData(data);

        confirmedPasswdText = new Text(composite, SWT.SINGLE|SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        confirmedPasswdText.setLayoutData(data);
        confirmedPasswdText.setEchoChar('*');
        // No command is built for this field, so its value is never written to the configuration
        // and is used only by validatePage.
        confirmedPasswdText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
        		if (updating)
		            return;
                updating = true;
        		// No command needs to be executed
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(confirmedPasswdText, new String[]{"com.ibm.etools.websphere.tools.cese0004", "com.ibm.etools.websphere.tools.cese0000"});
		
        scrolledComposite.setContent(composite);
        // The composite's preferred size becomes the minimum scrolled size, so scrollbars appear
        // only when the editor area is smaller than the controls.
        Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setMinWidth(size.x);
        scrolledComposite.setExpandVertical(true);
        scrolledComposite.setMinHeight(size.y);
    }

    /**
     * Disposes the SWT resources allocated in this page.
     */
    public void dispose() {
	// If setConfiguration was never called, both config and listener are still null and nothing is
	// removed.
	if (config != null)
        	config.removePropertyChangeListener(listener);
    }

    /**
     * Saves the contents of this part.
     */
    public void doSave(IProgressMonitor monitor) {
        // do nothing
    }
    
    /**
     * Saves the contents of this part to another object.
     */
    public void doSaveAs() {
        // do nothing
    }

    /**
     * Sets the cursor and selection state for this editor to the passage defined 
     * by the given marker.
     */
    public void gotoMarker(IMarker marker) {
        // do nothing
    }

    /**
     * Handles when Enable Security checkbox is selected
     */
    final void handleSetEnableSecurity() {
        // These null checks let the method be called safely before createPartControl has built the
        // widgets.
        if (isEnableSecurityCheckbox != null) {
            boolean enabled = isEnableSecurityCheckbox.getSelection();
            if (serverIdText != null)
                serverIdText.setEnabled(enabled);
            if (serverPasswdText != null)
                serverPasswdText.setEnabled(enabled);
            if (confirmedPasswdText != null)
                confirmedPasswdText.setEnabled(enabled);
        }
    }

    /**
     * Initializes this editor with the given editor site and input.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
    }

    /**
     * Initializes this pages UI with value from configuration
     */
    protected void initialize() {
        // The flag is set while the widgets are filled, so the text fields' modify listeners do
        // not turn the stored values back into commands.
        updating = true;
        Boolean isEnableSecurity = config.getIsEnabledSecurity();
        // A missing value is shown as security disabled.
        if (isEnableSecurity == null)
            isEnableSecurityCheckbox.setSelection(false);
        else
            isEnableSecurityCheckbox.setSelection(isEnableSecurity.booleanValue());
        handleSetEnableSecurity();
        String osname = System.getProperty("os.name");
        // On Windows 98 or ME every control is disabled. This step comes after
        // handleSetEnableSecurity so that it overrides the enablement that method just set.
        if ("Windows 98".equals(osname) || "Windows ME".equals(osname)) {
            isEnableSecurityCheckbox.setEnabled(false);
            serverIdText.setEnabled(false);
            serverPasswdText.setEnabled(false);
            confirmedPasswdText.setEnabled(false);
        }
        String serverId = config.getSecurityServerId();
        if (serverId == null)
            serverId = ""; //$NON-NLS-1$
        serverIdText.setText(serverId);
        String serverPasswd = config.getSecurityServerPasswd();
        if (serverPasswd == null)
            serverPasswd = ""; //$NON-NLS-1$
        serverPasswdText.setText(serverPasswd);
        // The confirm field starts with the stored password, so validatePage reports no mismatch
        // right after loading.
        confirmedPasswdText.setText(serverPasswd);
        updating = false;
    }

    /**
     * Returns whether the contents of this editor page has changed since the 
     * last save operation.  
     *
     * @return <code>true</code> if the contents have changed, and <code>false</code> 
     *		otherwise
     */
    public boolean isDirty() {
        // Always false: edits are applied to the configuration through commands rather than held
        // on this page.
        return false;
    }

    /**
     * Returns whether the "save as" operation is supported by this editor page.
     *
     * @return <code>true</code> if "save as" is supported, and <code>false</code> 
     *		otherwise
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Sets the command manager to use for undo/redo
     */
    public void setCommandManager(ICommandManager commandManager) {
        this.commandManager = commandManager;
    }

    /**
     * Asks this editor page to take focus within the parent control.
     */
    public void setFocus() {
        // do nothing
    }

    /**
     * Sets the configuration for the editor page
     */
    public void setConfiguration(ServerConfiguration config) {
        this.config = config;
        // initialize dereferences the widgets, so this must come after createPartControl. The
        // listener is added afterwards and only reports later changes.
        initialize();
        addChangeListener();
    }

    /**
     * Validate the contents of this editor page
     *
     * @return the error message or <code>null</code>
     */
    public String validatePage() {
        String errorMessage = null;
        // Before the controls exist the page is treated as valid and null is returned.
        if (isEnableSecurityCheckbox != null && serverPasswdText != null && confirmedPasswdText != null) {
            // A mismatch counts only while security is enabled. For example, "abc" against "abd"
            // with the box ticked yields the mismatch message, while the same pair with the box
            // cleared yields null.
            if (isEnableSecurityCheckbox.getSelection() && !serverPasswdText.getText().equals(confirmedPasswdText.getText()))
                errorMessage = WebSpherePlugin.getResourceStr("L-ConfirmedPasswdMismatch"); //$NON-NLS-1$
        }
        return errorMessage;
    }
}
