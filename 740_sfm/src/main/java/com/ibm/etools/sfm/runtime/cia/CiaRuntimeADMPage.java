package com.ibm.etools.sfm.runtime.cia;

import com.ibm.cics.core.comm.IConnectable;
import com.ibm.cics.core.comm.IConnection;
import com.ibm.cics.core.connections.ConnectionServiceListener;
import com.ibm.cics.core.connections.ConnectionsPlugin;
import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.cics.contributors.CICSADMDeploymentSystem;
import com.ibm.etools.adm.cics.contributors.CICSADMDestination;
import com.ibm.etools.adm.cics.contributors.CICSADMListResponseData;
import com.ibm.etools.adm.cics.contributors.CICSADMResource;
import com.ibm.etools.adm.cics.resmgr.explorer.comm.ADMConnection;
import com.ibm.etools.adm.cics.resmgr.explorer.comm.ADMRestConnection;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.util.ADMUtil;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratorPage;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.neoPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * The page registers itself as the selection listener of its checkboxes, radio buttons and
 * pipeline table, so each click recomputes the page state through enableComponents.
 */
public class CiaRuntimeADMPage extends WizardPage implements SelectionListener, INeoRuntimeGeneratorPage {

    public final static String copyright = "Licensed Materials - Property of Example Software AIMCSFM00 5724T07(C) Copyright Example Software 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";//$NON-NLS-1$

    private static final String CICS = "CICS";
    private static final String CICS_RESTFUL = "CICS-RESTFUL";
    private static final String CICS_CMCI = "CICS-CMCI";
    private static final String CICS_CPSM = "CICS-CPSM";
    
    private Button submitCompile;
    private Button submitRdo;
    private Button submitProperty;

    private Button createRDO;
    private Button rescanPipeline;
    private Button rescanFlows;
    private Button performCICSNow;
    private Button writeToManifest;
    private Button configureConnections;
    private Button refreshConnections;

    private Group jclGroup;
    private Group cicsGroup;
    private Label connectionStatus;
    private String runtimeShortName;
    private Combo cicsSystemRegion;
    private Table pipelineTable;
    private ADMFacade admFacade;

    /**
     * Sentinel texts for the hidden status label; enableComponents compares the label text against
     * these two to choose which warning to show, so the label doubles as state.
     */
    private String connectingString = "";
    private String connectedString = "";
    /**
     * Set false by URIJob before fetching and true in its GUI step; while false, loadPipelineTable
     * reports the querying text whatever rows exist.
     */
    private boolean pipelineQueryComplete = false;
    /**
     * Rows of {region name, pipeline name, pickup directory}, replaced by URIJob or by
     * refreshCICSRegions; null means nothing is loaded and yields an empty table.
     */
    private Vector<String[]> pickupDirs = null;
    private List<String> wsbindUris = null;
    /**
     * Public so the caller can set the generated flow's URI; it is tried first when deciding which
     * pipeline rows to pre-check.
     */
    public String flowWsbindUri = null;
    /**
     * These three flags come from the setters below and only gate enabled states; writeManifest
     * mirrors the manifest radio and is the value updateProperties reports.
     */
    private boolean createRDOJCL = false;
    private boolean createCompileJCL = false;
    private boolean manageRDO = false;
    private boolean writeManifest = false;
    /**
     * Becomes true at the end of createControl; updateProperties reads widgets only when it is
     * set, otherwise it reads stored settings.
     */
    private boolean initialized = false;
    private ConnectionServiceListener connectionServiceListener;
    /**
     * Connection used to reload regions and pickup directories; captured at build time if already
     * connected, or from a later ConnectedEvent.
     */
    private IConnection connection;
    
