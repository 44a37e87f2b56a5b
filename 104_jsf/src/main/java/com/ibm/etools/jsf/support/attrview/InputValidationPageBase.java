package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.BooleanData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.ButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.CheckButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.StringLabelPart;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Title: This is the default implementation of the Validation tag entry page.
 * Description: This is the parent abstract class for both Minimum/Maximum value
 * page and the Minimum/Maximum length page. 
 */
public abstract class InputValidationPageBase extends AttributesPage {

	// JSF and extended JSF tag lib and prefixes
	protected static final String IBMTAGLIB = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$
	/**
	 * These repeat TAGLIB and TAGLIB_PREFIX from IInputOutputFormatConstants.
	 */
	protected static final String IBMTAGLIB_PREFIX = "hx"; //$NON-NLS-1$

	// Values used by DateTime type
	protected static final String STYLE_DEFAULT = "default"; //$NON-NLS-1$
	/**
	 * Unlike IInputOutputFormatConstants, the default style here is the literal "default" rather
	 * than Strings.DEFAULT.
	 */
	protected static final String STYLE_SHORT = "short"; //$NON-NLS-1$
	protected static final String STYLE_MEDIUM = "medium"; //$NON-NLS-1$
	protected static final String STYLE_LONG = "long"; //$NON-NLS-1$
	protected static final String STYLE_FULL = "full"; //$NON-NLS-1$

	//Values used by the tag status bar messages
	protected static final String CMDNAME_REMOVE_NODE = ResourceHandler
			.getString("InputValidationPageBase.RemoveElement"); //$NON-NLS-1$
	
	// additional types
	protected static final String TIME_TYPE = "time"; //$NON-NLS-1$

	// Values used to get the tool tips for the text data fields
	protected static final String ERRORMSG = ResourceHandler
			.getString("InputValue_Error_Msg_2"); //$NON-NLS-1$
	protected static final String MAXVALUE = ResourceHandler
			.getString("Max_Value__4"); //$NON-NLS-1$
	protected static final String MINVALUE = ResourceHandler
			.getString("Min_Value__5"); //$NON-NLS-1$

	// Values used to set the validator status bar messages
	protected static final String VALUE_REQUIRED_VALIDATOR = ResourceHandler
			.getString("InputValidationPageBase.Value_Required_Validator_1"); //$NON-NLS-1$
	protected static final String MIN_MAX_VALIDATOR = ResourceHandler
			.getString("InputValidationPageBase.Minimum_and_Maximum_values_validator_2"); //$NON-NLS-1$
	protected static final String MIN_MAX_LEN_VALIDATOR = ResourceHandler
			.getString("InputValidationPageBase.Minimum_and_Maximum_length_validator_3"); //$NON-NLS-1$

	/**
	 * This field is never read or written anywhere in this class.
	 */
	private static String[] _validatorTags = null;

	// Used by each composite when calling createParent
	protected static final int MARGIN_HEIGHT = 5;
	protected static final int MARGIN_WIDTH = 10;
	protected static final int V_SPACING = 3;
	/**
	 * The zero value here is passed as the horizontal spacing of the server validation composite.
	 */
	protected static final int HZ_SPACING = 0;

	// Data type used by compareVaues
	protected static final int DATATYPE_LONG = 0;
	protected static final int DATATYPE_DOUBLE = 1;
	/**
	 * For DATATYPE_STRING, compareValues accepts any pair of values.
	 */
	protected static final int DATATYPE_STRING = 2;
	
	// Whether to display or not display these sections
	private boolean _showServerVailation	= true;
	/**
	 * Both flags are read only in create(), so their setters have to be called before create()
	 * runs.
	 */
	private boolean _showAddErrors			= true;

	// Prefix for any tags added to the page
	protected String _inputTagPrefix = "f:"; //$NON-NLS-1$

	// Titles and labels of the min and max parts, set through
	// setMinMaxTitleAndLabel
	private String _minimumPartTitle = null;
	private String _maximumPartTitle = null;

	private String _minimumPartLabel = null;
	private String _maximumPartLabel = null;

	// Whether update has been called or not
	protected boolean _firstUpdate = true; 

	// The input, output or label node associated with this page
	protected Node _inputNode = null;
	// The h:message|messages tag associated with _inputNode if present
	protected Node _errorsNode = null;

