/*
 * Lets the user configure how a Java bean or an EJB is deployed as a web service: its URI, scope,
 * static-method and security options, and the project-relative names of the generated ISD and WSDL
 * files. addControls must build the widgets first. internalize then copies values from the model's
 * WebServiceElement and server ISDElement into the widgets, dropping the first path segment.
 * externalize writes the trimmed widget values back, prefixing the project folder and deriving
 * URLs through ResourceUtils.getURLFromPath. The class type and two plugin flags, captured once in
 * the constructor, decide the labels, which controls are enabled, and what is saved and validated.
 * Each listened widget change runs handleEvent, which ends in the inherited validatePageToStatus;
 * getPageStatus turns getValidMessage's result into an error status.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.beans;

import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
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

/**
 * Configuration page for the web service bean or EJB.
 */
public class WebServiceBeanConfigPage
  extends WebServicePage
  implements Listener
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Class type codes. The constructor maps any byte other than CLASS_TYPE_EJB to CLASS_TYPE_BEAN,
   * so classType_ only ever holds one of these two values.
   */
  public static final byte CLASS_TYPE_BEAN = 0;
  public static final byte CLASS_TYPE_EJB   = 1;

  /** Class type.  */
  private byte classType_ = CLASS_TYPE_BEAN;

    // page
    private static final String INFOPOP_PBCF_PAGE = "com.ibm.etools.webservice.consumption.ui.PBCF0001";
    /** tooltip text for the page */
    private static final String TOOLTIP_PBCF_PAGE = "%TOOLTIP_PBCF_PAGE";

      // config group

    private Composite configGroup_;
    
    // uri
    private Label uriLabel_;
    /**
     * Holds the ISD id. getURI trims it, and an empty value keeps the page invalid.
     */
    private Text uriText_;
    private static final String INFOPOP_PBCF_TEXT_URI = "com.ibm.etools.webservice.consumption.ui.PBCF0002";
    /** tooltip text for the uri text */
    private static final String TOOLTIP_PBCF_TEXT_URI = "%TOOLTIP_PBCF_TEXT_URI";

    // combo scope
    private Label scopeLabel_;
    /**
     * Read-only combo whose items are the localized scopeNames_. Its selection index is also used
     * to look up the stored value in scopeIds_, so both arrays must keep the same order.
     */
    private Combo scopeCombo_;
    
    // scope
    private static final String INFOPOP_PBCF_COMBO_SCOPE = "com.ibm.etools.webservice.consumption.ui.PBCF0003";
    /** tooltip text for the scope combo */
    private static final String TOOLTIP_PBCF_COMBO_SCOPE = "%TOOLTIP_PBCF_COMBO_SCOPE";

    // static checkbox
    private Button staticCheckbox_;
    private static final String INFOPOP_PBCF_CHECKBOX_STATIC_METHODS = "com.ibm.etools.webservice.consumption.ui.PBCF0004";
    /** tooltip text for the static checkbox */
    private static final String TOOLTIP_PBCF_CHECKBOX_STATIC_METHODS = "%TOOLTIP_PBCF_CHECKBOX_STATIC_METHODS";

    // secure checkbox
    private Button secureCheckbox_;
    private static final String INFOPOP_PBCF_CHECKBOX_SECURE_SERVICE = "com.ibm.etools.webservice.consumption.ui.PBCF0005";
    /** tooltip text for the secure checkbox */
    private static final String TOOLTIP_PBCF_CHECKBOX_SECURE_SERVICE = "%TOOLTIP_PBCF_CHECKBOX_SECURE_SERVICE";

    // codegen
    private Composite codegenGroup_;
    
    // folder name
    private Label folderLabel_;
    /**
     * Disabled field filled only by internalize with the service project's full path.
     * prefixProject and every getAbsolute... method use it as the root for the relative names
     * typed in the other fields.
     */
    private Text folderText_;
    private static final String INFOPOP_PBCF_TEXT_FOLDER = "com.ibm.etools.webservice.consumption.ui.PBCF0006";
    /** tooltip text for the folder text */
    private static final String TOOLTIP_PBCF_TEXT_FOLDER = "%TOOLTIP_PBCF_TEXT_FOLDER";

    // isd name
    private Label isdLabel_;
    /**
     * Holds the ISD file path relative to the project folder, for example "WebContent/x.isd". The
     * project segment is added back by prefixProject.
     */
    private Text isdText_;
    private static final String INFOPOP_PBCF_TEXT_ISD_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0007";
    /** tooltip text for the ISD text */
    private static final String TOOLTIP_PBCF_TEXT_ISD_FILENAME = "%TOOLTIP_PBCF_TEXT_ISD_FILENAME";

    // wsdl service name
    private Label wsdlServiceLabel_;
    private Text wsdlServiceText_;
    private static final String INFOPOP_PBCF_TEXT_WSDL_SERVICE_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0008";
    /** tooltip text for the wsdl service text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_SERVICE_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_SERVICE_FILENAME";

    // wsdl binding name
    private Label wsdlBindingLabel_;
    private Text wsdlBindingText_;
    private static final String INFOPOP_PBCF_TEXT_WSDL_BINDING_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0009";
    /** tooltip text for the wsdl binding text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_BINDING_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_BINDING_FILENAME";

    // wsdl interface name
    private Label wsdlInterfaceLabel_;
    private Text wsdlInterfaceText_;
    private static final String INFOPOP_PBCF_TEXT_WSDL_INTERFACE_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0011";
    /** tooltip text for the wsdl interface text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_INTERFACE_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_INTERFACE_FILENAME";

    // wsdl java binding name
    private Label wsdlJavaBindingLabel_;
    /**
     * One text field serves both the Java binding (bean) and the EJB binding (EJB). classType_
     * picks its label, tooltip, help context, the model property it loads from and the one it
     * saves to.
     */
    private Text wsdlJavaBindingText_;
    private static final String INFOPOP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0012";
    /** tooltip text for the wsdl java binding text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME";
    /**
     * Help context and tooltip for the same wsdlJavaBindingText_ when the page is built for an
     * EJB.
     */
    private static final String INFOPOP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0013";
    /** tooltip text for the wsdl ejb binding text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME";

    // wsdl schema name
    private Label wsdlSchemaLabel_;
    /**
     * Holds a schema file name when isV4Mapping is true and a schema folder otherwise. When
     * useInlineSchema is true, internalize hides it, and it is neither saved nor validated.
     */
    private Text wsdlSchemaText_;
    private static final String INFOPOP_PBCF_TEXT_WSDL_SCHEMA_FILENAME = "com.ibm.etools.webservice.consumption.ui.PBCF0010";
    /** tooltip text for the wsdl schema text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FILENAME = "%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FILENAME";
    private static final String INFOPOP_PBCF_TEXT_WSDL_SCHEMA_FOLDER = "com.ibm.etools.webservice.consumption.ui.PBCF0014";
    /** tooltip text for the wsdl schema text */
    private static final String TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FOLDER = "%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FOLDER";

    /** Scope indexes.  */
    private static final int SCOPE_APPLICATION = 0;
    /**
     * These indexes match positions in scopeIds_ and scopeNames_ as filled by the constructor (0 =
     * Application, 1 = Session, 2 = Request).
     */
    private static final int SCOPE_SESSION   = 1;
    private static final int SCOPE_REQUEST    = 2;
    
    /**
     * Read once in the constructor from the compatibility context. True makes the schema field a
     * file with a .xsd or .wsdl name; false makes it a folder, with no extension check and no
     * stored URL.
     */
    private boolean isV4Mapping = false;
    /**
     * Read once in the constructor from the code generation context. A later change to that
     * setting does not reach a page that already exists.
     */
    private boolean useInlineSchema = false;
        
    /**
     * Constructor
     */
    public WebServiceBeanConfigPage()
    {
      // The no-argument form always builds the page for a bean.
      this(CLASS_TYPE_BEAN);
    }

    /**
     * Constructor
     */
    public WebServiceBeanConfigPage(byte classType)
    {
      // The page title and description are resolved through getMessage from %-prefixed keys.
      super("WebServiceBeanConfigPage", getMessage("%PAGE_TITLE_WSBEAN_CONFIG"), getMessage("%PAGE_DESC_WSBEAN_CONFIG"));
      // Normalizes the argument: 1 gives EJB, while 0 or any other value such as 7 gives bean.
      classType_ = classType == CLASS_TYPE_EJB ? CLASS_TYPE_EJB : CLASS_TYPE_BEAN;
      // The scope ids are the values written to the ISD element by externalize. They are assigned
      // here, after super() has run the field initializers, so the null initializers declared at
      // the end of the class do not overwrite them.
      scopeIds_ = new String [] { "Application", "Session", "Request" };
      // Display names in the same order as scopeIds_. The combo shows these, and getScopeId maps
      // the selected index back to an id.
      scopeNames_ = new String [] { getMessage("%VALUE_SCOPE_APPLICATION"), getMessage("%VALUE_SCOPE_SESSION"), getMessage("%VALUE_SCOPE_REQUEST") };
      // Both flags are fixed for the life of this page. addControls, internalize, externalize and
      // getValidMessage all branch on them.
      isV4Mapping = WebServiceConsumptionPlugin.getInstance().getCompatibilityContext().isV4MappingStyle();
      useInlineSchema = WebServicePlugin.getInstance().getCodeGenerationContext().isUseInlineSchema();
    }
            
    /**
     * Add controls to parent composite.
     */
    public void addControls(Composite parent)
    {
        // The page-level tooltip and help context are set on the parent composite, so they apply
        // where no child control sets its own.
        parent.setToolTipText(getMessage("%TOOLTIP_PBCF_PAGE"));

        WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PBCF_PAGE));

        // config group
        configGroup_ = new Composite(parent, SWT.NONE);
        // Two-column grid: each row is a label followed by its control. This is why each checkbox
        // below is preceded by an empty spacer label.
        GridLayout configLayout = new GridLayout();
        configLayout.numColumns = 2;
        // Zero margins keep the group's columns flush with the rest of the parent's content.
        configLayout.marginHeight = 0;
        configLayout.marginWidth = 0;
        configGroup_.setLayout(configLayout);
        GridData configData = new GridData(GridData.FILL_HORIZONTAL );
        configGroup_.setLayoutData(configData);
        
        // uri
        uriLabel_ = new Label(configGroup_, SWT.WRAP);
        uriLabel_.setText(getMessage("%LABEL_URI"));
        uriLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_URI"));
        uriText_ = new Text(configGroup_, SWT.BORDER | SWT.SINGLE);
        GridData uriTextData = new GridData(GridData.FILL_HORIZONTAL );
        // widthHint of 256 gives the text a preferred width. FILL_HORIZONTAL still lets it stretch
        // with the dialog.
        uriTextData.widthHint = 256;
        uriText_.setLayoutData(uriTextData);
        // The text is set before the listener is attached, so this initial setText does not
        // trigger handleEvent and validation.
        uriText_.setText("");
        uriText_.addListener(SWT.Modify, this);
        uriText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_URI"));
        WorkbenchHelp.setHelp(uriText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_URI));

        // scope
        scopeLabel_ = new Label(configGroup_, SWT.WRAP);
        scopeLabel_.setText(getMessage("%LABEL_SCOPE"));
        scopeLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_COMBO_SCOPE"));
        scopeCombo_ = new Combo(configGroup_, SWT.BORDER | SWT.READ_ONLY);
        GridData scopeData = new GridData(GridData.FILL_HORIZONTAL );
        scopeData.widthHint = 256;
        scopeCombo_.setLayoutData(scopeData);
        // Items come from scopeNames_. Selecting SCOPE_APPLICATION before adding the listener sets
        // a default without firing handleEvent.
        scopeCombo_.setItems(scopeNames_);
        int scopeSelectIndex = SCOPE_APPLICATION;
        scopeCombo_.select(scopeSelectIndex);
        scopeCombo_.addListener(SWT.Modify, this);
        scopeCombo_.setToolTipText(getMessage("%TOOLTIP_PBCF_COMBO_SCOPE"));
        WorkbenchHelp.setHelp(scopeCombo_, new DialogPageContextComputer(this, INFOPOP_PBCF_COMBO_SCOPE));

        // spacer group
        Label spacerLabel = new Label(configGroup_, SWT.WRAP);
        // Empty label that fills the left column so the static checkbox lands in the control
        // column.
        spacerLabel.setText("");
        
        // static
        staticCheckbox_ = new Button(configGroup_, SWT.CHECK);
        staticCheckbox_.setText(getMessage("%BUTTON_STATIC"));
        staticCheckbox_.setSelection(false);
        staticCheckbox_.setToolTipText(getMessage("%TOOLTIP_PBCF_CHECKBOX_STATIC_METHODS"));
        WorkbenchHelp.setHelp(staticCheckbox_, new DialogPageContextComputer(this, INFOPOP_PBCF_CHECKBOX_STATIC_METHODS));

        // spacer label
        Label spacerSecureLabel = new Label(configGroup_, SWT.WRAP);
        // Same spacer role for the secure checkbox row.
        spacerSecureLabel.setText("");
        
        // secure
        secureCheckbox_ = new Button(configGroup_, SWT.CHECK);
        secureCheckbox_.setText(getMessage("%BUTTON_USE_SECURITY"));
        secureCheckbox_.setSelection(false);
        secureCheckbox_.setToolTipText(getMessage("%TOOLTIP_PBCF_CHECKBOX_SECURE_SERVICE"));
        WorkbenchHelp.setHelp(secureCheckbox_, new DialogPageContextComputer(this, INFOPOP_PBCF_CHECKBOX_SECURE_SERVICE));
        
        // Horizontal separator placed directly in the parent, between the config group and the
        // codegen group. heightHint 20 reserves vertical space around the line.
        Label separatorLabel = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData separatorData = new GridData(GridData.FILL_HORIZONTAL );
        separatorData.heightHint = 20;
        separatorLabel.setLayoutData(separatorData);
        
          // codegen group
        codegenGroup_ = new Composite(parent, SWT.NONE);
        GridLayout codegenLayout = new GridLayout();
        codegenLayout.numColumns = 2;
        codegenLayout.marginHeight = 0;
        codegenLayout.marginWidth = 0;
        codegenGroup_.setLayout(codegenLayout);
        GridData codegenData = new GridData(GridData.FILL_HORIZONTAL );
        codegenGroup_.setLayoutData(codegenData);

        // folder
        folderLabel_ = new Label(codegenGroup_, SWT.WRAP);
        folderLabel_.setText(getMessage("%LABEL_FOLDER_NAME"));
        folderLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_FOLDER"));
        folderText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData folderData = new GridData(GridData.FILL_HORIZONTAL );
        folderData.widthHint = 256;
        folderText_.setLayoutData(folderData);
        folderText_.setText("");
        // Disabled so the user cannot change the project root. Only internalize writes it.
        folderText_.setEnabled(false);
        folderText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_FOLDER"));
        WorkbenchHelp.setHelp(folderText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_FOLDER));

        // isd filename
        isdLabel_ = new Label(codegenGroup_, SWT.WRAP);
        isdLabel_.setText(getMessage("%LABEL_ISD_NAME"));
        isdLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_ISD_FILENAME"));
        isdText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData isdData = new GridData(GridData.FILL_HORIZONTAL );
        isdData.widthHint = 256;
        isdText_.setLayoutData(isdData);
        isdText_.setText("");
        isdText_.addListener(SWT.Modify, this);
        isdText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_ISD_FILENAME"));
        WorkbenchHelp.setHelp(isdText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_ISD_FILENAME));

        // wsdl service filename
        wsdlServiceLabel_ = new Label(codegenGroup_, SWT.WRAP);
        wsdlServiceLabel_.setText(getMessage("%LABEL_WSDL_SERVICE_NAME"));
        wsdlServiceLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SERVICE_FILENAME"));
        wsdlServiceText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData wsdlServiceData = new GridData(GridData.FILL_HORIZONTAL );
        wsdlServiceData.widthHint = 256;
        wsdlServiceText_.setLayoutData(wsdlServiceData);
        wsdlServiceText_.setText("");
        wsdlServiceText_.addListener(SWT.Modify, this);
        wsdlServiceText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SERVICE_FILENAME"));
        WorkbenchHelp.setHelp(wsdlServiceText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_SERVICE_FILENAME));

        // wsdl binding filename
        wsdlBindingLabel_ = new Label(codegenGroup_, SWT.WRAP);
        wsdlBindingLabel_.setText(getMessage("%LABEL_WSDL_BINDING_NAME"));
        wsdlBindingLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_BINDING_FILENAME"));
        wsdlBindingText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData wsdlBindingData = new GridData(GridData.FILL_HORIZONTAL );
        wsdlBindingData.widthHint = 256;
        wsdlBindingText_.setLayoutData(wsdlBindingData);
        wsdlBindingText_.setText("");
        wsdlBindingText_.addListener(SWT.Modify, this);
        wsdlBindingText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_BINDING_FILENAME"));
        WorkbenchHelp.setHelp(wsdlBindingText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_BINDING_FILENAME));

	  // wsdl java/ejb binding filename
        wsdlJavaBindingLabel_ = new Label(codegenGroup_, SWT.WRAP);
        // The label wording depends on whether the page serves a bean or an EJB. The text widget
        // below is shared by both cases.
        if (classType_ == CLASS_TYPE_BEAN) {
          wsdlJavaBindingLabel_.setText(getMessage("%LABEL_WSDL_JAVA_BINDING_NAME"));
          wsdlJavaBindingLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME"));
        }
        else {
          wsdlJavaBindingLabel_.setText(getMessage("%LABEL_WSDL_EJB_BINDING_NAME"));
          wsdlJavaBindingLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME"));
        }
        wsdlJavaBindingText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData wsdlJavaBindingData = new GridData(GridData.FILL_HORIZONTAL );
        wsdlJavaBindingData.widthHint = 256;
        wsdlJavaBindingText_.setLayoutData(wsdlJavaBindingData);
        wsdlJavaBindingText_.setText("");
        wsdlJavaBindingText_.addListener(SWT.Modify, this);
        if (classType_ == CLASS_TYPE_BEAN) {
          wsdlJavaBindingText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME"));
          WorkbenchHelp.setHelp(wsdlJavaBindingText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_JAVA_BINDING_FILENAME));
        }
        else {
          wsdlJavaBindingText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME"));
          WorkbenchHelp.setHelp(wsdlJavaBindingText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_EJB_BINDING_FILENAME));
        }
      
               // wsdl interface filename
        wsdlInterfaceLabel_ = new Label(codegenGroup_, SWT.WRAP);
        wsdlInterfaceLabel_.setText(getMessage("%LABEL_WSDL_INTERFACE_NAME"));
        wsdlInterfaceLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_INTERFACE_FILENAME"));
        wsdlInterfaceText_ = new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData wsdlInterfaceData = new GridData(GridData.FILL_HORIZONTAL );
        wsdlInterfaceData.widthHint = 256;
        wsdlInterfaceText_.setLayoutData(wsdlInterfaceData);
        wsdlInterfaceText_.setText("");
        wsdlInterfaceText_.addListener(SWT.Modify, this);
        wsdlInterfaceText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_INTERFACE_FILENAME"));
        WorkbenchHelp.setHelp(wsdlInterfaceText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_INTERFACE_FILENAME));
      
 
        // wsdl schema filename or folder
        wsdlSchemaLabel_ = new Label(codegenGroup_, SWT.WRAP);
        // With V4 mapping the field asks for a schema file; otherwise it asks for a schema folder.
        // The same choice is repeated below for the text's tooltip and help.
        if (isV4Mapping) {
          wsdlSchemaLabel_.setText(getMessage("%LABEL_WSDL_SCHEMA_NAME"));
          wsdlSchemaLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FILENAME"));
        }
        else {
          wsdlSchemaLabel_.setText(getMessage("%LABEL_WSDL_SCHEMA_FOLDER"));
          wsdlSchemaLabel_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FOLDER"));
        }
        wsdlSchemaText_= new Text(codegenGroup_, SWT.BORDER | SWT.SINGLE);
        GridData wsdlSchemaData = new GridData(GridData.FILL_HORIZONTAL );
        wsdlSchemaData.widthHint = 256;
        wsdlSchemaText_.setLayoutData(wsdlSchemaData);
        wsdlSchemaText_.setText("");
        wsdlSchemaText_.addListener(SWT.Modify, this);
        if (isV4Mapping) {
          wsdlSchemaText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FILENAME"));
          WorkbenchHelp.setHelp(wsdlSchemaText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_SCHEMA_FILENAME));
        }
        else {
          wsdlSchemaText_.setToolTipText(getMessage("%TOOLTIP_PBCF_TEXT_WSDL_SCHEMA_FOLDER"));
          WorkbenchHelp.setHelp(wsdlSchemaText_, new DialogPageContextComputer(this, INFOPOP_PBCF_TEXT_WSDL_SCHEMA_FOLDER));
        }
      
      
    }
    /**
     * Internalize model.
     */
    public void internalize()
    {
        // Get the current values
        
        Log.write(this, "internalize", 0, "");
        // Both model elements are fetched fresh from getModel on each call. internalize and
        // externalize read and write the same two elements.
        WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
        ISDElement isdElement = ISDElement.getServerISDElement(getModel());
      
        // folder
        IResource svcProject = webServiceElement.getServiceProject();
        // The full workspace path of the service project, for example "/MyWeb", or "" when no
        // project is set.
        folderText_.setText( svcProject == null ? "" : svcProject.getFullPath().toString());
        
        // uri
        String uri = isdElement.getId();
        uriText_.setText(uri == null ? "" : uri);
        
        if (classType_ == CLASS_TYPE_BEAN) {
          // scope type 
          String scopeType = isdElement.getScope();
          // A null scope is searched as "". When nothing matches, indexOf returns -1 and the
          // Application entry is selected instead.
          int scopeIndex = scopeCombo_.indexOf(scopeType == null ? "" : scopeType);
          scopeCombo_.select(scopeIndex < 0 ? SCOPE_APPLICATION : scopeIndex);
          scopeCombo_.setEnabled(true);
        }
        else {
          // For an EJB the scope is forced to Application and locked, so externalize always stores
          // "Application" for it.
          scopeCombo_.select(SCOPE_APPLICATION);
          scopeCombo_.setEnabled(false); 
        }
        
        // static type
        if (classType_ == CLASS_TYPE_BEAN) { 
          String staticValue = isdElement.getStaticFlag();
          // Only the exact string "true" checks the box. null, "false" or "TRUE" leave it
          // unchecked.
          staticCheckbox_.setSelection(staticValue != null && staticValue.equals("true"));
          staticCheckbox_.setEnabled(true);
        }
        else {
          // For an EJB the box is cleared and disabled, so externalize always stores "false".
          staticCheckbox_.setSelection(false);
          staticCheckbox_.setEnabled(false);
        }
        
        // security is only offered for WebSphere servers
        if (ResourceUtils.isServerWebsphere(webServiceElement.getServiceProject(), webServiceElement.getServiceServerTypeID())) {
          // The secured flag is loaded from the model only when ResourceUtils identifies the
          // service server as WebSphere. Otherwise it is cleared, so externalize writes false.
          secureCheckbox_.setSelection(webServiceElement.isWebServiceSecured());
          secureCheckbox_.setEnabled(true);
        }
        else {
          secureCheckbox_.setSelection(false);
          secureCheckbox_.setEnabled(false); 
        }

        // isd filename 
        isdText_.setText(stripProject(isdElement.getISDFilename()));
        
        // wsdl binding filename 
        wsdlBindingText_.setText(stripProject(webServiceElement.getWSDLBindingPathname()));
        // wsdl java binding filename 
        if (classType_ == CLASS_TYPE_BEAN) {
          // Bean pages load the Java binding path and EJB pages load the EJB binding path into the
          // same text field.
          wsdlJavaBindingText_.setText(stripProject(webServiceElement.getWSDLJavaBindingPathname()));
        }
        else {
          wsdlJavaBindingText_.setText(stripProject(webServiceElement.getWSDLEJBBindingPathname()));
        }

        // wsdl interface filename 
        wsdlInterfaceText_.setText(stripProject(webServiceElement.getWSDLInterfacePathname()));

        // wsdl service filename 
        wsdlServiceText_.setText(stripProject(webServiceElement.getWSDLServicePathname()));

        // wsdl schema filename 
        if (useInlineSchema) {
          // With inline schema, the label and text are hidden rather than removed, which keeps the
          // two-column grid intact. Their content stays as set by addControls.
          wsdlSchemaLabel_.setVisible(false);
          wsdlSchemaText_.setVisible(false);
        }
        else if (isV4Mapping){
          // V4 mapping loads a schema file path; the else branch loads a schema folder. Both drop
          // the project segment.
          wsdlSchemaText_.setText(stripProject(webServiceElement.getWSDLSchemaPathname()));
        }
        else {
          wsdlSchemaText_.setText(stripProject(webServiceElement.getWSDLSchemaFolder())); 
        }
    }
    
    /**
     * Return the relative project path
     */
    private String stripProject(String path)
    {
      // Drops the first segment. For example, "/MyWeb/WebContent/x.isd" becomes
      // "WebContent/x.isd", and null becomes "". Its output is only correct when that first
      // segment is the project shown in folderText_.
      return path == null ? "" : new Path(path).removeFirstSegments(1).toString();
    }

    /**
     * Return the absolute project path
     */
    private String prefixProject(String relativePath)
    {
      // null is treated as "", which makes the result just the project folder, for example
      // "/MyWeb".
      if (relativePath == null) {
          relativePath = "";
      }
      // Reverses stripProject. With folder "/MyWeb" and "WebContent/x.isd", the result is
      // "/MyWeb/WebContent/x.isd". makeAbsolute guarantees the leading separator even if the
      // folder text is empty.
      return new Path(folderText_.getText()).append(new Path(relativePath)).makeAbsolute().toString();
    }
    
    /**
     * Externalize model.
     */
    public void externalize()
    {
        // Writes every widget value back, even for disabled controls. Their values were forced by
        // internalize, so an EJB always stores scope "Application" and static "false".
        Log.write(this, "externalize", 0, "");
        WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());
        ISDElement isdElement = ISDElement.getServerISDElement(getModel());

        // Set the new values
        
        isdElement.setId(getURI());

        // getScopeId relies on the combo having a selection. addControls and internalize both
        // always select an entry.
        isdElement.setScope(getScopeId());
        
        // The static flag is stored as the string "true" or "false", matching the exact comparison
        // in internalize.
        isdElement.setStaticFlag(isStaticEnabled() ? "true" : "false");
        
        // The checkbox state is saved as-is. When the server is not WebSphere, internalize has
        // cleared it, so false is stored.
        webServiceElement.setWebServiceSecured(isSecureEnabled());
        
        // All model paths are saved absolute, with the project folder restored in front of the
        // trimmed relative name.
        isdElement.setISDFilename(prefixProject(getISDName()));
        // WSDL
        webServiceElement.setWSDLBindingPathname(prefixProject(getWSDLBindingName()));
        webServiceElement.setWSDLInterfacePathname(prefixProject(getWSDLInterfaceName()));
        webServiceElement.setWSDLServicePathname(prefixProject(getWSDLServiceName()));

        // Each WSDL URL is derived from the same absolute path that was just stored, for the
        // existing service server and the server type id. A null result is stored as null;
        // getValidMessage is what rejects it.
        IServer server = webServiceElement.getServiceExistingServer();
        String wsdlServerID = webServiceElement.getServiceServerTypeID();
        String url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLBindingName())), wsdlServerID, server);
        webServiceElement.setWSDLBindingURL(url);
        url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLInterfaceName())), wsdlServerID, server);
        webServiceElement.setWSDLInterfaceURL(url);
        url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLServiceName())), wsdlServerID, server);
        webServiceElement.setWSDLServiceURL(url);
       
        // The shared text is saved as the Java binding path and URL for a bean, or as the EJB
        // binding path and URL for an EJB. The other property is left untouched.
        if (classType_ == CLASS_TYPE_BEAN) {
          webServiceElement.setWSDLJavaBindingPathname(prefixProject(getWSDLJavaBindingName()));
          url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLJavaBindingName())), wsdlServerID, server);
          webServiceElement.setWSDLJavaBindingURL(url);
        }
        else {
          webServiceElement.setWSDLEJBBindingPathname(prefixProject(getWSDLJavaBindingName()));
          url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLJavaBindingName())), wsdlServerID, server);
          webServiceElement.setWSDLEJBBindingURL(url);
        }
       
        // With inline schema, no schema path, folder or URL is written. Without it, V4 mapping
        // stores a file path plus URL, and the else branch stores only a folder path with no URL.
        if (!useInlineSchema) {
            if (isV4Mapping) {
              // wsdl schema filename 
              webServiceElement.setWSDLSchemaPathname(prefixProject(getWSDLSchemaName()));
              url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLSchemaName())), wsdlServerID, server);
              webServiceElement.setWSDLSchemaURL(url);
            }
            else {
              // wsdl schema folder
              webServiceElement.setWSDLSchemaFolder(prefixProject(getWSDLSchemaName()));
            }
        }
    }
    
   /**
     * Return the uri id 
     */
    private String getURI()
    {
        // Leading and trailing blanks are trimmed. A value of only spaces counts as empty in
        // getValidMessage.
        return uriText_.getText().trim();
    }         
    
   /**
     * Return the scope id 
     */
    private String getScopeId()
    {
        // Maps the selected combo index to the id at the same position. For example, selecting the
        // second entry stores "Session".
        return scopeIds_[scopeCombo_.getSelectionIndex()];
    }              
    
    /**
     * Return is static enabled 
     */
    private boolean isStaticEnabled()
    {
        // Reads the current check state. For an EJB it is always false because internalize clears
        // and disables the box.
        return staticCheckbox_.getSelection();
    }
    /**
     * Return is secure enabled 
     */
    private boolean isSecureEnabled()
    {
        return secureCheckbox_.getSelection();
    }
    /**
     * Return the ISD name
     */
    private String getISDName()
    {
        // Trimmed like the other name getters, so "  x.isd " validates and saves as "x.isd".
        return isdText_.getText().trim();
    }

    /**
     * Return the ISD absolute name
     */
    private String getAbsoluteISDName()
    {
        // Joins the raw folder text with the trimmed name, without makeAbsolute. For example,
        // "/MyWeb" + "WebContent/x.isd" gives "/MyWeb/WebContent/x.isd". This path is used only
        // for validation.
        return new Path(folderText_.getText()).append(getISDName()).toString();
    }

    /**
     * Return the service name
     */
    private String getWSDLServiceName()
    {
        // Trimmed service WSDL name, relative to the project folder.
        return wsdlServiceText_.getText().trim();
    }    
    
    /**
     * Return the service absolute name
     */
    private String getAbsoluteWSDLServiceName()
    {
        // Absolute service path checked by validatePath as a file.
        return new Path(folderText_.getText()).append(getWSDLServiceName()).toString();
    }    
    
    /**
     * Return the binding name
     */
    private String getWSDLBindingName()
    {
        return wsdlBindingText_.getText().trim();
    }    
    
    /**
     * Return the binding absolute name
     */
    private String getAbsoluteWSDLBindingName()
    {
        // Same joining rule as getAbsoluteISDName, applied to the binding name.
        return new Path(folderText_.getText()).append(getWSDLBindingName()).toString();
    }    

    /**
     * Return the java/ejb binding name
     */
    private String getWSDLJavaBindingName()
    {
        // Shared by bean and EJB pages. Only the messages and model properties differ.
        return wsdlJavaBindingText_.getText().trim();
    }    
    
    /**
     * Return the java/ejb binding absolute name
     */
    private String getAbsoluteWSDLJavaBindingName()
    {
        // Absolute Java/EJB binding path, always validated as a file.
        return new Path(folderText_.getText()).append(getWSDLJavaBindingName()).toString();
    }    
    
    /**
     * Return the interface name
     */
    private String getWSDLInterfaceName()
    {
        return wsdlInterfaceText_.getText().trim();
    }    
    
    /**
     * Return the interface absolute name
     */
    private String getAbsoluteWSDLInterfaceName()
    {
        // Absolute interface path, validated as a file.
        return new Path(folderText_.getText()).append(getWSDLInterfaceName()).toString();
    }    
    
    /**
     * Return the schema name
     */
    private String getWSDLSchemaName()
    {
      // Trimmed; holds a file name or a folder name depending on isV4Mapping.
      return wsdlSchemaText_.getText().trim();
    }  
    
    /**
     * Return the schema absolute name
     */
    private String getAbsoluteWSDLSchemaName()
    {
        // Validated as a FILE when isV4Mapping is true, otherwise as a FOLDER.
        return new Path(folderText_.getText()).append(getWSDLSchemaName()).toString();
    }    
 
    /**
     * Handle an event.
     */
    public void handleEvent(Event event)
    {
        // Dispatches on widget identity. All the per-widget handlers are empty, so the validation
        // call after the chain is what a change actually triggers.
        if (uriText_ == event.widget) {
            handleURITextEvent();
        }
        else if (scopeCombo_ == event.widget) {
            handleScopeComboEvent();
        }
        else if (staticCheckbox_ == event.widget) {
            handleStaticCheckboxEvent();
        }
        else if (secureCheckbox_ == event.widget) {
            handleSecureCheckboxEvent();
        }
        else if (isdText_ == event.widget) {
            handleISDTextEvent();
        }
        else if (wsdlServiceText_ == event.widget) {
            handleWSDLServiceTextEvent();
        }
        else if (wsdlBindingText_ == event.widget) {
            handleWSDLBindingTextEvent();
        }
        else if (wsdlJavaBindingText_ == event.widget) {
            handleWSDLJavaBindingTextEvent();
        }
        else if (wsdlInterfaceText_ == event.widget) {
            handleWSDLInterfaceTextEvent();
        }
        else if (wsdlSchemaText_ == event.widget) {
            handleWSDLSchemaTextEvent();
        }
  
        // Validate the input
        
        validatePageToStatus();
    }
    
    /**
     * Handle an URI text event.
     */
    private void handleURITextEvent()
    {
      // Do nothing
    }    
    
    /**
     * Handle a scope combo event.
     */
    private void handleScopeComboEvent()
    {
      // Do nothing
    }    
    
    /**
     * Handle a static checkbox event.
     */
    private void handleStaticCheckboxEvent()
    {
      // Do nothing
    }    
    
    /**
     * Handle a secure checkbox event.
     */
    private void handleSecureCheckboxEvent()
    {
      // Do nothing
    } 
    
    /**
     * Handle an ISD text event.
     */
    private void handleISDTextEvent()
    {
       // Do nothing
    }

    /**
     * Handle an WSDL service text event.
     */
    private void handleWSDLServiceTextEvent()
    {
       // Do nothing
    }

    /**
     * Handle an WSDL binding text event.
     */
    private void handleWSDLBindingTextEvent()
    {
        // Do nothing
    }  
    
    /**
     * Handle an WSDL java/ejb binding text event.
     */
    private void handleWSDLJavaBindingTextEvent()
    {
        // Do nothing
    }  
    
    /**
     * Handle an WSDL interface text event.
     */
    private void handleWSDLInterfaceTextEvent()
    {
       // Do nothing
    }

    /**
     * Handle an WSDL schema text event.
     */
    private void handleWSDLSchemaTextEvent()
    {
        // Do nothing
    }
    
   
    /**
     * Validate the page.
     */
    private String getValidMessage()
    {
        // Convention: null means valid, and a non-null string means invalid. An empty string marks
        // the page as in error without showing text, which covers required fields the user has not
        // filled yet.
        if (getURI().length() == 0) {
            return "";
        }

        // Each field is first checked for presence and then for a valid path before moving to the
        // next field. The first failure is the only message returned.
        if (getISDName().length() == 0) {
            return "";
        }
        
        // ISD
        IStatus status = ResourceUtils.validatePath(getAbsoluteISDName(),IResource.FILE);
        // Any severity other than OK, including warnings, stops validation and shows that status's
        // message.
        if (status.getSeverity() != IStatus.OK) {
             return status.getMessage();
        }
        
        // WSDL service
        if (getWSDLServiceName().length() == 0) {
            return "";
        }
        // The service WSDL path must be a valid workspace file path; its extension is checked
        // later.
        status = ResourceUtils.validatePath(getAbsoluteWSDLServiceName(),IResource.FILE);
        if (status.getSeverity() != IStatus.OK) {
             return status.getMessage();
        }

        // WSDL binding
        if (getWSDLBindingName().length() == 0) {
            return "";
        }
        // Same presence-then-path check for the binding WSDL.
        status = ResourceUtils.validatePath(getAbsoluteWSDLBindingName(),IResource.FILE);
        if (status.getSeverity() != IStatus.OK) {
             return status.getMessage();
        }
       
        // WSDL java/ejb binding
        if (getWSDLJavaBindingName().length() == 0) {
            return "";
        }
        // The Java/EJB binding is required for both class types.
        status = ResourceUtils.validatePath(getAbsoluteWSDLJavaBindingName(),IResource.FILE);
        if (status.getSeverity() != IStatus.OK) {
             return status.getMessage();
        }
       
        // WSDL interface
        if (getWSDLInterfaceName().length() == 0) {
            return "";
        }
        // The interface WSDL follows the same required-file rule.
        status = ResourceUtils.validatePath(getAbsoluteWSDLInterfaceName(),IResource.FILE);
        if (status.getSeverity() != IStatus.OK) {
             return status.getMessage();
        }
        
        // The schema is required and path-checked only when it is not inlined.
        if (!useInlineSchema) {
           // WSDL schema
            if (getWSDLSchemaName().length() == 0) {
                return "";
            }
            // V4 mapping validates the schema as a file; the other mode validates it as a folder.
            if (isV4Mapping) {
              status = ResourceUtils.validatePath(getAbsoluteWSDLSchemaName(),IResource.FILE);
            }
            else {
              status = ResourceUtils.validatePath(getAbsoluteWSDLSchemaName(),IResource.FOLDER);

            }
            if (status.getSeverity() != IStatus.OK) {
                 return status.getMessage();
            }
        }
        
        // Expect isd 
        if ((!getISDName().toLowerCase().endsWith(".isd"))){
            // Extension checks run only after every path check passes. They are case-insensitive,
            // so "X.ISD" is accepted.
            return getMessage("%PAGE_MSG_INVALID_ISD_NAME");
        }
        
        // Expect service wsdl 
        if ((!getWSDLServiceName().toLowerCase().endsWith(".wsdl"))){
            // Each WSDL name must end in ".wsdl"; a name like "svc.xml" fails here.
            return getMessage("%PAGE_MSG_INVALID_WSDL_SERVICE_NAME");
        }
        
        // Expect binding wsdl 
        if ((!getWSDLBindingName().toLowerCase().endsWith(".wsdl"))){
            return getMessage("%PAGE_MSG_INVALID_WSDL_BINDING_NAME");
        }
        
        // Expect java/ejb binding wsdl 
        if ((!getWSDLJavaBindingName().toLowerCase().endsWith(".wsdl"))){
          // The same check produces a bean- or EJB-specific message depending on classType_.
          if (classType_ == CLASS_TYPE_BEAN)
            return getMessage("%PAGE_MSG_INVALID_WSDL_JAVA_BINDING_NAME");
          else
            return getMessage("%PAGE_MSG_INVALID_WSDL_EJB_BINDING_NAME");
        }
        
        // Expect interface wsdl 
        if ((!getWSDLInterfaceName().toLowerCase().endsWith(".wsdl"))){
            // The interface file must also end in ".wsdl".
            return getMessage("%PAGE_MSG_INVALID_WSDL_INTERFACE_NAME");
        }
        
        // Expect xsd or wsdl 
        if (!useInlineSchema && isV4Mapping 
            && (!getWSDLSchemaName().toLowerCase().endsWith(".xsd")
          && (!getWSDLSchemaName().toLowerCase().endsWith(".wsdl")))) {
            // Only a V4-mapped, non-inline schema file has an extension rule, and it accepts
            // ".xsd" or ".wsdl". Schema folders have no extension rule.
            return getMessage("%PAGE_MSG_INVALID_WSDL_SCHEMA_NAME");
        }
        
        // Expect valid WSDL service URL
        WebServiceElement webServiceElement = WebServiceElement.getWebServiceElement(getModel());       
        // The URL checks use the same server and server type that externalize uses, so a path that
        // passes here also gets a URL when saved.
        IServer wsdlServer = webServiceElement.getServiceExistingServer();
        String wsdlServerID = webServiceElement.getServiceServerTypeID();
        // A null URL from getURLFromPath is treated as invalid. The WSDL files are checked in the
        // order service, binding, Java/EJB binding, interface, then schema.
        String url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLServiceName())), wsdlServerID, wsdlServer);
        if (url == null) {
            return getMessage("%PAGE_MSG_INVALID_WSDL_SERVICE_URL");
        }
        
        // Expect valid WSDL binding URL
        url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLBindingName())), wsdlServerID, wsdlServer);
        if (url == null) {
            return getMessage("%PAGE_MSG_INVALID_WSDL_BINDING_URL");
        }
        
       // Expect valid WSDL Java/EJB binding URL
        url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLJavaBindingName())), wsdlServerID, wsdlServer);
        if (url == null) {
          // Chooses the bean or EJB wording for an unresolvable binding URL.
          if (classType_ == CLASS_TYPE_BEAN)
            return getMessage("%PAGE_MSG_INVALID_WSDL_JAVA_BINDING_URL");
          else
            return getMessage("%PAGE_MSG_INVALID_WSDL_EJB_BINDING_URL");
        }
        
       // Expect valid WSDL interface URL
        url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLInterfaceName())), wsdlServerID, wsdlServer);
        if (url == null) {
            return getMessage("%PAGE_MSG_INVALID_WSDL_INTERFACE_URL");
        }
       
        // Schema URLs are checked only when the schema is not inlined. The message names a file or
        // a folder according to isV4Mapping.
        if(!useInlineSchema) {
           // Expect valid WSDL schema URL
            url = ResourceUtils.getURLFromPath(new Path(prefixProject(getWSDLSchemaName())), wsdlServerID, wsdlServer);
            if (url == null) {
                  if (isV4Mapping) {
                     return getMessage("%PAGE_MSG_INVALID_WSDL_SCHEMA_URL");
                  }
                  else {
                     return getMessage("%PAGE_MSG_INVALID_WSDL_SCHEMA_FOLDER_URL");
                  }
            }
        }
       
        // All checks passed.
        return null;
    }

    /**
     * Returns the page status.
     * @return An error status if there is a problem with the input, otherwise null.
     */
    protected IStatus getPageStatus()
    {
        // Validate the parameters  
        String message = getValidMessage();
        
        if (message != null) {
            // Any non-null message, including "", becomes an ERROR status with this plugin id and
            // code 0.
            return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, message, null);
        }
        
        // null status means the page input is valid.
        return null;
    }
    
    /**
     * Declared with null initializers, but the constructor body assigns both arrays after these
     * initializers have run, so they are never null once construction finishes.
     */
    private String[] scopeIds_ = null;
    private String[] scopeNames_ = null;
    
}
