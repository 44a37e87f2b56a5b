/*
 * A wizard page that lists every type mapping of a deployment model and lets the user pick one,
 * choose how it maps between a Java class and an XML type, and edit custom mappings. internalize
 * copies each MapElement into a MappingEntry held in mappings_, and adds its label to the list
 * widget in the same order, so a list index is also a vector index. Every widget sends its events
 * to handleEvent, which updates the selected entry from the widgets, refreshes the dependent
 * controls and then revalidates the page. externalize writes every entry back to its MapElement.
 * addControls must run before internalize, and internalize before externalize or validation,
 * because each later step reads the widgets or mappings_.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Registered as the single Listener for all of its widgets, so handleEvent tells the sources apart
 * by comparing event.widget with each field.
 */
public class WebServiceMappingsPage extends WebServicePage implements Listener
{
  // Context-sensitive help identifers
  
  private String INFOPOP_PWMP_PAGE = "com.ibm.etools.webservice.consumption.ui." + "PWMP0001"; //$NON-NLS-1$

  /**
   * Holds the three radio buttons, followed by mappingGroup_.
   */
  private Composite mappingsGroup_;
  /**
   * Two-column grid in which each label is followed by its field, so creation order in addControls
   * decides which label sits beside which field.
   */
  private Composite mappingGroup_;

  /**
   * Single-selection list whose item i is the name of mappings_ element i; handleMappingsListEvent
   * relies on that one-to-one order.
   */
  private List mappingsList_;
  private String INFOPOP_PWMP_LIST_MAPPINGS = "com.ibm.etools.webservice.consumption.ui." + "PWMP0003"; //$NON-NLS-1$

  private Button beanMappingButton_;
  private String INFOPOP_PWMP_RADIO_MAPPING_BEAN = "com.ibm.etools.webservice.consumption.ui." + "PWMP0004"; //$NON-NLS-1$

  private Button elementMappingButton_;
  private String INFOPOP_PWMP_RADIO_MAPPING_ELEMENT = "com.ibm.etools.webservice.consumption.ui." + "PWMP0005"; //$NON-NLS-1$

  private Button customMappingButton_;
  private String INFOPOP_PWMP_RADIO_MAPPING_CUSTOM = "com.ibm.etools.webservice.consumption.ui." + "PWMP0006"; //$NON-NLS-1$
  
  private Label encodingLabel_;
  private Text encodingText_;
  private String INFOPOP_PWMP_TEXT_ENCODING = "com.ibm.etools.webservice.consumption.ui." + "PWMP0007";

  private Label xmlNamespaceLabel_;
  private Text xmlNamespaceText_;
  private String INFOPOP_PWMP_TEXT_XML_NAMESPACE = "com.ibm.etools.webservice.consumption.ui." + "PWMP0008"; //$NON-NLS-1$

  private Label xmlTypenameLabel_;
  private Text xmlTypenameText_;
  private String INFOPOP_PWMP_TEXT_XML_TYPE_NAME = "com.ibm.etools.webservice.consumption.ui." + "PWMP0009"; //$NON-NLS-1$
  
  private Label xmlLocationLabel_;
  private Text xmlLocationText_;
  private String INFOPOP_PWMP_TEXT_XML_LOCATION = "com.ibm.etools.webservice.consumption.ui." + "PWMP0016"; //$NON-NLS-1$
  
  private Label beanLabel_;
  private Text beanText_;
  private String INFOPOP_PWMP_TEXT_BEAN = "com.ibm.etools.webservice.consumption.ui." + "PWMP0010"; //$NON-NLS-1$

  private Button beanBrowseButton_;
  private String INFOPOP_PWMP_BUTTON_BEAN_BROWSE = "com.ibm.etools.webservice.consumption.ui." + "PWMP0011"; //$NON-NLS-1$
  
  private Label serializerLabel_;
  private Text serializerText_;
  private String INFOPOP_PWMP_TEXT_SERIALIZER = "com.ibm.etools.webservice.consumption.ui." + "PWMP0012";

  private Button serializerBrowseButton_;
  private String INFOPOP_PWMP_BUTTON_SERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui." + "PWMP0013"; //$NON-NLS-1$
  
  private Label deserializerLabel_;
  private Text deserializerText_;
  private String INFOPOP_PWMP_TEXT_DESERIALIZER = "com.ibm.etools.webservice.consumption.ui." + "PWMP0014"; //$NON-NLS-1$

  private Button deserializerBrowseButton_;
  private String INFOPOP_PWMP_BUTTON_DESERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui." + "PWMP0015"; //$NON-NLS-1$
  
  /**
   * Rebuilt by each internalize call; it is the working copy that externalize writes back and
   * getValidMessage checks.
   */
  private Vector mappings_;
  /**
   * Null while nothing is selected; the edit handlers then do nothing, and the refresh methods
   * clear or disable the controls.
   */
  private MappingEntry selectedMapping_;
  /**
   * Set once in the constructor. It decides the page title, which ISD element is read, how entries
   * are labelled and which side of a custom mapping is editable.
   */
  private byte mode_;

  //  Bean -> XML
  public static final byte MODE_BEAN2XML = 0;
  
  //  XML -> Bean
  public static final byte MODE_XML2BEAN = 1;
  
  //  Proxy Skeleton Class (JavaBean) -> XML
  public static final byte MODE_XML2PROXY = 2;
  
  //  XML -> EJB
  public static final byte MODE_XML2EJB = 3;
  
  //  EJB -> XML
  public static final byte MODE_EJB2XML = 4;




