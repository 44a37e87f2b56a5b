/*
 * Shows the advanced settings of a host connection by placing a HostAdvancedConfigComposite built
 * on the connection given to the constructor. Reading the connection back and reacting to
 * session-type changes are both delegated to that composite. For that reason, getHostConnection
 * and sessionTypeChanged work only after createControl has created it.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.composites.HostAdvancedConfigComposite;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Page for configuring advanced host connection settings.
 *
 */

public class NeoHostAdvancedPage extends WizardPage
{
    public static final String copyright = "<notice> " +"\n" +
        " </notice>";
    private HostAdvancedConfigComposite container;
    
    private HostConnection connection;
    private HostFactory factory;

    /**
     * Constructor for NeoHostAdvancedPage.
     * @param connection
     */
    public NeoHostAdvancedPage(HostConnection connection)
    {
        super("NeoHostAdvancedPage");
        setTitle(neoPlugin.getString("CONN_SETTINGS_HOST_ADVANCED_PAGE_TITLE"));
        setDescription(neoPlugin.getString("CONN_SETTINGS_HOST_ADVANCED_PAGE_DESCRIPTION"));
        this.connection = connection;
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
		container = new HostAdvancedConfigComposite(parent, connection);
        setControl(container);
        WorkbenchHelp.setHelp(container,"com.ibm.etools.sfm.neow0005");
    }
    
    /**
     * Delegates to the composite rather than returning the connection field kept by the
     * constructor.
     */
    public HostConnection getHostConnection()
    {
        return container.getHostConnection();
    }
    
    /**
     * Forwards the change to the composite; the page keeps no session state of its own.
     */
    public void sessionTypeChanged()
    {
       container.sessionTypeChanged();
    }
    
}
