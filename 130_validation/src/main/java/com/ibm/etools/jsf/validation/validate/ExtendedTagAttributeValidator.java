/*
 * Checks attribute values on a fixed set of extended JSF tags. It dispatches first on the tag name
 * and then on the attribute name to the range, enumeration, color, boolean and other helpers
 * inherited from AttributeValidator. For action, actionListener, validator and valueChangeListener
 * attributes it returns the matching is* test directly, so super.validate is never reached for
 * them. Every other combination runs its tag-specific helper, if any, and then falls through to
 * super.validate, whose boolean becomes the result. Tags or attributes not listed here go straight
 * to super.validate with no extra check.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.ri.attrview.parts.FormKeyAssistPart;
import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

/**
 * Validates the attribute for extended tags
 */
public class ExtendedTagAttributeValidator extends AttributeValidator {

	/**
	 * Constructor
	 * @param jsfModel
	 * @param jsfValidator
	 */
	public ExtendedTagAttributeValidator(JsfModel jsfModel, JsfValidator jsfValidator) {
		// The class declares no fields of its own, so the model and validator are only handed to
		// AttributeValidator for the inherited helpers to use.
		super(jsfModel, jsfValidator);
	}
	
	/**
	 * @return true if the attribute value is valid
	 * @see AttributeValidator#validate(java.lang.String, java.lang.String, java.lang.String, com.ibm.etools.jsf.validation.internal.parser.TagLocation)
	 */
	@Override
	public boolean validate(String tagName, String attrName, String attrValue, TagLocation location) {
		// Tag and attribute names are matched with String.equals, so matching is exact and
		// case-sensitive. A null tagName or attrName throws NullPointerException before any check
		// runs.
		if(tagName.equals("commandExButton")) {
			if(attrName.equals("action")) {
				// Returning here skips both the remaining branches and the final super.validate
				// call, so an action value is judged only by isAction.
				return isAction(attrValue);
			}
			else if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if(attrName.equals("converter")) {
				// The result of validateConverter is not captured; execution continues past the
				// if-chain to super.validate, which alone decides the return value.
				validateConverter(attrValue, attrName, location);
			}
			else if(attrName.equals("type")) {
				// The enumeration is built fresh on each call; a type of "submit", "reset" or
				// "button" matches one of the three listed literals.
				String[] types = { "submit", "reset", "button" };
				// validateValues takes the attribute name before the value, the reverse of the
				// other helpers, so keep that order when adding calls.
				validateValues(attrName, attrValue, types, location);
			}
		}
		else if(tagName.equals("dataTableEx")) {
			if(attrName.equals("bgcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("cellpadding") || attrName.equals("cellspacing") || attrName.equals("first")) {
				// Bound 0 is shared by border, the two spacing attributes and first, while rows
				// below uses 1, so a value of 0 passes the bound for border but not for rows.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("rows")) {
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
			else if(attrName.equals("frame")) {
				validateFrame(attrValue, attrName, location);
			}
			else if(attrName.equals("rules")) {
				validateRules(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("outputLinkEx")) {
			if(attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if(attrName.equals("rel") || attrName.equals("rev")) {
				// rel and rev share one relationship check because they are matched by the same
				// condition.
				validateRelationship(attrValue, attrName, location);
			}
			else if(attrName.equals("shape")) {
				validateShape(attrValue, attrName, location);
			}
			else if(attrName.equals("target")) {
				validateTarget(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("commandExRowAction")) {
			// As with the other command and pager tags, the action and actionListener branches
			// return early and never reach super.validate.
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			// A plain if works like else-if here, because the branch above returns whenever
			// attrName is action.
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if(attrName.equals("renderButton")) {
				// renderButton is the only attribute of this tag that gets a tag-specific check
				// without returning early.
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("commandExRowEdit")) {
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
		}
		else if(tagName.equals("fileupload")) {
			if(attrName.equals("maxlength")) {
				// maxlength uses bound 1 rather than 0, so "0" and "1" are treated differently by
				// the same helper.
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
		}
		else if(tagName.equals("inputHelperAssist")) {
			// All four action attributes share validateActionName; adding another one means
			// extending this condition.
			if(attrName.equals("successAction") || attrName.equals("errorAction") || attrName.equals("onfocusSuccessAction") || attrName.equals("onfocusErrorAction")) {
				validateActionName(attrValue, attrName, location);
			}
			else if(attrName.equals("autoTab") || attrName.equals("inputAssist") || attrName.equals("validation")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("imeMode")) {
				// imeMode is limited to the four listed literals.
				String[] modes = { "auto", "active", "inactive", "disabled" };
				validateValues(attrName, attrValue, modes, location);
			}
		}
		else if(tagName.equals("behavior") || tagName.equals("behaviorKeyPress") || tagName.equals("behaviorRightMouse")) {
			// The three behavior tags share this branch, so each is checked only for
			// behaviorAction here.
			if(attrName.equals("behaviorAction")) {
				validateActionName(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("inputHelperDatePicker")) {
			if(attrName.equals("delta")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("buttonBorder")) {
				// buttonBorder passes -1 as its bound, one lower than the border attributes
				// elsewhere; selectOneColor, the slider and the spinner use the same -1.
				validateIntegerGreaterOrEqualThan(attrValue, -1, attrName, location);
			}
			else if(attrName.equals("buttonColor")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("firstDay")) {
				// firstDay is compared against the seven literals "1" to "7" as text rather than
				// through an integer range check.
				String[] days = { "1", "2", "3", "4", "5", "6", "7" };
				validateValues(attrName, attrValue, days, location);
			}
		}
		else if(tagName.equals("inputHelperSlider")) {
			if(attrName.equals("delta")) {
				// The slider and spinner check delta with validateNumber and the flag true, while
				// the date picker above checks its delta with the integer bound 0.
				validateNumber(attrValue, attrName, location, true);
			}
			else if(attrName.equals("hideLabels")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("buttonBorder")) {
				validateIntegerGreaterOrEqualThan(attrValue, -1, attrName, location);
			}
			else if(attrName.equals("buttonColor")) {
				validateColor(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("inputHelperSpinner")) {
			if(attrName.equals("delta")) {
				validateNumber(attrValue, attrName, location, true);
			}
			else if(attrName.equals("buttonBorder")) {
				validateIntegerGreaterOrEqualThan(attrValue, -1, attrName, location);
			}
			else if(attrName.equals("buttonColor")) {
				validateColor(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("inputHelperKeybind")) {
			if(attrName.equals("cancelBubble")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("key")) {
				// The allowed keys come from the static FormKeyAssistPart.KEYEXPRESSIONS array
				// rather than a local list, so changing that array changes what passes here.
				validateValues(attrName, attrValue, FormKeyAssistPart.KEYEXPRESSIONS, location);
			}
			else if(attrName.equals("target")) {
				// Is this attribute ignored.?
			}
			else if(attrName.equals("targetAction")) {
				// targetAction goes through the same action-name check as the inputHelperAssist
				// and behavior action attributes.
				validateActionName(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("behaviorKeyPress")) {
			if(attrName.equals("key")) {
				validateValues(attrName, attrValue, FormKeyAssistPart.KEYEXPRESSIONS, location);
			}
			else if(attrName.equals("target")) {
				// Is this attribute ignored.?
			}
			else if(attrName.equals("behaviorAction")) {
				validateValues(attrName, attrValue, FormKeyAssistPart.ACTIONNAMES, location);
			}
		}
		else if(tagName.equals("inputHelperSetFocus")) {
			if(attrName.equals("selected")) {
				// selected is checked as a boolean, while target on this tag falls through to
				// super.validate with no tag-specific check.
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("target")) {
				// Is this attribute ignored.?
			}
		}
		else if(tagName.equals("pagerDeluxe")) {
			// Each pager tag returns early for action and actionListener; only the other
			// attributes continue to super.validate.
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if(attrName.equals("useButtons")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("pagerGoto")) {
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if(attrName.equals("type")) {
				// Is this attribute ignored.?
			}
		}
		else if(tagName.equals("pagerSimple")) {
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
		}
		else if(tagName.equals("pagerWeb")) {
			if(attrName.equals("action")) {
				return isAction(attrValue);
			}
			if(attrName.equals("actionListener")) {
				return isActionListener(attrValue);
			}
			else if(attrName.equals("binaryNavigation")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("numberOfPages")) {
				// numberOfPages uses bound 1, as rows and playCount do.
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
		}
		else if(tagName.equals("playerFlash")) {
			if(attrName.equals("align")) {
				// The media alignment helper is shared by every player tag, graphicImageEx and
				// panelLayout, while outputSeparator and panelBox use validateHAlign for their
				// align.
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("autoStart")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("playerGenericPlayer")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("hidden")) {
				// playerGenericPlayer checks hidden where playerFlash and playerMediaPlayer check
				// autoStart.
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("playerMediaPlayer")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("autoStart")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("playCount")) {
				// playCount uses bound 1 while border, hspace and vspace on the same tag use 0.
				validateIntegerGreaterOrEqualThan(attrValue, 1, attrName, location);
			}
		}
		else if(tagName.equals("playerRealPlayer")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("backgroundcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("controls")) {
				// The controls list holds nineteen literals, and their mixed casing, such as
				// TACCTRL beside HomeCtrl, is part of the values compared.
				String[] controls = { "ImageWindow", "All", "ControlPanel", "PlayButton", "PauseButton", "StopButton", "FFCtrl", "RWCtrl", 
					"MuteCtrl", "MuteVolume", "VolumeSlider", "PositionSlider", "TACCTRL", "HomeCtrl", "InfoVolumePanel", "InfoPanel", "StatusBar", 
					"StatusField", "PositionField" };
				validateValues(attrName, attrValue, controls, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("autoStart") || attrName.equals("center") || attrName.equals("loop") || attrName.equals("shuffle")) {
				// The four flags autoStart, center, loop and shuffle all go through the boolean
				// check.
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("playerShockwave")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("color")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("swStretchHAlign")) {
				// The two stretch alignments are split between the horizontal and vertical align
				// helpers.
				validateHAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("swStretchVAlign")) {
				validateVAlign(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("graphicImageEx")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("hspace") || attrName.equals("vspace")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("ismap")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("inputRowSelect")) {
			if(attrName.equals("noscript")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("converter")) {
				validateConverter(attrValue, attrName, location);
			}
			else if(attrName.equals("validator")) {
				// validator returns isValidator directly, so converter and noscript are the only
				// attributes of this tag that still reach super.validate after a tag-specific
				// check.
				return isValidator(attrValue);
			}
			// A plain if is equivalent to else-if here, because the branch above returns for
			// validator and no earlier branch matches valueChangeListener.
			if(attrName.equals("valueChangeListener")) {
				return isValueChangeListener(attrValue);
			}
		}
		else if(tagName.equals("outputSelecticons")) {
			if(attrName.equals("useButtons")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("outputSeparator")) {
			if(attrName.equals("align")) {
				// align here uses the horizontal align helper rather than the media align helper
				// used by the player tags.
				validateHAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("color")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("noshade")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("panelActionbar")) {
			if(attrName.equals("autoseparate") || attrName.equals("nestedExpanded")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("layout")) {
				// layout accepts the same two values on panelActionbar and panelBox, each built as
				// its own local array.
				String[] layouts = { "pageDirection", "lineDirection" };
				validateValues(attrName, attrValue, layouts, location);
			}
			else if(attrName.equals("nestedImagePosition")) {
				// nestedImagePosition allows only the two listed orders of image and label.
				String[] pos = { "image_label", "label_image" };
				validateValues(attrName, attrValue, pos, location);
			}
			else if(attrName.equals("separatorSize")) {
				// separatorSize uses bound 0.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
		}
		else if(tagName.equals("panelBox")) {
			if(attrName.equals("align")) {
				validateHAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("bgcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("border") || attrName.equals("cellpadding") || attrName.equals("cellspacing")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("layout")) {
				String[] layouts = { "pageDirection", "lineDirection" };
				validateValues(attrName, attrValue, layouts, location);
			}
			else if(attrName.equals("valign")) {
				// valign uses the vertical align helper, while align on the same tag uses
				// validateHAlign.
				validateVAlign(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("panelLayout")) {
			if(attrName.equals("align")) {
				validateMediaAlign(attrValue, attrName, location);
			}
			else if(attrName.equals("bgcolor")) {
				validateColor(attrValue, attrName, location);
			}
			else if(attrName.equals("border")) {
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("frame")) {
				// frame reuses the same validateFrame helper as dataTableEx.
				validateFrame(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("panelRowCategory")) {
			if(attrName.equals("collapsed")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("tabindexStartAt")) {
				// tabindexStartAt uses bound 0.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
		}
		else if(tagName.equals("validateDateTimeRange")) {
			// maximum and minimum currently get no tag-specific check, so only super.validate
			// judges them.
			if(attrName.equals("maximum") || attrName.equals("minimum")) {
				// TODO What should I validate?
			}
		}
		else if(tagName.equals("requestLink")) {
			if(attrName.equals("target")) {
				// requestLink shares validateTarget with outputLinkEx and sortHeader.
				validateTarget(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("selectOneColor")) {
			if(attrName.equals("buttonBorder")) {
				validateIntegerGreaterOrEqualThan(attrValue, -1, attrName, location);
			}
			else if(attrName.equals("buttonColor")) {
				validateColor(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("progressBar")) {
			if(attrName.equals("auto") || attrName.equals("initHidden") || attrName.equals("outward")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("timeInterval")) {
				// timeInterval uses bound 0, while auto, initHidden and outward are checked as
				// booleans.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
		}
		else if(tagName.equals("panelFormBox")) {
			if(attrName.equals("showInPopup") || attrName.equals("escape")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("widthContent") || attrName.equals("widthHelp") || attrName.equals("widthLabel")) {
				// The three width attributes use bound 0.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if(attrName.equals("helpPosition") || attrName.equals("labelPosition")) {
				// helpPosition and labelPosition share the same four position literals.
				String[] values = { "left", "right", "over", "under" };
				validateValues(attrName, attrValue, values, location);
			}
		}
		else if(tagName.equals("formItem")) {
			if(attrName.equals("showHelp")) {
				// formItem allows "as-needed" for showHelp, while formMessagesArea below allows
				// "errors" and "both" instead, so the two lists are not interchangeable.
				String[] values = { "always", "none", "info", "error", "as-needed" };
				validateValues(attrName, attrValue, values, location);
			}
			else if(attrName.equals("escape")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("formMessagesArea")) {
			if(attrName.equals("showHelp")) {
				String[] values = { "always", "none", "info", "error", "errors", "both" };
				validateValues(attrName, attrValue, values, location);
			}
			else if(attrName.equals("showErrors")) {
				// showErrors has its own three-value list, separate from showHelp.
				String[] values = { "list", "table", "none" };
				validateValues(attrName, attrValue, values, location);
			}
			else if(attrName.equals("escape")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("inputMiniCalendar")) {
			if(attrName.equals("multiLine")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		else if(tagName.equals("panelSection")) {
			if(attrName.equals("initClosed")) {
				validateBoolean(attrValue, attrName, location);
			}
		}
		// TODO Determine what to do for tags that don't have any validation
		else if(tagName.equals("viewFragment") || tagName.equals("panelGroupEx") || tagName.equals("dataIterator")) {
		}
		else if(tagName.equals("panelDialog")) {
			// The six dialog flags share the boolean check because they are matched by one
			// condition.
			if(attrName.equals("enableMoveKey") || attrName.equals("initiallyShow") || attrName.equals("movable") ||
					attrName.equals("saveState") || attrName.equals("showTitleBar") || attrName.equals("showTitleCloseButton")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("align")) {
				// align uses its own list, which adds "relative" to left, center and right,
				// instead of validateHAlign.
				String[] values = { "left", "center", "right", "relative" };
				validateValues(attrName, attrValue, values, location);
			}
			else if(attrName.equals("valign")) {
				// valign likewise adds "relative" to top, middle and bottom in a local list.
				String[] values = { "top", "middle", "bottom", "relative" };
				validateValues(attrName, attrValue, values, location);
			}
			else if(attrName.equals("type")) {
				// type accepts only "modeless" or "modal".
				String[] values = { "modeless", "modal" };
				validateValues(attrName, attrValue, values, location);
			}
		}
		else if(tagName.equals("columnEx")) {
			// no tag-specific attribute validation
		}
		else if(tagName.equals("inputHelperTypeahead")) {
			if(attrName.equals("matchWidth")) {
				validateBoolean(attrValue, attrName, location);
			}
			else if(attrName.equals("maxSuggestions") || attrName.equals("startCharacters") || attrName.equals("startDelay")) {
				// The three typeahead counts use bound 0, so "0" passes that bound.
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			}
			else if (attrName.equals("type")) {
				// type accepts only "suggest" or "autocomplete".
				String[] values = { "suggest", "autocomplete" };
				validateValues(attrName, attrValue, values, location);
			}
		}
		else if(tagName.equals("sortHeader")) {
			if(attrName.equals("target")) {
				validateTarget(attrValue, attrName, location);
			}
			else if(attrName.equals("defaultSortOrder")) {
				// defaultSortOrder is limited to the seven listed sort literals.
				String[] orders = { "sortasc", "sortascon", "sortdesc", "sortdescon", "sortbi", "sortbiup", "sortbidown" };
				validateValues(attrName, attrValue, orders, location);
			}
		}
		// Every path that did not return earlier ends here, including tags matched by no branch.
		// The returned boolean comes only from super.validate, not from any helper called above.
		return super.validate(tagName, attrName, attrValue, location);
	}
	
}
