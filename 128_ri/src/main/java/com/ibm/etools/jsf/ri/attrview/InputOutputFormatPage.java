package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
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
import com.ibm.etools.jsf.support.attrview.parts.ButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.ButtonsPart;
import com.ibm.etools.jsf.support.attrview.parts.CheckButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.ComboButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.ComboPart;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.FormatComponentPart;
import com.ibm.etools.jsf.support.attrview.parts.IntegerPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.RadioButtonsPart;
import com.ibm.etools.jsf.support.attrview.parts.StringPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.jsf.util.constants.JsfTagAttributes;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attributes page for the converter of a JSF input or output component. It shows a converter
 * selector, then fields for the selected kind. _pageType picks the kind: 0 string or none, 1
 * number, 2 date/time, 3 mask. Edits are written back to the document as undoable commands.
 */
public class InputOutputFormatPage extends AttributesPage
{
	//page types corresponding to the various converter types
	private int _pageType = 0;
	
	protected static final String CMDNAME_REMOVE_NODE = ResourceHandler.getString("InputValidationPageBase.RemoveElement"); //$NON-NLS-1$
	protected static final String STANDARD = ResourceHandler.getString("None_1"); //$NON-NLS-1$
		
	protected static final String ERRORMESSAGE = ResourceHandler.getString("InputOutputFormatPage.The_prompt_character_can_only_be_one_character_long_1"); //$NON-NLS-1$
	
	//current node
	private Node _currentNode = null;
	
	//node corresponding to what's in current converter field (ie. this is the node
	//which we fire commands against)
	private Node _converterNode = null;
	
	//keeps track whether we need to re-draw whole page, true when we switch between converter types
	private boolean _redrawNeeded = false;
	
	//old node, used to keep track when tabs switched
	private Node _oldNode = null;
	
	//Converter Selection part
	private FormatComponentPart _typePart = null;
	
	//Field for number style (number, percent, currency)
	private SelectionData _numberStyleData = null;
	private DropdownListPart _numberStylePart = null;
	
	//Field for number format pattern
	private StringData _numberFormatData = null;
	private EditableComboPart _numberFormatPart = null;
	
	//Integer only (no decimals) part
	protected CheckButtonPart _integerOnlyPart = null;
	protected BooleanData _integerOnlyData = null;
	
	//Number control format data (ie. none, slider, spinner)
	protected SelectionData _numberHelperData = null;
	protected DropdownListPart _numberHelperPart = null;
	
	//Field for date style (date,time,datetime,short,medium,long,full)
	private SelectionData _dateStyleData = null;
	private DropdownListPart _dateStylePart = null;
	
	//Field for time style
	private SelectionData _timeStyleData = null;
	private DropdownListPart _timeStylePart = null;
	
	//Field for date format pattern
	private StringData _formatData = null;
	private EditableComboPart _formatPart = null;	
	
	//Field for prompt char for mask format
	private StringData _promptCharacterData = null;
	private StringPart _promptCharacterPart = null;
	
	//Field for mask format pattern
	private StringData _maskData = null;
	private EditableComboPart _maskPart = null;
		
	//data for selecting which types of values component will use
	private SelectionData _dateTypeData = null;
	private RadioButtonsPart _dateTypePart = null;
		
	//data for calendar date picker
	protected CheckButtonPart _calendarHelperPart = null;
	protected BooleanData _calendarHelperData = null;
	
	//data for increment value of slider/spinner
	private IntegerData _incHelperValueData = null;
	private IntegerPart _incHelperValuePart = null;
	
	//Input assist action
	private BooleanData _addTagData = null;	
	private CheckButtonPart _addTagPart = null;
	
	//escape string data that applies only to outputValue
	private BooleanData _escapeStringData = null;
	private CheckButtonPart _escapeStringPart = null;
	
	/* IMPORTANT:update method will get called before createArea due 
	/* the fact that the area is lazy loaded, if the area hasn't been
	 * created when update is called then that means that the page's 
	 * parts haven't been created yet, so keep a boolean that is true 
	 * if following the very first call to update, false if its not.
	 * Parts were getting fired during update causing false changes */
	private boolean _initialUpdate = true;
	
	//holds whether this page is used for input components or output
	private boolean _outputPage = true;
	
	//reference to InputBasicsPage. Used so can reset its bindpart as needed
	private InputBasicsPage _inputBasicsPage = null;
	
	//reference to OutputTextBasicsPage. Used so can reset its bindpart as needed
	private OutputTextBasicsPage _outputBasicsPage = null;
	
	//assist node
	private Node _assistNode = null;
	
	//used to get correct formats to use when switching between
	//date/time/both
	private SelectionTable _formatTable = null;
	
	//Indicates whether a custom format has been entered
	private boolean _customFormat = false;
	
	//indicates whether the date style (versus the time style) was changed last.
	//Used to decide which style part shows the custom entry when both date and
	//time are formatted
	private boolean _dateLastUpdated = true;
	
	//dummy converter used so first entry in select field can be blank
	private JsfConverter _linuxConverter = new JsfConverter(" "," ", null, null);  //$NON-NLS-1$ //$NON-NLS-2$
	
	//string converter 
	private JsfConverter _stringConverter = new JsfConverter("String", ResourceHandler.getString("InputOutputFormatPage.String_2"), null, null);  //$NON-NLS-1$ //$NON-NLS-2$
	
	//number converter
	private JsfConverter _numberConverter = new JsfConverter("convertNumber", ResourceHandler.getString("InputOutputFormatPage.Number_4"), JsfTagAttributes.NUMBERCONVERTERATTRS, new String[0]);  //$NON-NLS-1$ //$NON-NLS-2$
	
	//dateTime converter
	private JsfConverter _dateTimeConverter = new JsfConverter("convertDateTime", ResourceHandler.getString("InputOutputFormatPage.Date/Time_18"), JsfTagAttributes.dateTimeConverterAttrs, new String[0]);  //$NON-NLS-1$ //$NON-NLS-2$
	
	//convert mask
	private JsfConverter _maskConverter = new JsfConverter("convertMask", ResourceHandler.getString("InputOutputFormatPage.Mask_26"), JsfTagAttributes.MASKCONVERTERATTRS, null);  //$NON-NLS-1$ //$NON-NLS-2$
	
	
	//JSF converter array, this serves as a mediator class for holding 
	//onto the converter tag name, display name, attributes, attribute values
	//on platforms other than win32 the first entry is a blank dummy so that
	//the very first fields on component format page are empty
	private JsfConverter[] _converterArray = null;
	
	public InputOutputFormatPage()
	{
		// On win32 the array starts with the string converter. Elsewhere a blank dummy comes
		// first, so array positions differ by one between platforms. Never use _pageType or a
		// fixed number as an index into _converterArray; look positions up by name instead.
		if(SWT.getPlatform().equalsIgnoreCase("win32")) //$NON-NLS-1$
		{
			 _converterArray = new JsfConverter[]{_stringConverter,_numberConverter,_dateTimeConverter,_maskConverter};
		}
		else
		{
			_converterArray = new JsfConverter[]{_linuxConverter,_stringConverter,_numberConverter,_dateTimeConverter,_maskConverter};
		}
	}
	
	/**
	 * Lines up title widths of the value-format parts that exist on the current page kind. Parts
	 * that were never created stay null and are skipped.
	 */
	protected void align()
	{
		Vector v = new Vector();
		
		//converter selection will always be not null
		if(_typePart != null)
		{
			((PropertyPart) _typePart).setIndent(1);
			//note not adding converter to align vector since if select list is too long to line
			//up with others, then multi-line text may occur
		}
		
		if(_formatPart != null)
		{
			v.addElement(_formatPart);
			((PropertyPart) _formatPart).setIndent(1);
		}

		
		if(_dateStylePart != null)
		{
			v.addElement(_dateStylePart);
			((PropertyPart) _dateStylePart).setIndent(1);
		}
		
		if(_numberFormatPart != null)
		{
			v.addElement(_numberFormatPart);
			((PropertyPart) _numberFormatPart).setIndent(1);
		}
		
		if(_integerOnlyPart != null)
		{
			v.addElement(_integerOnlyPart);
			((PropertyPart) _integerOnlyPart).setIndent(1);
		}
		
		if(_numberStylePart != null)
		{
			v.addElement(_numberStylePart);
			((PropertyPart) _numberStylePart).setIndent(1);
		}
		
		if(_timeStylePart != null)
		{
			v.addElement(_timeStylePart);
			((PropertyPart) _timeStylePart).setIndent(1);
		}
		
		if(_maskPart != null)
		{
			v.addElement(_maskPart);
			((PropertyPart) _maskPart).setIndent(1);
		}
		
		// The radio group is indented but not added to the title alignment.
		if(_dateTypePart != null)
		{
			((PropertyPart) _dateTypePart).setIndent(1);
		}
		
		// The type selector joins the alignment only on the string page of an output component,
		// where the escape check box sits directly below it.
		if(_escapeStringPart !=null)
		{
			v.addElement(_escapeStringPart);
			
			if(_typePart!=null)
				v.addElement(_typePart);
		}
		
		PropertyPart[] parts = null;
		Object[] elements = v.toArray();

		parts = new PropertyPart[elements.length];
		for (int i = 0; i < elements.length; i++) 
		{
      		parts[i] = (PropertyPart) elements[i];
		}
		alignTitleWidth(parts);
	}
	
