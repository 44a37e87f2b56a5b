/*
 * Builds and drives a wizard panel for a private UDDI registry: a user-defined category table, two
 * radio buttons that choose between creating a new server and using an existing one from a
 * read-only combo, and a launch-WSE checkbox. addControls must run first, because it creates every
 * widget that setPrivateUDDIRegistryElement later enables, disables or fills according to the
 * element's registry operation. The combo and supportedServers_ are filled together, so a combo
 * index names the same position in the vector, and getPrivateUDDIRegistryElement reads that index
 * back to write the chosen server, checkbox and categories into the element. handleEvent keeps the
 * radios and combo consistent and forwards each event to the status listener, while getStatus
 * reports an error when no compatible server type exists.
 */
package com.ibm.etools.webservice.uddi.registry.v51.widgets;

import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v51.internal.PrivateUDDIRegistryForWAS5Common;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.etools.webservice.uddi.registry.v51.wizard.UserDefinedCategoryTable;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.uddiregistry.wizard.PrivateUDDIRegistryType;
import org.eclipse.jst.ws.internal.uddiregistry.wizard.PrivateUDDIRegistryTypeRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;

public class PrivateUDDIConfigWidgetForCloudscape extends SimpleWidgetDataContributor implements Listener
{
    private UserDefinedCategoryTable catTable_;
    private Button createNewServerRadio_;
    private Button useExistingServerRadio_;
    private Label serverLabel_;
    private Combo serverCombo_;
    private Button launchWSERadio_;

    /**
     * Set only in addControls, and handleEvent forwards to it unconditionally, so events must not
     * arrive before addControls has run.
     */
    private Listener statusListener_;
    private PrivateUDDIRegistryElement element_;
    /**
     * Holds the servers in the same order as the combo items, so combo index i and element i refer
     * to the same server.
     */
    private Vector supportedServers_;

    /**
     * Keys starting with % are resolved to display text through the plugin's getMessage before
     * use.
     */
    private final String TOOLTIP_PUPR_PRIVATE_UDDI_CLOUDSCAPE_PAGE = "%TOOLTIP_PUPR_PRIVATE_UDDI_CLOUDSCAPE_PAGE";
    private final String TOOLTIP_PUPR_CREATE_NEW_SERVER            = "%TOOLTIP_PUPR_CREATE_NEW_SERVER";
    private final String TOOLTIP_PUPR_USE_EXISTING_SERVER          = "%TOOLTIP_PUPR_USE_EXISTING_SERVER";
    private final String TOOLTIP_PUPR_SERVER_NAME                  = "%TOOLTIP_PUPR_SERVER_NAME";
    private final String TOOLTIP_PUPR_LAUNCH_WSE                   = "%TOOLTIP_PUPR_LAUNCH_WSE";

    /**
     * Help context IDs that addControls attaches to the page and its controls through the
     * workbench help system.
     */
    private final String INFOPOP_PUPR_PRIVATE_UDDI_CLOUDSCAPE_PAGE        = "com.ibm.etools.webservice.uddi.registry.v51.pupr0001";
    private final String INFOPOP_PUPR_CREATE_NEW_SERVER                   = "com.ibm.etools.webservice.uddi.registry.v51.pupr0003";
    private final String INFOPOP_PUPR_USE_EXISTING_SERVER                 = "com.ibm.etools.webservice.uddi.registry.v51.pupr0004";
    private final String INFOPOP_PUPR_SERVER_NAME                         = "com.ibm.etools.webservice.uddi.registry.v51.pupr0005";
    private final String INFOPOP_PUPR_LAUNCH_WSE                          = "com.ibm.etools.webservice.uddi.registry.v51.pupr0006";

