/*
 * Presents, as a wizard page, the type mappings held by an ISD element of the wizard's model, and
 * lets the user edit them. internalize reads each MapElement into a MappingEntry and lists it, and
 * externalize copies every entry's values back into its MapElement. Selecting a list item makes
 * that entry current; the radio buttons set its mapping type (1 bean, 2 element, 0 custom), and
 * the refresh methods then fill and enable the text fields from the entry or its MapElement. Field
 * edits pass through handleEvent into the current entry and clear its validation flags, and
 * getValidMessage checks custom class names against the service project. addControls must run
 * before internalize, which fills the list widget that addControls creates.
 */
package com.ibm.etools.webservice.consumption.ui.wizard;

import com.ibm.etools.webservice.common.JavaMOFUtils;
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
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * <p>Wizard page for editing the type mappings of a web service.</p>
 */
public class WebServiceMappingsPage extends WebServicePage implements Listener
{
  public static final String copyright = "(c) Copyright Example Corporation 2000, 2002."; //$NON-NLS-1$

  //-------------------------------------------------------------------------------------
  // Information popups.
  //-------------------------------------------------------------------------------------
  private static final String INFOPOP_PWMP_PAGE = "com.ibm.etools.webservice.consumption.ui.PWMP0001";
  /**
   * Keys beginning with % are resolved through getMessage before they are shown, and the INFOPOP
   * strings are used as context ids for DialogPageContextComputer; this pairing repeats for every
   * control below.
   */
  private static final String TOOLTIP_PWMP_PAGE = "%TOOLTIP_PWMP_PAGE";

  //-------------------------------------------------------------------------------------
  // Layout containers.
  //-------------------------------------------------------------------------------------
  private Composite mappingsGroup_;
  /**
   * mappingGroup_ is created inside mappingsGroup_, below the three radio buttons, and holds the
   * two-column grid of labels and values for the current entry.
   */
  private Composite mappingGroup_;

  //-------------------------------------------------------------------------------------
  // List of mappings that the user can select.
  //-------------------------------------------------------------------------------------
  private List mappingsList_;
  private static final String INFOPOP_PWMP_LIST_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PWMP0003";
  private static final String TOOLTIP_PWMP_LIST_MAPPINGS = "%TOOLTIP_PWMP_LIST_MAPPINGS";

  //-------------------------------------------------------------------------------------
  // Radio buttons for selecting whether the bean mapping is handled normaly, to an
  // element, or by a custom serializer/descrializer.
  //-------------------------------------------------------------------------------------
  private Button beanMappingButton_;
  private static final String INFOPOP_PWMP_RADIO_MAPPING_BEAN = "com.ibm.etools.webservice.consumption.ui.PWMP0004";
  private static final String TOOLTIP_PWMP_RADIO_MAPPING_BEAN = "%TOOLTIP_PWMP_RADIO_MAPPING_BEAN";
  private Button elementMappingButton_;
  private static final String INFOPOP_PWMP_RADIO_MAPPING_ELEMENT = "com.ibm.etools.webservice.consumption.ui.PWMP0005";
  private static final String TOOLTIP_PWMP_RADIO_MAPPING_ELEMENT = "%TOOLTIP_PWMP_RADIO_MAPPING_ELEMENT";
  private Button customMappingButton_;
  private static final String INFOPOP_PWMP_RADIO_MAPPING_CUSTOM = "com.ibm.etools.webservice.consumption.ui.PWMP0006";
  private static final String TOOLTIP_PWMP_RADIO_MAPPING_CUSTOM = "%TOOLTIP_PWMP_RADIO_MAPPING_CUSTOM";

  //-------------------------------------------------------------------------------------
  // Text and Label for Encoding.
  //-------------------------------------------------------------------------------------
  private Label encodingLabel_;
  /**
   * encodingText_ is created read-only, so the encoding is never typed in, even after
   * enableTextFields(true) enables it for a custom mapping; its Modify handler still records
   * whatever the refresh methods put into it.
   */
  private Text encodingText_;
  private static final String INFOPOP_PWMP_TEXT_ENCODING = "com.ibm.etools.webservice.consumption.ui.PWMP0007";
  private static final String TOOLTIP_PWMP_TEXT_ENCODING = "%TOOLTIP_PWMP_TEXT_ENCODING";

  //-------------------------------------------------------------------------------------
  // Text and Label for XMLNamespace.
  //-------------------------------------------------------------------------------------
  private Label xmlNamespaceLabel_;
  private Text xmlNamespaceText_;
  private static final String INFOPOP_PWMP_TEXT_XML_NAMESPACE = "com.ibm.etools.webservice.consumption.ui.PWMP0008";
  private static final String TOOLTIP_PWMP_TEXT_XML_NAMESPACE = "%TOOLTIP_PWMP_TEXT_XML_NAMESPACE";

  //-------------------------------------------------------------------------------------
  // Text and Label for XML Entity.
  //-------------------------------------------------------------------------------------
  private Label xmlTypenameLabel_;
  private Text xmlTypenameText_;
  private static final String INFOPOP_PWMP_TEXT_XML_TYPE_NAME = "com.ibm.etools.webservice.consumption.ui.PWMP0009";
  private static final String TOOLTIP_PWMP_TEXT_XML_TYPE_NAME = "%TOOLTIP_PWMP_TEXT_XML_TYPE_NAME";

  //-------------------------------------------------------------------------------------
  // Text and label for element location.
  //-------------------------------------------------------------------------------------
  private Label xmlLocationLabel_;
  private Text xmlLocationText_;
  private static final String INFOPOP_PWMP_TEXT_XML_LOCATION = "com.ibm.etools.webservice.consumption.ui.PWMP0016";
  private static final String TOOLTIP_PWMP_TEXT_XML_LOCATION = "%TOOLTIP_PWMP_TEXT_XSD_IMPORT_LOCATION";

  //-------------------------------------------------------------------------------------
  // Text, label, and button for Bean.
  //-------------------------------------------------------------------------------------
  private Label beanLabel_;
  /**
   * beanText_ starts out non-editable; refreshMappingTextEnabledState makes it editable only for a
   * custom mapping in the modes other than bean-to-XML and EJB-to-XML.
   */
  private Text beanText_;
  private static final String INFOPOP_PWMP_TEXT_BEAN = "com.ibm.etools.webservice.consumption.ui.PWMP0010";
  private static final String TOOLTIP_PWMP_TEXT_BEAN = "%TOOLTIP_PWMP_TEXT_BEAN";
  private Button beanBrowseButton_;
  private static final String INFOPOP_PWMP_BUTTON_BEAN_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWMP0011";
  private static final String TOOLTIP_PWMP_BUTTON_BEAN_BROWSE = "%TOOLTIP_PWMP_BUTTON_BEAN_BROWSE";

