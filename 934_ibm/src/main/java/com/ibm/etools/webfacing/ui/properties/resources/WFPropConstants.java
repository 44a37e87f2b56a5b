package com.ibm.etools.webfacing.ui.properties.resources;

public class WFPropConstants
{
    //Do not translate  
    public static final String  	copyRight = new String("\u00A9 Copyright Sample Vendor 2000-2007 all rights reserved"); //$NON-NLS-1$
    //End do not translate section
    	
    public static String HELPPREFIX = "com.ibm.etools.iseries.webfacing."; //$NLS-1$
    
	//Do not translate
	public static final String[] ASIAN_LANGUAGE = {"ja_JP", "ko_KR", "zh_CN", "zh_TW"};  //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
	//End do not translate section
	
	//Do not translate
	public static final String[] WESTERN_LANGUAGE = {"en_US", "en_CA", "de_DE", "fr_FR", "it_IT", "es_ES", "pt_BR"};  //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	//End do not translate section
	
	public static final String COLON = ":";
	
	/**
	 * Each of these separators is a compile-time constant, so an expression built only from them,
	 * such as PERIOD + HYPEN, is folded by the compiler into the literal .- before the program
	 * runs.
	 */
	public static final String EQUAL = "=";
	
	public static final String PERIOD = ".";
	
	/**
	 * HYPEN holds one ASCII hyphen-minus character, not a typographic dash.
	 */
	public static final String HYPEN = "-";
	
	/**
	 * Unlike the other separators this value is two characters, a semicolon and a trailing space:
	 * joining a and b with it yields a; b, and code that splits or trims text on it must allow for
	 * that space.
	 */
	public static final String SEMI_COLON = "; ";

	public static final String POUND_SIGN = "#";

	//Do not translate
	public static final String PROPERTIES = "PROPERTIES";
	
	/**
	 * From PROPERTIES onward the value of each upper-case constant is its own name, so renaming a
	 * constant leaves its string unchanged and editing a string does not rename the constant; code
	 * comparing against these strings depends on the value, not the field name.
	 */
	public static final String RUNTIME = "RUNTIME";
	
	public static final String PROJECT = "PROJECT";
	
	public static final String CL_COMMANDS = "CL_COMMANDS";
	
	/**
	 * DDS_OBJECT_MAPPINGS and PNLGRP_OBJECT_MAPPINGS both end with OBJECT_MAPPINGS, which also
	 * stands alone as its own constant further down, so an endsWith test on that suffix cannot
	 * tell the three apart.
	 */
	public static final String DDS_OBJECT_MAPPINGS = "DDS_OBJECT_MAPPINGS";
	
	public static final String RUNTIME_TEXT = "RUNTIME_TEXT";
	
	public static final String PNLGRP_OBJECT_MAPPINGS = "PNLGRP_OBJECT_MAPPINGS";
	
	public static final String PROJECT_TEXT = "PROJECT_TEXT";
	
	public static final String HOST_NAME = "HOST_NAME";

	public static final String USER_ID = "USER_ID";

	public static final String PASSWORD = "PASSWORD";

	/**
	 * Like PASSWORD, this holds only its own name as an identifier string, never any password
	 * text.
	 */
	public static final String CPASSWORD = "CPASSWORD";
	
	public static final String ERROR_LEVEL = "ERROR_LEVEL";
	//End do not translate section
	
	//Do not translate
	public static final String HOST_PORT = "HOST_PORT";
	//End do not translate section
	
	//Do not translate 
	public static final String RETAIN_SESSION = "RETAIN_SESSION";
	//End do not translate section

	public static final String CL_TEXT = "CL_TEXT";
	
	public static final String COMMAND_LABEL = "COMMAND_LABEL";

	public static final String CL_COMMAND = "CL_COMMAND";
	
	/**
	 * USE_PROJECT_SETTINGS, OVERRIDE_PROJECT_SETTINGS and WF_PROJECT_SETTINGS near the end all
	 * share the PROJECT_SETTINGS ending, yet each is a separate string.
	 */
	public static final String USE_PROJECT_SETTINGS = "USE_PROJECT_SETTINGS";
	
