/*
 * Provides a server editor page that embeds the RFT connection-data controls held by the server
 * working copy and sends their edits through the editor's command stack. init must run before the
 * page is used: it resolves the working copy and its delegate, registers this page as the
 * connection data's editor, adds a listener to it, and keeps the server command manager and
 * read-only flag. When the connection data fires a command event, the listener wraps that command
 * in an RFTConnectDataCommand and runs it through the command manager, with the updating flag set
 * so events raised meanwhile are dropped. Validation events set or clear the page's error message.
 * On save, the connection data is written back to a server attribute before the inherited save
 * status is returned.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.event.internal.IPropertyChangeListener;
import com.ibm.etools.rft.event.internal.PropertyChangeEvent;
import com.ibm.etools.rft.event.internal.RFTCommandManagerEvent;
import com.ibm.etools.rft.event.internal.RFTValidationEvent;
import com.ibm.etools.rft.internal.provisional.impl.RFTConnectionData;
import com.ibm.etools.rft.internal.editor.CommandManager;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.etools.websphere.tools.v5.common.internal.command.RFTConnectDataCommand;
import com.ibm.etools.websphere.tools.v5.common.model.IWASV5CommonRemoteServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.editor.ICommandManager;
import com.ibm.wtp.server.ui.editor.IServerEditorPartInput;
import com.ibm.wtp.server.ui.editor.ServerResourceEditorPart;

import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class RFTEditorGeneralPage extends ServerResourceEditorPart implements IEditableElementEditor {

    protected String title;
    protected String description;
    protected ICommandManager commandManager;
    protected IServerWorkingCopy swc;
    protected IWASV5CommonRemoteServerWorkingCopy server;

    protected boolean readOnly;
    
    protected RFTConnectionData rftConnectionData;
    
    protected FormToolkit toolkit = null;
    protected PropertyChangeListener listener;
    protected IPropertyChangeListener rftListener;
    /**
     * While true, the listener ignores every event; it is set around a relayed command, and
     * setUpdating lets other code set it too.
     */
    protected boolean updating;

    public RFTEditorGeneralPage(String title, String description) {
        this.title = title;
        this.description = description;
    }

    private void addChangeListener() {
        
        rftListener = new IPropertyChangeListener() {
            public void handlePropertyChange(final PropertyChangeEvent event) {
                // Events raised while a command is running are dropped, so a command that changes
                // the connection data is not relayed a second time.
                if (updating)
                    return;
                
                if (event instanceof RFTCommandManagerEvent) {
                    final RFTCommandManagerEvent e = (RFTCommandManagerEvent)event;
                    updating = true;
                    ICommand rftCommand = e.getRftCommand();
                    executeRFTcommand(rftCommand);
                    updating = false;
                    
                } else if (event instanceof RFTValidationEvent) {
                    final RFTValidationEvent e = (RFTValidationEvent)event;
                    // A true getRc means validation passed and any earlier error is cleared;
                    // otherwise the message is shown after the localized error label and a colon.
                    if (e.getRc()) {
                        setErrorMessage(null);
                    } else {
                        String errMsg = WebSpherePluginV5Common.getResourceStr("L-Error") + ": " + e.getMessage();
                        setErrorMessage(errMsg);
                    }
                    
                }
            }
        };
        // Without this registration, edits made in the embedded controls would reach neither the
        // command manager nor the error message.
        rftConnectionData.addPropertyChangeListener(rftListener);
    }    

    /**
     * Builds a scrolled form with one expandable titled section, whose description is the one
     * passed to the constructor and whose body comes from createRFTControl. A failure while
     * building is printed, not thrown, so the page may be left partly built.
     */
    public void createPartControl(Composite parent) {
        try {
            // The toolkit made here is shared with createRFTControl and released in dispose.
            toolkit = new FormToolkit(parent.getDisplay());

            final ScrolledForm form = toolkit.createScrolledForm(parent);
            form.setText(Messages.getString("RFTEditorGeneralPage.0")); 
            form.getBody().setLayout(new GridLayout(1, false));

            Composite composite = toolkit.createComposite(form.getBody());
            composite.setLayout(new GridLayout(1, false));

            Section section = toolkit.createSection(composite, Section.TITLE_BAR | Section.DESCRIPTION | Section.EXPANDED | Section.TWISTIE);
            section.setText(WebSpherePluginV5Common.getResourceStr("UI_editor_rftSectionTitle"));
            section.setDescription(description);
            section.setLayout(new GridLayout(1, false));
            
            Composite client = toolkit.createComposite(section);
            client.setLayout(new GridLayout(1, false));

            createRFTControl(client);
            
            section.setClient(client);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Adds a bordered, fill-aligned composite and lets the server's connection data draw its own
     * controls into it, using the toolkit created in createPartControl.
     */
    protected void createRFTControl (Composite parent) {
        try {
            Composite composite = toolkit.createComposite(parent);
            GridLayout gl = new GridLayout();
            gl.numColumns = 1;
            composite.setLayout(gl);
            GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
            composite.setLayoutData(gridData);
            toolkit.paintBordersFor(composite);
            server.getRFTConnectionData().createPartControl(composite, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    

    
    /**
     * Releases the form toolkit made in createPartControl.
     */
    public void dispose() {
        if (toolkit != null)
            toolkit.dispose();
        if (server != null)
            swc.removePropertyChangeListener(listener);
    }

    /**
     * Nothing is written here; the page's data reaches the server through getSaveStatus.
     */
    public void doSave(IProgressMonitor monitor) {
        // do nothing
    }

    public void doSaveAs() {
        // do nothing
    }

    /**
     * Pairs the connection-data command with this page so it runs through the server editor's
     * command manager rather than directly.
     */
    protected void executeRFTcommand (ICommand rftCommand) {
        RFTConnectDataCommand command = new RFTConnectDataCommand(this, rftCommand);
        commandManager.executeCommand(command);
    }
    
    /**
     * Each call builds a new CommandManager over the connection data, passing null as its first
     * argument.
     */
    public CommandManager getCommandManager() {
        return new CommandManager(null, rftConnectionData);
    }

    public IEditableElement getEditableElement() {
        return rftConnectionData.getActiveConnectionData();
    }

    /**
     * The connection data is stored into the server attribute first, so it is written before the
     * inherited status is gathered.
     */
    public IStatus[] getSaveStatus() {
        server.saveRFTConnectionDataAttribute();
        return super.getSaveStatus();
    }

    public void gotoMarker(IMarker marker) {
        // do nothing
    }

    /**
     * Only an IServerEditorPartInput sets up the page; any other input leaves the working copy,
     * connection data, listener and command manager unset.
     */
    public void init(IEditorSite site, IEditorInput input) {
        setSite(site);
        setInput(input);
        
        if (input instanceof IServerEditorPartInput) {
            IServerEditorPartInput serverInput = (IServerEditorPartInput) input;
            swc = serverInput.getServer();
            // The delegate is cast without a type check, so it must be this remote server
            // working-copy type.
            server = (IWASV5CommonRemoteServerWorkingCopy)swc.getWorkingCopyDelegate();
            
            if (server != null) {
                rftConnectionData = server.getRFTConnectionData();
                rftConnectionData.setEditor(this);
            }
            
            addChangeListener();
            commandManager = serverInput.getServerCommandManager();
            this.readOnly = serverInput.isServerReadOnly();
            
        }
    }

    /**
     * Always returns false, so this page never marks the editor dirty on its own.
     */
    public boolean isDirty() {
        return false;
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    public void setFocus() {
        // do nothing
    }
    
    public boolean isUpdating() {
        return updating;
    }

    /**
     * Lets code outside the listener turn event relaying off or back on.
     */
    public void setUpdating(boolean newUpdate) {
        updating = newUpdate;
    }
}