  /**
   * Static so it can be evaluated inside the constructor's super call, before the instance exists.
   * Both EJB modes reuse the bean titles, so MODE_XML2EJB (3) yields the %PAGE_TITLE_WS_XML2BEAN
   * key. A value outside 0 to 4 keeps the generic mappings title.
   */
  private static String getTitleMessage(byte mode) 
  {
  	String key = "%PAGE_TITLE_WS_MAPPINGS";
  	switch (mode) {
  	  case MODE_BEAN2XML: 
  	  key = "%PAGE_TITLE_WS_BEAN2XML";
  	  break;
  	  case MODE_XML2BEAN: 
  	  key = "%PAGE_TITLE_WS_XML2BEAN";
  	  break;
  	  case MODE_XML2PROXY:
  	  key = "%PAGE_TITLE_WS_XML2PROXY";
  	  break;
  	  case MODE_XML2EJB:
  	  key = "%PAGE_TITLE_WS_XML2BEAN";
  	  break;
  	  case MODE_EJB2XML:
  	  key = "%PAGE_TITLE_WS_BEAN2XML";
  	  break;
  	  default: break;
    }

    return getMessage(key);  	
  }

  /**
   * The mode must be one of the MODE_ constants for the title, the labels and the editable fields
   * to match; any other value still builds a page with the generic title.
   */
  public WebServiceMappingsPage(byte mode) 
  {
    super("WebServiceMappingsPage", getTitleMessage(mode), getMessage("%PAGE_DESC_WS_MAPPINGS")); //$NON-NLS-1$ //$NON-NLS-2$
    mode_ = mode;
  }

  /**
   * Creation order matters because GridLayout fills cells in order. The list comes first, then the
   * radio buttons, then label and field pairs in the two-column mappingGroup_. Each class field is
   * wrapped with its Browse button in its own two-column composite, so the pair occupies a single
   * cell beside its label.
   */
  public void addControls(Composite parent) 
  {
    GridData data;

    parent.setToolTipText(getMessage("%TOOLTIP_PWMP_PAGE")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PWMP_PAGE));
    
    // Create the Mapping List.

    Composite mappingsListGroup = new Composite(parent, SWT.NONE);
    GridLayout mappingsListGroupLayout = new GridLayout();
    mappingsListGroup.setLayout(mappingsListGroupLayout);
    data = new GridData(GridData.FILL_BOTH);
    mappingsListGroup.setLayoutData(data);

    // SWT.SINGLE keeps at most one item selected, so getSelectionIndex yields a single index, or
    // -1 when nothing is selected.
    mappingsList_ = new List(mappingsListGroup, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL);
    data = new GridData(GridData.FILL_BOTH);
    data.grabExcessVerticalSpace = true;
    data.grabExcessHorizontalSpace = true;
    mappingsList_.setLayoutData(data);
    mappingsList_.addListener(SWT.Selection, this);
    mappingsList_.setToolTipText(getMessage("%TOOLTIP_PWMP_LIST_MAPPINGS")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(mappingsList_, new DialogPageContextComputer(this, INFOPOP_PWMP_LIST_MAPPINGS));
    
    // Create the mapping group.

    mappingsGroup_ = new Composite(parent, SWT.NONE);
    GridLayout mappingsGroupLayout = new GridLayout();
    mappingsGroupLayout.marginHeight = 0;
    mappingsGroupLayout.marginWidth = 0;
    mappingsGroup_.setLayout(mappingsGroupLayout);
    data = new GridData(GridData.FILL_BOTH);
    data.grabExcessVerticalSpace = true;
    data.grabExcessHorizontalSpace = true;
    mappingsGroup_.setLayoutData(data);

    // Create the radio buttons.
    
    beanMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    beanMappingButton_.setText(getMessage("%RADIO_BEAN_MAPPING"));
    beanMappingButton_.addListener(SWT.Selection, this);
    beanMappingButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_RADIO_MAPPING_BEAN")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(beanMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_BEAN));

    elementMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    elementMappingButton_.setText(getMessage("%RADIO_ELEMENT_MAPPING"));
    elementMappingButton_.addListener(SWT.Selection, this);
    elementMappingButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_RADIO_MAPPING_ELEMENT")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(elementMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_ELEMENT));

    customMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    customMappingButton_.setText(getMessage("%RADIO_CUSTOM_MAPPING"));
    customMappingButton_.addListener(SWT.Selection, this);
    customMappingButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_RADIO_MAPPING_CUSTOM")); //$NON-NLS-1$
    WorkbenchHelp.setHelp(customMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_CUSTOM));

    mappingGroup_ = new Composite(mappingsGroup_, SWT.NONE);
    GridLayout mappingGroupLayout = new GridLayout();
    mappingGroupLayout.numColumns = 2;
    mappingGroupLayout.marginHeight = 0;
    mappingGroupLayout.marginWidth = 0;
    mappingGroup_.setLayout(mappingGroupLayout);
    data = new GridData(GridData.FILL_HORIZONTAL);
    mappingGroup_.setLayoutData(data);
	
    encodingLabel_ = new Label(mappingGroup_, SWT.WRAP);
    encodingLabel_.setText(getMessage("%LABEL_ENCODING"));
    encodingLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_ENCODING"));

    // READ_ONLY stops typing, but setText from the refresh code still fires SWT.Modify, so
    // handleEncodingTextEvent still copies the shown value into the selected entry.
    encodingText_ = new Text(mappingGroup_, SWT.BORDER | SWT.READ_ONLY | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    encodingText_.setLayoutData(data);
    // SWT sends Modify for programmatic setText as well as for typing. Every refresh therefore
    // runs the matching handle...TextEvent, which copies the displayed value into
    // selectedMapping_.
    encodingText_.addListener(SWT.Modify, this);
    encodingText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_ENCODING"));
    WorkbenchHelp.setHelp(encodingText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_ENCODING));
    
    xmlNamespaceLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlNamespaceLabel_.setText(getMessage("%LABEL_XML_NAMESPACE"));
    xmlNamespaceLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_NAMESPACE"));

    xmlNamespaceText_ = new Text(mappingGroup_, SWT.BORDER | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    xmlNamespaceText_.setLayoutData(data);
    xmlNamespaceText_.addListener(SWT.Modify, this);
    xmlNamespaceText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_NAMESPACE"));
    WorkbenchHelp.setHelp(xmlNamespaceText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_NAMESPACE));
    
    xmlTypenameLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlTypenameLabel_.setText(getMessage("%LABEL_XML_TYPENAME"));
    xmlTypenameLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_TYPE_NAME"));

    xmlTypenameText_ = new Text(mappingGroup_, SWT.BORDER | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    xmlTypenameText_.setLayoutData(data);
    xmlTypenameText_.addListener(SWT.Modify, this);
    xmlTypenameText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_TYPE_NAME"));
    WorkbenchHelp.setHelp(xmlTypenameText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_TYPE_NAME));

    xmlLocationLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlLocationLabel_.setText(getMessage("%LABEL_XSD_IMPORT_LOCATION"));
    xmlLocationLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_LOCATION"));

    xmlLocationText_ = new Text(mappingGroup_, SWT.BORDER | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    xmlLocationText_.setLayoutData(data);
    xmlLocationText_.addListener(SWT.Modify, this);
    xmlLocationText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_XML_LOCATION"));
    WorkbenchHelp.setHelp(xmlLocationText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_LOCATION));
    
    beanLabel_ = new Label(mappingGroup_, SWT.WRAP);
    beanLabel_.setText(getMessage("%LABEL_BEAN"));
    beanLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_BEAN"));

    Composite beanGroup = new Composite(mappingGroup_, SWT.NONE);
    GridLayout beanGroupLayout = new GridLayout();
    beanGroupLayout.numColumns = 2;
    beanGroupLayout.marginHeight = 0;
    beanGroupLayout.marginWidth = 0;
    beanGroup.setLayout(beanGroupLayout);
    beanGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    beanText_ = new Text(beanGroup, SWT.BORDER | SWT.SINGLE);
    // Starts non-editable; refreshMappingTextEnabledState makes it editable only for custom
    // mappings in the XML-to-Java modes.
    beanText_.setEditable(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    beanText_.setLayoutData(data);
    beanText_.addListener(SWT.Modify, this);
    beanText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_BEAN"));
    WorkbenchHelp.setHelp(beanText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_BEAN));

