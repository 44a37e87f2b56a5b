package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.ResourceHandler;

/**
 * All constants needed for both the TimeDate and the Number format pages.
 * 
 * 
 */
public interface IInputOutputFormatConstants {
	// ------ both pages
	public static final String DATESTYLE = ResourceHandler.getString("UI_PROPPAGE_Format_DateTimeStyle__10"); //$NON-NLS-1$
	/**
	 * Each label is looked up through ResourceHandler once, when the interface is first loaded, so
	 * a locale change after that is not picked up.
	 */
	public static final String TIMESTYLE = ResourceHandler.getString("UI_PROPPAGE_Format_DateTimeStyle__11"); //$NON-NLS-1$
	public static final String FORMAT = ResourceHandler.getString("UI_PROPPAGE_Format_DateTimeFormat__12"); //$NON-NLS-1$
	
	// style values
	public static final String STYLE_DEFAULT = Strings.DEFAULT;
	/**
	 * These style values go into the tag unchanged, so they stay outside translation.
	 */
	public static final String STYLE_SHORT = "short"; //$NON-NLS-1$
	public static final String STYLE_MEDIUM = "medium"; //$NON-NLS-1$
	public static final String STYLE_LONG = "long"; //$NON-NLS-1$
	public static final String STYLE_FULL = "full"; //$NON-NLS-1$
	/**
	 * The custom style is a translated display string rather than a fixed tag value, so any code
	 * that tests for it has to compare against this same constant.
	 */
	public static final String STYLE_CUSTOM = ResourceHandler.getString("IInputOutputFormatConstants.Custom_1"); //$NON-NLS-1$
	
	/**
	 * Entries are in the same order as STYLES_TITLES, and a shared index picks both the value and
	 * its title.
	 */
	public static final String[] DATE_STYLES = new String[]{
			
			STYLE_DEFAULT,
			STYLE_SHORT,
			STYLE_MEDIUM,
			STYLE_LONG,
			STYLE_FULL,
			STYLE_CUSTOM
	};
	
	/**
	 * This has the same contents and order as DATE_STYLES, so it also lines up with STYLES_TITLES
	 * by index.
	 */
	public static final String[] TIME_STYLES = new String[]{
			
			STYLE_DEFAULT,
			STYLE_SHORT,
			STYLE_MEDIUM,
			STYLE_LONG,
			STYLE_FULL,
			STYLE_CUSTOM
	};
	
	// display titles for the styles above
	public static final String[] STYLES_TITLES = new String[]{
			
			ResourceHandler.getString("IInputOutputFormatConstants.Default_1"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Short_2"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Medium_3"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Long_4"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Full_5"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Custom_6")  //$NON-NLS-1$
	};
	
	/**
	 * The empty first entry stands for no pattern, so a real pattern starts at index 1.
	 */
	public static final String[] DATETIME_FORMATS = new String[]{
			
			"",	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format1"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format2"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format3"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format4"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format5"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format6"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format7"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format8"),	//$NON-NLS-1$
			ResourceHandler.getString("DateTimeFormat.Format9")	//$NON-NLS-1$
		
	};
	
