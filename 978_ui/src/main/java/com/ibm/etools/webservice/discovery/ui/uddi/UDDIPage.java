/*
 * Implements a wizard page that searches a UDDI registry for services by name or by key, lists the
 * results in a three-column table, and lets the user open a result's WSDL or launch the Web
 * Services Explorer on it. Go or Enter calls performUDDISearch, which calls startLookup.
 * startLookup runs startLookupImpl on a worker thread; that method then fills the combos and table
 * on the UI thread and calls finishLookup. finishLookup starts one thread per row to load extended
 * URLs and updates the hint text under the table. The nested browser control disables the widgets
 * while work runs, re-enables them on stop or finish, and reruns the last processed query on
 * refresh. saveState, restoreState and getPreferredMap carry the processed query, table input,
 * selection and error message through a Map, so returning to the page can restore results without
 * querying again.
 */
package com.ibm.etools.webservice.discovery.ui.uddi;

import com.ibm.etools.webservice.discovery.core.datamodel.UDDIQueryServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.UDDIServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WebServiceResource;
import com.ibm.etools.webservice.discovery.ui.BrowserControl;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryWizardPage;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnResizer;
import com.ibm.etools.webservice.discovery.ui.url.table.TableColumnSorter;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTable;
import com.ibm.etools.webservice.discovery.ui.url.table.URLTableLink;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.wsil.Abstract;
import org.apache.wsil.Inspection;
import org.apache.wsil.Link;
import org.apache.wsil.client.WSILProxy;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.ws.internal.common.BundleUtils;
import org.eclipse.wst.ws.internal.explorer.LaunchOption;
import org.eclipse.wst.ws.internal.explorer.WSExplorerLauncherCommand;

public class UDDIPage extends WebServiceDiscoveryWizardPage
{
  /**
   * Used both as keys in the saved-state map and as history keys for saveComboSettings and
   * restoreComboSettings. In the state map they hold the processed query values, not the current
   * widget text.
   */
  public static final String PAGE_STATE_REGISTRY_COMBO_HISTORY          = "UDDIPage.registryCombo";
  public static final String PAGE_STATE_SERVICE_COMBO_HISTORY           = "UDDIPage.serviceCombo";
  public static final String PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY = "UDDIPage.queryByServiceKeyCheckBox";

  /**
   * Keys used only inside this page's saved-state map, read back by restoreState and compared by
   * getPreferredMap.
   */
  private final String PAGE_STATE_QUERY_STOPPED           = "UDDIPage.queryStopped";
  private static final String PAGE_STATE_LAST_SELECTION   = "UDDIPage.lastSelection";
  private final String PAGE_STATE_TABLE_INPUT             = "UDDIPage.tableInput";
  private final String PAGE_STATE_TABLE_LOOKUP_COMPLETE   = "UDDIPage.tableLookupComplete";

  private final String PAGE_STATE_LAST_ERROR_MESSAGE      = "UDDIPage.lastErrorMessage";

  /**
   * When restoreState finds this key, it reruns the lookup for the stored query resource and
   * ignores every other saved key.
   */
  public static final String PAGE_STATE_UDDIQueryServiceResource = "UDDIPage.UDDIQueryServiceResource";
	
  /**
   * These indexes must match the order in which createTable adds the columns and the property
   * names set in createTableViewer; getURLType treats only the wsdl index as a link column.
   */
  public static final int UDDI_NAME_COLUMN_INDEX = 0;
  public static final int UDDI_DESCRIPTION_COLUMN_INDEX = 1;
  public static final int UDDI_WSDL_COLUMN_INDEX = 2;
  
  public static final String UDDI_NAME_COLUMN_NAME         = "name";
  public static final String UDDI_DESCRIPTION_COLUMN_NAME  = "description";
  public static final String UDDI_WSDL_COLUMN_NAME  = "wsdl";
  
  private static final String CLICK_LABEL_VALID      = DiscoveryUIMessages.UDDI_PAGE_CLICK_LABEL_VALID;
  private static final String CLICK_LABEL_LOADING    = DiscoveryUIMessages.UDDI_PAGE_CLICK_LABEL_LOADING;
  private static final String CLICK_LABEL_INVALID    = DiscoveryUIMessages.UDDI_PAGE_CLICK_LABEL_INVALID;
  /**
   * Paired with URLS_HIDE, which also disables the hint text.
   */
  private static final String CLICK_LABEL_HIDE       = "";

  private static final String QUERYING_UDDI           = DiscoveryUIMessages.UDDI_PAGE_QUERYING_UDDI;

  /**
   * States for setValidURLs. The per-row loader callbacks only change the state while it is still
   * URLS_LOADING.
   */
  private static final int URLS_NONE                 = 0;
  private static final int URLS_LOADING              = 1;
  private static final int URLS_VALID                = 2;
  private static final int URLS_HIDE                 = 3;

  protected int validURLState = URLS_NONE;

  private static final String pageName = DiscoveryUIMessages.HOME_LINK_UDDI;

  protected CCombo registryCombo;
	
  protected CCombo serviceCombo;

  protected Button queryByServiceNameButton;

  protected Button queryByServiceKeyButton;

  protected Button goButton;

  protected Button detailsButton;

  protected PageBook pageBook;
  protected Composite errorComposite;
  protected Text errorText;
  /**
   * Non-null while an error is on screen. saveState stores it, and restoreState and
   * getPreferredMap use it to decide whether the page is in an error state.
   */
  protected String lastErrorMessage;

  private Composite servicesTablePage;
  protected Table servicesTable;
	
  private URLTable urlTable;

  protected TableViewer servicesTableViewer;
  /**
   * Set to true once results have been placed in the table. It is saved so that restoring the page
   * does not start the same query again.
   */
  protected boolean lookupComplete = false;

  /**
   * The values of the last query that was actually sent, which can differ from the current combo
   * text. Refresh, browseService and saveState all read these values rather than the widgets.
   */
  protected String processedInquiryURL;
  protected String processedServiceQuery;
  protected boolean processedQueryByServiceKey;
  /**
   * Set by the browser control's stop, whether or not the stop took effect. A restored page with
   * this flag set shows its table instead of searching again.
   */
  protected boolean queryStopped = false;

  private TableColumnResizer tableColumnResizer;

  protected Text clickLinkText;