	public static final String NO_CL_COMMAND_TEXT = "NO_CL_COMMAND_TEXT";
	
	public static final String USE_FIXED_HEIGHT = "USE_FIXED_HEIGHT";
	
	public static final String OVERRIDE_PROJECT_SETTINGS = "OVERRIDE_PROJECT_SETTINGS";
		
	//Do not translate
	public static final String FORCE_DEFER_WRITE = "FORCE_DEFER_WRITE";
	//End do not translate section

	public static final String OBJECT_MAPPINGS = "OBJECT_MAPPINGS";

	public static final String REPLACE_BUTTON = "REPLACE_BUTTON";

	//Do not translate
	public static final String E_UNMATCHED_PWDS = "E_UNMATCHED_PWDS";										

	/**
	 * NO_DDS_FILES and NO_PNLGRP_FILES differ only in DDS versus PNLGRP; the CANNOT_FIND pair
	 * below is not built the same way, since the first name has no DDS part, so the second cannot
	 * be formed from the first by one substitution.
	 */
	public static final String NO_DDS_FILES = "NO_DDS_FILES";
		
	public static final String NO_PNLGRP_FILES = "NO_PNLGRP_FILES";

	public static final String CANNOT_FIND_OBJECT_MAP_FILE = "CANNOT_FIND_OBJECT_MAP_FILE";

	public  static final String CANNOT_FIND_PNLGRP_OBJECT_MAP_FILE = "CANNOT_FIND_PNLGRP_OBJECT_MAP_FILE";

	public static final String E_NON_NUMERIC_DATA = "E_NON_NUMERIC_DATA";

	/**
	 * E_OUT_OF_RANGE_DATA and E_OUT_OF_RANGE_VALUE near the end of the class are different
	 * strings, so a comparison with one never matches the other.
	 */
	public static final String E_OUT_OF_RANGE_DATA = "E_OUT_OF_RANGE_DATA";

	public static final String E_NO_HOST_NAME = "E_NO_HOST_NAME";										

	public static final String E_NO_USER_ID = "E_NO_USER_ID";										

	public static final String E_NO_PASSWORD = "E_NO_PASSWORD";										

	public static final String E_FIELD_CANNOT_BE_BLANK = "E_FIELD_CANNOT_BE_BLANK";										

	public static final String E_CONVERSION_RULE_CORRUPTED = "E_CONVERSION_RULE_CORRUPTED";										

	//End do not translate section

	public static final String OBJECT_MAPPING_TEXT1 = "OBJECT_MAPPING_TEXT1";

	/**
	 * The 1A entry sits between 1 and 2, so this series has 25 constants rather than 24; any name
	 * formed by appending a number from 1 to 24 to OBJECT_MAPPING_TEXT misses it.
	 */
	public static final String OBJECT_MAPPING_TEXT1A = "OBJECT_MAPPING_TEXT1A";

	public static final String OBJECT_MAPPING_TEXT2 = "OBJECT_MAPPING_TEXT2";

	public static final String OBJECT_MAPPING_TEXT3 = "OBJECT_MAPPING_TEXT3";

	public static final String OBJECT_MAPPING_TEXT4 = "OBJECT_MAPPING_TEXT4";

	public static final String OBJECT_MAPPING_TEXT5 = "OBJECT_MAPPING_TEXT5";

	public static final String OBJECT_MAPPING_TEXT6 = "OBJECT_MAPPING_TEXT6";

	public static final String OBJECT_MAPPING_TEXT7 = "OBJECT_MAPPING_TEXT7";

	public static final String OBJECT_MAPPING_TEXT8 = "OBJECT_MAPPING_TEXT8";

	public static final String OBJECT_MAPPING_TEXT9 = "OBJECT_MAPPING_TEXT9";

	public static final String OBJECT_MAPPING_TEXT10 = "OBJECT_MAPPING_TEXT10";

	public static final String OBJECT_MAPPING_TEXT11 = "OBJECT_MAPPING_TEXT11";

