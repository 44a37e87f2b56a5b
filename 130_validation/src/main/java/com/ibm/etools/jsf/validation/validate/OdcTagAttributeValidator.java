/*
 * Checks attribute values on a fixed set of component tags, routing by exact tag and attribute
 * name to inherited boolean, enumeration and integer checks. Unlike the HTML validator, a
 * recognised tag never reaches super.validate: after any check, or when no attribute matches, the
 * method returns true. Only unrecognised tags get the superclass result.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

public class OdcTagAttributeValidator extends AttributeValidator {

	public OdcTagAttributeValidator(JsfModel model, JsfValidator validator) {
		super(model, validator);
	}

	public boolean validate(String tagName, String attrName, String attrValue, TagLocation location) {
		if (tagName.equals("bfPanel")) {
			if (attrName.equals("disableCancel") || attrName.equals("disableFinish") || attrName.equals("showFinishCancelButton")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("graphDraw")) {
			if (attrName.equals("firstChart")) {
				// Listed with capitalised first letters, unlike the lower-case value lists used by
				// the HTML validator.
				String[] firstCharts = {"Pie", "Bar", "Line"};
				validateValues(attrName, attrValue, firstCharts, location);
			}
			else if (attrName.equals("line") || attrName.equals("pie") || attrName.equals("showHGridlinesBar") || attrName.equals("showHGridlinesLine") || attrName.equals("showLabel") || attrName.equals("showLegend") || attrName.equals("showVGridlinesLine") || attrName.equals("splitYAxis")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("graphDrawData")) {
			if (attrName.equals("grouped")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if (tagName.equals("tabbedPanel")) {
			if (attrName.equals("initialPanelId")) {
				//FIXME How validate this?
			}
			else if (attrName.equals("numOfTabs")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if (attrName.equals("showBackNextButton") || attrName.equals("showTabs") || attrName.equals("variableTabLength")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if (attrName.equals("slantActiveLeft") || attrName.equals("slantActiveRight") || attrName.equals("slantInactiveLeft") || attrName.equals("slantInactiveRight")) {
				// The four slant attributes pass 0 as the integer argument, while numOfTabs above
				// passes 1.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
		}
		else if (tagName.equals("tree")) {
			if (attrName.equals("enableSelect")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else {
			return super.validate(tagName, attrName, attrValue, location);
		}
		// Reached for every recognised tag, whatever the attribute, so the outcome of the
		// validate* calls never changes this return value.
		return true;
	}
}