  /**
   * Ties the shared browser progress control to this page: starting a query disables the page, and
   * stopping or finishing it re-enables the page. Refresh is delegated to canDoRefresh and
   * doRefresh.
   */
  protected class UDDIBrowserControl extends BrowserControl
  {
    /**
     * The page is disabled before the control starts, and the old error and table input are
     * cleared afterwards, so stale results and messages are gone while a new query runs.
     */
    public void uddiStart(Object key)
    {
      setWaitAndDisable(true);	
      super.start(key);
      lastErrorMessage = null;
      setMessage(null, IMessageProvider.NONE);
      servicesTableViewer.setInput(null);
      lookupComplete = false;
      queryStopped = false;
    }

    @Override
    public boolean stop(Object key)
    {
      // queryStopped is set even when super.stop reports no change. Only a stop that took effect
      // re-enables the page and shows the stopped message.
      boolean stopped = super.stop(key);
      queryStopped = true;
      if (stopped)
        doStop(true);
      return stopped;
    }

    @Override
    public boolean finish(Object key)
    {
      boolean finished = super.finish(key);
      if (finished)
        doStop(false);
      return finished;
    }

    /**
     * Called from worker threads, so the UI work is marshalled with syncExec. It is skipped when
     * the shell is already gone. A forced stop also shows the stopped message in the error pane.
     */
    private void doStop(final boolean forced)
    {
      Shell shell = getShell();
      if (shell != null && !shell.isDisposed())
      shell.getDisplay().syncExec(new Runnable()
      {	
        public void run()
        {
          if (forced)
          {
            lastErrorMessage = DiscoveryUIMessages.UDDI_PAGE_QUERY_STOPPED;
            setMessage(lastErrorMessage, IMessageProvider.ERROR);		
          }
          
          // setWaitAndDisable(false) enables Go and Details unconditionally, so syncButtons must
          // follow it to disable them again when the combos are blank or no row is selected.
          setWaitAndDisable(false);
          syncButtons();
        }
      });
    }

    @Override
    public boolean canRefresh()
    {
      return canDoRefresh();
    }
		
    @Override
    public void refresh()
    {
      if( canDoRefresh() )
        doRefresh();
    }

  }
	
  protected UDDIBrowserControl uddiBrowserControl;
	
  /**
   * The browser control is created here, before createControl builds any widget, so its callbacks
   * assume createControl has already run.
   */
  public UDDIPage( byte homeLinkNum )
  {
    super( pageName, homeLinkNum );
    setTitle(DiscoveryUIMessages.UDDI_PAGE_TITLE);
    setDescription(DiscoveryUIMessages.UDDI_PAGE_DESC);
    setBrowserControl(uddiBrowserControl = new UDDIBrowserControl());
  }