	public static final String OBJECT_MAPPING_TEXT12 = "OBJECT_MAPPING_TEXT12";

	public static final String OBJECT_MAPPING_TEXT13 = "OBJECT_MAPPING_TEXT13";

	public static final String OBJECT_MAPPING_TEXT14 = "OBJECT_MAPPING_TEXT14";

	public static final String OBJECT_MAPPING_TEXT15 = "OBJECT_MAPPING_TEXT15";

	public static final String OBJECT_MAPPING_TEXT16 = "OBJECT_MAPPING_TEXT16";

	public static final String OBJECT_MAPPING_TEXT17 = "OBJECT_MAPPING_TEXT17";

	public static final String OBJECT_MAPPING_TEXT18 = "OBJECT_MAPPING_TEXT18";

	public static final String OBJECT_MAPPING_TEXT19 = "OBJECT_MAPPING_TEXT19";

	public static final String OBJECT_MAPPING_TEXT20 = "OBJECT_MAPPING_TEXT20";

	public static final String OBJECT_MAPPING_TEXT21 = "OBJECT_MAPPING_TEXT21";

	public static final String OBJECT_MAPPING_TEXT22 = "OBJECT_MAPPING_TEXT22";

	public static final String OBJECT_MAPPING_TEXT23 = "OBJECT_MAPPING_TEXT23";

	public static final String OBJECT_MAPPING_TEXT24 = "OBJECT_MAPPING_TEXT24";
	
	/**
	 * Mirrors the OBJECT_MAPPING_TEXT series member for member, 1, 1A and then 2 through 24, again
	 * 25 constants, with PNLGRP in place of OBJECT in each value.
	 */
	public static final String PNLGRP_MAPPING_TEXT1 = "PNLGRP_MAPPING_TEXT1";

	public static final String PNLGRP_MAPPING_TEXT1A = "PNLGRP_MAPPING_TEXT1A";

	public static final String PNLGRP_MAPPING_TEXT2 = "PNLGRP_MAPPING_TEXT2";
	
	public static final String PNLGRP_MAPPING_TEXT3 = "PNLGRP_MAPPING_TEXT3";

	public static final String PNLGRP_MAPPING_TEXT4 = "PNLGRP_MAPPING_TEXT4";

	public static final String PNLGRP_MAPPING_TEXT5 = "PNLGRP_MAPPING_TEXT5";

	public static final String PNLGRP_MAPPING_TEXT6 = "PNLGRP_MAPPING_TEXT6";

	public static final String PNLGRP_MAPPING_TEXT7 = "PNLGRP_MAPPING_TEXT7";

	public static final String PNLGRP_MAPPING_TEXT8 = "PNLGRP_MAPPING_TEXT8";

	public static final String PNLGRP_MAPPING_TEXT9 = "PNLGRP_MAPPING_TEXT9";

	public static final String PNLGRP_MAPPING_TEXT10 = "PNLGRP_MAPPING_TEXT10";

	public static final String PNLGRP_MAPPING_TEXT11 = "PNLGRP_MAPPING_TEXT11";

	public static final String PNLGRP_MAPPING_TEXT12 = "PNLGRP_MAPPING_TEXT12";

	public static final String PNLGRP_MAPPING_TEXT13 = "PNLGRP_MAPPING_TEXT13";

	public static final String PNLGRP_MAPPING_TEXT14 = "PNLGRP_MAPPING_TEXT14";

	public static final String PNLGRP_MAPPING_TEXT15 = "PNLGRP_MAPPING_TEXT15";

	public static final String PNLGRP_MAPPING_TEXT16 = "PNLGRP_MAPPING_TEXT16";

	public static final String PNLGRP_MAPPING_TEXT17 = "PNLGRP_MAPPING_TEXT17";

	public static final String PNLGRP_MAPPING_TEXT18 = "PNLGRP_MAPPING_TEXT18";

	public static final String PNLGRP_MAPPING_TEXT19 = "PNLGRP_MAPPING_TEXT19";