	/**
	 * This keeps the latest list passed to update(), whereas _inputNode stays fixed to the first
	 * node of the first list.
	 */
	protected NodeList _pageNodeList = null;

	// The controls that live on this page
	protected CheckButtonPart _requiredPart = null;
	protected StringLabelPart _minValuePart = null;
	protected StringLabelPart _maxValuePart = null;
	protected CheckButtonPart _errorsPart = null;

	// The data that the above controls will be using
	protected BooleanData _requiredData = null;
	protected StringData _minValueData = null;
	protected StringData _maxValueData = null;
	protected BooleanData _errorsData = null;

	// ==================================================
	// abstract methods
	// ==================================================
	// Must Override these methods

	/** Called when this page is created so the titles can be set */
	public abstract void setMinMaxTitleAndLabel();

	/** Add controls on this page before the min and max section */
	public abstract void addControlsBeforeMinMax(Composite composite);

	/**
	 * Add controls on this page after the min and max section but
	 * before the happy text.
	 */
	public abstract void addControlsAfterMinMax(Composite composite);

	/**
	 * Called when the events associated with the min and max data fields
	 * are created.
	 */
	public abstract void valueChanged(PropertyValidationEvent event);

	/** Called to add a section before the on sever validation section*/
	public abstract void addControlsBeforeDisable(Composite composite);

	/** Called to add a section after the on sever validation section*/
	public abstract void addControlsAfterReadOnly(Composite composite);

	//***********************************************************************
	// Default Implementation methods.
	//***********************************************************************

