/*
 * Backs a property page that edits the minimum and maximum of a date-range validator attached to
 * an input tag. update() loads the validator node found under the input into the min/max data and
 * parts. valueChanged() checks each typed value as a yyyy/MM/dd date or a keyword expression and
 * marks the part valid or invalid. fireCommand() then either shows an error or writes the bounds
 * back through fireChangeValidatorCommand, which inserts a validator element with type "date" when
 * none exists, or else changes the attribute and removes the element once it is empty or holds
 * only type.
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
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputDateValidatorPage extends InputValidationPageBase {

	private static final String IBMTAGLIB = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$
	private static final String IBMTAGLIB_PREFIX = "hx";
	private static final String DATEPATERN = "yyyy/MM/dd";
	private static final String DATE_TYPE = "date"; //$NON-NLS-1$

	/**
	 * Set by valueChanged when a range-order check fails: each failure sets one flag true and the
	 * other false, and fireCommand reads them to pick its message. A successful check leaves both
	 * flags unchanged.
	 */
	private boolean maxTooSmall = false;
	private boolean minTooBig = false;

	//Keywords
	private static final String DATE_ATTR_TODAY = ResourceHandler.getString("InputDateValidatorPage.today"); //$NON-NLS-1$
	private static final String DATE_ATTR_TOMORROW = ResourceHandler.getString("InputDateValidatorPage.tomorrow"); //$NON-NLS-1$
	private static final String DATE_ATTR_YESTERDAY = ResourceHandler.getString("InputDateValidatorPage.yesterday"); //$NON-NLS-1$
	private static final String DATEERRORMSG		= ResourceHandler.getString("InputDateTime_Error_Msg_1");
	private static final String MAX_BEFORE_MIN = 
		ResourceHandler.getString("InputDateTimeValidatorPage.Maximum_must_be_after_minimum_1");
	private static final String MIN_AFTER_MAX = 
		ResourceHandler.getString("InputDateTimeValidatorPage.Minimum_must_be_before_maximum_2");

	public InputDateValidatorPage() {
		super();
	}
	
    /**
     * Gives the min and max title controls a common width so their fields line up; the casts
     * assume both parts are PropertyPart instances.
     */
    public void align() {
        PartsUtil.alignWidth(new Control[] {((PropertyPart)_minValuePart).getTitleControl(), ((PropertyPart)_maxValuePart).getTitleControl()});
    }
    
	/**
	 * Both bounds get resource titles and no extra label.
	 */
	public void setMinMaxTitleAndLabel() {

		String title = ResourceHandler.getString("ValidatorPage.Minimum_N"); //$NON-NLS-1$
		setMinimumPartTitleLabel(title, null);

		title = ResourceHandler.getString("ValidatorPage.Maximum_X"); //$NON-NLS-1$
		setMaximumPartTitleLabel(title, null);
	}

	/**
	 * Runs after valueChanged has marked the part. For an invalid part the message depends on the
	 * flags: a range-order error if one is set, otherwise the generic date error. For a valid
	 * bound, both bounds are written, the partner only if it is not invalid, so fixing one bound
	 * also pushes a pending valid partner.
	 */
	public void fireCommand(PropertyPart part) {
		if (part.isInvalid()) {
			if (minTooBig) {
				setMessage(MIN_AFTER_MAX);
				part.setMessage(MIN_AFTER_MAX);
			} else if (maxTooSmall) {
				setMessage(MAX_BEFORE_MIN);
				part.setMessage(MAX_BEFORE_MIN);
			} else {
				setMessage(DATEERRORMSG);
				part.setMessage(DATEERRORMSG);
			}
		} else {
			setMessage(null); // Remove the error message once fix
			if (part == _minValuePart) {
				fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _minValueData, _minValuePart);
				if (!((PropertyPart) _maxValuePart).isInvalid())
					fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _maxValueData, _maxValuePart);
			} else if (part == _maxValuePart) {
				fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _maxValueData, _maxValuePart);
				if (!((PropertyPart) _minValuePart).isInvalid())
					fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, _minValueData, _minValuePart);
			} else {
				super.fireCommand(part);
			}
		}
	}

	public void dispose() {
		super.dispose();
	}

	/**
	 * Update the validator tag's attribute and
	 * its type attribute if necessary
	 */
	protected void fireChangeValidatorCommand(String validator, IAttributeData data, IAttributeData other) {
		// Nothing is written when the data already matches the part's value.
		if (!data.compare(other)) {

			super.fireChangeValidatorCommand(validator, data, other);

			// The required part is handled by the base class alone; only the bounds go on to touch
			// the validator element.
			if (other == _requiredPart)
				return;

			/*
			 *    ############ Update validator tag attribute ##############
			 */
			data.setValue(other);

			Vector resultSet = new Vector();
			Node   dateTagNode        = FindNodeUtil.findValidatorNode(_pageNodeList.item(0), validator);
			String attributeValue  = data.getValue();

			// Keyword input is replaced by its normalized expression; if the expression does not
			// parse, the value becomes null.
			if(containsKeyword(attributeValue)) {
				attributeValue = isValidDateTimeExpression(attributeValue);				
			}


			// No validator element yet: declare the tag library on the page if needed and insert a
			// new element named by the input tag's prefix plus the validator name, carrying the
			// bound and type attributes.
			if (null == dateTagNode) {

				// Add new Node
				AttributesPage.addUriIfNecessary(IBMTAGLIB, IBMTAGLIB_PREFIX);
				StringBuffer domElementName = new StringBuffer(_inputTagPrefix); 
				domElementName.append(validator); 

				resultSet.add(new AttributeValue(data.getAttributeName(), attributeValue, false));
				resultSet.add(new AttributeValue("type", DATE_TYPE, false)); //$NON-NLS-1$
				InsertNodeCommand command = new InsertNodeCommand(getSpec(), 
						null,
						new TagValue(domElementName.toString(), null, resultSet), 
						true);

				executeCommand(command);
			} else {

				/* modify current Node */
				Vector targetNode = new Vector();
				targetNode.add(dateTagNode);
				// The third argument is false exactly when the value is null, for instance after a
				// rejected keyword expression.
				resultSet.add(new NamedValue(data.getAttributeName(), attributeValue, attributeValue != null));


				ChangeNodeAttributeCommand command = new ChangeNodeAttributeCommand(getSpec(), targetNode, resultSet);

				// After this change, an element left with no attributes is removed.
				executeCommand(command);

				/*  Delete the validator node without attributes */
				if (dateTagNode.getAttributes().getLength() == 0) {
					RemoveNodeCommand command1 =
						new RemoveNodeCommand(CMDNAME_REMOVE_NODE, dateTagNode);
					executeCommand(command1);
				}

				// Checked on the same node after the first test, so an element holding only the
				// type attribute is removed too; the two conditions cannot both match.
				if (dateTagNode.getAttributes().getLength() == 1 &&
						dateTagNode.getAttributes().getNamedItem("type")!= null) {
					RemoveNodeCommand command1 =
						new RemoveNodeCommand(CMDNAME_REMOVE_NODE, dateTagNode);
					executeCommand(command1);
				}

			}

		}
	}

	/**
	 * Stores the node list for later writes and builds an attribute validator over its first node
	 * and the four parts, or none for an empty list.
	 */
	public void update(NodeList input) {
		super.update(input);
		_pageNodeList = input;

		if (input != null && input.getLength() > 0) {
			attributeValidator = new AttributeValidator(input.item(0), new PropertyPart[] {_minValuePart, _maxValuePart, _errorsPart, _requiredPart});
		} else {
			attributeValidator = null;
		}

		// _inputNode is read as left by super.update; the date-range validator under it feeds both
		// bound data objects, which must be updated before the parts that display them.
		Node inputNode = _inputNode;

		Node target = FindNodeUtil.findValidatorNode(inputNode, JsfTagValidators.DATE_RANGE);
		NodeListImpl nl = new NodeListImpl(target);
		_minValueData.update(nl);
		_maxValueData.update(nl);

		_minValuePart.update(_minValueData);
		_maxValuePart.update(_maxValueData);
	}

	public void valueChanged(PropertyValidationEvent event) {

		// Maximum branch, where minStr holds the maximum's text. A plain date must be strictly
		// after a valid, non-null minimum; a maximum equal to the minimum fails because Date.after
		// is false for equal instants. Keyword values skip the order check and only need a
		// parsable expression.
		if (event.part == _maxValuePart) { // Maximum value

			// SimpleDateFormat is lenient by default, so an out-of-range month rolls over into the
			// following year instead of failing.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
			boolean isErr = false;

			try {          	  
				String minStr = _maxValuePart.getValue();

				// A null value counts as valid and clears the messages.
				if (minStr == null) {
				} else {
					if (!containsKeyword(minStr)) { // without Keyword

						Date minDate = formatter.parse(minStr);

						if (_minValuePart.getValue() != null && ((PropertyPart) _minValuePart).isValid()
								&& !minDate.after(formatter.parse(_minValuePart.getValue()))) {

							minTooBig = true;
							maxTooSmall = false;
							event.part.setValid(false);
							event.part.setInvalid(true);
							event.part.setMessage(MAX_BEFORE_MIN);
							setMessage(MAX_BEFORE_MIN);
							isErr = true;
						}
					} else if (isValidDateTimeExpression(minStr) == null) {
						// The exception's text is not shown; the catch below reports DATEERRORMSG.
						throw new ParseException(ResourceHandler.getString("InputDateValidatorPage.The_minimum_value_not_valid"), 0);
					}
				}

				if ( !isErr ) {
					event.part.setValid(true);
					event.part.setInvalid(false);
					event.part.setMessage(null);
					setMessage(null);
				}
			} catch(ParseException  pe) {

				event.part.setValid(false);
				event.part.setInvalid(true);
				event.part.setMessage(DATEERRORMSG);
				setMessage(DATEERRORMSG);
			}

		} else if (event.part == _minValuePart){ // Minimum value         		

			// Mirrors the maximum branch: maxStr holds the minimum's text, which must be strictly
			// before a valid, non-null maximum.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");	   
			boolean isErr = false;

			try {          	  
				String maxStr = _minValuePart.getValue();

				if (maxStr == null) {
				} else {
					if (!containsKeyword(maxStr)) {

						Date maxDate = formatter.parse(maxStr);

						if (_maxValuePart.getValue() != null && ((PropertyPart) _maxValuePart).isValid()
								&& !maxDate.before(formatter.parse(_maxValuePart.getValue()))) {

							minTooBig = false;
							maxTooSmall = true;
							event.part.setValid(false);
							event.part.setInvalid(true);
							event.part.setMessage(MIN_AFTER_MAX);
							setMessage(MIN_AFTER_MAX);
							isErr = true;
						}  // minimum not before maximum
					} else if (isValidDateTimeExpression(maxStr) == null) {
						throw new ParseException(ResourceHandler.getString("InputDateValidatorPage.The_maximum_value_not_valid"), 0);
					}
				}

				if ( ! isErr ) {
					event.part.setValid(true);
					event.part.setInvalid(false);
					event.part.setMessage(null);
					setMessage(null);
				}
			} catch(ParseException  pe) {

				event.part.setValid(false);
				event.part.setInvalid(true);
				event.part.setMessage(DATEERRORMSG);
				setMessage(DATEERRORMSG);
			}
		}
	}

	/**
	 * Shows the date-format instruction text below the min/max fields.
	 */
	public void addControlsAfterMinMax(Composite parent) {

		PartsUtil.createLabelArea(
				parent, 
				ResourceHandler.getString("InputDateValidatorPage.DateFormatInstrunctionalText"), 
				0, 
				null);

	}

	/**
	 * The remaining layout hooks add nothing for this page.
	 */
	public void addControlsBeforeMinMax(Composite parent) {

	}

	public void addControlsAfterReadOnly(Composite parent) {

	}

	public void addControlsBeforeDisable(Composite parent) {

	}

	/**
	 * Substring tests, so a keyword anywhere in the text counts; null gives false.
	 */
	private boolean containsKeyword(String str) {
		if (str == null) return false;

		if (str.indexOf(DATE_ATTR_TODAY) != -1) return true;
		if (str.indexOf(DATE_ATTR_TOMORROW) != -1) return true;
		if (str.indexOf(DATE_ATTR_YESTERDAY) != -1) return true;

		return false;
	}

	/**
	 * Normalizes a keyword expression or returns null. The first keyword found, in today,
	 * tomorrow, yesterday order, becomes the base, and other text before the operator is dropped.
	 * A plus sign is looked for before a minus. With keyword K, "K+3" yields "K + 3" when the
	 * integer helper returns "3", and "K" alone yields "K".
	 */
	protected String isValidDateTimeExpression(String expr) {

		String baseDate = DATE_ATTR_TODAY;
		int  intVal = 0;
		String opr = null;
		String result_str = null;
		String timeStr = null;
		String subStr = null;


		if (expr.indexOf(DATE_ATTR_TODAY) != -1)
			baseDate = DATE_ATTR_TODAY;		
		else if (expr.indexOf(DATE_ATTR_TOMORROW) != -1)
			baseDate = DATE_ATTR_TOMORROW;
		else if (expr.indexOf(DATE_ATTR_YESTERDAY) != -1)
			baseDate = DATE_ATTR_YESTERDAY;
		else // not contains keyword -> date format error
			return null;

		if (expr.indexOf("+") != -1) {
			intVal = expr.indexOf("+") + 1;
			opr = new String(" + "); 
		}
		else if (expr.indexOf("-") != -1){
			intVal = expr.indexOf("-") + 1;
			opr = new String(" - "); 
		}
		else {
			/* if only contains keyword */
			return baseDate;
		} 

		try {
			// intVal is at least 1 here because an operator was found; an unparsable number
			// returns null.
			if (intVal > 0) {
				subStr = expr.substring(intVal);
				String reStr = PropertyDataUtil.parseIntegerString(subStr);
				// Reformatting through parseInt and valueOf normalizes the number, so a helper
				// result of "007" appears as "7".
				int numVal = Integer.parseInt(reStr);
				timeStr = String.valueOf(numVal);

				return result_str = new StringBuffer().append(baseDate).append(opr).append(timeStr).toString();

			}
		} catch (NumberFormatException nfe) {
			return null;
		}

		return result_str;
	}

}