  //-------------------------------------------------------------------------------------
  // Text, label, and button for Serializer.
  //-------------------------------------------------------------------------------------
  private Label serializerLabel_;
  private Text serializerText_;
  private static final String INFOPOP_PWMP_TEXT_SERIALIZER = "com.ibm.etools.webservice.consumption.ui.PWMP0012";
  private static final String TOOLTIP_PWMP_TEXT_SERIALIZER = "%TOOLTIP_PWMP_TEXT_SERIALIZER";
  private Button serializerBrowseButton_;
  private static final String INFOPOP_PWMP_BUTTON_SERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWMP0013";
  private static final String TOOLTIP_PWMP_BUTTON_SERIALIZER_BROWSE = "%TOOLTIP_PWMP_BUTTON_SERIALIZER_BROWSE";

  //-------------------------------------------------------------------------------------
  // Text, label, and button for Deserializer.
  //-------------------------------------------------------------------------------------
  private Label deserializerLabel_;
  private Text deserializerText_;
  private static final String INFOPOP_PWMP_TEXT_DESERIALIZER = "com.ibm.etools.webservice.consumption.ui.PWMP0014";
  private static final String TOOLTIP_PWMP_TEXT_DESERIALIZER = "%TOOLTIP_PWMP_TEXT_DESERIALIZER";
  private Button deserializerBrowseButton_;
  private static final String INFOPOP_PWMP_BUTTON_DESERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWMP0015";
  private static final String TOOLTIP_PWMP_BUTTON_DESERIALIZER_BROWSE = "%TOOLTIP_PWMP_BUTTON_DESERIALIZER_BROWSE";

  //-------------------------------------------------------------------------------------
  // Hidden state.
  //-------------------------------------------------------------------------------------

  // Vector of MappingEntries, where each entry represents a Map Element.
  private Vector mappings_;

  // Currently selected mapping.
  private MappingEntry selectedMapping_;

  // Mode of the wizard.
  private byte mode_;

  /**
   * Values for mode_. The constructor stores one and nothing changes it later, so the mode tests
   * in internalize, refreshMappingTextEnabledState and MappingEntry take the same branch for the
   * whole life of the page.
   */
  public static final byte MODE_BEAN2XML = 0;
  public static final byte MODE_XML2BEAN = 1;
  public static final byte MODE_XML2PROXY = 2;
  public static final byte MODE_XML2EJB = 3;
  public static final byte MODE_EJB2XML = 4;

  /**
   * Static so that the constructor can call it inside its super(...) arguments, before the
   * instance exists. The EJB modes reuse the bean titles: XML2EJB gets the XML2BEAN title and
   * EJB2XML the BEAN2XML title, and a mode outside 0 to 4 keeps the generic mappings title.
   */
  private static String getTitleMessage(byte mode)
  {
    String titleKey = "%PAGE_TITLE_WS_MAPPINGS";
    switch (mode)
    {
      case MODE_BEAN2XML: titleKey = "%PAGE_TITLE_WS_BEAN2XML"; break;
      case MODE_XML2BEAN: titleKey = "%PAGE_TITLE_WS_XML2BEAN"; break;
      case MODE_XML2PROXY: titleKey = "%PAGE_TITLE_WS_XML2PROXY"; break;
      case MODE_XML2EJB: titleKey = "%PAGE_TITLE_WS_XML2BEAN"; break;
      case MODE_EJB2XML: titleKey = "%PAGE_TITLE_WS_BEAN2XML"; break;
    }

    return getMessage(titleKey);
  }

  /**
   * <p>WebServiceMappingsPage Constructor.</p>
   *
   * @param mode Mode of the wizard.
   */
  public WebServiceMappingsPage(byte mode)
  {
    // The page name and description are the same in every mode; only the title depends on the
    // mode.
    super("WebServiceMappingsPage", getTitleMessage(mode), getMessage("%PAGE_DESC_WS_MAPPINGS"));

    mode_ = mode;
  }