	/**
	 * Builds the selector from _converterArray in array order, so tag names and display names
	 * share indexes. The rest of the page is then built for the current _pageType. Any value other
	 * than 1, 2 or 3 gives the string page.
	 */
	public void create()
	{
		String[] converterTags = new String[_converterArray.length];
		String[] converterDisplay = new String[_converterArray.length];
		
		for(int i=0;i<_converterArray.length;i++)
		{
			converterTags[i] = _converterArray[i].getConverterName();
			converterDisplay[i] = _converterArray[i].getDisplayName();
		}
		
		//doing this so converter selector (and tag editing button) can span
		// the entire page
		Composite parent1 = createArea(1,4);	//composite for converter selection
		// The part receives the JsfConverter array as well as the display names, so it can show
		// each converter's saved attribute values.
		_typePart = new FormatComponentPart(parent1, ResourceHandler.getString("InputOutputFormatPage.Type___29"),converterDisplay , _converterArray, true);	 //$NON-NLS-1$
		_typePart.setValueListener(this);
			
		if(_pageType == 1)
		{
			createNumberTypePage();
		}
		else if(_pageType == 2)
		{
			createDateTimeTypePage();
		}
		else if(_pageType == 3)
		{
			createMaskTypePage();
		}
		else
		{
			createStringPageType(parent1);
		}
	}
	
	/**
	 * Number page: style, integer-only and pattern in the value group. Input components also get a
	 * control group with slider/spinner, increment and input assist.
	 */
	public void createNumberTypePage()
	{
		_typePart.setUnknownConverter(false);
		// The selector is set before any field exists, so the page always shows the converter it
		// was built for.
		_typePart.setValue(_numberConverter.getDisplayName());
		//Value format group
		createSeparator(ResourceHandler.getString("InputOutputFormatPage.Value_Format_30")); //$NON-NLS-1$
		
			_numberStyleData = new SelectionData("type",IInputOutputFormatConstants.NUMBER_STYLES, IInputOutputFormatConstants.NUMBER_STYLES_TEXT); //$NON-NLS-1$
			_numberFormatData = new StringData("pattern"); //$NON-NLS-1$
			_integerOnlyData = new BooleanData("integerOnly",false,true); //$NON-NLS-1$
		
			Composite valueFormatParent = createParent(1, 5, 0, 3, 0);
				
				_numberStylePart = new DropdownListPart(valueFormatParent, IInputOutputFormatConstants.NUMBERSTYLE, 
									_numberStyleData.getSelectionTable(), true);	
				_numberStylePart.setValueListener(this);
				
				_integerOnlyPart = new CheckButtonPart(valueFormatParent," ",ResourceHandler.getString("InputOutputFormatPage.Integer_Only_1")); //$NON-NLS-1$ //$NON-NLS-2$
				
				SelectionTable stable = new SelectionTable(IInputOutputFormatConstants.NUMBER_FORMATS_TEXT, false);
				// The pattern combo starts disabled. It is enabled only when the style is custom,
				// see update and fireNumberCommand.
				_numberFormatPart = new EditableComboPart(valueFormatParent, IInputOutputFormatConstants.NUMBERFORMAT, stable,true);
				((ComboPart) _numberFormatPart).setEnabled(false);
				
				_numberFormatPart.setValueListener(this);
				_integerOnlyPart.setValueListener(this);
			
		// Output components have no control group. All helper parts stay null there, and code
		// elsewhere guards on that.
		if(!_outputPage)
		{
			///Control format group
			_numberHelperData = new SelectionData("", IInputOutputFormatConstants.NUMBER_HELPERS, IInputOutputFormatConstants.NUMBER_HELPERS_TEXT); //$NON-NLS-1$
			_incHelperValueData = new IntegerData("delta"); //$NON-NLS-1$
			
			Composite controlFormatGrandParent = createParentFromGrandParent(valueFormatParent, 2, 0, 0, 0, 0);
			PartsUtil.createLabel(controlFormatGrandParent,ResourceHandler.getString("InputOutputFormatPage.Control_Format_31"), 0,null); //$NON-NLS-1$
			PartsUtil.createSeparator(controlFormatGrandParent);
					
				Composite controlFormatParent = createParentFromGrandParent(valueFormatParent, 1, 5, 0, 3, 0);
				
					_numberHelperPart = new DropdownListPart(controlFormatParent, IInputOutputFormatConstants.FORMATCONTROLS, _numberHelperData.getSelectionTable(), true);
				
					_incHelperValuePart = new IntegerPart(controlFormatParent,ResourceHandler.getString("InputOutputFormatPage.SliderFormat_6"));
				
					createInputAssistArea(controlFormatParent);
			
				alignTitleWidth(new PropertyPart[] {_numberHelperPart,_incHelperValuePart});
				// The control group is indented by the width of one "X" in the parent's font, so
				// it lines up under its label.
				PartsUtil.setHorizontalIndent(_numberHelperPart.getTitleControl(), PartsUtil.getTextExtent(getParent(),"X").x); //$NON-NLS-1$
				PartsUtil.setHorizontalIndent(_incHelperValuePart.getTitleControl(), PartsUtil.getTextExtent(getParent(),"X").x); //$NON-NLS-1$
				PartsUtil.setHorizontalIndent(_addTagPart.getButtonControl(), PartsUtil.getTextExtent(getParent(),"X").x); //$NON-NLS-1$
				// _promptCharacterPart was created just above by createInputAssistArea. That call
				// must stay before these indent lines.
				PartsUtil.setHorizontalIndent(_promptCharacterPart.getTitleControl(), PartsUtil.getTextExtent(getParent(),"X").x); //$NON-NLS-1$
				_incHelperValuePart.setValueListener(this);
				_incHelperValuePart.setValidationListener(this);
				_numberHelperPart.setValueListener(this);
		}
		
	}
	
