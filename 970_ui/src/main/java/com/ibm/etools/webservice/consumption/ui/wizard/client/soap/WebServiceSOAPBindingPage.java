/*
 * Builds and drives a wizard page that lists the type mappings of a SOAP deployment model and lets
 * the user set custom serializer and deserializer class names for them. addControls creates the
 * widgets. internalize then fills a tree from the model's map elements, wrapping each in a Mapping
 * that buffers edits, and externalize copies the buffered serializer and deserializer names back
 * onto the map elements. Every widget event goes through handleEvent, which updates the selected
 * Mapping and then asks for page validation; getPageStatus turns the first problem found by
 * getValidMessage into an error status. The tree root items and selectedMapping_ are shared state,
 * so addControls must run before internalize, and internalize before externalize or validation.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.soap;

import com.ibm.etools.webservice.common.JavaMOFUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MapElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.soap.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceSOAPPage;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBindingPage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import java.util.Enumeration;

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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * The page is itself the Listener for the tree, both text fields and both browse buttons, so
 * handleEvent tells them apart by comparing event.widget.
 */
public class WebServiceSOAPBindingPage extends WebServiceBindingPage implements Listener {
	//
	// Fields
	//
	private String INFOPOP_PWBS_PAGE = "com.ibm.etools.webservice.consumption.ui.PWBS0001";
	private org.eclipse.swt.widgets.Label typeEncodingsLabel_;
	/**
	 * Holds two root items, one per encoding style, whose children carry a Mapping as item data;
	 * the root items themselves carry no data.
	 */
	private org.eclipse.swt.widgets.Tree typeEncodingsTree_;
	// Infopop
	private String INFOPOP_PWBS_TREE_TYPE_ENCODINGS = "com.ibm.etools.webservice.consumption.ui.PWBS0002";
	/**
	 * Three-column composite holding the class, serializer and deserializer rows; it is hidden
	 * whenever no mapping is selected.
	 */
	private org.eclipse.swt.widgets.Composite sdsGroup_;
	private org.eclipse.swt.widgets.Label classLabel_;
	private org.eclipse.swt.widgets.Text classText_;
	// Infopop
	private String INFOPOP_PWBS_TEXT_CLASS = "com.ibm.etools.webservice.consumption.ui.PWBS0003";
	private org.eclipse.swt.widgets.Label serializerLabel_;
	private org.eclipse.swt.widgets.Text serializerText_;
	// Infopop
	private String INFOPOP_PWBS_TEXT_SERIALIZER = "com.ibm.etools.webservice.consumption.ui.PWBS0004";
	private org.eclipse.swt.widgets.Button serializerBrowseButton_;
	// Infopop
	private String INFOPOP_PWBS_BUTTON_SERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWBS0005";
	private org.eclipse.swt.widgets.Label deserializerLabel_;
	private org.eclipse.swt.widgets.Text deserializerText_;
	// Infopop
	private String INFOPOP_PWBS_TEXT_DESERIALIZER = "com.ibm.etools.webservice.consumption.ui.PWBS0006";
	private org.eclipse.swt.widgets.Button deserializerBrowseButton_;
	// Infopop
	private String INFOPOP_PWBS_BUTTON_DESERIALIZER_BROWSE = "com.ibm.etools.webservice.consumption.ui.PWBS0007";
	/**
	 * Root items recreated on each internalize; externalize and getValidMessage walk their
	 * children, so they must exist before those run.
	 */
	private TreeItem soapEncodingItem_;
	private TreeItem lxmlEncodingItem_;
	/**
	 * The mapping whose values the text fields show and whose fields the modify and browse
	 * handlers write to; null when nothing, or only a root item, is selected.
	 */
	private Mapping selectedMapping_;

	public WebServiceSOAPBindingPage() {
		super(
			"WebServiceSOAPBindingPage",
			WebServiceSOAPPage.getMessage("%PAGE_TITLE_WS_BINDING_SOAP"),
			WebServiceSOAPPage.getMessage("%PAGE_DESC_WS_BINDING_SOAP"));
	}

