/*
 * Edits the converter attached to a JSF control: the user picks string, number, date/time, mask or
 * another converter, then sets that converter tag's attributes and its optional helper tags.
 * create() builds a type dropdown and then the widgets for the current _pageType. update() finds
 * the converter node under the control, copies its attributes into the matching JsfConverter entry
 * and fills the widgets, or sets _redrawNeeded when the page must be rebuilt for a different
 * converter. Widget edits come back through valueChanged and fireCommand to a per-type handler,
 * which writes attributes through the cached ODC converter models or inserts a new converter tag.
 * Choosing another type swaps the converter child through changeConverter and saveAndRemoveNode.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDateTimeConverter;
import com.ibm.etools.jsf.client.vct.model.ODCMaskConverter;
import com.ibm.etools.jsf.client.vct.model.ODCNumberConverter;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.ri.attrview.InputBasicsPage;
import com.ibm.etools.jsf.ri.attrview.InputOutputFormatPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.attrview.IInputOutputFormatConstants;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.BooleanData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IntegerData;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.parts.CheckButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.IntegerPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.RadioButtonsPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The page registers itself as value and validation listener on its parts, so every widget edit
 * comes back through the valueChanged overloads below.
 */
public abstract class ODCFormatAttrPage extends InputOutputFormatPage {

	/**
	 * Selects both the widget set create() builds and the handler fireCommand uses: 0 string, 1
	 * number, 2 date/time, 3 mask, 4 other.
	 */
	private int _pageType = 0;

	protected static final String CMDNAME_REMOVE_NODE = ResourceHandler
			.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Remove_Element_1"); //$NON-NLS-1$
	protected static final String STANDARD = ResourceHandler
	.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Standard_2"); //$NON-NLS-1$
	/**
	 * DOM node of the edited control; converter and helper tags are searched for beneath it.
	 */
	private Node _currentNode = null;
	/**
	 * Converter tag found under _currentNode by the last update, or the tag inserted by
	 * fireChangeConverterCommand; null when the control has none.
	 */
	private Node _converterNode = null;
	/**
	 * Converter node seen by the previous update; comparing it by identity with the new one tells
	 * update whether the converter changed.
	 */
	private Node _oldNode = null;
	
	private ODCFormatComponentPart _typePart = null;
	
	private SelectionData _numberStyleData = null;
	private DropdownListPart _numberStylePart = null;
	private SelectionData _numberFormatData = null;
	private DropdownListPart _numberFormatPart = null;
	protected SelectionData _numberHelperData = null;
	protected DropdownListPart _numberHelperPart = null;
	
	private SelectionData _dateStyleData = null;
	private DropdownListPart _dateStylePart = null;
	private SelectionData _timeStyleData = null;
	private DropdownListPart _timeStylePart = null;
	private StringData _formatData = null;
	private EditableComboPart  _formatPart = null;
	
	private StringData _maskStyleData = null;
	private EditableComboPart _maskStylePart = null;
	
    private SelectionData _dateTypeData = null;
	private RadioButtonsPart _dateTypePart = null;
	
	protected CheckButtonPart _calendarHelperPart = null;
	protected BooleanData _calendarHelperData = null;
	
	private IntegerData _incHelperValueData = null;
	private IntegerPart _incHelperValuePart = null;
	
	/**
	 * Set when the widgets shown no longer match the converter kind, so the page has to be
	 * rebuilt; read through isRedrawNeeded.
	 */
	private boolean _redrawNeeded = false;
	/**
	 * True until the first update finishes; while it is true, update flags a redraw instead of
	 * filling widgets that may not exist yet.
	 */
	private boolean _initialUpdate = true;
	/**
	 * When false (an input page), the number and date/time pages also build the control-format
	 * helpers: spinner/slider with increment, or the calendar checkbox.
	 */
	private boolean _outputPage = true;

	private InputBasicsPage _inputBasicsPage = null;
	
