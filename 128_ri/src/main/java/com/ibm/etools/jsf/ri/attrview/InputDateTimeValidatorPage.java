/*
 * Edits the minimum and maximum of a date-range validator tag nested under a JSF input node,
 * checking that the two bounds are in order. update reads the type of the input's convertDateTime
 * child to choose the parse pattern and the instruction text, then refreshes both bound fields
 * from the range tag. valueChanged parses the edited bound, compares it with the other one and
 * sets the minTooBig/maxTooSmall flags, which fireCommand later reads to pick its error message.
 * For a valid edit, fireCommand writes the bounds through fireChangeValidatorCommand, which
 * inserts the range tag if it is absent, changes its attribute if it is present, and drops the tag
 * once it has no attributes. saveValidatorState removes the range tag and loadValidatorState
 * writes the bounds again.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.references.web.faces.internal.BindingHelper;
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
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputDateTimeValidatorPage extends InputValidationPageBase 
{
	/**
	 * Tag library URI and prefix passed to addUriIfNecessary when a range tag has to be inserted;
	 * the prefix actually used is whatever that call returns.
	 */
	private static final String IBMTAGLIB = "http://www.ibm.com/jsf/html_extended";
	private static final String IBMTAGLIB_PREFIX = "hx";

	/**
	 * Static, so the pattern chosen by update is shared by every instance of this page;
	 * valueChanged parses both bounds with it.
	 */
	private static String datePattern = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Localized keyword for the current time: a bound containing it is never parsed, and it is
	 * wrapped as a value-binding expression when written.
	 */
	private static final String DATE_ATTR_NOW  = ResourceHandler.getString("InputTimeValidatorPage.now");
	private static final String DATEERRORMSG = ResourceHandler.getString("InputDateTime_Error_Msg_1");
	private static final String MAX_BEFORE_MIN = ResourceHandler.getString("InputDateTimeValidatorPage.Maximum_must_be_after_minimum_1"); 
	private static final String MIN_AFTER_MAX  = ResourceHandler.getString("InputDateTimeValidatorPage.Minimum_must_be_before_maximum_2");      
	/**
	 * Set by valueChanged to record which side broke the ordering, and read by fireCommand to
	 * choose a message; each flag is cleared only when the other one is set.
	 */
	private boolean maxTooSmall = false;
	private boolean minTooBig = false;
	
	private String _converterType = "date";
	/**
	 * Created in addControlsAfterMinMax; update sets its text by converter type, so that method
	 * has to run before update.
	 */
	private Text instructionalText = null; 
	
	/**
	 * Gives the minimum and maximum titles one common width so their fields line up.
	 */
	public void align(){
		PartsUtil.alignWidth(new Control[]{_minValuePart.getTitleControl(), _maxValuePart.getTitleControl() });		
	}
	public void setMinMaxTitleAndLabel(){
			
			super.setMinimumPartTitleLabel( ResourceHandler.getString("ValidatorPage.Minimum_N"),null);
			super.setMaximumPartTitleLabel( ResourceHandler.getString("ValidatorPage.Maximum_X"),null);
		}
	/**
	 * An invalid part only gets a message and nothing is written; the flags from the last
	 * valueChanged choose between the two ordering messages and the generic format message. For a
	 * valid bound, that bound is written first, then the other bound too unless it is marked
	 * invalid.
	 */
	public void fireCommand(PropertyPart part) {
		
		
		if (part.isInvalid()){
	
			if (minTooBig){
				setMessage(MIN_AFTER_MAX);
				part.setMessage(MIN_AFTER_MAX);

			}else if (maxTooSmall){
				setMessage(MAX_BEFORE_MIN);
				part.setMessage(MAX_BEFORE_MIN);

			}else {
				setMessage(DATEERRORMSG);
				part.setMessage(DATEERRORMSG);

							}
			
	
		}else {		
			if (part == _minValuePart){
						
				fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _minValueData,_minValuePart);
				if (_maxValuePart.isInvalid() == false)
					fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _maxValueData,_maxValuePart);
			}else if (part == _maxValuePart){
				fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _maxValueData,_maxValuePart);
				if (_minValuePart.isInvalid() == false)
					fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _minValueData,_minValuePart);
			}else {
				// Parts other than the two bounds get the base handling.
				super.fireCommand(part);
			}
		}
		
	}

	
	/**
	 * Records the base state, then deletes the range tag from the input node so the bounds leave
	 * the page source.
	 */
	protected ValidatorPageValues saveValidatorState() {
		ValidatorPageValues values = new ValidatorPageValues();
		super.saveValidatorState(values);
		if (_inputNode != null) {
			Node validatorNode = FindNodeUtil.findValidatorNode(_inputNode, JsfTagValidators.DATE_RANGE);
			if (validatorNode != null) {
				executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validatorNode));
			}
		}
		return values;
	}

	
	/**
	 * Null means nothing was saved. After the base state is restored, both bounds go back through
	 * fireChangeValidatorCommand, which writes only where the stored data and the part differ.
	 */
	protected void loadValidatorState(ValidatorPageValues values) {
		if (values == null) {
			return;
		}
		super.loadValidatorState(values);
		if (_inputNode == null) {
			return;
		}
		fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE,_minValueData,_minValuePart);
		fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE,_maxValueData,_maxValuePart);			
		
	}

	public void dispose()
	{
		super.dispose();
	}

	/**
	 * Returns at once when the stored data already matches the part. Otherwise the base class
	 * handles the change first, and for the required part that is all; for a bound, the part's
	 * value is copied into the data and written as one attribute of the range tag.
	 */
	protected void fireChangeValidatorCommand(String validatorId,IAttributeData data ,IAttributeData part)
	{
		if ( !data.compare(part) ){
			super.fireChangeValidatorCommand(validatorId, data, part);
		
			if (part == _requiredPart )
				return;	
			data.setValue(part);
			Vector newAttributes = new Vector();
			if( _inputNode != null ) {
				Node validatorNode = FindNodeUtil.findValidatorNode(this._inputNode, validatorId);
				// automate adding VBL special character automaticaly to "now"
				String value = data.getValue();
				// Any bound containing the now keyword is wrapped by makeVbl unless it is already
				// a binding expression, and the wrapped text is pushed back into the part so the
				// field shows what is stored.
				if(value != null && value.indexOf(DATE_ATTR_NOW) != -1) {
					if (BindingHelper.isVblExpression(value) == false) {
						String vblValue = BindingHelper.makeVbl(value);
						((StringData)data).setValue(vblValue);
						part.setValue(data);
					}
				}
				if ( null == validatorNode )
				{
					// Declares the taglib if needed; the tag name is the returned prefix joined
					// directly to the validator id.
					_inputTagPrefix = AttributesPage.addUriIfNecessary(IBMTAGLIB,IBMTAGLIB_PREFIX);
					StringBuffer sb = new StringBuffer(_inputTagPrefix);
					sb.append(validatorId);
					
					newAttributes.add(new AttributeValue(data.getAttributeName(), data.getValue(), false));
					executeCommand(new InsertNodeCommand(getSpec()	, null, new TagValue(sb.toString(), null, newAttributes), true));
				}else {
					Vector oldElements = new Vector();
					oldElements.add(validatorNode);
					// The third argument is true only when the value is non-null.
					newAttributes.add(new NamedValue(data.getAttributeName(), data.getValue(), data.getValue() != null));
					executeCommand( new ChangeNodeAttributeCommand(getSpec(), oldElements, newAttributes));
					// drop the validator tag once it has no attributes left
					NamedNodeMap attrs = validatorNode.getAttributes();
					if ( attrs.getLength() == 0)
						executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validatorNode));
						
						
				}
			}
		}
	}
	
	/**
	 * For the first selected node, rebuilds the attribute validator over both bounds, the errors
	 * part and the required part, then reads the type of its convertDateTime child: date gives
	 * yyyy/MM/dd, time gives HH:mm:ss, both gives the full pattern, and a missing type counts as
	 * date. Any other type, or no converter, keeps the previous pattern and text.
	 */
	public void update(NodeList nodeList  ) {
		super.update(nodeList);
		this._pageNodeList = nodeList;
		if(nodeList != null && nodeList.getLength() > 0){
			attributeValidator = new AttributeValidator(nodeList.item(0), 
					new PropertyPart[]{_minValuePart, _maxValuePart, _errorsPart, _requiredPart} );
			Node baseNode = nodeList.item(0);
			Node node = FindNodeUtil.findValidatorNode(baseNode, "convertDateTime");
			if (node != null){
				NamedNodeMap attrs = node.getAttributes();
				Node child = attrs.getNamedItem("type");
				if (child != null){
					if (child.getNodeValue().equals("date")){
						datePattern = "yyyy/MM/dd";
						
						instructionalText.setText(ResourceHandler.getString("InputDateValidatorPage.DateFormatInstrunctionalText"));
					}else if (child.getNodeValue().equals("time")){
						datePattern = "HH:mm:ss";
						instructionalText.setText(ResourceHandler.getString("InputTimeValidatorPage.TimeFormatInstructionalText"));
						
					}else if (child.getNodeValue().equals("both")){
						datePattern = "yyyy/MM/dd HH:mm:ss";
						instructionalText.setText(ResourceHandler.getString("InputDateTimeValidatorPage.DateFormatInstrunctionalText"));
					}
					
				}else{
					datePattern = "yyyy/MM/dd";
					instructionalText.setText(ResourceHandler.getString("InputDateValidatorPage.DateFormatInstrunctionalText"));
				}
			}
		}
		else
			attributeValidator = null;
		
				
		// Both bound data objects and parts are refreshed from the range tag of the first node, so
		// the fields show what that tag holds now.
		NodeList currentNodeList = new NodeListImpl(FindNodeUtil.findValidatorNode(nodeList.item(0), JsfTagValidators.DATE_RANGE));
		_minValueData.update(currentNodeList);
		_maxValueData.update(currentNodeList);
		_minValuePart.update(_minValueData);
		_maxValuePart.update(_maxValueData);
		
	}
	/**
	 * Only edits to the two bounds are checked. The edited bound is parsed unless it is null,
	 * contains the now keyword, or is a binding expression; a ParseException marks it invalid with
	 * the format message.
	 */
	public void valueChanged(PropertyValidationEvent event) {
		if (((PropertyEvent)event).part == _maxValuePart){
			DateFormat formatter = new SimpleDateFormat (datePattern);
			try{
				boolean canParse = false;
				String date;
				date = _maxValuePart.getValue();
				
				// The other bound is compared only when it is set, valid, not equal to the now
				// keyword ignoring case, and not a binding expression. A ParseException while
				// parsing it lands in the same catch and is reported on the edited part.
				if (date != null && date.indexOf(DATE_ATTR_NOW) == -1 && !BindingHelper.isVblExpression(date)) {
					Date dateMax = formatter.parse(date);
					if (_minValuePart.getValue() != null && _minValuePart.isValid() && !_minValuePart.getValue().equalsIgnoreCase(DATE_ATTR_NOW) 
							&& !BindingHelper.isVblExpression(_minValuePart.getValue()) && dateMax.after(formatter.parse(_minValuePart.getValue())) == false){
						// Here canParse means the order check failed: since after is strict, a
						// maximum equal to the minimum also fails.
						canParse = true;
						minTooBig = true;
						maxTooSmall = false;

					}
						
				}
				// With no conflict, every error is cleared from the edited part, including an
				// earlier ordering message.
				if (canParse == false ){
					((PropertyEvent)event).part.setValid(true);
					((PropertyEvent)event).part.setInvalid(false);
					((PropertyEvent)event).part.setMessage(null);
					setMessage(null);
				}else {
					((PropertyEvent)event).part.setValid(false);
					((PropertyEvent)event).part.setInvalid(true);
					((PropertyEvent)event).part.setMessage(MAX_BEFORE_MIN);
					setMessage(MAX_BEFORE_MIN);

				}
			}catch (ParseException ex){
				((PropertyEvent)event).part.setValid(false);
				((PropertyEvent)event).part.setInvalid(true);
				((PropertyEvent)event).part.setMessage(DATEERRORMSG);
				setMessage(DATEERRORMSG);
			}
		}else if (((PropertyEvent)event).part == _minValuePart){
			// Mirrors the maximum branch: the minimum has to be strictly before the maximum,
			// otherwise maxTooSmall is set and the minimum is marked invalid.
			DateFormat formatter = new SimpleDateFormat (datePattern);
			try{
				boolean canParse = false;
				String date;
				date = _minValuePart.getValue();
				if (date != null && date.indexOf(DATE_ATTR_NOW) == -1 && !BindingHelper.isVblExpression(date)) {
					Date dateMin = formatter.parse(date);
					if (_maxValuePart.getValue() != null&& _maxValuePart.isValid() && !_maxValuePart.getValue().equalsIgnoreCase(DATE_ATTR_NOW) 
						&& !BindingHelper.isVblExpression(_maxValuePart.getValue()) && dateMin.before(formatter.parse(_maxValuePart.getValue())) == false){
						canParse = true;
						minTooBig = false;
						maxTooSmall = true;

					}
					
				}
				if (canParse == false){
					((PropertyEvent)event).part.setValid(true);
					((PropertyEvent)event).part.setInvalid(false);
					((PropertyEvent)event).part.setMessage(null);
					setMessage(null);

				}else {
					((PropertyEvent)event).part.setValid(false);
					((PropertyEvent)event).part.setInvalid(true);
					((PropertyEvent)event).part.setMessage(MIN_AFTER_MAX);
					setMessage(MIN_AFTER_MAX);

				}
			}catch (ParseException ex)
			{
				((PropertyEvent)event).part.setValid(false);
				((PropertyEvent)event).part.setInvalid(true);
				((PropertyEvent)event).part.setMessage(DATEERRORMSG);
				setMessage(DATEERRORMSG);
			}
		}
		
	}


	/**
	 * This hook and the two empty hooks below add no controls at their positions.
	 */
	public void addControlsAfterReadOnly(Composite content){
		
	}
	public void addControlsAfterMinMax(Composite content){
		
		// The label starts with the date-and-time instruction; update replaces it to match the
		// converter type.
		instructionalText = PartsUtil.createLabelArea(content,ResourceHandler.getString("InputDateTimeValidatorPage.DateFormatInstrunctionalText"),0, null);
	}
	
	public void addControlsBeforeMinMax(Composite content){
		
	}
	public void addControlsBeforeDisable(Composite content){
		
	}

}