	/**
	 * Called by the framework when this page is created.
	 * 
	 *@see com.ibm.etools.jsf.support.attrview.AttributesPage.create().
	 */
	public void create() {

		// Call on our parents so that the _minimumPartLabel and
		// _maximumPartLabel are set by the abstract setMinMaxTitleAndLabel.
		setMinMaxTitleAndLabel();

		// setMinMaxTitleAndLabel has to run first, because the min and max parts read the titles
		// and labels it sets.
		if(_showServerVailation) {
			// Create a "Validation on server side" separator.
			createSeparator(ResourceHandler.getString("InputValidationPageBase.OnSeverSep")); //$NON-NLS-1$
			// _requiredData, _minValueData and _maxValueData are created only in this section, so
			// they stay null when it is hidden.
			createOnServerValidation();
		}
		
		if(_showAddErrors) {
			// draw horizontal separator line
			Label seperatorLabel = new Label(createParent(1, 0, 50, 0, 0),
					SWT.SEPARATOR | SWT.HORIZONTAL);
			// The separator sits in a one-column composite with a 50-pixel margin width.
			GridData vData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER);
			seperatorLabel.setLayoutData(vData);
			
			// When this section is hidden, _errorsPart and _errorsData stay null, and update()
			// checks for that.
			createValidationErrors();
		}
		
	}

	/**
	 * Creates the on severer validation section of this page and initialzes the data to be used
	 */
	private void createOnServerValidation() {
		// This creates the data objects for the required, minimum and maximum attributes.
		_requiredData = new BooleanData("required", false, true); //$NON-NLS-1$
		_minValueData = new StringData("minimum"); //$NON-NLS-1$
		_maxValueData = new StringData("maximum"); //$NON-NLS-1$

		Composite parent = createParent(1, MARGIN_HEIGHT, MARGIN_WIDTH,
				V_SPACING, HZ_SPACING);

		_requiredPart = new CheckButtonPart(parent, null, ResourceHandler
				.getString("InputValidationPageBase.ValueRequired_R")); //$NON-NLS-1$

		//Add the sections the child page wants us to
		addControlsBeforeMinMax(parent);
		
		// The title and label can still be null at this point if the subclass did not call the
		// setters.
		_minValuePart = new StringLabelPart(parent, _minimumPartTitle,
				_minimumPartLabel);
		_maxValuePart = new StringLabelPart(parent, _maximumPartTitle,
				_maximumPartLabel);

		//Add the sections the child page wants us to after our data
		addControlsAfterMinMax(parent);
		
		String happyText = ResourceHandler
				.getString("InputValidationPageBase.HappyText__1"); //$NON-NLS-1$
		Text happyLabel = PartsUtil.createLabelAreaWithSpan(parent, happyText,
				0, 1, null);
		// The text is set again after creating the label, with the same string.
		happyLabel.setText(happyText);

		// The parts were just created, so these checks only matter if a subclass hook reset them.
		if (null != _requiredPart) {
			((PropertyPart) _requiredPart).setValueListener(this);
			((PropertyPart) _requiredPart).setValidationListener(this);
		}
		if (null != _minValuePart) {
			((PropertyPart) _minValuePart).setValueListener(this);
			((PropertyPart) _minValuePart).setValidationListener(this);
		}
		if (null != _maxValuePart) {
			((PropertyPart) _maxValuePart).setValueListener(this);
			((PropertyPart) _maxValuePart).setValidationListener(this);
		}
	}

	/**
	 * Create message section
	 */
	private void createValidationErrors(){
		
		// This data carries no attribute name; it only tracks the check box, and addErrorComponent
		// acts on it.
		_errorsData = new BooleanData("", false, true); //$NON-NLS-1$
		Composite parent = createParent(1, MARGIN_HEIGHT, MARGIN_WIDTH,
				V_SPACING, 4);
		
		String explanitoryText = ResourceHandler.getString("InputValidationPageBase.ExplanitoryAddErrorMsg"); //$NON-NLS-1$
		Text explanitoryText1Label = PartsUtil.createLabelAreaWithSpan(parent,
				explanitoryText, 0, 1, null);
		explanitoryText1Label.setText(explanitoryText);
		
		_errorsPart = new CheckButtonPart(parent, null, ResourceHandler
				.getString("InputValidationPageBase.AddValidationFailure_D")); //$NON-NLS-1$
		
		((PropertyPart)_errorsPart).setValidationListener(this);		
		((PropertyPart)_errorsPart).setValueListener(this);	
	}
	
	/** Called when the action associated with one of the propery parts
	 *  fires; handles the required and the add error message check boxes.
	 **/
	public void fireCommand(PropertyPart part) {
		
		// When the part is invalid, only the message is shown and no command runs.
		if (part.isInvalid()) {
			setMessage(part.getMessage());
		}else {
			setMessage(null);
			// If the required box is unchanged, no attribute command fires for it.
			if (part == _requiredPart)			
				fireAttributeCommand(null, _requiredData, _requiredPart);
			else if(part == _errorsPart && !_errorsData.compare(_errorsPart)){
				_errorsData.setValue(_errorsPart);
				addErrorComponent();
			}
		}
	}

	/**
	 * Adds or removes the h:message node from this page depending on the value
	 * of the Add Errors check box.
	 **/
	private void addErrorComponent(){
		// The node is added only when none exists and the box is "true"; any existing node is
		// removed, whatever the value.
		String value = _errorsData.getValue();
		if (_errorsNode == null && value.equalsIgnoreCase("true")) { //$NON-NLS-1$
			//Add the node
			String myId = _inputNode.getAttributes().getNamedItem("id").getNodeValue(); //$NON-NLS-1$
			String cmdName = ResourceHandler.getString("InputValidationPageBase.AddOutputErrorsCommand"); //$NON-NLS-1$
			JsfCompoundCommand cmd = new JsfCompoundCommand(cmdName);
			Map inputNameSpace = new HashMap();
			inputNameSpace.put("for", myId); //$NON-NLS-1$
			// The h namespace is registered, but the tag is built with _inputTagPrefix, which
			// defaults to "f:".
			addUriIfNecessary("http://java.sun.com/jsf/html", "h"); //$NON-NLS-1$ //$NON-NLS-2$
			// The map holding the "for" id is not passed to the builder, which gets null for the
			// attributes.
			TagInsertionCommandBuilder.buildCommand(cmd, "http://java.sun.com/jsf/html", _inputTagPrefix, //$NON-NLS-1$
					"message", null); //$NON-NLS-1$
			executeCommand(cmd);
		}else if (_errorsNode != null) {
			//Remove the node
			Node[] nodeArray = new Node[1];
			nodeArray[0] = _errorsNode;
			executeCommand(new DeleteNodeCommand(getSpec(), nodeArray));
			// The reference is cleared so that a second toggle does not try to delete the same
			// node again.
			_errorsNode = null;
		}
	}
	
	/**
	 * Adds or removes the named validator tag when the required check box changes.
	 * 
	 * @param name
	 *            The name of the validator tag.
	 * @param newData
	 *            The Attribute Data that contains the validator information.
	 * @param control
	 *            The UI control where that contains the information.
	 */
	protected void fireChangeValidatorCommand(String name, IAttributeData newData,
			IAttributeData control) {

		if (control == _requiredPart) { //Handle the required check box
			// The lookup happens before the value is applied, so it reflects the document as it
			// stood before this change.
			Node validatorNode = FindNodeUtil.findValidatorNode(_inputNode, name);
			newData.setValue(control);
			if (null != newData.getValue()) {
				if (null == validatorNode) {
					// Make sure we have the JSF core lib
					addUriIfNecessary("http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$

					//Add to the node the validator tag
					StringBuffer sBuffer = new StringBuffer(_inputTagPrefix);
					// With the default prefix and a name such as "validateRequired", this gives
					// "f:validateRequired".
					sBuffer.append(name);
					executeCommand(new InsertNodeCommand(getSpec(), null,
							new TagValue(sBuffer.toString(), null, null), true));
				}
			} else {
				if (null != validatorNode) {
					executeCommand(new RemoveNodeCommand(
							CMDNAME_REMOVE_NODE, validatorNode));
				}
			}
		} 
	}

	/**
	 * Called when this page is intitialized and when UI state selection
	 * changes.  After we have the appropriate node list, set
	 * the _inputNode and then tell our parts to update if they can.
	 * 
	 * @param nodeList the selected nodes
	 */
	public void update(NodeList nodeList) {
		
		//Make sure there is a node list, if not just return
		if(nodeList == null) 
			return;
		
		// _inputNode is fixed at the first update, so later selections do not rebind the page to
		// another node.
		_pageNodeList = nodeList;

		// Figure out what _inputNode should be
		if (_firstUpdate) {
			_firstUpdate	= false;
			_inputNode		= nodeList.item(0);
		}

		// Update _errorsNode if applicable
		if (null != _inputNode) {
			// This is a search of the whole document, repeated on every update.
			_errorsNode = findNodeBoundToMe(_inputNode, "message"); //$NON-NLS-1$
		}
		
		// The check box is reset from the document on each update, so what it shows always matches
		// whether the node exists.
		if(null != _errorsNode && _errorsPart != null){
			_errorsPart.setBoolean(true);
			_errorsData.setValue(_errorsPart);
		}else if (_errorsPart != null){
			_errorsPart.setBoolean(false);
			_errorsData.setValue(_errorsPart);
		}
		
		if(_errorsPart != null){
			_errorsPart.update(_errorsData);
		}
		
		if (_requiredPart != null) {
			// The part is refreshed only when its value differs from the data, which avoids
			// needless UI updates.
			_requiredData.update(nodeList);
			if (!(_requiredData.compare(_requiredPart))) {
				_requiredPart.update(_requiredData);
			}
		}
		
	}

	/**
	 * Save the servers data so it can be reapplied to the new validator. The
	 * data will only be reapplied if the new validator can use min and max
	 * values.
	 */
	protected void saveValidatorState(ValidatorPageValues values) {
			
		// Save the on server validation values.
		if (_requiredData != null) {
			// Empty min and max values are not saved, so they never overwrite anything when the
			// state is loaded back.
			values.setServerRequired(_requiredData.getBoolean());
		}
		if (_maxValueData != null && null != _maxValueData.getValue()
				&& _maxValueData.getValue().length() > 0) {
			values.setServerMaximum(_maxValueData.getValue());
		}
		if (_minValueData != null && null != _minValueData.getValue()
				&& _minValueData.getValue().length() > 0) {
			values.setServerMinimum(_minValueData.getValue());
		}
	}

	/** Called to load the data into the required, min and max controls */
	protected void loadValidatorState(ValidatorPageValues values) {
		if (values != null) {
			if (values.getServerMaximum() != null) {
				// This needs createOnServerValidation to have run; otherwise the parts are null
				// and this throws.
				_maxValuePart.setValue(values.getServerMaximum());
			}
			if (values.getServerMinimum() != null) {
				_minValuePart.setValue(values.getServerMinimum());
			}
			// The required value is set on the data, not on the part, so the check box is not
			// refreshed here.
			_requiredData.setBoolean(values.isServerRequired());
		}
	}

	/**
	 * Dispose of all resources.
	 */
	public void dispose() {
		// Each part is disposed and then set to null, so a second dispose call skips them.
		super.dispose();
		//Lets set all the parts to null

		if (_requiredPart != null) {
			((ButtonPart)_requiredPart).dispose();
			_requiredPart = null;
		}
		if (_minValuePart != null) {
			_minValuePart.dispose();
			_minValuePart = null;
		}
		if (_maxValuePart != null) {
			_maxValuePart.dispose();
			_maxValuePart = null;
		}
		if (_errorsPart != null) {
			((ButtonPart)_errorsPart).dispose();
			_errorsPart = null;
		}
	}

	/**
	 * Description :
	 *           Finds a node with a specific tag and a "for" attribute
	 *           matching an "id" attribute of some other node.
	 *
	 * Precondition:
	 *     boundNode has an "id" attribute
	 *
	 * Postcondition:
	 *     return the first node whose tag matches tagName and whose
	 *     "for" attribute value matches boundNode's "id" attribute value.
	 */
	protected Node findNodeBoundToMe(Node boundNode, String tagName) {
		// Pass Looking for an output, message or errors tag
		Node rc = null;
		// This is a breadth-first walk from the document root, stopping at the first match in
		// document order.
		Node child = null;
		Node node = null;
		NamedNodeMap map = null;

		// This reads the document of the active editor, not the document that owns boundNode.
		HTMLCommandTarget target = (HTMLCommandTarget) ActionUtil
				.getActiveHTMLEditDomain();
		IDOMDocument doc = (IDOMDocument) target.getActiveModel().getDocument();

		List nodeList = new ArrayList();
		nodeList.add(doc);

		while (!(nodeList.isEmpty())) {
			// remove(0) on an ArrayList costs linear time per step, which matters on large pages.
			node = (Node) nodeList.remove(0);
			child = node.getFirstChild();
			while (null != child) {
				nodeList.add(child);
				child = child.getNextSibling();
			}
			map = node.getAttributes();
			if (null != map) {
				// The child variable is reused here to hold the "for" attribute; the child loop
				// above has already finished.
				child = map.getNamedItem("for"); //$NON-NLS-1$
				if (null == child) {
					continue;
				}
				// Looking up the id inside the loop repeats the same work for each candidate node
				// that has a "for" attribute.
				NamedNodeMap bMap = boundNode.getAttributes();
				if (bMap == null) {
					continue;
				}
				Node bChild = bMap.getNamedItem("id"); //$NON-NLS-1$
				if (null == bChild) {
					continue;
				}
				// getLocalName returns null for nodes created without namespaces, which would make
				// this line throw.
				if (child.getNodeValue().equals(bChild.getNodeValue())
						&& (node.getLocalName().equals(tagName))) {
					rc = node;
					break;
				}
			}
		}
		return rc;
	}

	/**
	 * Creates a composite on the page pane with a grid layout
	 * using the given column count, margins and spacings.
	 */
	protected Composite createParent(int numCols, int marginHeight, int marginWidth, int vSpacing, int hSpacing) {
		
		// Each call adds a new composite to the same pane, so the order of calls sets the order of
		// the sections.
		Composite parent = getPane();
		
		GridLayout layout = new GridLayout();
		layout.numColumns = numCols;
		layout.marginHeight = marginHeight;
		layout.marginWidth = marginWidth;
		layout.horizontalSpacing = hSpacing;
		layout.verticalSpacing = vSpacing;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		
		// Create composite
		return PartsUtil.createComposite(parent, 0, layout, data);
	}

	/**
	 * Compare thew min and max test fields to make sure their values are sane.
	 * 
	 * @param minText
	 *            The minimum entered text.
	 * @param maxText
	 *            The maxumum entered text.
	 * @param compareType
	 *            DATATYPE_LONG, DATATYPE_DOUBLE or STRING.
	 * @return does this passanable
	 */
	protected boolean compareValues(String minText, String maxText,
			int compareType) {
		// When either bound is missing, there is nothing to compare, so the pair is accepted.
		if (minText == null || minText.equals("")) { //$NON-NLS-1$
			return true;
		}

		if (maxText == null || maxText.equals("")) { //$NON-NLS-1$
			return true;
		}

		if (compareType == DATATYPE_LONG) {
			// These values are parsed as int even though the type is called DATATYPE_LONG; the
			// last two arguments are a default of 0 and a boolean flag.
			int minValue = PropertyDataUtil.parseInteger(minText, 0, true);
			int maxValue = PropertyDataUtil.parseInteger(maxText, 0, true);
			if (maxValue < minValue) {
				return false;
			}
		} else if (compareType == DATATYPE_DOUBLE) {
			// Text that cannot be parsed is accepted here; rejecting it is left to the other
			// checks.
			try {
				double minValue = Double.parseDouble(minText);
				double maxValue = Double.parseDouble(maxText);
				if (maxValue < minValue) {
					return false;
				}
			} catch (NumberFormatException ex) {
				// Do nothing
			}
		} else {
			// Do nothing.
		}
		return true;
	}

	/** Checks if the passed in string is a valid number. */
	protected String getValidNumber(String number, boolean integerOnly) {
		if (number == null) {
			return null;
		}

		// Only one leading minus and a single dot are allowed, so "-1.5" passes, but "1e3", "+1"
		// and "1,000" all give null.
		number = number.trim();
		String tempString = ""; //$NON-NLS-1$

		char[] numberArray = number.toCharArray();
		int i = 0;

		// A lone "-" leaves tempString as "-", which then fails to parse and gives null.
		if (numberArray.length > 0 && numberArray[i] == '-') {
			tempString += numberArray[i];
			i++;
		}
		boolean hasDecimal = false;
		for (; i < numberArray.length; i++) {
			if (Character.isDigit(numberArray[i])) {
				tempString += numberArray[i];
			} else if (numberArray[i] == '.' && !hasDecimal) {
				tempString += numberArray[i];
				hasDecimal = true;
			} else {
				return null;
			}
		}
		try {
			if (!integerOnly) {
				// The result is normalised by Double, so "5" comes back as "5.0".
				return String.valueOf(Double.parseDouble(tempString));
			}
			int value = 0;
			// For integers, the fraction is cut off, so "3.9" gives "3"; a leading "." leaves an
			// empty string, which gives null.
			if (tempString.indexOf('.') != -1) {
				value = Integer.parseInt(tempString.substring(0, tempString
						.indexOf('.')));
			} else {
				// Values beyond the int range throw here and give null.
				value = Integer.parseInt(tempString);
			}
			return String.valueOf(value);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	/** Checks if the passed in string is a valid integer. */
	protected String getValidInt(String number) {
		if (number == null) {
			return null;
		}
		int value = 0;

		// A minus sign is rejected, so only non-negative ints pass, and empty input gives null.
		number = number.trim();
		String tempString = ""; //$NON-NLS-1$

		char[] numberArray = number.toCharArray();

		for (int i = 0; i < numberArray.length; i++) {
			if (Character.isDigit(numberArray[i])) {
				tempString += numberArray[i];
			} else {
				return null;
			}
		}

		try {
			value = Integer.parseInt(tempString);
			return String.valueOf(value);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	// ============================================================
	// Getter/Setters
	// ============================================================
	
	/** Must be called by the abstract setMinMaxTitleAndLabel */
	public void setMaximumPartTitleLabel(String title, String label) {
		_maximumPartTitle = title;
		_maximumPartLabel = label;
	}

	/** Must be called by the abstract setMinMaxTitleAndLabel */
	public void setMinimumPartTitleLabel(String title, String label) {
		_minimumPartLabel = label;
		_minimumPartTitle = title;
	}

	/**
	 * @param showAddErrors	The _showAddErrors to set.
	 */
	public void setShowAddErrors(boolean showAddErrors) {
		this._showAddErrors = showAddErrors;
	}

	
	/**
	 * @param showServerVailation	The _showServerVailation to set.
	 */
	public void setShowServerVailation(boolean showServerVailation) {
		this._showServerVailation = showServerVailation;
	}

	
}
