/*
 * Edits the length-validator settings of a hidden input field, with minimum and maximum lengths
 * counted in characters, and writes them back to the page as a length validator tag. update binds
 * the page to the first selected node, valueChanged checks each typed length and flags the part,
 * and fireCommand then writes the valid minimum and maximum into the validator node through editor
 * commands. Required and error settings go through the base page.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.InputValidationPageBase;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.TagValue;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputHiddenValidatorPage extends InputValidationPageBase {

	public InputHiddenValidatorPage() {
		super();
	}


	public void setMinMaxTitleAndLabel()
	{ 	
		// Both limits use the same "characters" unit label, since they bound a text length rather
		// than a number.
		super.setMinimumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MinLen1_N"),ResourceHandler.getString("ValidatorPage.characters"));			
		super.setMaximumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MaxLen1_X"),ResourceHandler.getString("ValidatorPage.characters"));
	}
	
	public void align(){
		// Gives the two title controls the same width so the minimum and maximum fields line up.
		PartsUtil.alignWidth(new Control [] {((PropertyPart)_minValuePart).getTitleControl()
								, ((PropertyPart)_maxValuePart).getTitleControl()
								});
	}
	public void addControlsAfterReadOnly(Composite parent){
		
	}
	public void addControlsBeforeMinMax(Composite parent){
		
	}
	public void addControlsAfterMinMax(Composite parent){
		
	}
	public void addControlsBeforeDisable(Composite parent){
		
	}
	/**
	 * Public so multiselect attributes page can force an update.
	 * Overloaded if necessary
	 */
	public void update(NodeList nodeList) {
		// A null list leaves the page's previous node list and validator untouched.
		if (nodeList == null)
			return;
		_pageNodeList = nodeList;		
		if (nodeList != null && nodeList.getLength() > 0) {
			// Only the first selected node is checked by the validator, even when several nodes
			// are selected.
			Node parent = nodeList.item(0);
				attributeValidator = new AttributeValidator(parent, new PropertyPart[] {
					_minValuePart, _maxValuePart, _errorsPart, _requiredPart });
		} else {
			attributeValidator = null;
		}
		super.update(nodeList);
	}
	/**
	 * Overloaded if necessary
	 */
	public void fireCommand(PropertyPart part) {
		
		// An invalid part only shows its message; no command is fired, so the document keeps its
		// last valid value.
		if (part.isInvalid())
			setMessage(part.getMessage());
		else if(part == _minValuePart){
			// Both limits live in the same length tag, so changing one also writes the other when
			// it is valid, keeping the pair in step.
			fireChangeValidatorCommand(JsfTagValidators.LENGTH, _minValueData, _minValuePart);
			// fire the other validation command.
			if (!((PropertyPart)_maxValuePart).isInvalid())
				fireChangeValidatorCommand(JsfTagValidators.LENGTH, _maxValueData, _maxValuePart);
		}
		else if(part == _maxValuePart){
			fireChangeValidatorCommand(JsfTagValidators.LENGTH, _maxValueData, _maxValuePart);
			if (!((PropertyPart)_minValuePart).isInvalid())
				fireChangeValidatorCommand(JsfTagValidators.LENGTH, _minValueData, _minValuePart);
		}else{
			super.fireCommand(part);
		}
	}
	
	/**
	 * Inserts the validator tag when the input has none yet, otherwise changes its attribute, and
	 * drops the tag once no attributes remain.
	 */
	protected void fireChangeValidatorCommand(String validatorName, IAttributeData fromPart, IAttributeData toPart) {
		// Nothing is written when the stored value already matches the part.
		if (fromPart.compare(toPart))
			return;		
		
		super.fireChangeValidatorCommand(validatorName,  fromPart,  toPart);
		
		// The required flag is fully handled by the base class and has no validator tag of its
		// own.
		if (toPart == _requiredPart)
			return;
		// update the validator		
		fromPart.setValue(toPart);
		Vector attributes = new Vector();
		// Makes sure the core tag library is declared with prefix "f" before a validator tag may
		// be inserted.
		AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core", "f");
		Node node = FindNodeUtil.findValidatorNode(_inputNode, validatorName);
		if (null == node) {
			// The new tag name is the input's tag prefix plus the validator name.
			StringBuffer sb = new StringBuffer(_inputTagPrefix);
			sb.append(validatorName);
			attributes.add(new AttributeValue(fromPart.getAttributeName(), fromPart.getValue(), false));
			executeCommand(new InsertNodeCommand(getSpec(), null,
				new TagValue(sb.toString(), null, attributes), true));
		} else {
			Vector nodeList = new Vector();
			nodeList.add(node);
			
			// The flag passed with the value is set only when the value is non-null.
			attributes.add(new NamedValue(fromPart.getAttributeName(), fromPart.getValue(), fromPart.getValue()!=null));
			executeCommand(new ChangeNodeAttributeCommand(getSpec(), nodeList, attributes));
			// Clearing the last attribute leaves an empty validator tag, so it is removed.
			if (node.getAttributes().getLength() == 0) {
				// remove the validator tag once it has no attributes left
				executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, node));
			}
		}
	}
	/**
	 * Overloaded if necessary
	 */
	public void valueChanged(PropertyValidationEvent ev) {
		if (ev.part == _minValuePart) {
			String s = _minValuePart.getValue();

			// A value that is not a valid integer is rejected before any comparison with the other
			// limit.
			if(s!=null && getValidInt(s) == null)
			{
				ev.part.setValid(false);
				ev.part.setInvalid(true);
				ev.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7"));
				
				setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7"));
			}
			else // valid
				if(compareValues(_minValuePart.getValue(),_maxValuePart.getValue(),1))
			{
				ev.part.setValid(true);
				ev.part.setInvalid(false);
				ev.part.setMessage(null);
				setMessage(null);
			}
			else // invalid
			{
				ev.part.setValid(false);
				ev.part.setInvalid(true);
				ev.part.setMessage(ERRORMSG);
				setMessage(ERRORMSG);
			}
		} else if (ev.part == _maxValuePart) {
			String s = _maxValuePart.getValue();
			// Same checks as for the minimum, with the maximum's own message for a non-integer
			// value.
			if(s!=null && getValidInt(s) == null)
			{
				ev.part.setValid(false);
				ev.part.setInvalid(true);
				ev.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
				setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
			}
			else // valid
				if(compareValues(_minValuePart.getValue(),_maxValuePart.getValue(),1))
			{
				ev.part.setValid(true);
				ev.part.setInvalid(false);
				ev.part.setMessage(null);
				setMessage(null);
			}
			else // invalid
			{
				ev.part.setValid(false);
				ev.part.setInvalid(true);
				ev.part.setMessage(ERRORMSG);
				setMessage(ERRORMSG);
			}
			
		}
	}

	/**
	 * Overloaded if necessary
	 */
	public void dispose() {

		super.dispose();
	}

}