    /**
     * Needs element_ to be set. It returns false at once when the runtime locator gives no
     * location for the given code. Otherwise it returns true on the first server type known to
     * ServerCore whose ID is in the supported factory list for the element's registry type. For
     * example, with supported IDs {a, b} and installed types {c, b}, the match on b returns true.
     */
    private boolean isCompatibleServerAvailable()
    {
    	if (WASRuntimeLocator.getRuntimeLocation((byte) 14) == null)
        {
            //no WAS is installed
            return false;
        }

        PrivateUDDIRegistryType privateUDDIRegistryType = element_.getPrivateUDDIRegistryType();

        String[] serverTypeIDs = PrivateUDDIRegistryTypeRegistry.getInstance().getSupportedServerFactoryIDByID(privateUDDIRegistryType.getID());

        IServerType[] serverTypes = ServerCore.getServerTypes();

        for (int i = 0; i < serverTypes.length; i++)
        {
            for (int j = 0; j < serverTypeIDs.length; j++)
            {
                if (serverTypeIDs[j].equals(serverTypes[i].getId()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Used only for the deploy (true) and remove (false) cases; update mode disables a chosen
     * subset instead.
     */
    private final void enableAllControls(boolean isEnabled)
    {
        catTable_.setEnabled(isEnabled);
        createNewServerRadio_.setEnabled(isEnabled);
        useExistingServerRadio_.setEnabled(isEnabled);
        serverLabel_.setEnabled(isEnabled);
        serverCombo_.setEnabled(isEnabled);
        launchWSERadio_.setEnabled(isEnabled);
    }

    /**
     * Must follow addControls, since it dereferences the widgets it creates.
     */
    public void setPrivateUDDIRegistryElement(PrivateUDDIRegistryElement p)
    {
        element_ = p;

        // Deploy enables everything. Update disables only the server-choice controls and leaves
        // the table and checkbox as they are. Remove disables everything. Any other operation
        // value changes no enablement.
        if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_DEPLOY)
        {
            enableAllControls(true);
        }
        else if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_UPDATE)
        {
            createNewServerRadio_.setEnabled(false);
            useExistingServerRadio_.setEnabled(false);
            serverLabel_.setEnabled(false);
            serverCombo_.setEnabled(false);

            // The cast assumes that in update mode the registry type is a
            // PrivateUDDIRegistryForWAS5Common; its categories directory supplies the saved
            // categories shown in the table.
            PrivateUDDIRegistryForWAS5Common registry = (PrivateUDDIRegistryForWAS5Common) p.getPrivateUDDIRegistryType();
            catTable_.populateWithSavedCategories(registry.getCategoriesDirectory());
        }
        else if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_REMOVE)
        {
            enableAllControls(false);
        }

        // Overrides the checked default set in addControls with the element's own flag.
        launchWSERadio_.setSelection(element_.getLaunchWSE());

        // Runs last, so when no usable server exists it can disable the existing-server controls
        // even after the deploy branch enabled them.
        addServerInstancesToCombo();
    }

    public PrivateUDDIRegistryElement getPrivateUDDIRegistryElement()
    {
        // With create-new selected no server is stored; otherwise the combo's selected index picks
        // the server from supportedServers_, which relies on the two being filled in step.
        element_.setServerInstance(createNewServerRadio_.getSelection() ? null : (IServer) supportedServers_.elementAt(serverCombo_.getSelectionIndex()));
        element_.setLaunchWSE(launchWSERadio_.getSelection());
        element_.setCategories(catTable_.getCategories());
        return element_;
    }

    /**
     * Returns this object as the WidgetDataEvents, and keeps the listener for handleEvent.
     */
    public WidgetDataEvents addControls(Composite parent, Listener statusListener)
    {
        statusListener_ = statusListener;
        parent.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_PRIVATE_UDDI_CLOUDSCAPE_PAGE));
        IWorkbenchHelpSystem helpsys = PlatformUI.getWorkbench().getHelpSystem();
        helpsys.setHelp(parent, INFOPOP_PUPR_PRIVATE_UDDI_CLOUDSCAPE_PAGE);

        // Categories composite
        Composite catComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 0;
        catComposite.setLayout(layout);
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        catComposite.setLayoutData(data);

        catTable_ = new UserDefinedCategoryTable(catComposite);
        GridData td = new GridData(GridData.FILL_HORIZONTAL);
        catTable_.setLayoutData(td);

        createNewServerRadio_ = new Button(catComposite, SWT.RADIO );
        createNewServerRadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_CREATE_NEW_SERVER"));
        createNewServerRadio_.addListener(SWT.Selection, this);
        createNewServerRadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_CREATE_NEW_SERVER));
        helpsys.setHelp(createNewServerRadio_, INFOPOP_PUPR_CREATE_NEW_SERVER);

        useExistingServerRadio_ = new Button(catComposite, SWT.RADIO );
        useExistingServerRadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_USE_EXISTING_SERVER"));
        useExistingServerRadio_.addListener(SWT.Selection, this);
        useExistingServerRadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_USE_EXISTING_SERVER));
        helpsys.setHelp(useExistingServerRadio_, INFOPOP_PUPR_USE_EXISTING_SERVER);

        // Nested row holding the server label and combo; the 20-pixel side margin indents it under
        // the radio buttons.
        Composite serverComposite = new Composite(catComposite, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 0;
        layout.marginWidth = 20;
        serverComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        serverComposite.setLayoutData(data);

        serverLabel_ = new Label(serverComposite, SWT.WRAP );
        serverLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_SERVER_NAME"));
        serverLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_SERVER_NAME));
        helpsys.setHelp(serverLabel_, INFOPOP_PUPR_SERVER_NAME);

        serverCombo_ = new Combo(serverComposite, SWT.DROP_DOWN | SWT.READ_ONLY );
        td = new GridData(GridData.FILL_HORIZONTAL);
        serverCombo_.setLayoutData(td);
        serverCombo_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_SERVER_NAME));
        helpsys.setHelp(serverCombo_, INFOPOP_PUPR_SERVER_NAME);

        // Launch WSE composite
        Composite launchComposite = new Composite(parent, SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 5;
        layout.marginWidth = 0;
        launchComposite.setLayout(layout);
        data = new GridData(GridData.FILL_HORIZONTAL);
        launchComposite.setLayoutData(data);

        // Unlike the radios, this checkbox gets no listener, so toggling it sends nothing to the
        // status listener; it is read only in getPrivateUDDIRegistryElement.
        launchWSERadio_ = new Button(launchComposite, SWT.CHECK );
        launchWSERadio_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_LAUNCH_WSE"));
        // Default until setPrivateUDDIRegistryElement copies the element's launch flag.
        launchWSERadio_.setSelection(true);
        launchWSERadio_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_LAUNCH_WSE));
        helpsys.setHelp(launchWSERadio_, INFOPOP_PUPR_LAUNCH_WSE);

       
        return this;
    }

    /**
     * Rebuilds both the combo items and supportedServers_ from scratch on each call, so repeated
     * calls do not accumulate entries.
     */
    private void addServerInstancesToCombo()
    {
        serverCombo_.removeAll();

        PrivateUDDIRegistryType privateUDDIRegistryType = element_.getPrivateUDDIRegistryType();

        //get the IDs of supported servers
        String[] fids = PrivateUDDIRegistryTypeRegistry.getInstance().getSupportedServerFactoryIDByID(privateUDDIRegistryType.getID());

        //get the server instances matching the supported servers
        IServer[] servers = ServerCore.getServers();

        supportedServers_ = new Vector();

        // Appends servers factory ID by factory ID, so the list is grouped by type; a factory ID
        // listed twice would add its servers twice.
        for (int i = 0; i < fids.length; i++)
        {
            List l = getServersByFactoryID(servers, fids[i]);
            supportedServers_.addAll(l);
        }

        //remove the servers that have no server configuration
        for (int i = 0; i < supportedServers_.size(); i++)
        {
            IServer server = (IServer) supportedServers_.elementAt(i);
            if (server.getServerConfiguration() != null)
            {
                serverCombo_.add(server.getName());
            }
            else
            {
                supportedServers_.remove(i);
                i--;
            }
        }

        // With at least one server, the first one is shown and use-existing is chosen. With none,
        // create-new is forced and the existing-server controls are disabled.
        if (serverCombo_.getItemCount() > 0 )
        {
            serverCombo_.setText(serverCombo_.getItem(0));
            useExistingServerRadio_.setSelection(true);
        }
        else
        {
            createNewServerRadio_.setSelection(true);
            useExistingServerRadio_.setEnabled(false);
            serverLabel_.setEnabled(false);
            serverCombo_.setEnabled(false);
        }

    }

    /**
     * Matches each server's type ID against fid by string equality and returns a new list, empty
     * when nothing matches.
     */
    private List getServersByFactoryID(IServer[] servers, String fid)
    {
        List l = new Vector();
        for (int i = 0; i < servers.length; i++)
        {
            if (servers[i].getServerType().getId().equals(fid))
            {
                l.add(servers[i]);
            }
        }

        return l;
    }

    /**
     * Handles selection events from both radios.
     */
    public void handleEvent(Event e)
    {
        if (createNewServerRadio_ == e.widget || useExistingServerRadio_ == e.widget )
        {
            // With items present, the label and combo are enabled only while create-new is not
            // selected. With no items, create-new is forced back on, so use-existing cannot stay
            // chosen.
            if (serverCombo_.getItemCount() > 0)
            {
                serverCombo_.setEnabled(createNewServerRadio_.getSelection() ? false : true);
                serverLabel_.setEnabled(createNewServerRadio_.getSelection() ? false : true);
            }
            else
            {
                createNewServerRadio_.setSelection(true);
                serverLabel_.setEnabled(false);
                serverCombo_.setEnabled(false);
            }

        }

        // Every event, whether from a radio or not, is passed on so the page can recheck its
        // status.
        statusListener_.handleEvent(e);
    }

    /**
     * Remove always yields OK without looking for servers. Other operations fail only when no
     * compatible server type is available. The result never depends on which radio or combo item
     * is selected.
     */
    public IStatus getStatus()
    {
        if (element_.getRegistryOperation() == PrivateUDDIRegistryElement.OP_REMOVE)
        {
            return Status.OK_STATUS;
        }

        if (!isCompatibleServerAvailable())
        {
            // Error status with the plugin ID, code 0, a localized message and no exception.
            return new Status(IStatus.ERROR, "com.ibm.etools.webservice.uddi.registry.v51", 0, WebServiceUDDIRegistryV51Plugin.getMessage("%PAGE_MSG_NO_COMPATIBLE_SERVER_AVAILABLE"), null);
        }
        
        return Status.OK_STATUS;
        
    }
}