  public void createControl( Composite parent )
  {
    // addHeader returns two composites. The first is the page's top control, which gets help and
    // is handed to setControl at the end. The second hosts the form layout built below.
    WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();
    setImageDescriptor(WebServiceDiscoveryUIPlugin.getImageDescriptor("icons/wizban/uddi_wiz.gif"));

    Composite[] composites = addHeader(parent);
    setBannerText( DiscoveryUIMessages.HOME_LINK_UDDI);
    
    Composite control = composites[0];
    PlatformUI.getWorkbench().getHelpSystem().setHelp(control, "com.ibm.etools.webservice.discovery.ui.uddi"); //$NON-NLS-1$
	
    Composite composite = composites[1];
    
	
    // layout main composite
    FormLayout layout = new FormLayout();  
    layout.marginWidth = 5;
	  layout.marginHeight = 0;
	  
	  composite.setLayout(layout);
	  
    Label registryLabel = wf.createLabel(composite, DiscoveryUIMessages.UDDI_PAGE_LABEL_INQUIRY_URL, SWT.FLAT);
    registryCombo = wf.createCCombo(composite, SWT.BORDER);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(registryCombo, "com.ibm.etools.webservice.discovery.ui.uddiRegistry");
    
    // Start the search when Enter is pressed and the Go button is enabled.
    KeyAdapter performSearchKeyAdapter = new KeyAdapter()
    {

			@Override
			public void keyPressed(KeyEvent e)
      {

        if (e.character == '\r' && goButton.isEnabled()) {
					performUDDISearch(true);
        }

      }
    };

    // Selection and text edits in either combo recompute whether Go can be pressed.
    SelectionAdapter comboSelectionAdapter = new SelectionAdapter()
    {
			@Override
			public void widgetSelected(SelectionEvent e)
      {
          syncButtons();
      }
    };

    ModifyListener comboModifyListener = new ModifyListener()
    {
      
			public void modifyText(ModifyEvent e)
      {
          syncButtons();
      }
    };

    registryCombo.addKeyListener(performSearchKeyAdapter);
    registryCombo.addSelectionListener(comboSelectionAdapter);
    registryCombo.addModifyListener(comboModifyListener);
    registryCombo.addFocusListener(new CComboFocusAdapter(registryCombo));
    // History entries are restored first, then initRegistryCombo appends any favorite registries
    // the history lacks, so history items come before favorites.
    restoreComboSettings(registryCombo, PAGE_STATE_REGISTRY_COMBO_HISTORY);
    initRegistryCombo();
	
    Label searchTextLabel = wf.createLabel(composite, DiscoveryUIMessages.UDDI_PAGE_LABEL_NAME, SWT.FLAT);
    serviceCombo = wf.createCCombo(composite, SWT.BORDER);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(serviceCombo, "com.ibm.etools.webservice.discovery.ui.uddiService");
    
    serviceCombo.addKeyListener(performSearchKeyAdapter);
    serviceCombo.addSelectionListener(comboSelectionAdapter);
    serviceCombo.addModifyListener(comboModifyListener);
    serviceCombo.addFocusListener(new CComboFocusAdapter(serviceCombo));
    restoreComboSettings(serviceCombo, PAGE_STATE_SERVICE_COMBO_HISTORY);
    
    goButton = wf.createButton(composite, DiscoveryUIMessages.BUTTON_LABEL_GO, SWT.PUSH | SWT.FLAT);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(goButton, "com.ibm.etools.webservice.discovery.ui.uddiGo");
    goButton.addSelectionListener(new SelectionAdapter()
    {
			@Override
			public void widgetSelected(SelectionEvent e)
      {
				performUDDISearch(true);
      }
    });
	
    // A read-only Text used as a label. Unlike a Label, it can be placed in the tab list set
    // below.
    Text searchForText = wf.createText(composite, DiscoveryUIMessages.UDDI_PAGE_LABEL_QUERY_BY, SWT.FLAT);
    searchForText.setEditable(false);

    Composite radioComposite = wf.createComposite(composite);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(radioComposite, "com.ibm.etools.webservice.discovery.ui.uddiServiceType");
    
    GridLayout radioLayout = new GridLayout(2, false);
    radioLayout.marginHeight = 0;
    radioLayout.marginWidth = 0;
    radioComposite.setLayout(radioLayout);
    queryByServiceNameButton = wf.createButton(radioComposite, DiscoveryUIMessages.UDDI_PAGE_LABEL_QUERY_BY_SERVICE_NAME, SWT.RADIO | SWT.FLAT);
    queryByServiceNameButton.addKeyListener(performSearchKeyAdapter);
    queryByServiceNameButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    queryByServiceKeyButton = wf.createButton(radioComposite, DiscoveryUIMessages.UDDI_PAGE_LABEL_QUERY_BY_SERVICE_KEY, SWT.RADIO | SWT.FLAT);
    queryByServiceKeyButton.addKeyListener(performSearchKeyAdapter);
    queryByServiceKeyButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    Text uddiServicesText = wf.createText(composite, DiscoveryUIMessages.UDDI_PAGE_LABEL_UDDI_SERVICES, SWT.FLAT);
    uddiServicesText.setEditable(false);

    // the page book switches between the services table and the error text
    pageBook = new PageBook( composite, SWT.FLAT );
    pageBook.setBackground(wf.getBackgroundColor());

    errorComposite = wf.createComposite(pageBook);
    GridLayout errorLayout = new GridLayout();
    errorLayout.marginWidth = 0;
    errorComposite.setLayout(errorLayout);
    // This initial text is replaced by setMessage whenever an error is shown.
    errorText = wf.createText(errorComposite, DiscoveryUIMessages.UDDI_PAGE_LABEL_UDDI_SERVICES, SWT.FLAT | SWT.WRAP | SWT.READ_ONLY);
    errorText.setForeground(errorText.getDisplay().getSystemColor(SWT.COLOR_RED));
    GridData errorLayoutData = new GridData(GridData.FILL_BOTH);
    errorLayoutData.horizontalIndent = 2;
    errorText.setLayoutData(errorLayoutData);

    createTable(wf, pageBook);
    // The table page is shown first. setMessage switches to the error pane only for ERROR
    // messages.
    pageBook.showPage(servicesTablePage);
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(servicesTablePage, "com.ibm.etools.webservice.discovery.ui.uddiTable");
    
    // The hint starts empty and disabled; it appears only once finishLookup starts checking rows.
    clickLinkText = wf.createText(composite, "");
    clickLinkText.setEditable(false);
    setValidURLs(URLS_HIDE);
    
    detailsButton = wf.createButton(composite, DiscoveryUIMessages.UDDI_PAGE_BUTTON_LABEL_BROWSE, SWT.PUSH | SWT.FLAT);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(detailsButton, "com.ibm.etools.webservice.discovery.ui.uddiDetails");
    detailsButton.addSelectionListener(new SelectionAdapter()
    {
			@Override
			public void widgetSelected(SelectionEvent e)
      {
				browseService();
      }		
    });
	
    // Sets the keyboard traversal order. The page book is included so the user can tab into
    // whichever of its pages is showing.
    composite.setTabList(new Control[]{registryCombo, serviceCombo, goButton, 
        searchForText, radioComposite,
        uddiServicesText, pageBook, clickLinkText, detailsButton});
    
    int margin = 5;
    
    
    // top label
    FormData data = new FormData();
    data.top = new FormAttachment(0, 20);
    data.left = new FormAttachment(0, margin);
    registryLabel.setLayoutData(data);

    // top registry combo
    data = new FormData();
    // The registry combo's right edge follows the service combo's right edge, and that edge ends
    // 10 pixels left of Go, so both combos line up.
    data.top = new FormAttachment(registryLabel, 0, SWT.CENTER );
    data.left = new FormAttachment(registryLabel, margin, SWT.RIGHT );
    data.right = new FormAttachment(serviceCombo, 0, SWT.RIGHT);
    registryCombo.setLayoutData(data);
    
    // align labels
    composite.addPaintListener(new PaintListener ()
    {
      public void paintControl(PaintEvent e)
      {
        composite.removePaintListener(this);
        int rowOneWidth = e.gc.stringExtent(registryLabel.getText()).x;
        int rowTwoWidth = e.gc.stringExtent(searchTextLabel.getText()).x;
        int rowThrWidth = e.gc.stringExtent(searchForText.getText()).x;

        if (rowOneWidth < rowTwoWidth || rowOneWidth < rowThrWidth)
        {
          Control newAlignLabel = rowTwoWidth > rowThrWidth ? searchTextLabel : searchForText;
          // top registry combo
          FormData formData = new FormData();
          formData.top = new FormAttachment(registryLabel, 0, SWT.CENTER );
          formData.left = new FormAttachment(newAlignLabel, margin, SWT.RIGHT );
          formData.right = new FormAttachment(serviceCombo, 0, SWT.RIGHT);
          registryCombo.setLayoutData(formData);
          composite.layout(true);
          composite.redraw();
        }
      }
    });
             
    // middle label
    data = new FormData();
    data.top = new FormAttachment(registryLabel, 12);
    data.left = new FormAttachment(0, margin);
    searchTextLabel.setLayoutData(data);

    // middle service combo
    data = new FormData();
    data.top = new FormAttachment(searchTextLabel, 0, SWT.CENTER );
    data.left = new FormAttachment(registryCombo, 0, SWT.LEFT );
    data.right = new FormAttachment(goButton, -10, SWT.LEFT);
    serviceCombo.setLayoutData(data);
    
    // go button
    data = new FormData();
    data.top = new FormAttachment(serviceCombo, 0, SWT.CENTER );
    data.right = new FormAttachment(100, -margin);
    goButton.setLayoutData(data);

    // bottom label
    data = new FormData();
    // The query-by label is vertically centred on the radio row, not on the service combo above
    // it.
    data.top = new FormAttachment(radioComposite, 0, SWT.CENTER );
    data.left = new FormAttachment(0, margin);
    searchForText.setLayoutData(data);
    
    // bottom radio panel
    data = new FormData();
    data.top = new FormAttachment(serviceCombo, 5);
    data.left = new FormAttachment(serviceCombo, 0, SWT.LEFT );
    radioComposite.setLayoutData(data);
    
    // table label
    data = new FormData();
    data.top = new FormAttachment(radioComposite, 15);
    data.left = new FormAttachment(0, margin);
    uddiServicesText.setLayoutData(data);
    
    // table
    data = new FormData();
    // The results area stretches between the services label and the Details button, so it takes
    // any extra height when the page is resized.
    data.top = new FormAttachment(uddiServicesText, 5);
    data.left = new FormAttachment(0, margin - 2);

    data.right = new FormAttachment(100, -margin);
    data.bottom = new FormAttachment(detailsButton, -5, SWT.TOP);
    pageBook.setLayoutData(data);
    
    // click link text
    data = new FormData();
    // The hint text shares the bottom row with Details and ends 5 pixels left of it.
    data.top = new FormAttachment(detailsButton, 0, SWT.CENTER);
    data.left = new FormAttachment(0, margin);
    data.right = new FormAttachment(detailsButton, -5, SWT.LEFT);
    clickLinkText.setLayoutData(data);

    // details button
    data = new FormData();
    data.bottom = new FormAttachment(100, 0);
    data.right = new FormAttachment(100, -margin);
    detailsButton.setLayoutData(data);
    
    setControl(control);
  }

