/*
 * Checks the settings for inserting or replacing a navigation tag and turns each problem into a
 * ValidateStateItem that carries a message and a severity. Each public validate method asks a
 * private get…Message helper, or one it inherits, for a message string, where null means the input
 * passed. A non-null message is wrapped with ERROR (3), WARNING (2) or INFORMATION (1), and null
 * is returned otherwise. Everything is static, and no state is kept between calls.
 */
package com.ibm.etools.siteedit.sitetags.util;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.AbstractLinkDestinationTree;
import com.ibm.etools.siteedit.extensions.wizards.parts.styleutils.NavMenuStyleClassUtil;
import com.ibm.etools.siteedit.internal.builder.SiteNavMessages;
import com.ibm.etools.siteedit.internal.builder.common.HTMLConversionUtil;
import com.ibm.etools.siteedit.internal.core.util.SitePageInfoUtil;
import com.ibm.etools.siteedit.util.NavigationTagUtil;
import com.ibm.etools.siteedit.util.SiteTagObject;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Extends the base SiteTagValidation and uses what it inherits from it: ERROR_NAVTYPE, the
 * WARNING_MESSAGE_NOLINKS messages, getTargetKeys and getValidationMappedMessage.
 */
public class SiteTagValidation extends com.ibm.etools.siteedit.util.SiteTagValidation {

	// ERROR が優先
	private final static int ERROR = 3;

	/**
	 * Used when the component has no site structure, and for nav-type or mapped-target problems
	 * outside a template.
	 */
	private final static int WARNING = 2;

	/**
	 * Used inside templates and for label problems when the values array is well formed.
	 */
	private final static int INFORMATION = 1;

	//	 各パーツ位置
	private static final int targetNum = 0;

	/**
	 * These four indexes read the isDestinationChecked array in getNavTargetValidationMessage.
	 */
	private static final int labelNum = 1;

	private static final int levelNum = 2;

	private static final int groupNum = 3;

	/**
	 * These two indexes read the values, isSelected and isEnabled arrays in
	 * getLabelValidationMessage.
	 */
	private static final int PREVIOUS_POSITION = 0;

	private static final int NEXT_POSITION = 1;

