/*
 * Base wizard page where the user picks an EIS connection, by typing its name, from the saved
 * history or through a browse dialog, and then picks a leaf object from a tree that a discovery
 * agent fills for that connection. Subclasses supply the discovery agent, the tree labels, the
 * dialog settings, the page size, the mediator getter name and the logic that finds an existing
 * target object. The chosen connection, target business object, mediator metadata and search
 * expression are stored in the RegionDataContrib of the current code-gen model, which later steps
 * read. When the region data is in existing-file or existing-data mode, setVisible loads metadata
 * through an EISSDOToolsFactory, builds the tree from the stored connection and preselects the
 * existing target. Events from the combo, the browse button and the tree all arrive at
 * handleEvent, because the page registers itself as their listener.
 */
package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.EISSDOToolsFactory;
import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionBrowseDialog;
import com.ibm.etools.portlet.eis.wizard.connections.ConnectionsTreeContentProvider;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.EISContentProvider;
import com.ibm.etools.portlet.eis.wizard.discovery.IEISDiscoveryAgent;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.portlet.eis.wizard.model.transform.ISearchExprToParamsTransform;
import com.ibm.etools.portlet.eis.wizard.model.transform.ParamsTransformRegistryReader;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.javamodel.internal.tasks.ExecuteSingleJavaCommandTask;
import com.ibm.etools.webtools.pagedatamodel.util.JavaTypeUtil;
import com.ibm.etools.webtools.sdo.ui.internal.data.SDOWebData;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wizards.AbstractWizardPage;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.wps.mediator.CommandMediatorMetaData;