  /**
   * Appends each favorite registry unless it is already an item. The existing items are read once
   * before the loop, so a registry that appears twice in the favorites list but not in the combo
   * is added twice.
   */
  protected void initRegistryCombo()
  {
    // Add new entries from the favorites file, if they don't already exist.
    String[] comboList = registryCombo.getItems();
    String[] registryList = getRegistryList();
    for (int i = 0; i < registryList.length; i++)
    {
      boolean foundIt = false;
      for (int j = 0; j < comboList.length && foundIt == false; j++)
      {
        if (comboList[j].equals(registryList[i]))
        {
          foundIt = true;
        }
      }

      if (foundIt == false)
      {
        registryCombo.add(registryList[i]);
      }
    }
  }

  /**
   * Loads the explorer plug-in's default favorites WSIL document. It walks the links from last to
   * first, and for each link whose referenced namespace matches the one tested in the loop, it
   * takes the text of the second abstract. Any exception is logged as a warning, and the list
   * gathered so far, possibly empty, is returned.
   */
  private String[] getRegistryList()
  {
    // Read the favorites file (from the explorer plug-in), and return the found
    // UDDI registry inquiry endpoints, if any.
    String wsilFavoritesPluginName = "org.eclipse.wst.ws.explorer";
    String wsilFavoritesFileName = "/properties/favorites_default.wsil";

    ArrayList registryList = new ArrayList();

    try
    {
      URL wsilFavouritesURL = FileLocator.toFileURL(BundleUtils.getURLFromBundle(wsilFavoritesPluginName, wsilFavoritesFileName));
      if (wsilFavouritesURL != null)
      {
        WSILProxy proxy = new WSILProxy(wsilFavouritesURL.toString());

        Inspection inspectionElement = proxy.getWSILDocument().getInspection();
        Link[] links = inspectionElement.getLinks();

        if (links == null)
        {
          // The exception goes to the catch below, so an inspection without links yields an empty
          // array and a warning, not a failure.
          throw new Exception("<inspection> contains no links.");
        }

        // Walk the links from the last one to the first one.
        for (int i = links.length - 1; i > -1; i--)
        {
          String referencedNamespace = links[i].getReferencedNamespace();
          if (referencedNamespace.equals("urn:uddi-org:api"))
          {
            Abstract[] abstracts = links[i].getAbstracts();
            // Links with fewer than two abstracts contribute nothing.
            if (abstracts != null && abstracts.length > 1)
            {
              registryList.add(abstracts[1].getText());
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      ILog log = EnvironmentService.getEclipseLog();
      log.log(ILog.WARNING, 5077, this, "getRegistryList", e); //$NON-NLS-1$
    }

    String[] registryArray = new String[registryList.size()];
    registryList.toArray(registryArray);
    return registryArray;
  }
  
  /**
   * Builds the table page inside the page book. SWT.SINGLE selection means getSelectedResource
   * sees at most one selected row. The initial 100-pixel widths are later changed by the column
   * resizer in restoreState.
   */
  private void createTable(WidgetFactory wf, Composite parent)
  {
    servicesTablePage = wf.createComposite(parent);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 2;
    layout.marginWidth = 2;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    servicesTablePage.setLayout(layout);

    GridData gridData = new GridData(GridData.FILL_BOTH);
    servicesTable = wf.createTable(servicesTablePage, SWT.SINGLE | SWT.FULL_SELECTION);
    servicesTable.setHeaderVisible(true);
    servicesTable.setLayoutData(gridData);
    servicesTable.setLinesVisible(false);
    servicesTable.addSelectionListener(new SelectionAdapter()
    {
			@Override
			public void widgetSelected(SelectionEvent e)
      {
          syncButtons();
      }
    });
    
    servicesTable.setBackground(wf.getBackgroundColor());
    wf.paintBordersFor(servicesTablePage);
    
    TableColumn column = new TableColumn(servicesTable, SWT.LEFT, UDDI_NAME_COLUMN_INDEX);
    column.setText(DiscoveryUIMessages.UDDI_PAGE_TABLE_HEADING_NAME);
    column.setWidth(100);
    column = new TableColumn(servicesTable, SWT.LEFT, UDDI_DESCRIPTION_COLUMN_INDEX);
    column.setText(DiscoveryUIMessages.UDDI_PAGE_TABLE_HEADING_DESCRIPTION);
    column.setWidth(100);
    column = new TableColumn(servicesTable, SWT.LEFT, UDDI_WSDL_COLUMN_INDEX);
    column.setText(DiscoveryUIMessages.UDDI_PAGE_TABLE_HEADING_WSDL_URL);
    column.setWidth(100);

    createTableViewer();
  }
  
  /**
   * Hash lookup lets update(resource, null) in finishLookup find a row directly from its element.
   * The URLTable renders the wsdl column through the link defined here. Clicking a usable link
   * opens the WSDL page for that row's resource.
   */
  private void createTableViewer()
  {
    servicesTableViewer = new TableViewer(servicesTable);
    servicesTableViewer.setUseHashlookup(true);
    servicesTableViewer.setColumnProperties(new String[] { UDDI_NAME_COLUMN_NAME, UDDI_DESCRIPTION_COLUMN_NAME, UDDI_WSDL_COLUMN_NAME });

    URLTableLink wsdlLink = new URLTableLink()
    {
			@Override
			public int getURLType(Object data, int columnIndex)
      {
        if (columnIndex == UDDI_WSDL_COLUMN_INDEX && data != null)
        {
          UDDIServiceResource resource = (UDDIServiceResource) data;
          String url = resource.getFastURL();
          // These are the same three sentinel values that finishLookup's callback tests to decide
          // whether a row has a usable URL.
          if (url == "UDDIServiceResource.urlLookingUp")
          {
            // still loading
            return 1;
          }
          else if (url == "UDDIServiceResource.uriNone" || url == "wsdl:temp.wsdl")
          {
            // no usable URL
            return 2;
          }
          else
          {
            // a link
            return 0;
          }
        }
        // not a URL column
        return 3;
      }

			@Override
			public void doLink(Object data, int columnIndex)
      {
        switchToWSDLPage((UDDIServiceResource) data);
      }
    };
	
    // The page keeps this reference so setWaitAndDisable can change its cursor and dispose can
    // release it.
    urlTable = new URLTable(servicesTable, new URLTableLink[] { wsdlLink });

    servicesTableViewer.setContentProvider( new UDDIServicesContentProvider() );
    servicesTableViewer.setLabelProvider( new UDDIServicesLabelProvider() );

    // The int array has one entry per column, in column index order. resizeColumns on this resizer
    // is called each time the state is restored.
    tableColumnResizer = new TableColumnResizer(servicesTable, new int[] { 2, 3, 3 });

    // The sorter attaches itself to the table, so no reference is kept.
    new TableColumnSorter(servicesTable, servicesTableViewer);
  }

  /**
   * Every state sets the hint text, but only URLS_HIDE disables it. update() paints the change at
   * once, because this also runs from syncExec callbacks while loader threads are still running.
   */
  protected void setValidURLs(int state)
  {
    validURLState = state;
    switch (validURLState)
    {
      case URLS_NONE:
      {
        clickLinkText.setText(CLICK_LABEL_INVALID);
        clickLinkText.setEnabled(true);
        break;
      }
      case URLS_LOADING:
      {
        clickLinkText.setText(CLICK_LABEL_LOADING);
        clickLinkText.setEnabled(true);
        break;
      }
      case URLS_VALID:
      {
        clickLinkText.setText(CLICK_LABEL_VALID);
        clickLinkText.setEnabled(true);
        break;
      }
      case URLS_HIDE:
      {
        clickLinkText.setText(CLICK_LABEL_HIDE);
        clickLinkText.setEnabled(false);
        break;
      }
    }
    clickLinkText.update();
  }

  /**
   * Counts rows whose extended URL work has finished. It is changed only on the UI thread: in
   * finishLookup's loop and in the syncExec callbacks.
   */
  protected int urlsLoaded = 0;
  /**
   * Runs on the UI thread after results are shown and covers every row, not only selected ones.
   * Each row not yet fully looked up is flagged, redrawn, and given a thread that loads its
   * extended URL. The first callback that finds a usable URL sets the hint to valid. If every row
   * finishes without one, the last callback sets it to none. Example: three rows, one already
   * flagged, leave urlsLoaded at 1 after the loop. If both threads find no URL, the callback that
   * raises the count to 3 shows the invalid text.
   */
  protected void finishLookup()
  {
    final TableItem[] selectedItems = servicesTable.getItems();
    if (selectedItems.length > 0)
    {
      setValidURLs(URLS_LOADING);
    }
    urlsLoaded = 0;

    for (int i = 0; i < selectedItems.length; i++)
    {
      UDDIServiceResource resource = (UDDIServiceResource) selectedItems[i].getData();
      if (!resource.isFastLookupDoesFullLookup())
      {
        // The flag is set before the thread starts, so a later call to finishLookup does not start
        // a second loader for the same resource.
        resource.setFastLookupDoesFullLookup(true);
        servicesTableViewer.update(resource, null);
        final UDDIServiceResource localResource = resource;

        Runnable runnable =
          new Runnable()
          {
			public void run()
            {
              localResource.loadExtendedURL();
  
              Shell shell = getShell();
              if (shell != null && !shell.isDisposed())
              shell.getDisplay().syncExec(
                new Runnable()
                {
					public void run()
                {
                  // The count also rises for rows whose result is not checked because the state
                  // has already left URLS_LOADING, so it still reaches the row total.
                  urlsLoaded++;
                  servicesTableViewer.update(localResource, null);
                  if (validURLState == URLS_LOADING)
                  {
                    String url = localResource.getFastURL();
                    if (url != "UDDIServiceResource.urlLookingUp" && url != "UDDIServiceResource.uriNone" && url != "wsdl:temp.wsdl")
                    {
                      setValidURLs(URLS_VALID);
                    }
                    else if (urlsLoaded == selectedItems.length)
                    {
                      setValidURLs(URLS_NONE);
                    }
                  }
                }
              });
            }
          };

        Thread t = new Thread(runnable);
        t.start();
      }
      else
      {
        urlsLoaded++;
      }
    }
    // Handles the case where no thread was started because every row was already flagged. The hint
    // is settled here, since no callback will run.
    if (selectedItems.length > 0 && urlsLoaded == selectedItems.length && validURLState == URLS_LOADING)
    {
      setValidURLs(URLS_NONE);
    }
  }

  /**
   * A fresh key identifies this run to the browser control. The processed values are recorded
   * before the worker starts, so refresh and saveState see them even if the query fails. The
   * worker builds the query resource and runs startLookupImpl. Exceptions that escape, such as
   * from building the resource, finish the key, which re-enables the page, and the message is
   * shown in the error pane.
   */
  protected void startLookup(final String inquiryURL, final String serviceQuery, final boolean queryByServiceKey)
  {
    final Object key = new Object();
    uddiBrowserControl.uddiStart(key);
	setValidURLs(URLS_HIDE);
    
    processedInquiryURL = inquiryURL;
    processedServiceQuery = serviceQuery;
    processedQueryByServiceKey = queryByServiceKey;

    Runnable runnable =
        new Runnable()
        {
			public void run()
            {
        	try
    		{
        	UDDIQueryServiceResource resource = new UDDIQueryServiceResource(serviceQuery, inquiryURL,(queryByServiceKey ));
			
      
        	startLookupImpl(resource);
    		}
          catch (final Exception e)
          {
            uddiBrowserControl.finish(key);
                            
            Shell shell = getShell();
            if (shell != null && !shell.isDisposed())
            shell.getDisplay().syncExec(new Runnable()
            {
                public final void run()
                {
                    lastErrorMessage = e.getMessage();
		              setMessage(lastErrorMessage, IMessageProvider.ERROR);
                }
            });
           }
        }
        };

    Thread t = new Thread(runnable);
    updateProgress(uddiBrowserControl, key, QUERYING_UDDI);
    t.start();
  }

  /**
   * Like the string variant, but it reuses an existing query resource, as restoreState does. No
   * catch is needed here because startLookupImpl handles its own exceptions.
   */
  protected void startLookup(final UDDIQueryServiceResource resource)
  {
    final Object key = new Object();
    uddiBrowserControl.uddiStart(key);
    setValidURLs(URLS_HIDE);
    
    processedInquiryURL = resource.getInquiryURL();
    processedServiceQuery = resource.getQuery();
    processedQueryByServiceKey = resource.isQueryByKey();
    
    Runnable runnable =
      new Runnable()
      {
		public void run()
        {
    	  startLookupImpl(resource);
        }
      };

    Thread t = new Thread(runnable);
    updateProgress(uddiBrowserControl, key, QUERYING_UDDI);
    t.start();
  }
  
  /**
   * Runs on the worker thread and uses the resource itself as a second progress key.
   * getLinkedResources does the lookup off the UI thread. Results reach the widgets only if
   * finish(resource) returns true; otherwise they are dropped.
   */
  protected void startLookupImpl(final UDDIQueryServiceResource resource)
  {
    uddiBrowserControl.start(resource);
    updateProgress(uddiBrowserControl, resource, QUERYING_UDDI);

    try
    {    	
    	WebServiceResource[] webServiceResources = resource.getLinkedResources();
        
    	if (uddiBrowserControl.finish(resource))
          {
    		Shell shell = getShell();
    		if (shell != null && !shell.isDisposed())
    			shell.getDisplay().syncExec(
                    new Runnable()
                    {
    					public void run()
                        {
                                          	
    						// The combos and radios are set from the resource, not left as typed,
    						// so a lookup started from restoreState also shows the query it ran.
    						registryCombo.setText(resource.getInquiryURL());
		  
    						serviceCombo.setText(resource.getQuery());
		  
    						queryByServiceKeyButton.setSelection(resource.isQueryByKey());
		  
    						queryByServiceNameButton.setSelection(!resource.isQueryByKey());
                    	  
    						servicesTableViewer.setInput(webServiceResources);
		  
    						// Selecting the first row lets syncButtons enable Details straight
    						// away.
    						if (servicesTable.getItemCount() > 0)
    						{
    							servicesTable.select(0);
    							syncButtons();
    						}
		  
    						// Only a null result counts as no results. An empty array just leaves
    						// the table empty without an error.
    						if (webServiceResources == null)
	        	  		
    						{		        	  
    							lastErrorMessage = DiscoveryUIMessages.UDDI_PAGE_NO_RESULTS;
    							setMessage(lastErrorMessage, IMessageProvider.ERROR);
    						}
	          	  
	          	  		lookupComplete = true;
                    	  finishLookup();
                    	  // Both combo histories are saved only after a successful query. The
                    	  // favorites are then merged again, because saving may have changed the
                    	  // registry combo's items.
                    	  saveComboSettings(registryCombo, PAGE_STATE_REGISTRY_COMBO_HISTORY);
                    	  initRegistryCombo();
                    	  saveComboSettings(serviceCombo, PAGE_STATE_SERVICE_COMBO_HISTORY);
                    	  uddiBrowserControl.reNotifyListeners();
                    	  
													}
													});
										}
          	  
											}
										catch (final Exception e)
											{
									  // Failures are reported only if finish succeeds, the same
									  // check used on the success path.
									  if (uddiBrowserControl.finish(resource))
									  {
										Shell shell = getShell();
											if (shell != null && !shell.isDisposed())
												shell.getDisplay().syncExec(
														        			new Runnable()
														        			{
										  								public void run()
										  								{
														 
										  									lastErrorMessage = e.getMessage();
										  									setMessage(lastErrorMessage, IMessageProvider.ERROR);
									  								}
									});
									  }
							}
		}

  /**
   * Replaces the wizard message area with the page book. An ERROR message is written into the red
   * text pane and that pane is shown. Any other type shows the table and ignores the message text.
   */
  public void setMessage(String newMessage, int newType)
  {
    if(IMessageProvider.ERROR == newType)
    {
      errorText.setText(newMessage);
      pageBook.showPage(errorComposite);

    }else
    {
      pageBook.showPage(servicesTablePage);
    }
  }
  
  /**
   * User actions pass true so the wizard records a history entry before searching; refresh and
   * restore pass false. The query always comes from the current widget values.
   */
  protected void performUDDISearch( boolean pushPage)
  {
    if (pushPage)
      getWSDiscoveryWizard().pushCurrentPage();
    startLookup(registryCombo.getText(), serviceCombo.getText(), queryByServiceKeyButton.getSelection());
  }

  /**
   * A refresh is possible once both a registry and a query have been processed. The key/name
   * choice always has a value.
   */
  public boolean canDoRefresh()
  {
    if( processedInquiryURL != null && processedServiceQuery != null )
    {
        return true;
    }
    return false; 
  }

  /**
   * Copies the processed query back into the widgets first, because performUDDISearch reads its
   * arguments from them.
   */
  public void doRefresh()
	{
	  registryCombo.setText(processedInquiryURL);
	  serviceCombo.setText(processedServiceQuery);
		queryByServiceKeyButton.setSelection(processedQueryByServiceKey);
		queryByServiceNameButton.setSelection(!processedQueryByServiceKey);
	  performUDDISearch(false);
	}
	
  /**
   * Uses its own BrowserControl so its progress is separate from the query's. The selected row is
   * read on the UI thread before the worker starts. The worker launches the explorer outside the
   * IDE with the registry, service name and service key. On success it sleeps 4000 ms to keep the
   * progress visible. On failure it reports the error through the status monitor and logs it. With
   * no selection the worker only finishes the key.
   */
  protected void browseService()
  {
    final Object key = new Object();
    final BrowserControl detailsBrowserControl = new BrowserControl();
   	detailsBrowserControl.start(key);

    final UDDIServiceResource selectedResource = getSelectedResource();
    
    Runnable runnable =
      new Runnable()
      {
		public void run()
        {
          try
          {

            if (selectedResource != null)
            {
              
              WSExplorerLauncherCommand command = new WSExplorerLauncherCommand();
              command.setForceLaunchOutsideIDE(true);
              LaunchOption[] options = new LaunchOption[3];
              options[0] = new LaunchOption("inquiry", processedInquiryURL);
              options[1] = new LaunchOption("serviceName", selectedResource.getName());
              options[2] = new LaunchOption("serviceKey", selectedResource.getServiceKey());
              command.setLaunchOptions(options);
              IStatus status = command.execute();

              if (!status.isOK())
              {
                throw (Exception) status.getException();
              }
              else
              {
                try
                {
                  Thread.sleep(4000);
                }
                catch (InterruptedException e1)
                {
                }
              }
            }
          }
          catch (final Exception e)
          {
            detailsBrowserControl.finish(key);
            Shell shell = getShell();
            if (shell != null && !shell.isDisposed())
            shell.getDisplay().syncExec(new Runnable()
            {
				public void run()
                {
                  getWSDiscoveryWizard().getStatusMonitor().reportError(
                    new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_LAUNCH_WSEXPLORER, e));
                }
            });
            ILog log = EnvironmentService.getEclipseLog();
            log.log(ILog.ERROR, 5078, this, "doTest", e); //$NON-NLS-1$
          }
          finally
          {
            detailsBrowserControl.finish(key);
          }
        }
      };

    Thread t = new Thread(runnable);
    updateProgress(detailsBrowserControl, key, DiscoveryUIMessages.LABEL_LAUNCHING_WSEXPLORER);
    t.start();
  }

  /**
   * Example: a registry of only spaces, or an empty query, disables Go. Details needs exactly one
   * selected service row.
   */
  public void syncButtons()
  {
    goButton.setEnabled(registryCombo.getText().trim().length() != 0 && serviceCombo.getText().trim().length() != 0);
    detailsButton.setEnabled(getSelectedResource() != null);
  }
  
  /**
   * Returns null for an empty selection, more than one row, or row data of another type.
   */
  protected UDDIServiceResource getSelectedResource()
  {
    TableItem[] selection = servicesTable.getSelection();
    if (selection != null && selection.length == 1)
    {
      Object data = selection[0].getData();
      if (data != null && data instanceof UDDIServiceResource)
      {
        return (UDDIServiceResource) data;
      }
    }
    return null;
  }
  
  /**
   * Builds the navigation map the wizard uses to switch pages. If reading the row's URL throws,
   * the stack trace is printed and navigation still goes ahead without the wsdlCombo entry.
   */
  protected void switchToWSDLPage(UDDIServiceResource resource)
  {
    Map hashMap = new HashMap();
    
    // go to the WSDL page
    hashMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
    hashMap.put("URLPAGE.urlType", new Integer(-1));
    try
    {
      hashMap.put("WSDLPAGE.wsdlCombo", resource.getFastURL());
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    getWSDiscoveryWizard().navigate(hashMap);
  }

  /**
   * The columns are resized and the browser control reset before anything is restored. A saved
   * query resource takes priority and is simply run again. Otherwise, empty combo strings count as
   * absent, a saved error message is restored alone with an early return, and saved results are
   * shown unless the saved query never finished and was not stopped, in which case the search runs
   * again.
   */
  public void restoreState( Map state )
  {
    tableColumnResizer.resizeColumns();
    uddiBrowserControl.reset();
    if(  state.containsKey( PAGE_STATE_UDDIQueryServiceResource ) )
    {
        UDDIQueryServiceResource data = (UDDIQueryServiceResource)state.get( PAGE_STATE_UDDIQueryServiceResource );
        startLookup(data);            
    }
    else
    {    
      // Clears the viewer selection before the restored values are applied.
      servicesTableViewer.setSelection(null);
      String url = null;
      String query = null;
      boolean queryByServiceKey = false;
  
      if (state.containsKey(PAGE_STATE_REGISTRY_COMBO_HISTORY))
      {
        url = (String) state.get(PAGE_STATE_REGISTRY_COMBO_HISTORY);
        if (url.length() == 0)
        {
          url = null;
        }
      }
      registryCombo.setText(url == null ? "" : url);
  
      if (state.containsKey(PAGE_STATE_SERVICE_COMBO_HISTORY))
      {
        query = (String) state.get(PAGE_STATE_SERVICE_COMBO_HISTORY);
        if (query.length() == 0)
        {
          query = null;
        }
      }
  
      serviceCombo.setText(query == null ? "" : query);
  
      if (state.containsKey(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY))
      {
        queryByServiceKey = ((Boolean) state.get(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY)).booleanValue();
      }

      queryByServiceKeyButton.setSelection(queryByServiceKey);
      queryByServiceNameButton.setSelection(!queryByServiceKey);
  
      queryStopped = false;
      if (state.containsKey(PAGE_STATE_QUERY_STOPPED))
      {
        queryStopped = ((Boolean) state.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();
      }
  
      if (state.containsKey(PAGE_STATE_LAST_ERROR_MESSAGE))
      {
        lastErrorMessage = (String) state.get(PAGE_STATE_LAST_ERROR_MESSAGE);
        // In the error case the processed values are still restored, so refresh can rerun the
        // failed query.
        processedInquiryURL = url;
        processedServiceQuery = query;
        processedQueryByServiceKey = queryByServiceKey;
        setMessage(lastErrorMessage, IMessageProvider.ERROR);
        syncButtons();
        uddiBrowserControl.reNotifyListeners();
        return;
      }
      lastErrorMessage = null;
      setMessage(null, IMessageProvider.NONE);
  
      if (url != null && query != null)
      {
        Object tableInput = null;
        if (state.containsKey(PAGE_STATE_TABLE_INPUT))
        {
          tableInput = state.get(PAGE_STATE_TABLE_INPUT);
        }
        boolean lookupDone = false;
  
        if (state.containsKey(PAGE_STATE_TABLE_LOOKUP_COMPLETE))
        {
          lookupDone = ((Boolean) state.get(PAGE_STATE_TABLE_LOOKUP_COMPLETE)).booleanValue();
        }
  
        // Example: state saved mid-query has no table input, lookupComplete false and queryStopped
        // false, so the search runs again. If the user had stopped it, the saved, possibly empty,
        // table is shown instead.
        if (tableInput == null && lookupDone == false && queryStopped == false)
        {
          performUDDISearch(false);
          return;
        }
        else
        {
          processedInquiryURL = url;
          processedServiceQuery = query;
          processedQueryByServiceKey = queryByServiceKey;
          servicesTableViewer.setInput(tableInput);

          ISelection lastSelection = null;
          if (state.containsKey(PAGE_STATE_LAST_SELECTION))
          {
            lastSelection = (ISelection) state.get(PAGE_STATE_LAST_SELECTION);
          }
          servicesTableViewer.setSelection(lastSelection);

          // Marked complete in this branch whether the saved query had finished or had been
          // stopped.
          lookupComplete = true;
          syncButtons();
        }
      }
      else
      {
        // Without both a registry and a query there is nothing to refresh, so the processed values
        // and the table are cleared.
        processedInquiryURL = null;
        processedServiceQuery = null;
        processedQueryByServiceKey = false;
        servicesTableViewer.setInput(null);
        syncButtons();
      }
      uddiBrowserControl.reNotifyListeners();
    }
  }
  
  /**
   * Returns current only if the superclass accepts it and every key present in both maps has equal
   * values. Example: registries that differ return null. An error message must be in both maps or
   * in neither; if in both, it must be the same string.
   */
  public Map getPreferredMap(Map current, Map back)
  {
    if (super.getPreferredMap(current, back) == null)
        return null;

    if (current.containsKey(PAGE_STATE_REGISTRY_COMBO_HISTORY) && back.containsKey(PAGE_STATE_REGISTRY_COMBO_HISTORY))
    {
      String currentRegistry = (String) current.get(PAGE_STATE_REGISTRY_COMBO_HISTORY);
      String backRegistry    = (String) back.get(PAGE_STATE_REGISTRY_COMBO_HISTORY);
      
      if(!currentRegistry.equals(backRegistry))
          return null;
    }

    if (current.containsKey(PAGE_STATE_SERVICE_COMBO_HISTORY) && back.containsKey(PAGE_STATE_SERVICE_COMBO_HISTORY))
    {
      String currentService = (String) current.get(PAGE_STATE_SERVICE_COMBO_HISTORY);
      String backService    = (String) back.get(PAGE_STATE_SERVICE_COMBO_HISTORY);
      
      if (!currentService.equals(backService))
          return null;
    }

    if (current.containsKey(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY) && back.containsKey(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY))
    {
      boolean currentQueryType = ((Boolean) current.get(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY)).booleanValue();
      boolean backQuerytype    = ((Boolean) back.get(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY)).booleanValue();
      
      if (currentQueryType != backQuerytype)
          return null;
    }
    if (current.containsKey(PAGE_STATE_QUERY_STOPPED) && back.containsKey(PAGE_STATE_QUERY_STOPPED))
    {
      boolean currentStopped = ((Boolean) current.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();
      boolean backStopped    = ((Boolean) back.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();
      
      if (currentStopped != backStopped)
          return null;
    }

    if (current.containsKey(PAGE_STATE_LAST_ERROR_MESSAGE) || back.containsKey(PAGE_STATE_LAST_ERROR_MESSAGE))
    {
      if(current.containsKey(PAGE_STATE_LAST_ERROR_MESSAGE) && back.containsKey(PAGE_STATE_LAST_ERROR_MESSAGE))
      {
          String currentError = (String) current.get(PAGE_STATE_LAST_ERROR_MESSAGE);
          String backError    = (String) back.get(PAGE_STATE_LAST_ERROR_MESSAGE);
          
          if(!currentError.equals(backError))
              return null;
      }else
      {
          return null;
      }
    }
    return current;
  }

  /**
   * Stores the processed query rather than the widget text. The error key is written only when an
   * error is showing, which is how restoreState and getPreferredMap detect the error state.
   */
  public Map saveState()
  {
    Map map = super.saveState();

    map.put(PAGE_STATE_REGISTRY_COMBO_HISTORY, processedInquiryURL);
    map.put(PAGE_STATE_SERVICE_COMBO_HISTORY, processedServiceQuery);
    map.put(PAGE_STATE_QUERY_BY_SERVICE_KEY_CHECKBOX_HISTORY, new Boolean(processedQueryByServiceKey));
    map.put(PAGE_STATE_TABLE_INPUT, servicesTableViewer.getInput());
    map.put(PAGE_STATE_LAST_SELECTION, servicesTableViewer.getSelection());
    map.put(PAGE_STATE_TABLE_LOOKUP_COMPLETE, new Boolean(lookupComplete));
    map.put(PAGE_STATE_QUERY_STOPPED, new Boolean(queryStopped));

    if (lastErrorMessage != null)
    {
      map.put(PAGE_STATE_LAST_ERROR_MESSAGE, lastErrorMessage);
  	}
    return map;
  }

  /**
   * wait and arrow are cursors supplied by the superclass. Both branches give the two radio
   * buttons the same enabled state; only the order in which they are set differs.
   */
  public void setWaitAndDisable(boolean b)
  {
    super.setWaitAndDisable(b);
    servicesTable.setCursor(b ? wait : arrow);
    urlTable.setPreferredCursor(b ? wait : arrow);
    boolean enabled = !b;
    registryCombo.setEnabled(enabled);
    serviceCombo.setEnabled(enabled);
    goButton.setEnabled(enabled);
    detailsButton.setEnabled(enabled);
    if (queryByServiceKeyButton.getSelection())
    {
      queryByServiceNameButton.setEnabled(enabled);
      queryByServiceKeyButton.setEnabled(enabled);
    }
    else
    {
      queryByServiceKeyButton.setEnabled(enabled);
      queryByServiceNameButton.setEnabled(enabled);
    }
  }

  public void dispose()
  {
    super.dispose();
    // Setting the field to null keeps a second call from disposing the URL table again.
    if (urlTable != null)
    {
      urlTable.dispose();
      urlTable = null;
    }
  }
}