  /**
   * <p>Add page controls.</p>
   *
   * @param  parent  <code>Composite</code> on which to add controls.
   */
  public void addControls(Composite parent)
  {
    // Set the tooltip and infopop for the whole page.
    parent.setToolTipText(getMessage(TOOLTIP_PWMP_PAGE));
    // Every control created below registers this page as its Listener, so handleEvent receives the
    // list's and buttons' Selection events and the text fields' Modify events.
    WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PWMP_PAGE));

    // Create a composite as the parent of the mappings list.
    Composite listComposite = new Composite(parent, SWT.NONE);

    // Use a single-column layout.
    listComposite.setLayout(new GridLayout());
    listComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Create the list of mappings to select from.
    mappingsList_ = new List(listComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.BORDER);
    // SWT.SINGLE makes getSelectionIndex return one index or -1, which handleMappingsListEvent
    // turns into the current entry or null.
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.grabExcessVerticalSpace = true;
    gd.grabExcessHorizontalSpace = true;
    mappingsList_.setLayoutData(gd);
    mappingsList_.addListener(SWT.Selection, this);
    mappingsList_.setToolTipText(getMessage(TOOLTIP_PWMP_LIST_MAPPINGS));
    WorkbenchHelp.setHelp(mappingsList_, new DialogPageContextComputer(this, INFOPOP_PWMP_LIST_MAPPINGS));


    // Create a group for the selected mapping.
    mappingsGroup_ = new Composite(parent, SWT.NONE);
    // The group for the selected mapping gets zero margins and a fill-both cell, so it shares the
    // remaining space below the list.
    GridLayout thisLayout = new GridLayout();
    thisLayout.marginHeight = 0;
    thisLayout.marginWidth = 0;
    mappingsGroup_.setLayout(thisLayout);
    GridData gd2 = new GridData(GridData.FILL_BOTH);
    gd2.grabExcessVerticalSpace = true;
    gd2.grabExcessHorizontalSpace = true;
    mappingsGroup_.setLayoutData(gd2);

    // Add radio buttons to choose between Bean/Element/Custom mapping.
    beanMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    // The three radio buttons share mappingsGroup_ as parent, so at most one is checked;
    // handleMappingButtonEvent reads their states to set the mapping type.
    beanMappingButton_.setText(getMessage("%RADIO_BEAN_MAPPING"));
    beanMappingButton_.addListener(SWT.Selection, this);
    beanMappingButton_.setToolTipText(getMessage(TOOLTIP_PWMP_RADIO_MAPPING_BEAN));
    WorkbenchHelp.setHelp(beanMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_BEAN));

    elementMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    elementMappingButton_.setText(getMessage("%RADIO_ELEMENT_MAPPING"));
    elementMappingButton_.addListener(SWT.Selection, this);
    elementMappingButton_.setToolTipText(getMessage(TOOLTIP_PWMP_RADIO_MAPPING_ELEMENT));
    WorkbenchHelp.setHelp(elementMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_ELEMENT));

    customMappingButton_ = new Button(mappingsGroup_, SWT.RADIO);
    customMappingButton_.setText(getMessage("%RADIO_CUSTOM_MAPPING"));
    customMappingButton_.addListener(SWT.Selection, this);
    customMappingButton_.setToolTipText(getMessage(TOOLTIP_PWMP_RADIO_MAPPING_CUSTOM));
    WorkbenchHelp.setHelp(customMappingButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_RADIO_MAPPING_CUSTOM));

    // Create a subgroup for selected mapping attributes and values.
    mappingGroup_ = new Composite(mappingsGroup_, SWT.NONE);

    // Use a two-column layout for label and value pairs.
    GridLayout gl = new GridLayout();
    // Two columns pair each label with one value cell; for bean, serializer and deserializer that
    // cell is a nested two-column composite holding the text field and its Browse button.
    gl.numColumns = 2;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    mappingGroup_.setLayout(gl);
    GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
    mappingGroup_.setLayoutData(gd3);

    // Create Label and Text for Encoding.
    encodingLabel_ = new Label(mappingGroup_, SWT.WRAP);
    encodingLabel_.setText(getMessage("%LABEL_ENCODING"));
    encodingLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_ENCODING));
    encodingText_ = new Text(mappingGroup_, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
    GridData gdEncText = new GridData(GridData.FILL_HORIZONTAL);
    // Every text field gets the same widthHint of 256, so the value column has one preferred width
    // whichever fields are shown.
    gdEncText.widthHint = 256;
    encodingText_.setLayoutData(gdEncText);
    encodingText_.addListener(SWT.Modify, this);
    encodingText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_ENCODING));
    WorkbenchHelp.setHelp(encodingText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_ENCODING));


    // Create Label and Text for Namespace.
    xmlNamespaceLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlNamespaceLabel_.setText(getMessage("%LABEL_XML_NAMESPACE"));
    xmlNamespaceLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_NAMESPACE));
    xmlNamespaceText_ = new Text(mappingGroup_, SWT.SINGLE | SWT.BORDER);
    GridData gdNSText = new GridData(GridData.FILL_HORIZONTAL);
    gdNSText.widthHint = 256;
    xmlNamespaceText_.setLayoutData(gdNSText);
    xmlNamespaceText_.addListener(SWT.Modify, this);
    xmlNamespaceText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_NAMESPACE));
    WorkbenchHelp.setHelp(xmlNamespaceText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_NAMESPACE));

    // Create Label and Text for XML Entity.
    xmlTypenameLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlTypenameLabel_.setText(getMessage("%LABEL_XML_TYPENAME"));
    xmlTypenameLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_TYPE_NAME));
    xmlTypenameText_ = new Text(mappingGroup_, SWT.SINGLE | SWT.BORDER);
    GridData gdEntText = new GridData(GridData.FILL_HORIZONTAL);
    gdEntText.widthHint = 256;
    xmlTypenameText_.setLayoutData(gdEntText);
    xmlTypenameText_.addListener(SWT.Modify, this);
    xmlTypenameText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_TYPE_NAME));
    WorkbenchHelp.setHelp(xmlTypenameText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_TYPE_NAME));

    xmlLocationLabel_ = new Label(mappingGroup_, SWT.WRAP);
    xmlLocationLabel_.setText(getMessage("%LABEL_XSD_IMPORT_LOCATION"));
    xmlLocationLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_LOCATION));
    xmlLocationText_ = new Text(mappingGroup_, SWT.SINGLE | SWT.BORDER);
    GridData gdLocText = new GridData(GridData.FILL_HORIZONTAL);
    gdLocText.widthHint = 256;
    xmlLocationText_.setLayoutData(gdLocText);
    xmlLocationText_.addListener(SWT.Modify, this);
    xmlLocationText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_XML_LOCATION));
    WorkbenchHelp.setHelp(xmlLocationText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_XML_LOCATION));

    // Create Label, Text, and button for Bean.
    beanLabel_ = new Label(mappingGroup_, SWT.WRAP);
    beanLabel_.setText(getMessage("%LABEL_BEAN"));
    beanLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_BEAN));

    // Placing the bean text and its Browse button in one composite keeps the outer grid at one
    // label and one cell per row.
    Composite beanComposite = new Composite(mappingGroup_, SWT.NONE);

    // Use a two-column layout for the bean class name + button.
    GridLayout gl1 = new GridLayout();
    gl1.numColumns = 2;
    gl1.marginHeight = 0;
    gl1.marginWidth = 0;
    beanComposite.setLayout(gl1);
    beanComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    beanText_ = new Text(beanComposite, SWT.SINGLE | SWT.BORDER);
    // Set non-editable here; refreshMappingTextEnabledState switches editability per mode when a
    // custom mapping is selected.
    beanText_.setEditable(false);
    GridData gdBeanText = new GridData(GridData.FILL_HORIZONTAL);
    gdBeanText.widthHint = 256;
    beanText_.setLayoutData(gdBeanText);
    beanText_.addListener(SWT.Modify, this);
    beanText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_BEAN));
    WorkbenchHelp.setHelp(beanText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_BEAN));

    // The Browse button opens a class chooser through handleBeanBrowseButtonEvent;
    // refreshMappingTextEnabledState decides whether it is enabled.
    beanBrowseButton_ = new Button(beanComposite, SWT.NONE);
    beanBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    beanBrowseButton_.addListener(SWT.Selection, this);
    beanBrowseButton_.setToolTipText(getMessage(TOOLTIP_PWMP_BUTTON_BEAN_BROWSE));
    WorkbenchHelp.setHelp(beanBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_BEAN_BROWSE));

    // Create Label, Text, and button for Serializer.
    serializerLabel_ = new Label(mappingGroup_, SWT.WRAP);
    serializerLabel_.setText(getMessage("%LABEL_SERIALIZER"));
    serializerLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_SERIALIZER));

    Composite serializerComposite = new Composite(mappingGroup_, SWT.NONE);

    // Use a two-column layout for the serializer class name + button.
    GridLayout gl2 = new GridLayout();
    gl2.numColumns = 2;
    gl2.marginHeight = 0;
    gl2.marginWidth = 0;
    serializerComposite.setLayout(gl2);
    serializerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Unlike the bean field, the serializer and deserializer fields stay editable; only their
    // enabled state is switched, by enableTextFields.
    serializerText_ = new Text(serializerComposite, SWT.SINGLE | SWT.BORDER);
    GridData gdSerializerText = new GridData(GridData.FILL_HORIZONTAL);
    gdSerializerText.widthHint = 256;
    serializerText_.setLayoutData(gdSerializerText);
    serializerText_.addListener(SWT.Modify, this);
    serializerText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_SERIALIZER));
    WorkbenchHelp.setHelp(serializerText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_SERIALIZER));

    serializerBrowseButton_ = new Button(serializerComposite, SWT.NONE);
    serializerBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    serializerBrowseButton_.addListener(SWT.Selection, this);
    serializerBrowseButton_.setToolTipText(getMessage(TOOLTIP_PWMP_BUTTON_SERIALIZER_BROWSE));
    WorkbenchHelp.setHelp(serializerBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_SERIALIZER_BROWSE));

    // Create Label, Text, and button for Deserializer.
    deserializerLabel_ = new Label(mappingGroup_, SWT.WRAP);
    deserializerLabel_.setText(getMessage("%LABEL_DESERIALIZER"));
    deserializerLabel_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_DESERIALIZER));

    Composite deserializerComposite = new Composite(mappingGroup_, SWT.NONE);

    // Use a two-column layout for the deserializer class name + button.
    GridLayout gl3 = new GridLayout();
    gl3.numColumns = 2;
    gl3.marginHeight = 0;
    gl3.marginWidth = 0;
    deserializerComposite.setLayout(gl3);
    deserializerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    deserializerText_ = new Text(deserializerComposite, SWT.SINGLE | SWT.BORDER);
    GridData gdDeserializerText = new GridData(GridData.FILL_HORIZONTAL);
    gdDeserializerText.widthHint = 256;
    deserializerText_.setLayoutData(gdDeserializerText);
    deserializerText_.addListener(SWT.Modify, this);
    deserializerText_.setToolTipText(getMessage(TOOLTIP_PWMP_TEXT_DESERIALIZER));
    WorkbenchHelp.setHelp(deserializerText_, new DialogPageContextComputer(this, INFOPOP_PWMP_TEXT_DESERIALIZER));

    deserializerBrowseButton_ = new Button(deserializerComposite, SWT.NONE);
    deserializerBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    deserializerBrowseButton_.addListener(SWT.Selection, this);
    deserializerBrowseButton_.setToolTipText(getMessage(TOOLTIP_PWMP_BUTTON_DESERIALIZER_BROWSE));
    WorkbenchHelp.setHelp(deserializerBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWMP_BUTTON_DESERIALIZER_BROWSE));
  }

  /**
   * <p>Pull values from the model and update the controls.</p>
   */
  public void internalize()
  {
    // The vector and the list are rebuilt from scratch, so calling this again drops any edits not
    // yet written by externalize.
    Log.write(this, "internalize", 0, "");

    // Clear internal and visual state.
    mappings_ = new Vector();
    mappingsList_.removeAll();

    // Get the list of maps for the ISD for this wizard.
    ISDElement serverISDElement = ISDElement.getServerISDElement(getModel());

    // Only XML2BEAN and XML2EJB read the model's plain ISD element; the other three modes keep the
    // server ISD element fetched above.
    if ((mode_ == MODE_XML2BEAN) || (mode_ == MODE_XML2EJB))
      serverISDElement = ISDElement.getISDElement(getModel());

    MappingElement mappingElement = MappingElement.getMappingElement(serverISDElement);
    Enumeration maps = mappingElement.getMaps();

    while (maps.hasMoreElements())
    {
      MapElement mapElement = (MapElement) maps.nextElement();

      byte mappingType = mapElement.getMappingType();
      String mapEncodingStyle = mapElement.getMapEncodingStyle();
      String qName = mapElement.getQName();
      String uri = mapElement.getXMLNameSpace();
      String className = mapElement.getJavaType();
      String location = mapElement.getLocationURL();
      String serializer = mapElement.getSerializer();
      String deserializer = mapElement.getDeserializer();

      // The entry's custom values start as the MapElement's own values (encoding, namespace,
      // QName, location, Java type, serializers), not its custom ones.
      MappingEntry entry = new MappingEntry(mapElement, mappingType, mapEncodingStyle, uri, qName, location, className, serializer, deserializer);

      // Adding to the vector and the list in the same step keeps list index i pointing at vector
      // element i, which handleMappingsListEvent relies on when it calls elementAt.
      mappings_.add(entry);
      mappingsList_.add(entry.name);
    }

    // Select the first mapping.
    if (mappingsList_.getItemCount() > 0)
    {
      // Selecting programmatically raises no Selection event, so handleMappingsListEvent is called
      // directly below; with no maps the index stays -1 and the handler clears the fields and
      // disables the buttons.
      mappingsList_.select(0);
    }

    handleMappingsListEvent();
  }

  /**
   * <p>Push changes to the model.</p>
   */
  public void externalize()
  {
    Log.write(this, "externalize", 0, "");

    // Every entry is written back, whatever its mapping type and whether or not the user ever
    // selected it; the location goes through setLocationURL, while the other values use the custom
    // setters.
    Enumeration enumeration = mappings_.elements();

    while (enumeration.hasMoreElements())
    {
      MappingEntry entry = (MappingEntry) enumeration.nextElement();
      MapElement mapElement = entry.mapElement;

      mapElement.setMappingType(entry.mappingType);
      mapElement.setCustomMapEncodingStyle(entry.customEncoding);
      mapElement.setCustomQName(entry.customXMLTypename);
      mapElement.setCustomXMLNameSpace(entry.customXMLNamespace);
      mapElement.setLocationURL(entry.customLocationURL);
      mapElement.setCustomJavaType(entry.customBean);
      mapElement.setCustomSerializer(entry.customSerializer);
      mapElement.setCustomDeserializer(entry.customDeserializer);
    }
  }

  /**
   * <p>Implementation of Listener for page events.</p>
   *
   * @param event org.eclipse.swt.widgets.Event Event to process.
   */
  public void handleEvent(Event event)
  {
    // Dispatch the notification to the correct handler.
    if (mappingsList_ == event.widget)
    {
      // Dispatch is by widget identity, and an event from a widget not listed here does nothing
      // but the status update below.
      handleMappingsListEvent();
    }
    else if (encodingText_ == event.widget)
    {
      handleEncodingTextEvent();
    }
    else if (xmlNamespaceText_ == event.widget)
    {
      handleXMLNamespaceTextEvent();
    }
    else if (xmlTypenameText_ == event.widget)
    {
      handleXMLTypenameTextEvent();
    }
    else if (xmlLocationText_ == event.widget)
    {
      handleLocationURLTextEvent();
    }
    else if (beanText_ == event.widget)
    {
      handleBeanTextEvent();
    }
    else if (serializerText_ == event.widget)
    {
      handleSerializerTextEvent();
    }
    else if (deserializerText_ == event.widget)
    {
      handleDeserializerTextEvent();
    }
    else if (beanMappingButton_ == event.widget)
    {
      // All three radio buttons share one handler because it reads the selection states of the
      // buttons rather than which one fired.
      handleMappingButtonEvent();
    }
    else if (elementMappingButton_ == event.widget)
    {
      handleMappingButtonEvent();
    }
    else if (customMappingButton_ == event.widget)
    {
      handleMappingButtonEvent();
    }
    else if (beanBrowseButton_ == event.widget)
    {
      handleBeanBrowseButtonEvent();
    }
    else if (serializerBrowseButton_ == event.widget)
    {
      handleSerializerBrowseButtonEvent();
    }
    else if (deserializerBrowseButton_ == event.widget)
    {
      handleDeserializerBrowseButtonEvent();
    }

    // Runs after every event, including Modify events raised by the refresh methods' setText
    // calls, so the page status follows each change to a field or the selection.
    validatePageToStatus();
  }

  //-------------------------------------------------------------------------------------
  // Private support methods
  //-------------------------------------------------------------------------------------
  private void handleEncodingTextEvent()
  {
    // selectedMapping_ is null while the list is empty or nothing is selected; the field text is
    // then not stored anywhere.
    if (selectedMapping_ != null)
    {
      selectedMapping_.customEncoding = encodingText_.getText();
    }
  }

  private void handleXMLNamespaceTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customXMLNamespace = xmlNamespaceText_.getText();
    }
  }

  private void handleXMLTypenameTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customXMLTypename = xmlTypenameText_.getText();
    }
  }

  private void handleLocationURLTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customLocationURL = xmlLocationText_.getText();
    }
  }

  private void handleBeanTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customBean = beanText_.getText();
      // Any change clears the flag, so the next getValidMessage checks the new bean name again;
      // the serializer and deserializer handlers below follow the same rule.
      selectedMapping_.customBeanValidated = false;
    }
  }

  private void handleSerializerTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customSerializer = serializerText_.getText();
      // Clearing the flag makes getValidMessage repeat the syntax, load and interface checks for
      // the new serializer name.
      selectedMapping_.customSerializerValidated = false;
    }
  }

  private void handleDeserializerTextEvent()
  {
    if (selectedMapping_ != null)
    {
      selectedMapping_.customDeserializer = deserializerText_.getText();
      // Clearing the flag makes getValidMessage repeat the syntax, load and interface checks for
      // the new deserializer name.
      selectedMapping_.customDeserializerValidated = false;
    }
  }

  private void handleMappingButtonEvent()
  {
    if (selectedMapping_ != null)
    {
      // The type codes are 1 for bean, 2 for element and 0 for custom, matching the tests in
      // refreshMappingButtonCheckState, refreshMappingTextValueState,
      // refreshMappingTextEnabledState and getValidMessage.
      if (beanMappingButton_.getSelection())
      {
        // bean mapping
        selectedMapping_.mappingType = 1;
      }
      else if (elementMappingButton_.getSelection())
      {
        // element mapping
        selectedMapping_.mappingType = 2;
      }
      else
      {
        // custom mapping
        selectedMapping_.mappingType = 0;
        // Switching to custom clears all three flags, because the custom values may have been
        // replaced while another type was shown and must be checked again.
        selectedMapping_.customBeanValidated = false;
        selectedMapping_.customSerializerValidated = false;
        selectedMapping_.customDeserializerValidated = false;
      }
    }

    Log.write(this, "handleMappingButtonEvent", 0, "selectedMapping_.mappingType=" + selectedMapping_.mappingType);

    // Update the text values (derived from the mapping type), and enable or disable the fields.
    refreshMappingTextValueState();
    // Values are refreshed before enabled states; the radio buttons are left alone since they
    // already show the user's choice.
    refreshMappingTextEnabledState();
  }

  private void handleMappingsListEvent()
  {
    // Fetch the current selection. Since Multi-select is off, we get 0 or 1 entries.
    int currentSelectionIndex = mappingsList_.getSelectionIndex();

    // selectedMapping_ is switched before the refresh calls, so Modify events raised by their
    // setText calls write into the newly selected entry and not into the one being left. Example:
    // selecting index 1 makes mappings_.elementAt(1) current, and index -1 makes it null.
    Log.write(this, "handleMappingsListEvent", 0, "getSelectionIndex=" + currentSelectionIndex);

    // Update the current selected mapping
    selectedMapping_ = currentSelectionIndex >= 0 ? (MappingEntry) mappings_.elementAt(currentSelectionIndex) : null;

    // Update the text values (derived from the mapping type), and enable or disable the fields.
    refreshMappingTextValueState();
    // After the text values are shown, the fields are enabled or disabled for the entry's type and
    // the page's mode.
    refreshMappingTextEnabledState();

    // Update the radio buttons state
    refreshMappingButtonCheckState();

    // Update the button states.
    refreshMappingButtonEnabledState();
  }

  /**
   * browseClasses searches the service project of the model's WebServiceElement; a null result
   * leaves the field as it was. Either way the entry is then set from the field and its flag
   * cleared, so validation runs again even when the dialog returns nothing.
   */
  private void handleBeanBrowseButtonEvent()
  {
    Log.write(this, "handleBeanBrowseButtonEvent", 0, "Selected");

    String selectedClass = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer());

    if (selectedClass != null)
    {
      beanText_.setText(selectedClass);
    }

    if (selectedMapping_ != null)
    {
      selectedMapping_.customBean = beanText_.getText();
      selectedMapping_.customBeanValidated = false;
    }
  }

  /**
   * Same steps as the bean browse, applied to the serializer field and its flag.
   */
  private void handleSerializerBrowseButtonEvent()
  {
    Log.write(this, "handleSerializerBrowseButtonEvent", 0, "Selected");

    String selectedClass = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer());

    if (selectedClass != null)
    {
      serializerText_.setText(selectedClass);
    }

    if (selectedMapping_ != null)
    {
      selectedMapping_.customSerializer = serializerText_.getText();
      selectedMapping_.customSerializerValidated = false;
    }
  }

  /**
   * Same steps as the bean browse, applied to the deserializer field and its flag.
   */
  private void handleDeserializerBrowseButtonEvent()
  {
    Log.write(this, "handleDeserializerBrowseButtonEvent", 0, "Selected");

    String selectedClass = DialogUtils.browseClasses(getShell(), WebServiceElement.getWebServiceElement(getModel()).getServiceProject(), getContainer());

    if (selectedClass != null)
    {
      deserializerText_.setText(selectedClass);
    }

    if (selectedMapping_ != null)
    {
      selectedMapping_.customDeserializer = deserializerText_.getText();
      selectedMapping_.customDeserializerValidated = false;
    }
  }

  //-------------------------------------------------------------------------------------
  // Private support methods
  //-------------------------------------------------------------------------------------

  private void refreshMappingButtonCheckState()
  {
    // Type 1 checks the bean button, 2 the element button, and any other value, including 0,
    // checks the custom button.
    if (selectedMapping_ == null)
    {
      // selectedMapping_ is null, uncheck all the mapping buttons
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(false);
    }
    else if (selectedMapping_.mappingType == 1)
    {
      // check the bean mapping button
      beanMappingButton_.setSelection(true);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(false);
    }
    else if (selectedMapping_.mappingType == 2)
    {
      // check the element mapping button
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(true);
      customMappingButton_.setSelection(false);
    }
    else
    {
      // check the customized mapping button
      beanMappingButton_.setSelection(false);
      elementMappingButton_.setSelection(false);
      customMappingButton_.setSelection(true);
    }
  }

  private void refreshMappingButtonEnabledState()
  {
    boolean beanButtonEnabled = false;
    boolean elementButtonEnabled = false;
    boolean customButtonEnabled = false;

    // selectedMapping_ is null, disable all the mapping buttons
    if (selectedMapping_ != null)
    {
      customButtonEnabled = true;
      beanButtonEnabled = true;
      elementButtonEnabled = true;

      // A default mapping type of 0 on the MapElement leaves only custom mapping; otherwise
      // element mapping also needs the MapElement's default encoding to be literal XML. Example:
      // default type 1 with the SOAP encoding enables bean and custom but not element.
      if (selectedMapping_.mapElement.getDefaultMappingType() == 0)
      {
        // Both the element and the bean mappings are unavailable.
        beanButtonEnabled = false;
        elementButtonEnabled = false;
      }
      else if (!selectedMapping_.mapElement.getDefaultMapEncodingStyle().equals("http://xml.apache.org/xml-soap/literalxml"))
      {
        // Element can only be used with literal XML.
        elementButtonEnabled = false;
      }
    }

    // With no selection all three flags stay false, so every radio button is disabled.
    beanMappingButton_.setEnabled(beanButtonEnabled);
    elementMappingButton_.setEnabled(elementButtonEnabled);
    customMappingButton_.setEnabled(customButtonEnabled);
  }

  private void refreshMappingTextValueState()
  {
    // Each setText can raise a Modify event, whose handler copies the shown value into the
    // selected entry's custom field and clears its flag; after an element mapping has been shown,
    // the custom bean is therefore org.w3c.dom.Element and the serializers are empty.
    if (selectedMapping_ == null)
    {
      encodingText_.setText("");
      xmlNamespaceText_.setText("");
      xmlTypenameText_.setText("");
      xmlLocationText_.setText("");
      beanText_.setText("");
      serializerText_.setText("");
      deserializerText_.setText("");
    }
    else if (selectedMapping_.mappingType == 0) // custom mapping
    {
      // A custom mapping shows the entry's own values, which hold the user's edits.
      encodingText_.setText(selectedMapping_.customEncoding);
      xmlNamespaceText_.setText(selectedMapping_.customXMLNamespace);
      xmlTypenameText_.setText(selectedMapping_.customXMLTypename);
      xmlLocationText_.setText(selectedMapping_.customLocationURL);
      beanText_.setText(selectedMapping_.customBean);
      serializerText_.setText(selectedMapping_.customSerializer);
      deserializerText_.setText(selectedMapping_.customDeserializer);
    }
    else if (selectedMapping_.mappingType == 2) // element mapping
    {
      // An element mapping always shows the literal XML encoding and org.w3c.dom.Element as its
      // Java type, with no serializer or deserializer; the namespace, QName and location come from
      // the MapElement.
      encodingText_.setText("http://xml.apache.org/xml-soap/literalxml");
      xmlNamespaceText_.setText(selectedMapping_.mapElement.getXMLNameSpace());
      xmlTypenameText_.setText(selectedMapping_.mapElement.getQName());
      xmlLocationText_.setText(selectedMapping_.mapElement.getLocationURL());
      beanText_.setText("org.w3c.dom.Element");
      serializerText_.setText("");
      deserializerText_.setText("");
    }
    else // bean mapping
    {
      // A bean mapping shows the MapElement's own values for every field.
      encodingText_.setText(selectedMapping_.mapElement.getMapEncodingStyle());
      xmlNamespaceText_.setText(selectedMapping_.mapElement.getXMLNameSpace());
      xmlTypenameText_.setText(selectedMapping_.mapElement.getQName());
      xmlLocationText_.setText(selectedMapping_.mapElement.getLocationURL());
      beanText_.setText(selectedMapping_.mapElement.getJavaType());
      serializerText_.setText(selectedMapping_.mapElement.getSerializer());
      deserializerText_.setText(selectedMapping_.mapElement.getDeserializer());
    }
  }

  private void refreshMappingTextEnabledState()
  {
    // Only a custom mapping can be edited; with no selection or with type 1 or 2 every field and
    // Browse button is disabled.
    if ((selectedMapping_ == null) || (selectedMapping_.mappingType != 0))
    {
      // Disable all fields.
      enableTextFields(false);
      beanBrowseButton_.setEnabled(false);
    }
    else if ((mode_ == MODE_BEAN2XML) || (mode_ == MODE_EJB2XML))
    {
      // The bean is fixed; all other fields are enabled.
      enableTextFields(true);
      // In BEAN2XML and EJB2XML the Java type is given, so the bean field and its Browse button
      // stay fixed while the XML fields keep the editability they were created with.
      beanText_.setEditable(false);
      beanBrowseButton_.setEnabled(false);
    }
    else
    {
      // In the XML-to-Java modes the XML type is given: namespace, type name and location become
      // read-only while the bean can be typed or browsed. enableTextFields only switches enabled,
      // so each branch sets editability itself.
      enableTextFields(true);
      xmlNamespaceText_.setEditable(false);
      xmlTypenameText_.setEditable(false);
      xmlLocationText_.setEditable(false);
      beanText_.setEditable(true);
      beanBrowseButton_.setEnabled(true);
    }
  }

  private void enableTextFields(boolean enable)
  {
    // The serializer and deserializer Browse buttons follow the fields, but the bean Browse button
    // is not touched here because its state depends on the mode and the caller sets it.
    encodingText_.setEnabled(enable);
    xmlNamespaceText_.setEnabled(enable);
    xmlTypenameText_.setEnabled(enable);
    xmlLocationText_.setEnabled(enable);
    beanText_.setEnabled(enable);
    serializerText_.setEnabled(enable);
    deserializerText_.setEnabled(enable);
    serializerBrowseButton_.setEnabled(enable);
    deserializerBrowseButton_.setEnabled(enable);
  }

  /**
   * <p>Get the page validity status.</p>
   *
   * @return java.lang.String Error message which will prevent navigation away from this page.
   */
  private String getValidMessage()
  {
    // Entries are checked in list order and the first failure is returned, leaving that field's
    // flag false so it is checked again next time. A field that passes, or is empty after trim,
    // gets its flag set and is skipped until it is edited. Only custom entries are checked, and
    // null means all of them passed.
    Log.write(this, "getValidityMessage", 1, "Entering getValidityMessage()...");

    try
    {
      // Ensure that all java class names have valid syntax and can be loaded from the
      // service project.
      Enumeration enumeration = mappings_.elements();

      while (enumeration.hasMoreElements())
      {
        MappingEntry entry = (MappingEntry) enumeration.nextElement();

        Log.write(this, "getValidityMessage", 1, "Processing mapping: " + entry.name);

        if (entry.mappingType == 0) // custom mapping
        {
          // The service project supplies the class path for every load and interface check below.
          IProject serviceProject = WebServiceElement.getWebServiceElement(getModel()).getServiceProject();
          // Custom serializer and deserializer classes must implement these Apache SOAP
          // interfaces, which must also load from the service project.
          String SERIALIZERINTERFACE = "org.apache.soap.util.xml.Serializer";
          String DESERIALIZERINTERFACE = "org.apache.soap.util.xml.Deserializer";

          Log.write(this, "getValidityMessage", 1, "Mapping: " + entry.name + " is custom.");

          if (entry.customBeanValidated == false)
          {
            Log.write(this, "getValidityMessage", 1, "Validating bean");

            String className = entry.customBean.trim();

            Log.write(this, "getValidityMessage", 1, "Class name is" + className);

            // An empty bean name skips every check and still counts as validated.
            if (className.length() != 0)
            {
              // The bean name goes through ResourceUtils.validateJavaTypeName, while the
              // serializer and deserializer names use JavaConventions directly.
              IStatus nameStatus = ResourceUtils.validateJavaTypeName(className);

              if (nameStatus.matches(IStatus.ERROR))
              {
                return getMessage("%PAGE_MSG_INVALID_MAP_JAVA_CLASS_NAME", new Object[]{ nameStatus.getMessage(), entry.name });
              }
              else
              {
                // Names that StringUtils.isPrimitiveType accepts skip the load check; any other
                // name must load from the service project.
                if (!StringUtils.isPrimitiveType(className) &&
                    !JavaMOFUtils.isClassLoadable(className, serviceProject))
                {
                  Log.write(this,        "getValidityMessage", 4, "The class is not loadable from this project.");
                  return getMessage("%PAGE_MSG_CLASS_NOT_LOADABLE", new String[] { entry.name });
                }
              }
            }

            // Reached only when no check above returned, so a failed bean stays unvalidated.
            entry.customBeanValidated = true;
          }

          if (entry.customSerializerValidated == false)
          {
            Log.write(this, "getValidityMessage", 1, "Validating serializer");

            String className = entry.customSerializer.trim();

            Log.write(this, "getValidityMessage", 1, "Serializer class name is" + className);

            if (className.length() != 0)
            {
              IStatus nameStatus = JavaConventions.validateJavaTypeName(className);

              if (nameStatus.matches(IStatus.ERROR))
              {
                return getMessage("%PAGE_MSG_INVALID_MAP_SERIALIZER_CLASS_NAME", new Object[]{ nameStatus.getMessage(), entry.name });
              }
              else
              {
                // The order matters: the class itself must load, then the SOAP Serializer
                // interface must load, and only then is implementsInterface asked. Example: a
                // loadable class in a project where the interface does not load gets the
                // unavailable message, not the must-implement one.
                if (!JavaMOFUtils.isClassLoadable(className, serviceProject))
                {
                  Log.write(this, "getValidityMessage", 4, "The serializer class is not loadable from this project.");

                  return getMessage("%PAGE_MSG_SERIALIZER_NOT_LOADABLE", new String[] { entry.name });
                }
                else if (!JavaMOFUtils.isClassLoadable(SERIALIZERINTERFACE, serviceProject))
                {
                  Log.write(this, "getValidityMessage", 4, "The SOAP Serializer is not on the Project's build path!");
                  return getMessage("%PAGE_MSG_SOAP_SERIALIZER_UNAVAILABLE");
                }
                else if (!JavaMOFUtils.implementsInterface(className, SERIALIZERINTERFACE, serviceProject))
                {
                  return getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_SERIALIZER", new String[] { entry.name });
                }
              }
            }

            // Set only after all three serializer checks pass, or when the name is empty.
            entry.customSerializerValidated = true;
          }

          if (entry.customDeserializerValidated == false)
          {
            Log.write(this, "getValidityMessage", 1, "Validating deserializer");

            String className = entry.customDeserializer.trim();

            Log.write(this, "getValidityMessage", 1, "Deserializer class name is" + className);

            if (className.length() != 0)
            {
              // The deserializer gets the same three steps as the serializer, against the
              // Deserializer interface.
              IStatus nameStatus = JavaConventions.validateJavaTypeName(className);

              if (nameStatus.matches(IStatus.ERROR))
              {
                return getMessage("%PAGE_MSG_INVALID_MAP_DESERIALIZER_CLASS_NAME", new Object[]{ nameStatus.getMessage(), entry.name });
              }
              else
              {
                if (!JavaMOFUtils.isClassLoadable(className, serviceProject))
                {
                  Log.write(this, "getValidityMessage", 4, "The Deserializer class is not loadable from this project.");

                  return getMessage("%PAGE_MSG_DESERIALIZER_NOT_LOADABLE", new String[] { entry.name });
                }
                else if (!JavaMOFUtils.isClassLoadable(DESERIALIZERINTERFACE, serviceProject))
                {
                  Log.write(this, "getValidityMessage", 4, "The SOAP Deserializer is not on the Project's build path!");
                  return getMessage("%PAGE_MSG_SOAP_DESERIALIZER_UNAVAILABLE");
                }
                else if (!JavaMOFUtils.implementsInterface(className, DESERIALIZERINTERFACE, serviceProject))
                {
                  return getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_DESERIALIZER", new String[] { entry.name });
                }
              }
            }

            // Set only after all three deserializer checks pass, or when the name is empty.
            entry.customDeserializerValidated = true;
          }
        }
      }
    }
    catch (CoreException e)
    {
      // A CoreException from any check ends validation with a generic message; flags set by
      // earlier checks stay set.
      Log.write(this, "getValidityMessage", 4, "CoreException occurred during class name validation.");
      Log.write(this, "getValidityMessage", 4, e);
      return getMessage("%PAGE_MSG_VALIDATION_INTERNAL_ERROR");
    }

    // If we get here, then we're valid.
    return null;
  }

  /**
   * <p>Get the page status.</p>
   *
   * @return Status representing the page state, or null if the page is valid.
   */
  protected IStatus getPageStatus()
  {
    // A non-null message is wrapped in an ERROR Status carrying the plug-in id and code 0; null
    // means the page has no error.
    String errorMessage = getValidMessage();

    if (errorMessage != null)
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, errorMessage, null);
    else
      return null;
  }

  private String getClassName()
  {
    // Returns the trimmed field text, the same trim getValidMessage applies to the entry's values.
    return beanText_.getText().trim();
  }

  private String getSerializerClassName()
  {
    return serializerText_.getText().trim();
  }

  private String getDeserializerClassName()
  {
    return deserializerText_.getText().trim();
  }

  //-------------------------------------------------------------------------------------
  // For persisting info about a mapping.
  //-------------------------------------------------------------------------------------
  private class MappingEntry
  {
    // The map element that this mapping corresponds to.
    public MapElement mapElement;

    // For displaying to the user
    public String name;

    // Current options. Defaults are set in the constructor.
    public byte   mappingType;
    /**
     * The custom values hold what the user sees and edits for a custom mapping; externalize writes
     * them to the MapElement whatever the type.
     */
    public String customEncoding;
    public String customXMLNamespace;
    public String customXMLTypename;
    public String customLocationURL;
    public String customBean;
    public String customSerializer;
    public String customDeserializer;

    // Validation flags.
    public boolean customBeanValidated;
    /**
     * Each flag is true once getValidMessage has accepted the current value; an edit, a browse or
     * a switch to custom clears it.
     */
    public boolean customSerializerValidated;
    public boolean customDeserializerValidated;

    public MappingEntry(MapElement mapElement,
                        byte       mappingType,
                        String     customEncoding,
                        String     customXMLNamespace,
                        String     customXMLTypename,
                        String     customLocationURL,
                        String     customBean,
                        String     customSerializer,
                        String     customDeserializer)
    {
      // Initialize all options from the defaults.
      this.mapElement = mapElement;
      // The arguments are stored as given, so the entry begins with the values that internalize
      // read from its MapElement.
      this.mappingType = mappingType;
      this.customEncoding = customEncoding;
      this.customXMLNamespace = customXMLNamespace;
      this.customXMLTypename = customXMLTypename;
      this.customLocationURL = customLocationURL;
      this.customBean = customBean;
      this.customSerializer = customSerializer;
      this.customDeserializer = customDeserializer;

      // Initialize validation flags.
      customBeanValidated = false;
      customSerializerValidated = false;
      customDeserializerValidated = false;

      String encodingName = customEncoding;

      // The two known encoding URIs are shown by their localized labels; any other URI is shown as
      // it is.
      if (customEncoding.equals("http://xml.apache.org/xml-soap/literalxml"))
      {
        encodingName = getMessage("%LABEL_ENCODING_LITERAL_XML");
      }
      else if (customEncoding.equals("http://schemas.xmlsoap.org/soap/encoding/"))
      {
        encodingName = getMessage("%LABEL_ENCODING_SOAP");
      }

      // The entry reads the enclosing page's mode_. Bean-to-XML modes name it by its Java class,
      // falling back to the XML type name; other modes name it by XML type, with the namespace
      // only when it is not empty. Example: in XML2BEAN with namespace urn:a, type name Foo and
      // the SOAP encoding, the name is built from ITEM_XML_TYPE_NAME_WITH_ENCODING with urn:a, Foo
      // and the SOAP label.
      if ((mode_ == MODE_BEAN2XML) || (mode_ == MODE_EJB2XML))
      {
        if ((customBean != null) && (customBean.length() != 0))
        {
          name = getMessage("%ITEM_BEAN_CLASS_NAME_WITH_ENCODING", new Object[] { customBean, encodingName });
        }
        else
        {
          name = getMessage("%ITEM_XML_TYPE_SHORT_NAME_WITH_ENCODING", new Object[]{ customXMLTypename, encodingName });
        }
      }
      else
      {
        if ((customXMLNamespace != null) && (customXMLNamespace.length() != 0))
        {
          // Only include the namespace in the entry name when there is one.
          name = getMessage("%ITEM_XML_TYPE_NAME_WITH_ENCODING", new Object[]{ customXMLNamespace, customXMLTypename, encodingName });
        }
        else
        {
          name = getMessage("%ITEM_XML_TYPE_SHORT_NAME_WITH_ENCODING", new Object[]{ customXMLTypename, encodingName });
        }
      }
    }
  }
}