	/**
	 * Date/time page: format-as radio group, date style, time style and a free pattern. Input
	 * components also get the calendar helper and input assist.
	 */
	public void createDateTimeTypePage()
	{
		_typePart.setUnknownConverter(false);
		_typePart.setValue(_dateTimeConverter.getDisplayName());
		
		//Format as... group
		String[] types = {"date","time","both"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String[] text = {ResourceHandler.getString("InputOutputFormatPage.D&ate_Only_2"),ResourceHandler.getString("InputOutputFormatPage.T&ime_Only_3"),ResourceHandler.getString("InputOutputFormatPage.Date_and_Ti&me_4")};
		_dateTypeData = new SelectionData("type",types,text); //$NON-NLS-1$
		
		//value format group
		createSeparator(IInputOutputFormatConstants.VALUEFORMAT);

			_dateStyleData = new SelectionData("dateStyle",IInputOutputFormatConstants.DATE_STYLES, getDateDisplay(IInputOutputFormatConstants.DATE_STYLES,IInputOutputFormatConstants.STYLES_TITLES)); //$NON-NLS-1$
			Composite valueFormatParent = createParent(1, 5, 0, 5, 0);
				
				_dateTypePart = new RadioButtonsPart(valueFormatParent, ResourceHandler.getString("InputOutputFormatPage.Forma&t_as__5"),
						_dateTypeData.getSelectionTable(), 3); 
				_dateTypePart.setValueListener(this);
				
				_dateStylePart = new DropdownListPart(valueFormatParent,IInputOutputFormatConstants.DATESTYLE,
								  _dateStyleData.getSelectionTable(), true);
				_dateStylePart.setValueListener(this);
				
				_timeStyleData = new SelectionData("timeStyle",IInputOutputFormatConstants.TIME_STYLES, getTimeDisplay(IInputOutputFormatConstants.TIME_STYLES,IInputOutputFormatConstants.STYLES_TITLES));				 //$NON-NLS-1$
				_timeStylePart = new DropdownListPart(valueFormatParent,IInputOutputFormatConstants.TIMESTYLE,
								  _timeStyleData.getSelectionTable(), true);
				_timeStylePart.setValueListener(this);
				
				_formatData = new StringData("pattern"); //$NON-NLS-1$
				_formatPart = new EditableComboPart(valueFormatParent, IInputOutputFormatConstants.FORMAT, new SelectionTable(IInputOutputFormatConstants.DATE_FORMATS, false),true);
				_formatPart.setValueListener(this);

		if(!_outputPage)
		{
			///Control format group
			Composite controlFormatGrandParent = createParentFromGrandParent(valueFormatParent, 2, 0, 0, 0, 0);
			PartsUtil.createLabel(controlFormatGrandParent,ResourceHandler.getString("InputOutputFormatPage.Control_Format_31"), 0,null); //$NON-NLS-1$
			PartsUtil.createSeparator(controlFormatGrandParent);
			
				Composite controlFormatParent = createParentFromGrandParent(valueFormatParent, 1,0,PartsUtil.getTextExtent(valueFormatParent,"X").x, 0, 0);
				
					_calendarHelperData = new BooleanData("inputHelperDatePicker",false,true); //$NON-NLS-1$
					_calendarHelperPart = new CheckButtonPart(controlFormatParent,null,ResourceHandler.getString("InputOutputFormatPage.Add_Calendar_Helper_Component_7")); //$NON-NLS-1$
				
					createInputAssistArea(controlFormatParent);
				
				_calendarHelperPart.setValueListener(this);
		}
	
	}

	
	/**
	 * Mask page: an editable mask combo. Input components also get input assist.
	 */
	private void createMaskTypePage()
	{
		_typePart.setValue(_maskConverter.getDisplayName());
		
		//value format group
		createSeparator(IInputOutputFormatConstants.VALUEFORMAT);

			// The first entry is empty, so the combo can show no mask.
			String[] masks = {"", "###-##-####", "###-###-####", "??? ?????", "??-??-????"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
			_maskData = new StringData("mask"); //$NON-NLS-1$
			Composite valueFormatParent = createParent(1, 5, 0, 7, 0);
				
				_maskPart = new EditableComboPart(valueFormatParent, ResourceHandler.getString("InputOutputFormatPage.Mask__4"), new SelectionTable(masks, false),true); //$NON-NLS-1$
				_maskPart.setValueListener(this);
				_typePart.setUnknownConverter(false);
				
		if(!_outputPage)
		{
			///Control format group
			Composite controlFormatGrandParent = createParentFromGrandParent(valueFormatParent, 2, 0, 0, 3, 0);
			PartsUtil.createLabel(controlFormatGrandParent,ResourceHandler.getString("InputOutputFormatPage.Helper_4"), 0,null); //$NON-NLS-1$
			PartsUtil.createSeparator(controlFormatGrandParent);
			
				Composite controlFormatParent = createParentFromGrandParent(valueFormatParent, 1,5,PartsUtil.getTextExtent(valueFormatParent,"X").x * 1, 7, 0); //$NON-NLS-1$
				
					createInputAssistArea(controlFormatParent);
		}
	}	
	
	//assist action area
	protected void createInputAssistArea(Composite parent)
	{
		_promptCharacterData = new StringData("promptCharacter"); //$NON-NLS-1$
		_addTagData = new BooleanData("inputAssist",false,true); //$NON-NLS-1$
		
			_addTagPart = new CheckButtonPart(parent,null,ResourceHandler.getString("InputActionPage.Add_&input_assist_19")); //$NON-NLS-1$
			
			_promptCharacterPart = new StringPart(parent,ResourceHandler.getString("InputOutputFormatPage.Default_Character__5"));			 //$NON-NLS-1$
			GridData gd = new GridData();
			// Three "X" widths are enough for the single prompt character that validation allows.
			gd.widthHint = PartsUtil.getTextExtent(parent,"X").x *3; //$NON-NLS-1$
			_promptCharacterPart.getTextControl().setLayoutData(gd);
		
			_addTagPart.setValueListener(this);
			_promptCharacterPart.setValueListener(this);
			_promptCharacterPart.setValidationListener(this);
	}
	
	/**
	 * String page. The selector's tag-edit button is off because the string entry has no converter
	 * tag. Only output components get the escape check box.
	 */
	private void createStringPageType(Composite parent1)
	{
		_typePart.enableButton(false);
		if(_outputPage)
		{
			_escapeStringData = new BooleanData("escape",false,true); //$NON-NLS-1$
			
			Composite parent2 = createParentFromGrandParent(parent1,1,5,0,3,0);
			_escapeStringPart = new CheckButtonPart(parent2," ",ResourceHandler.getString("InputOutputFormatPage.&Render_HTML_in_value_2")); //$NON-NLS-1$ //$NON-NLS-2$
			_escapeStringPart.setValueListener(this);
		}
	}
	
	/**
	 * Reads the first selected node and refreshes the page from it. The converter is found as a
	 * child of that node. When a different converter node appears, or this is the first call, the
	 * fields are not filled. Instead _redrawNeeded is set so the page is rebuilt for the right
	 * kind. Fields are filled only on later calls against the same converter node. This avoids
	 * firing change commands while parts are missing or out of date.
	 */
	public void update(NodeList nodeList)
	{
		// With an empty or null list, _currentNode keeps the node from the previous call.
		if (nodeList != null && nodeList.getLength() > 0) 
		{
			setNode(nodeList.item(0));
			_currentNode = nodeList.item(0);
 			// The validator covers only the increment and prompt-character parts; either may be
 			// null on this page kind.
 			attributeValidator = new AttributeValidator(nodeList.item(0),new PropertyPart[] {_incHelperValuePart,_promptCharacterPart});
		}
		else
		{
			attributeValidator = null;
		}
		
		setMessage(null);
		
		// Converters are tried from last to first, and the first one found wins. If none is found,
		// the loop stops with converterPos at 0 and _converterNode null; converterPos is not used
		// in that case.
		int converterPos = _converterArray.length;
		
		//find the converter node, searching the converters from last to first
		while(converterPos >= 1)
		{
			converterPos--;
			_converterNode = FindNodeUtil.findValidatorNode(_currentNode,_converterArray[converterPos].getConverterName());
			
			if(_converterNode != null)
			{
				break;
			}
		}
		
		//if retrieved node from previous page equals this node (ie. they haven't replaced an existing one),
		//then don't want to set the tag select field, if replaced one, then you do
		boolean setTag = false;
		// Compares node identity. A different node, or null after non-null, means the converter
		// was replaced or removed, which forces a rebuild instead of a field refresh.
		if(_oldNode != _converterNode)
		{
			setTag = true;
			_oldNode = _converterNode;
		}
		
		//if not on a string page, update the input assist parts
		if(_pageType != 0)
			doAssistUpdate();
		
		if(_converterNode != null)
		{
			//set converter attributes
 			NamedNodeMap nmap = _converterNode.getAttributes();
			// Values missing on the node stay null in vals. setAllAttr receives them as null, so
			// stale values from an earlier tag are not kept.
			String[] attrs = _converterArray[converterPos].getConverterAttributes();
			String[] vals = new String[attrs.length];
			Node named = null;
			
			for(int i = 0; i< attrs.length; i++)
			{
				named = nmap.getNamedItem(attrs[i]);
				if(named != null)
				{
					vals[i] = named.getNodeValue();
				}
			}
			
			//update JSFConverter array
			_converterArray[converterPos].setAllAttr(attrs,vals);
			_typePart.setConverterArray(_converterArray);
			_typePart.setValue(_converterArray[converterPos].getDisplayName());
			_typePart.enableButton(true);
			
			// The kind is chosen by display name, not by array position, so the platform-dependent
			// order does not matter here.
			if(_converterArray[converterPos].getDisplayName().equalsIgnoreCase(_stringConverter.getDisplayName()))
			{
				_pageType = 0;	//STRING CONVERTER
				_typePart.enableButton(false);
			}
			else if(_converterArray[converterPos].getDisplayName().equalsIgnoreCase(_numberConverter.getDisplayName())) //NUMBER
			{
				_pageType = 1;
				
				//don't want to update fields if it's switched over (since in this scenario
				//when all the stuff is loaded from the update(), the fireCommand method will be fired
				//which will keep resetting the old converter values to what's in the combo boxes
				//If switch from converter to another then only update when re-load page
				if(_initialUpdate || setTag)
				{
					_redrawNeeded = true;
				}
				else
				{
					//-----------------------------------------------------------------------------
					//ASSIST ATTRIBUTES
					Node assistNode = getChildNodes(new String[] {"inputHelperSpinner","inputHelperSlider"});
					
					if(_numberHelperPart != null)
					{
						if(assistNode != null)
						{
							_numberHelperPart.setValue(assistNode.getLocalName());
							
							_incHelperValuePart.setEnabled(true);
							
							named = assistNode.getAttributes().getNamedItem("delta");//$NON-NLS-1$
							// If the helper has no delta attribute, the increment part is left as
							// it was.
							if(named != null)
							{
								String val2 = named.getNodeValue();
								
								if(val2 != null)
								{
									_incHelperValueData.setValue(val2);
									_incHelperValuePart.update(_incHelperValueData);
								}
								else
									_incHelperValuePart.reset();
							}
						}
						else
						{
							//no node defined, use "None"
							_numberHelperPart.setValue("none"); //$NON-NLS-1$
							_incHelperValuePart.setEnabled(false);
						}
					}

				
					//-----------------------------------------------------------------------------
					//NUMBER ATTRIBUTES
					boolean selectHit = false;
				
					// selectHit records that a style attribute exists. A pattern without a style
					// then means a custom format.
					if(_numberStyleData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("type");
						
						if(val2 != null)
						{
							selectHit = true;
							_numberStyleData.setValue(val2);
						}
						else
						{
							_numberStyleData.reset();
						}
				
					_numberStylePart.update(_numberStyleData);
					}

					if(_numberFormatData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("pattern");
						
						if(val2 != null)
						{
							_numberFormatData.setValue(val2);
							if(!selectHit)
							{
								_customFormat = true;
							}
						}
						else
						{
							_numberFormatData.reset();
						}
						_numberFormatPart.update(_numberFormatData);
						
						// _customFormat only ever becomes true in this branch; it is cleared in
						// fireNumberCommand. So once a custom pattern is seen, later refreshes
						// keep the custom layout: pattern enabled, integer-only disabled.
						if(_customFormat)
						{
							_numberStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
							((ComboPart) _numberFormatPart).setEnabled(true);
	    					((ButtonPart) _integerOnlyPart).setEnabled(false);
						}
						else
						{
							((ComboPart) _numberFormatPart).setEnabled(false);
							((ButtonPart) _integerOnlyPart).setEnabled(true);
						}
					}
					
					if(_integerOnlyData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("integerOnly");
						
						if(val2 != null)
						{
							_integerOnlyData.setValue(val2);
						}
						else
						{
							_integerOnlyData.reset();
						}
						
						_integerOnlyPart.update(_integerOnlyData);
					}
				
				 }
			}
			else if(_converterArray[converterPos].getDisplayName().equalsIgnoreCase(_dateTimeConverter.getDisplayName()))//DATE/TIME CONVERTER
			{
				_pageType = 2;

				//don't want to update fields if it's switched over (since in this scenario
				//when all the stuff is loaded from the update(), the fireCommand method will be fired
				//which will keep resetting the old converter values to what's in the combo boxes
				//If switch from converter to another then only update when re-load page
				if(_initialUpdate || setTag)
				{
					_redrawNeeded = true;
				}
				else
				{
					//-----------------------------------------------------------------------------
					//DATE/TIME ATTRIBUTES				
					boolean dateMode = true;
					boolean timeMode = true;
					
					if(_dateTypeData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("type");
						
						if(val2 != null)
						{
							_dateTypeData.setValue(val2);
							
							if(val2.equalsIgnoreCase("date"))
							{
								dateMode = true;
								timeMode = false;
								_formatTable = new SelectionTable(IInputOutputFormatConstants.DATE_FORMATS, false);
							}
							else if(val2.equalsIgnoreCase("time"))
							{
								dateMode = false;
								timeMode = true;
								_formatTable = new SelectionTable(IInputOutputFormatConstants.TIME_FORMATS, false);
							}
							else
							{
								dateMode = true;
								timeMode = true;
								_formatTable = new SelectionTable(IInputOutputFormatConstants.DATETIME_FORMATS, false);
							}
							
							((ComboPart) _formatPart).setSelectionTable(_formatTable);
							
							_dateTypePart.update(_dateTypeData);
						}
						else
						{
							_dateTypeData.reset();
							((ButtonsPart) _dateTypePart).setSelectionIndex(0);
							dateMode = true;
							timeMode = false;
						}
					}				
					
					if(_timeStyleData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("timeStyle");				
					
						if(val2!=null)
							_timeStyleData.setValue(val2);
						else
							_timeStyleData.reset();
				
						_timeStylePart.update(_timeStyleData);	
						((ComboPart) _timeStylePart).setEnabled(timeMode);
					}
								
					if(_dateStyleData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("dateStyle");
					
						if(val2!=null)
							_dateStyleData.setValue(val2);
						else
							_dateStyleData.reset();
						
						_dateStylePart.update(_dateStyleData);
						((ComboPart) _dateStylePart).setEnabled(dateMode);
					}

					if(_formatData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("pattern");
						
						if(val2!=null)
						{
							_formatData.setValue(val2);
							_customFormat = true;
						}
						else
						{
							_formatData.reset();
						}
						
						_formatPart.update(_formatData);
					}
					
					// A custom pattern clears both style attributes on the tag. One style combo
					// shows "custom": the one the user changed last (_dateLastUpdated) when both
					// modes are on, otherwise the one for the active mode.
					if(_customFormat)
					{
						//turn on formatPart and turn off style parts
						String converter = _dateTimeConverter.getConverterName();
						if(dateMode && timeMode)
						{
					
							resetAttr(converter,_dateStyleData);
							resetAttr(converter,_timeStyleData);
							
							
							if(_dateLastUpdated)
							{
								if(_dateStylePart != null)
								{
									((ComboPart) _dateStylePart).setEnabled(true);
									_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
								}
								
								if(_timeStylePart != null)
								{
									((ComboPart) _timeStylePart).setEnabled(false);
								}
							}
							else
							{
								if(_timeStylePart != null)
								{
									((ComboPart) _timeStylePart).setEnabled(true);							
									_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
								}
								
								if(_dateStylePart != null)
								{
									((ComboPart) _dateStylePart).setEnabled(false);
								}
							}
							
							if(_formatPart != null)
								((ComboPart) _formatPart).setEnabled(true);
						}
						else if(dateMode)
						{
							
							resetAttr(converter,_dateStyleData);
							resetAttr(converter,_timeStyleData);
							
							
							if(_dateStylePart != null)
							{
								((ComboPart) _dateStylePart).setEnabled(true);
								_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
							}
							
							if(_timeStylePart != null)
							{
								((ComboPart) _timeStylePart).setEnabled(false);
							}
							
							if(_formatPart != null)
								((ComboPart) _formatPart).setEnabled(true);
						}
						else if(timeMode)
						{
							
							resetAttr(converter,_dateStyleData);
							resetAttr(converter,_timeStyleData);
							
							if(_dateStylePart != null)
							{
								((ComboPart) _dateStylePart).setEnabled(false);
							}
							
							if(_timeStylePart != null)
							{
								_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
								((ComboPart) _timeStylePart).setEnabled(true);
							}
							
							if(_formatPart != null)
								((ComboPart) _formatPart).setEnabled(true);
						}
					}
					else
					{
						// Without a custom pattern, any pattern attribute is removed so the styles
						// take effect alone.
						resetAttr(_dateTimeConverter.getConverterName(),_formatData);
						//turn on style parts and turn off formatPart
						if(_formatPart != null)
							((ComboPart) _formatPart).setEnabled(false);
					}

					//calendar helper is also not enabled if on time only
					if(_calendarHelperPart != null)
					{
						Node child = getChildNodes(new String[] {"inputHelperDatePicker"});			
						// Time only: an existing date picker child is removed from the document,
						// and the check box is cleared and disabled.
						if(timeMode && !dateMode)
						{
							if(child!= null)
							{
								removeChild(child);
							}
							_calendarHelperPart.setBoolean(false);
							((ButtonPart) _calendarHelperPart).setEnabled(false);
						}
						else
						{
							((ButtonPart) _calendarHelperPart).setEnabled(true);
							
							if(child != null)
								_calendarHelperPart.setBoolean(true);
							else
								_calendarHelperPart.setBoolean(false);
						}
					} 
				}
			}
			else if(_converterArray[converterPos].getDisplayName().equalsIgnoreCase(_maskConverter.getDisplayName())) //MASK
			{
				// For mask, _pageType is set after the branch, unlike number and date/time. The
				// value is the same either way.
				if(_initialUpdate || setTag)
				{
					_redrawNeeded = true;
				}
				else
				{
					//-----------------------------------------------------------------------------
					//MASK ATTRIBUTES
					if(_maskData != null)
					{
						String val2 = _converterArray[converterPos].getSpecficAttr("mask");
						
						if(val2!= null)
						{
							_maskData.setValue(val2);
						}
						else
						{
							_maskData.reset();
						}
						_maskPart.update(_maskData);
					}		
				}
				_pageType = 3;
			}
		}
		else
		{
			if(setTag)
			{
				_redrawNeeded = true;
				_pageType = 0;
			}
		}
		
		if(_outputPage)
		{
			//-----------------------------------------------------------------------------
			//ESCAPE STRING ATTRIBUTE
			if((_escapeStringData !=null)&&(_escapeStringPart !=null)) {
				_escapeStringData.update(nodeList);
				
				// An absent or empty escape attribute resets the part to its default.
				if((((AttributeData) _escapeStringData).getValue()==null)||(((AttributeData) _escapeStringData).getValue().length()<1)) {
					((AttributeData) _escapeStringData).reset();
					_escapeStringPart.update(_escapeStringData);
				} else { 
						//invert by hand because this part has escape semantics
						_escapeStringPart.setBoolean(!_escapeStringData.getBoolean());
				}
			}
		}		

		// Cleared only at the end, so every check above still sees the first call as initial.
		_initialUpdate = false;
	}
	
	/***********************************************************************
	 * Updates the input assist parts from the inputHelperAssist node.
	 * Called from update
	 **********************************************************************/
	private void doAssistUpdate()
	{
		//-----------------------------------------------------------------------------
		//ASSIST ATTRIBUTES	
		
		//the assist attributes are kept on a child node called inputHelperAssist		
		_assistNode = FindNodeUtil.findValidatorNode(_currentNode, "inputHelperAssist");
		if (_assistNode == null)
		{
			//set all to null and disable part
			if(_promptCharacterPart != null)
			{
				_promptCharacterData.reset();
				_promptCharacterPart.update(_promptCharacterData);
			}
			if(_addTagPart != null)
			{
				_addTagData.reset();
				_addTagPart.update(_addTagData);
			}
				
			if(_promptCharacterPart != null)
				_promptCharacterPart.setEnabled(false);
		}
		else
		{
 			NamedNodeMap named_node_map = _assistNode.getAttributes();
 			if (named_node_map != null)
 			{
 				Node named = null;
 				if(_addTagData != null)
				{
 					named = named_node_map.getNamedItem(_addTagData.getAttributeName());
 					// Missing or empty attribute values leave the parts unchanged rather than
 					// resetting them.
 					if((named != null) && (named.getNodeValue() != null) && (named.getNodeValue().length() > 0))
 					{
 						_addTagData.setValue(named.getNodeValue());
 						_addTagPart.update(_addTagData);
 					}
				
 					//enable/disable prompt char depending on if addTag is on
 					if(_addTagPart.getBoolean())
 						_promptCharacterPart.setEnabled(true);
 					else
 						_promptCharacterPart.setEnabled(false);
				}
 				if(_promptCharacterData != null)
 				{
 					named = named_node_map.getNamedItem(_promptCharacterData.getAttributeName());
 					if((named != null) && (named.getNodeValue() != null) && (named.getNodeValue().length() > 0))
 					{
 						_promptCharacterData.setValue(named.getNodeValue());
 						_promptCharacterPart.update(_promptCharacterData);
 					}					
 				}
 			}
		}                          		
	}

	public void valueChanged(PropertyValueEvent event)
	{
		fireCommand(event.part);
	}
	 
	/**
	 * Live validation. The increment must be a decimal number, and the prompt character must be at
	 * most one character. An empty prompt is accepted.
	 */
	public void valueChanged(PropertyValidationEvent event)
	{
		if(_incHelperValuePart != null && event.part == _incHelperValuePart)
		{
			String attrName = _incHelperValueData.getAttributeName();
			String strValue = _incHelperValuePart.getValue();
			validateValueChangeDecimal(event.part, attrName, strValue, true);
			if (!event.part.isInvalid())
			{
				setMessage(null);
			}
			else
			{
				setMessage(event.part.getMessage());
			}
		}
		else if (_promptCharacterPart != null && event.part == _promptCharacterPart)
		{
			String promptVal = _promptCharacterPart.getValue();
			if(promptVal != null && promptVal.length() > 1)
			{
				((PropertyPart) _promptCharacterPart).setValid(false);
				((PropertyPart) _promptCharacterPart).setInvalid(true);
				((PropertyPart) _promptCharacterPart).setMessage(ERRORMESSAGE);
			}
			else
			{
				((PropertyPart) _promptCharacterPart).setValid(true);
				((PropertyPart) _promptCharacterPart).setInvalid(false);
				((PropertyPart) _promptCharacterPart).setMessage(null);			
			}
		}
	}
	
	/**
	 * Entry point for every part change. A selector change swaps the converter tag. Other changes
	 * are routed by part, then the converter's current attribute values are copied back into
	 * _converterArray. That copy is what lets values survive switching converters.
	 */
	public void fireCommand(PropertyPart part)
	{
		//if changed to another converter then remove old and put in new
		if(part == _typePart)
		{
			//type part field must be equal to something in order for us to insert/edit the tag. If it
			//is null then nothing is changed
			if(_typePart.getValue() != null && _typePart.hasSelectionChanged())
			{
				// Cleared before changeConverter, so commands fired during the swap are not
				// treated as another selection change.
				_typePart.setSelectionChanged(false);
				_redrawNeeded = true;
				changeConverter();
				
				//remove the constraint validator tag unless no converter (or the string converter) is selected
				if(_pageType != 0)
				{
					// Any real converter replaces the constraint validator tag, so that tag is
					// removed.
					removeConstraintValidator();
				}
				
				//reset the bind part unless a mask converter is selected
				if(_pageType != 3)
				{
					
					if(_inputBasicsPage != null)
						_inputBasicsPage.resetBindPart();
					else if(_outputBasicsPage != null)
						_outputBasicsPage.resetBindPart();
				}
			}
		}
		else
		{
			// Ordinary field edits never need the page rebuilt.
			_redrawNeeded = false;
			boolean assistHit = false;
			
			//input assist actions
			if(_promptCharacterPart != null && part == _promptCharacterPart)
			{
				assistHit = true;
				if(!_promptCharacterPart.isInvalid())
				{
					setMessage(null);
					fireChangeAssistTagAttr(_promptCharacterPart, _promptCharacterData);
				}
				else
				{
					setMessage(part.getMessage());
				}
			}
			if(_addTagPart != null && part == _addTagPart)
			{
				assistHit = true;
				fireChangeAssistTagAttr(_addTagPart, _addTagData);				
				
				//if addTag is unchecked then reset promptCharacter
				if(!_addTagPart.getBoolean())
				{
					_promptCharacterPart.setValue(""); //$NON-NLS-1$
					fireChangeAssistTagAttr(_promptCharacterPart, _promptCharacterData);
					_promptCharacterPart.update(_promptCharacterData);
					_promptCharacterPart.setEnabled(false);
				}
				else
				{
					_promptCharacterPart.setEnabled(true);
				}
			}

			// Assist parts write only to the assist tag, not to the converter.
			if(!assistHit)
			{
				if(_pageType == 1) //NUMBER TYPE FIELDS
					fireNumberCommand(part);
				else if(_pageType == 2) //DATE TYPE FIELDS
					fireDateTimeCommand(part);
				else if(_pageType == 3) //MASK TYPE FIELDS
					fireMaskCommand(part);
				else
				{
					//string type fields
					if(_outputPage)
					{
						if((_escapeStringPart != null)&&(part==_escapeStringPart)&&(!_escapeStringData.compare(_escapeStringPart)))
						{
							boolean value = _escapeStringPart.getBoolean();
							// Inverts the render-HTML check into escape="false". Unchecking
							// removes the attribute, which leaves the default.
							if (value)
								_escapeStringData.setBoolean(!value);
							else
								((AttributeData) _escapeStringData).reset();
							
			    			fireAttributeCommand(null,_escapeStringData);
						}
						
					}
				}
			}
			
			//update converterArray
			//anything that registers as being altered in any of the above	
			//"fire" methods will bubble up to here and check if something has
			//changed and, if so, then updates converterArray
			int ptr = 0;
			if((_converterNode != null) && (_typePart != null))
			{
				while(ptr < _converterArray.length)
				{
					// Matching is by substring of the node name, so a prefixed name such as
					// f:convertNumber matches convertNumber. Entries with an empty tag name are
					// skipped.
					if(_converterArray[ptr].getConverterName()!=null && _converterArray[ptr].getConverterName().length() > 0)
					{
						if(_converterNode.getNodeName().indexOf(_converterArray[ptr].getConverterName()) != -1)
						{					
							break;
						}
					}
					ptr++;
				}
					
				// If nothing matched, ptr equals the array length and nothing is copied.
				if(ptr < _converterArray.length)
				{
					NamedNodeMap nmap = _converterNode.getAttributes();
					if (nmap != null && nmap.getLength() > 0)
					{
						String[] attrs = _converterArray[ptr].getConverterAttributes();
						
						if (attrs != null && attrs.length > 0) 
						{
							Node named = null;
							String[] vals = new String[attrs.length];
					
							for(int i = 0; i< attrs.length; i++)
							{
								named = nmap.getNamedItem(attrs[i]);
								if(named != null)
								{
									vals[i] = named.getNodeValue();
								}
							}
							//update JSFConverter array
							_converterArray[ptr].setAllAttr(attrs,vals);
							_typePart.setConverterArray(_converterArray);
						}	
					}
				}
			}
		}
	}

	private void removeConstraintValidator()
	{
		if (_currentNode != null) 
		{
			Node constraintNode = FindNodeUtil.findValidatorNode(_currentNode, ExtendedTags.VALIDATE_CONSTRAINT);
			if(constraintNode != null)
			{
				removeChild(constraintNode);
			}
		}
	}
	
	
	/*************************************************************************
	 * Removes current converter tag and inserts new one depending on what's selected.
	 * All values for current converter tag(if any) should have already been updated
	 * in the converterArray by fireCommand method
	 *
	 *************************************************************************/
	private void changeConverter()
	{

	 	int index = _converterArray.length;
		_typePart.setUnknownConverter(false);
		
		Node converterNode = null;
		// Number and date/time converters live in the JSF core library; the mask converter uses
		// the extended library instead (set below).
		String prefix = AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
		Node assistNode = getChildNodes(new String[] {"inputHelperSpinner","inputHelperSlider","inputHelperDatePicker"});
		
		//if there's a helper tag, remove it
		if(assistNode != null)
			removeChild(assistNode);
		
		//find the existing converter node if we have one
		while(converterNode==null && index >= 1)
		{
			index--;
			converterNode = FindNodeUtil.findValidatorNode(_currentNode,_converterArray[index].getConverterName());
		}
		
		//insert tag
		//converter is a number converter
		if( _typePart.getValue().equalsIgnoreCase(_numberConverter.getDisplayName()))
		{
			_pageType = 1;
			
			//check if number converter is already in the document
			if(converterNode != null)
			{
				// An existing tag whose name already matches the chosen converter is left as it
				// is, so its attributes are kept.
				if(!converterNode.getNodeName().equalsIgnoreCase(prefix + ":" + _numberConverter.getConverterName())) //$NON-NLS-1$
				{
					//converter node and _numberConverter differ, so remove converter node and create _numberConverter node
					//save and remove
					saveAndRemoveNode(converterNode,prefix, _numberConverter);
				}
			}
			else
			{
				//still save/load even though we're not removing anything since _converterArray
				//needs to get filled up
				loadNode(prefix,_numberConverter);
			}
		}
		//else if converter is date converter 
		else if(_typePart.getValue().equalsIgnoreCase(_dateTimeConverter.getDisplayName()))
		{
			_pageType = 2;
			
			//check if date/time converter is already in the document
			if(converterNode != null)
			{
				if(!converterNode.getNodeName().equalsIgnoreCase(prefix + ":" + _dateTimeConverter.getConverterName())) //$NON-NLS-1$
				{
					//converter node and _dateTimeConverter differ, so remove converter node and 
					//create _dateTimeConverter node, save and remove
					saveAndRemoveNode(converterNode,prefix, _dateTimeConverter);
				}
			}
			else
			{
				loadNode(prefix,_dateTimeConverter);
			}
		}
		else if(_typePart.getValue().equalsIgnoreCase(_maskConverter.getDisplayName()))
		{
			_pageType = 3;
			
			//check if mask converter is already in the document
			prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
			if(converterNode != null)
			{
				if(!converterNode.getNodeName().equalsIgnoreCase(prefix + ":" + _maskConverter.getConverterName())) //$NON-NLS-1$
				{
					//converter node and _maskConverter differ, so remove node and 
					//create _maskConverter node, save and remove
					saveAndRemoveNode(converterNode,prefix, _maskConverter);
				}
			}
			else
			{
				loadNode(prefix,_maskConverter);
			}
		}
		else //condition for when no converter is selected (or string converter selected)
		{	
			//remove converter node
			if(converterNode != null)
			{
				removeNode(converterNode);
			}
	
			//reset type
			_pageType = 0;
		}
	}
	
	/**
	 * Inserts a tag for converter without removing anything.
	 */
	private void loadNode(String prefixUri, JsfConverter converter)
	{
		saveAndRemoveNode(null,prefixUri, converter);
	}

	/**
	 * Removes converterNode after saving its values, and inserts nothing.
	 */
	private void removeNode(Node converterNode)
	{
		saveAndRemoveNode(converterNode,null, null);
	}
	
	/**
	 * Saves converterNode's attributes into the matching entry of _converterArray, then removes
	 * the node. If a converter and prefix are given, a tag for it is then inserted, restoring its
	 * saved values. Either step may be skipped by passing null.
	 */
	private void saveAndRemoveNode(Node converterNode, String prefixUri, JsfConverter converter)
	{		
		int index = _converterArray.length;
		
		//SAVE VALS IF NEEDED
		if(converterNode != null)
		{
			while(index >= 1)
			{
				index--;
				if(converterNode.getNodeName() != null && _converterArray[index].getConverterName().length()>0)
				{
					if(converterNode.getNodeName().indexOf(_converterArray[index].getConverterName()) != -1)
					{					
						saveOldConverterVals(getConverterPosition(_converterArray[index]), converterNode);
						break;
					}
				}
			}
			
			//REMOVE CONVERTER NODE
			removeChild(converterNode);
		}
		
		//INSERT NEW NODE
		if(converter != null && prefixUri != null)
		{			  			
			Vector attrs = null;	
	
			//retrieve old values if any. first retrieve JsfConverter element that got last saved, then
			//assign value for insertion
			int converterPos = getConverterPosition(converter); 
			
			if(_converterArray[converterPos] != null)
			{
				attrs = _converterArray[converterPos].getAttributes();
				// With nothing saved, the tag is inserted bare rather than with empty attributes.
				if(!_converterArray[converterPos].hasValue())
				{
					attrs = null;
				}
			}
			
			//IMPORTANT: always adding tag and as soon as 
			//fire command gets called, whatever the value fields have
			//reset getting changes is fired and saved in _converterArray
			//ie. so next time page gets called (update) all the old values
			//are there
			executeCommand(new InsertNodeCommand(getSpec(), null, 
				new TagValue(prefixUri + converter.getConverterName(), null, attrs), true));
		}
	}
	
	/***************************************************************************
	 * Saves the attribute values of the given converter node into the
	 * JsfConverter at the given position, so they can be restored later.
	 ***************************************************************************/
	private void saveOldConverterVals(int converterPos, Node converterNode)
	{
		//used to hold node's attr and value info, they'll get saved in class variable
		//so makes moving between tab comps easier
		
		//set converter attributes
 		NamedNodeMap nmap = converterNode.getAttributes();
		String[] attrs = _converterArray[converterPos].getConverterAttributes();
		String[] vals = new String[attrs.length];
		Node named = null;
		
		for(int i = 0; i< attrs.length; i++)
		{
			named = nmap.getNamedItem(attrs[i]);
			if(named != null)
			{
				vals[i] = named.getNodeValue();
			}
		}
			
		//update JSFConverter array
		_converterArray[converterPos].setAllAttr(attrs,vals);
		_typePart.setConverterArray(_converterArray);
	}
	
	/**
	 * Handles date/time field edits. Choosing "custom", or clearing a style, removes both styles
	 * and turns on the pattern. Choosing a real style removes the pattern. Changing the type
	 * resets all three.
	 */
	private void fireDateTimeCommand(PropertyPart part)
	{
		String converter = _dateTimeConverter.getConverterName();
		
		if(part == _timeStylePart)
		{
			// Remembered so update knows which style combo shows "custom" when both date and time
			// are formatted.
			_dateLastUpdated = false;
			
			if((_timeStylePart.getValue()==null)||(_timeStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)))
			{
				resetAttr(converter,_timeStyleData);
				resetAttr(converter,_dateStyleData);
				_timeStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
				_customFormat = true;
				((ComboPart) _formatPart).setEnabled(true);
				((ComboPart) _dateStylePart).setEnabled(false);
			}
			else
			{
				_customFormat = false;
				resetAttr(converter,_formatData);
				((ComboPart) _formatPart).setEnabled(false);
				fireChangeConverterCommand(converter,_timeStyleData,_timeStylePart);
			}
		}
		else if(part == _dateStylePart)
		{
			_dateLastUpdated = true;
			
			if((_dateStylePart.getValue()==null)||(_dateStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM)))
			{
				resetAttr(converter,_timeStyleData);
				resetAttr(converter,_dateStyleData);
				_dateStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
				_customFormat = true;
				((ComboPart) _formatPart).setEnabled(true);
				((ComboPart) _timeStylePart).setEnabled(false);
			}
			else
			{
				_customFormat = false;
				resetAttr(converter,_formatData);
				((ComboPart) _formatPart).setEnabled(false);
				fireChangeConverterCommand(converter,_dateStyleData,_dateStylePart);
			}
		}
		else if(part == _formatPart)
		{
			fireChangeConverterCommand(converter,_formatData,_formatPart);
		}
		else if(part == _dateTypePart)
		{
			//turn on style parts and turn off formatPart
			//all 3 styles must reset, only direct part will change
			resetAttr(converter,_dateStyleData);
			resetAttr(converter,_timeStyleData);
			resetAttr(converter,_formatData);
			_customFormat = false;
			((ComboPart) _formatPart).setEnabled(false);
			fireChangeConverterCommand(converter,_dateTypeData,_dateTypePart);
		}
		else if(_calendarHelperPart != null && part == _calendarHelperPart)
		{
			String inputHelperCalendar = "inputHelperDatePicker"; //$NON-NLS-1$
			Node calendarChild = getChildNodes(new String[] {inputHelperCalendar});			
			
			if(_calendarHelperPart.getBoolean())
			{
				//the calendar isn't already in attr's children, add it
				if(calendarChild == null)
				{
					String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
					executeCommand(new InsertNodeCommand(getSpec(), null, 
							new TagValue(prefix + inputHelperCalendar, null, null), true));
				}
				
				_calendarHelperPart.setBoolean(true);
			}
			else if(calendarChild != null)
			{
				//remove the calendar
				removeChild(calendarChild);
				_calendarHelperPart.setBoolean(false);
			}
		}
	}
	
