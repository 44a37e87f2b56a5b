/*
 * Wizard page that lets the user decide, for each XML type mapping in the model's deployment
 * descriptor, whether it maps to a bean, a DOM Element or a custom Java class. internalize reads
 * the model's map elements into mappingTable_, with one Mapping per qualified name, and fills the
 * list from those keys. Selecting a list entry shows that Mapping in the radio buttons and class
 * field, and edits to those widgets are written back into it. Every widget event ends by calling
 * validatePageToStatus; getPageStatus turns getValidMessage's custom-class checks into an error
 * status. externalize writes each Mapping back to all of its map elements, so internalize must
 * have run first or mappingTable_ is null.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.common.JavaMOFUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.common.StringUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceSOAPPage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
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

public class WebServiceMappingsPage extends WebServiceSOAPPage implements Listener {

	private String INFOPOP_PWJM_PAGE = "com.ibm.etools.webservice.consumption.ui.PWJM0001"; 

	//
	// widgets
	//
	private Label mappingsLabel_;
	private List mappingsList_;
	private String INFOPOP_PWJM_LIST_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PWJM0002"; 
	private Composite mappingGroup_;
	private Composite classGroup_;
	private Composite classEntryGroup_;
	private Button mappingBeanRadio_;
	private String INFOPOP_PWJM_RADIO_MAPPING_BEAN = "com.ibm.etools.webservice.consumption.ui.PWJM0003"; 
	private Button mappingElementRadio_;
	private String INFOPOP_PWJM_RADIO_MAPPING_ELEMENT = "com.ibm.etools.webservice.consumption.ui.PWJM0004"; 
	private Button mappingCustomRadio_;
	private String INFOPOP_PWJM_RADIO_MAPPING_CUSTOM = "com.ibm.etools.webservice.consumption.ui.PWJM0005";
	private Label classLabel_;
	private Text classText_;
	private String INFOPOP_PWJM_TEXT_CLASS = "com.ibm.etools.webservice.consumption.ui.PWJM0006"; 
	private Button classBrowseButton_;
	private String INFOPOP_PWJM_BUTTON_CLASS_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWJM0007"; 

	/**
	 * Refers to the entry inside mappingTable_, not to a copy, so edits made through it are what
	 * externalize later writes; it is null when the list has no selection.
	 */
	private Mapping selectedMapping_;
	/**
	 * Keyed by qualified name ("ns:name", or the bare name when there is no namespace); a new
	 * table is built by each call to internalize.
	 */
	private Hashtable mappingTable_;
	private WebServiceBindingSelectionPage selectionPage_;

	/**
	 * Create an instance of the mappings page.
	 */
	public WebServiceMappingsPage() {
		super("WebServiceMappingsPage", getMessage("%PAGE_TITLE_WS_CLIENT_MAPPINGS"), getMessage("%PAGE_DESC_WS_CLIENT_MAPPINGS"));
	}

	/**
	 * Every interactive widget registers this page as its listener, so handleEvent must tell them
	 * apart by e.widget.
	 */
	public void addControls(Composite parent) {
		// create widgets
		parent.setToolTipText(getMessage("%TOOLTIP_PWJM_PAGE"));
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PWJM_PAGE));

		mappingsLabel_ = new Label(parent, SWT.WRAP);
		mappingsLabel_.setText(getMessage("%LABEL_XML_MAPPINGS"));
		// Single selection, so refreshMappingGroupFromSelection only ever needs selection[0].
		mappingsList_ = new List(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gData = new GridData(GridData.FILL_BOTH);
		gData.grabExcessVerticalSpace = true;
		gData.grabExcessHorizontalSpace = true;
		mappingsList_.setLayoutData(gData);
		mappingsList_.addListener(SWT.Selection, this);
		mappingsList_.setToolTipText(getMessage("%TOOLTIP_PWJM_LIST_MAPPINGS"));
		WorkbenchHelp.setHelp(mappingsList_, new DialogPageContextComputer(this, INFOPOP_PWJM_LIST_MAPPINGS));

		// write stuff for managing mappings
		mappingGroup_ = new Composite(parent, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.marginHeight = 0;
		gLayout.marginWidth = 0;
		mappingGroup_.setLayout(gLayout);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		mappingGroup_.setLayoutData(gData);

		mappingBeanRadio_ = new Button(mappingGroup_, SWT.RADIO);
		mappingBeanRadio_.setText(getMessage("%RADIO_BEAN_MAPPING"));
		mappingBeanRadio_.addListener(SWT.Selection, this);
		mappingBeanRadio_.setToolTipText(getMessage("%TOOLTIP_PWJM_RADIO_MAPPING_BEAN"));
		WorkbenchHelp.setHelp(mappingBeanRadio_, new DialogPageContextComputer(this, INFOPOP_PWJM_RADIO_MAPPING_BEAN));

		mappingElementRadio_ = new Button(mappingGroup_, SWT.RADIO);
		mappingElementRadio_.setText(getMessage("%RADIO_ELEMENT_MAPPING"));
		mappingElementRadio_.addListener(SWT.Selection, this);
		mappingElementRadio_.setToolTipText(getMessage("%TOOLTIP_PWJM_RADIO_MAPPING_ELEMENT"));
		WorkbenchHelp.setHelp(mappingElementRadio_, new DialogPageContextComputer(this, INFOPOP_PWJM_RADIO_MAPPING_ELEMENT));

		mappingCustomRadio_ = new Button(mappingGroup_, SWT.RADIO);
		mappingCustomRadio_.setText(getMessage("%RADIO_CUSTOM_MAPPING"));
		mappingCustomRadio_.addListener(SWT.Selection, this);
		mappingCustomRadio_.setToolTipText(getMessage("%TOOLTIP_PWJM_RADIO_MAPPING_CUSTOM"));
		WorkbenchHelp.setHelp(mappingCustomRadio_, new DialogPageContextComputer(this, INFOPOP_PWJM_RADIO_MAPPING_CUSTOM));

		classGroup_ = new Composite(mappingGroup_, SWT.NONE);
		gLayout = new GridLayout();
		gLayout.numColumns = 2;
		gLayout.marginHeight = 0;
		gLayout.marginWidth = 0;
		classGroup_.setLayout(gLayout);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		classGroup_.setLayoutData(gData);

		classLabel_ = new Label(classGroup_, SWT.WRAP);
		classLabel_.setText(getMessage("%LABEL_CLASS_NAME"));
		classLabel_.setToolTipText(getMessage("%TOOLTIP_PWJM_TEXT_CLASS"));

		classEntryGroup_ = new Composite(classGroup_, SWT.NONE);
		gLayout = new GridLayout();
		gLayout.numColumns = 2;
		gLayout.marginHeight = 0;
		gLayout.marginWidth = 0;
		classEntryGroup_.setLayout(gLayout);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		classEntryGroup_.setLayoutData(gData);

		// SWT also sends Modify when setText is called, so a value that
		// refreshMappingTextValueState displays is copied into selectedMapping_.className through
		// handleClassTextEvent.
		classText_ = new Text(classEntryGroup_, SWT.SINGLE | SWT.BORDER);
		gData = new GridData(GridData.FILL_HORIZONTAL);
		gData.widthHint = 256;
		classText_.setLayoutData(gData);
		classText_.addListener(SWT.Modify, this);
		classText_.setToolTipText(getMessage("%TOOLTIP_PWJM_TEXT_CLASS"));
		WorkbenchHelp.setHelp(classText_, new DialogPageContextComputer(this, INFOPOP_PWJM_TEXT_CLASS));

		classBrowseButton_ = new Button(classEntryGroup_, SWT.NONE);
		classBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
		classBrowseButton_.addListener(SWT.Selection, this);
		classBrowseButton_.setToolTipText(getMessage("%TOOLTIP_PWJM_BUTTON_CLASS_BROWSE"));
		WorkbenchHelp.setHelp(classBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PWJM_BUTTON_CLASS_BROWSE));
	}

	/**
	 * Rebuilds the table and the list from the model on each call, which discards any edits not
	 * yet externalized.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, "");
		mappingsList_.removeAll();
		mappingTable_ = new Hashtable();
		MapElement mapElement;

		//
		// loop through all of the mappingElement's mapElements and create a table
		// of unique mapElements whose entries are keyed on the XML QName of the
		// mapping
		//
		ISDElement isdElement = ISDElement.getISDElement(getModel());
		MappingElement mappingElement = MappingElement.getMappingElement(isdElement);
		Enumeration e = mappingElement.getMaps();
		while (e.hasMoreElements()) {
			mapElement = (MapElement) e.nextElement();
			// Map elements with a blank QName join no Mapping, so externalize never updates them.
			if (mapElement.getQName().trim().length() == 0)
				continue;

			// For example, namespace "ns" and name "Addr" give the key "ns:Addr"; an empty
			// namespace gives "Addr".
			Mapping mapping = new Mapping(mapElement.getXMLNameSpace(), mapElement.getQName());
			Mapping tableMapping = (Mapping) mappingTable_.get(mapping.xmlQName);

			// Create a table entry if one was not previously created. The assumption here
			// is that for a given map element, the class to QName mapping type will
			// be the same for all encoding styles.
			if (tableMapping == null) {
				// The first map element for a key fixes mappingType and defaultMappingType. Later
				// elements with the same key are only appended, and they may replace the class
				// names.
				tableMapping = mapping;
				tableMapping.mapElements = new Vector();
				tableMapping.mapElements.add(mapElement);
				tableMapping.mappingType = mapElement.getMappingType();
				tableMapping.defaultMappingType = mapElement.getDefaultMappingType();
				tableMapping.className = mapElement.getJavaType();
				tableMapping.defaultClassName = mapElement.getDefaultJavaType();
				tableMapping.usesSOAPEncoding = false;
				mappingTable_.put(tableMapping.xmlQName, tableMapping);
			} else {
				tableMapping.mapElements.add(mapElement);
				// A literal-XML element overrides the class names that were taken from the first
				// element for this key.
				if (mapElement.getMapEncodingStyle().equals("http://xml.apache.org/xml-soap/literalxml")) {
					tableMapping.className = mapElement.getJavaType();
					tableMapping.defaultClassName = mapElement.getDefaultJavaType();
				}
			}

			// The flag becomes true if any element for the key uses SOAP encoding, and nothing
			// clears it afterwards; refreshMappingButtonEnabledState uses it to disable the
			// Element radio.
			if (mapElement.getMapEncodingStyle().equals("http://schemas.xmlsoap.org/soap/encoding/"))
				tableMapping.usesSOAPEncoding = true;
		}

		// Add the keys in the mapping table to the mapping list
		for (Enumeration elements = mappingTable_.elements(); elements.hasMoreElements();) {
			Mapping mapping = (Mapping) elements.nextElement();
			mappingsList_.add(mapping.xmlQName);
		}

		// With an empty list, the refresh leaves selectedMapping_ null, which clears and disables
		// every mapping control.
		if (mappingsList_.getItemCount() > 0)
			mappingsList_.select(0);
		refreshMappingGroupFromSelection();
	}

	// 
	// Commit changes
	//
	public void externalize() {
		Log.write(this, "externalize", 0, "");
		// The same type and class name go to every map element grouped under a key, whatever its
		// encoding style, and className is written for every mapping type, not only custom.
		for (Enumeration elements = mappingTable_.elements(); elements.hasMoreElements();) {
			Mapping mapping = (Mapping) elements.nextElement();
			for (Enumeration e = mapping.mapElements.elements(); e.hasMoreElements();) {
				MapElement mapElement = (MapElement) e.nextElement();
				mapElement.setCurrentJavaTypeAsPrevious();
				mapElement.setMappingType(mapping.mappingType);
				mapElement.setCustomJavaType(mapping.className);
			}
		}
	}

	/**
	 * In SWT, choosing a radio button also fires Selection on the button being deselected, so
	 * handleMappingRadioEvent reads all three selections instead of relying on e.widget.
	 */
	public void handleEvent(Event e) {
		if (mappingsList_ == e.widget)
			handleMappingsListEvent();
		else if (classText_ == e.widget)
			handleClassTextEvent();
		else if (classBrowseButton_ == e.widget)
			handleClassBrowseButtonEvent();
		else if (mappingBeanRadio_ == e.widget)
			handleMappingRadioEvent();
		else if (mappingElementRadio_ == e.widget)
			handleMappingRadioEvent();
		else if (mappingCustomRadio_ == e.widget)
			handleMappingRadioEvent();

		validatePageToStatus();
	}

	private void handleMappingsListEvent() {
		refreshMappingGroupFromSelection();
	}

	// update the UI members that display the mapping selected in the list
	private void refreshMappingGroupFromSelection() {
		// The selected text is wrapped in a Mapping only to reuse its null-to-empty key rule; list
		// items are the table keys themselves.
		String[] selection = mappingsList_.getSelection();
		if (selection.length > 0) {
			Mapping tempMapping = new Mapping(selection[0]);
			selectedMapping_ = (Mapping) mappingTable_.get(tempMapping.xmlQName);
		} else
			selectedMapping_ = null;

		// Check state is set before the text, because the text value and its enablement both
		// depend on mappingType alone.
		refreshMappingButtonCheckState();
		refreshMappingButtonEnabledState();
		refreshMappingTextValueState();
		refreshMappingTextEnabledState();
	}

	// mapping types: 0 = custom, 1 = bean, 2 = element
	private void refreshMappingTextValueState() {
		// Custom shows the user's className and element shows the DOM Element class; bean, and any
		// other value, shows defaultClassName.
		if (selectedMapping_ == null)
			classText_.setText("");
		else if (selectedMapping_.mappingType == 0)
			classText_.setText(selectedMapping_.className);
		else if (selectedMapping_.mappingType == 2)
			classText_.setText("org.w3c.dom.Element");
		else
			classText_.setText(selectedMapping_.defaultClassName);
	}

	private void refreshMappingTextEnabledState() {
		// Free text and browsing are allowed only for custom mappings.
		if (selectedMapping_ == null || selectedMapping_.mappingType != 0) {
			classText_.setEnabled(false);
			classBrowseButton_.setEnabled(false);
		} else {
			classText_.setEnabled(true);
			classBrowseButton_.setEnabled(true);
		}
	}

	private void refreshMappingButtonCheckState() {
		if (selectedMapping_ == null) {
			mappingBeanRadio_.setSelection(false);
			mappingElementRadio_.setSelection(false);
			mappingCustomRadio_.setSelection(false);
		} else {
			mappingBeanRadio_.setSelection(selectedMapping_.mappingType == 1);
			mappingElementRadio_.setSelection(selectedMapping_.mappingType == 2);
			mappingCustomRadio_.setSelection(selectedMapping_.mappingType == 0);
		}
	}

	/**
	 * For example, defaultMappingType 1 with usesSOAPEncoding true enables Bean and Custom, while
	 * defaultMappingType 0 leaves only Custom enabled.
	 */
	private void refreshMappingButtonEnabledState() {
		boolean bEnableBean = false;
		boolean bEnableElement = false;
		boolean bEnableCustom = false;
		if (selectedMapping_ != null) {
			bEnableBean = true;
			bEnableElement = true;
			bEnableCustom = true;

			// disable radio buttons on primitive mappings
			if (selectedMapping_.defaultMappingType == 0) {
				bEnableBean = false;
				bEnableElement = false;
			} else if (selectedMapping_.usesSOAPEncoding) // We can't use the element representation
				// if we're using SOAP encoding
				bEnableElement = false;
		}

		mappingBeanRadio_.setEnabled(bEnableBean);
		mappingElementRadio_.setEnabled(bEnableElement);
		mappingCustomRadio_.setEnabled(bEnableCustom);
	}

	/**
	 * Any edit clears classValidated, so the next validation checks the new name again.
	 */
	private void handleClassTextEvent() {
		if (selectedMapping_ != null) {
			selectedMapping_.className = classText_.getText();
			selectedMapping_.classValidated = false;
		}
	}

	/**
	 * The proxy project is the one searched by the class dialog. A cancelled dialog returns null
	 * and leaves the field unchanged, yet className is still reloaded from the field and
	 * classValidated cleared.
	 */
	private void handleClassBrowseButtonEvent() {
		IProject project = WebServiceElement.getWebServiceElement(getModel()).getProxyProject();

		String selectedClass = DialogUtils.browseClasses(getShell(), project, getContainer());
		if (selectedClass != null) {
			classText_.setText(selectedClass);
		}

		if (selectedMapping_ != null) {
			selectedMapping_.className = classText_.getText();
			selectedMapping_.classValidated = false;
		}
	}

	/**
	 * If no radio is selected, the else branch picks custom and forces revalidation; switching to
	 * bean or element leaves classValidated as it was.
	 */
	private void handleMappingRadioEvent() {
		if (selectedMapping_ != null) {
			if (mappingBeanRadio_.getSelection())
				selectedMapping_.mappingType = 1;
			else if (mappingElementRadio_.getSelection())
				selectedMapping_.mappingType = 2;
			else {
				selectedMapping_.mappingType = 0;
				selectedMapping_.classValidated = false;
			}
		}
		// Radio enablement is not refreshed here because it depends on defaultMappingType and
		// usesSOAPEncoding, which a radio click does not change.
		refreshMappingTextValueState();
		refreshMappingTextEnabledState();
	}

	/**
	 * Return an invalid message if an invalid entry was cached, null otherwise.
	 */
	private String getValidMessage() {
		// Checks every mapping, not just the selected one, and returns the first error found.
		// Which error that is depends on Hashtable order.
		String className = null;

		try {
			for (Enumeration e = mappingTable_.elements(); e.hasMoreElements();) {
				Mapping mapping = (Mapping) e.nextElement();

				// After the loop, qName holds the QName of the last map element in the Vector; it
				// is used only in messages and log lines.
				String qName = "";
				for (Enumeration m = mapping.mapElements.elements(); m.hasMoreElements();)
					qName = ((MapElement) m.nextElement()).getQName();
				Log.write(this, "getValidityMessage", 1, "Processing mapping: " + qName);

				// Only custom mappings are checked, so bean and element mappings always pass.
				if (mapping.mappingType == 0) {
					Log.write(this, "getValidityMessage", 1, "Mapping: " + qName + " is custom.");

					IProject project = WebServiceElement.getWebServiceElement(getModel()).getProxyProject();

					// The flag caches a passing check so that unchanged names are not reloaded on
					// every event. It is set only after both checks pass, so a failing name is
					// checked again on every validation.
					if (!mapping.classValidated) {
						Log.write(this, "getValidityMessage", 1, "Validating bean");

						className = mapping.className.trim();
						Log.write(this, "getValidityMessage", 1, "Class name is" + className);

						// A blank class name skips both checks and is marked validated.
						if (className.length() != 0) {
							IStatus status = ResourceUtils.validateJavaTypeName(className);
							// it must be a valid java identifier
							if (status.matches(IStatus.ERROR))
								return getMessage("%PAGE_MSG_INVALID_PROXY_CLASS_NAME", new Object[] { status.getMessage(), qName });
							else if (!StringUtils.isPrimitiveType(className) && !JavaMOFUtils.isClassLoadable(className, project)) {
								Log.write(this, "getValidityMessage", 4, "The class is not loadable from this project.");
								return getMessage("%PAGE_MSG_CLASS_NOT_LOADABLE", new String[] { qName });
							}
						}
						mapping.classValidated = true;
					}
				}
			}

			return null;
		} catch (CoreException ce) {
			Log.write(this, "getValidityMessage", 4, "CoreException occurred during class name validation.");
			Log.write(this, "getValidityMessage", 4, ce);
			return getMessage("%PAGE_MSG_VALIDATION_INTERNAL_ERROR");
		}
	}

	/**
	 * Returns null when getValidMessage finds no problem; otherwise it returns an ERROR status
	 * whose code is IStatus.OK and whose message is the validation text.
	 */
	protected IStatus getPageStatus() {
		String message = getValidMessage();
		IStatus status = null;
		if (message != null)
			status = new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.soap.ui", IStatus.OK, message, null);
		return status;
	}

	private String getClassName() {
		String className = classText_.getText();
		return className.trim();
	}

	

	/**
	 * Holds one qualified name's edits for one or more map elements until externalize copies them
	 * back; the key is fixed when the object is built.
	 */
	private final class Mapping {
		public String xmlQName;
		public Vector mapElements;
		public byte mappingType;
		public byte defaultMappingType;
		public String className;
		public String defaultClassName;
		public boolean usesSOAPEncoding;
		public boolean classValidated;

		/**
		 * Used for lookups from a list item, which already holds the full key.
		 */
		public Mapping(String xmlQName) {
			this.xmlQName = xmlQName == null ? "" : xmlQName;
			if (mappingType == 0)
				this.classValidated = false;
		}

		/**
		 * A null name becomes empty, so namespace "ns" with a null name gives the key "ns:".
		 */
		public Mapping(String nsQualifier, String xmlName) {
			if (nsQualifier == null || nsQualifier.length() == 0)
				this.xmlQName = xmlName == null ? "" : xmlName;
			else
				this.xmlQName = nsQualifier + ":" + (xmlName == null ? "" : xmlName);
			if (mappingType == 0)
				this.classValidated = false;
		}
	}

}
