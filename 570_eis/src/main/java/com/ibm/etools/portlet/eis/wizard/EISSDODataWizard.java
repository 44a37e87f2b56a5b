package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.sdo.ui.wizards.AbstractSDODataWizard;
import com.ibm.etools.webtools.sdo.ui.wizards.DataList_WizardPage;
import com.ibm.etools.webtools.sdo.ui.wizards.DataObject_WizardPage;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.wizards.IRegionDataChangedListener;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Wizard for configuring a discovered databound object
 */
public class EISSDODataWizard extends AbstractSDODataWizard {

    private String sdoId;
    private short action;
    private String connectionName;
    private Map paramsPropsMap;
    private IVirtualComponent module;

    /**
     * Zero-arg constructor
     */
    public EISSDODataWizard() {
        // With no arguments no SDO id, connection or parameters are set, so addPages leaves those
        // parts of the region data untouched and only applies this action code.
        this.action = 2;
    }

    /**
     * Constructor for a wizard for configuring a discovered databound object
     * 
     * @param id
     *            the SDO id; must not be null
     * @param action
     *            the CRUD action code, from 1 to 5
     * @param connectionName
     *            the connection name
     * @param paramsPropsMap
     *            the method parameters and properties map
     * @param module
     *            the module
     * @throws IllegalArgumentException
     *             if an illegal argument was passed
     */
    public EISSDODataWizard(String id, short action, String connectionName,
            Map paramsPropsMap, IVirtualComponent module)
            throws IllegalArgumentException {
        super();
        // The id and connection name are checked for null, but the parameters map and module are
        // not. A null parameters map is skipped in addPages.
        if ( id == null )
            throw new IllegalArgumentException(
                    ResourceHandler.EISSDODataWizard_E_id);
        // Action codes outside 1..5 are rejected, and the code is appended to the message. For
        // example, 0 or 6 throws.
        if ( action < 1 || action > 5 )
            throw new IllegalArgumentException(
                    ResourceHandler.EISSDODataWizard_E_action_code + action);
        if ( connectionName == null )
            throw new IllegalArgumentException(
                    ResourceHandler.EISSDODataWizard_E_connection);
        this.sdoId = id;
        this.action = action;
        this.connectionName = connectionName;
        this.paramsPropsMap = paramsPropsMap;
        this.module = module;

        // The region data is marked as configuring existing data. This applies only on this path,
        // and the zero-arg constructor never sets it.
        EISRegionData sdoData = (EISRegionData) getRegionData();
        sdoData.setConfigureExistingData(true);
    }

    /*
     * Returns the id of this wizard.
     */
    public String getId() {
        return "com.ibm.etools.portlet.eis.EISSDODataWizard"; //$NON-NLS-1$
    }

    /*
     * The EIS region data, with the code generation models registered for this wizard's id.
     */
    protected IWTRegionData createRegionData() {
        EISRegionData data = new EISRegionData();
        data.setCodeGenModels(WebRegionCodeGenModel.getModels(getId()));
        return data;
    }

    /*
     * Overriding to make the SDOData not display a UI (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.webtools.sdo.ui.internal.wizards.AbstractSDODataWizard#
     * getSDOData()
     */
    public ISDOData getSDOData() {
        ISDOData ret = super.getSDOData();
        // The data is marked not to display a UI every time it is fetched, so every caller,
        // including addPages, sees the flag set.
        ret.setDisplayUI(false);
        return ret;
    }

    /*
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        RegionDataContrib rcontrib = (RegionDataContrib) getRegionData()
                .getCurrentCodeGenModel().getRegion_data_contrib();
        // The id and connection are pushed into the region data before super.addPages(), so the
        // pages it builds see them.
        if ( sdoId != null ) {
            getSDOData().setId(sdoId);
        }

        rcontrib.setAction(action);
        if ( connectionName != null ) {
            Connection conn = null;

            // Now hook back up with the existing connection...
            //
            List connections = null;
            // A load failure is reported in a dialog and leaves the list null. The loop below then
            // finds nothing and no connection is selected.
            try {
                connections = ConnectionsManager.loadConnections(module);
            } catch (CoreException e) {
                handleException(e);
            } catch (IOException e) {
                handleException(e);
            }
            for (int i = 0; connections != null && i < connections.size(); i++) {
                Connection one = (Connection) connections.get(i);

                // Connections are matched by name only, and the first match wins.
                if ( one.getName().equals(this.connectionName) ) {
                    conn = one;
                    break;
                }
            }
            // If no connection has that name, the selected connection is left as it was.
            if ( conn != null ) {
                rcontrib.setSelectedConnection(conn);
            }
        }
        if ( paramsPropsMap != null ) {
            ((EISRegionData) getRegionData()).setParametersMap(paramsPropsMap);
        }
        // Super method creates the identifier page.
        //
        super.addPages();

        // Create appropriate preview page depending on the scenario.
        //
        if ( isForSDODataList() ) {
            // The preview page type depends on the region contribution's data-list flag, so that
            // flag must be set before this point.
            fFilesPreviewPage = new DataList_WizardPage();
        } else {
            fFilesPreviewPage = new DataObject_WizardPage();
        }
        fFilesPreviewPage
                .setTitle(UIResourceHandler.EISSDODataWizard_UI_title);
        fFilesPreviewPage
                .setDescription(UIResourceHandler.EISSDODataWizard_UI_description);
        addPage(fFilesPreviewPage);
        // Add the page as a listener
        //
        if ( fFilesPreviewPage instanceof IRegionDataChangedListener ) {
            addRegionDataChangedListener((IRegionDataChangedListener) fFilesPreviewPage);
        }
    }

    /**
     * Shows the exception in an error dialog under this plugin's id. The wizard continues
     * afterwards.
     */
    private void handleException(Exception e) {

        IStatus status = new Status(IStatus.ERROR, EISToolsPlugin
                .getDefault().getBundle().getSymbolicName(), 0,
                e.getMessage(), e);
        ErrorDialog
                .openError(
                        getShell(),
                        ResourceHandler.EISSDODataWizard_E_dialogTitle,
                        e.getLocalizedMessage(), status);
    }

    /*
     * Return true if the wizard has been configured for an SDODataList. If not,
     * it has been configured for an SDODataObject
     * 
     * @return
     */
    private boolean isForSDODataList() {
        // True only when the region contribution reports a data list. Otherwise the page is
        // configured for a single data object.
        RegionDataContrib rcontrib = (RegionDataContrib) getRegionData()
                .getCurrentCodeGenModel().getRegion_data_contrib();
        if ( rcontrib.isForDataList() ) {
            return true;
        } else {
            return false;
        }
    }
}
