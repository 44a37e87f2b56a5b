package com.ibm.etools.webservice.discovery.ui.url;

import com.ibm.etools.webservice.discovery.core.datamodel.SOAPAddressPortInfo;
import com.ibm.etools.webservice.discovery.core.datamodel.URLDocumentResourceWrapper;
import com.ibm.etools.webservice.discovery.core.datamodel.WSDLServiceResource;
import com.ibm.etools.webservice.discovery.core.datamodel.WebServiceResource;
import com.ibm.etools.webservice.discovery.ui.BrowserControl;
import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryWizardPage;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.etools.webservice.discovery.ui.url.disco.DiscoHelper;
import com.ibm.etools.webservice.discovery.ui.url.html.HTMLHelper;
import com.ibm.etools.webservice.discovery.ui.url.workspace.WorkspaceHelper;
import com.ibm.etools.webservice.discovery.ui.url.wsdl.WSDLHelper;
import com.ibm.etools.webservice.discovery.ui.url.wsil.WSILHelper;
import com.ibm.etools.webservice.discovery.ui.util.WWWAuthenticationExceptionHandler;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableTreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.PageBook;
import org.eclipse.wst.common.environment.EnvironmentService;
import org.eclipse.wst.common.environment.ILog;
import org.eclipse.wst.ws.internal.common.HTTPUtility;
import org.eclipse.wst.ws.internal.explorer.LaunchOption;
import org.eclipse.wst.ws.internal.explorer.WSExplorerLauncherCommand;
import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;
import org.eclipse.wst.ws.internal.wsfinder.WebServiceCategory;
import org.eclipse.wst.ws.internal.wsfinder.WebServiceFinder;

public class URLPage extends WebServiceDiscoveryWizardPage {
  private static final String PAGE_PREFIX = "URLPAGE";
  public static final String PAGE_STATE_URL_TYPE = PAGE_PREFIX + ".urlType";
  private static final String PAGE_STATE_TABLE_INPUT = PAGE_PREFIX + ".tableInput";
  private static final String PAGE_STATE_ERROR_MESSAGE = PAGE_PREFIX + ".errorMessage";
  private static final String PAGE_STATE_QUERY_STOPPED  = "URLPage.queryStopped";
  private static final String PAGE_STATE_LAST_SELECTION = PAGE_PREFIX + ".lastSelection";
  private static final String PAGE_STATE_LAST_EXPANSION = PAGE_PREFIX + ".lastExpansion";
  public static final String WSDL_COMBO_HISTORY = "WSDLPAGE.wsdlCombo";
  protected static final String INFO_EMPTY = "";	//$NON-NLS-1$
  protected static final String INFO_SELECT_PORT = DiscoveryUIMessages.URL_PAGE_SELECT_PORT;
  protected static final String INFO_NO_PORT = DiscoveryUIMessages.URL_PAGE_NO_PORT;
  protected static final String INFO_CLICK_LINK = DiscoveryUIMessages.URL_PAGE_CLICK_LINK;
  protected static final String LOADING_URL = DiscoveryUIMessages.URL_PAGE_LOADING_URL + " ";
  private String workspaceBanner = DiscoveryUIMessages.HOME_LINK_LOCAL;
  private String urlBanner = DiscoveryUIMessages.HOME_LINK_URL;
  protected String processedURL_ = null;
  protected String lastErrorText = null;

  private static final String pageName = "WSDLPage";

  protected CCombo urlCombo;
   protected Control mainControl;

  protected int pageMargin = 5;   
  
  public static final int URL_NONE = -1;
  public static final int URL_WSDL = 0;
  public static final int URL_WORKSPACE = 1;
  public static final int URL_DISCO = 2;
  public static final int URL_HTML = 3;
  public static final int URL_WSIL = 4;
  public static final int URL_COUNT = 5;

  protected int urlType = URL_NONE;

  // Main PageBook
  protected PageBook mainPageBook;
  
  // Workspace Page
  protected Composite      workspacePage;   
  protected PageBook       workspacePageBook;

  // URL Page
  protected Composite      urlPage;
  protected PageBook       urlPageBook;
  protected Composite      urlErrorComposite;
  protected Composite      workspaceErrorComposite;
  protected Text           urlErrorText;
  protected Text           workspaceErrorText;

  // Information text at bottom of wizard page
  protected Text           informationText;
  
  // Array of helpers that maintain the content for the table areas
  protected URLPageHelper[] helpers = new URLPageHelper[URL_COUNT];

  // Test button at bottom of wizard page
  protected Button detailsButton; 
  
  protected Button goButton;

  // User ID and password for new WWWAuthenticationExceptionHandler
  private String userId_;
  private String password_;

  // Category for Web Service Category
  private WebServiceCategory[] categories;
  private WebServiceCategory category_;

  /**
   * A BrowserControl implementation for the URL Wizard page.  This specializes the BrowserControl to
   * allow a message to be displayed when the user presses Stop.
   */
  protected class URLBrowserControl extends BrowserControl {
    public void start(Object key) {
      URLPage.this.setWaitAndDisable(true);
      super.start(key);

      // A new load clears the stop flag, so the saved state only shows a stop for the latest
      // query.
      URLPage.this.queryStopped = false;
      URLPage.this.setMessage(null, IMessageProvider.NONE);
      URLPage.this.lastErrorText = null;

      // Remember the URL that is being processed
      processedURL_ = urlCombo.getText();
      if(getHelper() != null) {
          getHelper().getViewer().setInput(null);
      }
    }
    // BrowserControl.stop(Object key)
    public boolean stop(Object key) {
      // queryStopped is set even when super.stop returns false, so a Stop press is recorded for
      // saved state either way.
      boolean stopped = super.stop(key);

      // User has requested that the URL load be stopped
      URLPage.this.queryStopped = true;

      if (stopped)
        doStop(true);

      return stopped;
    }