	public static ValidateStateItem validateSpecFile(IPath specFilePath, IDOMModel model, int pageType) {

		// Any message from the spec check, including a missing path, is reported as ERROR.
		String errorMessage = getNavSpecValidationMessage(specFilePath, model, pageType);
		if (errorMessage != null) {
			return new ValidateStateItem(errorMessage, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateSpecFileForReplace(IPath specFilePath, int tagType, int pageType) {

		String errorMessage = getNavSpecValidationMessageForReplace(specFilePath, tagType, pageType);
		if (errorMessage != null) {
			return new ValidateStateItem(errorMessage, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateStyleFile(IPath specFilePath) {

		String errorMessage = getNavMenuStyleValidationMessage(specFilePath);
		if (errorMessage != null) {
			return new ValidateStateItem(errorMessage, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateNavType(boolean isTemplate, boolean isUnmappedPage, String navTagID) {

		// No check is made unless the tag's nav type appears in ERROR_NAVTYPE.
		if (!isInvalidErrorType(SiteTagObject.getNavType(navTagID))) {

			return null;
		}
		String msg = getValidationNavTypeMessage(isTemplate, isUnmappedPage);

		if (msg == null) {
			return null;
		}
		// The same message is INFORMATION in a template and WARNING elsewhere.
		final int severity = findTemplateValidType(isTemplate);
		return new ValidateStateItem(msg, severity);
	}

	private static boolean isInvalidErrorType(int navType) {
		// A linear scan, so an empty ERROR_NAVTYPE makes every nav type valid.
		for (int i = 0; i < ERROR_NAVTYPE.length; i++) {
			if (ERROR_NAVTYPE[i] == navType) {
				return true;
			}
		}
		return false;
	}

	public static ValidateStateItem validateSiteStructureInWizard(IVirtualComponent component) {

		// The same check as validateSiteStructure, but it returns the wizard variant of the
		// no-links message.
		if (!SitePageInfoUtil.hasSiteStructure(component)) {
			return new ValidateStateItem(WARNING_MESSAGE_NOLINKS_IN_WIZARD, WARNING);
		}
		return null;
	}

	public static ValidateStateItem validateSiteStructure(IVirtualComponent component) {

		if (!SitePageInfoUtil.hasSiteStructure(component)) { 
			return new ValidateStateItem(WARNING_MESSAGE_NOLINKS, WARNING);
		}
		return null;
	}

	public static ValidateStateItem validateTargetLevel(String startValue, String endValue) {

		// The checks run in order (missing value, bad start, bad end, start above end), and only
		// the first failure is reported.
		String msg = getTargetLevelValidationMessage(startValue, endValue);
		if (msg != null) {
			return new ValidateStateItem(msg, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateTargetStartLevel(String startValue) {

		String msg = getStartLevelValidationMessage(startValue);
		if (msg != null) {
			return new ValidateStateItem(msg, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateMenuDepth(String depthValue, boolean isTabMenu) {
		// The general depth check runs first, so the tab check only sees a positive integer. For
		// example, "3" passes here but fails the tab check, while "2" passes both.
		String msg = getDepthValidationMessage(depthValue);
		if (msg != null) {
			return new ValidateStateItem(msg, ERROR);
		}
		if (isTabMenu) {
			msg = getTabMenuDepthValidationMessage(depthValue);
			if (msg != null) {
				return new ValidateStateItem(msg, ERROR);
			}
		}
		return null;
	}

	public static ValidateStateItem validateNavTarget(boolean[] isCheckAll, boolean[] isDestinationChecked) {

		String msg = getNavTargetValidationMessage(isCheckAll, isDestinationChecked);
		if (msg != null) {
			return new ValidateStateItem(msg, ERROR);
		}
		return null;
	}

	public static ValidateStateItem validateMappedTargets(String targets, boolean isTemplate, boolean isUnmappedPage) {
		// The value -1 is passed on as the wizard page index when the caller has none.
		return validateMappedTargets(targets, isTemplate, isUnmappedPage, -1);
	}
	
	public static ValidateStateItem validateMappedTargets(String targets, boolean isTemplate, boolean isUnmappedPage, int wizardPageIndex) {

		// Mapped targets are only checked on an unmapped page or in a template. Any other page
		// returns null at once.
		if (!isUnmappedPage && !isTemplate) {
			return null;
		}
		final String[] targetKeys = getTargetKeys(targets);
		final int targetSize = targetKeys.length;
		// Stops at the first target key that yields a message. Later keys are not checked.
		for (int i = 0; i < targetSize; i++) {
			final ValidateStateItem validation = validateMappedTarget(targetKeys[i], isTemplate, wizardPageIndex);
			if (validation != null) {
				return validation;
			}
		}
		return null;
	}

	private static ValidateStateItem validateMappedTarget(String target, boolean isTemplate, int wizardPageIndex) {

		final String msg = getValidationMappedMessage(target, isTemplate, wizardPageIndex);
		if (msg != null) {
			final int validateType = findTemplateValidType(isTemplate);
			return new ValidateStateItem(msg, validateType);
		}
		return null;
	}

	public static ValidateStateItem validateTargetLabel(String[] values, boolean[] isSelected, boolean[] isEnabled) {

		String msg = getLabelValidationMessage(values, isSelected, isEnabled);
		if (msg != null) {
			// The severity is ERROR only when values is null or does not have two entries. Any
			// other label problem is INFORMATION.
			int validateType = findValidateLabelType(values);
			return new ValidateStateItem(msg, validateType);
		}
		return null;
	}

	public static ValidateStateItem validateTargetGroup(AbstractLinkDestinationTree linkTree) {

		String msg = getGroupValidationMessage(linkTree);
		if (msg != null) {
			return new ValidateStateItem(msg, ERROR);
		}
		return null;
	}

	private static String getNavTargetValidationMessage(boolean[] isCheckAll, boolean[] isDestinationChecked) {

		// isCheckAll is only checked for length 4, while isDestinationChecked is read at indexes 0
		// to 3 and so must have at least four entries. The error is returned when none of the four
		// are checked.
		if (isCheckAll.length != 4 || (!isDestinationChecked[targetNum] && !isDestinationChecked[labelNum] && !isDestinationChecked[levelNum] && !isDestinationChecked[groupNum]))
			return InsertNavString.ERROR_MESSAGE_DESTINATION_NOT_SPECIFIED;
		return null;
	}

	private static String getTargetLevelValidationMessage(String startValue, String endValue) {

		// trim is used only for the emptiness test. parseInt gets the untrimmed text, so " 3" is
		// reported as an invalid start level.
		if (startValue == null || endValue == null || startValue.trim().length() == 0 || endValue.trim().length() == 0)
			return InsertNavString.ERROR_MESSAGE_LEVEL_NOT_SPECIFIED;

		// Check start level is Integer
		int startInt = 0;
		int endInt = 0;
		try {
			startInt = Integer.parseInt(startValue);
			// Zero or a negative number is thrown as a NumberFormatException so that it ends in
			// the same invalid-level message as non-numeric text.
			if (startInt <= 0)
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			return InsertNavString.ERROR_MESSAGE_START_LEVEL_INVALID;
		}

		// Check end level is Integer
		try {
			endInt = Integer.parseInt(endValue);
			if (endInt <= 0)
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			return InsertNavString.ERROR_MESSAGE_END_LEVEL_INVALID;
		}

		// start <= end
		if (startInt > endInt)
			return InsertNavString.ERROR_MESSAGE_START_LEVEL_MORE_THAN_END_LEVEL;

		return null;
	}

	private static String getStartLevelValidationMessage(String startValue) {
		if (startValue == null || startValue.trim().length() == 0) {
			return InsertNavString.ERROR_MESSAGE_START_LEVEL_NOT_SPECIFIED;
		}
		// Check start level is Integer
		try {
			int startInt = Integer.parseInt(startValue);
			if (startInt <= 0)
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			return InsertNavString.ERROR_MESSAGE_START_LEVEL_INVALID;
		}
		return null;
	}
	
	private static String getDepthValidationMessage(String depthValue) {
		if (depthValue == null || depthValue.trim().length() == 0) {
			return InsertNavString.ERROR_MESSAGE_DEPTH_NOT_SPECIFIED;
		}

		// Check depth level is Integer
		try {
			int depthInt = Integer.parseInt(depthValue);
			if (depthInt <= 0)
				throw new NumberFormatException();
		} catch (NumberFormatException e) {
			return InsertNavString.ERROR_MESSAGE_DEPTH_INVALID;
		}
		return null;
	}

	private static String getTabMenuDepthValidationMessage(String depthValue) {
		try {
			// An unparsable value returns null here because validateMenuDepth has already reported
			// it. Only depths of 3 or more produce this message, so 2 gives null and 5 gives an
			// error.
			int depthInt = Integer.parseInt(depthValue);
			if (depthInt <= 2)
				return null;
		} catch (NumberFormatException e) {
			// do nothing
			return null;
		} 
		
		return InsertNavString.ERROR_MESSAGE_DEPTH_LESS_THAN_3;
	}
	
	/**
	 * The checks run in this order: null path, isValidNavspecFor, spec type 0, then the page-type
	 * rules. As a result, spec type 3 is accepted only when pageType is 2.
	 */
	private static String getNavSpecValidationMessage(IPath specFilePath, IDOMModel model, int pageType) {

		// No spec file is selected
		if (specFilePath == null)
			return InsertNavString.ERROR_MESSAGE_SPEC_FILE_NOT_SELECTED;
		// Invalid spec file selected
		else if (!HTMLConversionUtil.isValidNavspecFor(specFilePath, model))
			return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
		else {
			// get nav spec type
			NavigationTagUtil util = NavigationTagUtil.getInstance();
			int specType = util.getSpecType(specFilePath);
			// Invalid File
			if (specType == 0)
				return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
			// Dynamic template
			if (pageType == 4) {
				// HTML Nav in dynamic template
				if (specType == 1)						
					return SiteNavMessages.ERROR_NO_HTML_NAV_IN_DYNAMIC_TEMPLATE;
				// For pageType 4, spec type 3 returns the two messages joined by a space.
				if (specType == 3)						
					return SiteNavMessages.ERROR_NO_HTML_NAV_IN_DYNAMIC_TEMPLATE+" "+
						   InsertNavString.ERROR_MESSAGE_GENERATE_LINK_AT_DESIGNTIME;
			}
			// General, Dynamic template page and Template Type1
			if (pageType != 2) {
				// This rejects spec type 3 for every pageType except 2. pageType 4 never gets here
				// with type 3, because it has already returned.
				if (specType == 3)
					return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
			}
		}
		return null;
	}
	/**
	 * Unlike the insert check, the file is not passed to isValidNavspecFor. A tagType other than 1
	 * or 2 is rejected only for spec type 0.
	 */
	private static String getNavSpecValidationMessageForReplace(IPath specFilePath, int tagType, int pageType) {

		// No spec file is selected
		if (specFilePath == null)
			return InsertNavString.ERROR_MESSAGE_SPEC_FILE_NOT_SELECTED;
		else {
			// get nav spec type
			final NavigationTagUtil util = NavigationTagUtil.getInstance();
			final int specType = util.getSpecType(specFilePath);
			// Invalid File
			if (specType == 0)
				return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
			// Tab Menu
			if (tagType == 2) {
				// Invalid if Spec is not Tab
				if (specType != 2)
					return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
			}
			// General Menu
			else if (tagType == 1) {
				// Template Type2
				if (pageType == 2) {
					// When tagType is 1 and pageType is 2, any spec type except 0 and 2 is
					// allowed. Other page types need spec type 1.
					if (specType == 2)
						return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
				} else {
					// Invalid if Spec is not HTML
					if (specType != 1)
						return InsertNavString.ERROR_MESSAGE_SPEC_FILE_INVALID;
				}
			}
		}
		return null;
	}

	private static String getNavMenuStyleValidationMessage(IPath styleFilePath) {

		// No selected
		if (styleFilePath == null)
			return InsertNavString.ERROR_MESSAGE_STYLE_CLASS_NOT_SELECTED;
		else {
			// A non-null path is valid only if NavMenuStyleClassUtil accepts it as a style file.
			NavMenuStyleClassUtil util = NavMenuStyleClassUtil.getInstance();
			// Validate file
			if (!util.isValidStyleFile(styleFilePath)) {
				return InsertNavString.ERROR_MESSAGE_STYLE_FILE_INVALID;
			}
		}
		return null;
	}

	private static String getLabelValidationMessage(String[] values, boolean[] isSelected, boolean[] isEnabled) {

		// values must hold exactly the previous and next entries. isSelected and isEnabled are
		// also read at indexes 0 and 1, so they need at least two entries.
		if (values == null || values.length != 2) {
			return InsertNavString.ERROR_MESSAGE_LABEL_NOT_SPECIFIED;
		}
		String previousValue = values[PREVIOUS_POSITION];
		String nextValue = values[NEXT_POSITION];
		// Combo not display or empty value
		if (isSelected[PREVIOUS_POSITION] || (isEnabled[PREVIOUS_POSITION] && (previousValue == null || previousValue.length() < 1))) {
			return InsertNavString.INFO_MESSAGE_PREVIOUS_LEVEL_NOT_SPECIFIED;
		}
		if (isSelected[NEXT_POSITION] || (isEnabled[NEXT_POSITION] && (nextValue == null || nextValue.length() < 1))) {
			return InsertNavString.INFO_MESSAGE_NEXT_LEVEL_NOT_SPECIFIED;
		}

		return null;
	}

	private static String getGroupValidationMessage(AbstractLinkDestinationTree linkTree) {
		// The error needs both conditions: the group is checked and its root has no children.
		if (!linkTree.getGroupRootHasChild() && linkTree.isGroupChecked()) {
			// Group is checked, but group root does not have children.
			return InsertNavString.ERROR_MESSAGE_GROUP_NOT_EXIST;
		}
		return null;
	}

	public static String getTemplateValidationMessage(IDOMModel templateModel, boolean isInSiteStructure) {

		// getNavTags runs before the isInSiteStructure test, but a page in the site structure
		// always gets null.
		String[] navTags = NavigationTagUtil.getNavTags(templateModel);
		if (isInSiteStructure)
			return null;
		int navTagSize = navTags.length;
		for (int i = 0; i < navTagSize; i++) {
			//Do not have nav tag
			if (navTags[i] == null)
				return null;
			//Not mapping
			if (!isInSiteStructure && (navTags[i].indexOf("siteedit:navtrail")) > 0) {
				String msg = InsertNavString.INFO_MESSAGE_MAPPED_TARGET2;
				return msg;
			}
			if (!isValidTarget(navTags[i])) {
				String msg = InsertNavString.INFO_MESSAGE_MAPPED_TARGET2;
				return msg;
			}
		}
		return null;
	}

	private static int findTemplateValidType(boolean isTemplate) {

		// The same severity rule is used by validateNavType and validateMappedTarget.
		return (isTemplate) ? INFORMATION : WARNING;
	}

	private static int findValidateLabelType(String[] values) {
		return (values == null || values.length != 2) ? ERROR :INFORMATION;
	}

	private static boolean isValidTarget(String targetValues) {

		// Each keyword test uses indexOf > 0, so a keyword at the very start of the string does
		// not count.
		if (targetValues.indexOf("ancestor") > 0)
			return false;
		if (targetValues.indexOf("parent") > 0)
			return false;
		if (targetValues.indexOf("self") > 0)
			return false;
		if (targetValues.indexOf("firstchild") > 0)
			return false;
		// Every "topchildren" contains "children", so a string whose only such match is
		// "topchildren" at a positive index passes this test. A bare "children" fails it.
		if (targetValues.indexOf("children") > 0 && targetValues.indexOf("topchildren") <= 0)
			return false;
		if (targetValues.indexOf("previous") > 0)
			return false;
		if (targetValues.indexOf("next") > 0)
			return false;
		if (targetValues.indexOf("sibling") > 0)
			return false;
		// A string is valid only when none of the keywords appear after position 0.
		return true;
	}
}
