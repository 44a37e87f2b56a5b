package com.ibm.etools.wdt.server.ui.internal.editor.sections;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.ui.internal.command.SetHttpPortCommand;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.ServerPort;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * Communication Section
 * 
 */
public class WDTCommunicationSection extends ServerEditorSection 
{        
    // The WDT Server
    private WDTServer             wdtServer;
    
    // Global editor and SWT components
    private FormToolkit           toolkit;
    private Composite             composite;

    // SWT Widgets
    private Text                  httpPortText;
    
    /**
     * Guards the text listener so that text written by initialize(), or by the command run from
     * the listener itself, is never treated as a user edit and never issues another
     * SetHttpPortCommand.
     */
    protected boolean             updating;          // true while updating the UI from the model
    
    /**
     * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#init(org.eclipse.ui.IEditorSite,
     *      org.eclipse.ui.IEditorInput)
     */
    public void init(IEditorSite site, IEditorInput input)
    {
        super.init(site, input);

        // If the server exists, get the model object for the WDT Server
        // instance.  Use the model object
        // to manipulate the server attributes.
        if (server != null)
        {
            // wdtServer stays null when there is no server or no adapter. getCurrentPort then
            // shows 0.
            wdtServer = (WDTServer) server.loadAdapter(WDTServer.class, null);
        }
    }

    /**
     * Create the Communication and Port Section.
     * 
     * @see org.eclipse.wst.server.ui.editor.ServerEditorSection#createSection(org.eclipse.swt.widgets.Composite)
     */
    public void createSection(Composite parent)
    {
        super.createSection(parent);

        // Create the form toolkit
        toolkit = getFormToolkit(parent.getDisplay());

        // Create the Communication Section
        Section section = toolkit.createSection(parent, Section.TITLE_BAR
                | Section.DESCRIPTION | Section.EXPANDED | Section.FOCUS_TITLE);
        section.setText(Messages.WDT_CommunicationTitle);
        section.setDescription(Messages.WDT_CommunicationDescription);

        // Set GridData for the Section
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
                | GridData.VERTICAL_ALIGN_FILL);
        section.setLayoutData(data);

        // Create the Communication Composite
        composite = toolkit.createComposite(section);
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.marginHeight = 5;
        layout.marginWidth = 10;
        layout.verticalSpacing = 5;
        layout.horizontalSpacing = 15;
        composite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(data);
        toolkit.paintBordersFor(composite);
        section.setClient(composite);

        // Create the label for the HTTP port field.
        Label portLabel = toolkit.createLabel(composite,
                Messages.WDT_CommunicationPortNumber);
        // Uses the forms title color so the label matches the section heading.
        portLabel.setForeground(toolkit
                .getColors().getColor("org.eclipse.ui.forms.TITLE"));

        // Create the http port field
        httpPortText = toolkit.createText(composite,
                String.valueOf(getCurrentPort()));

        // Limit the http port field to 5 characters
        httpPortText.setTextLimit(5);

        // Add the ModifyListener to listen for changes to the HTTP port
        // field
        httpPortText.addModifyListener(new ModifyListener()
        {
            public void modifyText(ModifyEvent e)
            {
                String portNumber = httpPortText.getText();

                // Make sure Modify event did not occur
                // because we are loading the UI
                if (updating)
                    return;

                // An invalid entry only raises the form message. The model keeps its last valid
                // port, and getSaveStatus is what blocks the save.
                if (!validate(portNumber))
                {
                    getManagedForm().getMessageManager().addMessage("WDT_error",
                            Messages.WDT_CommunicationPortValidValuesError,
                            null, IMessageProvider.ERROR, httpPortText);
                    
                }
                else
                {
                    getManagedForm().getMessageManager().removeMessage("WDT_error", 
                        httpPortText);
                    updating = true;
                    
                    // The flag is raised while the command runs so that any text refresh it causes
                    // does not re-enter this listener. If execute throws, the flag stays true and
                    // later edits are ignored.
                    execute (new SetHttpPortCommand(server, portNumber));
                    updating = false;
                }
            }
        });
        initialize();
    }

    /**
     * Initialize the Section
     */
    private void initialize()
    {
        // Set before setText, since setText fires the ModifyListener.
        updating = true;
        
        // Set the value of the HTTP Port field.
        httpPortText.setText(String.valueOf(getCurrentPort()));
        updating = false;
    }

    /**
     * Perform clean-up
     * 
     */
    public void dispose()
    {
        super.dispose();
    }

    /**
     * Return an array of IStatus objects containing the status information from
     * the server instance's fields.
     * The array should contain an error and/or warning IStatus object if there
     * are errors or warnings in the fields of the server instance.
     * If there are no errors, the array should contain an IStatus object set to
     * IStatus.OK.
     * The array should not contain NULL.
     * 
     * @return an array of IStatus objects containing the status of the
     *         server instance's fields.
     */
    public IStatus[] getSaveStatus()
    {
        // Checks the text field rather than the model, so a save fails while the field holds an
        // invalid entry, even though no command was run for it.
        if (!validate(httpPortText.getText()))
        {
            Status stat = new Status(IStatus.ERROR,
                "com.ibm.etools.wdt.server.core", // id of the plugin
                                                                              // associated with this error.
                Messages.WDT_CommunicationPortErrorOverview);
            
            return new IStatus[] { stat };
        }

        return new IStatus[] { Status.OK_STATUS };
    }

    /**
     * Takes a string and performs validation on it.
     * 
     * Conditions which cause the method to return false include:
     * 
     * Port Number is 0 length.
     * 
     * Port Number is 0.
     * 
     * Port Number does not conform to 0-9.
     * 
     * @param portNumber the port number string to be validated
     * 
     * @return boolean value indicating if the string was successfully
     *         validated
     */
    public boolean validate(String portNumber)
    {
        // Set the list of valid characters
        String validChars = "0123456789";

        // If not all of the digits are valid characters, return
        // false to indicate the ports are not valid.
        if (portNumber.length() < 1 || portNumber.equals("0"))
            return false;

        for (int i = 0; i < portNumber.length(); i++)
        {
            // Every character must be an ASCII digit, so signs, spaces and separators fail. For
            // example, "80a" fails at index 2.
            if (validChars.indexOf(portNumber.charAt(i)) == -1)               
                return false;
        }
        return true;
    }

    private int getCurrentPort()
    {
        int httpPort = 0;

        if (wdtServer != null)
        {
            ServerPort[] ports = wdtServer.getServerPorts();
            
            // If several ports use the http protocol, the last one wins. With none, or with no
            // WDTServer adapter, the result is 0, which validate() rejects.
            for (ServerPort port : ports)
            {
                if (port.getProtocol().equalsIgnoreCase("http"))
                {
                    httpPort = port.getPort();
                }
            }
        }
        return httpPort;
    }
}
