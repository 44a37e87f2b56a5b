package com.ibm.etools.webservice.consumption.ui.wizard.beans;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Wizard page that lists the provider's methods as checkable tree items and lets the user set SOAP
 * or literal XML input and output encoding for the checked methods that are selected.
 */
public class WebServiceBeanMethodsPage extends WebServicePage implements Listener {

	// The "no selected" state 
	// of input/output encoding button.
	final private byte NO_ENCODING = 0;

	// The SOAP encoding state
	// of input/output encoding button.
	final private byte SOAP_ENCODING = 1;

	// The Literal XML encoding state
	// of input/output encoding button.
	final private byte LITERAL_XML_ENCODING = 2;

	// The contradiction encoding state
	// of input/output encoding button.
	final private byte AMBIGUOUS_ENCODING = -1;

	// The info pop for this object
	private String INFOPOP_PBME_PAGE = "com.ibm.etools.webservice.consumption.ui.PBME0001"; //$NON-NLS-1$

	// The methods group for this object
	private Composite methodsGroup_;

	// The method group for this object
	private Composite methodGroup_;

	// The method selection buttons group for this object
	private Composite methodSelectButtonsGroup_;

	// The method tree for this object
	private Tree methodsTree_;

	// The info pop for this object
	private String INFOPOP_PBME_TREE_METHODS = "com.ibm.etools.webservice.consumption.ui.PBME0002"; //$NON-NLS-1$

	// The input encoding group for this object
	private Group inputEncodingGroup_;

	// The info pop for this object
	private String INFOPOP_PBME_GROUP_INPUT_ENCODING = "com.ibm.etools.webservice.consumption.ui.PBME0003"; //$NON-NLS-1$

	// The SOAP input encoding button for this object
	private Button soapInputEncodingButton_;

	// The info pop for this object
	private String INFOPOP_PBME_RADIO_INPUT_ENCODING_SOAP = "com.ibm.etools.webservice.consumption.ui.PBME0004"; //$NON-NLS-1$

	// The Literal XML input encoding button for this object
	private Button literalXMLInputEncodingButton_;

	// The info pop for this object
	private String INFOPOP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML = "com.ibm.etools.webservice.consumption.ui.PBME0005"; //$NON-NLS-1$

	// The output encoding group for this object
	private Group outputEncodingGroup_;

	// The info pop for this object
	private String INFOPOP_PBME_GROUP_OUTPUT_ENCODING = "com.ibm.etools.webservice.consumption.ui.PBME0006"; //$NON-NLS-1$

	// The SOAP output encoding button for this object
	private Button soapOutputEncodingButton_;

	// The info pop for this object
	private String INFOPOP_PBME_RADIO_OUTPUT_ENCODING_SOAP = "com.ibm.etools.webservice.consumption.ui.PBME0007"; //$NON-NLS-1$

	// The Literal XML output encoding button for this object
	private Button literalXMLOutputEncodingButton_;

	// The info pop for this object
	private String INFOPOP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML = "com.ibm.etools.webservice.consumption.ui.PBME0008"; //$NON-NLS-1$

	// The show mappings checkbox for this object
	private Button showMappingsCheckbox_;

	// The info pop for this object
	private String INFOPOP_PBME_CHECKBOX_SHOW_MAPPINGS = "com.ibm.etools.webservice.consumption.ui.PBME0009"; //$NON-NLS-1$

	// The select all button for this object
	private Button selectAllMethodsButton_;

	// The info pop for this object
	private String INFOPOP_PBME_BUTTON_SELECT_ALL = "com.ibm.etools.webservice.consumption.ui.PBME0010"; //$NON-NLS-1$

	// The deselect all button for this object
	private Button deselectAllMethodsButton_;

	// The info pop for this object
	private String INFOPOP_PBME_BUTTON_DESELECT_ALL = "com.ibm.etools.webservice.consumption.ui.PBME0011"; //$NON-NLS-1$