	/**
	 * Handles number field edits. The custom style removes the style and integer-only attributes,
	 * and turns on the pattern. Any other style writes the style and removes the pattern.
	 */
	private void fireNumberCommand(PropertyPart part)
	{
		String converter = _numberConverter.getConverterName();
		
		if(part ==  _numberFormatPart)
		{
			fireChangeConverterCommand(converter,_numberFormatData,_numberFormatPart);
		}
		else if(part ==  _numberStylePart)
		{
			if(_numberStylePart.getValue() != null)
			{
				if(_numberStylePart.getValue().equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM))
				{
					_customFormat = true;
					resetAttr(converter,_numberStyleData);
					resetAttr(converter,_integerOnlyData);
					_numberStylePart.setValue(IInputOutputFormatConstants.STYLE_CUSTOM);
					// Integer-only is unchecked in the part only. The attribute itself was removed
					// just above.
					_integerOnlyPart.setValue(Boolean.FALSE.toString());
				}
				else
				{
					_customFormat = false;
					fireChangeConverterCommand(converter,_numberStyleData,_numberStylePart);
					resetAttr(converter,_numberFormatData);
				}
				
				//if custom selected then user can't enter integerOnly format
				((ButtonPart) _integerOnlyPart).setEnabled(!_customFormat);
				
				((ComboPart) _numberFormatPart).setEnabled(_customFormat);
			}
		}
		else if(part ==  _integerOnlyPart)
		{
			fireChangeConverterCommand(converter,_integerOnlyData,_integerOnlyPart);
		}
		