	public static final String PNLGRP_MAPPING_TEXT20 = "PNLGRP_MAPPING_TEXT20";

	public static final String PNLGRP_MAPPING_TEXT21 = "PNLGRP_MAPPING_TEXT21";

	public static final String PNLGRP_MAPPING_TEXT22 = "PNLGRP_MAPPING_TEXT22";

	public static final String PNLGRP_MAPPING_TEXT23 = "PNLGRP_MAPPING_TEXT23";

	public static final String PNLGRP_MAPPING_TEXT24 = "PNLGRP_MAPPING_TEXT24";

	public static final String CONVERSION = "CONVERSION";

	public static final String PATTERNS = "PATTERNS";

	
	/**
	 * COMMANDKEYS_LABEL is a prefix of COMMANDKEYS_LABEL1 below, so a startsWith test on the
	 * shorter value also matches the longer one; only equals tells them apart.
	 */
	public static final String COMMANDKEYS_LABEL = "COMMANDKEYS_LABEL";
	
	//Do not translate
	public static final String COMMANDKEYS_LABEL1 = "COMMANDKEYS_LABEL1";
	//End do not translate section
	
	public static final String CONVERSION_TEXT = "CONVERSION_TEXT";

	public static final String STYLE = "STYLE";
	
	public static final String STYLE_TEXT = "STYLE_TEXT";
	
	public static final String DDSFIELDS_STYLE = "DDSFIELDS_STYLE";

	public static final String WINDOW_STYLE = "WINDOW_STYLE";

	public static final String SUBFILE_STYLE = "SUBFILE_STYLE";
	
	public static final String COMMAND_KEY_STYLE = "COMMAND_KEY_STYLE";

	public static final String PROMPT_SIGNON = "PROMPT_SIGNON";
	
	public static final String USE_USER_SIGNON_PAGE = "USE_USER_SIGNON_PAGE";
		
	public static final String WINDOW_AREAS_LIST = "WINDOW_AREAS_LIST";

	public static final String SUBFILE_AREAS_LIST = "SUBFILE_AREAS_LIST";

	public static final String REPEAT_LISTBOX = "REPEAT_LISTBOX";
	
	/**
	 * REPEAT_HORIZONTAL, REPEAT_VERTICAL and REPEAT_NONE all begin with the value of REPEAT, and
	 * none carries a numeric code or order, so choosing among them means comparing whole strings
	 * with equals.
	 */
	public static final String REPEAT = "REPEAT";
	
	public static final String REPEAT_HORIZONTAL = "REPEAT_HORIZONTAL";
	
	public static final String REPEAT_VERTICAL = "REPEAT_VERTICAL";
	
	public static final String REPEAT_NONE = "REPEAT_NONE";
	
	public static final String ODD_ROW = "ODD_ROW";
	
	public static final String EVEN_ROW = "EVEN_ROW";
	
	public static final String LEFT_LISTBOX = "LEFT_LISTBOX";
	
	public static final String TOP_LISTBOX = "TOP_LISTBOX";

	public static final String COMMAND_KEYS_LIST = "COMMAND_KEYS_LIST";

	/**
	 * These three state identifiers are upper-case, while DEFAULT_CONSTANT, ROLLOVER_CONSTANT and
	 * BUTTONDOWN_CONSTANT further down hold the mixed-case words Default, Rollover and Button
	 * down; no member of one group equals any member of the other.
	 */
	public static final String DEFAULT_STATE = "DEFAULT_STATE";

	public static final String ROLLOVER_STATE = "ROLLOVER_STATE";

	public static final String BUTTON_DOWN_STATE = "BUTTON_DOWN_STATE";
	
	//Do not translate	
	public static final String WIDTH = "WIDTH";
	
	public static final String HEIGHT = "HEIGHT";
	
	public static final String AUTOSIZE = "AUTOSIZE";
	
	//Do no translate
	public static final String AUTOSIZE2 = "AUTOSIZE2";

	public static final String SIZE = "SIZE";
	//End do not translate section