    // BrowserControl.finish(Object key)
    public boolean finish(Object key){
      boolean finished = super.finish(key);

      if (finished)
        doStop(false);

      return finished;
    }

    /**
     * forced is true only for a user Stop; a normal finish just re-enables the page and syncs the
     * buttons without a message.
     */
    private void doStop(final boolean forced) {
      Shell shell = getShell();

      if (shell != null && !shell.isDisposed()) {
        // syncExec blocks the caller until the UI thread has run this, so the page is re-enabled
        // before stop or finish returns.
        shell.getDisplay().syncExec(new Runnable() {
          public void run() {
            // Display message in the title area to inform the user that
            // the URL load has been cancelled
            if (forced)
              if (URLPage.this.urlType != URL_WORKSPACE) {
                URLPage.this.setMessage(NLS.bind(DiscoveryUIMessages.URL_PAGE_STOPPED, new Object[] { URLPage.this.urlCombo.getText() }), IMessageProvider.ERROR);
              }
              else {
                URLPage.this.setMessage(DiscoveryUIMessages.WORKSPACE_PAGE_STOPPED, IMessageProvider.ERROR);
              }

            URLPage.this.setWaitAndDisable(false);
            URLPage.this.syncButtons();
          }
        });
      }
    }

    public boolean canRefresh() {
      return URLPage.this.canDoRefresh();
    }

    /**
     * Refresh is ignored until some load has recorded a processed URL.
     */
    public void refresh() {
      if (URLPage.this.canDoRefresh())
        URLPage.this.doRefresh();
    }
  }

  // Flag to store whether or not the user pressed Stop for the last query
  protected boolean queryStopped = false;

  // Controls status message and action taken when stop button is pressed or browser control refresh is called.
  protected URLBrowserControl urlBrowserControl;

  // URLPage Constructor 
  public URLPage(byte msgDisplay)
  {
    super (pageName, msgDisplay);
    processedURL_ = null;
    userId_ = null;
    password_ = null;

    urlBrowserControl = new URLBrowserControl();
    setBrowserControl(urlBrowserControl);

    setDescription(DiscoveryUIMessages.URL_PAGE_DESC_GENERIC);   
    
  }
  
  /**
   * Returns null for URL_NONE; other values are used as indexes into helpers without a range
   * check.
   */
  public URLPageHelper getHelper(){
    // Returns the PageHelper for the active page
    return urlType == URL_NONE ?  null : helpers[urlType];
  }

  public SOAPAddressPortInfo getSelectedSoapAddress(){
    SOAPAddressPortInfo soap = null;
    if (urlType == URL_WSDL && getHelper() != null) {
      soap = ((WSDLHelper)getHelper()).getSelectedSoapAddress();
    }
    return soap;
  }
  
  public boolean canAddToProject(){
    if(getSelectedSoapAddress()!=null)
      return true;
    else
      return false;
  }


  protected void setURLType(int type) {
    urlType = type;

    URLPageHelper helper = getHelper();

    // Show the correct top-level page for the type
    Composite topPage = (urlType == URL_WORKSPACE) ? workspacePage : urlPage;
    mainPageBook.showPage(topPage);

    // Show the correct bottom-level page for the type
    PageBook innerPageBook = (urlType == URL_WORKSPACE) ? workspacePageBook : urlPageBook;
    // With no helper the URL error area is shown, even for the workspace page book.
    if (helper != null) {
      innerPageBook.showPage(helper.getControl());
      helper.resizeTableColumns();
    }
    else
      urlPageBook.showPage(urlErrorComposite);

    // Set the information text and banner area
    switch (urlType) {
    case URL_NONE:
    case URL_WSDL:
      informationText.setText(INFO_EMPTY);
      informationText.setEnabled(false);
      break;
    default:
      informationText.setText(INFO_CLICK_LINK);
      informationText.setEnabled(true);
      break;
     }

    switch (urlType) {
     case URL_WORKSPACE:
      setDescription(DiscoveryUIMessages.URL_PAGE_LABEL_WEB_SERVICES_INFORMATION);   
      setTitle(workspaceBanner);
      setBannerText(workspaceBanner);
      break;
     default:
      setDescription(DiscoveryUIMessages.URL_PAGE_DESC_GENERIC);   
      setTitle(urlBanner);
      setBannerText(urlBanner);
      break;
     }

    // Make sure the browser types and caption are updated
    informationText.update();
    ((Composite) mainControl).layout(true);
    // The details button is only shown for WSDL results, since only the WSDL helper gives details
    // data.
    getBannerComposite().redraw();

    // Enable the Details label and button for WSDL documents only
    detailsButton.setVisible((urlType == URL_WSDL));

    // Bind as appropriate
    PlatformUI.getWorkbench().getHelpSystem().setHelp(mainControl, urlType == URL_WORKSPACE ? "com.ibm.etools.webservice.discovery.ui.workspace" : "com.ibm.etools.webservice.discovery.ui.url");      

    // Force the urlPage and errorComposite composites to redraw
    ((Composite) mainControl).update();
  }