	/**
	 * As in DATETIME_FORMATS, index 0 is the empty "no pattern" choice.
	 */
	public static final String[] DATE_FORMATS = new String[]{
			
			"",	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format1"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format2"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format3"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format4"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format5"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format6"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format7"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format8"),	//$NON-NLS-1$
			ResourceHandler.getString("DateFormat.Format9")	//$NON-NLS-1$
		
	};
	
	/**
	 * This list holds only four patterns after the empty first entry, so its indices do not match
	 * the date lists.
	 */
	public static final String[] TIME_FORMATS = new String[]{
			
			"",	//$NON-NLS-1$
			ResourceHandler.getString("TimeFormat.Format1"),	//$NON-NLS-1$
			ResourceHandler.getString("TimeFormat.Format2"),	//$NON-NLS-1$
			ResourceHandler.getString("TimeFormat.Format3"),	//$NON-NLS-1$
			ResourceHandler.getString("TimeFormat.Format4")	//$NON-NLS-1$
		
	};
	
	
	// editor-level constants
	public static final String VALUEFORMAT = ResourceHandler.getString("UI_PROPPAGE_Format_ValueFormat__1"); //$NON-NLS-1$
	/**
	 * These four labels, together with VALUEFORMAT, are resolved at class load time like the other
	 * page labels.
	 */
	public static final String NUMBERSTYLE = ResourceHandler.getString("UI_PROPPAGE_Format_Style__2"); //$NON-NLS-1$
	public static final String NUMBERFORMAT = ResourceHandler.getString("UI_PROPPAGE_Format_Format__3"); //$NON-NLS-1$
	public static final String CONTROLFORMAT = ResourceHandler.getString("UI_PROPPAGE_Format_ControlFormat__4"); //$NON-NLS-1$
	/**
	 * CONTROLFORMAT and FORMATCONTROLS use different resource keys even though both keys share the
	 * ControlFormat stem.
	 */
	public static final String FORMATCONTROLS = ResourceHandler.getString("UI_PROPPAGE_Format_ControlFormat__5"); //$NON-NLS-1$
	
	
	// types
	public static final int STRINGTYPE = 0;
	/**
	 * These type codes are plain ints, and they count on staying distinct from one another.
	 */
	public static final int NUMBERTYPE = 1;
	public static final int DATETIMETYPE = 2;
	public static final int MASKTYPE = 3;
	public static final int OTHERTYPE = 4;
	
	
	// number-specific
	public static final String NUMBER_STYLE_INT = "integer"; //$NON-NLS-1$
	/**
	 * NUMBER_STYLE_INT is left out of NUMBER_STYLES, so only number, currency, percent and custom
	 * can be chosen.
	 */
	public static final String NUMBER_STYLE_NUM = "number"; //$NON-NLS-1$
	public static final String NUMBER_STYLE_CUR = "currency"; //$NON-NLS-1$
	public static final String NUMBER_STYLE_PCT = "percent"; //$NON-NLS-1$
	/**
	 * This is the same translated string as STYLE_CUSTOM, so it compares equal to the date and
	 * time custom entry.
	 */
	public static final String NUMBER_STYLE_CUS = STYLE_CUSTOM;
	
	// These represent tag values.  They can be altered to taste as long as they
	// agree with the display texts below ans number-specific formating code
	// elsewhere
	public static final String[] NUMBER_STYLES = new String[]{
			
			NUMBER_STYLE_NUM,
			NUMBER_STYLE_CUR,
			NUMBER_STYLE_PCT,
			NUMBER_STYLE_CUS
	};
	
	// these are displayed and so must be translation-exposed
	public static final String[] NUMBER_STYLES_TEXT = new String[]{
			
			ResourceHandler.getString("Number_21"), //$NON-NLS-1$
			ResourceHandler.getString("Currency_23"), //$NON-NLS-1$
			ResourceHandler.getString("Percent_24"), //$NON-NLS-1$
			ResourceHandler.getString("IInputOutputFormatConstants.Custom_1") //$NON-NLS-1$
	};
	
	// formats that pertain to both numbers and currencies
	// these represent tag values.  They can be altered to taste as long as they
	// agree with the display texts below
	public static final String[] NUMBER_FORMATS = new String[]{
			
			Strings.DEFAULT,
			"0", //$NON-NLS-1$
			"0.00", //$NON-NLS-1$
			"#,##0", //$NON-NLS-1$
			"#,##0.00", //$NON-NLS-1$
			"#,##0;(#,##0)", //$NON-NLS-1$
			"#,##0.00;(#,##0.00)", //$NON-NLS-1$
			"\u00A4#,##0;(\u00A4#,##0)", //$NON-NLS-1$
			"\u00A4#,##0.00;(\u00A4#,##0.00)", //$NON-NLS-1$
			"0.##E0", //$NON-NLS-1$
			"0%", //$NON-NLS-1$
			"0.00%" //$NON-NLS-1$
	};
	
	// display texts for the number formats; the format patterns are shown as they are
	public static final String[] NUMBER_FORMATS_TEXT = NUMBER_FORMATS;
	
	// display texts, these need to be translation exposed
	public static final String[] NUMBER_HELPERS_TEXT = new String[]{
			
			ResourceHandler.getString("None_1"), //$NON-NLS-1$
			ResourceHandler.getString("Spinner_1"), //$NON-NLS-1$
			ResourceHandler.getString("Slider_1") //$NON-NLS-1$
	};
	
	// values used for tags
	public static final String NONE = "none"; //$NON-NLS-1$
	/**
	 * This namespace and prefix repeat IBMTAGLIB and IBMTAGLIB_PREFIX in InputValidationPageBase,
	 * so the two pairs must be kept in step.
	 */
	public static final String TAGLIB = "http://www.ibm.com/jsf/html_extended"; //$NON-NLS-1$
	public static final String TAGLIB_PREFIX = "hx"; //$NON-NLS-1$
	/**
	 * The order here is none, spinner, slider, matching NUMBER_HELPERS_TEXT by index.
	 */
	public static final String[] NUMBER_HELPERS = new String[]{
			
			NONE,
			"inputHelperSpinner", //$NON-NLS-1$
			"inputHelperSlider" //$NON-NLS-1$
	};
	/**
	 * These two strings equal entries 1 and 2 of NUMBER_HELPERS, so changing one means changing
	 * the other.
	 */
	public static final String SPINNERHELPERTAG = "inputHelperSpinner"; //$NON-NLS-1$
	public static final String SLIDERHELPERTAG = "inputHelperSlider"; //$NON-NLS-1$
	
	// datetime-specific
	public static final String DATEPICKERTAG = "inputHelperDatePicker"; //$NON-NLS-1$
	
	// string values
	public final static String ATTR_DATE = "date"; //$NON-NLS-1$
	/**
	 * The string values ATTR_DATE, ATTR_TIME and ATTR_BOTH are written into the tag untranslated.
	 */
	public final static String ATTR_TIME = "time"; //$NON-NLS-1$
	public final static String ATTR_BOTH = "both"; //$NON-NLS-1$
	
}