import java.util.Arrays;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public abstract class EISConnectionSelectionPage extends AbstractWizardPage {
    
    /**
     * Name of the dialog-settings section that holds the combo's connection history, stored as a
     * string array under the key "connText".
     */
    public static final String CONNECTIONS = "connections"; //$NON-NLS-1$
    public static final String MAINBUSINESSOBJECTTYPE = "mainBOType"; //$NON-NLS-1$
    private Button connBrowse;
    protected Combo connText;
    protected TreeViewer tree;

    /**
     * Created on the first showing in existing-file or existing-data mode and reused after that;
     * on each later showing its metadata model is reset before a new file name is given.
     */
    private EISSDOToolsFactory factory;

    /**
     * @param pageName
     */
    public EISConnectionSelectionPage(String pageName) {
        super(pageName);
    }

    /**
     * @param pageName
     * @param title
     * @param titleImage
     */
    public EISConnectionSelectionPage(String pageName, String title,
            ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
    }

    protected abstract Point getPageDimension();

    /**
     * Builds a three-column grid: a top row with the label, the connection combo and the browse
     * button (plus any subclass controls), then a description label, then a tree across the full
     * width, and finally any subclass controls below it. The size hints come from
     * getPageDimension.
     */
    protected void createPageControl(Composite page) {
        Composite parent = new Composite(page, SWT.NONE);
        GridLayout layout = new GridLayout(3, false);
        parent.setLayout(layout);
        GridData gData = new GridData(GridData.FILL_BOTH);
        Point dimension = getPageDimension();
        gData.heightHint = dimension.y;
        gData.widthHint = dimension.x;
        parent.setLayoutData(gData);
        
        Composite topArea = new Composite(parent, SWT.NONE);
        layout = new GridLayout(3, false);
        layout.marginWidth = 0;
        topArea.setLayout(layout);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 3;
        topArea.setLayoutData(gData);
        
        Label connLabel = new Label(topArea, SWT.NONE);
        connLabel.setText(UIResourceHandler.EISConnectionSelectionPage_UI_connection);

        connText = new Combo(topArea, SWT.BORDER);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        connText.setLayoutData(gData);
        // Every text change, typed or selected, reaches handleEvent as a Modify event and leads to
        // a lookup of the connection by name.
        connText.addListener(SWT.Modify, this);

        connBrowse = new Button(topArea, SWT.PUSH);
        connBrowse.setText(UIResourceHandler.EISConnectionSelectionPage_UI_browse);
        gData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        connBrowse.setLayoutData(gData);
        connBrowse.addListener(SWT.Selection, this);
        
        createAreaAboveTree(topArea);
        
        Label descLabel = new Label(parent, SWT.NONE);
        descLabel.setText(UIResourceHandler.EISConnectionSelectionPage_UI_access);
        gData = new GridData(GridData.FILL_HORIZONTAL);
        gData.horizontalSpan = 3;
        descLabel.setLayoutData(gData);
        
        Composite treeArea = new Composite(parent, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        treeArea.setLayout(layout);
        gData = new GridData(GridData.FILL_BOTH);
        gData.horizontalSpan = 3;
        treeArea.setLayoutData(gData);
        
        tree = new TreeViewer(treeArea, SWT.SINGLE | SWT.BORDER);
        gData = new GridData(GridData.FILL_BOTH);
        gData.horizontalSpan = 2;
        tree.getTree().setLayoutData(gData);
        EISContentProvider contentProvider = new EISContentProvider();
        // The agent is fetched once, and the same instance serves both the tree's content provider
        // and the region contrib below.
        IEISDiscoveryAgent agent = getEISDiscoveryAgent();
        contentProvider.setEISDiscoveryAgent(agent);

        // initialize the discovery agent in RegionDataContrib
        WebRegionCodeGenModel cgmodel = getRegionData()
                .getCurrentCodeGenModel();
        // The agent is given to the region contrib only when this page is one of the code-gen
        // model's contributed pages; otherwise the contrib is not touched.
        IWizardPage[] pages = cgmodel.getWizard_page_contrib().getPages();
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == this) {
                ((RegionDataContrib) cgmodel.getRegion_data_contrib())
                        .setEISDiscoveryAgent(agent);
            }
        }
        // No input is set here, so the tree stays empty until handleConnectionSelection gives it a
        // DiscoveryInput.
        tree.setContentProvider(contentProvider);
        tree.setLabelProvider(getTreeLabelProvider());
        tree.getTree().addListener(SWT.Selection, this);
        
        createAreaBelowTree(parent);
    }
    
    protected abstract IEISDiscoveryAgent getEISDiscoveryAgent();
    
    protected abstract ILabelProvider getTreeLabelProvider();
    
    /**
     * Hook for subclasses: the composite passed in is the three-column top row, so added controls
     * wrap onto rows below the combo.
     */
    protected void createAreaAboveTree(Composite dialogArea) {
        // do nothing by default
    }
    
    /**
     * Hook for subclasses: it receives the outer three-column parent, after the tree area has been
     * added.
     */
    protected void createAreaBelowTree(Composite dialogArea) {
        // do nothing by default
    }
    
    protected abstract IDialogSettings getPluginSpecificDialogSettings();
    
    protected String getWizardPageID() {
        return "connectionSelectionPage"; //$NON-NLS-1$
    }
    
    protected void initContent() {
    }
    
    /**
     * Fills only the combo's drop-down list from the saved history and leaves its text as it is; a
     * missing section or an empty array leaves the items unchanged.
     */
    public void restoreWidgetValues() {
        IDialogSettings storedSettings = getPluginSpecificDialogSettings();
        if (storedSettings != null) {
            if (storedSettings.getSection(CONNECTIONS) != null) {
                IDialogSettings settings = storedSettings
                        .getSection(CONNECTIONS);
                String[] items = settings.getArray("connText"); //$NON-NLS-1$
                if ((items != null) && (items.length > 0)) {
                    connText.setItems(items);
                }
            }
        }
    }
    
    /**
     * Returns true only when a selected element passes the existing-object check (in existing-file
     * or existing-data mode) and is a leaf, and only then records it as the target business
     * object. With no selection the target is cleared to null; an expandable or rejected element
     * returns false and leaves the target that was stored before.
     */
    protected boolean validatePage() {
        // The page can be completed if we have the connection selected
        // and the target object is selected from the tree
        RegionDataContrib rDataContrib = (RegionDataContrib) getRegionData()
                .getCurrentCodeGenModel().getRegion_data_contrib();
        IStructuredSelection selection = (IStructuredSelection) tree
                .getSelection();
        if (selection != null && selection.size() > 0) {
            Object element = selection.getFirstElement();
            
            boolean isValid = true;
            EISRegionData sdoData = (EISRegionData) getRegionData();
            if (sdoData.isUseExistingFile()
                    || sdoData.isConfigureExistingData()) {
                // to be implemented by subclasses
                isValid = isExistingTargetObject((DiscoveryObject)element);
            }
            
            if (isValid) {
                // An element the viewer reports as expandable has children, so it is never
                // accepted as a target.
                if (!tree.isExpandable(element)) {
                    rDataContrib
                            .setTargetBusinessObject((DiscoveryObject) element);
                    isValid = true;
                } else {
                    isValid = false;
                }
            }
            return isValid;
        } else {
            rDataContrib.setTargetBusinessObject(null);
            return false;
        }
    }

    protected IStructuredSelection getStructuredSelection() {
        return (IStructuredSelection) tree.getSelection();
    }

    /**
     * Appends the current combo text to the items if it is not already there, then saves all items
     * under CONNECTIONS. Example: items {"A","B"} and text "C": the loop reaches i=1 without a
     * match, adds "C", and {"A","B","C"} is saved; text "A" breaks at i=0 and nothing is added.
     */
    public void saveWidgetValues() {
        IDialogSettings storedSettings = getPluginSpecificDialogSettings(); 
        if (storedSettings != null) {
            IDialogSettings settings = storedSettings
                    .getSection(CONNECTIONS);
            if (settings == null) {
                settings = storedSettings.addNewSection(CONNECTIONS);
            }
            String[] items = connText.getItems();
            String text = connText.getText();
            // With no items yet, the text is added without any comparison.
            if (items == null || items.length == 0) {
                connText.add(text);
            } else {
                for (int i = 0; i < items.length; i++) {
                    if (items[i].equals(text))
                        break;
                    if (i == items.length - 1) {
                        connText.add(text);
                    }
                }
            }
            settings.put("connText", connText.getItems()); //$NON-NLS-1$
        }
    }

    /**
     * @see AbstractWizardPage#handleEvent(Event)
     */
    public void handleEvent(Event event) {
        // Dispatches on the source widget. A change in the combo resolves the name to a workspace
        // Connection; an empty or unknown name goes to handleMissingConnection, and a match clears
        // the error and rebuilds the tree.
        if (event.widget == connBrowse) {
            handleConnectionBrowse();
        } else if ((event.widget == tree.getTree())
                && (event.type == SWT.Selection)) {
            handleTreeSelection();
        } else if ((event.widget == connText) &&
                (event.type == SWT.Modify ||
                    event.type == SWT.Selection)) {
            Connection conn = retrieveConnection();
            if (conn == null) {
                handleMissingConnection();
            } else {
                setErrorMessage(null);
                handleConnectionSelection(conn);
            }
        }
    }
    
   /**
    * Empty combo text gives an informational prompt; any other text that matched no connection
    * gives an error message. Subclasses may override this.
    */
   protected void handleMissingConnection() {
        // Default handler for missing connection
       if (connText != null && 
               (connText.getText() == null || connText.getText().equals(""))) { //$NON-NLS-1$
           setErrorMessage(null);
           setMessage(UIResourceHandler.EISConnectionSelectionPage_UI_info_message,
                   IMessageProvider.INFORMATION);
       } else {
           setErrorMessage(UIResourceHandler.EISConnectionSelectionPage_UI_E_connection);
       }
        
    }
    
   /**
    * Compares the text exactly, case-sensitively, against the names of the provider's top-level
    * elements and returns the first match. Returns null when the text is empty or nothing matches.
    */
   protected Connection retrieveConnection() {
       String connName = connText.getText();
       if (connName == null || connName.equals("")) //$NON-NLS-1$
           return null;
       Connection conn = null;
       ConnectionsTreeContentProvider scanner = new ConnectionsTreeContentProvider();
       Object[] conns = scanner.getElements(new Object());
       if (conns != null && conns.length > 0) {
           for (int i = 0; i < conns.length; i++) {
               // Each element is cast to Connection, so the provider has to return only
               // connections here.
               if (((Connection)conns[i]).getName().equals(connName)) {
                   conn = (Connection)conns[i];
                   break;
               }
           }
       }
        
       return conn;
    }

    /**
     * Opens a browse dialog limited to the project of the file being edited and to the region's
     * EIS type. On OK, the chosen name is selected in the combo and is first added at the end if
     * it is missing. Example: items {"A","B"} and choice "B" selects index 1; choice "C" is
     * appended and index 2 is selected.
     */
    protected void handleConnectionBrowse() {
        SDOWebData sdoData = (SDOWebData) getRegionData();
        IResource file = SourceEditorUtil.getResource(sdoData.getHTMLEditDomain());
        IVirtualComponent module = ComponentCore.createComponent(file.getProject());
        ConnectionBrowseDialog dialog = new ConnectionBrowseDialog(
                getShell(),
                module,
                ((EISRegionData)getRegionData()).getEisType()
                );
        if (dialog.open() == Window.OK) {
            Connection conn = dialog.getSelectedConnection();
            String connName = conn.getName();
            String[] existingIds = connText.getItems();
            if (existingIds != null && existingIds.length > 0) {
                int idx = Arrays.asList(existingIds).indexOf(connName);
                if (idx >= 0) {
                    // already in the items list
                    connText.select(idx);
                } else {
                    connText.add(connName);
                    connText.select(connText.getItemCount()-1);
                }
            } else {
                connText.add(connName);
                connText.select(connText.getItemCount()-1);
            }
            // familiarize resources listener
            try {
                // A failure while registering the connection with the web component is passed to
                // the plugin's handler, and the combo keeps the chosen name.
                ConnectionsManager.addToResource(conn, getRegionData()
                        .getWebComponent());
            } catch (Exception e) {
                EISToolsPlugin.handleException(e);
            }
        }
    }
    
    /**
     * Shows a wait cursor while discovery runs. The finally block restores the default cursor and
     * disposes the Cursor, which SWT requires for its OS resources, even when discovery throws. It
     * records the connection in the contrib, gives the tree a new input and, in existing modes,
     * asks the subclass to preselect the existing target.
     */
    protected void handleConnectionSelection(Connection conn) {
        Cursor hourglass = new Cursor(getShell().getDisplay(), SWT.CURSOR_WAIT);
        getShell().setCursor(hourglass);
        try {
            if (conn != null) {
                setErrorMessage(null);
                // familiarize resources listener
                try {
                    ConnectionsManager.addToResource(conn, getRegionData()
                            .getWebComponent());
                } catch (Exception e) {
                    // Here a registration failure is only printed to standard error, and the tree
                    // is still rebuilt for the connection.
                    e.printStackTrace();
                }
                // update region data model on the selected connection
                EISRegionData sdoData = (EISRegionData) getRegionData();
                ((RegionDataContrib) sdoData.getCurrentCodeGenModel()
                        .getRegion_data_contrib()).setSelectedConnection(conn);
                DiscoveryInput input = getDiscoveryInput(conn);
                // Setting the input makes the viewer ask the content provider, which works through
                // the discovery agent, for the root elements.
                tree.setInput(input);
                if (sdoData.isUseExistingFile()
                        || sdoData.isConfigureExistingData()) {
                    if (selectExistingTargetObject(tree)) {
                        setPageComplete(validatePage());
                    } else {
                        // The existing target could not be found under this connection, so the
                        // page is left incomplete.
                        setErrorMessage(UIResourceHandler.EISConnectionSelectionPage_UI_E_wrongConnection);
                    }
                }
            } else {
                handleMissingConnection();
            }
        
        } finally {
            getShell().setCursor(null);
            hourglass.dispose();
        }
    }
    
    /**
     * Hook for subclasses that need a richer input; by default the input wraps only the
     * connection.
     */
    protected DiscoveryInput getDiscoveryInput(Connection conn) {
        DiscoveryInput input = new DiscoveryInput(conn);
        return input;
    }
    
    /**
     * Implementations select the existing object in the viewer and report whether it was found;
     * false makes the caller show the wrong-connection error.
     */
    protected abstract boolean selectExistingTargetObject(TreeViewer viewer);
    
    /**
     * Called by validatePage in existing modes to accept or reject an element as the target.
     */
    protected abstract boolean isExistingTargetObject(DiscoveryObject element);
    
    protected void handleTreeSelection() {
        setPageComplete(validatePage());
    }

    /**
     * On each showing in new-data mode, the mediator metadata is cleared. Otherwise the metadata
     * file path is resolved, from the code-behind mediator getter when configuring existing data
     * or from the existing file path, and metadata is loaded through the factory. The metadata and
     * any assembled search expression are stored in the contrib, and then the tree is filled or
     * its target reselected.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (visible) {
            EISRegionData sdoData = (EISRegionData) getRegionData();
            RegionDataContrib rcontrib = (RegionDataContrib)sdoData.getCurrentCodeGenModel().getRegion_data_contrib();
            if (!sdoData.isUseExistingFile() && !sdoData.isConfigureExistingData()) {
                rcontrib.setMediatorMetaData(null);
            } else {
                
                if (factory == null) {
                    factory = rcontrib.createEISSDOToolsFactory();
                } else {
                    // reset
                    factory.setMetaDataModel(null);
                }
                if (sdoData.isConfigureExistingData()) {
                    IDOMDocument xmldoc = sdoData.getHTMLEditDomain().getActiveModel()
                    .getDocument();
                    JavaModel model = CBModelUtil.getCBModel(xmldoc);
                    
                    try {
                        // The getter name is derived from the region id through the subclass's
                        // getMediatorGetterName; the code-behind model is then asked for that
                        // method.
                        String sdoDataFieldName = JavaTypeUtil
                                .decapitalizePropertyName(sdoData.getId());
                        String mediatorGetterName = getMediatorGetterName(sdoDataFieldName);
                        ReadMethodCommand cmd = new ReadMethodCommand();
                        cmd.setIdentifier(mediatorGetterName);
                        model.runBlockingJavaTask(
                                new ExecuteSingleJavaCommandTask(cmd), null,
                                new NullProgressMonitor());
                        // The command is read only after the task call has returned.
                        IMethod mediatorGetter = cmd.getMethod();
                        String metadatafile = CBModelUtil
                                .readSDOMetadataFilePath(mediatorGetter);
                        factory.setMetadataFileName(metadatafile);
                        rcontrib.setMetaDataFilePath(metadatafile);
                    } catch (JavaModelException jme) {
                        EISToolsPlugin.handleException(jme);
                        rcontrib.setMediatorMetaData(null);
                    }
                } else {
                    factory
                            .setMetadataFileName(sdoData
                                    .getExistingFilePath());
                }
                // The factory gets the web component before the metadata model is requested from
                // it.
                factory.setModule(getRegionData().getWebComponent());
                CommandMediatorMetaData metadata = (CommandMediatorMetaData) factory
                        .getMetaDataModel();
                rcontrib.setMediatorMetaData(metadata);
                
                // if the existing parameter is available, assemble the
                // search expression
                Map transforms = ParamsTransformRegistryReader.getInstance().getTransforms();
                String eisType = ((EISRegionData)getRegionData()).getEisType();
                ISearchExprToParamsTransform transform = (ISearchExprToParamsTransform)transforms.get(eisType);
                if (transform != null) {
                    rcontrib.setSearchExpression(
                            transform.assembleSearchExpression(
                                    sdoData.getParametersMap(), metadata));
                }
                // The parameters map is cleared after this single use, so later showings pass null
                // parameters to the transform.
                sdoData.setParametersMap(null);
                
                // On the first showing, with no tree input yet, the connection stored in the
                // contrib is put into the combo and the tree is built from it. Later showings only
                // reselect the existing target.
                if (tree.getInput() == null) {
                    Connection conn =((RegionDataContrib) sdoData
                    .getCurrentCodeGenModel().getRegion_data_contrib())
                    .getSelectedConnection();
                    initSearchFieldsFromExistingData(conn);
                    // initialize the tree
                    handleConnectionSelection(conn);
                    
                } else if (sdoData.isUseExistingFile()
                        || sdoData.isConfigureExistingData()) {
                    if (selectExistingTargetObject(tree)) {
                        setPageComplete(validatePage());
                    } else {
                        setErrorMessage(UIResourceHandler.EISConnectionSelectionPage_UI_E_wrongConnection);
                    }
                }
            }
        }
    }
    /**
     * A null connection leaves the combo text unchanged; the subclass hook runs in either case.
     */
    private void initSearchFieldsFromExistingData(Connection conn) {
        if (conn != null) {
            connText.setText(conn.getName());
        }
        initSearchFieldsFromExistingData();
    }
    
    /**
     * Hook for subclasses to fill their own search fields from existing data.
     */
    protected void initSearchFieldsFromExistingData() {
    }
    
    /**
     * Marking the page complete also clears any error message; passing false keeps the current
     * message.
     */
    public void setPageComplete(boolean complete) {
        if (complete) {
            setErrorMessage(null);
        }
        super.setPageComplete(complete);
    }
    
    /**
     * Subclasses map the region's derived field name to the name of the code-behind getter, whose
     * method body gives the SDO metadata file path.
     */
    protected abstract String getMediatorGetterName(String sdoDataFieldName);

}