	//Do not translate
	public static final String DDS_FIELDS_COLOR_LIST = "DDS_FIELDS_COLOR_LIST";	
	
	public static final String DDS_FIELDS_DSPATR_LIST = "DDS_FIELDS_DSPATR_LIST";
	//End do not translate section

	public static final String TEXT = "TEXT";

	//Do not translate	
	public static final String COLOR = "COLOR";	

	public static final String FONT = "FONT";

	public static final String RI_BACKGROUND = "RI_BACKGROUND";

	public static final String RI_TEXT = "RI_TEXT";
	//End do not translate section

	public static final String SAMPLE = "SAMPLE";
	
	//Do not translate
	public static final String FIELD_COLOR = "FIELD_COLOR";

	public static final String REVERSE_IMAGE = "REVERSE_IMAGE";

	public static final String DDS_FIELDS_COLOR = "DDS_FIELDS_COLOR";

	//Do not translate
	public static final String DDS_FIELDS_ATTR = "DDS_FIELDS_ATTR";

	public static final String DDS_COLOR_PROP_TITLE = "DDS_COLOR_PROP_TITLE";

	public static final String DDS_DSPATR_PROP_TITLE = "DDS_DSPATR_PROP_TITLE";

	//Do not translate
	public static final String P_DEFAULT_FONT = "P_DEFAULT_FONT";
	//End do not translate section

	public static final String FIXED_ROW_HEIGHT = "FIXED_ROW_HEIGHT";

	//Do not translate
	public static final String P_ALIGNMENT_FONT = "P_ALIGNMENT_FONT";
	//End do not translate section

	public static final String P_BLINKING = "P_BLINKING";
	
	public static final String P_COLSEP = "P_COLSEP";

	//Do not translate
	public static final String P_HI = "P_HI";
	//End do not translate section

	public static final String P_UNDERLINE = "P_UNDERLINE";

	//Do not translate
	public static final String P_PROTECTED = "P_PROTECTED";
	//End do not translate section

	public static final String BORDER_STYLE = "BORDER_STYLE";
	
	//Do not translate
	public static final String BORDER_WIDTH = "BORDER_WIDTH";
	//End do not translate section

	public static final String TITLE_CONSTANT = "Title";

	/**
	 * From TITLE_CONSTANT through PROTECTED_CONSTANT the values are capitalised words instead of
	 * identifiers; BUTTONDOWN_CONSTANT is the only one with a space, Button down being eleven
	 * characters, so splitting it on whitespace yields two words.
	 */
	public static final String BODY_CONSTANT = "Body";

	public static final String DEFAULT_CONSTANT = "Default";

	//Do not translate
	public static final String ROLLOVER_CONSTANT = "Rollover";
	//End do not translate section

	//Do not translate
	public static final String BUTTONDOWN_CONSTANT = "Button down";
	
	/**
	 * Sample differs from SAMPLE only in case, so SAMPLE_CONSTANT.equals(SAMPLE) is false while
	 * equalsIgnoreCase returns true.
	 */
	public static final String SAMPLE_CONSTANT = "Sample"; 
	
	//Do not translate
	public static final String BLINKING_CONSTANT = "Blinking";
	//End do not translate section
	 
	//Do not translate
	public static final String BOLD_CONSTANT = "Bold";
	//End do not translate section 

	//Do not translate
	public static final String UNDERLINE_CONSTANT = "Underline"; 
	
	//Do not translate
	public static final String PROTECTED_CONSTANT = "Protected"; 
	//End do not translate section

	public static final String MNUDDS_OPTIONS = "MNUDDS_OPTIONS";
	
	public static final String MNUDDS_TEXT = "MNUDDS_TEXT";
	
	public static final String CONVERT_MENU_CHECKBOX = "CONVERT_MENU_CHECKBOX";
	
	public static final String USE_INSERT_MODE = "USE_INSERT_MODE";

	public static final String SELECT_SEPARATOR = "SELECT_SEPARATOR";

	public static final String EDIT_CODE_OPTIONS = "EDIT_CODE_OPTIONS";