    beanBrowseButton_ = new Button(beanGroup, SWT.NONE);
    beanBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    beanBrowseButton_.addListener(SWT.Selection, this);
    beanBrowseButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_BUTTON_BEAN_BROWSE"));
    WorkbenchHelp.setHelp(beanBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_BEAN_BROWSE));

    serializerLabel_ = new Label(mappingGroup_, SWT.WRAP);
    serializerLabel_.setText(getMessage("%LABEL_SERIALIZER"));
    serializerLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_SERIALIZER"));

    Composite serializerGroup = new Composite(mappingGroup_, SWT.NONE);
    GridLayout serializerGroupLayout = new GridLayout();
    serializerGroupLayout.numColumns = 2;
    serializerGroupLayout.marginHeight = 0;
    serializerGroupLayout.marginWidth = 0;
    serializerGroup.setLayout(serializerGroupLayout);
    serializerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    serializerText_ = new Text(serializerGroup, SWT.BORDER | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    serializerText_.setLayoutData(data);
    serializerText_.addListener(SWT.Modify, this);
    serializerText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_SERIALIZER"));
    WorkbenchHelp.setHelp(serializerText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_SERIALIZER));

    serializerBrowseButton_ = new Button(serializerGroup, SWT.NONE);
    serializerBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    serializerBrowseButton_.addListener(SWT.Selection, this);
    serializerBrowseButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_BUTTON_SERIALIZER_BROWSE"));
    WorkbenchHelp.setHelp(serializerBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_SERIALIZER_BROWSE));

    deserializerLabel_ = new Label(mappingGroup_, SWT.WRAP);
    deserializerLabel_.setText(getMessage("%LABEL_DESERIALIZER"));
    deserializerLabel_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_DESERIALIZER"));

    Composite deserializerGroup = new Composite(mappingGroup_, SWT.NONE);
    GridLayout deserializerGroupLayout = new GridLayout();
    deserializerGroupLayout.numColumns = 2;
    deserializerGroupLayout.marginHeight = 0;
    deserializerGroupLayout.marginWidth = 0;
    deserializerGroup.setLayout(deserializerGroupLayout);
    deserializerGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    deserializerText_ = new Text(deserializerGroup, SWT.BORDER | SWT.SINGLE);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 256;
    deserializerText_.setLayoutData(data);
    deserializerText_.addListener(SWT.Modify, this);
    deserializerText_.setToolTipText(getMessage("%TOOLTIP_PWMP_TEXT_DESERIALIZER"));
    WorkbenchHelp.setHelp(deserializerText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_DESERIALIZER));
    
    deserializerBrowseButton_ = new Button(deserializerGroup, SWT.NONE);
    deserializerBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    deserializerBrowseButton_.addListener(SWT.Selection, this);
    deserializerBrowseButton_.setToolTipText(getMessage("%TOOLTIP_PWMP_BUTTON_DESERIALIZER_BROWSE"));
    WorkbenchHelp.setHelp(deserializerBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_DESERIALIZER_BROWSE));
  }
  
  /**
   * Clears both the vector and the list first, so calling it again replaces the entries rather
   * than appending duplicates. Edits that were never externalized are lost.
   */
  public void internalize() 
  {
	Log.write(this, "internalize", 0, "");

    // Build up the mappings for this deployment model.

    mappings_ = new Vector();
    mappingsList_.removeAll();

    // By default the server ISD element is read; only the XML2BEAN and XML2EJB modes switch to the
    // element returned by getISDElement.
    ISDElement isdElement = ISDElement.getServerISDElement(getModel());
    if (mode_ == MODE_XML2BEAN || mode_ == MODE_XML2EJB) {
        isdElement = ISDElement.getISDElement(getModel());
    }

    MappingElement mappingElement = MappingElement.getMappingElement(isdElement);
    // The enumeration order fixes both the vector order and the list order, which must stay equal.
    Enumeration mapElementEnum = mappingElement.getMaps();

    while (mapElementEnum.hasMoreElements()) {
      MapElement mappingElement_ = (MapElement) mapElementEnum.nextElement();
      byte mappingType_ = mappingElement_.getMappingType();
      
      String customEncoding_ = mappingElement_.getMapEncodingStyle();
      String customXMLNamespace_ = mappingElement_.getXMLNameSpace();
      String customXMLTypename_ = mappingElement_.getQName();
      String customLocationURL_ = mappingElement_.getLocationURL();
      String customClassName_ = mappingElement_.getJavaType();
      String customSerializer_ = mappingElement_.getSerializer();
      String customDeserializer_ = mappingElement_.getDeserializer();

      // The entry starts from the MapElement's current values, so an entry not yet edited holds
      // the same data the model has.
      MappingEntry mapping = new MappingEntry(mappingElement_, mappingType_,
        customEncoding_, customXMLNamespace_, customXMLTypename_, customLocationURL_, 
        customClassName_, customSerializer_, customDeserializer_);
        
      mappings_.add(mapping);
      // The label was computed by the MappingEntry constructor from mode_ and these values.
      mappingsList_.add(mapping.name);
    }

    // Selects the first mapping when there is one. A programmatic select does not send an SWT
    // Selection event, so the handler is called directly below.
    if (mappingsList_.getItemCount() > 0) {
      mappingsList_.select(0);
    }

    // Also runs when the list is empty, with index -1, so the fields are cleared and the buttons
    // disabled.
    handleMappingsListEvent();
  }
  
  //  Public method for "externalizing" the state of the page back into the model element.

  public void externalize() 
  {
	// Writes back every entry, touched or not. The custom values are written whatever the mapping
	// type, so a bean or element mapping also stores the values its refresh last displayed.
	Log.write(this, "externalize", 0, "");
    
    Enumeration mapEnum = mappings_.elements();
    while (mapEnum.hasMoreElements()) {
      MappingEntry mapping = (MappingEntry) mapEnum.nextElement();
      MapElement map = mapping.mapElement;
      map.setMappingType(mapping.mappingType);
      map.setCustomMapEncodingStyle(mapping.customEncoding);
      map.setCustomQName(mapping.customXMLTypename);
      map.setCustomXMLNameSpace(mapping.customXMLNamespace); 
      map.setLocationURL(mapping.customLocationURL);
      map.setCustomJavaType(mapping.customBean);
      map.setCustomSerializer(mapping.customSerializer);
      map.setCustomDeserializer(mapping.customDeserializer);
    }
  }

  /*
   * Event handler
   */
  public void handleEvent(Event event)
  {
    // Widgets are matched by identity, first match wins. Events from unregistered sources skip
    // every branch but still reach the validation at the end.
    if (mappingsList_ == event.widget) {
      handleMappingsListEvent();
    }
    else if (encodingText_ == event.widget) {
      handleEncodingTextEvent();
    }
    else if (xmlNamespaceText_ == event.widget) {
      handleXMLNamespaceTextEvent();
    }
    else if (xmlTypenameText_ == event.widget) {
      handleXMLTypenameTextEvent();
    }
    else if (xmlLocationText_ == event.widget) {
      handleLocationURLTextEvent();
    }
    else if (beanText_ == event.widget) {
      handleBeanTextEvent();
    }
    else if (serializerText_ == event.widget) {
      handleSerializerTextEvent();
    }
    else if (deserializerText_ == event.widget) {
      handleDeserializerTextEvent();
    }
    else if (beanMappingButton_ == event.widget) {
      // All three radio buttons share one handler, which reads the buttons' current selection
      // rather than which button sent the event.
      handleMappingButtonEvent();
    }
    else if (elementMappingButton_ == event.widget) {
      handleMappingButtonEvent();
    }
    else if (customMappingButton_ == event.widget) {
      handleMappingButtonEvent();
    }
    else if (beanBrowseButton_ == event.widget) {
      handleBeanBrowseButtonEvent();
    }
    else if (serializerBrowseButton_ == event.widget) {
      handleSerializerBrowseButtonEvent();
    }
    else if (deserializerBrowseButton_ == event.widget) {
      handleDeserializerBrowseButtonEvent();
    }

    // Runs after every event, so each keystroke or selection revalidates. Only entries whose
    // Validated flags were cleared are checked again.
    validatePageToStatus();
  }
  
  /**
   * Null check needed because clearing the fields with no selection also fires Modify.
   */
  private void handleEncodingTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customEncoding = encodingText_.getText();
    }
  }
	
  private void handleXMLNamespaceTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customXMLNamespace = xmlNamespaceText_.getText();
    }
  }
	
  private void handleXMLTypenameTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customXMLTypename = xmlTypenameText_.getText();
    }
  }
	
  private void handleLocationURLTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customLocationURL = xmlLocationText_.getText();
    }
  }
	
  /**
   * Clearing the flag makes getValidMessage check the bean class again on its next run; while the
   * flag is true, that class is skipped.
   */
  private void handleBeanTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customBean = beanText_.getText();
      selectedMapping_. customBeanValidated = false;
    }
  }
	
  private void handleSerializerTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customSerializer = serializerText_.getText();
      selectedMapping_.customSerializerValidated = false; 
    }
  }

  private void handleDeserializerTextEvent()
  {
    if (selectedMapping_ != null) {
      selectedMapping_.customDeserializer = deserializerText_.getText();
      selectedMapping_.customDeserializerValidated = false;
    }
  }

  /**
   * Button to type mapping: the bean button gives 1, the element button gives 2, anything else
   * gives 0 (custom). Switching to custom clears all three Validated flags, so its classes are
   * checked again even if they passed before.
   */
  private void handleMappingButtonEvent()
  {
    if (selectedMapping_ != null) {
      if (beanMappingButton_.getSelection()) {
        selectedMapping_.mappingType = 1;
      }
      else if (elementMappingButton_.getSelection()) {
        selectedMapping_.mappingType = 2;
      }
      else {
        selectedMapping_.mappingType = 0;
      	selectedMapping_.customBeanValidated = false;
      	selectedMapping_.customSerializerValidated = false;
      	selectedMapping_. customDeserializerValidated = false;
      }
    }

    Log.write(this, "handleMappingButtonEvent", 0, "selectedMapping_.mappingType="+selectedMapping_.mappingType);


    
    // Values are refreshed before enabled state, and the radio check state is left alone because
    // the user has just set it.
    refreshMappingTextValueState();
    refreshMappingTextEnabledState();
  }

  /**
   * Index -1 gives a null selection. selectedMapping_ is set before the text refresh, so the
   * Modify events raised by setText update the newly selected entry, not the previous one.
   */
  private void handleMappingsListEvent()
  {
    int selectionIndex = mappingsList_.getSelectionIndex();
	Log.write(this, "handleMappingsListEvent", 0, "getSelectionIndex="+selectionIndex);
    selectedMapping_ = (selectionIndex >= 0) ? (MappingEntry) mappings_.elementAt(selectionIndex) : null;
    refreshMappingTextValueState();
    refreshMappingTextEnabledState();
    // Unlike the button handler, this also syncs the radio buttons and their enablement to the new
    // entry.
    refreshMappingButtonCheckState();
    refreshMappingButtonEnabledState();
  }
  
  /**
   * Lists classes of the web service element's service project. When the dialog returns null, the
   * field keeps its text. The entry is still updated from the field and re-marked for validation
   * even then.
   */
  private void handleBeanBrowseButtonEvent()
  {
	Log.write(this, "handleBeanBrowseButtonEvent", 0, "Selected");
    String newClassName = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer()); 
    if (newClassName != null) {
      // The Modify event fired here already copies the name into the entry; the block below
      // repeats the copy so the entry also matches when no name was chosen.
      beanText_.setText(newClassName);
    }
	  
    if (selectedMapping_ != null) {
      selectedMapping_.customBean = beanText_.getText();
      selectedMapping_.customBeanValidated = false;
    }
  }

  /**
   * Same flow as the bean browse, applied to the serializer field and its validation flag.
   */
  private void handleSerializerBrowseButtonEvent()
  {
	Log.write(this, "handleSerializerBrowseButtonEvent", 0, "Selected");
    String newClassName = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer()); 
    if (newClassName != null) {
      serializerText_.setText(newClassName);
    }

    if (selectedMapping_ != null) {
      selectedMapping_.customSerializer = serializerText_.getText();
      selectedMapping_.customSerializerValidated = false;
    }
  }

  /**
   * Same flow as the bean browse, applied to the deserializer field and its validation flag.
   */
  private void handleDeserializerBrowseButtonEvent()
  {
	Log.write(this, "handleDeserializerBrowseButtonEvent", 0, "Selected");
    String newClassName = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer());
    if (newClassName != null) {
      deserializerText_.setText(newClassName);
    }
	  
    if (selectedMapping_ != null) {
      selectedMapping_.customDeserializer = deserializerText_.getText();
      selectedMapping_.customDeserializerValidated = false;
    }
  }
  
  /**
   * Shows exactly one radio as checked for a selection: 1 gives bean, 2 gives element, and any
   * other type, 0 included, gives custom. With no selection all three are unchecked.
   */
  private void refreshMappingButtonCheckState()
  {
    if (selectedMapping_ == null) {
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(false);
    }
    else if (selectedMapping_.mappingType == 1) {
      beanMappingButton_.setSelection(true);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(false);
    }
    else if (selectedMapping_.mappingType == 2) {
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(true);
      customMappingButton_.setSelection(false);
    }
    else {
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(true);
    }
  }
  
  /**
   * Custom is always available for a selected entry. The other two depend on the model's defaults,
   * not on the entry's current type. For example, with a default mapping type of 1 and a default
   * encoding other than literal XML, bean and custom are enabled and element is disabled. A
   * default type of 0 leaves only custom.
   */
  private void refreshMappingButtonEnabledState()
  {
    boolean beanEnabled = false;
    boolean elementEnabled = false;
    boolean customEnabled = false;
    
    if (selectedMapping_ != null) {
      beanEnabled = true;
      elementEnabled = true;
      customEnabled = true;

      // A default type of 0 means the model has no built-in mapping, so only custom can be chosen.
      if (selectedMapping_.mapElement.getDefaultMappingType() == 0) {
        beanEnabled = false;
        elementEnabled = false;
      }
      else if (!selectedMapping_.mapElement.getDefaultMapEncodingStyle().equals("http://xml.apache.org/xml-soap/literalxml")) {
        elementEnabled = false;
      }
    }
    
    beanMappingButton_.setEnabled(beanEnabled);
    elementMappingButton_.setEnabled(elementEnabled);
    customMappingButton_.setEnabled(customEnabled);
  }
  
  /**
   * Custom (0) shows the entry's own values. Element (2) shows the literal-XML encoding,
   * org.w3c.dom.Element as the Java type and blank serializers. Any other type shows the
   * MapElement's values. Because setText fires Modify, the entry's custom fields are then
   * overwritten with whatever is shown here.
   */
  private void refreshMappingTextValueState()
  {
    if (selectedMapping_ == null) {
      encodingText_.setText("");
      xmlNamespaceText_.setText("");
      xmlTypenameText_.setText("");
      xmlLocationText_.setText("");
      beanText_.setText("");
      serializerText_.setText("");
      deserializerText_.setText("");
    }
    else if (selectedMapping_.mappingType == 0) {
      encodingText_.setText(selectedMapping_.customEncoding);
      xmlNamespaceText_.setText(selectedMapping_.customXMLNamespace);
      xmlTypenameText_.setText(selectedMapping_.customXMLTypename);
      xmlLocationText_.setText(selectedMapping_.customLocationURL);
      beanText_.setText(selectedMapping_.customBean);
      serializerText_.setText(selectedMapping_.customSerializer);
      deserializerText_.setText(selectedMapping_.customDeserializer);
    }
    else if (selectedMapping_.mappingType == 2) {
      // Element mappings always use the literal-XML encoding, with a DOM Element as the Java side
      // and no serializer classes.
      encodingText_.setText("http://xml.apache.org/xml-soap/literalxml");
      xmlNamespaceText_.setText(selectedMapping_.mapElement.getXMLNameSpace());
      xmlTypenameText_.setText(selectedMapping_.mapElement.getQName());
      xmlLocationText_.setText(selectedMapping_.mapElement.getLocationURL());
      beanText_.setText("org.w3c.dom.Element");
      serializerText_.setText(""); //$NON-NLS-1$
      deserializerText_.setText(""); //$NON-NLS-1$
    }
    else {
      encodingText_.setText(selectedMapping_.mapElement.getMapEncodingStyle());
      xmlNamespaceText_.setText(selectedMapping_.mapElement.getXMLNameSpace());
      xmlTypenameText_.setText(selectedMapping_.mapElement.getQName());
      xmlLocationText_.setText(selectedMapping_.mapElement.getLocationURL());
      beanText_.setText(selectedMapping_.mapElement.getJavaType());
      serializerText_.setText(selectedMapping_.mapElement.getSerializer());
      deserializerText_.setText(selectedMapping_.mapElement.getDeserializer());
    }
  }
  
  /**
   * Only custom mappings are editable. Java-to-XML modes fix the bean class and leave the XML side
   * editable. The other modes lock namespace, type name and location, and open the bean field and
   * its Browse button. The encoding field stays read-only in every case through its READ_ONLY
   * style.
   */
  private void refreshMappingTextEnabledState()
  {
    if (selectedMapping_ != null && selectedMapping_.mappingType == 0) {
      if (mode_ == MODE_BEAN2XML || mode_ == MODE_EJB2XML) {
      	//Bean -> XML
	    enableTextFields(true);
	    // setEditable is separate from setEnabled: the field stays enabled, and readable, but
	    // cannot be typed into.
	    beanText_.setEditable(false);
	    beanBrowseButton_.setEnabled(false);
      } else {
      	//XML -> Bean
	    enableTextFields(true);
	    // Editable flags set here persist after enableTextFields(true), since that call only
	    // changes enablement. This is consistent because mode_ never changes for a page.
	    xmlNamespaceText_.setEditable(false);
	    xmlTypenameText_.setEditable(false);
	    xmlLocationText_.setEditable(false);
	    beanText_.setEditable(true);
	    beanBrowseButton_.setEnabled(true);
      }
    }
    else {
      // Non-custom or no selection: every field and both serializer Browse buttons are disabled.
      // The bean Browse button is handled here because enableTextFields does not touch it.
      enableTextFields(false);
      beanBrowseButton_.setEnabled(false);
    }
  }
  
  /**
   * Covers the seven text fields and the serializer and deserializer Browse buttons. The bean
   * Browse button is left to the caller, which sets it per mode.
   */
  private void enableTextFields(boolean b)
  {
    encodingText_.setEnabled(b);
    xmlNamespaceText_.setEnabled(b);
    xmlTypenameText_.setEnabled(b);
    xmlLocationText_.setEnabled(b);
    beanText_.setEnabled(b);
    serializerText_.setEnabled(b);
    deserializerText_.setEnabled(b);

    serializerBrowseButton_.setEnabled(b);
    deserializerBrowseButton_.setEnabled(b);
  }

  /**
   * Returns the first error message found, or null when every custom entry passes. Only type 0
   * entries are checked. Each class is checked only while its Validated flag is false and is
   * marked true once it passes, so unchanged classes are not rechecked on later events. An early
   * return leaves the failing flag false, so it is checked again next time.
   */
  private String getValidMessage()
  {
  	Log.write(this, "getValidityMessage", 1, "Entering getValidityMessage()...");
  	try{
	  	String className;

	  	String tmpSerializer;
	  	String tmpDeserializer;

	  	Enumeration mappingEnum = mappings_.elements();
		while (mappingEnum.hasMoreElements()) 
		{
		  MappingEntry mappingEntry = (MappingEntry) mappingEnum.nextElement();
		  Log.write(this, "getValidityMessage", 1, "Processing mapping: " + mappingEntry.name);
		  if (mappingEntry.mappingType == 0)
  		  {
			// Looked up once per custom entry. Every loadability and interface check below
			// resolves classes against this project.
			IProject project = 
      			WebServiceElement.getWebServiceElement(getModel()).getServiceProject();
  		  	// Fully qualified names of the SOAP interfaces that custom serializer and deserializer
  		  	// classes must implement, and which must themselves be loadable.
  		  	tmpSerializer = "org.apache.soap.util.xml.Serializer";
  		  	tmpDeserializer = "org.apache.soap.util.xml.Deserializer";
  		  	
		    Log.write(this, "getValidityMessage", 1, "Mapping: " + mappingEntry.name + " is custom.");
	        if(mappingEntry.customBeanValidated == false)
  		    {
	          Log.write(this, "getValidityMessage", 1, "Validating bean");
	  		  className = mappingEntry.customBean.trim();
			  Log.write(this, "getValidityMessage", 1, "Class name is" + className);
			  // An empty or all-blank class name passes and is marked validated without any
			  // lookup.
			  if (className.length() != 0)
		 	  {
			    // The bean name is checked for valid syntax first. Loadability is checked only for
			    // names that StringUtils does not report as primitive.
			    IStatus status = ResourceUtils.validateJavaTypeName(className);
		        if (status.matches(Status.ERROR))
		        {
		        	return getMessage("%PAGE_MSG_INVALID_MAP_JAVA_CLASS_NAME",
						  new Object [] {status.getMessage(), mappingEntry.name});
				}
				// Each true == !(x) test is simply !x; both checks must fail before the
				// not-loadable message is returned.
				if (true == !(StringUtils.isPrimitiveType(className)) && true == !(com.ibm.etools.webservice.common.JavaMOFUtils.isClassLoadable(className, project)))
				{
					Log.write(this, "getValidityMessage", 4, "The class is not loadable from this project.");
					return getMessage("%PAGE_MSG_CLASS_NOT_LOADABLE", new String[] {mappingEntry.name}); //$NON-NLS-3$
				}
			  }
			  mappingEntry.customBeanValidated = true;
			}
	        if(mappingEntry.customSerializerValidated == false)
  		    {
	          Log.write(this, "getValidityMessage", 1, "Validating serializer");
	  		  className = mappingEntry.customSerializer.trim();
			  Log.write(this, "getValidityMessage", 1, "Serializer class name is" + className);
			  if (className.length() != 0)
		 	  {
			    // Checks run in order: name syntax, then the class loads in the project, then the
			    // SOAP Serializer interface loads, then the class implements it. The first failure
			    // returns its message.
			    IStatus status = JavaConventions.validateJavaTypeName(className);
		        if (status.matches(IStatus.ERROR))
		        {
		        	return getMessage("%PAGE_MSG_INVALID_MAP_SERIALIZER_CLASS_NAME",
						  new Object [] {status.getMessage(), mappingEntry.name});
				}
				if (true == !(com.ibm.etools.webservice.common.JavaMOFUtils.isClassLoadable(className, project)))
				{
					Log.write(this, "getValidityMessage", 4, "The serializer class is not loadable from this project.");
					return getMessage("%PAGE_MSG_SERIALIZER_NOT_LOADABLE", new String[] {mappingEntry.name}); //$NON-NLS-3$
				}
				else
				{
	        		if (true == !(com.ibm.etools.webservice.common.JavaMOFUtils.isClassLoadable(tmpSerializer, project)))
	        		{
  		        		Log.write(this, "getValidityMessage", 4, "The SOAP Serializer is not on the Project's build path!");
  		        		return getMessage("%PAGE_MSG_SOAP_SERIALIZER_UNAVAILABLE");
		    		}
				}

		        // Reached only after both the class and the interface loaded.
		        if (!(com.ibm.etools.webservice.common.JavaMOFUtils.implementsInterface(className, tmpSerializer, project))){
	        	return getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_SERIALIZER",
						  new String [] {mappingEntry.name});        		    
              }
			  }
			  mappingEntry.customSerializerValidated = true;
			}
	        if(mappingEntry.customDeserializerValidated == false)
  		    {
	          Log.write(this, "getValidityMessage", 1, "Validating deserializer");
	  		  className = mappingEntry.customDeserializer.trim();

			  Log.write(this, "getValidityMessage", 1, "Deserializer class name is" + className);
			  if (className.length() != 0)
		 	  {
			    // Same order as for the serializer, against the SOAP Deserializer interface.
			    IStatus status = JavaConventions.validateJavaTypeName(className);
		        if (status.matches(IStatus.ERROR))
		        {
		        	return getMessage("%PAGE_MSG_INVALID_MAP_DESERIALIZER_CLASS_NAME",
						  new Object [] {status.getMessage(), mappingEntry.name});
				}
				if (true == !(com.ibm.etools.webservice.common.JavaMOFUtils.isClassLoadable(className, project)))
				{
					Log.write(this, "getValidityMessage", 4, "The Deserializer class is not loadable from this project.");
					return getMessage("%PAGE_MSG_DESERIALIZER_NOT_LOADABLE", new String[] {mappingEntry.name}); //$NON-NLS-3$
				}
				else
			  	{
	        		if (true == !(com.ibm.etools.webservice.common.JavaMOFUtils.isClassLoadable(tmpDeserializer, project)))
	        		{
		        		Log.write(this, "getValidityMessage", 4, "The SOAP Deserializer is not on the Project's build path!");
		        		return getMessage("%PAGE_MSG_SOAP_DESERIALIZER_UNAVAILABLE");
		    		}
				}

 		        if (!(com.ibm.etools.webservice.common.JavaMOFUtils.implementsInterface(className, tmpDeserializer, project)))
                {
		          return getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_DESERIALIZER",
				          new String [] {mappingEntry.name});        		    
                }

			  }
			  mappingEntry.customDeserializerValidated = true;
			}
		  }
		}
	    // No entry failed; non-custom entries and already validated classes contributed nothing.
	    return null;
	}catch (CoreException e){
		// Any CoreException from the project lookups ends the whole check with a generic
		// internal-error message, after logging the exception.
		Log.write(this, "getValidityMessage", 4, "CoreException occurred during class name validation.");
		Log.write(this, "getValidityMessage", 4, e);
		return getMessage("%PAGE_MSG_VALIDATION_INTERNAL_ERROR");
	}
  }

  //  Internal method for validating the contents of the page.
  protected IStatus getPageStatus()
  {
	// A non-null message becomes an ERROR status under the plugin id. Null means the page is
	// valid.
	String statusMessage = getValidMessage();
	if(statusMessage != null) {
	  return new Status(Status.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, statusMessage, null);
	}

	return null;
  }

  private String getClassName()
  {
    // Trimmed the same way getValidMessage trims the stored class names.
    return (beanText_.getText().trim());
  }

  private String getSerializerClassName()
  {
    return (serializerText_.getText().trim());
  }
  
  private String getDeserializerClassName()
  {
    return (deserializerText_.getText().trim());
  }

  // Inner class for providing storage for mapping information.
  private class MappingEntry 
  {  
    /**
     * The model object that externalize writes back to; the refresh and enablement code also reads
     * its defaults directly.
     */
    public MapElement mapElement;
    
    //  The name is computed at initialization time. It should not be modified.
    public String name;
    
    //  mapToBeanMapping, mapToElementMapping, mapToCustomMapping
    public byte mappingType;
    
    //  "http://schemas.xmlsoap.org/soap/encoding/", "http://xml.apache.org/xml-soap/literalxml"
    public String customEncoding;
    
    public String customXMLNamespace;
    
    public String customXMLTypename;
    
	/**
	 * Holds the location URL that externalize stores with setLocationURL.
	 */
	public String customLocationURL;
    
    /**
     * These three strings are the class names that getValidMessage checks for custom mappings.
     */
    public String customBean;
    public String customSerializer;
    public String customDeserializer;

    /**
     * True once the matching class has passed getValidMessage. Any edit, browse or switch to
     * custom resets it to false.
     */
    public boolean customBeanValidated;
    public boolean customSerializerValidated;
    public boolean customDeserializerValidated;

    /**
     * Copies every value unchanged and starts with all three classes unvalidated. It then builds
     * the list label from the outer page's mode_, so the same mapping is labelled differently in
     * Java-to-XML and XML-to-Java pages.
     */
    public MappingEntry(MapElement mapElement_,
                        byte mappingType_,
                        String customEncoding_,
                        String customXMLNamespace_,
                        String customXMLTypename_,
						String customLocationURL_,
                        String customBean_,
                        String customSerializer_,
                        String customDeserializer_)
	{
      mapElement = mapElement_;
	  mappingType = mappingType_;
	  customEncoding = customEncoding_;
	  customXMLNamespace = customXMLNamespace_;
	  customXMLTypename = customXMLTypename_;
	  customLocationURL = customLocationURL_;
	  customBean = customBean_;
	  customSerializer = customSerializer_;
	  customDeserializer = customDeserializer_;

 	  customBeanValidated = false;
	  customSerializerValidated = false;
      customDeserializerValidated = false;

      // Starts as the raw URI. It is replaced by a localized label only for the literal-XML or
      // SOAP encoding URIs; any other value is shown as it stands.
      String tmpCustomEncoding = customEncoding_;

      if (customEncoding_.equals("http://xml.apache.org/xml-soap/literalxml"))
      {
		tmpCustomEncoding = getMessage("%LABEL_ENCODING_LITERAL_XML");
	  }
      else if (customEncoding_.equals("http://schemas.xmlsoap.org/soap/encoding/"))
      {
		tmpCustomEncoding = getMessage("%LABEL_ENCODING_SOAP");
	  }

	  // Java-to-XML modes label by bean class when one is set and otherwise by XML type name. For
	  // example, bean "a.B" with SOAP encoding gives %ITEM_BEAN_CLASS_NAME_WITH_ENCODING with
	  // {"a.B", SOAP label}.
	  if (mode_ == MODE_BEAN2XML || mode_ == MODE_EJB2XML)
	  {
		if ((customBean_ == null || customBean_.length() == 0))
		{	         
	    	name = getMessage("%ITEM_XML_TYPE_SHORT_NAME_WITH_ENCODING",
	  				new Object [] {customXMLTypename_, tmpCustomEncoding});
		}
		else
		{
	      name = getMessage("%ITEM_BEAN_CLASS_NAME_WITH_ENCODING",
	  				new Object [] {customBean_, tmpCustomEncoding});
	    }
				  								    	
	  }
	  else {
		// XML-to-Java modes label by namespace and type name. When the namespace is null or empty,
		// only the short type name with the encoding is used.
		if ((customXMLNamespace_ == null || customXMLNamespace_.length() == 0))
		{	         
	    	name = getMessage("%ITEM_XML_TYPE_SHORT_NAME_WITH_ENCODING",
	  				new Object [] {customXMLTypename_, tmpCustomEncoding});
		}
		else
		{
	      name = getMessage("%ITEM_XML_TYPE_NAME_WITH_ENCODING",
	  				new Object [] {customXMLNamespace_, customXMLTypename_, tmpCustomEncoding});
	    }
	  }
	}

  }
}
