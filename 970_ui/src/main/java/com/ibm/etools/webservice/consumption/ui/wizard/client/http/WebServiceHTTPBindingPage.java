/*
 * Wizard page that lists the HTTP-encoded type mappings of the service's deployment model and lets
 * the user edit the marshaller and unmarshaller of the selected one. internalize copies each http
 * map element into a Mapping and fills the list. List selection and text edits, routed through
 * handleEvent, change only those copies. externalize writes the two marshaller values back to the
 * map elements. internalize must run before any event or externalize, because it allocates
 * mappings_ and sets the count that externalize loops over. Row i of the list always corresponds
 * to mappings_[i].
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.http;

import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceSOAPPage;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingPage;

import java.util.Enumeration;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

public class WebServiceHTTPBindingPage extends WebServiceBindingPage implements Listener 
{
	/**
	 * Help context id for the whole page; each of the other INFOPOP_ fields serves one control.
	 */
	private String INFOPOP_PWBH_PAGE = (
			"com.ibm.etools.webservice.consumption.ui.PWBH0001");

	// List of XML type names for the HTTP mappings used in this service
	private Label typesLabel_;
	private List typesList_;
	private String INFOPOP_PWBH_LIST_TYPES = (
			"com.ibm.etools.webservice.consumption.ui.PWBH0002");

	// Group to hold the class, marshaller and unmarshaller of the selected type
	private Composite mumGroup_;

	// Class or Type for Marshaller and/or Unmarshaller
	private Label classLabel_;
	private Text classText_;
	private String INFOPOP_PWBH_TEXT_CLASS = (
			"com.ibm.etools.webservice.consumption.ui.PWBH0003");

	// Marshaller for the selected type
	private Label marshallerLabel_;
	private Text marshallerText_;
	private String INFOPOP_PWBH_TEXT_MARSHALLER = (
			"com.ibm.etools.webservice.consumption.ui.PWBH0004");

	// Unmarshaller for the selected type
	private Label unmarshallerLabel_;
	private Text unmarshallerText_;
	private String INFOPOP_PWBH_TEXT_UNMARSHALLER = (
			"com.ibm.etools.webservice.consumption.ui.PWBH0005");

	/**
	 * Sized to all maps of the model, but only the first numberOfHttpMaps slots are filled, in
	 * list order; the remaining slots stay null.
	 */
	private Mapping[] mappings_;
	/**
	 * Mapping whose values the text fields show and edit; null when no row is selected.
	 */
	private Mapping selectedMapping_;
	private int numberOfHttpMaps = 0;
	
	private byte verb_;

	public static final byte VERB_HTTP_GET = 0;
	public static final byte VERB_HTTP_POST = 1;

	/**
	 * Picks the title key by verb and falls back to the generic HTTP key for any other byte; for
	 * example 1 gives the POST title and 7 the generic one.
	 */
	private static String getTitleMessage(byte verb)
	{
		String key = "%PAGE_TITLE_WS_BINDING_HTTP";
		switch (verb)
		{
			case VERB_HTTP_GET: key = "%PAGE_TITLE_WS_BINDING_HTTP_GET"; break;
			case VERB_HTTP_POST: key = "%PAGE_TITLE_WS_BINDING_HTTP_POST"; break;
		}

		return WebServiceSOAPPage.getMessage(key);
	}

	/**
	 * Makes the same choice as getTitleMessage, for the page description.
	 */
	private static String getDescMessage(byte verb)
	{
		String key = "%PAGE_DESC_WS_BINDING_HTTP";
		switch (verb)
		{
			case VERB_HTTP_GET: key = "%PAGE_DESC_WS_BINDING_HTTP_GET"; break;
			case VERB_HTTP_POST: key = "%PAGE_DESC_WS_BINDING_HTTP_POST"; break;
		}

		return WebServiceSOAPPage.getMessage(key);
	}

	public WebServiceHTTPBindingPage(byte verb)
	{
		// The verb helpers are static because Java allows only static calls in the arguments to
		// super.
		super("WebServiceHTTPMappingsPage", getTitleMessage(verb), getDescMessage(verb));
		verb_ = verb;
	}
		
	public void addControls(Composite pageControl)
	{
		pageControl.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_PAGE"));
		WorkbenchHelp.setHelp(pageControl, new DialogPageContextComputer(this, INFOPOP_PWBH_PAGE));
		// List of XML types for this service:
		typesLabel_ = new Label(pageControl, SWT.WRAP);
		typesLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_XML_TYPES"));
		// SWT.SINGLE allows at most one selected row, so one selection index leads to exactly one
		// Mapping.
		typesList_ = new List(pageControl, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_BOTH);
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		typesList_.setLayoutData(gridData);
		typesList_.addListener(SWT.Selection, this);
		typesList_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_LIST_TYPES"));
		WorkbenchHelp.setHelp(typesList_, new DialogPageContextComputer(this, INFOPOP_PWBH_LIST_TYPES));

		// Group to hold the class, marshaller and unmarshaller of the selected type
		mumGroup_ = new Composite(pageControl, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		// Two columns put each label beside its text field, one row per value.
		gridLayout.numColumns = 2;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		mumGroup_.setLayout(gridLayout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		mumGroup_.setLayoutData(gridData);

		// Class or Type for Marshaller and/or Unmarshaller
		classLabel_ = new Label(mumGroup_, SWT.WRAP);
		classLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_CLASS_NAME"));
		classLabel_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_CLASS"));
		classText_ = new Text(mumGroup_, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 256;
		classText_.setLayoutData(gridData);
		// The Java class is shown for reading only, and externalize never writes it back.
		classText_.setEnabled(false); // not editable
		classText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_CLASS"));
		WorkbenchHelp.setHelp(classText_, new DialogPageContextComputer(this, INFOPOP_PWBH_TEXT_CLASS));

		// Marshaller for the selected type
		marshallerLabel_ = new Label(mumGroup_, SWT.WRAP);
		marshallerLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_MARSHALLER"));
		marshallerLabel_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_MARSHALLER"));
		marshallerText_ = new Text(mumGroup_, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 256;
		marshallerText_.setLayoutData(gridData);
		// Each edit raises a Modify event, which handleEvent copies into the selected Mapping.
		marshallerText_.addListener(SWT.Modify, this);
		marshallerText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_MARSHALLER"));
		WorkbenchHelp.setHelp(marshallerText_, new DialogPageContextComputer(this, INFOPOP_PWBH_TEXT_MARSHALLER));

		// Unmarshaller for the selected type
		unmarshallerLabel_ = new Label(mumGroup_, SWT.WRAP);
		unmarshallerLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_UNMARSHALLER"));
		unmarshallerLabel_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_UNMARSHALLER"));
		unmarshallerText_ = new Text(mumGroup_, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.widthHint = 256;
		unmarshallerText_.setLayoutData(gridData);
		unmarshallerText_.addListener(SWT.Modify, this);
		unmarshallerText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBH_TEXT_UNMARSHALLER"));
		WorkbenchHelp.setHelp(unmarshallerText_, new DialogPageContextComputer(this, INFOPOP_PWBH_TEXT_UNMARSHALLER));
	}

	// Transfer data from data model to UI
	public void internalize()
	{
		Log.write(this, "internalize", 0, ""); //$NON-NLS-1$
		// The list is cleared first so that a repeated call does not append duplicate rows.
		typesList_.removeAll();

		MappingElement mappingElement = MappingElement.getMappingElement(ISDElement.getISDElement(getModel()));

		int mapCount = mappingElement.getNumberOfMaps();
		int index = 0;

		// With three maps where the second is not http, slots 0 and 1 hold the two http maps, slot
		// 2 stays null and numberOfHttpMaps becomes 2.
		mappings_ = new Mapping[mapCount];

		// Capture the current state of each HTTP mapping, so that the list can be inspected
		//  and modified (when needed)
		for (Enumeration e = mappingElement.getMaps(); e.hasMoreElements(); )
		{
			MapElement me = (MapElement)e.nextElement();

			// Maps of any other encoding style get no list row and no slot, so index counts only
			// http maps.
			if (!me.getMapEncodingStyle().equals("http"))
			{
				continue;
			}
			mappings_[index] = new Mapping(me);

			typesList_.add(mappings_[index].xmlQName);
			index++;
		}

		// externalize loops only up to this count, so it never reaches the null slots.
		this.numberOfHttpMaps = index;

		// Select the first item if one exists
		if (typesList_.getItemCount() > 0)
		{
			// SWT's select raises no Selection event, so the refresh below is called directly.
			typesList_.select(0);			
		}
		refreshMUMGroupFromSelection();
	} // internalize()

	// Transfer data from UI to Data Model
	public void externalize()
	{
		Log.write(this, "externalize", 0, ""); //$NON-NLS-1$
		// Every http mapping is written back, edited or not; mappings whose fields were disabled
		// go back with the values they were read with.
		for (int i = 0; i < this.numberOfHttpMaps; i++)
		{
			Mapping m = mappings_[i];

			m.mapElement.setCustomSerializer(m.marshaller);
			m.mapElement.setCustomDeserializer(m.unmarshaller);
		}
	}

	// Event handler -- this class implements Listener
	public void handleEvent(Event e)
	{
		// One listener serves the list and both text fields, so events are told apart by their
		// source widget.
		if (typesList_ == e.widget)
		{
			handleTypesListEvent();
		}
		else if (marshallerText_ == e.widget)
		{
			handleMarshallerTextEvent();
		}
		else if (unmarshallerText_ == e.widget)
		{
			handleUnmarshallerTextEvent();
		}
		// Runs after every event, so the page status follows each selection change and each
		// keystroke.
		validatePageToStatus();
	}

	// Invoked when the user selects a different XML type entry for this service.
	// This action triggers a refresh of the Marshaller and Unmarshaller fields.
	private void handleTypesListEvent()
	{
		refreshMUMGroupFromSelection();
	}

	private void refreshMUMGroupFromSelection()
	{
		boolean enabled = false;
		int selectionIndex = typesList_.getSelectionIndex();
		if (selectionIndex >= 0)
		{
			// This is set before the texts change below, so the Modify events raised by setText
			// write into the newly selected mapping and not the previous one.
			selectedMapping_ = mappings_[selectionIndex];

			// Marshallers can only be edited for mapping type 0
			enabled = (0 == selectedMapping_.mappingType);
			classText_.setText(selectedMapping_.className);
			marshallerText_.setText(selectedMapping_.marshaller);
			unmarshallerText_.setText(selectedMapping_.unmarshaller);

			mumGroup_.setVisible(true);
		}
		else
		{
			selectedMapping_ = null;
			// With no selection, the group is hidden and both fields end up disabled.
			mumGroup_.setVisible(false);
		}

		marshallerText_.setEnabled(enabled);
		unmarshallerText_.setEnabled(enabled);
	}

	private void handleMarshallerTextEvent()
	{
		// Edits made while no row is selected are dropped.
		if (null != selectedMapping_)
		{
			selectedMapping_.marshaller = marshallerText_.getText();
		}
	}

	private void handleUnmarshallerTextEvent()
	{
		if (null != selectedMapping_)
		{
			selectedMapping_.unmarshaller = unmarshallerText_.getText();
		}
	}

	/**
	 * Working copy of one map element: the page edits these fields, and externalize writes the
	 * marshaller and unmarshaller back to mapElement.
	 */
	private final class Mapping
	{
		public Mapping(MapElement me)
		{
			mapElement = me;
			mappingType = mapElement.getMappingType();

			className = mapElement.getJavaType();
			marshaller = mapElement.getSerializer();
			unmarshaller = mapElement.getDeserializer();

			String xmlNamespace = me.getXMLNameSpace();
			String xmlLocal = me.getQName();

			// A null or empty namespace gives the local name alone; otherwise the namespace and
			// local name are joined by a colon, and a null local name counts as empty. For
			// example, namespace urn:ex and local name Person give urn:ex:Person.
			if (xmlNamespace == null || xmlNamespace.length() == 0)
			{
				xmlQName = (xmlLocal == null) ? "" : xmlLocal; //$NON-NLS-1$
			}
			else
			{
				String separator = ":";
				xmlQName = xmlNamespace + separator + ((xmlLocal == null) ? "" : xmlLocal); //$NON-NLS-1$
			}
		}

		public MapElement mapElement; // Handle to the data model map element
		public byte mappingType;

		public String className;
		public String marshaller;
		public String unmarshaller;
		public String xmlQName;
	}
}