     public void createControl(Composite parent) {
    // Create main control container
    WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();
    setImageDescriptor(WebServiceDiscoveryUIPlugin.getImageDescriptor("icons/wizban/url_wiz.gif")); //$NON-NLS-1$

    Composite[] composites = addHeader(parent);
    mainControl = composites[0];
    PlatformUI.getWorkbench().getHelpSystem().setHelp(mainControl, "com.ibm.etools.webservice.discovery.ui.url");      
    Composite composite = composites[1];

    FormLayout layout = new FormLayout();
    layout.marginWidth = pageMargin;
    layout.marginHeight = 0;
    composite.setLayout(layout);

    // PageBook
    mainPageBook = new PageBook(composite, SWT.FLAT);
    mainPageBook.setBackground(wf.getBackgroundColor());

    // URL page
    buildURLPage();

    // Workspace Page
    buildWorkspacePage();

    // Information
    informationText = wf.createText(composite, INFO_EMPTY, SWT.FLAT);
    informationText.setEditable(false);

    // Test button
    detailsButton = wf.createButton(composite, DiscoveryUIMessages.URL_PAGE_BUTTON_LABEL_TEST, SWT.PUSH | SWT.FLAT);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(detailsButton, "com.ibm.etools.webservice.discovery.ui.urlDetails");

    detailsButton.setEnabled(false);
    detailsButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Launch the Web Services Explorer for the selected WSDL element
        showDetails();
      }
    });

    // PageBook
    FormData data = new FormData();
    data.top  = new FormAttachment(0, 0); 
    data.left = new FormAttachment(0, pageMargin);
    data.right  = new FormAttachment(100, -pageMargin);
    data.bottom = new FormAttachment(detailsButton, -5, SWT.TOP);
    mainPageBook.setLayoutData(data);

    // Information text
    data = new FormData();
    data.top = new FormAttachment(detailsButton, 0, SWT.CENTER);
    data.left = new FormAttachment(0, pageMargin);
    data.right = new FormAttachment(detailsButton, -5, SWT.LEFT);
    informationText.setLayoutData(data);

    // Test button
    data = new FormData();
    data.bottom = new FormAttachment(100, 0);
    data.right = new FormAttachment(100, -pageMargin);
    detailsButton.setLayoutData(data);

    setControl(mainControl);
    // Starting at URL_NONE shows the URL page with an empty error area until a load succeeds.
    setURLType(URL_NONE);
   
     }

  private void buildURLPage() {
    WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();

    urlPage = wf.createComposite(mainPageBook);
    FormLayout urlPageLayout = new FormLayout();
    urlPageLayout.marginWidth = 0;
    urlPageLayout.marginHeight = 0;
    urlPage.setLayout(urlPageLayout);

    // Composite that holds the URL input
    Composite searchComposite = wf.createComposite(urlPage);  
    FormLayout searchLayout = new FormLayout();
    searchLayout.marginWidth = 0;
    searchLayout.marginHeight = 1;
    searchComposite.setLayout(searchLayout);

    // URL label
    Label urlLabel = wf.createLabel(searchComposite, DiscoveryUIMessages.URL_PAGE_LABEL_URL);

    // URL combo
    urlCombo = wf.createCCombo(searchComposite, SWT.BORDER);
      
    PlatformUI.getWorkbench().getHelpSystem().setHelp(urlCombo, "com.ibm.etools.webservice.discovery.ui.urlURL");
    urlCombo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // If the user presses <ENTER>, then start loading the document
        if (e.character == SWT.CR && goButton.isEnabled()) {
          processURL(true);
        }
      }
    });
    urlCombo.addModifyListener(new ModifyListener() {
      // ModifyListener
      public void modifyText(ModifyEvent e) {
        // The text in the URL combo has changed
        URLPage.this.syncButtons();
      }
    });
    urlCombo.addFocusListener(new CComboFocusAdapter(urlCombo));
    urlCombo.addSelectionListener(new SelectionAdapter() {
      // SelectionListener
      public void widgetSelected(SelectionEvent e) {
        // The selection has changed in the URL combo
        URLPage.this.syncButtons();
      }
    });
    // Earlier URLs are restored into the combo before the listeners can sync buttons that do not
    // exist yet.
    restoreComboSettings(urlCombo, WSDL_COMBO_HISTORY);

    // The Go button
    goButton = wf.createButton(searchComposite, DiscoveryUIMessages.BUTTON_LABEL_GO, SWT.PUSH | SWT.FLAT);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(goButton, "com.ibm.etools.webservice.discovery.ui.urlGo");

    goButton.addSelectionListener(new SelectionAdapter() {
      // SelectionListener
      public void widgetSelected(SelectionEvent e) {
        // The user pressed the GO! button.
        processURL(true);
      }
    });

    // Position the URL label
    FormData data = new FormData();
    data.top = new FormAttachment (0, 20);
    data.left = new FormAttachment (0, 0);
    urlLabel.setLayoutData(data);

    // Position the URL combo
    data = new FormData();
    data.top = new FormAttachment (urlLabel, 0, SWT.CENTER);
    data.left = new FormAttachment(urlLabel, 5, SWT.RIGHT);
    data.right = new FormAttachment (goButton, -10, SWT.LEFT);
    urlCombo.setLayoutData(data);

    // Position the Go button
    data = new FormData();
    data.top = new FormAttachment (urlCombo, 0, SWT.CENTER);
    data.right = new FormAttachment (100, 0);
    goButton.setLayoutData(data);

    // Workspace Web Services information Text
    Text webServicesInfoText = wf.createText(urlPage, DiscoveryUIMessages.URL_PAGE_LABEL_WEB_SERVICES_INFORMATION, SWT.FLAT);
    webServicesInfoText.setEditable(false);

    // PageBook for holding various table widgets
    urlPageBook = new PageBook(urlPage, SWT.FLAT);
    urlPageBook.setBackground(wf.getBackgroundColor());

    // Create Composites for the error text areas
    urlErrorComposite = wf.createComposite(urlPageBook);
    GridLayout errorLayout = new GridLayout();
    errorLayout.marginWidth = 0;
    urlErrorComposite.setLayout(errorLayout);

    urlErrorText = wf.createText(urlErrorComposite, "", SWT.READ_ONLY | SWT.FLAT | SWT.WRAP); //$NON-NLS-1$
    urlErrorText.setForeground(urlErrorText.getDisplay().getSystemColor(SWT.COLOR_RED));
    GridData errorLayoutData = new GridData(GridData.FILL_BOTH);
    errorLayoutData.horizontalIndent = 2;
    urlErrorText.setLayoutData(errorLayoutData);

    // Create a table area helper for each page of the PageBook
    helpers[URL_WSDL] = new WSDLHelper(this, urlPageBook);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(helpers[URL_WSDL].getControl(), "com.ibm.etools.webservice.discovery.ui.urlTableWSDL");

    helpers[URL_DISCO] = new DiscoHelper(this, urlPageBook);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(helpers[URL_DISCO].getControl(), "com.ibm.etools.webservice.discovery.ui.urlTableDISCO");

    helpers[URL_HTML] = new HTMLHelper(this, urlPageBook);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(helpers[URL_HTML].getControl(), "com.ibm.etools.webservice.discovery.ui.urlTableHTML");

    helpers[URL_WSIL] = new WSILHelper(this, urlPageBook);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(helpers[URL_WSIL].getControl(), "com.ibm.etools.webservice.discovery.ui.urlTableWSIL");
  
    // Position UI components

    // search composite
    data = new FormData();
    // The -1 top offset, together with the 1-pixel layout margin, lines the combo up with the page
    // top.
    data.top = new FormAttachment (0, -1);
    data.left = new FormAttachment (0, 0);
    data.right = new FormAttachment (100, 0);
    searchComposite.setLayoutData(data);

    // webServicesInfoText
    data = new FormData();
    data.top = new FormAttachment (searchComposite, 14);
    data.left = new FormAttachment (0, 0);
    data.right = new FormAttachment (100, 0);
    webServicesInfoText.setLayoutData(data);

    // urlPageBook
    data = new FormData();
    data.top = new FormAttachment (webServicesInfoText, 5);
    data.left = new FormAttachment (0, 0);
    data.right = new FormAttachment (100, 0);
    data.bottom = new FormAttachment (100, 0);
    urlPageBook.setLayoutData(data);
  }

  private void buildWorkspacePage() {
    WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();

    // Main workspace composite
    workspacePage = wf.createComposite(mainPageBook);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 0; 
    layout.marginHeight = 5;
    workspacePage.setLayout(layout);

    // Category area composite
    Composite categoryComposite = wf.createComposite(workspacePage);
    GridLayout ccLayout = new GridLayout();
    ccLayout.numColumns = 2;
    categoryComposite.setLayout(ccLayout);

    GridData ccData = new GridData(SWT.FILL, SWT.FILL, true, false);
    categoryComposite.setLayoutData(ccData);

    // Category label
    wf.createLabel(categoryComposite, DiscoveryUIMessages.URL_PAGE_LABEL_CATEGORY_FILTER, SWT.LEFT | SWT.HORIZONTAL);

    // Category combo
    final Combo categoryCombo = new Combo(categoryComposite, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
    categoryCombo.addSelectionListener(new SelectionAdapter() {
      // SelectionAdapter
      public void widgetSelected(SelectionEvent e) {
        int selection = ((Combo) e.widget).getSelectionIndex();
        // The index matches the categories array because the combo was filled from it in the same
        // order.
        category_ = categories[selection];

        // Apply the filter
        URLPage.this.doRefresh();
      }
    });

    WebServiceFinder finder = WebServiceFinder.instance();
    this.categories = finder.getWebServiceCategories();
    for (int i = 0; i < this.categories.length; i++)
      categoryCombo.add(this.categories[i].getLabel());
    // The first category is picked by default; this needs the finder to return at least one
    // category.
    categoryCombo.select(0);
    category_ = this.categories[0];
    
    // PageBook for holding various table widgets
    workspacePageBook = new PageBook(workspacePage, SWT.FLAT);
    workspacePageBook.setBackground(wf.getBackgroundColor());
    GridData gridData = new GridData(GridData.FILL_BOTH); 
    workspacePageBook.setLayoutData(gridData);

    helpers[URL_WORKSPACE] = new WorkspaceHelper(this,workspacePageBook);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(helpers[URL_WORKSPACE].getControl(), "com.ibm.etools.webservice.discovery.ui.workspaceTableWORKSPACE");
    // Create error composite area for workspacePage
    workspaceErrorComposite = wf.createComposite(workspacePageBook);
    GridLayout errorLayout = new GridLayout();
    errorLayout.marginWidth = 0;
    workspaceErrorComposite.setLayout(errorLayout);

    workspaceErrorText = wf.createText(workspaceErrorComposite, "", SWT.READ_ONLY | SWT.FLAT | SWT.WRAP); //$NON-NLS-1$
    // urlErrorText is used only for its display, so buildURLPage must run first.
    workspaceErrorText.setForeground(urlErrorText.getDisplay().getSystemColor(SWT.COLOR_RED));
    GridData errorLayoutData = new GridData(GridData.FILL_BOTH);
    errorLayoutData.horizontalIndent = 2;
    workspaceErrorText.setLayoutData(errorLayoutData);
  }

  // The most recent URL that was loaded (when the URL loads, this is the URL from the URL combo,
  // after any redirects take into account.)
  public String getProcessedURL() {
    return this.processedURL_;
  }  
  public void syncButtons()
  {
    // Go is enabled only when the combo holds text that is not just whitespace.
    goButton.setEnabled(urlCombo.getText().trim().length() != 0);
    // Details needs a WSDL page and a selected element that has details data.
    this.detailsButton.setEnabled(this.urlType == URL_WSDL && getHelper() != null && ((WSDLHelper) getHelper()).getSelectedDataForDetails() != null);

    getWSDiscoveryWizard().getOwningDialog().updateButtons(); 
  }

  public boolean canDoRefresh() {
    if (this.processedURL_ != null) {
        return true;
    }
    else
      return false;
  }

  public void doRefresh() {
    // Refresh writes the processed URL back into the combo because processURL reads the URL from
    // there.
    this.urlCombo.setText(this.processedURL_);
    processURL(false);
  }

  protected void processURL(boolean pushPage) {
    // Only a load started by the user pushes the current page onto the wizard history; refresh and
    // restore do not.
    if (pushPage)
      getWSDiscoveryWizard().pushCurrentPage();

    // Begin loading the specified URL
    userId_ = null;
    password_ = null;

    final String url = urlCombo.getText();

    // start clears the viewer, the stop flag and the error text, and records processedURL_ from
    // the combo before the worker thread runs.
    urlBrowserControl.start(url);

    Runnable runnable = new Runnable() {
      public void run() {
        // The redirect is resolved once, outside the retry loop, so both attempts and the stored
        // processedURL_ use the same final address; the original text in url stays the key for the
        // browser control.
        final String urlToProcess = new HTTPUtility().handleRedirect(url);

        // At most two attempts: the second one uses the credentials supplied
        // after an authentication challenge on the first one
        for (int i = 0; i < 2; i++) {
          try {
            // Create helper for retrieving a Web Service Resource
            final URLDocumentResourceWrapper urlResource = (userId_ != null && password_ != null) ?
              new URLDocumentResourceWrapper(urlToProcess, userId_, password_, category_) :
              new URLDocumentResourceWrapper(urlToProcess, category_);

            // Retrieve the resource(s), blocking the calling thread
            boolean tempValid = false;
            WebServiceResource[] resources = urlResource.getLinkedResources();
            if (resources != null && resources.length > 0)
              tempValid = true;
            final boolean isValid = tempValid;

            // If the Stop button has been pressed, then exit
            if (urlBrowserControl.finish(url)) {
              Shell shell = getShell();

              if (shell != null && !shell.isDisposed()) {
                // Marshall back to the UI thread
                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                     try {
                      // Map the resource type to the page type and set the visibility of various controls as appropriate
                      byte type = urlResource.getActualType();
                      switch(type) {
                      case 1:
                        URLPage.this.setURLType(URL_WSDL);
                        break;
                      case 2:
                        URLPage.this.setURLType(URL_WSIL);
                        break;
                      case 3:
                        URLPage.this.setURLType(URL_DISCO);
                        break;
                      case 4:
                        URLPage.this.setURLType(URL_HTML);
                        break;
                      case 5:
                        URLPage.this.setURLType(URL_WORKSPACE);
                        break;                        
                      default:
                        URLPage.this.setURLType(URL_NONE);
                        break;
                      }

                      URLPageHelper helper = URLPage.this.getHelper();

                      if (helper != null) {
                        StructuredViewer viewer = helper.getViewer();

                        if (isValid) {
                          viewer.setInput(urlResource.getActualWebServiceResource());
                          if (URLPage.this.urlType == URL_WSDL) {
                            ((WSDLHelper) helper).expandTableTree();
                            ((WSDLHelper) helper).selectFirstPort();
                          }
                          else
                            ((TableHelper) helper).selectFirstRow();

                          URLPage.this.syncButtons();

                          if (URLPage.this.urlType != URL_WORKSPACE)
                            URLPage.this.saveComboSettings(urlCombo, WSDL_COMBO_HISTORY);
                          
                          // processedURL_ only takes the redirected URL after a valid load, which
                          // makes Refresh and saved state reuse the resolved address.
                          URLPage.this.processedURL_ = urlToProcess;
                          URLPage.this.urlCombo.setText(URLPage.this.processedURL_);

                          // Set information
                          if (URLPage.this.urlType == URL_WSDL) {
                            if (((WSDLHelper) helper).hasAvailableSoapAddress()) {
                              // Select port for further action
                                URLPage.this.informationText.setText(INFO_SELECT_PORT);
                                URLPage.this.informationText.setEnabled(true);
                            }
                            else {
                              URLPage.this.informationText.setText(INFO_NO_PORT);
                              URLPage.this.informationText.setEnabled(true);

                              // Expand all ports
                              ((TableTreeViewer) helper.getViewer()).expandAll();
                            }
                          }
                        }
                        else {
                          // Set message in message area and clear the viewer
                          // with results
                          URLPage.this.lastErrorText = DiscoveryUIMessages.MSG_ERROR_URL_WEBSERVICE_INFO;
                          viewer.setInput(null);
                          URLPage.this.setMessage(URLPage.this.lastErrorText, IMessageProvider.ERROR);
                        }
                      }
                    }
                    finally {
                      // Listeners are notified even when the viewer update throws, so the browser
                      // control never stays in a half-finished state.
                      URLPage.this.urlBrowserControl.reNotifyListeners();
                    }
                  }
                });
              }
            }

            // Break out of for loop if no exception occurred
            break;
          }
          catch (WWWAuthenticationException e) {
            final Shell shell = getShell();

            // If we are on the first try, then display the dialog to
            // get the userId and password, else report an error to the ui
            if (i == 0) {
              // If the shell is gone no credentials are asked for, so the second attempt goes out
              // without them and ends as an error.
              if (shell != null && !shell.isDisposed()) {
                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    WWWAuthenticationExceptionHandler handler = new WWWAuthenticationExceptionHandler() {
                      public void provideCredentials(String userName, String password) {
                        URLPage.this.userId_ = userName;
                        URLPage.this.password_ = password;
                      }
                    };

                    handler.handleException(e);
                  }
                });
              }
            }
            else {
              // Errors are only shown while this load is still active; after Stop, finish returns
              // false and the message is left alone.
              if (urlBrowserControl.finish(url)) {
                if (shell != null && !shell.isDisposed()) {
                  shell.getDisplay().syncExec(new Runnable() {
                    public void run() {
                      // Set message in message area and clear the viewer
                      // with results
                      URLPage.this.setURLType(URL_NONE);
                      URLPage.this.lastErrorText = NLS.bind(DiscoveryUIMessages.URL_PAGE_ERROR, new Object[] { url });
                      URLPage.this.setMessage(URLPage.this.lastErrorText, IMessageProvider.ERROR);
                    }
                  });
                }
              }

              // The loop ends here so that a failed authenticated attempt is never repeated.
              break;
            }
          }
          catch (final IOException ioe) {
            // Only display error message if it is appropriate
            if (urlBrowserControl.finish(url)) {
              final Shell shell = getShell();
              if (shell != null && !shell.isDisposed()) {

                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    // Set message in message area and clear the viewer with results
                    URLPage.this.setURLType(URL_NONE);
                    URLPage.this.lastErrorText = NLS.bind(DiscoveryUIMessages.URL_PAGE_ERROR, new Object[] { url });
                    URLPage.this.setMessage(URLPage.this.lastErrorText, IMessageProvider.ERROR);
                  }
                });
              }
            }

            // IO errors are not retried, even on the first attempt.
            break;
          }
          catch (final Exception e) {
            // Display web service error message if the active page is processing the result
            if (urlBrowserControl.finish(url)) {
              final Shell shell = getShell();
              if (shell != null && !shell.isDisposed()) {

                shell.getDisplay().syncExec(new Runnable() {
                  public void run() {
                    // Set message in message area
                    URLPage.this.setURLType(URL_NONE);
                    // The exception message becomes the error text as it is; a null message clears
                    // the error area.
                    URLPage.this.lastErrorText = e.getMessage();
                    URLPage.this.setMessage(URLPage.this.lastErrorText, IMessageProvider.ERROR);
                  }
                });
              }
            }

            break;
          }
        }
      }
    };

    // Update the progress immediately
    Thread t = new Thread(runnable);
    // Progress is set up before the thread starts, so a fast load cannot finish before the
    // progress display begins.
    updateProgress(urlBrowserControl, url, urlType == URL_WORKSPACE ? DiscoveryUIMessages.URL_PAGE_SEARCHING_WORKSPACE : LOADING_URL + url);
    t.start();
  }

    
  /**
   * Error text is shown in a read-only text control so it can be copied; any other message type
   * clears it.
   */
  public void setMessage(String newMessage, int newType) {
    // Keep a reference to the PageHelper for the current URL type
    URLPageHelper helper = getHelper();

    if (newType == IMessageProvider.ERROR) {
      // Display the error text in the active area of a table, so
      // that users can copy and paste it if they want
      // Set the text for all error table cells the same way
      urlErrorText.setText(newMessage);
      urlErrorText.setEnabled(true);
    }  
    else {
      urlErrorText.setText(""); //$NON-NLS-1$
      urlErrorText.setEnabled(false);
    }

    // Copy the text for the error message to the second error text area
    // for workspace search errors
    workspaceErrorText.setText(urlErrorText.getText());
    workspaceErrorText.setEnabled(urlErrorText.getEnabled());

    // Show either the page with the error text or the table area, depending on whether
    // an error was encountered
    PageBook activePageBook = (urlType == URL_WORKSPACE) ? workspacePageBook : urlPageBook;
    Control pageToShow = null;
    // An error, or the lack of a helper, shows the error area and clears the information text.
    if (newType != IMessageProvider.ERROR && helper != null) {
      pageToShow = helper.getControl();
    }  
    else {
      pageToShow = urlType == URL_WORKSPACE ? workspaceErrorComposite : urlErrorComposite;

      // Clear the information text box at the bottom of the wizard page
      informationText.setText(INFO_EMPTY);
      informationText.setEnabled(false);
    }

    activePageBook.showPage(pageToShow);
  }

  public void setWaitAndDisable(boolean b) {
    super.setWaitAndDisable(b);

    // The URL page book always gets the cursor, since it is visible for every type except the
    // workspace one.
    urlPageBook.setCursor(b ? wait : arrow);

    if (getHelper() != null)
      getHelper().getControl().setCursor(b ? wait : arrow);

    boolean enabled = !b;
    this.urlCombo.setEnabled(enabled);
    this.goButton.setEnabled(enabled);
    // Controls are enabled again without checks; callers follow with syncButtons to apply the real
    // rules.
    this.detailsButton.setEnabled(enabled);
  }

  /**
   * Returns null when the two states differ in URL, stop state or error text, so the caller must
   * not reuse either one.
   */
  public Map getPreferredMap(Map current, Map back) {
    Map map = super.getPreferredMap(current, back);

    if (map == null)
      return null;

    // Check if the URL is the same or different (use URL from one of the maps, since
    // it is possible that the entry may be in only one of the two maps)
    if (current.containsKey(WSDL_COMBO_HISTORY) && back.containsKey(WSDL_COMBO_HISTORY)) {
      String currentURL = (String) current.get(WSDL_COMBO_HISTORY);
      String backURL = (String) back.get(WSDL_COMBO_HISTORY);

      // A null back URL counts as a match, so the next checks decide.
      if (backURL != null && !backURL.equals(currentURL))
        return null;
    }
    else if (current.containsKey(WSDL_COMBO_HISTORY))
      return current;
    else if (back.containsKey(WSDL_COMBO_HISTORY))
      return back;

    // Check if the query was stopped in one case but not the other one
    if (current.containsKey(PAGE_STATE_QUERY_STOPPED) && back.containsKey(PAGE_STATE_QUERY_STOPPED)) {
      boolean currentStopped = ((Boolean) current.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();
      boolean backStopped = ((Boolean) back.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();

      if (currentStopped != backStopped)
        return null;
    }

    // Check if the error message is the same or different (if any):
    if (current.containsKey(PAGE_STATE_ERROR_MESSAGE) || back.containsKey(PAGE_STATE_ERROR_MESSAGE)) {
      // An error in just one of the two maps counts as a difference.
      if (!current.containsKey(PAGE_STATE_ERROR_MESSAGE) || !back.containsKey(PAGE_STATE_ERROR_MESSAGE))
        return null;

      String currentError = (String) current.get(PAGE_STATE_ERROR_MESSAGE);
      String backError = (String) back.get(PAGE_STATE_ERROR_MESSAGE);

      // Compare error messages
      if (!currentError.equals(backError))
        return null;
    }

    // Use the current page/map
    return current;
  }
  
  /**
   * The stored URL is the processed one, not the combo text, so unfinished edits are not saved.
   */
  public Map saveState()
  {
    // Add the state of any additional GUI controls to the map
    Map pageState = super.saveState();
    

    // Save the URL type
    pageState.put(PAGE_STATE_URL_TYPE, new Integer(urlType));

    // Save the specified URL via the combo
    pageState.put(WSDL_COMBO_HISTORY, processedURL_);

    // Save whether the query was stopped
    pageState.put(PAGE_STATE_QUERY_STOPPED, new Boolean(queryStopped));

    // Save the viewer's input and selection
    if (getHelper() != null) {
      // The viewer input and selection are stored as live objects, not copies.
      pageState.put(PAGE_STATE_TABLE_INPUT, getHelper().getViewer().getInput());
      pageState.put(PAGE_STATE_LAST_SELECTION, getHelper().getViewer().getSelection());

      // Save whether the WSDL table is currently expanded
      if (urlType == URL_WSDL)
        pageState.put(PAGE_STATE_LAST_EXPANSION, ((WSDLHelper) getHelper()).getExpansion());
    }

    // Store any error message text 
    if (lastErrorText != null)
      pageState.put(PAGE_STATE_ERROR_MESSAGE, lastErrorText);

    return pageState;
  }

  public void restoreState(Map pageState) 
  {
    // The browser control is reset first so restoring does not count as an active load.
    urlBrowserControl.reset();

    // Restore the resource type and the visibility of various GUI controls
    int type = URL_NONE;
    if (pageState.containsKey(PAGE_STATE_URL_TYPE))
      type = ((Integer) pageState.get(PAGE_STATE_URL_TYPE)).intValue();

    // The type is set before the URL and input so the right helper and page book are in place.
    setURLType(type);

    // Restore the processed URL
    processedURL_ = null;
    if (pageState.containsKey(WSDL_COMBO_HISTORY)) {
      processedURL_ = (String) pageState.get(WSDL_COMBO_HISTORY);

      // An empty stored URL is treated as none, so no reload is started for it.
      if (processedURL_ != null && processedURL_.length() == 0)
        processedURL_ = null;
    }

    urlCombo.setText(processedURL_ == null ? INFO_EMPTY : processedURL_);

    // Determine if load was stopped or not
    queryStopped = false;
    if (pageState.containsKey(PAGE_STATE_QUERY_STOPPED))
      queryStopped = ((Boolean) pageState.get(PAGE_STATE_QUERY_STOPPED)).booleanValue();

    // Restore the error message
    if (pageState.containsKey(PAGE_STATE_ERROR_MESSAGE)) {
      lastErrorText = (String) pageState.get(PAGE_STATE_ERROR_MESSAGE);
      setMessage(lastErrorText, IMessageProvider.ERROR);

      // Update buttons
      syncButtons();

      // Inform listeners that are registered with BrowserControl
      urlBrowserControl.reNotifyListeners();
      return;
    }
    else {
      lastErrorText = null;
      setMessage(null, IMessageProvider.NONE);
    }

    if (processedURL_ != null) {
      Object tableInput = null;
      if (pageState.containsKey(PAGE_STATE_TABLE_INPUT))
        tableInput = pageState.get(PAGE_STATE_TABLE_INPUT);

      // If there is no table input for this page and the query was not stopped,
      // then begin processing the specified URL again
      if (tableInput == null && !queryStopped) {
        processURL(false);
        return;
      }

      URLPageHelper helper = getHelper();

      if (helper != null) {
        // First set the input of the tree or table
        helper.getViewer().setInput(tableInput);

        if (helper instanceof WSDLHelper) {
          // Restore the expanded/collapsed state of the table tree
          if (pageState.containsKey(PAGE_STATE_LAST_EXPANSION)) {
            Object[] expansion = (Object[]) pageState.get(PAGE_STATE_LAST_EXPANSION);
            ((WSDLHelper) helper).setExpansion(expansion);
          }

          // Set information
          if (((WSDLHelper) helper).hasAvailableSoapAddress()) {
            informationText.setText(INFO_SELECT_PORT);
            informationText.setEnabled(true);
          }
          else {
            informationText.setText(INFO_NO_PORT);
            informationText.setEnabled(true);

            // Expand all ports
            ((TableTreeViewer) helper.getViewer()).expandAll();
          }
        }

        // Then restore the selection of the tree or table
        ISelection lastSelection = null;
        if (pageState.containsKey(PAGE_STATE_LAST_SELECTION))
          lastSelection = (ISelection) pageState.get(PAGE_STATE_LAST_SELECTION);

        helper.getViewer().setSelection(lastSelection);
      }
    }

    // Make sure the buttons are in the correct enabled state
    syncButtons();

    // Inform listeners that are registered with BrowserControl
    urlBrowserControl.reNotifyListeners();
  }

  protected void showDetails() {
    // Begin a new token
    final Object key = new Object();
    final BrowserControl detailsBrowserControl = new BrowserControl();
    detailsBrowserControl.start(key);

    // Remember the selected data of the table before starting the thread
    final Object selectedObject = ((WSDLHelper) this.getHelper()).getSelectedDataForDetails();

    // Launch the Web Services Explorer in a separate thread
    Runnable runnable = new Runnable() {
      public void run() {
        try {
          WSExplorerLauncherCommand command = new WSExplorerLauncherCommand();
          command.setForceLaunchOutsideIDE(true);

          // Define the options
          Vector optionVector = new Vector();
          optionVector.add(new LaunchOption("wsdl", URLPage.this.processedURL_));

          if (selectedObject instanceof SOAPAddressPortInfo)
            optionVector.add(new LaunchOption("bindingNameString", ((SOAPAddressPortInfo) selectedObject).getBindingQNameString()));
          else if (selectedObject instanceof WSDLServiceResource)
            optionVector.add(new LaunchOption("serviceQNameString", ((WSDLServiceResource) selectedObject).getQNameString()));

          LaunchOption[] options = (LaunchOption[]) optionVector.toArray(new LaunchOption[0]);
          command.setLaunchOptions(options);

          // Execute the details tester
          IStatus status = command.execute();
          if (!status.isOK())
            throw (Exception) status.getException();

          // Having triggered the browser to bring up the test page, wait a little time
          // before removing the message and enabling the user interface
          try {
            // The 4 second wait keeps the launching message up while the browser opens.
            Thread.sleep(4000);
          }
          catch (InterruptedException ie) {
          }
        }
        catch (final Exception e) {
          // finish may run twice after an error; the finally block calls it again anyway.
          detailsBrowserControl.finish(key);

          Shell shell = getShell();

          if (shell != null && !shell.isDisposed()) {
            shell.getDisplay().syncExec(new Runnable() {
              public void run() {
                getWSDiscoveryWizard().getStatusMonitor().reportError(
                  new Status(IStatus.ERROR, "com.ibm.etools.webservice.discovery.ui", 0, DiscoveryUIMessages.MSG_ERROR_LAUNCH_WSEXPLORER, e));
              }
            });
          }

          ILog log = EnvironmentService.getEclipseLog();
          log.log(IStatus.ERROR, 5079, this, "showDetails", e); //$NON-NLS-1$
        }
        finally {
          detailsBrowserControl.finish(key);
        }
      }
    };

    // Update the progress immediately
    Thread t = new Thread(runnable);
    updateProgress(detailsBrowserControl, key, DiscoveryUIMessages.LABEL_LAUNCHING_WSEXPLORER);
    t.start();
  }
  public void dispose() {
  	// Every slot in helpers must be filled before dispose, which holds once both build methods
  	// have run.
  	for(int i=0; i < helpers.length; i++) {
      helpers[i].dispose();
  	}
  	super.dispose();
  }
  
  }
