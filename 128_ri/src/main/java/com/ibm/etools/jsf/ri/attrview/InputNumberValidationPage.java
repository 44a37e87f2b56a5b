/*
 * Keeps one range validator tag under the input node in step with this page's minimum and maximum
 * fields. update reads the integerOnly attribute of a convertNumber child into _intOnly, which
 * picks the long-range tag when true and the double-range tag otherwise. If a tag of the other
 * kind is found, its bounds are copied into the fields, that tag is removed, and the chosen kind
 * is written while _newValidator forces the writes. valueChanged checks typed numbers and their
 * order, and fireCommand passes valid edits to fireChangeValidatorCommand, which inserts, updates
 * or removes the tag through commands. saveValidatorState drops both range tags, and
 * loadValidatorState writes them back.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.InputValidationPageBase;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.ValidatorPageValues;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputNumberValidationPage extends InputValidationPageBase
{

	// Data
	private String DEFAULT_NUM_STYLE = "double";
	/**
	 * While true, fireChangeValidatorCommand writes even when its two arguments compare equal;
	 * update sets it only around the conversion from the other range kind and clears it
	 * afterwards.
	 */
	private boolean _newValidator = false;  // Set the boolean semaphore if we're transforming a range validator.
	/**
	 * True only when the convertNumber child has integerOnly equal to "true" in any letter case;
	 * it chooses LONG_RANGE over DOUBLE_RANGE throughout and is the integer flag passed to
	 * getValidNumber.
	 */
	private boolean _intOnly = false; // data state
	private String _numberStyle = DEFAULT_NUM_STYLE;
	
	// Supported Number Format Values for the Number Type ENUM	
	public final static String[] NUMBER_FORMATS = { "number", "integer", "currency", "percent"};

	public void align()
	{
		// Giving both titles the same width lines up the minimum and maximum fields.
		PartsUtil.alignWidth(new Control[]{_minValuePart.getTitleControl(), _maxValuePart.getTitleControl()});
	}

	public void setMinMaxTitleAndLabel()
	{
		setMinimumPartTitleLabel(ResourceHandler.getString("ValidatorPage.Minimum_N"), null);
		setMaximumPartTitleLabel(ResourceHandler.getString("ValidatorPage.Maximum_X"), null);
	}
	
	public void addControlsAfterReadOnly(Composite group)
	{
		
	}

	public void update(NodeList l)
	{		
		// The base update runs first; the lookups below read _inputNode, which this class never
		// assigns itself.
		super.update(l);

		_pageNodeList = l;

		// Only the first node of the list is watched; a null or empty list leaves no attribute
		// validator.
		if (l != null && l.getLength() > 0) {
			attributeValidator = new AttributeValidator(l.item(0),
				new PropertyPart[]{_minValuePart, _maxValuePart, _errorsPart, _requiredPart});
		}
		else {
			attributeValidator = null;
		}


		Node n = FindNodeUtil.findValidatorNode(_inputNode, "convertNumber");
		if (n != null)
		{
			// integerOnly decides which range validator applies
			n = n.getAttributes().getNamedItem("integerOnly");
			
			// A missing attribute, or any value other than "true", means doubles are allowed.
			_intOnly = n != null && n.getNodeValue().equalsIgnoreCase("true");
			// minList wraps the range tag that matches _intOnly and maxList the tag of the other
			// kind; with integerOnly="true", minList holds the long-range tag and maxList the
			// double-range tag.
			NodeList minList = null, maxList = null;
			if (!_intOnly)
			{
				minList = new NodeListImpl(FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.DOUBLE_RANGE));
				maxList = new NodeListImpl(FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.LONG_RANGE));
			}
			else
			{				
				minList = new NodeListImpl(FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.LONG_RANGE));
				maxList = new NodeListImpl(FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.DOUBLE_RANGE));
			}
			_minValueData.update(minList);
			_maxValueData.update(minList);
			
			
			// If the user edits a range validator of the other kind,
			// the UI will swap the sense of the range validator to the appropriate instance.
			if (maxList.getLength() != 0) { 

				// Take the values and set then into the other validator; then
				// remove the other validator
				NamedNodeMap nnm = maxList.item(0).getAttributes();
				// Copies the other tag's bounds into the page data and parts, skipping any
				// attribute that is absent or has no value.
				n = nnm.getNamedItem("minimum");
				if (n != null && n.getNodeValue() != null)
				{
					_minValueData.setValue(n.getNodeValue());
					_minValuePart.update(_minValueData);
				}
				n = nnm.getNamedItem("maximum");
				if (n != null && n.getNodeValue() != null)
				{					
					_maxValueData.setValue(n.getNodeValue());
					_maxValuePart.update(_maxValueData);
				}
				// Set before the writes so that fireChangeValidatorCommand does not skip them when
				// data and part already compare equal after the copy above.
				_newValidator = true; // just transforms the range validator and removes the other.
				// The other-kind tag is removed before the matching kind is written, so the input
				// is left with a single range tag.
				executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, maxList.item(0)));
				if (!_intOnly)
				{
					// The maximum is written before the minimum; the first call inserts the tag if
					// it is absent, and the second adds its attribute to that tag.
					fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
							_maxValueData, _maxValuePart);
					fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
							_minValueData, _minValuePart);
				}
				else
				{
					fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
							_maxValueData, _maxValuePart);
					fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
							_minValueData, _minValuePart);
				}
				// Cleared so that later edits go through the normal compare-before-write check
				// again.
				_newValidator = false;
	
			}
			
		}
		// The parts are refreshed whether or not a convertNumber child exists.
		_minValuePart.update(_minValueData);
		_maxValuePart.update(_maxValueData);
	}

	/**
	 * An invalid part only posts its message to the status area. A valid minimum or maximum part
	 * writes its own bound to the range tag chosen by _intOnly, then writes the other bound when
	 * that part is not invalid. Any other part goes to the base class.
	 */
	public void fireCommand(PropertyPart part)
	{
		// If a part is entered and invalid, either abort the command or
		// blast a notification in the status area. Don't fire the
		// command to update the model.
		if (part.isInvalid())
		{
			setMessage(part.getMessage());
		}
		else
		{
			if (part == _minValuePart) {
				if (!_intOnly)
				{
					fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
						_minValueData, _minValuePart);
					if (!_maxValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
							_maxValuePart, _maxValuePart);
					}
				}
				else
				{
					fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
						_minValueData, _minValuePart);
					if (!_maxValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
							_maxValuePart, _maxValuePart);
					}
				}
			}
			else {
				if (part == _maxValuePart)
				{
					if (!_intOnly)
					{
						fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
							_maxValueData, _maxValuePart);
						if (!_minValuePart.isInvalid()) {
							fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE, _minValueData, _minValuePart);
						}
					}
					else
					{
						fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
							_maxValueData, _maxValuePart);
						if (!_minValuePart.isInvalid()) {
							fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE, _minValueData, _minValuePart);
						}
					}
				}
				else {
					super.fireCommand(part);
				}
			}
		}

	}

	// Validator-specific support. Validates the value as a number and
	// inserts, updates or removes the matching range validator tag.
	protected void fireChangeValidatorCommand(String tag, IAttributeData dest,
		IAttributeData source)
	{			
		// Nothing is written when dest and source compare equal, unless a conversion from the
		// other range kind is in progress.
		if (!dest.compare(source) || _newValidator)
		{
			super.fireChangeValidatorCommand(tag, dest, source);
			// The required part stops after the base call; only range values go on to the tag.
			if (source != _requiredPart)
			{
				dest.setValue(source);
	
				// A null result counts as no value: no new tag is inserted for it, and on an
				// existing tag it takes the remove path below.
				String v = getValidNumber(dest.getValue(), _intOnly);
				Vector atts = new Vector();
				
				// Ensures the JSF core taglib is declared with the preferred prefix "f" and keeps
				// the prefix in use, which is prepended to tag when a new tag is built.
				_inputTagPrefix = AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core", "f");
				if (_inputNode != null)
				{
					Node validator = FindNodeUtil.findValidatorNode(_inputNode, tag);
					if (null == validator)
					{
						// If there's no value here, don't force the attribute into being with
						// an empty string. Leave it out.
						if (v != null)
						{
							// Insert the tag, and set attribute
							StringBuffer buffer = new StringBuffer(_inputTagPrefix);
							buffer.append(tag);
							atts.add(new AttributeValue(dest.getAttributeName(), v, false));						
							// The new tag carries only this one attribute; the other bound is
							// added by its own later call.
							executeCommand(new InsertNodeCommand(getSpec(), null, new TagValue(buffer.toString(), null, atts), true));
						}
					}
					else
					{
						// Else update or remove validator's attribute
						Vector selatts = new Vector();
						selatts.add(validator);
						// The third argument is false exactly when v is null, which is the remove
						// case named above.
						atts.add(new NamedValue(dest.getAttributeName(), v, v != null));
						executeCommand(new ChangeNodeAttributeCommand(getSpec(), selatts, atts));
						// Once its last attribute is gone the empty tag is removed, so clearing
						// both bounds removes the range validator entirely.
						if (validator.getAttributes().getLength() == 0)
						{
							executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validator));
						}
					}
				}
			}
		}		
	}
	

	// Support for Min/Max
	public void valueChanged(PropertyValidationEvent e)
	{
		String attr;
		String minStr, maxStr;
		int ret;
		// Each branch first requires the edited text to be null or a valid number, then asks
		// compareValues about the minimum and maximum together, passing 0 when _intOnly and 1
		// otherwise.
		if (e.part == _minValuePart)
		{
			attr = "minimum";
			minStr = _minValuePart.getValue();
			maxStr = _maxValuePart.getValue();
			ret = _intOnly ? 0 : 1;
			if (minStr == null || getValidNumber(minStr, _intOnly) != null)
			{
				// On success both parts are marked valid, which also clears an ordering error set
				// earlier on the other part; on failure both parts and the status area get
				// ERRORMSG.
				if (compareValues(minStr, maxStr, ret))
				{
					e.part.setValid(true);
					e.part.setInvalid(false);
					e.part.setMessage(null);
					_maxValuePart.setValid(true);
					_maxValuePart.setInvalid(false);
					_maxValuePart.setMessage(null);
					setMessage(null);
				}				
				else
				{
					e.part.setValid(false);
					e.part.setInvalid(true);
					e.part.setMessage(ERRORMSG);
					_maxValuePart.setValid(false);
					_maxValuePart.setInvalid(true);				
					_maxValuePart.setMessage(ERRORMSG);
					setMessage(ERRORMSG);
				}							
			}
			else
			{
				// A non-numeric minimum marks only this part; the maximum keeps its state.
				e.part.setValid(false);
				e.part.setInvalid(true);
				e.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7"));
				setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7"));
			}				
		}
		else if (e.part == _maxValuePart)
		{
			attr = "maximum";
			maxStr = _maxValuePart.getValue();
			minStr = _minValuePart.getValue();
			ret = _intOnly ? 0 : 1;
			if (maxStr == null || getValidNumber(maxStr, _intOnly) != null)
			{
				if (compareValues(minStr, maxStr, ret))
				{
					e.part.setValid(true);
					e.part.setInvalid(false);
					e.part.setMessage(null);
					_minValuePart.setValid(true);
					_minValuePart.setInvalid(false);
					_minValuePart.setMessage(null);
					setMessage(null);
				}				
				else
				{
					e.part.setValid(false);
					e.part.setInvalid(true);
					e.part.setMessage(ERRORMSG);
					_minValuePart.setValid(false);
					_minValuePart.setInvalid(true);				
					_minValuePart.setMessage(ERRORMSG);
					setMessage(ERRORMSG);
				}
			}
			else
			{
				// A non-numeric maximum marks only this part; the minimum keeps its state.
				e.part.setValid(false);
				e.part.setInvalid(true);
				e.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
				setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
			}				
		}
	}
	
	/**
	 * Saves the base state and then removes both range tags, so neither kind remains until
	 * loadValidatorState writes them again.
	 */
	protected ValidatorPageValues saveValidatorState() {
		ValidatorPageValues state = new ValidatorPageValues();
		saveValidatorState(state);
		if (_inputNode != null) {
			Node validator = FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.DOUBLE_RANGE);
			if (validator != null) {
				executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validator));
			}
			validator = FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.LONG_RANGE);
			if (validator != null) {
				executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validator));
			}
		}
		
		return state;
	}
	
	protected void loadValidatorState(ValidatorPageValues state) {
		
		// A null state restores nothing.
		if (state != null) {
			super.loadValidatorState(state);
			// Writes the minimum and then the maximum, then the maximum and then the minimum, each
			// time with the tag kind chosen by _intOnly. The second write of each pair is skipped
			// when that part is invalid.
			if (_inputNode != null) {									
				if (!_intOnly)
				{
					fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
						_minValueData, _minValuePart);
					if (!_maxValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE, _maxValuePart, _maxValuePart);
					}
				}
				else
				{
					fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
						_minValueData, _minValuePart);
					if (!_maxValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE, _maxValuePart, _maxValuePart);
					}
				}
				if (!_intOnly)
				{
					fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE,
						_maxValueData, _maxValuePart);
					if (!_minValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.DOUBLE_RANGE, _minValueData, _minValuePart);
					}
				}
				else
				{
					fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE,
						_maxValueData, _maxValuePart);
					if (!_minValuePart.isInvalid()) {
						fireChangeValidatorCommand(JsfTagValidators.LONG_RANGE, _minValueData, _minValuePart);
					}
				}
			}
		}
	}

	public void dispose()
	{
		super.dispose();
	}

	public void addControlsBeforeMinMax(Composite c) {
		
	}

	public void addControlsAfterMinMax(Composite c) {
		
	}

	public void addControlsBeforeDisable(Composite c) {
		
	}
}