	/**
	 * Lays out a group holding the encoding tree, a spacer, then the three-column composite; the
	 * tree and buttons report Selection events and the two editable texts report Modify events,
	 * all to this page.
	 */
	public void addControls(Composite parent) {
		parent.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_PAGE"));
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PWBS_PAGE));

		// The height hint of 200 bounds the group, while FILL_BOTH on the tree lets it take the
		// whole group.
		Group tl_Group0 = new Group(parent, SWT.NONE);
		GridLayout layout;
		Object gdObject;

		layout = new GridLayout();
		layout.numColumns = 1;
		tl_Group0.setLayout(layout);

		gdObject = new GridData(GridData.FILL_HORIZONTAL);
		((GridData) gdObject).heightHint = 200;
		tl_Group0.setLayoutData((GridData) gdObject);
		tl_Group0.setText(WebServiceSOAPPage.getMessage("%LABEL_SOAP_TYPE_ENCODINGS"));

		typeEncodingsTree_ = new org.eclipse.swt.widgets.Tree(tl_Group0, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		gdObject = new GridData(GridData.FILL_BOTH);
		((GridData) gdObject).grabExcessVerticalSpace = true;
		((GridData) gdObject).grabExcessHorizontalSpace = true;
		typeEncodingsTree_.setLayoutData((GridData) gdObject);
		typeEncodingsTree_.addListener(SWT.Selection, this);
		typeEncodingsTree_.setToolTipText(
			WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TREE_TYPE_ENCODINGS"));
		WorkbenchHelp.setHelp(
			typeEncodingsTree_,
			new DialogPageContextComputer(this, INFOPOP_PWBS_TREE_TYPE_ENCODINGS));

		// Spacer label
		new Label(parent, SWT.HORIZONTAL);

		sdsGroup_ = new org.eclipse.swt.widgets.Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		sdsGroup_.setLayout(layout);
		gdObject = new GridData(GridData.FILL_HORIZONTAL);
		sdsGroup_.setLayoutData((GridData) gdObject);

		classLabel_ = new org.eclipse.swt.widgets.Label(sdsGroup_, SWT.WRAP);
		classLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_CLASS_NAME"));
		classLabel_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_CLASS"));

		// Read-only because the mapping's Java class is only shown here, never edited.
		classText_ =
			new org.eclipse.swt.widgets.Text(sdsGroup_, SWT.SINGLE | SWT.READ_ONLY | SWT.BORDER);
		gdObject = new GridData(GridData.FILL_HORIZONTAL);
		((GridData) gdObject).widthHint = 256;
		classText_.setLayoutData((GridData) gdObject);
		classText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_CLASS"));
		WorkbenchHelp.setHelp(classText_, new DialogPageContextComputer(this, INFOPOP_PWBS_TEXT_CLASS));

		// Empty filler for the third column, since the class row has no browse button; without it
		// the serializer label would fall into that cell and shift every following row.
		new Label(sdsGroup_, SWT.NONE);

		serializerLabel_ = new org.eclipse.swt.widgets.Label(sdsGroup_, SWT.WRAP);
		serializerLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_SERIALIZER"));
		serializerLabel_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_SERIALIZER"));

		serializerText_ =
			new org.eclipse.swt.widgets.Text(sdsGroup_, SWT.SINGLE | SWT.BORDER);
		gdObject = new GridData(GridData.FILL_HORIZONTAL);
		((GridData) gdObject).widthHint = 256;
		serializerText_.setLayoutData((GridData) gdObject);
		// Each change raises SWT.Modify, which copies the text into the selected Mapping and
		// clears its serializerValidated flag.
		serializerText_.addListener(SWT.Modify, this);
		serializerText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_SERIALIZER"));
		WorkbenchHelp.setHelp(
			serializerText_,
			new DialogPageContextComputer(this, INFOPOP_PWBS_TEXT_SERIALIZER));

		serializerBrowseButton_ = new org.eclipse.swt.widgets.Button(sdsGroup_, 0);
		serializerBrowseButton_.setText(WebServiceSOAPPage.getMessage("%BUTTON_BROWSE"));
		serializerBrowseButton_.addListener(SWT.Selection, this);
		serializerBrowseButton_.setToolTipText(
			WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_BUTTON_SERIALIZER_BROWSE"));
		WorkbenchHelp.setHelp(
			serializerBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PWBS_BUTTON_SERIALIZER_BROWSE));

		deserializerLabel_ = new org.eclipse.swt.widgets.Label(sdsGroup_, SWT.WRAP);
		deserializerLabel_.setText(WebServiceSOAPPage.getMessage("%LABEL_DESERIALIZER"));
		deserializerLabel_.setToolTipText(
			WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_DESERIALIZER"));

		deserializerText_ =
			new org.eclipse.swt.widgets.Text(sdsGroup_, SWT.SINGLE | SWT.BORDER);
		gdObject = new GridData(GridData.FILL_HORIZONTAL);
		((GridData) gdObject).widthHint = 256;
		deserializerText_.setLayoutData((GridData) gdObject);
		deserializerText_.addListener(SWT.Modify, this);
		deserializerText_.setToolTipText(WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_TEXT_DESERIALIZER"));
		WorkbenchHelp.setHelp(
			deserializerText_,
			new DialogPageContextComputer(this, INFOPOP_PWBS_TEXT_DESERIALIZER));

		deserializerBrowseButton_ = new org.eclipse.swt.widgets.Button(sdsGroup_, 0);
		deserializerBrowseButton_.setText(WebServiceSOAPPage.getMessage("%BUTTON_BROWSE"));
		deserializerBrowseButton_.addListener(SWT.Selection, this);
		deserializerBrowseButton_.setToolTipText(
			WebServiceSOAPPage.getMessage("%TOOLTIP_PWBS_BUTTON_DESERIALIZER_BROWSE"));
		WorkbenchHelp.setHelp(
			deserializerBrowseButton_,
			new DialogPageContextComputer(this, INFOPOP_PWBS_BUTTON_DESERIALIZER_BROWSE));
	}

	/**
	 * Rebuilds the tree from scratch with fresh Mapping objects read from the map elements, so
	 * calling it again discards edits not yet externalized.
	 */
	public void internalize() {

		Log.write(this, "internalize", 0, "");
		// Clears roots left by an earlier call before new ones are created.
		typeEncodingsTree_.removeAll();

		soapEncodingItem_ = new TreeItem(typeEncodingsTree_, 0);
		soapEncodingItem_.setText(WebServiceSOAPPage.getMessage("%LABEL_ENCODING_SOAP"));

		lxmlEncodingItem_ = new TreeItem(typeEncodingsTree_, 0);
		lxmlEncodingItem_.setText(WebServiceSOAPPage.getMessage("%LABEL_ENCODING_LITERAL_XML"));

		MappingElement mappingElement =
			MappingElement.getMappingElement(ISDElement.getISDElement(getModel()));

		// Only the SOAP encoding and literal XML encoding styles get a tree item, so maps with any
		// other encoding style never appear on the page and, since externalize walks the tree, are
		// never written back.
		for (Enumeration maps = mappingElement.getMaps(); maps.hasMoreElements();) {
			MapElement mapElement = (MapElement) maps.nextElement();
			Mapping mapping = new Mapping(mapElement);
			TreeItem mappingItem = null;

			if (mapElement.getMapEncodingStyle().equals("http://schemas.xmlsoap.org/soap/encoding/")) {
				mappingItem = soapEncodingItem_;
			} else if (mapElement.getMapEncodingStyle().equals("http://xml.apache.org/xml-soap/literalxml")) {
				mappingItem = lxmlEncodingItem_;
			}
			
			if (mappingItem != null) {
				TreeItem mapItem = new TreeItem(mappingItem, SWT.NULL);
				mapItem.setData(mapping);
				mapItem.setText(mapping.xmlQName);
			}
		}

		// Selects the first SOAP-encoded mapping, else the first literal XML one; with no mappings
		// at all nothing is selected and the refresh below hides the composite.
		soapEncodingItem_.setExpanded(true);
		lxmlEncodingItem_.setExpanded(true);
		TreeItem[] soapEncodingItems = soapEncodingItem_.getItems();
		TreeItem[] lxmlEncodingItems = lxmlEncodingItem_.getItems();
		if (soapEncodingItems.length > 0)
			typeEncodingsTree_.setSelection(new TreeItem[] { soapEncodingItems[0] });
		else if (lxmlEncodingItems.length > 0)
			typeEncodingsTree_.setSelection(new TreeItem[] { lxmlEncodingItems[0] });

		// Syncs the text fields and enablement with the selection made programmatically above.
		refreshSDSGroupFromSelection();
	}

	/**
	 * Copies every listed Mapping's current serializer and deserializer onto its map element as
	 * the custom ones; non-custom mappings pass back what their constructor read, since their
	 * fields can't be edited here.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, "");

		TreeItem[] soapEncodingItems = soapEncodingItem_.getItems();
		for (int i = 0; i < soapEncodingItems.length; i++) {
			Mapping mapping = (Mapping) soapEncodingItems[i].getData();
			mapping.mapElement.setCustomSerializer(mapping.serializer);
			mapping.mapElement.setCustomDeserializer(mapping.deserializer);
		}

		TreeItem[] lxmlEncodingItems = lxmlEncodingItem_.getItems();
		for (int i = 0; i < lxmlEncodingItems.length; i++) {
			Mapping mapping = (Mapping) lxmlEncodingItems[i].getData();
			mapping.mapElement.setCustomSerializer(mapping.serializer);
			mapping.mapElement.setCustomDeserializer(mapping.deserializer);
		}
	}

	/**
	 * Dispatches by widget identity; an event from any other widget falls straight through to
	 * validation.
	 */
	public void handleEvent(Event event) {

		if (typeEncodingsTree_ == event.widget)
			handleTypeEncodingsTreeEvent();
		else if (serializerText_ == event.widget)
			handleSerializerTextEvent();
		else if (serializerBrowseButton_ == event.widget)
			handleSerializerBrowseButtonEvent();
		else if (deserializerText_ == event.widget)
			handleDeserializerTextEvent();
		else if (deserializerBrowseButton_ == event.widget)
			handleDeserializerBrowseButtonEvent();
			
		// Runs after every handled event, so each keystroke in a serializer field leads to
		// revalidation of the edited mapping.
		validatePageToStatus();	
	}

	private void handleTypeEncodingsTreeEvent() {
		refreshSDSGroupFromSelection();
	}

	/**
	 * Loads the first selected item's Mapping into the fields and sets which controls the user may
	 * use.
	 */
	private void refreshSDSGroupFromSelection() {
		boolean enabled = false;
		TreeItem[] selection = typeEncodingsTree_.getSelection();
		if (selection.length > 0) {
			// Root items carry no data, so selecting one makes selectedMapping_ null; the text
			// fields keep their old text, but the composite is hidden so it stays out of view.
			selectedMapping_ = (Mapping) selection[0].getData();

			if (selectedMapping_ != null) {
				// only custom mappings (type 0) can be edited
				enabled = selectedMapping_.mappingType == 0;
				// selectedMapping_ is assigned before these setText calls, so any SWT.Modify they
				// raise writes into the newly selected Mapping rather than the previous one.
				classText_.setText(selectedMapping_.className);
				serializerText_.setText(selectedMapping_.serializer);
				deserializerText_.setText(selectedMapping_.deserializer);
			}
		} else
			selectedMapping_ = null;

		serializerText_.setEditable(enabled);
		// A text stays enabled while non-empty even when not editable: a custom mapping gives an
		// editable, enabled field; a non-custom one with serializer "a.B" gives a read-only but
		// enabled field; a non-custom one with "" gives a disabled field.
		serializerText_.setEnabled(enabled || (!(serializerText_.getText().equals(""))));

		serializerBrowseButton_.setEnabled(enabled);

		deserializerText_.setEditable(enabled);
		deserializerText_.setEnabled(enabled || (!(deserializerText_.getText().equals(""))));

		deserializerBrowseButton_.setEnabled(enabled);
		sdsGroup_.setVisible(selectedMapping_ != null);
	}

	/**
	 * Stores the untrimmed text; trimming happens only during validation. Clearing the flag makes
	 * getValidMessage recheck this serializer.
	 */
	private void handleSerializerTextEvent() {

		if (selectedMapping_ != null) {
			selectedMapping_.serializer = serializerText_.getText();
			selectedMapping_.serializerValidated = false;
		}
	}

	/**
	 * Opens a class browser scoped to the web service element's proxy project; on cancel (null)
	 * the field is unchanged, yet the mapping still takes the field's text and is marked
	 * unvalidated.
	 */
	private void handleSerializerBrowseButtonEvent() {
		IProject project =
			WebServiceElement.getWebServiceElement(getModel()).getProxyProject();
		String className =
			DialogUtils.browseClasses(
				getShell(),
				project,
				getContainer());

		// setText may itself raise SWT.Modify; the update below repeats that work so the mapping
		// holds the chosen name either way.
		if (className != null)
			serializerText_.setText(className);

		if (selectedMapping_ != null) {
			selectedMapping_.serializer = serializerText_.getText();
			selectedMapping_.serializerValidated = false;
		}
	}

	private void handleDeserializerTextEvent() {

		if (selectedMapping_ != null) {
			selectedMapping_.deserializer = deserializerText_.getText();
			selectedMapping_.deserializerValidated = false;
		}
	}

	/**
	 * Mirror of the serializer browse handler, writing to the deserializer field and flag.
	 */
	private void handleDeserializerBrowseButtonEvent() {
		IProject project =
			WebServiceElement.getWebServiceElement(getModel()).getProxyProject();

		String className =
			DialogUtils.browseClasses(
				getShell(),
				project,
				getContainer());

		if (className != null)
			deserializerText_.setText(className);

		if (selectedMapping_ != null) {
			selectedMapping_.deserializer = deserializerText_.getText();
			selectedMapping_.deserializerValidated = false;
		}
	}

	/**
	 * Returns the message for the first failing custom mapping, or null when all pass;
	 * SOAP-encoded mappings are checked before literal XML ones, each group in tree order, and
	 * non-custom mappings are skipped entirely.
	 */
	private String getValidMessage() {
		try {
			TreeItem[] soapEncodingItems = soapEncodingItem_.getItems();
			for (int i = 0; i < soapEncodingItems.length; i++) {
				Mapping mapping = (Mapping) soapEncodingItems[i].getData();
				// Although named className, this is the mapping's QName, and it is what the error
				// messages name.
				String className = mapping.mapElement.getQName();

				Log.write(this, "getValidityMessage", 1, "Processing mapping: " + className);

				if (mapping.mappingType == 0) {
					Log.write(this, "getValidityMessage", 1, "Mapping: " + className + " is custom.");

					IProject proxyProject = WebServiceElement.getWebServiceElement(
						getModel()).getProxyProject();
					String soapSerializer = "org.apache.soap.util.xml.Serializer";
					String soapDeserializer = "org.apache.soap.util.xml.Deserializer";

					// Validate the serializer
					if (!mapping.serializerValidated) {
						Log.write(this, "getValidityMessage", 1, "Validating serializer");

						String serializerClassName = mapping.serializer.trim();
						Log.write(this, "getValidityMessage", 1,
							"Serializer class name is" + serializerClassName);

						// A blank name skips every check and is marked validated. Otherwise checks
						// run in order and stop at the first failure: Java type name syntax, the
						// class loads from the proxy project, the SOAP Serializer interface loads
						// from that project, and the class implements it. For example "
						// com.x.MySer " is trimmed to "com.x.MySer"; if it loads but the interface
						// does not, the unavailable message is returned and the flag stays false.
						if (serializerClassName.length() != 0) {
							//
							// first validate java type name
							//
							IStatus status =
								JavaConventions.validateJavaTypeName(serializerClassName);
							// Only ERROR severity fails the name; a lesser status from
							// validateJavaTypeName lets it through to the loading checks.
							if (status.matches(IStatus.ERROR))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_INVALID_MAP_SERIALIZER_CLASS_NAME", new Object[] {
									status.getMessage(), className });

							//
							// next validate that the class is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(serializerClassName, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The serializer class is not loadable from this project.");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SERIALIZER_NOT_LOADABLE", new String[] {
									className });
							}

							//
							// next validate that the SOAP serializer interface is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(soapSerializer, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The SOAP Serializer is not on the Project's build path!");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SOAP_SERIALIZER_UNAVAILABLE");
							}

							//
							// next validate that the class implements the interface
							//
							if (!JavaMOFUtils.implementsInterface(serializerClassName, soapSerializer, proxyProject))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_SERIALIZER", new String[] {
									className });

						}
						// Reached only when every check passed or the name was blank; any early
						// return leaves the flag false so the next validation retries.
						mapping.serializerValidated = true;
					}

					// Validate the deserializer
					if (!mapping.deserializerValidated) {
						Log.write(this, "getValidityMessage", 1, "Validating deserializer");

						String deserializerClassName = mapping.deserializer.trim();
						Log.write(this, "getValidityMessage", 1,
							"Deserializer class name is" + deserializerClassName);

						if (deserializerClassName.length() != 0) {
							//
							// first validate java type name
							//
							IStatus status =
								JavaConventions.validateJavaTypeName(deserializerClassName);
							if (status.matches(IStatus.ERROR))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_INVALID_MAP_DESERIALIZER_CLASS_NAME",
									new Object[] { status.getMessage(), className });

							//
							// next validate that the class is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(deserializerClassName, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The Deserializer class is not loadable from this project.");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_DESERIALIZER_NOT_LOADABLE", new String[] {
									className });
							}

							//
							// next validate that the SOAP deserializer interface is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(soapDeserializer, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The SOAP Deserializer is not on the Project's build path!");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SOAP_DESERIALIZER_UNAVAILABLE");
							}

							//
							// next validate that the class implements the interface
							//
							if (!JavaMOFUtils.implementsInterface(deserializerClassName, soapDeserializer, proxyProject)) {
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_DESERIALIZER", new String[] {
									className });
							}
						}

						mapping.deserializerValidated = true;
					}
				}
			}

			// The same checks for literal XML mappings; they run only once every SOAP-encoded
			// mapping has passed.
			TreeItem[] lxmlEncodingItems = lxmlEncodingItem_.getItems();
			for (int i = 0; i < lxmlEncodingItems.length; i++) {
				Mapping mapping = (Mapping) lxmlEncodingItems[i].getData();
				String className = mapping.mapElement.getQName();

				Log.write(this, "getValidityMessage", 1, "Processing mapping: " + className);

				if (mapping.mappingType == 0) {
					Log.write(this, "getValidityMessage", 1, "Mapping: " + className + " is custom.");

					IProject proxyProject = WebServiceElement.getWebServiceElement(
						getModel()).getProxyProject();
					String soapSerializer = "org.apache.soap.util.xml.Serializer";
					String soapDeserializer = "org.apache.soap.util.xml.Deserializer";

					// Validate the serializer
					if (!mapping.serializerValidated) {
						Log.write(this, "getValidityMessage", 1, "Validating serializer");

						String serializerClassName = mapping.serializer.trim();
						Log.write(this, "getValidityMessage", 1,
							"Serializer class name is" + serializerClassName);

						if (serializerClassName.length() != 0) {
							//
							// first validate java type name
							//
							IStatus status =
								JavaConventions.validateJavaTypeName(serializerClassName);
							if (status.matches(IStatus.ERROR))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_INVALID_MAP_SERIALIZER_CLASS_NAME", new Object[] {
									status.getMessage(), className });

							//
							// next validate that the class is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(serializerClassName, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The serializer class is not loadable from this project.");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SERIALIZER_NOT_LOADABLE", new String[] {
									className });
							}

							//
							// next validate that the SOAP serializer interface is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(soapSerializer, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The SOAP Serializer is not on the Project's build path!");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SOAP_SERIALIZER_UNAVAILABLE");
							}

							//
							// next validate that the class implements the interface
							//
							if (!JavaMOFUtils.implementsInterface(serializerClassName, soapSerializer, proxyProject))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_SERIALIZER", new String[] {
									className });

						}
						mapping.serializerValidated = true;
					}

					// Validate the deserializer
					if (!mapping.deserializerValidated) {
						Log.write(this, "getValidityMessage", 1, "Validating deserializer");

						String deserializerClassName = mapping.deserializer.trim();
						Log.write(this, "getValidityMessage", 1,
							"Deserializer class name is" + deserializerClassName);

						if (deserializerClassName.length() != 0) {
							//
							// first validate java type name
							//
							IStatus status =
								JavaConventions.validateJavaTypeName(deserializerClassName);
							if (status.matches(IStatus.ERROR))
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_INVALID_MAP_DESERIALIZER_CLASS_NAME",
									new Object[] { status.getMessage(), className });

							//
							// next validate that the class is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(deserializerClassName, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The Deserializer class is not loadable from this project.");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_DESERIALIZER_NOT_LOADABLE", new String[] {
									className });
							}

							//
							// next validate that the SOAP deserializer interface is loadable
							//
							if (!JavaMOFUtils.isClassLoadable(soapDeserializer, proxyProject)) {
								Log.write(this, "getValidityMessage", 4, "The SOAP Deserializer is not on the Project's build path!");
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_SOAP_DESERIALIZER_UNAVAILABLE");
							}

							//
							// next validate that the class implements the interface
							//
							if (!JavaMOFUtils.implementsInterface(deserializerClassName, soapDeserializer, proxyProject)) {
								return WebServiceSOAPPage.getMessage("%PAGE_MSG_MUST_IMPLEMENT_SOAP_DESERIALIZER", new String[] {
									className });
							}
						}

						mapping.deserializerValidated = true;
					}
				}
			}
			// null tells getPageStatus that no custom mapping has a problem.
			return null;
		} catch (CoreException e) {
			// A CoreException from any check ends validation with a generic internal error
			// message; the flag being checked when it happened stays false.
			Log.write(this, "getValidityMessage", 4, "CoreException occurred during class name validation.");
			Log.write(this, "getValidityMessage", 4, e);
			return WebServiceSOAPPage.getMessage("%PAGE_MSG_VALIDATION_INTERNAL_ERROR");
		}
	}

	/**
	 * @return org.eclipse.core.runtime.IStatus
	 */
	protected IStatus getPageStatus() {
		// Returns null rather than an OK status when the page is valid; otherwise an ERROR status
		// whose code is IStatus.OK and whose message is the validation text.
		String msg = getValidMessage();
		if (msg != null) {
			return new Status(
				IStatus.ERROR,
				"com.ibm.etools.webservice.consumption.soap.ui",
				IStatus.OK,
				msg,
			null);
		} else
			return null;
	}

	/**
	 * Applies the same trim that getValidMessage applies to the mapping's stored names.
	 */
	private String getSerializerClassName() {
		return serializerText_.getText().trim();
	}

	private String getDeserializerClassName() {
		return deserializerText_.getText().trim();
	}

	/**
	 * Editable buffer for one MapElement: values are copied in at construction, changed through
	 * the page, and written back only by externalize, so the MapElement stays unchanged until
	 * then.
	 */
	private final class Mapping {
		public MapElement mapElement;
		/**
		 * Only 0 is treated specially: such mappings are editable and validated, while any other
		 * value is shown read-only and skipped by validation.
		 */
		public byte mappingType;
		public String className; // The Java class name
		public String serializer; // The serializer class name
		public String deserializer; // The deserializer class name
		public String xmlQName; // xmlNamespace:qName
		/**
		 * Cleared by every edit and set by getValidMessage once a name passes, so unchanged names
		 * are not rechecked on each event.
		 */
		public boolean serializerValidated;
		public boolean deserializerValidated;

		public Mapping(MapElement mElement) {
			mapElement = mElement;
			mappingType = mapElement.getMappingType();
			className = mapElement.getJavaType();
			serializer = mapElement.getSerializer();
			deserializer = mapElement.getDeserializer();

			String xmlNamespace = mElement.getXMLNameSpace();
			String qName = mElement.getQName();

			// Namespace "urn:demo" with qName "Item" gives "urn:demo:Item"; a null or empty
			// namespace gives just "Item"; a null qName becomes "" so the tree label is never
			// null.
			if (xmlNamespace != null && xmlNamespace.length() != 0) {
				xmlQName =
					xmlNamespace
						+ ":"
						+ (qName == null ? "" : qName);
			} else
				xmlQName = qName == null ? "" : qName;

			// For non-custom mappings the flags stay at their default false, which validation
			// never reads because it skips those mappings.
			if (mappingType == 0) {
				serializerValidated = false;
				deserializerValidated = false;
			}
		}
	}
}