	 private JsfConverter _stringConverter = new JsfConverter("String",
	 	ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_String_3"), null, null); //$NON-NLS-1$
		
	private JsfConverter _numberConverter = new JsfConverter("convertNumber",
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Number_4"), JsfTagAttributes.NUMBERCONVERTERATTRS, new String[] {}); //$NON-NLS-1$
	
	private JsfConverter _dateTimeConverter = new JsfConverter("convertDateTime",
					ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Date/Time_5"), JsfTagAttributes.dateTimeConverterAttrs, new String[] {});
	
	private JsfConverter _maskConverter = new JsfConverter("convertMask",
			ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Mask_6"), new String[] { "mask" }, null); //$NON-NLS-1$ //$NON-NLS-2$
	
	
	/**
	 * Has an empty converter name and is not in _converterArray, so update never matches it;
	 * changeConverter selects it only by its display name.
	 */
	private JsfConverter _otherConverter = new JsfConverter("", //$NON-NLS-1$
	ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Other..._7"), null, null);	
	
	/**
	 * Order matters: update, changeConverter and saveAndRemoveNode search this array from the last
	 * entry back, so mask is tried before date/time, number and string.
	 */
	private JsfConverter[] _converterArray = {_stringConverter,_numberConverter, _dateTimeConverter, _maskConverter};
	
	protected ODCControl model;
	protected ODCControl updatableModel;

	/**
	 * True when the value is formatted by an explicit pattern rather than a predefined style; it
	 * decides whether the pattern widgets are enabled and whether a style dropdown shows Custom.
	 */
	private boolean _customFormat = false;
	/**
	 * Records which style dropdown changed last (true for date, false for time); when the type is
	 * both, update uses it to pick the dropdown that shows Custom.
	 */
	private boolean _dateLastUpdated = true;
	private SelectionTable _formatTable = null;

	/**
	 * Indents every part that exists and aligns the title widths of the dropdowns and fields; the
	 * type part and the date-type radio buttons are indented but not aligned.
	 */
	protected void align() {
		Vector v = new Vector();
		if(_typePart != null)
			_typePart.setIndent(1);
		if(_formatPart != null){
			v.add(_formatPart);
			_formatPart.setIndent(1);
		}
		if(_numberHelperPart != null){
			v.add(_numberHelperPart);
			_numberHelperPart.setIndent(1);
		}
		if(_dateStylePart != null) {
			v.add(_dateStylePart);
			_dateStylePart.setIndent(1);
		}
		if(_numberFormatPart != null){
			v.add(_numberFormatPart);
			_numberFormatPart.setIndent(1);
		}
		if(_incHelperValuePart != null) {
			v.add(_incHelperValuePart);
			_incHelperValuePart.setIndent(1);
		}
		if(_numberStylePart != null){
			v.add(_numberStylePart);
			_numberStylePart.setIndent(1);
		}
		if(_timeStylePart != null){
			v.add(_timeStylePart);
			_timeStylePart.setIndent(1);
		}
		if(_maskStylePart != null){
			v.add(_maskStylePart);
			_maskStylePart.setIndent(1);
		}
		if(_dateTypePart != null){
			_dateTypePart.setIndent(1);
		}
		// Vector.toArray returns Object[], so each element is cast one by one into the
		// PropertyPart array alignTitleWidth needs.
		Object[] objs = v.toArray();
		PropertyPart[] parts = new PropertyPart[objs.length];
		for(int i =0; i < objs.length; i++){
			parts[i] = (PropertyPart)objs[i];
		}
		alignTitleWidth(parts);
	}
	
	/**
	 * Display names are handed to the type part in _converterArray order, so the dropdown order
	 * follows the array. _pageType must already be set, by setPageType or by an earlier update,
	 * because it alone picks the sub-page built here.
	 */
	public void create(){
		String [] converters = new String[_converterArray.length];
		String [] displayNames = new String[_converterArray.length];
		for (int i = 0; i < _converterArray.length; i++) {
			converters[i] = _converterArray[i].getConverterName();
			displayNames[i] = _converterArray[i].getDisplayName(); 
		}
	
		Composite parent = createArea(1,4);  
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.etools.jsf.client.extended.odct0053"); //$NON-NLS-1$
		_typePart = new ODCFormatComponentPart(parent,
				ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Type__8"), displayNames, _converterArray, true); //$NON-NLS-1$

		_typePart.setValueListener(this);
		// Any value other than 1 to 4 falls through to the string page, which has no attribute
		// widgets.
		if (_pageType == 1) createNumberTypePage(); // Number
		else if (_pageType == 2) createDateTimeTypePage(); //Date/Time
		else if (_pageType == 3) createMaskTypePage(); //Mask
		else if(_pageType == 4) createOtherTypePage(); //Other
		// Default to String type page
		else createStringPageType();
	}
	
	/**
	 * Creates the number formatting page.
	 */
	
	public void createNumberTypePage() {
		_typePart.setUnknownConverter(false);
		_typePart.setValue(_numberConverter.getDisplayName());
		
		createSeparator(ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Value_Format_9"));
		// The style dropdown is bound to the converter's "type" attribute and the pattern dropdown
		// to "pattern"; the pattern dropdown starts disabled and is enabled only when the style is
		// Custom.
		_numberStyleData = new SelectionData("type", IInputOutputFormatConstants.NUMBER_STYLES, IInputOutputFormatConstants.NUMBER_STYLES_TEXT); //$NON-NLS-1$
		Composite parent = createParent(1, 5, 0, 3, 0);
			
		_numberStylePart = new DropdownListPart(parent,	IInputOutputFormatConstants.NUMBERSTYLE, _numberStyleData.getSelectionTable(), true); 
		_numberStylePart.setValueListener(this);

		_numberFormatData = new SelectionData("pattern", IInputOutputFormatConstants.NUMBER_FORMATS,  IInputOutputFormatConstants.NUMBER_FORMATS_TEXT); //$NON-NLS-1$
		_numberFormatPart = new DropdownListPart(parent, IInputOutputFormatConstants.NUMBERFORMAT,
				_numberFormatData.getSelectionTable(), true);
		_numberFormatPart.setValueListener(this);
		_numberFormatPart.setEnabled(false);
		
		// Helper choice data has an empty attribute name because it selects a child helper tag
		// rather than a converter attribute; the increment field is bound to that helper tag's
		// "delta" attribute.
		if(!_outputPage) {
			_numberHelperData = new SelectionData("", IInputOutputFormatConstants.NUMBER_HELPERS, IInputOutputFormatConstants.NUMBER_HELPERS_TEXT); //$NON-NLS-1$
			_incHelperValueData = new IntegerData("delta"); //$NON-NLS-1$

			// The control-format heading and separator are placed in a composite built from the
			// grandparent of the value-format area, so they span the page.
			Composite labelParent = createParentFromGrandParent(parent, 2,0, 0, 0,0);
			PartsUtil.createLabel(labelParent, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Control_Format_10"), 0, null); //$NON-NLS-1$
			PartsUtil.createSeparator(labelParent);
			
			_numberHelperPart = new DropdownListPart(parent, IInputOutputFormatConstants.FORMATCONTROLS, _numberHelperData.getSelectionTable(), true); 
			_incHelperValuePart = new IntegerPart(parent, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_&Increment__11")); //$NON-NLS-1$
			
			_incHelperValuePart.setValueListener(this);
			// The increment field also gets a validation listener, which routes its input through
			// the length check in valueChanged(PropertyValidationEvent).
			_incHelperValuePart.setValidationListener(this);
			_numberHelperPart.setValueListener(this);		
		}
	}
	
	/**
	 * Creates the date time formatting page.
	 */
	
	public void createDateTimeTypePage() { 
				
		_typePart.setUnknownConverter(false);
		_typePart.setValue(_dateTimeConverter.getDisplayName());
		// The three radio choices store "date", "time" or "both" in the converter's "type"
		// attribute.
		_dateTypeData = new SelectionData("type", new String[] { "date", "time", "both" }, new String[] {ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_D&ate_Only_12"), ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_T&ime_Only_13"), ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Date_and_Ti&me_14")}); //$NON-NLS-1$
		
		createSeparator(IInputOutputFormatConstants.VALUEFORMAT);
		_dateStyleData = new SelectionData("dateStyle", IInputOutputFormatConstants.DATE_STYLES, getDateDisplay(IInputOutputFormatConstants.DATE_STYLES));
		Composite parent = createParent(1, 5, 0, 5, 0);
		
		_dateTypePart = new RadioButtonsPart(parent, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Forma&t_as__15"), _dateTypeData.getSelectionTable(), 3);
		_dateTypePart.setValueListener(this);
		_dateStylePart = new DropdownListPart(parent, IInputOutputFormatConstants.DATESTYLE, _dateStyleData.getSelectionTable(),true);
		_dateStylePart.setValueListener(this);
		_timeStyleData = new SelectionData("timeStyle", IInputOutputFormatConstants.TIME_STYLES , getTimeDisplay(IInputOutputFormatConstants.TIME_STYLES));
		_timeStylePart = new DropdownListPart(parent,IInputOutputFormatConstants.TIMESTYLE, _timeStyleData.getSelectionTable(), true);
		_timeStylePart.setValueListener(this);
		_formatData = new StringData("pattern"); //$NON-NLS-1$
		// The pattern combo starts with the date formats; update swaps in the time or date-time
		// list to match the type attribute.
		_formatPart = new EditableComboPart(parent, IInputOutputFormatConstants.FORMAT, new SelectionTable(IInputOutputFormatConstants.DATE_FORMATS,false),true);
		_formatPart.setValueListener(this);
		
		if(!_outputPage) {
			Composite labelParent = createParentFromGrandParent(parent, 2,0, 0, 0,0);
			PartsUtil.createLabel(labelParent, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Control_Format_16"), 0, null); //$NON-NLS-1$
			PartsUtil.createSeparator(labelParent);
			// The checkbox composite is indented by the text width of one "X" so it lines up under
			// the label.
			Composite checkParent = createParentFromGrandParent(parent, 1,
					0, PartsUtil.getTextExtent(parent,"X").x, 0,0); //$NON-NLS-1$
			// Bound to the presence of an inputHelperDatePicker child tag rather than to a
			// converter attribute.
			_calendarHelperData = new BooleanData("inputHelperDatePicker", false, true); //$NON-NLS-1$
			_calendarHelperPart = new CheckButtonPart(checkParent, null, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_Add_Calendar_Helper_Component_17"));
			_calendarHelperPart.setValueListener(this);
		}	
	}
	
	private void createMaskTypePage() {
		_typePart.setValue(_maskConverter.getDisplayName());
		
		createSeparator(IInputOutputFormatConstants.VALUEFORMAT);
		// Sample masks offered in the editable combo; the user may type any other mask, which is
		// stored in the "mask" attribute.
		String[] mask = new String[] {"(###)### ####", "###-##-####", "####"}; //$NON-NLS-1$
		_maskStyleData = new StringData("mask"); //$NON-NLS-1$
		Composite parent = createParent(1, 5, 0, 3, 0);
		_maskStylePart = new EditableComboPart(parent, ResourceHandler.getString("_UI_ODC_TOOLS_ODCFormatAttrPage_&Format__18"), new SelectionTable(mask, false), true); //$NON-NLS-1$
		_maskStylePart.setValueListener(this);
		_typePart.setUnknownConverter(false);
	}
	
	/**
	 * No attribute widgets are built; marking the converter as unknown lets the type part handle a
	 * converter outside _converterArray.
	 */
	private void createOtherTypePage() {
		_typePart.setValue(_otherConverter.getDisplayName());
		_typePart.setUnknownConverter(true);
	}
	
	/**
	 * A string converter has no attributes, so the type part's button is disabled.
	 */
	private void createStringPageType() {
		_typePart.enableButton(false);
	}
	/**
	 * Child position of the converter found by findExistingConverter, or -1 if there is none;
	 * saveAndRemoveNode removes the model child at this position.
	 */
	private int index = -1;
	/**
	 * Cached converter models from findExistingConverter. Whenever a converter child is found, the
	 * other two are set to null, so the attribute writers use exactly one.
	 */
	private ODCDateTimeConverter datetimeConverterModel;
	private ODCNumberConverter numberConverterModel;
	private ODCMaskConverter maskConverterModel;
	/**
	 * Document handed to addUriIfNecessary; when it is null, that method falls back to the owner
	 * document of the model's node.
	 */
	private Document doc;
	/**
	 * The type part is disabled whenever no control model is present.
	 */
	protected void setModel(ODCControl input) {
		model = input;
		_typePart.setEnabled(model != null);
		_typePart.setModel(model);
	}	
	/**
	 * When set, this model receives the updateDocument calls in place of model.
	 */
	protected void setUpdatableModel(ODCControl input) {
		updatableModel = input;
	}
	
	/**
	 * Remembers the first converter child of the control and its position
	 * among the control's children (-1 if there is none).
	 * @param control - control whose children are searched
	 */

	private void findExistingConverter(ODCControl control){
		// Cleared on every call so a control without converter children leaves index at -1. The
		// loop stops at the first converter child; for example, children [text, number converter,
		// mask converter] give index 1 and numberConverterModel. If nothing is found, the three
		// model fields keep their earlier values.
		index = -1;
		for (int i = 0; i < control.getNumberOfChildren(); i++) {
			if(control.getChild(i) instanceof ODCDateTimeConverter){
				datetimeConverterModel = (ODCDateTimeConverter) control.getChild(i);
				index = i;
				numberConverterModel = null;
				maskConverterModel = null;
				break;
			}
			else if(control.getChild(i) instanceof ODCNumberConverter){
				numberConverterModel = (ODCNumberConverter) control.getChild(i);
				index = i;
				datetimeConverterModel = null;
				maskConverterModel = null;
				break;
			}
			else if(control.getChild(i) instanceof ODCMaskConverter){
				maskConverterModel = (ODCMaskConverter) control.getChild(i);
				index = i;
				datetimeConverterModel = null;
				numberConverterModel = null;
				break;
			}	
		}
	}
	
	public void update(){
		// Without a model there is no node to inspect, so the widgets are left as they are.
		if(model == null) return;
		_typePart.setTargetNodeName(model.getNode().getLocalName());
		_typePart.setModel(model);
		findExistingConverter(model);		
			
		_currentNode = model.getNode();
		boolean converterChanged = false;
		// Searches from the last converter back and stops at the first tag found. For example,
		// with a convertNumber child the search misses convertMask and convertDateTime, then stops
		// with currentIndex 1. If nothing matches, currentIndex ends at 0 and _converterNode is
		// null.
		int currentIndex = _converterArray.length;
		setMessage(null);
		while (currentIndex >= 1) {
			currentIndex--;
			_converterNode = FindNodeUtil.findValidatorNode(_currentNode, _converterArray[currentIndex].getConverterName());
			if (_converterNode != null) {
				break;
			}	
		}
		// Nodes are compared by identity, so a replaced tag counts as a change even when it is the
		// same converter kind.
		if (_oldNode != _converterNode) {
			converterChanged = true;
			_oldNode = _converterNode;
		} 
		/* Update the components if the converter exists */
		if (_converterNode != null) {	/* Converter exists */		
			// Attributes missing from the tag stay null in values, so setAllAttr records them as
			// unset.
			NamedNodeMap attrs = _converterNode.getAttributes();
			String [] temp = (_converterArray[currentIndex]).getConverterAttributes();
			String [] values = new String[temp.length];
			for (int i = 0; i <temp.length; i++) {
				Node node = attrs.getNamedItem(temp[i]);
				if (node != null) {
					values[i] = node.getNodeValue();
				} 
			}
			_converterArray[currentIndex].setAllAttr(temp, values);
			_typePart.setConverterArray(_converterArray);
			_typePart.setValue(_converterArray[currentIndex].getDisplayName()) ;
			_typePart.enableButton(true);
			/* Set the labels for the new converter or completely redraw the page */
			if (_converterArray[currentIndex].getDisplayName().equalsIgnoreCase(_stringConverter.getDisplayName())) {  // Text/String
				_pageType = 0;
				_typePart.enableButton(false);
			} else if (_converterArray[currentIndex].getDisplayName().equalsIgnoreCase(_numberConverter.getDisplayName())) {  //Number
				_pageType = 1;
				// Widgets are filled only when this page was already built for the same converter
				// node; on the first update or after a converter change only _redrawNeeded is set,
				// so the page can be rebuilt with the right widgets.
				if (!_initialUpdate && !converterChanged) {
					String temp1 = null;			
					// The spinner is looked up before the slider, so if both exist the spinner is
					// the one shown.
					Node helperNode = getChildNodes(new String[] {"inputHelperSpinner", "inputHelperSlider"}); //$NON-NLS-1$ //$NON-NLS-2$			
					if (_numberHelperPart != null){
						if(helperNode != null) {
							_numberHelperPart.setValue(helperNode.getLocalName());
							_incHelperValuePart.setEnabled(true);
							// If the helper tag has no delta attribute, the increment field keeps
							// its current content; a delta node with a null value resets the
							// field.
							Node stepSizeNode = (helperNode.getAttributes()).getNamedItem("delta");	 //$NON-NLS-1$ 
							if(stepSizeNode != null){
								String temp2 = stepSizeNode.getNodeValue();
								if (temp2!= null) {
									_incHelperValueData.setValue(temp2);
									_incHelperValuePart.update(_incHelperValueData);
								}
								else _incHelperValuePart.reset();
							}
						}
						else {
							_numberHelperPart.setValue("none"); //$NON-NLS-1$
							_incHelperValuePart.setEnabled(false);
						}
					}
					// Records whether a "type" style is present. A pattern with no style then
					// switches _customFormat on; for example pattern="#,##0.00" without type shows
					// Custom and enables the pattern dropdown.
					boolean hasStyle = false;
					if(_numberStyleData != null){
						temp1 = _converterArray[currentIndex].getSpecficAttr("type");  //$NON-NLS-1$
						if(temp1 != null){
							hasStyle = true;
							_numberStyleData.setValue(temp1);
						}
						else _numberStyleData.reset();
						_numberStylePart.update(_numberStyleData);
					}
					if(_numberFormatData != null){
						temp1 = _converterArray[currentIndex].getSpecficAttr("pattern"); //$NON-NLS-1$
						if(temp1 != null) {
							_numberFormatData.setValue(temp1);
							//have a pattern attribute without a style - we can only assume that
							//this should be custom
							if(!hasStyle){
								_customFormat = true;
							}
						}  else _numberFormatData.reset();
						_numberFormatPart.update(_numberFormatData);
						//style is custom if only a pattern is present
						if(_customFormat){
							_numberStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
							_numberFormatPart.setEnabled(true);
						}
						else {
							_numberFormatPart.setEnabled(false);
						}
					}				
				} else _redrawNeeded = true;
			} else if (_converterArray[currentIndex].getDisplayName().equalsIgnoreCase(_dateTimeConverter.getDisplayName())) {  //Date/Time			
				_pageType = 2;
					if (!_initialUpdate && !converterChanged) {
							String temp1 = null;	
							// These flags decide which style dropdowns are enabled: "date" enables
							// only the date style, "time" only the time style, and any other value
							// enables both.
							boolean timeOnly = true;
							boolean dateOnly = true;
							if(_dateTypeData != null){
								temp1 = _converterArray[currentIndex].getSpecficAttr("type");  //$NON-NLS-1$
								if(temp1 != null) {
									_dateTypeData.setValue(temp1);
									if(temp1.equalsIgnoreCase("date")) {
										dateOnly = true;
										timeOnly = false;
										_formatTable = new SelectionTable(IInputOutputFormatConstants.DATE_FORMATS,false);
									}
									else if(temp1.equalsIgnoreCase("time")) {
										dateOnly = false;
										timeOnly = true;
										_formatTable = new SelectionTable(IInputOutputFormatConstants.TIME_FORMATS,false);
									}
									else {
										dateOnly = true;
										timeOnly = true;
										_formatTable = new SelectionTable(IInputOutputFormatConstants.DATETIME_FORMATS,false);
									}
									_formatPart.setSelectionTable(_formatTable);
									_dateTypePart.update(_dateTypeData);
								}
								else {
									_dateTypeData.reset();
									_dateTypePart.setSelectionIndex(0);
									dateOnly = true;
									timeOnly = false;
								}
							}	
							if(_timeStyleData != null){
								temp1 = _converterArray[currentIndex].getSpecficAttr("timeStyle"); //$NON-NLS-1$
								if(temp1 != null) {
									_timeStyleData.setValue(temp1);
								}else _timeStyleData.reset();
								_timeStylePart.update(_timeStyleData);
								_timeStylePart.setEnabled(timeOnly);
							}
							if(_dateStyleData != null){
								temp1 = _converterArray[currentIndex].getSpecficAttr("dateStyle"); //$NON-NLS-1$
								if(temp1 != null) {
									_dateStyleData.setValue(temp1);
								} else _dateStyleData.reset();
								_dateStylePart.update(_dateStyleData);
								_dateStylePart.setEnabled(dateOnly);
							}		
							// Any pattern attribute marks the format as custom.
							if(_formatData != null){
								temp1 = _converterArray[currentIndex].getSpecficAttr("pattern"); //$NON-NLS-1$
								if(temp1 != null) {
									_formatData.setValue(temp1);
									_customFormat= true;
								}else _formatData.reset();
								_formatPart.update(_formatData);
							}			
							// In custom mode the style attributes are cleared from the converter
							// and one style dropdown shows Custom. For "both", _dateLastUpdated
							// picks which one; for example, after the time style was changed last,
							// the time dropdown is enabled and shows Custom, and the date dropdown
							// is disabled.
							if(_customFormat){
								String through = _dateTimeConverter.getConverterName();
								if(dateOnly && timeOnly){
									resetAttr(through,_dateStyleData);
									resetAttr(through,_timeStyleData);
									if(_dateLastUpdated){
										if(_dateStylePart != null){
											_dateStylePart.setEnabled(true);
											_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
										}
										if(_timeStylePart != null){
											_timeStylePart.setEnabled(false);
										}		
									}
									else{
										if(_timeStylePart != null){
											_timeStylePart.setEnabled(true);
											_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
										}
										if(_dateStylePart != null){
											_dateStylePart.setEnabled(false);
										}	
									}
									if(_formatPart != null)	_formatPart.setEnabled(true);
								}
								else if(dateOnly){
									resetAttr(through,_dateStyleData);
									resetAttr(through,_timeStyleData);
									if(_dateStylePart != null){
										_dateStylePart.setEnabled(true);
										_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
									}
									if(_timeStylePart != null) _timeStylePart.setEnabled(false);
									if(_formatPart != null) _formatPart.setEnabled(true);
								}
								else if(timeOnly){
									resetAttr(through,_dateStyleData);
									resetAttr(through,_timeStyleData);
									if(_dateStylePart != null) _dateStylePart.setEnabled(false);
									if(_timeStylePart != null) {
										_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
										_timeStylePart.setEnabled(true);
									}
									if(_formatPart != null) _formatPart.setEnabled(true);
								}
							}
							else {
								//no custom format, so the pattern attribute is dropped
								resetAttr(_dateTimeConverter.getConverterName(), _formatData);
								if(_formatPart != null) _formatPart.setEnabled(false);
							}
							// The checkbox reflects whether an inputHelperDatePicker tag currently
							// exists under the control.
							if(_calendarHelperPart != null){
								if(getChildNodes(new String[] {"inputHelperDatePicker"}) != null) { //$NON-NLS-1$
									_calendarHelperPart.setBoolean(true);
								} else {	
									_calendarHelperPart.setBoolean(false);
								}
							}
					} else { //initial update or converter changed
						_redrawNeeded = true;
					}
			} else if (_converterArray[currentIndex].getDisplayName().equalsIgnoreCase(_maskConverter.getDisplayName())){ //Mask
				if (!_initialUpdate && !converterChanged) {
					String temp1 = null;
					if(_maskStyleData != null){
						temp1 = _converterArray[currentIndex].getSpecficAttr("mask"); //$NON-NLS-1$
						if(temp1 != null) {
							_maskStyleData.setValue(temp1);
						}else _maskStyleData.reset();
						_maskStylePart.update(_maskStyleData);
					}
				} else _redrawNeeded = true;
				// Unlike the number and date/time branches, the mask page type is set after the
				// redraw decision, but the result is the same.
				_pageType = 3;
			} 	
		}  else if (converterChanged) { /*converter does not exist */
			_redrawNeeded = true;
			_pageType = 0;
		}	
		// From now on, updates for an unchanged converter fill the widgets in place.
		_initialUpdate = false;
		
	}
	
	/**
	 * Clears one attribute by setting it to null on the cached model that matches the converter
	 * name "through" (for example "convertDateTime") and then writes the document. Null data is
	 * ignored, and the matching cached model must be non-null for this to work.
	 */
	protected void resetAttr(String through, IAttributeData data){
		if(data == null) return;
		if(through.equalsIgnoreCase(_numberConverter.getConverterName())){
			numberConverterModel.setConverterAttribute(data.getAttributeName(), null);
			numberConverterModel.updateDocument();
		}
		else if(through.equalsIgnoreCase(_dateTimeConverter.getConverterName())){
			datetimeConverterModel.setConverterAttribute(data.getAttributeName(), null);
			datetimeConverterModel.updateDocument();
		}
		else if(through.equalsIgnoreCase(_maskConverter.getConverterName())){
			maskConverterModel.setConverterAttribute(data.getAttributeName(), null);
			maskConverterModel.updateDocument();
		}
	}

	/**
	 * Every value change is turned straight into a document command for the part that changed.
	 */
	public void valueChanged(PropertyValueEvent pve){
		fireCommand(pve.part);
	}
	
	/**
	 * Only the increment field is checked here: its value is length-validated and the page message
	 * is set or cleared. The command is fired in every case, and fireNumberCommand checks
	 * isInvalid again before writing.
	 */
	public void valueChanged(PropertyValidationEvent pve){
		if(_incHelperValuePart != null){
			if(pve.part == _incHelperValuePart){
				String name = ((AttributeData)_incHelperValueData).getAttributeName();
				String value = _incHelperValuePart.getValue();
				validateValueChangeLength(pve.part,name,value);
				if(!pve.part.isInvalid()) setMessage(null);
				else setMessage(pve.part.getMessage());
			}
		}
		fireCommand(pve.part);
	}
	
	/**
	 * A type change is acted on only when the type part reports a new selection; clearing the flag
	 * first stops a repeated event from swapping the converter twice. Edits to any other part keep
	 * the page layout, so _redrawNeeded is cleared before the per-type handler runs.
	 */
	public void fireCommand(PropertyPart pp){
		if(pp == _typePart){
			if((_typePart.getValue() != null) && _typePart.hasSelectionChanged()){
				_typePart.setSelectionChanged(false);
				_redrawNeeded = true;
				changeConverter();
			}
		}
		else{
			_redrawNeeded = false;
			if (_pageType == 1) fireNumberCommand(pp);
			else if (_pageType == 2) fireDateTimeCommand(pp);
			else if (_pageType == 3) fireMaskCommand(pp);
			// After an edit, the converter tag's current attributes are copied back into the
			// JsfConverter whose name is contained in the tag name, such as "convertNumber" in
			// "f:convertNumber", so the type part holds up-to-date values.
			if(_converterNode != null){
				if(_typePart != null){
					for (int i = 0; i < _converterArray.length; i++) {
						if(_converterArray[i].getConverterName() != null && _converterArray[i].getConverterName().length() > 0){
							if(_converterNode.getNodeName().indexOf(_converterArray[i].getConverterName())!= -1) {
								NamedNodeMap attrs = _converterNode.getAttributes();
								// Returns early when the tag has no attributes or the matched
								// converter defines none, leaving the stored values as they were.
								if(attrs == null ||attrs.getLength()<1) return;
								String [] temp1 = (_converterArray[i]).getConverterAttributes();
								if(temp1 == null ||temp1.length<1) return;
								String [] values1 = new String[temp1.length];
								for (int j = 0; j <temp1.length; j++) {
									Node node = attrs.getNamedItem(temp1[j]);
									if (node != null) {
										values1[j] = node.getNodeValue();
									}	
								}
								_converterArray[i].setAllAttr(temp1,values1);
								_typePart.setConverterArray(_converterArray);
								break;
							}
						}
					}
				}
			}
		}

		
	}
	
	/**
	 * Ensures the core taglib prefix, removes any spinner, slider or date-picker helper belonging
	 * to the old type, finds the existing converter tag (searching from last to first), then acts
	 * on the chosen display name. If the existing tag already has the chosen qualified name, such
	 * as "f:convertNumber", it returns without replacing it.
	 */
	private void changeConverter(){
		int index = _converterArray.length;
		_typePart.setUnknownConverter(false);
		Node foundNode = null;
		
		String target = addUriIfNecessary("http://java.sun.com/jsf/core","f",doc);
		Node n = getChildNodes(new String[] {"inputHelperSpinner", "inputHelperSlider", "inputHelperDatePicker"}); //$NON-NLS-1$ //$NON-NLS-2$
		if(n!= null) removeChild(n);
		while ((foundNode== null) && (index >= 1)) {
			index--;
			foundNode = FindNodeUtil.findValidatorNode(_currentNode, _converterArray[index].getConverterName());
		}
		if(_typePart.getValue().equalsIgnoreCase(this._numberConverter.getDisplayName())){
			_pageType = 1;
			if(foundNode!= null){//already existing converter node
				if(foundNode.getNodeName().equalsIgnoreCase(target + ":" + this._numberConverter.getConverterName())) return;
				saveAndRemoveNode(foundNode, target,this._numberConverter);
			}
			else {
				loadNode(target, _numberConverter);
			}
		} 
		
		else if(_typePart.getValue().equalsIgnoreCase(this._dateTimeConverter.getDisplayName())){
			_pageType = 2;
			if(foundNode!= null){//already existing converter node
				if(foundNode.getNodeName().equalsIgnoreCase(target + ":" + this._dateTimeConverter.getConverterName())) return;
				saveAndRemoveNode(foundNode, target, this._dateTimeConverter);
			}
			else {
				loadNode(target,_dateTimeConverter);
			}
		}
		else if(_typePart.getValue().equalsIgnoreCase(this._maskConverter.getDisplayName())){
			_pageType = 3;
			if(foundNode != null) {
				// The mask converter lives in the extended HTML library, so an existing tag is
				// compared using that library's prefix, hx by default.
				target = addUriIfNecessary("http://www.ibm.com/jsf/html_extended","hx",doc);
				if(foundNode.getNodeName().equalsIgnoreCase(target + ":" + this._maskConverter.getConverterName())) return;
				saveAndRemoveNode(foundNode, target, this._maskConverter);
			}
			else loadNode(target,_maskConverter);
		}
		else {
			// For string or other, the old converter is removed and nothing is added; choosing
			// other also marks the converter unknown and calls doBrowse on the type part.
			if(foundNode != null) {
				removeNode(foundNode);
			}
			if(_typePart.getValue().equalsIgnoreCase(this._otherConverter.getDisplayName())){
				_pageType = 4;
				_typePart.setUnknownConverter(true);
				_typePart.doBrowse();
			}
			else 
				_pageType = 0;
			}			
	}
	
	/**
	 * Adds a new converter without removing one; saveAndRemoveNode only needs the uri to be
	 * non-null here, and the uri does not shape the new child.
	 */
	private void loadNode(String target,JsfConverter converter){
		saveAndRemoveNode(null,target, converter);
	}
	
	/**
	 * Removes the existing converter without adding one, because a null uri and converter skip the
	 * add step.
	 */
	private void removeNode(Node n){
		saveAndRemoveNode(n,null, null);
	}
	
	/**
	 * Runs in three steps: save the old tag's attributes into its JsfConverter entry, remove the
	 * old converter child, and add a new empty converter model of the requested kind. Removal uses
	 * the child index from the last findExistingConverter call, so update must already have run
	 * for the current model.
	 */
	private void saveAndRemoveNode(Node foundNode,String uri, JsfConverter converter){
		int converterIndex = _converterArray.length;
		if(foundNode != null) {
			//save the old node values
			
			while (converterIndex >= 1) {
				converterIndex--;
			
				// The empty-name other converter is skipped by the length check, because an empty
				// name would match any node name.
				if(foundNode.getNodeName() != null && (_converterArray[converterIndex].getConverterName().length()>0)){
					if(foundNode.getNodeName().indexOf(_converterArray[converterIndex].getConverterName()) != -1) {
						saveOldConverterVals(getConverterPosition(_converterArray[converterIndex]), foundNode);
						break;
					}
				}
			}
		
			// remove the existing converter from the model
			if(index != -1) {
				this.model.removeChild(index);
			}		
		}
		if(converter != null && uri != null){
			if(converter.getConverterName().equals(_dateTimeConverter.getConverterName())){
				ODCDateTimeConverter c = new ODCDateTimeConverter();
				this.model.addChild(c);
			}
			else if(converter.getConverterName().equals(_numberConverter.getConverterName())){
				ODCNumberConverter c = new ODCNumberConverter();
				this.model.addChild(c);
			}
			else if(converter.getConverterName().equals(_maskConverter.getConverterName())){
				ODCMaskConverter c = new ODCMaskConverter();
				this.model.addChild(c);
			}
		}
		// Writes through updatableModel when one is set, otherwise through model, the same way
		// fireChangeConverterCommand does.
		if (updatableModel == null)
		model.updateDocument();
		else updatableModel.updateDocument();
	}
	
	/**
	 * i is a position in _converterArray; attributes missing from the node are stored as null, and
	 * the type part receives the refreshed array.
	 */
	private void saveOldConverterVals(int i, Node converterNode){
			NamedNodeMap attrs = converterNode.getAttributes();
						
			String [] temp1 = (_converterArray[i]).getConverterAttributes();
			String [] values1 = new String[temp1.length];
			for (int j = 0; j <temp1.length; j++) {
				Node node = attrs.getNamedItem(temp1[j]);
				if (node != null) {
					values1[j] = node.getNodeValue();
				}	
			}
			_converterArray[i].setAllAttr(temp1,values1);
			_typePart.setConverterArray(_converterArray);
				
		
	}
	
	/**
	 * Fires the event to make the datetime converter tag reflect the new values
	 * selected.
	 */
	private void fireDateTimeCommand(PropertyPart currentPart){
		// The two style dropdowns mirror each other. A concrete style clears the pattern and
		// writes that style, while Custom, or no selection, clears both style attributes, enables
		// the pattern and disables the other dropdown.
		String through = _dateTimeConverter.getConverterName();
	
		if(currentPart == _timeStylePart) {
			_dateLastUpdated = false;
			if((_timeStylePart.getValue() != null) &&!_timeStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)){
				_customFormat = false;
				resetAttr(through,_formatData);
				_formatPart.setEnabled(false);
				fireChangeConverterCommand(through, _timeStyleData,_timeStylePart); //fire command
			}
			else {
				resetAttr(through,_timeStyleData);
				resetAttr(through,_dateStyleData);
				_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
				_customFormat = true;
				_formatPart.setEnabled(true);
				_dateStylePart.setEnabled(false);
			}	
		} else if(currentPart == _dateStylePart) {
			_dateLastUpdated = true;
			if((_dateStylePart.getValue() != null) && !_dateStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)) {
				_customFormat = false;
				resetAttr(through,_formatData);
				_formatPart.setEnabled(false);
				fireChangeConverterCommand(through, _dateStyleData, _dateStylePart); // fire command	
			}
			else {
				resetAttr(through,_timeStyleData);
				resetAttr(through,_dateStyleData);
				_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
				_customFormat = true;
				_formatPart.setEnabled(true);
				_timeStylePart.setEnabled(false);
			}
		} else if(currentPart == _formatPart) {
			fireChangeConverterCommand(through, _formatData,_formatPart);  //fire command		
		} 

		else if(currentPart == _dateTypePart){
			resetAttr(through,_dateStyleData);
			resetAttr(through,_timeStyleData);
			resetAttr(through,_formatData);
			_customFormat = false;
			_formatPart.setEnabled(false);
			fireChangeConverterCommand(through,_dateTypeData,_dateTypePart);
		} 
			
		else if ((_calendarHelperPart != null) && (currentPart == _calendarHelperPart)) {
			Node n = getChildNodes(new String[] {"inputHelperDatePicker"}); //$NON-NLS-1$
			if(_calendarHelperPart.getBoolean()){
				_calendarHelperPart.setBoolean(true);
			}
			else if(n != null) {
				removeChild(n);
				_calendarHelperPart.setBoolean(false);
			}
		} 
	}
	
	/**
	 * Fires the event to make the number converter tag reflect the new values 
	 * selected.
	 */
	private void fireNumberCommand(PropertyPart currentPart){
		// A concrete number style writes "type", clears "pattern" and selects the first pattern
		// entry, while Custom clears "type" and the integer-only attribute; the pattern dropdown
		// is enabled only for Custom.
		String through = _numberConverter.getConverterName();
	
			if(currentPart == _numberFormatPart) {
				fireChangeConverterCommand(through, _numberFormatData, _numberFormatPart); //fire command
			} 
			else if (currentPart == _numberStylePart) {
				if(_numberStylePart.getValue() != null){
					if(!_numberStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)) {
						_customFormat = false;
						fireChangeConverterCommand(through, _numberStyleData, _numberStylePart); //fire command
						resetAttr(through,_numberFormatData);
						_numberFormatPart.setSelectionIndex(0);
					} else {
						_customFormat = true;
						resetAttr(through,_numberStyleData);
						resetAttr(through,_integerOnlyData);
						_numberStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
					}
					_numberFormatPart.setEnabled(_customFormat);
				}
			} else if (_numberHelperPart != null) {
				Node n = getChildNodes(new String[] {"inputHelperSpinner" , "inputHelperSlider"}); //$NON-NLS-1$ //$NON-NLS-2$
				// When a different helper kind is chosen, the old helper's delta is copied into
				// the increment field before that helper is removed; no new helper tag is inserted
				// here. Choosing none, or an empty value, removes the helper and resets the
				// increment.
				if (currentPart == _numberHelperPart) {
					if (_numberHelperPart.getValue() != null &&
							_numberHelperPart.getValue().length() > 0 &&
							!_numberHelperPart.getValue().equalsIgnoreCase("none")) {
						
						String tag = null;
						if (_numberHelperPart.getValue().equalsIgnoreCase("inputHelperSpinner")) {
							tag = "inputHelperSpinner";
						} else if (_numberHelperPart.getValue().equalsIgnoreCase("inputHelperSlider")) {
							tag = "inputHelperSlider";
						}
						if (n != null && !n.getNodeName().equalsIgnoreCase(tag)) {
							saveTagAttrs(n);
							removeChild(n);	
						}
					} else if (n != null) {
						removeChild(n);
						_incHelperValuePart.reset();
					}
				} else if (currentPart == _incHelperValuePart) {
					// The delta is written to the helper tag only when the increment passed
					// validation; otherwise the part's message is shown instead.
					if(!currentPart.isInvalid()) {
						setMessage(null);
						editChildTag(n, ((AttributeData)_incHelperValueData).getAttributeName(), _incHelperValuePart.getValue());
					}
					else setMessage(currentPart.getMessage());
				}
			}
	}
	
	// Copies the "delta" attribute of the helper tag into the increment
	// field and returns it
	private Vector saveTagAttrs(Node n) {
		// The returned vector is empty when the helper tag has no delta value.
		Vector vAttrs = new Vector();
		Node stepSizeNode = n.getAttributes().getNamedItem("delta");
		if (stepSizeNode != null) {
			String temp = stepSizeNode.getNodeValue();
			if (temp != null) {
				_incHelperValuePart.setValue(temp);
				vAttrs.add(new AttributeValue("delta", temp, false));
			}
		}
		return vAttrs;
	}

	/**
	 * Runs one ChangeNodeAttributeCommand that sets attribute "tag" on node n; the flag given with
	 * the value is false when value is null.
	 */
	public void editChildTag(Node n, String tag, String value) {
		Vector parents = new Vector();
		parents.add(n);
		Vector attrs = new Vector();
		attrs.add(new NamedValue(tag,value, value != null));
		executeCommand(new ChangeNodeAttributeCommand(getSpec(), (Vector)parents,(Vector)attrs));
	}

	/**
	 * Fires the event to make the mask converter tag reflect the new values 
	 * selected.
	 */
	private void fireMaskCommand(PropertyPart currentPart){
		// Only the mask combo triggers a write; the mask text goes to the "mask" attribute.
		String through = _maskConverter.getConverterName();
		if(currentPart == _maskStylePart) {
			fireChangeConverterCommand(through, _maskStyleData, _maskStylePart); //fire command
		}	
	}
	
	/**
	 * Copies the changed part's value into data, and a value of STYLE_DEFAULT becomes null. The
	 * tag prefix is hx for mask and f otherwise, and the taglib is declared if needed. With no
	 * converter tag and a non-null value, a new tag such as "f:" plus "convertNumber" is inserted
	 * carrying that one attribute and kept as _converterNode; with a null value nothing is
	 * written.
	 */
	protected void fireChangeConverterCommand(String through, IAttributeData data, IAttributeData changed){
		data.setValue(changed);
		String temp  = data.getValue();
		if((temp != null) && temp.equalsIgnoreCase(IInputOutputFormatConstants.STYLE_DEFAULT)) temp = null;
		Vector namedValue = new Vector();
		String temp2 = null;
		if(through.equalsIgnoreCase(_maskConverter.getConverterName()))
			temp2 = addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx", doc);
		else temp2 = addUriIfNecessary("http://java.sun.com/jsf/core","f",doc);
		
		if(_converterNode == null){	
			_converterNode = FindNodeUtil.findValidatorNode(_currentNode, through);
		}
		if (null == _converterNode) { //Converter does not exist;
			if (null != temp) {
				StringBuffer tagName = new StringBuffer(temp2);
				tagName.append(through);
				namedValue.add(new AttributeValue(data.getAttributeName(), temp, false));
				InsertNodeCommand insertNodeCommand = new InsertNodeCommand(getSpec(), null ,
						new TagValue(tagName.toString(), null, namedValue), true);				
				_converterNode = insertNodeCommand.getInsertedNode();
				executeCommand(insertNodeCommand);
			}
		}else{
			Vector parents = new Vector();
			parents.add(_converterNode);
			// For an existing tag the attribute goes through the first non-null cached model in
			// the order date/time, number, mask, and a null value sets the attribute to null.
			namedValue.add(new NamedValue(data.getAttributeName(), temp, (null != temp)));
			if (datetimeConverterModel != null) {
				datetimeConverterModel.setConverterAttribute(data.getAttributeName(), temp);
				datetimeConverterModel.updateDocument();
			}
			else if(numberConverterModel != null) {
				numberConverterModel.setConverterAttribute(data.getAttributeName(), temp);
				numberConverterModel.updateDocument();
			}
			else if (maskConverterModel != null) {
				maskConverterModel.setConverterAttribute(data.getAttributeName(), temp);
				maskConverterModel.updateDocument();
			}
			if (updatableModel == null)
			model.updateDocument();
			else updatableModel.updateDocument();
		}
	}
	
	/**
	 * Removal runs as a command labelled CMDNAME_REMOVE_NODE through the page's executeCommand.
	 */
	private void removeChild(Node n){
		executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, n));
	}
	
	/**
	 * Returns the first tag found under _currentNode, trying the names in the order given, or null
	 * if none of them exists.
	 */
	private Node getChildNodes(String[] children) {
		int n = children.length;
		Node temp = null;
		for (int i = 0; i < n; i++) {
			temp = FindNodeUtil.findValidatorNode(_currentNode, children[i]);
			if (temp != null){
				break;
			}
		}
		return temp;
	}

	/**
	 * Accepts an optional leading minus, digits and at most one dot; any other character returns
	 * null. For example, "-12.50" with type "integer" becomes "-12", and with any other type
	 * becomes "-12.5". Empty, "-", "." or out-of-range input fails to parse and returns null.
	 */
	protected String getValidNumber(String input, String type) {
		if(input == null) return null;
		input = input.trim();
		String number = ""; //$NON-NLS-1$
		char[] chars = input.toCharArray();
		int perCount = 0;
		int i = 0;
		if(chars.length > 0 && chars[i]=='-') number+=chars[i++];
		for(;i<chars.length;i++){
			if(Character.isDigit(chars[i]))
				number+=chars[i];
			else if((chars[i]=='.')&&(perCount==0)) {
				number+=chars[i];
				perCount=1;
			}
			else return null;
		}
		try {
			if(type != null && type.equalsIgnoreCase("integer")){ //$NON-NLS-1$
				int retVal = 0;
				// In integer mode the fraction is cut off, not rounded: "7.9" becomes "7", and
				// ".5" leaves an empty string, which fails to parse.
				if(number.indexOf('.') != -1){ 
					retVal = Integer.parseInt(number.substring(0,number.indexOf('.')));
				}
				else retVal = Integer.parseInt(number);
				return String.valueOf(retVal);
			}
			double retVal = Double.parseDouble(number);
			return String.valueOf(retVal);
		} catch(NumberFormatException nfe){	
			return null;
		}
	}
	
	/**
	 * Only unsigned digit strings pass: "007" becomes "7", while "-3", "" or "2147483648" return
	 * null.
	 */
	protected String getValidInt(String input) {
		if(input == null) return null;
		input = input.trim();
		String number = ""; //$NON-NLS-1$
		char[] chars = input.toCharArray();
		for(int i=0;i<chars.length;i++){
			if(Character.isDigit(chars[i]))
				number+=chars[i];
			else return null;
		}
		try {
			return String.valueOf(Integer.parseInt(number));
		} catch(NumberFormatException nfe){	}
		return null;
	}
	/**
	 * Matches by display name without regard to case; an unmatched converter maps to position 0,
	 * the first entry.
	 */
	private int getConverterPosition(JsfConverter toCheck){
		for (int i = 0; i < _converterArray.length; i++) {
			if (_converterArray[i].getDisplayName().equalsIgnoreCase(toCheck.getDisplayName()))
				return i;
		}
		return 0;
	}

	public boolean isRedrawNeeded() {
		return _redrawNeeded;
	}
	public void setRedrawNeeded(boolean redrawNeeded) {
		this._redrawNeeded = redrawNeeded;
	}

	public int getPageType() {
		return _pageType;
	}

	public void setPageType(int type){
		this._pageType = type;
	}

	/**
	 * Each part is disposed after the superclass and then set to null, so any later null checks
	 * skip it.
	 */
	public void dispose(){
		super.dispose();
		if(_numberHelperPart != null){
			_numberHelperPart.dispose();
			_numberHelperPart = null;
		}
		if(_typePart != null){
			_typePart.dispose();
			_typePart = null;
		}
		if(_numberFormatPart != null){
			_numberFormatPart.dispose();
			_numberFormatPart = null;
		}
		if(_numberStylePart != null){
			_numberStylePart.dispose();
			_numberStylePart = null;
		}
		if(_timeStylePart != null){
			_timeStylePart.dispose();
			_timeStylePart = null;
		}
		if(_dateStylePart != null){
			_dateStylePart.dispose();
			_dateStylePart = null;
		}
		if(_formatPart != null) {
			_formatPart.dispose();
			_formatPart = null;
		}
		if(_numberHelperPart != null){
			_numberHelperPart.dispose();
			_numberHelperPart = null;
		}
		if(_maskStylePart != null){
			_maskStylePart.dispose();
			_maskStylePart = null;
		}
		if(_dateTypePart != null){
			_dateTypePart.dispose();
			_dateTypePart = null;
		}
		if(_calendarHelperPart != null){
			_calendarHelperPart.dispose();
			_calendarHelperPart = null;
		}
		if(_incHelperValuePart != null){
			_incHelperValuePart.dispose();
			_incHelperValuePart = null;
		}
	}
	
	public boolean isInitialUpdate() {
		return _initialUpdate;
	}
	public void setInitialUpdate(boolean b) {
		_initialUpdate = b;
	}
	
	public JsfConverter[] getConverterArray(){
		return _converterArray;
	}
	
	/**
	 * The array is copied into a new array, but the JsfConverter objects are shared with the
	 * caller; the new order also changes the search order used by update.
	 */
	public void setConverterArray(JsfConverter[] jca){
		int size = jca.length;
		_converterArray = new JsfConverter[size];
		System.arraycopy(jca,0,_converterArray,0,size);
		if(_typePart != null){
			_typePart.setConverterArray(_converterArray);
		}
	}
	
	public Node getOldNode() {
		return _oldNode;
	}
	
	public void setOldNode(Node old) {
		_oldNode = old;
	}
	
	public void setInputBasicsPage(InputBasicsPage page){
		_inputBasicsPage = page;
	}
	
	public boolean isOutputPage() {
		return _outputPage ;
	}
	
	public void setOutputPage(boolean isOutput) {
		_outputPage = isOutput;
	}
	/**
	 * Returns the prefix already mapped to uri; otherwise it inserts a taglib declaration with the
	 * given prefix through the active edit domain and records the mapping. A trailing colon is
	 * added when missing, so a mapping "f" yields "f:", ready to be joined with a converter name.
	 */
	protected String addUriIfNecessary(String uri, String prefix, Document d){
		if(d== null) d = model.getNode().getOwnerDocument();
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		TaglibPrefixUtil pu = TaglibPrefixUtil.getMapperUtil(d);
		String pre = pu.getPrefixForUri(uri);
		if(pre == null) {
			pre = prefix;
			domain.execCommand(
					JsfCommandUtil.getTaglibInsertCommand(
							uri,
							prefix
					));
			pu.addMapping(prefix, uri);
		}
		if(pre.indexOf(":") == -1) pre  = pre + ":";
		return pre;
	}
}