		//control format cbo box handling
		else if(_numberHelperPart != null ) //IMPORTANT: this is the last choice in	the if else chain
											//so it defaults to this check when above numerous
											//parts all check out false
		{
			Node assistNode = getChildNodes(new String[] {"inputHelperSpinner","inputHelperSlider"});
			
			//number helper selection changed
			if(part == _numberHelperPart)
			{
				// Empty, null or "none" removes the helper child. Any other value inserts or
				// replaces the helper.
				if((_numberHelperPart.getValue()!=null)&&(_numberHelperPart.getValue().length() > 0)&&(!_numberHelperPart.getValue().equalsIgnoreCase("none"))) //$NON-NLS-1$
				{
					String assistVal = null;
				
					if(_numberHelperPart.getValue().equalsIgnoreCase("inputHelperSpinner")) //$NON-NLS-1$
					{
						assistVal = "inputHelperSpinner"; //$NON-NLS-1$
					}
					else if(_numberHelperPart.getValue().equalsIgnoreCase("inputHelperSlider")) //$NON-NLS-1$
					{
						assistVal = "inputHelperSlider"; //$NON-NLS-1$
					}
					
					//the assist node isn't already in attr's children, add it
					if(assistNode == null)
					{
						String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
						executeCommand(new InsertNodeCommand(getSpec(), null, 
										new TagValue(prefix + assistVal, null, null), true));						
					}
					//the assist node is different so replace it and save delta attr value if any
					else if(!assistNode.getNodeName().equalsIgnoreCase(assistVal))
					{
						//first remove assist node
						Vector attrs = saveTagAttrs(assistNode);
						
						// An empty list is passed as null, so the new tag gets no attribute list.
						if(attrs.size() < 1)
							attrs = null;
						
						String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
						removeChild(assistNode);
						
						//insert new tag & any attributes
						executeCommand(new InsertNodeCommand(getSpec(), null, 
								new TagValue(prefix + assistVal, null, attrs), true));				
					}
				}
				else //condition for when none is selected  in the number helpers cbo box
				{
					if(assistNode != null)
					{
						//remove assist node and set increment attr to null
						removeChild(assistNode);
						_incHelperValuePart.reset();
					}
				}
			}
			//increment value handling
			else if(part == _incHelperValuePart)
			{
				if(!part.isInvalid())
				{
					setMessage(null);
	    		
					//set increment value on assist node
					editChildTag(assistNode, ((AttributeData) _incHelperValueData).getAttributeName(), _incHelperValuePart.getValue());
				}
				else
				{
					setMessage(part.getMessage());
				}
			}
		}
	}
	
	/***********************************************************
	 * Method saves increment attribute value. 
	 **********************************************************/
	private Vector saveTagAttrs(Node assistNode)
	{
		Vector attrs = new Vector();
		
		NamedNodeMap nmap = assistNode.getAttributes();			
		Node named = nmap.getNamedItem("delta"); //$NON-NLS-1$
			
		if(named != null)
		{
			String val = named.getNodeValue();
				
			if(val != null)
			{
				//assign incValuePart so NEW tag gets the value of delta set on old tag
				_incHelperValuePart.setValue(val);
				attrs.add(new AttributeValue("delta",val,false)); //$NON-NLS-1$
			}
		}
		return attrs;
	}
	
	/********************************************************************************
	 *  this being added so that user can change value of child tags
	 *  attrName is attribute name, attrValue is value to change it to, note that for
	 *  these child tag attrs, the name never changes, just their values
	 ********************************************************************************/
	public void editChildTag(Node attrNode, String attrName, String attrValue)
	{
		Vector nodes = new Vector();
		nodes.add(attrNode);
					
		//vector of NamedValue objects, where each index represents an attribute
		Vector namedValues = new Vector();
		
		namedValues.add(new NamedValue(attrName, attrValue, (attrValue != null)));
		
		executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodes, namedValues));
	}
	
	private void fireMaskCommand(PropertyPart part)
	{
		String converter = _maskConverter.getConverterName();
		
		if(part ==  _maskPart)
		{
			fireChangeConverterCommand(converter,_maskData,_maskPart);
		}
	}	
	
	/*********************************************************************
	 * Method inserts or updates an attribute of the input assist tag.
	 ********************************************************************/
	private void fireChangeAssistTagAttr(IAttributeData part, IAttributeData data)
	{
		
		if(!data.compare(part))
		{
			data.setValue(part);
			String checkValue = data.getValue();
	
			Vector vector = new Vector();
			InsertNodeCommand cmd2 = null;	
			
			String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
						
			//the assist attributes are kept on a child node called inputHelperAssist		
			_assistNode = FindNodeUtil.findValidatorNode(_currentNode, "inputHelperAssist");
		
			if(null == _assistNode)
			{
				if (checkValue != null) //we don't want to specify the attr and have no value
				{
					StringBuffer assistTagBfr = new StringBuffer(prefix);
					assistTagBfr.append("inputHelperAssist"); //$NON-NLS-1$
					vector.add(new AttributeValue(data.getAttributeName(), checkValue, false));
					cmd2 = new InsertNodeCommand(getSpec(), null,
					new TagValue(assistTagBfr.toString(), null, vector), true);
					// The node is taken from the command before it runs, so _assistNode refers to
					// the tag this command inserts.
					_assistNode = cmd2.getInsertedNode();

					executeCommand(cmd2);
				}
			} 
			else //if not null update the attribute
			{
				Vector myNodes = new Vector();
				myNodes.add(_assistNode);
				
				vector.add(new NamedValue(data.getAttributeName(), checkValue, (checkValue != null)));
				
				executeCommand(new ChangeNodeAttributeCommand(getSpec(), myNodes, vector));
				
				//if there are no attributes, remove the node
				if(0 == _assistNode.getAttributes().getLength())
				{
					executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE,
					_assistNode));
				}
			}
		}
	}

	/*********************************************************************
	 * Method inserts the actual format converter tag.
	 ********************************************************************/
	protected void fireChangeConverterCommand(String converterTag, IAttributeData data, IAttributeData part)
	{
		data.setValue(part);
		String checkValue = data.getValue();
		InsertNodeCommand cmd2 = null;
		
		//this check is being done since the blank entry in a combo box has a null value but
		//if has text "None" then value is "default", so before inserting/editing
		//the tags we want to make sure we don't insert the "default" value
		if(checkValue!=null && checkValue.equalsIgnoreCase(IInputOutputFormatConstants.STYLE_DEFAULT))
		{
			checkValue = null;
		}
		
		Vector vector = new Vector();	
	  
		String prefix;
		if(converterTag.equalsIgnoreCase(_maskConverter.getConverterName()))
		{
			prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");  //$NON-NLS-1$ //$NON-NLS-2$
		}
		else
		{
			prefix = AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core", "f");  //$NON-NLS-1$ //$NON-NLS-2$
		}
			
		// Looked up lazily, because the field may still be null after a converter was inserted
		// this session.
		if(_converterNode == null)
			_converterNode = FindNodeUtil.findValidatorNode(_currentNode, converterTag);
		
		if(null == _converterNode)
		{
			if (checkValue != null) //we don't want to specify the attr and have no value
			{
				StringBuffer converterBfr = new StringBuffer(prefix);
				converterBfr.append(converterTag);
				vector.add(new AttributeValue(data.getAttributeName(), checkValue, false));
				cmd2 = new InsertNodeCommand(getSpec(), null,
					new TagValue(converterBfr.toString(), null, vector), true);
				_converterNode = cmd2.getInsertedNode();
				executeCommand(cmd2);
			}
		} 
		else //if not null update the attribute
		{
			Vector nodes = new Vector();
			nodes.add(_converterNode);
			vector.add(new NamedValue(data.getAttributeName(), checkValue, (checkValue != null)));
			executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodes, vector));
		}
	}
	
	/**
	 * Removes one attribute from the converter tag. A null data is a no-op, since that part does
	 * not exist on this page.
	 */
	protected void resetAttr(String converterTag, IAttributeData data)
	{
		if(data != null)
		{
			Vector vector = new Vector();	
			
			if(_converterNode == null)
				_converterNode = FindNodeUtil.findValidatorNode(_currentNode, converterTag);

			Vector nodes = new Vector();
			nodes.add(_converterNode);
			// A null value with the flag false removes the attribute.
			vector.add(new NamedValue(data.getAttributeName(), null, false));
			executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodes, vector));
		}
	}
	
	/**
	 * Removes child through a command so the change can be undone.
	 */
	private void removeChild(Node child)
	{
		//doing this so can do undo stuff
		executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE,	child));
	}
	
	/**
	 * Returns the first child found, trying names in the given order, or null when none is found.
	 */
	private Node getChildNodes(String[] childNames)
	{		
		int total = childNames.length;
		Node found = null;
		for(int i = 0; i < total; i++)
		{
			if (null != (found = FindNodeUtil.findValidatorNode(_currentNode, childNames[i])))
			{
				break;
			}
		}
		return found;
	}
	
	public String[] getDateDisplay(String[] InputStrings)
	{
		return getDateDisplay(InputStrings, InputStrings);
	}

	/**
	 * Builds combo labels as title plus a sample of the current date, e.g. "medium" gives the
	 * title followed by " (" + today in medium style + ")". "custom" is shown as is. Any other
	 * non-style string is used as a pattern. If the sample is empty, the entry stays null.
	 * TitleStrings must be at least as long as InputStrings.
	 */
	public String[] getDateDisplay(String[] InputStrings, String[] TitleStrings)
	{
		Date current = null;
		DateFormat dateFormat = null;
		String[] Strings = new String[InputStrings.length];
		
		// current is always null here, so every call formats the current moment.
		if(null == current)
		{
			current = new Date();
		}
		
		for(int i = 0; i < InputStrings.length; i++)
		{
			if (InputStrings[i].equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM))
			{
				Strings[i] = IInputOutputFormatConstants.STYLE_CUSTOM;
			}
			else
			{
				int style = getStyleCode(InputStrings[i]);
				if(style < 0)
				{
					// style may be a custom pattern
					dateFormat = DateFormat.getDateInstance();
					if(dateFormat instanceof SimpleDateFormat)
					{
						SimpleDateFormat sdf = (SimpleDateFormat)dateFormat;
						sdf.applyPattern(InputStrings[i]);
					}
				}
				else
				{
					dateFormat = DateFormat.getDateInstance(style);
				}
				
				if(!dateFormat.format(current).equals("")) //$NON-NLS-1$
				{
					Strings[i] = TitleStrings[i];
					Strings[i] += " (" + dateFormat.format(current) + ")"; //$NON-NLS-2$ //$NON-NLS-1$
				}
			}
		}
		
		return Strings;
	}
	
	public String[] getTimeDisplay(String[] InputStrings)
	{
		return getTimeDisplay(InputStrings, InputStrings);
	}

	/**
	 * Same as getDateDisplay, but with time formats.
	 */
	public String[] getTimeDisplay(String[] InputStrings, String[] TitleStrings)
	{
		Date current = null;
		DateFormat dateFormat = null;
		String[] Strings = new String[InputStrings.length];
		
		if(null == current)
		{
			current = new Date();
		}
			
		for(int i = 0; i < InputStrings.length; i++)
		{
			if (InputStrings[i].equalsIgnoreCase(IInputOutputFormatConstants.STYLE_CUSTOM))
			{
				Strings[i] = IInputOutputFormatConstants.STYLE_CUSTOM;
			}
			else
			{
				int style = getStyleCode(InputStrings[i]);
				if(style < 0)
				{
					// style may be a custom pattern
					dateFormat = DateFormat.getTimeInstance();
					if(dateFormat instanceof SimpleDateFormat)
					{
						SimpleDateFormat sdf = (SimpleDateFormat)dateFormat;
						sdf.applyPattern(InputStrings[i]);
					}
				}
				else
				{
					dateFormat = DateFormat.getTimeInstance(style);
				}
				
				if(!dateFormat.format(current).equals("")) //$NON-NLS-1$
				{
					Strings[i] = TitleStrings[i];
					Strings[i] += " (" + dateFormat.format(current) + ")"; //$NON-NLS-2$ //$NON-NLS-1$
				}
			}
		}
		
		return Strings;
	}
	
	/**
	 * Maps style names to DateFormat codes, ignoring case. The default style shows as MEDIUM.
	 * Anything else gives -1, meaning the string is a pattern.
	 */
	private int getStyleCode(String InputString)
	{
		int rc = -1;
		
		if("short".equalsIgnoreCase(InputString)) //$NON-NLS-1$
			rc = DateFormat.SHORT;
		else if("medium".equalsIgnoreCase(InputString)) //$NON-NLS-1$
			rc = DateFormat.MEDIUM;
		else if("long".equalsIgnoreCase(InputString)) //$NON-NLS-1$
			rc = DateFormat.LONG;
		else if("full".equalsIgnoreCase(InputString)) //$NON-NLS-1$
			rc = DateFormat.FULL;
		else if(IInputOutputFormatConstants.STYLE_DEFAULT.equalsIgnoreCase(InputString))
			rc = DateFormat.MEDIUM;
		else
			rc = -1;
		
		return rc;
	}
	
	/***************************************************************************
	 * Used for values that should be a number. Returns null if invalid.
	 * If type is "integer" the value is truncated to an int, otherwise it is
	 * parsed as a double.
	 ***************************************************************************/
	protected String getValidNumber(String numberString, String type)
	{
		if(null != numberString)
		{
			numberString = numberString.trim();
			
			String checkString = ""; //$NON-NLS-1$
			char[] numberChar = numberString.toCharArray();
			
			int i = 0;
			//check for negative
			if(numberChar.length > 0 && numberChar[i] == '-')
			{
				checkString += numberChar[i];
				i++;
			}
					
			boolean decFound = false;
			//just dealing with int's and decimal points
			for(;i < numberChar.length; i++)
			{
				//if number 0-9
				if(Character.isDigit(numberChar[i]))
				{
					checkString += numberChar[i];
				}
				//else if decimal point
				else if(numberChar[i] == '.' && !decFound)
	  			{
	  				checkString += numberChar[i];
	  				decFound = true;
	  			}
	  			else
	  			{
	  				//not valid integer
	  				return null;
	  			}
	  		}
	  		
		    //if passes check, then convert it to int and return as string
		    try
		    {
		    	if(type != null && type.equalsIgnoreCase("integer"))
		    	{
		    		int someNum;
		    		
		    		if(checkString.indexOf('.') != -1)
		    		{
		    			String subString = checkString.substring(0,checkString.indexOf('.'));
			    		someNum = Integer.parseInt(subString);
		    		}
		    		else
		    		{
		    			someNum =  Integer.parseInt(checkString);	    	    	
		    		}
		    		return String.valueOf(someNum);
		    	}
		    	else
		    	{
		    		double someNum = Double.parseDouble(checkString);
		    		return String.valueOf(someNum);
		    	}
		    }
		    catch(NumberFormatException nfe)
		    {
		    	return null;
		    }
		}
		
		return null;
	}
	
	/***************************************************************************
	 * Tests whether value is a valid integer, returns null if invalid
	 ***************************************************************************/
	protected String getValidInt(String numberString)
	{
		if(null != numberString)
		{
			numberString = numberString.trim();
			
			String checkString = ""; //$NON-NLS-1$
			char[] numberChar = numberString.toCharArray();
					
			//only digits are allowed
			for(int i = 0; i < numberChar.length; i++)
			{
				//if number 0-9
				if(Character.isDigit(numberChar[i]))
				{
					checkString += numberChar[i];
				}					
	  			else
	  			{
	  				//not valid integer
	  				return null;
	  			}
	  		}
	  		
		    //if passes check, then convert it to int and return as string
		    try
		    {
		    	int someNum = Integer.parseInt(checkString);	    	    	
		    	return String.valueOf(someNum);
		    }
		    catch(NumberFormatException nfe)
		    {
		    	return null;
		    }
		}
		
		return null;
	}
	
	//retrieve index of JsfConverter array
	private int getConverterPosition(JsfConverter converter)
	{
		for(int i =0; i< _converterArray.length; i++)
		{
			if(_converterArray[i].getDisplayName().equalsIgnoreCase(converter.getDisplayName()))
			{
				return i;
			}
		}
		return 0;
	}
	
	public boolean isRedrawNeeded()
	{
		return _redrawNeeded;
	}
	
	public void setRedrawNeeded(boolean drawNeeded)
	{
		_redrawNeeded = drawNeeded;
	}
	
	public int getPageType()
	{
		return _pageType;
	}
	
	public void setPageType(int theint)
	{
		_pageType = theint;
	}
	
	public void dispose()
	{
		super.dispose();

		if(_numberHelperPart != null)
		{
			((ComboPart) _numberHelperPart).dispose();
			_numberHelperPart = null;
		}
		
		if(_typePart != null)
		{
			((ComboButtonPart) _typePart).dispose();
			_typePart = null;
		}
		
		if(_numberFormatPart != null)
		{
			((ComboPart) _numberFormatPart).dispose();
			_numberFormatPart = null;
		}
		
		if(_numberStylePart != null)
		{
			((ComboPart)_numberStylePart).dispose();
			_numberStylePart = null;
		}

		if(_timeStylePart != null)
		{
			((ComboPart)_timeStylePart).dispose();
			_timeStylePart = null;
		}

		if(_dateStylePart != null)
		{
			((ComboPart)_dateStylePart).dispose();
			_dateStylePart = null;
		}
		
		if(_formatPart != null)
		{
			((ComboPart) _formatPart).dispose();
			_formatPart = null;
		}
		
		if(_numberHelperPart != null)
		{
			((ComboPart)_numberHelperPart).dispose();
			_numberHelperPart = null;
		}
		
		if(_promptCharacterPart != null)
		{
			_promptCharacterPart.dispose();
			_promptCharacterPart = null;
		}		
		
		if(_dateTypePart != null)
		{
			((ButtonsPart) _dateTypePart).dispose();
			_dateTypePart = null;
		}
		
		if(_calendarHelperPart != null)
		{
			((ButtonPart)_calendarHelperPart).dispose();
			_calendarHelperPart = null;
		}
		
		if(_incHelperValuePart != null)
		{
			_incHelperValuePart.dispose();
			_incHelperValuePart = null;
		}
	}
	
	public boolean isInitialUpdate() 
	{
		return _initialUpdate;
	}

	public void setInitialUpdate(boolean b) 
	{
		_initialUpdate = b;
	}

	public JsfConverter[] getConverterArray()
	{
		return _converterArray;
	}

	/**
	 * Copies the array reference by reference, so the entries are shared with the caller.
	 * _typePart must already exist.
	 */
	public void setConverterArray(JsfConverter[] converterArray) 
	{
		int size = converterArray.length;
		_converterArray = new JsfConverter[size];
		System.arraycopy(converterArray, 0, _converterArray, 0, size);
		_typePart.setConverterArray(_converterArray);
	}
	
	public Node getOldNode() 
	{
		return _oldNode;
	}

	public void setOldNode(Node node1)
	{
		_oldNode = node1;
	}
	
	public void setInputBasicsPage(InputBasicsPage inputBasicsPage)
	{
		_inputBasicsPage = inputBasicsPage;
	}
	
	public boolean isOutputPage() 
	{
		return _outputPage;
	}

	public void setOutputPage(boolean OutputPage)
	{
		_outputPage = OutputPage;
	}
	
	public void setOutputBasicsPage(OutputTextBasicsPage outputBasicsPage) 
	{
		_outputBasicsPage = outputBasicsPage;
	}
}
