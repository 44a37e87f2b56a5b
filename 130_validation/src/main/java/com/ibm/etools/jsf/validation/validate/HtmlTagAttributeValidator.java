/*
 * Checks attribute values on standard HTML component tags, choosing a check by exact,
 * case-sensitive tag name and then attribute name, and hands everything else to the inherited
 * AttributeValidator.validate. There are two kinds of check here. The is* helpers return a boolean
 * that becomes the method's result at once. The validate* helpers receive the attribute name and
 * TagLocation, and their outcome is not read here. After a validate* call, and for any tag or
 * attribute that does not match, control reaches the superclass call at the end, so the generic
 * checks still run and decide the returned value.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

public class HtmlTagAttributeValidator extends AttributeValidator {

	/**
	 * Declares no fields of its own; both arguments go straight to the superclass constructor.
	 */
	public HtmlTagAttributeValidator(JsfModel model, JsfValidator validator) {
		super(model, validator);
	}

	/**
	 * tagName and attrName must be non-null, since each is the receiver of equals and a null would
	 * throw NullPointerException; attrValue is only forwarded to helpers. Example: commandButton
	 * with action returns isAction(attrValue) without reaching super, while commandButton with
	 * type falls through to super.validate after validateValues.
	 */
	public boolean validate(String tagName, String attrName, String attrValue, TagLocation location) {
		if (tagName.equals("commandButton")) {
			if (attrName.equals("action")) {
				// Returning here skips the superclass check for action, so the result depends only
				// on isAction.
				return isAction(attrValue);
			}
			else if (attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("type")) {
				// The allowed-values array is built anew on every call and lists exact strings;
				// validateValues takes attrName first, unlike the other validate* helpers, which
				// take the value first.
				String[] types = {"submit", "reset", "button"};
				validateValues(attrName, attrValue, types, location);
			}
		}
		else if (tagName.equals("commandLink")) {
			if (attrName.equals("action")) {
				return isAction(attrValue);
			}
			else if (attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if (attrName.equals("rel") || attrName.equals("rev")) {
				validateRelationship(attrValue, attrName, location);
			}
			else if (attrName.equals("shape")) {
				validateShape(attrValue, attrName, location);
			}
			else if (attrName.equals("target")) {
				validateTarget(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("dataTable")) {
			if (attrName.equals("bgcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if (attrName.equals("border") || attrName.equals("cellpadding") || attrName.equals("cellspacing") || attrName.equals("first")) {
				// The second argument is 0 for border, cellpadding, cellspacing and first, while
				// rows on the next branch passes 1, so the same value "0" is held against a
				// different bound depending on the attribute.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if (attrName.equals("rows")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("frame")) {
				validateFrame(attrValue, attrName, location);
			}
			else if (attrName.equals("rules")) {
				validateRules(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("form")) {
			if (attrName.equals("target")) {
				validateTarget(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("graphicImage")) {
			if (attrName.equals("ismap")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("inputText")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("maxlength")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("validator")) {
				// As with action, validator and valueChangeListener return the helper's boolean
				// directly and so bypass super.validate; the same pattern repeats for inputSecret,
				// inputTextarea and the select tags.
				return isValidator(attrValue);
			}
			else if (attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		else if (tagName.equals("inputSecret")) {
			if (attrName.equals("redisplay")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("maxlength")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("validator")) {
				return isValidator(attrValue);
			}
			else if (attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		else if (tagName.equals("inputTextarea")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("cols") || attrName.equals("rows")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("validator")) {
				return isValidator(attrValue);
			}
			else if (attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		else if (tagName.equals("message")) {
			if (attrName.equals("showDetail") || attrName.equals("showSummary")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("messages")) {
			if (attrName.equals("layout")) {
				String[] layouts = {"list", "table"};
				validateValues(attrName, attrValue, layouts, location);
			}
			else if (attrName.equals("globalOnly") || attrName.equals("showDetail") || attrName.equals("showSummary")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("outputFormat")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("escape")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if (attrName.equals("value")) {
				//value is not checked here
			}
		}
		else if (tagName.equals("outputLabel")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("outputLink")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("rel") || attrName.equals("rev")) {
				validateRelationship(attrValue, attrName, location);
			}
			else if (attrName.equals("shape")) {
				validateShape(attrValue, attrName, location);
			}
			else if (attrName.equals("target")) {
				validateTarget(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("outputText")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("escape")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("panelGrid")) {
			if (attrName.equals("bgcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if (attrName.equals("border") || attrName.equals("cellpadding") || attrName.equals("cellspacing")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if (attrName.equals("columns")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("frame")) {
				validateFrame(attrValue, attrName, location);
			}
			else if (attrName.equals("rules")) {
				validateRules(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("selectBooleanCheckbox") || tagName.equals("selectManyListbox") || tagName.equals("selectManyMenu") || tagName.equals("selectOneListbox") || tagName.equals("selectOneMenu") || tagName.equals("inputHidden")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("validator")) {
				return isValidator(attrValue);
			}
			else if (attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		else if (tagName.equals("selectManyCheckbox") || tagName.equals("selectOneRadio")) {
			if (attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if (attrName.equals("border")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if (attrName.equals("layout")) {
				String[] layouts = {"pageDirection", "lineDirection"};
				validateValues(attrName, attrValue, layouts, location);					
			}
			else if (attrName.equals("validator")) {
				return isValidator(attrValue);
			}
			else if (attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		// Reached by every path except the is* returns: unmatched tags, unmatched attributes, the
		// value attribute of outputFormat and all validate* branches, so this call's result is
		// what those cases return.
		return super.validate(tagName, attrName, attrValue, location);
	}
}