	public WebServiceBeanMethodsPage() {
		super(
				"WebServiceBeanMethodsPage", getMessage("%PAGE_TITLE_WSBEAN_METHODS"), getMessage("%PAGE_DESC_WSBEAN_METHODS")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Builds the tree, the select/deselect buttons, the two encoding radio groups and the mappings
	 * checkbox. Every interactive control routes its Selection events to handleEvent.
	 */
	public void addControls(Composite parent) {
		// Set pop up info.
		parent.setToolTipText(getMessage("%TOOLTIP_PBME_PAGE")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this,
				INFOPOP_PBME_PAGE));
		// Create the methods group for this object.
		methodsGroup_ = new Composite(parent, SWT.NONE);
		// Zero margins keep the nested composites flush with the page edges.
		GridLayout methodsGridLayout = new GridLayout();
		methodsGridLayout.marginHeight = 0;
		methodsGridLayout.marginWidth = 0;
		methodsGroup_.setLayout(methodsGridLayout);
		GridData methodsGridData = new GridData(GridData.FILL_BOTH);
		methodsGridData.grabExcessVerticalSpace = true;
		methodsGridData.grabExcessHorizontalSpace = true;
		methodsGroup_.setLayoutData(methodsGridData);
		// Create the methods tree for this object.
		methodsTree_ = new Tree(methodsGroup_, SWT.MULTI | SWT.CHECK
				| SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData treeGridData = new GridData(GridData.FILL_BOTH);
		methodsTree_.setLayoutData(treeGridData);
		treeGridData.grabExcessVerticalSpace = true;
		treeGridData.grabExcessHorizontalSpace = true;
		methodsTree_.addListener(SWT.Selection, this);
		// Set pop up info.
		methodsTree_
				.setToolTipText(getMessage("%TOOLTIP_PBME_TREE_METHODS")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(methodsTree_, new DialogPageContextComputer(
				this, INFOPOP_PBME_TREE_METHODS));
		// Create the method selection buttons group for this object.
		methodSelectButtonsGroup_ = new Composite(methodsGroup_, SWT.NONE);
		GridLayout methodSelectButtonsGridLayout = new GridLayout();
		// Two columns put the select all and deselect all buttons side by side.
		methodSelectButtonsGridLayout.numColumns = 2;
		methodSelectButtonsGridLayout.marginHeight = 0;
		methodSelectButtonsGridLayout.marginWidth = 0;
		methodSelectButtonsGroup_.setLayout(methodSelectButtonsGridLayout);
		GridData methodSelectButtonsGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		methodSelectButtonsGroup_.setLayoutData(methodSelectButtonsGridData);
		// Create the selectAllMethodsButton_ for this object.
		selectAllMethodsButton_ = new Button(methodSelectButtonsGroup_,
				SWT.NONE);
		selectAllMethodsButton_.setText(getMessage("%BUTTON_SELECT_ALL")); //$NON-NLS-1$
		selectAllMethodsButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		selectAllMethodsButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_BUTTON_SELECT_ALL")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(selectAllMethodsButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_BUTTON_SELECT_ALL));
		// Create the deselectAllMethodsButton_ for this object.
		deselectAllMethodsButton_ = new Button(methodSelectButtonsGroup_,
				SWT.NONE);
		deselectAllMethodsButton_.setText(getMessage("%BUTTON_DESELECT_ALL")); //$NON-NLS-1$
		deselectAllMethodsButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		deselectAllMethodsButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_BUTTON_DESELECT_ALL")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(deselectAllMethodsButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_BUTTON_DESELECT_ALL));
		// Create the method group for this object.
		methodGroup_ = new Composite(methodsGroup_, SWT.NONE);
		GridLayout methodGridLayout = new GridLayout();
		// Two columns place the input and output encoding groups side by side.
		methodGridLayout.numColumns = 2;
		methodGridLayout.marginHeight = 0;
		methodGridLayout.marginWidth = 0;
		methodGroup_.setLayout(methodGridLayout);
		GridData methodGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		methodGroup_.setLayoutData(methodGridData);
		// Create the input encoding group for this object.
		inputEncodingGroup_ = new Group(methodGroup_, SWT.NONE);
		GridLayout inputEncodingGridLayout = new GridLayout();
		inputEncodingGroup_.setLayout(inputEncodingGridLayout);
		GridData inputEncodingGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		inputEncodingGroup_.setLayoutData(inputEncodingGridData);
		// Set pop up info.
		inputEncodingGroup_
				.setToolTipText(getMessage("%TOOLTIP_PBME_GROUP_INPUT_ENCODING")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(inputEncodingGroup_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_GROUP_INPUT_ENCODING));
		// Customize the displayed text.
		inputEncodingGroup_.setText(getMessage("%GROUP_INPUT_ENCODING")); //$NON-NLS-1$
		// Create the soap input encoding button for this object.
		soapInputEncodingButton_ = new Button(inputEncodingGroup_,
				SWT.RADIO);
		soapInputEncodingButton_.setText(getMessage("%LABEL_ENCODING_SOAP")); //$NON-NLS-1$
		soapInputEncodingButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		soapInputEncodingButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_RADIO_INPUT_ENCODING_SOAP")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(soapInputEncodingButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_RADIO_INPUT_ENCODING_SOAP));
		// Create the literal XML input encoding button for this object.
		literalXMLInputEncodingButton_ = new Button(
				inputEncodingGroup_, SWT.RADIO);
		literalXMLInputEncodingButton_
				.setText(getMessage("%LABEL_ENCODING_LITERAL_XML")); //$NON-NLS-1$
		literalXMLInputEncodingButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		literalXMLInputEncodingButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(literalXMLInputEncodingButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_RADIO_INPUT_ENCODING_LITERAL_XML));
		// Create the output encoding group for this object.
		outputEncodingGroup_ = new Group(methodGroup_, SWT.NONE);
		GridLayout outputEncodingGridLayout = new GridLayout();
		outputEncodingGroup_.setLayout(outputEncodingGridLayout);
		GridData outputEncodingGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		outputEncodingGroup_.setLayoutData(outputEncodingGridData);
		// Set pop up info.
		outputEncodingGroup_
				.setToolTipText(getMessage("%TOOLTIP_PBME_GROUP_OUTPUT_ENCODING")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(outputEncodingGroup_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_GROUP_OUTPUT_ENCODING));
		// Customize the displayed text.
		outputEncodingGroup_.setText(getMessage("%GROUP_OUTPUT_ENCODING")); //$NON-NLS-1$
		// Create the soap output encoding button for this object.
		soapOutputEncodingButton_ = new Button(outputEncodingGroup_,
				SWT.RADIO);
		soapOutputEncodingButton_.setText(getMessage("%LABEL_ENCODING_SOAP")); //$NON-NLS-1$
		soapOutputEncodingButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		soapOutputEncodingButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_SOAP")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(soapOutputEncodingButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_RADIO_OUTPUT_ENCODING_SOAP));
		// Create the literal XML output encoding button for this object.
		literalXMLOutputEncodingButton_ = new Button(
				outputEncodingGroup_, SWT.RADIO);
		literalXMLOutputEncodingButton_
				.setText(getMessage("%LABEL_ENCODING_LITERAL_XML")); //$NON-NLS-1$
		literalXMLOutputEncodingButton_.addListener(SWT.Selection, this);
		// Set pop up info.
		literalXMLOutputEncodingButton_
				.setToolTipText(getMessage("%TOOLTIP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML")); //$NON-NLS-1$
		WorkbenchHelp.setHelp(literalXMLOutputEncodingButton_,
				new DialogPageContextComputer(this,
						INFOPOP_PBME_RADIO_OUTPUT_ENCODING_LITERAL_XML));
		// Create the bean to xml mapping checkbox for this
		// object.
		Composite mappingsCompo = new Composite(parent, SWT.NONE);
		mappingsCompo.setLayout(new GridLayout());
		mappingsCompo.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		showMappingsCheckbox_ = new Button(mappingsCompo, SWT.CHECK);
		showMappingsCheckbox_
				.setText(getMessage("%LABEL_EXPLORE_MAPPINGS_BEAN2XML")); //$NON-NLS-1$
		showMappingsCheckbox_.addListener(SWT.Selection, this);
		// Set pop up info.
		showMappingsCheckbox_
				.setToolTipText(getMessage("%TOOLTIP_PBME_CHECKBOX_SHOW_MAPPINGS")); //$NON-NLS-1$
		WorkbenchHelp
				.setHelp(
						showMappingsCheckbox_,
						new DialogPageContextComputer(
								this,
								INFOPOP_PBME_CHECKBOX_SHOW_MAPPINGS));

	}

	/**
	 * Rebuilds the tree from the provider element. The stored method list is whitespace separated;
	 * when it is null the tree stays empty. A name repeated in the list yields a second tree item.
	 */
	public void internalize() {
		Log.write(this, "internalize", 0, ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Clear the tree.
		methodsTree_.removeAll();
		// Get the provider deployment model element.
		ProviderElement providerElement = ProviderElement
				.getProviderElement(ISDElement
						.getServerISDElement(getModel()));
		// Get the stored methods for this service.
		String methods = providerElement.getMethods();
		if (null != methods) {
			methods = methods.trim();
			// Add each method to the tree.
			for (StringTokenizer methodNameTokens = new StringTokenizer(
					methods); methodNameTokens.hasMoreTokens(); ) {
				String methodName = methodNameTokens.nextToken();
				boolean methodEnabled = providerElement
						.isMethodVisible(methodName);
				// Anything not reported as SOAP is treated as literal XML, so an entry never
				// starts as NO_ENCODING or AMBIGUOUS_ENCODING.
				byte inputEncoding = providerElement
						.isInputSOAPEncoding(methodName) ? SOAP_ENCODING
						: LITERAL_XML_ENCODING;
				byte outputEncoding = providerElement
						.isOutputSOAPEncoding(methodName) ? SOAP_ENCODING
						: LITERAL_XML_ENCODING;
				// Each item carries its MethodEntry as data; the event handlers and externalize
				// cast getData() to MethodEntry and depend on this.
				MethodEntry methodEntry = new MethodEntry(providerElement,
						methodName, inputEncoding, outputEncoding);
				String methodDisplayText = methodEntry.signature;
				TreeItem item = new TreeItem(methodsTree_, SWT.NONE);
				item.setData(methodEntry);
				item.setText(methodDisplayText);
				// isMethodSupported always returns true, so an item is checked exactly when the
				// method is visible and is never grayed.
				item.setChecked(isMethodSupported(methodEntry)
						&& methodEnabled);
				item.setGrayed(!isMethodSupported(methodEntry));
			}
		}
		// Select the first element.
		TreeItem[] items = methodsTree_.getItems();

		// Selecting the first item lets the encoding radios show its encodings straight away.
		if (items.length > 0) {
			methodsTree_.setSelection(new TreeItem[] { items[0]});
		}
		// Runs even for an empty tree, so the encoding radios are disabled when there is nothing
		// to edit.
		handleMethodsTreeEvent();
	}

	/**
	 * Writes every item back, unchecked ones included, with the checked state as visibility and
	 * the entry's encodings as SOAP or not.
	 */
	public void externalize() {
		Log.write(this, "externalize", 0, ""); //$NON-NLS-1$ //$NON-NLS-2$
		ProviderElement providerElement = ProviderElement
				.getProviderElement(ISDElement
						.getServerISDElement(getModel()));
		// Set the enabled methods.
		Hashtable selectedMethodHashtable = new Hashtable();
		TreeItem[] items = methodsTree_.getItems();
		for (int i = 0; i < items.length; ++i) {
			TreeItem item = items[i];
			MethodEntry methodEntry = (MethodEntry) item.getData();
			String methodName = methodEntry.name;
			providerElement.setEncodingAndVisibility(methodName,
					(methodEntry.inputEncoding == SOAP_ENCODING),
					(methodEntry.outputEncoding == SOAP_ENCODING),
					item.getChecked(), false);
			// Save this method to the UserSelected attribute.
			selectedMethodHashtable.put(methodName, new Boolean(true));
		}
		// Store the collected methods as user selected.
		if (!selectedMethodHashtable.isEmpty()) {
			providerElement.setUserSelected(selectedMethodHashtable);
		}
	}

	/**
	 * Dispatches by source widget. Both radio buttons of a pair share one handler, since it reads
	 * the pair's state from the SOAP button.
	 */
	public void handleEvent(Event event) {
		if (methodsTree_ == event.widget) {
			handleMethodsTreeEvent();
		} else if (selectAllMethodsButton_ == event.widget) {
			handleSelectAllButtonEvent();
		} else if (deselectAllMethodsButton_ == event.widget) {
			handleDeselectAllButtonEvent();
		} else if (soapInputEncodingButton_ == event.widget) {
			handleInputEncodingButtonEvent();
		} else if (literalXMLInputEncodingButton_ == event.widget) {
			handleInputEncodingButtonEvent();
		} else if (soapOutputEncodingButton_ == event.widget) {
			handleOutputEncodingButtonEvent();
		} else if (literalXMLOutputEncodingButton_ == event.widget) {
			handleOutputEncodingButtonEvent();
		} else if (showMappingsCheckbox_ == event.widget) {
			handleShowMappingsCheckboxEvent();
		}
		// Revalidates after every event so checking or unchecking methods immediately updates the
		// page status.
		validatePageToStatus();
	}

	/**
	 * Syncs the encoding radios with the items that are both selected and checked. Each encoding
	 * starts as NO_ENCODING, takes the first such item's value, and becomes AMBIGUOUS_ENCODING on
	 * any later mismatch. For example, two such items with SOAP and literal XML input leave both
	 * input radios unselected.
	 */
	private void handleMethodsTreeEvent() {
		String message = ""; //$NON-NLS-1$
		byte inputEncoding = NO_ENCODING;
		byte outputEncoding = NO_ENCODING;
		int selectedMethodsCount = 0;
		TreeItem[] selection = methodsTree_.getSelection();
		for (int i = 0; i < selection.length; ++i) {
			TreeItem item = selection[i];
			if (item.getChecked()) {
				++selectedMethodsCount;
				MethodEntry methodEntry = (MethodEntry) item.getData();
				String methodName = methodEntry.name;
				if (NO_ENCODING == inputEncoding) {
					inputEncoding = methodEntry.inputEncoding;
				} else if (inputEncoding != methodEntry.inputEncoding) {
					inputEncoding = AMBIGUOUS_ENCODING;
				}
				if (NO_ENCODING == outputEncoding) {
					outputEncoding = methodEntry.outputEncoding;
				} else if (outputEncoding != methodEntry.outputEncoding) {
					outputEncoding = AMBIGUOUS_ENCODING;
				}
			}
		}
		soapInputEncodingButton_
				.setSelection(inputEncoding == SOAP_ENCODING);
		literalXMLInputEncodingButton_
				.setSelection(inputEncoding == LITERAL_XML_ENCODING);
		soapOutputEncodingButton_
				.setSelection(outputEncoding == SOAP_ENCODING);
		literalXMLOutputEncodingButton_
				.setSelection(outputEncoding == LITERAL_XML_ENCODING);
		// With no selected, checked item the radios are disabled, since there would be no entry
		// for them to change.
		soapInputEncodingButton_.setEnabled(selectedMethodsCount > 0);
		literalXMLInputEncodingButton_
				.setEnabled(selectedMethodsCount > 0);
		soapOutputEncodingButton_.setEnabled(selectedMethodsCount > 0);
		literalXMLOutputEncodingButton_
				.setEnabled(selectedMethodsCount > 0);
	}

	/**
	 * Checks every item without changing the tree selection, then refreshes the radios for the new
	 * checked state.
	 */
	private void handleSelectAllButtonEvent() {
		TreeItem[] items = methodsTree_.getItems();
		for (int i = 0; i < items.length; ++i) {
			if (!items[i].getChecked()) {
				items[i].setChecked(true);
			}
		}
		handleMethodsTreeEvent();
	}

	/**
	 * Unchecks every item; the radios then end up cleared and disabled because no selected item is
	 * checked.
	 */
	private void handleDeselectAllButtonEvent() {
		TreeItem[] items = methodsTree_.getItems();
		for (int i = 0; i < items.length; ++i) {
			if (items[i].getChecked()) {
				items[i].setChecked(false);
			}
		}
		handleMethodsTreeEvent();
	}

	/**
	 * Applies the input choice only to items that are both selected and checked; selected but
	 * unchecked items keep their value. Literal XML is stored whenever the SOAP button is not
	 * selected.
	 */
	private void handleInputEncodingButtonEvent() {
		TreeItem[] selection = methodsTree_.getSelection();
		for (int i = 0; i < selection.length; ++i) {
			// Set the method encoding if it is checked.
			if (selection[i].getChecked()) {
				((MethodEntry) selection[i].getData()).inputEncoding = soapInputEncodingButton_
						.getSelection() ? SOAP_ENCODING : LITERAL_XML_ENCODING;
			}
		}
	}

	/**
	 * Same rule as the input handler, for the output encoding.
	 */
	private void handleOutputEncodingButtonEvent() {
		TreeItem[] selection = methodsTree_.getSelection();
		for (int i = 0; i < selection.length; ++i) {
			// Set the method encoding if it is checked.
			if (selection[i].getChecked()) {
				((MethodEntry) selection[i].getData()).outputEncoding = soapOutputEncodingButton_
						.getSelection() ? SOAP_ENCODING : LITERAL_XML_ENCODING;
			}
		}
	}

	private void handleShowMappingsCheckboxEvent() {
		//Nothing to do here.
	}

	/**
	 * Returns null when the page is valid. Otherwise it returns a message that tells an empty tree
	 * apart from a tree with no item checked.
	 */
	private String getValidMessage() {
		if (methodsTree_.getItemCount() == 0) {
			return getMessage("%PAGE_MSG_NO_BEAN_METHODS"); //$NON-NLS-1$
		}
		boolean hasOneSelection = false;
		TreeItem[] items = methodsTree_.getItems();
		for (int i = 0; i < items.length; ++i) {
			hasOneSelection = hasOneSelection || items[i].getChecked();
		}
		if (!hasOneSelection) {
			return getMessage("%PAGE_MSG_NO_BEAN_METHODS_SELECTED"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * A null result means the page has no error status.
	 */
	protected IStatus getPageStatus() {
		String message = getValidMessage();
		if (null != message) {
			return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, //$NON-NLS-1$
					message, null);
		}
		return null;
	}

	/**
	 * The null check lets this be asked before addControls has created the checkbox; in that case
	 * it answers false.
	 */
	public boolean isMappingsPageEnabled() {

		return showMappingsCheckbox_ != null
				&& showMappingsCheckbox_.getSelection();
	}

	private boolean isMethodSupported(MethodEntry methodEntry) {
		// Every method is currently treated as supported.
		return true;
	}

	/**
	 * Per-method state held as tree item data. The encoding fields are edited in place by the
	 * radio handlers and read back by externalize.
	 */
	private class MethodEntry {

		public ProviderElement providerElement;
		public String name;
		public String signature;
		public byte inputEncoding;
		public byte outputEncoding;
		public String returnType;
		public ParameterEntry[] parameters;

		public MethodEntry(ProviderElement providerElement,
				String methodName, byte inputEncoding, byte outputEncoding) {
			this.providerElement = providerElement;
			this.name = methodName;
			this.inputEncoding = inputEncoding;
			this.outputEncoding = outputEncoding;
			cacheMethodSignature();
		}

		/**
		 * Element 0 of the method's parameter type vector is taken as the return type. For
		 * example, name "getCount" with types ["int", ...] gives "int getCount". With no type
		 * table, no entry for the name or an empty vector, the signature is the bare name.
		 */
		private void cacheMethodSignature() {
			signature = name;
			StringBuffer buf = new StringBuffer();
			Vector paramTypes = null;
			Vector pNames = null;
			Hashtable typeTbl = (Hashtable) providerElement.getParamType();

			// Get param type vector, and param name vector for the specified method
			if (typeTbl != null) {
				paramTypes = (Vector) typeTbl.get(name);
			}

			Hashtable paramTbl = providerElement.getParamName();

			if (paramTbl != null) {
				pNames = (Vector) paramTbl.get(name);
			}

			if (paramTypes != null && paramTypes.size() > 0) {
				// Get the return type
				returnType = (String) paramTypes.elementAt(0);

				// Format the signature as "<return type> <method name>"
				buf.append(returnType);
				buf.append(" ");
				buf.append(name);
				signature = buf.toString();
			}
		}
	}

	private class ParameterEntry {

		public String name;
		public String type;

		public ParameterEntry(String name, String type) {
			this.name = name;
			this.type = type;
		}
	}

	/**
	 * True while the mappings checkbox is unchecked or not yet created.
	 */
	private class HiddenMappingsPageCondition implements Condition {

		public boolean evaluate(Object source) {
			return !isMappingsPageEnabled();
		}
	}
}
