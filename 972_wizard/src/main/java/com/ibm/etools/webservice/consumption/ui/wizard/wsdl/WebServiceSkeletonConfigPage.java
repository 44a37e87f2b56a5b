/*
 * Builds a wizard page where the user picks one SOAP binding, a scope, static and security flags,
 * and the output paths for a generated skeleton class, deployment descriptor and WSDL file.
 * internalize copies values from the WebServiceElement and ISDElement held in the wizard model
 * into the widgets, and externalize writes the edited widget values back into those same two
 * elements. addControls must run first, because both methods read and write the widgets it
 * creates. Every widget event goes through handleEvent, which ends by revalidating the page;
 * getValidMessage supplies the message and getPageStatus turns it into a status.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.wsdl;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.beans.models.BindingInfo;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class WebServiceSkeletonConfigPage extends WebServicePage
  implements Listener
{
  /**
   * Help context id attached to the whole page container; the other INFOPOP_ fields are attached
   * to one control each in the same way.
   */
  private String INFOPOP_PBSC_PAGE = "com.ibm.etools.webservice.consumption.ui.PBSC0001";
  private Composite configGroup_;
  private Label bindingLabel_;
  private Combo bindingCombo_;
  private String INFOPOP_PBSC_COMBO_BINDING = "com.ibm.etools.webservice.consumption.ui.PBSC0011";
  private Label scopeLabel_;
  private Combo scopeCombo_;
  private String INFOPOP_PBSC_COMBO_SCOPE = "com.ibm.etools.webservice.consumption.ui.PBSC0002";
  private Button staticCheckbox_;
  private String INFOPOP_PBSC_CHECKBOX_STATIC_METHODS = "com.ibm.etools.webservice.consumption.ui.PBSC0003";
  private Button secureCheckbox_;
  private String INFOPOP_PBSC_CHECKBOX_SECURE_SERVICE = "com.ibm.etools.webservice.consumption.ui.PBSC0010";
  private Composite codegenGroup_;
  private Label skeletonRootLabel_;
  private Text skeletonRootText_;
  private String INFOPOP_PBSC_TEXT_SKELETON_FOLDER = "com.ibm.etools.webservice.consumption.ui.PBSC0004";
  private Button skeletonRootBrowseButton_;
  private String INFOPOP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PBSC0005";
  private Label skeletonClassLabel_;
  private Text skeletonClassText_;
  private String INFOPOP_PBSC_TEXT_SKELETON_CLASS = "com.ibm.etools.webservice.consumption.ui.PBSC0006";
  private Label isdLabel_;
  private Text isdText_;
  private String INFOPOP_PBSC_TEXT_ISD_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBSC0007";
  private Label wsdlServiceLabel_;
  private Text wsdlServiceText_;
  private String INFOPOP_PBSC_TEXT_WSDL_SERVICE_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBSC0008";
  private Button showMappingsCheckbox_;
  private String INFOPOP_PBSC_CHECKBOX_SHOW_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PBSC0009";
  /**
   * Scope values stored in the model, kept parallel to scopeNames_, so a combo index picks the id
   * at the same position.
   */
  private String[] scopeIds_ = { "Application", "Session", "Request" };
  /**
   * Localized labels shown in the scope combo, in the same order as scopeIds_, so index 0 is
   * Application in both arrays.
   */
  private String[] scopeNames_ = { WebServicePage.getMessage("%VALUE_SCOPE_APPLICATION"), WebServicePage.getMessage("%VALUE_SCOPE_SESSION"), WebServicePage.getMessage("%VALUE_SCOPE_REQUEST") };

  /**
   * Holds the SOAP bindings kept by internalize, keyed by full binding name, so a binding name
   * appears only once in the combo.
   */
  private Hashtable bindingInfoTable_ = null;
  /**
   * Mirrors the binding combo item by item: entry i is the BindingInfo behind combo item i, which
   * is how externalize maps the selected index back to a binding.
   */
  private LinkedList bindingInfoList_ = null;

  /**
   * Passes the page id and the localized title and description to WebServicePage.
   */
  public WebServiceSkeletonConfigPage()
  {
    super("WebServiceSkeletonConfigPage", WebServicePage.getMessage("%PAGE_TITLE_WSSKEL_CONFIG"), WebServicePage.getMessage("%PAGE_DESC_WSSKEL_CONFIG"));
  }

  /**
   * Creates every widget on the page and registers this page as the listener for each of them, so
   * all events end in handleEvent.
   */
  public void addControls(Composite inComposite)
  {
    Composite container = inComposite;

    container.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_PAGE"));
    WorkbenchHelp.setHelp(container, new DialogPageContextComputer(this, this.INFOPOP_PBSC_PAGE));

    // Two-column grid with zero margins, so each label sits in the left column and its control in
    // the right column.
    this.configGroup_ = new Composite(container, 0);
    GridLayout configGroupLayout = new GridLayout();
    configGroupLayout.numColumns = 2;
    configGroupLayout.marginHeight = 0;
    configGroupLayout.marginWidth = 0;
    this.configGroup_.setLayout(configGroupLayout);
    GridData configGroupLData = new GridData(768);
    this.configGroup_.setLayoutData(configGroupLData);

    this.bindingLabel_ = new Label(this.configGroup_, 64);
    this.bindingLabel_.setText(WebServicePage.getMessage("%LABEL_BINDING"));
    this.bindingLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_COMBO_BINDING"));
    this.bindingCombo_ = new Combo(this.configGroup_, 2060);
    GridData bindingComboLData = new GridData(768);
    bindingComboLData.widthHint = 256;
    this.bindingCombo_.setLayoutData(bindingComboLData);
    this.bindingCombo_.addListener(24, this);
    this.bindingCombo_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_COMBO_BINDING"));
    WorkbenchHelp.setHelp(this.bindingCombo_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_COMBO_BINDING));

    this.scopeLabel_ = new Label(this.configGroup_, 64);
    this.scopeLabel_.setText(WebServicePage.getMessage("%LABEL_SCOPE"));
    this.scopeLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_COMBO_SCOPE"));
    this.scopeCombo_ = new Combo(this.configGroup_, 2060);
    GridData scopeComboLData = new GridData(768);
    scopeComboLData.widthHint = 256;
    this.scopeCombo_.setLayoutData(scopeComboLData);
    this.scopeCombo_.setItems(this.scopeNames_);
    // Starts on the first scope, which internalize then replaces with the model's scope.
    this.scopeCombo_.select(0);
    this.scopeCombo_.addListener(24, this);
    this.scopeCombo_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_COMBO_SCOPE"));
    WorkbenchHelp.setHelp(this.scopeCombo_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_COMBO_SCOPE));

    Composite checkboxComposite = new Composite(container, 0);
    GridLayout checkboxLayout = new GridLayout();
    checkboxLayout.numColumns = 2;
    checkboxComposite.setLayout(checkboxLayout);
    GridData checkboxLData = new GridData(768);
    checkboxComposite.setLayoutData(checkboxLData);
    // Empty label filling the left grid column, so the checkbox lines up with the controls column
    // of the groups above.
    Label staticCheckboxLabel = new Label(checkboxComposite, 64);
    staticCheckboxLabel.setText("");
    this.staticCheckbox_ = new Button(checkboxComposite, 32);
    this.staticCheckbox_.setText(WebServicePage.getMessage("%BUTTON_STATIC"));
    this.staticCheckbox_.setSelection(false);
    this.staticCheckbox_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_CHECKBOX_STATIC_METHODS"));
    WorkbenchHelp.setHelp(this.staticCheckbox_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_CHECKBOX_STATIC_METHODS));

    Label secureCheckboxLabel = new Label(checkboxComposite, 64);
    secureCheckboxLabel.setText("");
    this.secureCheckbox_ = new Button(checkboxComposite, 32);
    this.secureCheckbox_.setText(WebServicePage.getMessage("%BUTTON_USE_SECURITY"));
    this.secureCheckbox_.setSelection(false);
    this.secureCheckbox_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_CHECKBOX_SECURE_SERVICE"));
    WorkbenchHelp.setHelp(this.secureCheckbox_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_CHECKBOX_SECURE_SERVICE));

    // Horizontal separator between the deployment settings and the code-generation paths.
    Label separatorLabel = new Label(container, 258);
    GridData separatorLabelLData = new GridData(768);
    separatorLabelLData.heightHint = 20;
    separatorLabel.setLayoutData(separatorLabelLData);

    this.codegenGroup_ = new Composite(container, 0);
    GridLayout codegenGroupLayout = new GridLayout();
    codegenGroupLayout.numColumns = 2;
    codegenGroupLayout.marginHeight = 0;
    codegenGroupLayout.marginWidth = 0;
    this.codegenGroup_.setLayout(codegenGroupLayout);
    GridData codegenGroupLData = new GridData(768);
    this.codegenGroup_.setLayoutData(codegenGroupLData);

    this.skeletonRootLabel_ = new Label(this.codegenGroup_, 64);
    this.skeletonRootLabel_.setText(WebServicePage.getMessage("%LABEL_SKELETON_ROOT_NAME"));
    this.skeletonRootLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_SKELETON_FOLDER"));
    // Nested two-column composite so the folder text and its Browse button share the single
    // right-hand cell of codegenGroup_.
    Composite fileFolderComposite = new Composite(this.codegenGroup_, 0);
    GridLayout fileFolderLayout = new GridLayout();
    fileFolderLayout.numColumns = 2;
    fileFolderLayout.marginHeight = 0;
    fileFolderLayout.marginWidth = 0;
    fileFolderComposite.setLayout(fileFolderLayout);
    GridData fileFolderLData = new GridData(768);
    fileFolderComposite.setLayoutData(fileFolderLData);
    this.skeletonRootText_ = new Text(fileFolderComposite, 2052);
    GridData skeletonFolderText = new GridData(768);
    skeletonFolderText.widthHint = 256;
    this.skeletonRootText_.setLayoutData(skeletonFolderText);
    this.skeletonRootText_.setText("");
    this.skeletonRootText_.addListener(24, this);
    this.skeletonRootText_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_SKELETON_FOLDER"));
    WorkbenchHelp.setHelp(this.skeletonRootText_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_TEXT_SKELETON_FOLDER));

    this.skeletonRootBrowseButton_ = new Button(fileFolderComposite, 0);
    this.skeletonRootBrowseButton_.setText(WebServicePage.getMessage("%BUTTON_BROWSE"));
    // The Browse button and the mappings checkbox register for a different event type than the
    // text fields and combos.
    this.skeletonRootBrowseButton_.addListener(13, this);
    this.skeletonRootBrowseButton_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE"));
    WorkbenchHelp.setHelp(this.skeletonRootBrowseButton_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_BUTTON_SKELETON_FOLDER_BROWSE));

    this.skeletonClassLabel_ = new Label(this.codegenGroup_, 64);
    this.skeletonClassLabel_.setText(WebServicePage.getMessage("%LABEL_SKELETON_CLASS_NAME"));
    this.skeletonClassLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_SKELETON_CLASS"));
    this.skeletonClassText_ = new Text(this.codegenGroup_, 2052);
    GridData skeletonClassText = new GridData(768);
    skeletonClassText.widthHint = 256;
    this.skeletonClassText_.setLayoutData(skeletonClassText);
    this.skeletonClassText_.setText("");
    this.skeletonClassText_.addListener(24, this);
    this.skeletonClassText_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_SKELETON_CLASS"));
    WorkbenchHelp.setHelp(this.skeletonClassText_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_TEXT_SKELETON_CLASS));

    this.isdLabel_ = new Label(this.codegenGroup_, 64);
    this.isdLabel_.setText(WebServicePage.getMessage("%LABEL_ISD_NAME"));
    this.isdLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_ISD_FILENAME"));
    this.isdText_ = new Text(this.codegenGroup_, 2052);
    GridData isdText = new GridData(768);
    isdText.widthHint = 256;
    this.isdText_.setLayoutData(isdText);
    this.isdText_.setText("");
    this.isdText_.addListener(24, this);
    this.isdText_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_ISD_FILENAME"));
    WorkbenchHelp.setHelp(this.isdText_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_TEXT_ISD_FILENAME));

    this.wsdlServiceLabel_ = new Label(this.codegenGroup_, 64);
    this.wsdlServiceLabel_.setText(WebServicePage.getMessage("%LABEL_WSDL_SERVICE_NAME"));
    this.wsdlServiceLabel_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME"));
    this.wsdlServiceText_ = new Text(this.codegenGroup_, 2052);
    GridData wsdlServiceText = new GridData(768);
    wsdlServiceText.widthHint = 256;
    this.wsdlServiceText_.setLayoutData(wsdlServiceText);
    this.wsdlServiceText_.setText("");
    this.wsdlServiceText_.addListener(24, this);
    this.wsdlServiceText_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_TEXT_WSDL_SERVICE_FILENAME"));
    WorkbenchHelp.setHelp(this.wsdlServiceText_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_TEXT_WSDL_SERVICE_FILENAME));

    Composite mappingsCheckboxComposite = new Composite(container, 0);
    mappingsCheckboxComposite.setLayout(new GridLayout());
    GridData mappingsCheckboxLData = new GridData(768);
    mappingsCheckboxComposite.setLayoutData(mappingsCheckboxLData);
    // Its selection is read later through isMappingsPageEnabled rather than being written by
    // externalize.
    this.showMappingsCheckbox_ = new Button(mappingsCheckboxComposite, 32);
    this.showMappingsCheckbox_.setText(WebServicePage.getMessage("%LABEL_EXPLORE_MAPPINGS_BEAN2XML"));
    this.showMappingsCheckbox_.addListener(13, this);
    this.showMappingsCheckbox_.setToolTipText(WebServicePage.getMessage("%TOOLTIP_PBSC_CHECKBOX_SHOW_MAPPINGS"));
    WorkbenchHelp.setHelp(this.showMappingsCheckbox_, new DialogPageContextComputer(this, this.INFOPOP_PBSC_CHECKBOX_SHOW_MAPPINGS));
  }

  /**
   * Fills the widgets from the model; it rebuilds the binding table and list each time, so calling
   * it again discards anything an earlier call collected.
   */
  public void internalize()
  {
    Log.write(this, "internalize", 0, "");

    WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());

    this.bindingCombo_.removeAll();
    this.bindingInfoTable_ = new Hashtable();
    this.bindingInfoList_ = new LinkedList();

    for (Enumeration en = element.getBindings(); en.hasMoreElements(); ) {
      BindingInfo bindinginfo = (BindingInfo)en.nextElement();

      // Keeps only bindings whose name equals the default SOAP binding name and skips all others.
      if (!bindinginfo.getName().equals(BindingInfo.DEFAULT_SOAP_BINDINGNAME))
        continue;
      String key = bindinginfo.getBindingName();
      BindingInfo dupBinding = (BindingInfo)this.bindingInfoTable_.get(key);
      // When two bindings share a binding name, a later one replaces the stored one only if it has
      // skeleton generation enabled; otherwise the first stays.
      if ((dupBinding != null) && (!bindinginfo.isSkeletonCodegenEnabled()))
        continue;
      this.bindingInfoTable_.put(key, bindinginfo);
    }

    String selectedBinding = null;
    // Adds the combo items and list entries in the same loop so their indexes match. The order
    // follows the Hashtable's enumeration, not the model's.
    for (Enumeration en = this.bindingInfoTable_.elements(); en.hasMoreElements(); ) {
      BindingInfo binfo = (BindingInfo)en.nextElement();
      String lname = binfo.getBindingNameLocalPart();
      this.bindingCombo_.add(lname);
      this.bindingInfoList_.add(binfo);
      if (!binfo.isSkeletonCodegenEnabled())
        continue;
      // If several bindings have generation enabled, the last one enumerated wins the selection.
      selectedBinding = lname;
    }

    // Without an enabled binding the first item is selected; with an empty combo there is nothing
    // to select and getValidMessage reports that no SOAP bindings exist.
    if (selectedBinding == null)
      this.bindingCombo_.select(0);
    else {
      // Selects by local-part label rather than by index.
      this.bindingCombo_.setText(selectedBinding);
    }

    ISDElement isdelement = ISDElement.getISDElement(getModel());

    String scope = isdelement.getScope();
    if (scope == null) {
      scope = "";
    }
    // A null scope becomes an empty string, which matches no combo item; any scope not found falls
    // back to index 0.
    int scopeindex = this.scopeCombo_.indexOf(scope);
    this.scopeCombo_.select(scopeindex < 0 ? 0 : scopeindex);

    String staticflag = isdelement.getStaticFlag();
    // The checkbox is set only for the exact string "true"; null or any other value leaves it
    // cleared.
    this.staticCheckbox_.setSelection((staticflag != null) && (staticflag.equals("true")));

    String isdFilename = isdelement.getISDFilename();
    if (isdFilename == null) {
      isdFilename = "";
    }
    this.isdText_.setText(isdFilename);

    // The security checkbox is usable only when ResourceUtils' server check passes for the service
    // project and server type. Otherwise it is cleared and disabled, so externalize then stores
    // false.
    if (ResourceUtils.isServerWebsphere(element.getServiceProject(), element.getServiceServerTypeID()))
    {
      this.secureCheckbox_.setSelection(element.isWebServiceSecured());
      this.secureCheckbox_.setEnabled(true);
    }
    else
    {
      this.secureCheckbox_.setSelection(false);
      this.secureCheckbox_.setEnabled(false);
    }

    String skeletonRoot = isdelement.getSkeletonFolderPathname();
    if (skeletonRoot == null) {
      skeletonRoot = "";
    }
    this.skeletonRootText_.setText(skeletonRoot);

    String skeletonClass = "";
    String skeletonPkgPath = isdelement.getSkeletonPackagePathname();
    String skeletonBase = isdelement.getSkeletonBasename();
    // Joins package and base name with a dot, e.g. "com.acme" and "FooSkeleton" give
    // "com.acme.FooSkeleton". A blank package yields just the base name, and a null base counts as
    // empty.
    if ((skeletonPkgPath != null) && 
      (skeletonPkgPath.trim().length() != 0)) {
      skeletonClass = skeletonPkgPath + "." + (skeletonBase == null ? "" : skeletonBase);
    }
    else
    {
      skeletonClass = skeletonBase == null ? "" : skeletonBase;
    }
    this.skeletonClassText_.setText(skeletonClass);

    String wsdlServiceName = element.getWSDLPathname();
    if (wsdlServiceName == null)
    {
      wsdlServiceName = "";
    }

    this.wsdlServiceText_.setText(wsdlServiceName);
  }

  /**
   * Writes the widget values back to the model. It relies on bindingInfoList_ having been built by
   * internalize, and it splits the class name and derives the WSDL URL on the way.
   */
  public void externalize()
  {
    Log.write(this, "externalize", 0, "");

    int selectedIndex = this.bindingCombo_.getSelectionIndex();
    // When the combo reports no selected index, its text is looked up among the items; if that
    // also fails the index stays -1.
    if (selectedIndex == -1) {
      String selectedLabel = this.bindingCombo_.getText();
      selectedIndex = this.bindingCombo_.indexOf(selectedLabel);
    }

    // Counts the index down across the list, so exactly one binding is enabled. For index 2,
    // entries 0 and 1 are disabled, entry 2 is enabled and later ones are disabled. With -1, every
    // binding is disabled.
    for (Iterator iter = this.bindingInfoList_.iterator(); iter.hasNext(); ) {
      BindingInfo binfo = (BindingInfo)iter.next();
      binfo.setSkeletonCodegenEnabled(selectedIndex-- == 0);
    }

    ISDElement isdelement = ISDElement.getISDElement(getModel());
    isdelement.setScope(getScopeId());
    isdelement.setStaticFlag(isStaticEnabled() ? "true" : "false");
    isdelement.setISDFilename(getISDName());

    WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());
    element.setWebServiceSecured(isSecureEnabled());

    isdelement.setSkeletonFolderPathname(getSkeletonRootPathname());
    String clazz = getSkeletonClassPathname();
    // Splits at the last dot: "com.acme.Foo" gives package "com.acme" and base "Foo". With no dot,
    // the index is -1, the package is empty and the base is the whole text. A leading dot, as in
    // ".Foo", also gives an empty package and base "Foo".
    int lastDotIndex = clazz.lastIndexOf('.');
    String pkg = lastDotIndex <= 0 ? "" : clazz.substring(0, lastDotIndex);
    String base = clazz.substring(lastDotIndex + 1);
    isdelement.setSkeletonPackagePathname(pkg);
    isdelement.setSkeletonBasename(base);

    element.setWSDLPathname(getWSDLServiceName());

    // Derives the WSDL URL from the trimmed WSDL path, the service server type and the existing
    // server; a null result is stored as an empty string.
    String wsdlurl = ResourceUtils.getURLFromPath(new org.eclipse.core.runtime.Path(getWSDLServiceName()), element.getServiceServerTypeID(), element.getServiceExistingServer());

    if (wsdlurl == null)
    {
      wsdlurl = "";
    }

    element.setWSDLURL(wsdlurl);
  }

  /**
   * Maps the selected combo position to the stored id through the parallel scopeIds_ array.
   */
  private String getScopeId()
  {
    return this.scopeIds_[this.scopeCombo_.getSelectionIndex()];
  }

  private boolean isStaticEnabled()
  {
    return this.staticCheckbox_.getSelection();
  }

  private boolean isSecureEnabled()
  {
    return this.secureCheckbox_.getSelection();
  }

  /**
   * The text getters below trim surrounding whitespace, so a field holding only spaces counts as
   * empty in getValidMessage.
   */
  private String getSkeletonClassPathname()
  {
    return this.skeletonClassText_.getText().trim();
  }

  private String getSkeletonRootPathname()
  {
    return this.skeletonRootText_.getText().trim();
  }

  private String getISDName()
  {
    return this.isdText_.getText().trim();
  }

  private String getWSDLServiceName()
  {
    return this.wsdlServiceText_.getText().trim();
  }

  /**
   * Dispatches on the widget that raised the event. The binding combo matches no branch, so its
   * events only trigger the revalidation at the end.
   */
  public void handleEvent(Event event)
  {
    if (this.scopeCombo_ == event.widget)
      handleScopeComboEvent();
    else if (this.staticCheckbox_ == event.widget)
      handleStaticCheckboxEvent();
    else if (this.secureCheckbox_ == event.widget)
      handleSecureCheckboxEvent();
    else if (this.isdText_ == event.widget)
      handleISDTextEvent();
    else if (this.skeletonRootText_ == event.widget)
      handleSkeletonRootTextEvent();
    else if (this.skeletonClassText_ == event.widget)
      handleSkeletonClassTextEvent();
    else if (this.wsdlServiceText_ == event.widget)
      handleWSDLServiceTextEvent();
    else if (this.showMappingsCheckbox_ == event.widget)
      handleShowMappingsCheckboxEvent();
    else if (this.skeletonRootBrowseButton_ == event.widget) {
      handleSkeletonRootBrowseButtonEvent();
    }

    // Runs after every event, including ones whose handler does nothing, so the page status always
    // reflects the current widget contents.
    validatePageToStatus();
  }

  private void handleScopeComboEvent()
  {
  }

  private void handleStaticCheckboxEvent()
  {
  }

  private void handleSecureCheckboxEvent()
  {
  }

  private void handleISDTextEvent()
  {
  }

  private void handleSkeletonRootTextEvent()
  {
  }

  private void handleSkeletonClassTextEvent()
  {
  }

  private void handleWSDLServiceTextEvent()
  {
  }

  private void handleShowMappingsCheckboxEvent()
  {
  }

  /**
   * Opens a container browser seeded with the current folder text; a null result leaves the field
   * unchanged.
   */
  private void handleSkeletonRootBrowseButtonEvent()
  {
    String newFolder = DialogUtils.browseContainers(getShell(), this.skeletonRootText_.getText());
    if (newFolder != null)
      this.skeletonRootText_.setText(newFolder);
  }

  /**
   * Returns null when the page is valid and a message otherwise. An empty string marks a required
   * field that is still blank, so no error text is shown yet. Checks run in order: binding,
   * skeleton folder, class name, combined path, descriptor file name, then WSDL file name. The
   * first failure wins.
   */
  private String getValidMessage()
  {
    if (this.bindingCombo_.getText().length() == 0)
      return WebServicePage.getMessage("%PAGE_MSG_NO_SOAP_BINDINGS_AVAILABLE");
    if (getSkeletonRootPathname().length() == 0)
      return "";
    if (getSkeletonClassPathname().length() == 0) {
      return "";
    }
    // Validates the folder and class name as one path, e.g. "/Proj/src" appended with
    // "com.acme.Foo" gives "/Proj/src/com.acme.Foo". A status with nonzero severity returns its
    // message.
    IStatus status = ResourceUtils.validatePath(new org.eclipse.core.runtime.Path(getSkeletonRootPathname()).append(getSkeletonClassPathname()).toString(), 1);

    if (status.getSeverity() != 0)
    {
      return status.getMessage();
    }if (getISDName().length() == 0)
      return "";
    status = ResourceUtils.validatePath(getISDName(), 1);
    if (status.getSeverity() != 0) {
      return status.getMessage();
    }
    if (getWSDLServiceName().length() == 0)
      return "";
    status = ResourceUtils.validatePath(
      getWSDLServiceName(), 1);
    if (status.getSeverity() != 0) {
      return status.getMessage();
    }
    return null;
  }

  /**
   * Wraps any non-null message, including an empty one, in an error Status with this plug-in's id;
   * a null message yields a null status.
   */
  protected IStatus getPageStatus()
  {
    String message = getValidMessage();
    return message != null ? new Status(4, "com.ibm.etools.webservice.consumption.ui", 0, message, null) : null;
  }

  /**
   * Returns false until addControls has created the checkbox, so it can be called before the page
   * is built.
   */
  public boolean isMappingsPageEnabled()
  {
    return (this.showMappingsCheckbox_ != null) && 
      (this.showMappingsCheckbox_.getSelection());
  }

  /**
   * Condition whose evaluate returns true exactly when the mappings checkbox is not selected; it
   * reads the enclosing page's state each time it runs.
   */
  private class HiddenMappingsPageCondition
    implements Condition
  {
    public boolean evaluate(Object context)
    {
      return WebServiceSkeletonConfigPage.this.isMappingsPageEnabled() ? false : true;
    }
  }
}