    /**
     * Stores the runtime name, which decides whether the property-file option and the rescan-flows
     * option are shown, and the wsbind URIs used to pre-check pipeline rows.
     */
    public CiaRuntimeADMPage(String runtimeShortName, List<String> wsbindUris) {
        super("NeoADMRDOPropertyPage");
        
        this.runtimeShortName = runtimeShortName;
        this.wsbindUris = wsbindUris;

        admFacade = ADMFacade.getInstance();

        setTitle(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_PAGE_TITLE"));
        setDescription(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_PAGE_DESCRIPTION"));
    }

    /**
     * Builds both groups in order, restores each control from stored settings, wires listeners,
     * runs enableComponents once, then schedules the pickup-directory query so the table fills
     * after the page is visible.
     */
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        container.setLayout(new GridLayout());

        GridData gridData = new GridData(GridData.FILL_HORIZONTAL |
                                         GridData.VERTICAL_ALIGN_FILL |
                                         GridData.GRAB_VERTICAL |
                                         GridData.GRAB_HORIZONTAL);
        container.setLayoutData(gridData);

        // JCL Stuff
        jclGroup = new Group(container, SWT.NONE);
        GridLayout sfMgmtLayout = new GridLayout();
        sfMgmtLayout.numColumns = 2;
        jclGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_JCL_GROUP_DESCRIPTION"));
        jclGroup.setLayout(sfMgmtLayout);
        jclGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;

        submitCompile = new Button(jclGroup, SWT.CHECK);
        submitCompile.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SUBMIT_COMPILE"));
        // Each checkbox starts from the boolean saved under the same key that saveDialogSettings
        // writes, so choices persist between wizard runs.
        submitCompile.setSelection(neoPlugin.getSettingsBoolean("submitCompile"));
        submitCompile.setLayoutData(gridData);
        submitCompile.addSelectionListener(this);

        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;

        submitRdo = new Button(jclGroup, SWT.CHECK);
        submitRdo.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SUBMIT_RDO"));
        submitRdo.setSelection(neoPlugin.getSettingsBoolean("submitRdo"));
        submitRdo.setLayoutData(gridData);
        submitRdo.addSelectionListener(this);

        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 2;

        submitProperty = new Button(jclGroup, SWT.CHECK);
        submitProperty.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SUBMIT_PROPERTY"));
        // This checkbox gets no selection listener, so toggling it does not recompute the page; it
        // is only read when saving or building properties.
        submitProperty.setLayoutData(gridData);

        // The property file option is only offered for the cicssfr runtime
        if (!runtimeShortName.equals("cicssfr")) {
            submitProperty.setSelection(false);
            submitProperty.setVisible(false);
        }
        else {
            submitProperty.setSelection(neoPlugin.getSettingsBoolean("submitProperty"));
        }

        // CICS Stuff
        cicsGroup = new Group(container, SWT.NONE);
        cicsGroup.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_GROUP_DESCRIPTION"));
        sfMgmtLayout = new GridLayout();
        sfMgmtLayout.numColumns = 2;
        cicsGroup.setLayout(sfMgmtLayout);
        cicsGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
        
        // SM CICS connection
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 1;
        Label cicsConn = new Label(cicsGroup, SWT.NONE);
        cicsConn.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_CONNECTION"));
        // The connection widget and the connectable are both looked up by the same category id
        // that the connection service listener filters on.
        ConnectionsPlugin.getDefault().getConnectionUserInterfaceService().createConnectionWidget(cicsGroup, "com.ibm.cics.sm.connection", true);
        ConnectionsPlugin.getDefault().getConnectionService().addConnectionServiceListener(getConnectionServiceListener());
        IConnectable cicsConnectable = ConnectionsPlugin.getDefault().getConnectionService().getConnectable("com.ibm.cics.sm.connection");
        // If a connection already exists it is only stored here; the region list below still comes
        // from the facade, and refreshCICSRegions runs only on a later ConnectedEvent.
        if (cicsConnectable.isConnected()) {
            connection = cicsConnectable.getConnection();
        }
        
       // CICS CMCI System Region
       Label cicsSystemLabel = new Label(cicsGroup, SWT.NONE);
       cicsSystemLabel.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_SYSREGION"));
       cicsSystemLabel.setLayoutData(gridData);

        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);                         
        gridData.horizontalSpan = 1;
        cicsSystemRegion = new Combo(cicsGroup, SWT.READ_ONLY);

        // Initial region names come from the facade rather than from getCicsSystems, so they are
        // not filtered by the connection's host and port.
        Vector<String> systemRegions = admFacade.getCicsSystemRegions();
        for (int i = 0; i < systemRegions.size(); i++) {
           cicsSystemRegion.add(systemRegions.elementAt(i));
        }

        // SWT ignores an out-of-range index, so on an empty list this leaves nothing selected; a
        // saved region then overrides the first entry only if it is still in the list.
        cicsSystemRegion.select(0);

        String selectedRegion = neoPlugin.getSettingsString("cicsSystemRegion");
        int index = cicsSystemRegion.indexOf(selectedRegion);
        if (index > -1) {
            cicsSystemRegion.select(index);
        }

        cicsSystemRegion.setLayoutData(gridData);

        // Connection Status 
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 1;

        // Created hidden: its text is kept current by loadPipelineTable and read by
        // enableComponents, but the user never sees it.
        connectionStatus = new Label(cicsGroup, SWT.LEFT | SWT.BORDER);
        connectingString = CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_QUERYING");
        connectedString = CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_CONNECTED"); 
        connectionStatus.setText(connectingString);
        connectionStatus.setLayoutData(gridData);
        connectionStatus.setVisible(false);

        // Create RDO
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 5;

        // This checkbox's GridData is fetched again by the manifest handling below, which sets
        // exclude on it to collapse its space while writing to a manifest.
        createRDO = new Button(cicsGroup, SWT.CHECK);
        createRDO.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_INSTALL_RDO"));
        createRDO.setSelection(neoPlugin.getSettingsBoolean("createRDO"));
        createRDO.setLayoutData(gridData);
        createRDO.addSelectionListener(this);

        // Rescan Flow Directories
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 5;

        rescanFlows = new Button(cicsGroup, SWT.CHECK);
        rescanFlows.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_RESCAN_FLOWS"));
        
        // Rescanning flows is not offered for the cicssfr runtime
        if (!runtimeShortName.equals("cicssfr")) {
            rescanFlows.setSelection(neoPlugin.getSettingsBoolean("rescanFlows"));
        }
        else {
            rescanFlows.setSelection(false);
            rescanFlows.setVisible(false);
            gridData.exclude = true;
            
        }
        rescanFlows.setLayoutData(gridData);
        rescanFlows.addSelectionListener(this);

        // Rescan Pipelines
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 5;

        rescanPipeline = new Button(cicsGroup, SWT.CHECK);
        rescanPipeline.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_RESCAN_PIPELINE"));
        rescanPipeline.setSelection(neoPlugin.getSettingsBoolean("rescanPipeline"));
        rescanPipeline.setLayoutData(gridData);
        rescanPipeline.addSelectionListener(this);

        // Pipeline Table
        pipelineTable = new Table(cicsGroup, SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.heightHint = 150;
        gridData.horizontalSpan = 5;
        gridData.horizontalIndent = 20;
        pipelineTable.setLayoutData(gridData); 
        pipelineTable.addSelectionListener(this);
        TableColumn col1 = new TableColumn(pipelineTable, SWT.CENTER);
        col1.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SCAN_COLUMN"));
        col1.setWidth(40);
        TableColumn col2 = new TableColumn(pipelineTable, SWT.LEFT);
        col2.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_PIPELINE_COLUMN"));
        col2.setWidth(100);
        TableColumn col3 = new TableColumn(pipelineTable, SWT.LEFT);
        col3.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_PICKUP_COLUMN"));
        col3.setWidth(300); 

        // Both radio buttons exist only when the manifest writer is enabled; later code treats a
        // null performCICSNow or writeToManifest as that feature being off.
        if (ADMFacade.getInstance().isManifestWriterEnabled()) {
            // Perform CICS ADM Now?
            gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            gridData.horizontalSpan = 5;

            performCICSNow = new Button(cicsGroup, SWT.RADIO);
            performCICSNow.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_PERFORM_NOW"));
            performCICSNow.setLayoutData(gridData);
            performCICSNow.addSelectionListener(this);            
            
            // Write Manifest?
            gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
            gridData.horizontalSpan = 5;

            writeToManifest = new Button(cicsGroup, SWT.RADIO);
            writeToManifest.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_WRITE_MANIFEST"));
            writeToManifest.setLayoutData(gridData);
            writeToManifest.addSelectionListener(this);
            
            // Hide create RDO while writing to the manifest, show it otherwise
            SelectionListener manifestListener = new SelectionListener() { 
                public void widgetSelected(SelectionEvent se) {
                    // If write to manifest selected, hide create RDO
                    if (writeToManifest != null && writeToManifest.getSelection()) {
                        writeManifest = true;
                        GridData gd = (GridData)createRDO.getLayoutData();
                        gd.exclude = true;
                        createRDO.setVisible(false);
                        // Hiding only collapses the layout; showing again also repacks the
                        // container, control and shell so the restored checkbox gets room.
                        cicsGroup.getParent().layout();
                    }
                    else {
                        writeManifest = false;
                        GridData gd = (GridData)createRDO.getLayoutData();
                        gd.exclude = false;
                        createRDO.setVisible(true);
                        cicsGroup.getParent().layout();
                        container.layout(true);
                        getControl().pack(true);
                        getShell().pack(true);
                        getShell().layout(true);
                    }
                }
                
                public void widgetDefaultSelected(SelectionEvent se) {
                    widgetSelected(se);
                }
            };
            performCICSNow.addSelectionListener(manifestListener);
            writeToManifest.addSelectionListener(manifestListener);
    
            // Restores the saved radio choice; when writing to the manifest is restored, create
            // RDO starts hidden exactly as the listener would leave it.
            if (neoPlugin.getSettingsBoolean("writeToManifest")) {
                writeToManifest.setSelection(true);
                writeManifest = true;
                gridData = (GridData)createRDO.getLayoutData();
                gridData.exclude = true;
                createRDO.setVisible(false);
            }
            else {
                performCICSNow.setSelection(true);
                writeManifest = false;
            }
        }
        
        pipelineTable.setHeaderVisible(true);
        pipelineTable.setLinesVisible(true);
   
        // Changing the region rebuilds the table from the already loaded pickupDirs, dropping any
        // manual checks, and then recomputes enabled states and the warning.
        cicsSystemRegion.addModifyListener( new ModifyListener() {
            public void modifyText(ModifyEvent modifyEvent) {
                loadPipelineTable();
                enableComponents();
            }
        });
         
        jclGroup.setVisible(true);
        cicsGroup.setVisible(true);

        neoPlugin.getDefault().getWorkbench().getHelpSystem().setHelp (container, "com.ibm.etools.sfm.gene0005"); //$NON-NLS-1$
        setControl(container);

        // Set All Components
        enableComponents();
        // Set after the first enableComponents call, so updateProperties switches from stored
        // settings to live widgets only once all widgets exist.
        initialized = true;

        // Load the pipeline pickup directories in the background
        URIJob uriJob = new URIJob();
        uriJob.setSystem(true);
        uriJob.schedule();

        // Set Focus to First Enabled Component
        if (submitCompile != null && submitCompile.isEnabled()) {
            submitCompile.setFocus();
        }
        else if (submitRdo != null && submitRdo.isEnabled()) {
            submitRdo.setFocus();
        }
        else if (submitProperty != null && submitProperty.isEnabled()) {
            submitProperty.setFocus();
        }
        else if (cicsSystemRegion != null && cicsSystemRegion.isEnabled()) {
            cicsSystemRegion.setFocus();
        }
    }

    /**
     * Applies every dependency rule in sequence; later rules read selections cleared by earlier
     * ones, so the order matters. Setters may call it before createControl, in which case it
     * returns and the flags take effect when the page is built.
     */
    private void enableComponents() {
        // Nothing to do before the controls exist
        if ( getControl() == null) {
            return;
        }

        // If not creating RDO JCL
        // OR installing RDO
        // OR Managing RDO, disable submit RDO
        if ((!createRDOJCL) || createRDO.getSelection() || manageRDO) {
            submitRdo.setSelection(false);
            submitRdo.setEnabled(false);
        }
        // Otherwise, enable submit RDO
        else {
            submitRdo.setEnabled(true);
        }

        // If not creating compile JCL, disable submit compile
        if (!createCompileJCL) {
            submitCompile.setSelection(false);
            submitCompile.setEnabled(false);
        }
        else {
            submitCompile.setEnabled(true);
        }

        // Example: manageRDO false, submit RDO unchecked, two regions listed, and the facade
        // reports the selected one as an ADM connection type, so create RDO is enabled; any one of
        // these failing clears and disables it.
        if (manageRDO || submitRdo.getSelection() || (cicsSystemRegion.getItemCount() == 0) || !admFacade.isADMconnectionType(cicsSystemRegion.getText())) {
            createRDO.setSelection(false);
            createRDO.setEnabled(false);
        }
        else {
            createRDO.setEnabled(true);
        }

        // Flow rescans need the same ADM connection type as create RDO, but pipeline rescans below
        // only need a region to exist.
        if ((cicsSystemRegion.getItemCount() == 0) || !admFacade.isADMconnectionType(cicsSystemRegion.getText())) {
            rescanFlows.setSelection(false);
            rescanFlows.setEnabled(false);
        }
        else {
            rescanFlows.setEnabled(true);
        }

        if (cicsSystemRegion.getItemCount() == 0) {
            rescanPipeline.setSelection(false);
            rescanPipeline.setEnabled(false);
        }
        else {
            rescanPipeline.setEnabled(true);
        }

        // The table is editable only while rescan pipeline is checked; its checks are kept when it
        // is disabled.
        if (!rescanPipeline.getSelection()) {
            pipelineTable.setEnabled(false);
        }
        else {
            pipelineTable.setEnabled(true);
        }

        // Only runs when the manifest radios exist; perform now needs any region, while write to
        // manifest also needs an ADM connection type.
        if (performCICSNow != null && writeToManifest != null) {
            if (cicsSystemRegion.getItemCount() == 0) {
                performCICSNow.setEnabled(false);
                writeToManifest.setEnabled(false);
            }
            else {
                // Writing to the manifest requires an ADM connection type
                performCICSNow.setEnabled(true);
                if (admFacade.isADMconnectionType(cicsSystemRegion.getText())) {
                    writeToManifest.setEnabled(true);
                }
                else {
                    writeToManifest.setEnabled(false);
                }
            }
        }
        
        // Clears any earlier message first, so a warning shows only while rescan pipeline is
        // checked and no row is checked.
        setMessage(null);
        if (rescanPipeline.getSelection()) {

            boolean anySelections = false;
            for (TableItem tableItem : pipelineTable.getItems()) {
                if (tableItem.getChecked()) {
                    anySelections = true;
                    break;
                }
            }

            if (!anySelections) {
                // The status label text picks the wording: still querying, loaded with rows to
                // choose from, or anything else such as the not-connected text.
                if (connectionStatus.getText().equals(connectingString)) {
                    setMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SELECT_PIPELINES_LOADING"), DialogPage.WARNING);
                }
                else if (connectionStatus.getText().equals(connectedString)) {
                    setMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SELECT_PIPELINE"), DialogPage.WARNING);
                }
                else {
                    setMessage(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_SELECT_PIPELINES_FAILED"), DialogPage.WARNING);
                }
            }
        }
    }

    /**
     * Rebuilds the rows for the selected region from pickupDirs and sets the status label; rows
     * with a blank pipeline name are skipped, and a pickupDirs of null gives an empty table.
     */
    protected void loadPipelineTable() {
        // Whether any pipeline was found for the selected region
        boolean pipelineFound = false;
        // Load the Pipeline Table
        pipelineTable.removeAll();

        String cicsSelection = cicsSystemRegion.getText();
        if (pickupDirs != null) {
            for (String admInfo[] : pickupDirs) {
                // Region names must match exactly, since they come from the same system names that
                // fill the combo.
                if (cicsSelection.equals(admInfo[0]) && admInfo[1].trim().length() > 0) {
                   pipelineFound = true;
                   TableItem ti = new TableItem(pipelineTable, SWT.NONE);
                   // The first cell is left empty because column 0 only carries the check box.
                   ti.setText(new String[]{"", admInfo[1], admInfo[2]});
                   // Check if pipeline matches generated pipeline
                   // OR one of the given wsbind URIs
                   if (flowWsbindUri != null && admInfo != null && admInfo[2] != null &&
                       (admInfo[2].toLowerCase().equals(flowWsbindUri.toLowerCase()) ||
                        admInfo[2].toLowerCase().equals(flowWsbindUri.toLowerCase() + "\\") ||
                        admInfo[2].toLowerCase().equals(flowWsbindUri.toLowerCase() + "/"))) {
                       ti.setChecked(true);
                   }
                   else {
	                   // Tried only when the flow URI did not match; any match among the given
	                   // URIs checks the row.
	                   for (String uri : wsbindUris) {
	                       if (uri != null && admInfo != null && admInfo[2] != null &&
	                           (admInfo[2].toLowerCase().equals(uri.toLowerCase()) ||
	                            admInfo[2].toLowerCase().equals(uri.toLowerCase() + "\\") ||
	                            admInfo[2].toLowerCase().equals(uri.toLowerCase() + "/"))) {
	                    	   ti.setChecked(true);
	                       }
	                   }
                   }
               }
            }
        }

        // Querying text while URIJob has not finished, connected text when this region has rows,
        // otherwise not-connected text, which enableComponents shows as the failed warning.
        if (!pipelineQueryComplete) {
            connectionStatus.setText(connectingString);
        }
        else if (pipelineFound) {
            connectionStatus.setText(connectedString);
        }
        else {
            connectionStatus.setText(CiaCommonPlugin.getString("RUNGEN_WIZ_ADM_CICS_NOT_CONNECTED"));
        }
    }
    
    /**
     * The three setters are driven from outside this page; each stores its flag and recomputes the
     * controls at once.
     */
    public void setCreateCompileJCL(boolean createCompileJCL) {
        this.createCompileJCL = createCompileJCL;
        enableComponents();
    }

    public void setCreateRDOJCL(boolean createRDOJCL) {
        this.createRDOJCL = createRDOJCL;
        enableComponents();
    }

    public void setManageRDO(boolean manageRDO) {
        this.manageRDO = manageRDO;
        enableComponents();
    }

    public void savePageSettings() {
        saveDialogSettings();
    }

    /**
     * Writes each control's state under its settings key on the UI thread through syncExec, which
     * waits for completion, so it can be called from a non-UI thread; controls not yet built are
     * skipped.
     */
    public void saveDialogSettings() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if (submitCompile != null) {
                    neoPlugin.SetSettingsBoolean("submitCompile", submitCompile.getSelection());
                }

                if (submitRdo != null) {
                    neoPlugin.SetSettingsBoolean("submitRdo", submitRdo.getSelection());
                }

                if (submitProperty != null) {
                    neoPlugin.SetSettingsBoolean("submitProperty", submitProperty.getSelection());
                }

                if (createRDO != null) {
                    neoPlugin.SetSettingsBoolean("createRDO", createRDO.getSelection());
                }

                if (rescanFlows != null) {
                    neoPlugin.SetSettingsBoolean("rescanFlows", rescanFlows.getSelection());
                }
                
                if (rescanPipeline != null) {
                    neoPlugin.SetSettingsBoolean("rescanPipeline", rescanPipeline.getSelection());
                }

                if (cicsSystemRegion != null) {
                    neoPlugin.SetSettingsString("cicsSystemRegion", cicsSystemRegion.getText());
                }

                if (pipelineTable != null) {
                    // Checked pipeline names are joined with a trailing semicolon each, for
                    // example PIPE1 and PIPE3 give PIPE1;PIPE3;, the format URIJob splits when
                    // restoring.
                    StringBuffer selectedPipelines = new StringBuffer(16);
                    for (TableItem tableItem : pipelineTable.getItems()) {
                        if (tableItem.getChecked()) {
                            selectedPipelines.append(tableItem.getText(1) + ";");
                        }
                    }
                    neoPlugin.SetSettingsString("pipelineTable", selectedPipelines.toString());
                }

                // If manifest is enabled
                if (performCICSNow != null && writeToManifest != null) {
                    neoPlugin.SetSettingsBoolean("writeToManifest", writeToManifest.getSelection());            
                }
                // If manifest is NOT enabled, reset to default false
                else {
                    neoPlugin.SetSettingsBoolean("writeToManifest", false);            
                }

            }
        };
        Display.getDefault().syncExec(runnable);
    }

    public void widgetSelected(SelectionEvent se) {
        enableComponents();
    }

    public void widgetDefaultSelected(SelectionEvent se) {
        widgetSelected(se);
    }

    /**
     * Adds the page's choices to the root Node only when both deployRemote and deployRemoteSystem
     * hold a value that Boolean.valueOf reads as true; both properties must exist on the root. The
     * work runs on the UI thread via syncExec because it reads widgets.
     */
    public void updateProperties(final Node root) {
        boolean deployRemote = Boolean.valueOf(((NodeProperty)root.getProperties().get("deployRemote")).getValue()).booleanValue();
        boolean deployRemoteSystem = Boolean.valueOf(((NodeProperty)root.getProperties().get("deployRemoteSystem")).getValue()).booleanValue();
  
        if (deployRemote && deployRemoteSystem) {
            Runnable runnable = new Runnable() {
                public void run() {
                    if (initialized) {
                        root.addProperty("submitCompile", new NodeProperty("submitCompile", Boolean.toString(submitCompile.getSelection())));            
                        root.addProperty("submitRdo", new NodeProperty("submitRdo", Boolean.toString(submitRdo.getSelection())));            
                        root.addProperty("submitProperty", new NodeProperty("submitProperty", Boolean.toString(submitProperty.getSelection())));            
                        root.addProperty("createRDO", new NodeProperty("createRDO", Boolean.toString(createRDO.getSelection())));            
                        root.addProperty("rescanFlows", new NodeProperty("rescanFlows", Boolean.toString(rescanFlows.getSelection())));            
                        root.addProperty("rescanPipeline", new NodeProperty("rescanPipeline", Boolean.toString(rescanPipeline.getSelection())));            
                        root.addProperty("cicsSystemRegion", new NodeProperty("cicsSystemRegion", cicsSystemRegion.getText()));            
                        // The manifest choice comes from the writeManifest field kept by the radio
                        // listener, not from a widget.
                        root.addProperty("writeToManifest", new NodeProperty("writeToManifest", Boolean.toString(writeManifest)));            
                        
                        StringBuffer selectedPipelines = new StringBuffer(16);
                        for (TableItem tableItem : pipelineTable.getItems()) {
                            if (tableItem.getChecked()) {
                                selectedPipelines.append(tableItem.getText(1) + ";");
                            }
                        }
                        // Same semicolon-terminated list format as saveDialogSettings stores under
                        // the pipelineTable key.
                        root.addProperty("selectedPipelines", new NodeProperty("selectedPipelines", selectedPipelines.toString()));
                    }
                    else {
                        // Before the page is built the stored settings stand in for the widgets;
                        // the stored pipelineTable string becomes selectedPipelines.
                        root.addProperty("submitCompile", new NodeProperty("submitCompile", Boolean.toString(neoPlugin.getSettingsBoolean("submitCompile"))));            
                        root.addProperty("submitRdo", new NodeProperty("submitRdo", Boolean.toString(neoPlugin.getSettingsBoolean("submitRdo"))));            
                        root.addProperty("submitProperty", new NodeProperty("submitProperty", Boolean.toString(neoPlugin.getSettingsBoolean("submitProperty"))));            
                        root.addProperty("createRDO", new NodeProperty("createRDO", Boolean.toString(neoPlugin.getSettingsBoolean("createRDO"))));            
                        root.addProperty("rescanFlows", new NodeProperty("rescanFlows", Boolean.toString(neoPlugin.getSettingsBoolean("rescanFlows"))));            
                        root.addProperty("rescanPipeline", new NodeProperty("rescanPipeline", Boolean.toString(neoPlugin.getSettingsBoolean("rescanPipeline"))));            
                        root.addProperty("cicsSystemRegion", new NodeProperty("cicsSystemRegion", neoPlugin.getSettingsString("cicsSystemRegion")));            
                        root.addProperty("selectedPipelines", new NodeProperty("selectedPipelines", neoPlugin.getSettingsString("pipelineTable")));    
                        root.addProperty("writeToManifest", new NodeProperty("writeToManifest", Boolean.toString(neoPlugin.getSettingsBoolean("writeToManifest"))));            
                    }
                }
            };
            Display.getDefault().syncExec(runnable);
         }
    }
    
    /**
     * Created once and reused, so the listener registered with the connection service in
     * createControl is the same object each time.
     */
    private ConnectionServiceListener getConnectionServiceListener() {
       if (connectionServiceListener == null) {
          connectionServiceListener = new ConnectionServiceListener() {
             @Override
             public void event(final ConnectionServiceEvent event) {
                // Only events for the CICS connection category act, and only while the page
                // control is alive; the work is queued with asyncExec onto the page's display
                // because it touches widgets.
                if (event.getConnectionCategoryId().equals("com.ibm.cics.sm.connection")&& (!getControl().isDisposed())) {
                   getControl().getDisplay().asyncExec(new Runnable() {
                      public void run() {
                         if (event instanceof ExceptionEvent) {
                            // Ignored
                         } else if (event instanceof ConnectingEvent) {
                            // Ignored
                         } else if (event instanceof ConnectedEvent) {
                             // Only a connected event with a connectable reloads anything: it
                             // stores the connection, rebuilds the region list and pipeline rows,
                             // then redraws the table; other events are ignored.
                             if (event.getConnectable() != null) {
                                connection = event.getConnectable().getConnection();
                                refreshCICSRegions();
                                loadPipelineTable();
                              }
                         } else if (event instanceof DisconnectedEvent) {
                            // Ignored
                         }
                      }
                   });
                }
             }
          };
       }
       return connectionServiceListener;
    }
    
    
    /**
     * Clears the region combo, reloads pickupDirs from the current connection on the calling
     * thread, and refills the combo from getCicsSystems.
     */
    private void refreshCICSRegions() {
       Listener[] modifyListeners = cicsSystemRegion.getListeners(SWT.Modify);
       cicsSystemRegion.removeAll();
       pickupDirs = getAllPickupDirectories(connection);
       loadCICSRegionCombo();
       for (Listener listener : modifyListeners) {
          cicsSystemRegion.addListener(SWT.Modify, listener);
       }
    }
    
    /**
     * Fills the combo with the names of the systems matching the connection and selects the first,
     * if any.
     */
    private void loadCICSRegionCombo() {
      Vector<CICSADMDeploymentSystem> cicsSystems = getCicsSystems(connection);
      for (Iterator<CICSADMDeploymentSystem> regionsIter = cicsSystems.iterator(); regionsIter.hasNext();) {
         cicsSystemRegion.add(regionsIter.next().getName());
      }
      if (cicsSystemRegion.getItems().length > 0) {
         cicsSystemRegion.select(0);
      }
    }
    
    /**
     * Sends a list request to each deployment system of the connection's category and collects one
     * {system name, pipeline name, pickup directory} row per entry returned; a null connection
     * gives an empty Vector. Unlike getCicsSystems, systems are not filtered by host and port, so
     * loadPipelineTable filters rows by region name.
     */
    public Vector<String[]> getAllPickupDirectories(IConnection connection) {
       ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
       ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getAllPickupDirectories(): <Start>", "com.ibm.etools.sfm.runtime.cia.common");
       Vector<String[]> retval = new Vector<String[]>();
       if(connection == null){
          return retval;
       }
       // Get a list of all CICS connection systems
       String category = getCategoryFromConnection(connection);
       List depsys = deploymentManager.getDeploymentSystemsForCategory(category);
       
       // Loop through all the cics systems
       for(Iterator cicsSystems = depsys.iterator(); cicsSystems.hasNext();) {      
          
          Object ob = cicsSystems.next();
          // Objects of other types in the system list are skipped.
          if(ob instanceof CICSADMDeploymentSystem){
             CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
             // Create a list response/destination
             CICSADMDestination cicsDestination = new CICSADMDestination();
             // set the pertinent system name
             cicsDestination.setSystem(cadSystem);
             // Each request uses the credentials stored on that system.
             cicsDestination.setUserName(cadSystem.getUserName());
             cicsDestination.setPassword(cadSystem.getPassword());
             // 55 requests the pipeline listing
             cicsDestination.setAction(55);
             // create a deployment
             ADMDeployment cicsDeployment = new ADMDeployment(cicsDestination);
             // publish the list request
             ArrayList responses = deploymentManager.publish(cicsDeployment);
             // Only the first response is read; return codes 0 and 4 are both treated as usable,
             // and any other code is only traced.
             if (!responses.isEmpty()) {
                // get the first response
                ADMDeploymentResponse response = (ADMDeploymentResponse)responses.get(0);
   
                if (response.getReturnCode() == 0 || response.getReturnCode() == 4) {
                   // get the response data
                   CICSADMResource resource = (CICSADMResource)response.getResponseData();
                   
                   if (resource != null) {
                      Object contents = resource.getContents();
                      
                      // Contents of any other type add no rows for this system.
                      if(contents instanceof CICSADMListResponseData[]) {
   
                         CICSADMListResponseData[] responseData = (CICSADMListResponseData[])contents;
   
                         for (int i = 0; i < responseData.length; i++) {
                            retval.add(new String[] { cadSystem.getName(),
                                                      responseData[i].getPipelineName(), 
                                                      responseData[i].getPickupDirectory()} );
                            ADMUtil.traceFine(CiaRuntimeADMPage.class, "ADMUtil#getAllPickupDirectories(): Region|Pipeline|PickupDir = " +cadSystem.getName()+"|"+responseData[i].getPipelineName() +"|"+responseData[i].getPickupDirectory(), "com.ibm.etools.sfm.runtime.cia.common");//$NON-NLS-1$
                         }
                      }
                   }
                }
                else {
                   ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getAllPickupDirectories(): response.getReturnCode() = " + response.getReturnCode(), "com.ibm.etools.sfm.runtime.cia.common");//$NON-NLS-1$
                }            
             }
          }
       }
       ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getAllPickupDirectories(): <End>", "com.ibm.etools.sfm.runtime.cia.common");
       return retval;
    }

    /**
     * The REST connection type is tested first, so a connection matching both tests maps to
     * CICS-RESTFUL; any other connection, including null, maps to CICS-CMCI.
     */
    private static String getCategoryFromConnection(IConnection connection) {
       if(connection instanceof ADMRestConnection) {
          return "CICS-RESTFUL";
       } else if(connection instanceof ADMConnection) {
          return "CICS";
       }
       return "CICS-CMCI";
    }
    
    /**
     * Returns the deployment systems of the connection's category whose host name and port equal
     * the connection's configuration; a null connection gives an empty Vector.
     */
    public static Vector<CICSADMDeploymentSystem> getCicsSystems(IConnection connection) {
       ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getCicsSystems(): <Start>" , "com.ibm.etools.sfm.runtime.cia.common");
       ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
       Vector<CICSADMDeploymentSystem> retval = new Vector<CICSADMDeploymentSystem>();
       if(connection == null){
          return retval;
       }
       // Get a list of all CICS connection systems
       String category = getCategoryFromConnection(connection);
       List depsys = deploymentManager.getDeploymentSystemsForCategory(category);
       for(Iterator cicsSystems = depsys.iterator(); cicsSystems.hasNext();) {
          Object ob = cicsSystems.next();
          if(ob instanceof CICSADMDeploymentSystem){
             CICSADMDeploymentSystem cadSystem = (CICSADMDeploymentSystem)ob;
             ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getCicsSystems(): Hostname = " +cadSystem.getHostName(), "com.ibm.etools.sfm.runtime.cia.common");//$NON-NLS-1$
             ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getCicsSystems(): Region = " +cadSystem.getName(), "com.ibm.etools.sfm.runtime.cia.common");//$NON-NLS-1$
             // Ports are compared as strings, so a configured port of 1490 matches only a system
             // port of exactly 1490 with no padding or other formatting.
             if(cadSystem.getHostName().equals(connection.getConfiguration().getHost()) && cadSystem.getPort().equals(String.valueOf(connection.getConfiguration().getPort()))){
                retval.add(cadSystem);
             }
          }
       }
       ADMUtil.traceFine(CiaRuntimeADMPage.class, "CiaRuntimeADMPage#getCicsSystems(): <End>", "com.ibm.etools.sfm.runtime.cia.common");
       return retval;
    }
      
    /**
     * Fetches pickup directories in initRun and applies them to the widgets in guiRun.
     */
    protected class URIJob extends GuiJob {
        public URIJob() { super("End Point URI Retrieval"); }

        @Override
        protected void initRun() {
            try {
                pipelineQueryComplete = false;
                pickupDirs = admFacade.getAllPickupDirectories();
            }
            catch (Exception e) {
                // Nop
                pickupDirs = null;
            }
        }

        @Override
        protected void guiRun() {
            try {
                pipelineQueryComplete = true;
                loadPipelineTable();
                String selectedPipelines = neoPlugin.getSettingsString("pipelineTable");
                // split drops trailing empty strings, so PIPE1;PIPE3; gives two names; an empty
                // saved string gives one empty name, which matches no row because blank pipeline
                // names were skipped.
                String[] pipelines = selectedPipelines.split(";");

                HashSet<String> pipelineSet = new HashSet<String>(pipelines.length);
                for (String pipeline : pipelines) {
                    pipelineSet.add(pipeline);
                }

                boolean anyMatches = false;
                TableItem[] tableItems = pipelineTable.getItems();
                for (TableItem item : tableItems) {
                    if (pipelineSet.contains(item.getText(1))) {
                        anyMatches = true;
                        break;
                    }
                }

                // Saved checks replace the URI-based pre-checks only if at least one saved name is
                // in the table: with PIPE2 saved and rows PIPE2 and PIPE3, PIPE2 is checked and
                // PIPE3 cleared even if its URI matched; with no saved name present the pre-checks
                // stay.
                if (anyMatches) {
                    for (TableItem item : tableItems) {
                       if (pipelineSet.contains(item.getText(1))) {
                           item.setChecked(true);
                       }
                       else {
                           item.setChecked(false);
                       }
                    }
                }

                // Runs last so the warning sees the final checks; an exception earlier in guiRun
                // is swallowed and skips this call.
                enableComponents();
            }
            catch (Exception e) {
              // Ignored
            }
        }
    }
}