	public static final String USER = "USER";
	
	public static final String SYSTEM = "SYSTEM";

	//Do not translate
	public static final String EDIT_CODE_TEXT = "EDIT_CODE_TEXT";	
	//End do not translate section

	public static final String USER_DEFINED_EDIT_CODE = "USER_DEFINED_EDIT_CODE";
	
	public static final String SYSTEM_EDIT_CODE = "SYSTEM_EDIT_CODE";
	
	public static final String INCLUDE_CMDKEY_NAME_TEXT = "INCLUDE_CMDKEY_NAME_TEXT";
	
	public static final String INCLUDE_CMDKEY_NAME_CHECKBOX = "INCLUDE_CMDKEY_NAME_CHECKBOX";

	//Do not translate
	public static final String INCLUDE_CMDKEY_NOTE = "INCLUDE_CMDKEY_NOTE";
	//End do not translate section

	public static final String SPECIFY_CMDKEY_AREA_TEXT1 = "SPECIFY_CMDKEY_AREA_TEXT1";
	
	public static final String REPLACE_WITH_BLANKS = "REPLACE_WITH_BLANKS";
	
	public static final String KEEP_TEXT = "KEEP_TEXT";
	
	/**
	 * REPLACE_WITH_BUTTON is a prefix of REPLACE_WITH_BUTTON_WINDOW, and REPLACE_BUTTON is a
	 * prefix of REPLACE_BUTTON_SIZE, so prefix tests match more than one constant; compare whole
	 * values with equals.
	 */
	public static final String REPLACE_WITH_BUTTON = "REPLACE_WITH_BUTTON";

	public static final String CMDKEY_LABELS_NOTE = "CMDKEY_LABELS_NOTE";

	public static final String WEB = "WEB";

	public static final String WEB_TITLE = "WEB_TITLE";
	
	/**
	 * WEB is a prefix of WEB_TITLE, which in turn is a prefix of WEB_TITLE_1 through WEB_TITLE_3,
	 * so the same care with prefix matching applies to these titles.
	 */
	public static final String WEB_TITLE_1 = "WEB_TITLE_1";

	public static final String WEB_TITLE_2 = "WEB_TITLE_2";
	
	public static final String WEB_TITLE_3 = "WEB_TITLE_3";

	public static final String CONFIRM_REPLACE = "CONFIRM_REPLACE";

	public static final String REPLACE_BUTTON_SIZE = "REPLACE_BUTTON_SIZE";

	public static final String ENABLE_WEBFACING_RUNTIME = "ENABLE_WEBFACING_RUNTIME";

	public static final String WHT_ENABLEMENT = "WHT_ENABLEMENT";

	/**
	 * WHT_ENABLED_DESC and WHT_NOT_ENABLED_DESC differ by the inner NOT_ part, so neither is a
	 * prefix of the other, though both start with WHT_.
	 */
	public static final String WHT_ENABLED_DESC = "WHT_ENABLED_DESC"; 
	
	public static final String WHT_NOT_ENABLED_DESC = "WHT_NOT_ENABLED_DESC";	

	/**
	 * TARGET is also a prefix of TARGET_FRAME further down; the two values differ.
	 */
	public static final String TARGET = "TARGET";

	//Do not translate
	public static final String URL = "URL"; //$NON-NLS-1$
	//End do not translate section

	public static final String ENABLE_ACTIVE = "ENABLE_ACTIVE";																	

	public static final String ACTION_NAME = "ACTION_NAME";

	public static final String ENABLED = "ENABLED";

	public static final String KEY_ACTIVE = "KEY_ACTIVE";

	public static final String ALWAYS = "ALWAYS"; 

	public static final String ADD_COMMAND_KEY_ACTION = "ADD_COMMAND_KEY_ACTION"; 

	public static final String EDIT_COMMAND_KEY_ACTION = "EDIT_COMMAND_KEY_ACTION";

	public static final String ADD_DLG = "ADD_DLG";

	public static final String EDIT_DLG = "EDIT_DLG";

	public static final String TARGET_FRAME = "TARGET_FRAME";

	public static final String HOST_SELECTION = "HOST_SELECTION";

	/**
	 * HOST_SELECTION is a prefix of HOST_SELECTION_DESP, which is itself a prefix of
	 * HOST_SELECTION_DESP_HATSENABLED, so only equals separates the three.
	 */
	public static final String HOST_SELECTION_DESP = "HOST_SELECTION_DESP";

	public static final String HOST_SELECTION_DESP_HATSENABLED = "HOST_SELECTION_DESP_HATSENABLED";
	
	public static final String ADD_HOST = "ADD_HOST";

	public static final String EDIT_HOST = "EDIT_HOST";
	
	//Do not translate
	public static final String HOST_NAME_COL_HEAD = "HOST_NAME_COL_HEAD";
	//End do not translate section

	//Do not translate
	public static final String HOST_PORT_COL_HEAD = "HOST_PORT_COL_HEAD";
	//End do not translate section
							
	public static final String SELECT = "SELECT";

	public static final String CHANGE = "CHANGE";

	public static final String WEB_PAGE_COMPRESSION = "WEB_PAGE_COMPRESSION";

	public static final String ENABLE_CHANGE_EXPIRED_PWD = "ENABLE_CHANGE_EXPIRED_PWD";

	public static final String REPLACE_WITH_BUTTON_WINDOW = "REPLACE_WITH_BUTTON_WINDOW";

	public static final String FIELD_EXIT_KEY = "FIELD_EXIT_KEY";

	/**
	 * Holds only the identifier text STRUTS_VERSION, not a version number.
	 */
	public static final String STRUTS_VERSION = "STRUTS_VERSION";						

	public static final String JAR_SELECTION = "JAR_SELECTION";

	public static final String JAR_SELECTION_DESC = "JAR_SELECTION_DESC";

	public static final String JAR_SELECTION_CHK = "JAR_SELECTION_CHK";

	public static final String ADD_WF_SUPPORT_MENU = "ADD_WF_SUPPORT_MENU";

	public static final String WF_CONVERSION_ENTRY = "WF_CONVERSION_ENTRY";

	public static final String WF_RUNTIME_ENTRY = "WF_RUNTIME_ENTRY";

	public static final String WF_STYLE_ENTRY = "WF_STYLE_ENTRY";

	public static final String CACHE_JOB_DATE = "CACHE_JOB_DATE";

	public static final String SHOW_TIMEOUT_DIALOG = "SHOW_TIMEOUT_DIALOG";	

	public static final String CONVERT_UPPERCASE = "CONVERT_UPPERCASE";

	public static final String AUTHENTICATION = "AUTHENTICATION";

	public static final String GENERAL = "GENERAL";

	public static final String WF_PROJECT_SETTINGS = "WF_PROJECT_SETTINGS";

	public static final String USE_SINGLE_SIGNON = "USE_SINGLE_SIGNON";

	//Do not translate
	public static final String USE_CLASSIC_SIGNON = "USE_CLASSIC_SIGNON";
	//End do not translate section

	public static final String WARNING = "WARNING";

	/**
	 * SPECIFY_USERIDPWD is a prefix of SPECIFY_USERIDPWD_NO below, so the two must be told apart
	 * with equals rather than startsWith.
	 */
	public static final String SPECIFY_USERIDPWD = "SPECIFY_USERIDPWD";

	public static final String SPECIFY_USERIDPWD_NO = "SPECIFY_USERIDPWD_NO";

	public static final String OVERRIDE_WAIT_TIME = "OVERRIDE_WAIT_TIME";

	/**
	 * Holds the identifier text rather than a count, so passing it to Integer.parseInt throws
	 * NumberFormatException.
	 */
	public static final String NUMBER_OF_SECONDS = "NUMBER_OF_SECONDS";

	public static final String E_OUT_OF_RANGE_VALUE = "E_OUT_OF_RANGE_VALUE";
	
	//Do not translate
	public static final String WEBSETTING_RULES = "WEBSETTING_RULES";
	//End do not translate section
}
