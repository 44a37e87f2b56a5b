/*
 * Collects the plugin's shared constants: identifiers, file and template names, preference keys,
 * resource-bundle message keys, context-help IDs, icon IDs and the label arrays that fill
 * property-page combo and multicombo controls. Many values are built from others: help IDs from
 * PLUGIN_ID, and icon IDs from PREFIX, a root path and ICON_SUFFIX, so changing a base string
 * shifts every derived one. Integer type codes double as positions in the label arrays, and
 * editcode, editparm and editcodeSampleData are indexed together to pick format samples. Every
 * plain String field is a compile-time constant that Java inlines into the classes reading it, so
 * edits need those classes recompiled. The arrays are shared objects whose elements stay writable
 * behind their final references.
 */
package com.ibm.etools.iseries.webtools.iwcl;

/**
* Constants used across the plugin classes
*/
public interface IWCLPluginConstants 
{		
	
 //general constants
 public static final String Copyright = "(C) Copyright Sample Vendor 2006  All Rights Reserved.";
 /**
  * Base identifier of the plugin; every HELP_*_ID below is this string plus a suffix, for example
  * HELP_INSERT_TEXTENTRY_ID becomes com.ibm.etools.iseries.webtools.iwcl.iwcl1000, so changing it
  * moves all context-help IDs at once.
  */
 public static final String PLUGIN_ID = "com.ibm.etools.iseries.webtools.iwcl";
 /**
  * Resource bundle base name, given without a file extension or locale suffix.
  */
 public static final String RESOURCE_BUNDLE = "iwclResources";
 /**
  * Same text as PLUGIN_ID plus a trailing dot, but written as a separate literal; it starts every
  * ICONPATH_*_ID, so a change to PLUGIN_ID does not carry over here on its own.
  */
 public static final String PREFIX = "com.ibm.etools.iseries.webtools.iwcl.";
 /**
  * Web-app-relative descriptor location; the taglib directive below embeds it, giving <%@ taglib
  * uri="/WEB-INF/IWCLTagLib.tld" prefix="iwcl"  %>.
  */
 public static final String TAGLIB_LOC = "/WEB-INF/IWCLTagLib.tld"; // for taglib definitions
 public static final String ICON_SUFFIX = "Icon";
 /**
  * Extension on its own; the ICONPATH_*_ROOT paths spell out .gif themselves rather than appending
  * this value.
  */
 public static final String ICON_EXT = ".gif";
 
  // for the template .jtpl and .htpl files
 public static final String JS_FILENAME = "wdt400br.js";
 /**
  * Further file names referenced from the .jtpl and .htpl templates, alongside JS_FILENAME above.
  */
 public static final String MESSAGES_JS_FILENAME = "messages.js";
 public static final String SCRIPT_LANGUAGE = "javascript";
 public static final String SITE_TEMPLATE_HTML = "iwclHtml";
 /**
  * Also the last part of WCL_CSS_href_VALUE, so renaming the stylesheet changes that path too.
  */
 public static final String WCL_CSS_FILENAME = "iSeriesWebComponents.css";
 
 /**
  * Template kinds given as bare extensions without the leading dot, matching the .jtpl and .htpl
  * files named above.
  */
 public static final String JTPL_TEMPLATE = "jtpl";
 public static final String HTPL_TEMPLATE = "htpl";
 
// Taglib
public static final String IWCL_TAGLIB_TAG = "<%@ taglib uri=\"" + TAGLIB_LOC + "\" prefix=\"iwcl\"  %>";
/**
 * Built at compile time: theme/iSeriesWebComponents/ plus WCL_CSS_FILENAME gives
 * theme/iSeriesWebComponents/iSeriesWebComponents.css; with no leading slash, an href using it
 * resolves against the referring page's location.
 */
public static final String WCL_CSS_href_VALUE = "theme/iSeriesWebComponents/"+WCL_CSS_FILENAME;


 // for preference page
 public static final String ENCODING_HISTORY_ID = "promptPageEncoding";
 public static final String UTF8_ENCODING_HISTORY_ID = "utf8PageEncoding";
 public static final String ISERIES_SUPPORT_HISTORY_ID = "iSeriesFeatureSupport";
 
 // Property names
 public static final String IWCL_FACET_ID="facet.id.iwcl";
 /**
  * Attribute names kept as literal strings; the lowercase part of each field name is its value.
  */
 public static final String ATTR_page ="page";
 public static final String ATTR_attribute = "attribute";
 /**
  * Same as the first entry of the delimiter array, so a combo filled from that array shows the
  * default at index 0.
  */
 public static final String DEFAULT_DELIMITER = ";";
 /**
  * Numeric defaults held as strings, ready to drop into text fields or attribute values; a caller
  * needing the number must parse them, e.g. Integer.parseInt gives 10 and 2.
  */
 public static final String DEFAULT_DATALENGTH = "10";
 public static final String DEFAULT_DECIMALPLACES = "2";
 
 //Validation types and data types: including indexes to be used as types in multicombo selections.
 public static final int VALTYPE_NONE       = 0;
 public static final int VALTYPE_COMPARISON = 1;
 public static final int VALTYPE_RANGE      = 2;
 public static final int VALTYPE_VALUES     = 3;
 public static final int VALTYPE_CUSTOM     = 4;

 /**
  * Match the positions in dataTypes: index 0 is the character label and 1 the numeric label.
  */
 public static final int DATATYPE_CHARACTER = 0;
 public static final int DATATYPE_NUMERIC   = 1;

 // Toolbar icons
 public static final String ICONPATH_DROPDOWN_ROOT = "full\\pal16\\cbx.gif";
 /**
  * Qualifying the root with the interface name gives the same value as the unqualified form used
  * on the other _ID lines.
  */
 public static final String ICONPATH_DROPDOWN_ID = PREFIX + IWCLPluginConstants.ICONPATH_DROPDOWN_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_TEXTFIELD_ROOT = "full\\pal16\\ef.gif";
 public static final String ICONPATH_TEXTFIELD_ID = PREFIX + ICONPATH_TEXTFIELD_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_CHECKBOX_ROOT = "full\\pal16\\ckb.gif";
 public static final String ICONPATH_CHECKBOX_ID = PREFIX + ICONPATH_CHECKBOX_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_LABEL_ROOT = "full\\pal16\\label.gif";
 public static final String ICONPATH_LABEL_ID = PREFIX + ICONPATH_LABEL_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_LISTBOX_ROOT = "full\\pal16\\lbx.gif";
 public static final String ICONPATH_LISTBOX_ID = PREFIX + ICONPATH_LISTBOX_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_TEXTAREA_ROOT = "full\\pal16\\mle.gif";
 public static final String ICONPATH_TEXTAREA_ID = PREFIX + ICONPATH_TEXTAREA_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_PUSHBUTTON_ROOT = "full\\pal16\\pb.gif";
 public static final String ICONPATH_PUSHBUTTON_ID = PREFIX + ICONPATH_PUSHBUTTON_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_RADIOBUTTON_ROOT = "full\\pal16\\radio.gif";
 public static final String ICONPATH_RADIOBUTTON_ID = PREFIX + ICONPATH_RADIOBUTTON_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_IMAGE_ROOT = "full\\pal16\\image.gif";
 public static final String ICONPATH_IMAGE_ID = PREFIX + ICONPATH_IMAGE_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_IMAGEBUTTON_ROOT = "full\\pal16\\imagePb.gif";
 public static final String ICONPATH_IMAGEBUTTON_ID = PREFIX + ICONPATH_IMAGEBUTTON_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_HYPERLINK_ROOT = "full\\pal16\\hyperlink.gif";
 public static final String ICONPATH_HYPERLINK_ID = PREFIX + ICONPATH_HYPERLINK_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_TABLE_ROOT = "full\\pal16\\table.gif";
 public static final String ICONPATH_TABLE_ID = PREFIX + ICONPATH_TABLE_ROOT + ICON_SUFFIX;
 public static final String ICONPATH_FORM_ROOT = "full\\pal16\\form.gif";
 public static final String ICONPATH_FORM_ID = PREFIX + ICONPATH_FORM_ROOT + ICON_SUFFIX;
 /**
  * An _ID stays unique only while its root path does; two entries sharing one image file would get
  * the same ID.
  */
 public static final String ICONPATH_SIMPLETABLE_ROOT = "full\\pal16\\tableHTML.gif";
 public static final String ICONPATH_SIMPLETABLE_ID = PREFIX + ICONPATH_SIMPLETABLE_ROOT + ICON_SUFFIX;
 
 //Keys for resource bundle messages
 public static final String MSG_UNEXPECTED_EXCEPTION = "IWCL0001";
 public static final String MSG_SYNC_FAILED = "IWCL0002";
 public static final String MSG_SIGNON_FAILED = "IWCL0003";
 public static final String MSG_OVERWRITE = "IWCL0004";
 public static final String MSG_DBREF_FLD_ADDED = "IWCL0005";
 public static final String MSG_DBREF_FLD_NOT_ADDED = "IWCL0006";
 public static final String MSG_SYNC_FIELD_NOT_FOUND = "IWCL0007";
 public static final String MSG_TABLE_INSIDE_FORM= "IWCL0008";
 public static final String MSG_UTF8_ENCODING = "IWCL0009";
 public static final String MSG_MORE_CONTENT_AREA = "IWCL0010";
 public static final String MSG_NO_IWCL_TEMPLATE ="IWCL0012";
 public static final String MSG_NO_ISERIES_FEATURE = "IWCL0013";
 public static final String MSG_IWCL_DEPRECATED_IWCL_FACET = "IWCL0014";
 public static final String MSG_IWCL_DEPRECATED_MIGRATION = "IWCL0015";
 
 //Context-sensitive help IDs
 public static final String HELP_INSERT_TEXTENTRY_ID = PLUGIN_ID + ".iwcl1000";
 public static final String HELP_INSERT_LABEL_ID = PLUGIN_ID + ".iwcl1001";
 public static final String HELP_INSERT_BUTTON_ID = PLUGIN_ID + ".iwcl1002";
 public static final String HELP_INSERT_CHECKBOX_ID = PLUGIN_ID + ".iwcl1003";
 public static final String HELP_INSERT_COMBOBOX_ID = PLUGIN_ID + ".iwcl1004";
 public static final String HELP_INSERT_SELECTIONBOX_ID = PLUGIN_ID + ".iwcl1005";
 public static final String HELP_INSERT_RADIOBUTTON_ID = PLUGIN_ID + ".iwcl1006";
 public static final String HELP_INSERT_TEXTAREA_ID = PLUGIN_ID + ".iwcl1007";
 public static final String HELP_INSERT_TABLE_ID = PLUGIN_ID + ".iwcl1008";
 public static final String HELP_INSERT_SUBFILE_ID = PLUGIN_ID + ".iwcl1009";
 public static final String HELP_SELECT_WCDIALOG_ID = PLUGIN_ID + ".iwcl1010";
 public static final String HELP_INSERT_IMAGE_ID = PLUGIN_ID + ".iwcl1011";
 public static final String HELP_INSERT_IMAGEBUTTON_ID = PLUGIN_ID + ".iwcl1012";
 public static final String HELP_INSERT_HYPERLINK_ID = PLUGIN_ID + ".iwcl1013";
 /**
  * HELP_VIS_* numbers run one behind HELP_INSERT_* after the subfile entry, because the insert
  * group also holds HELP_SELECT_WCDIALOG_ID; image is 1011 in one group and 2010 in the other.
  */
 public static final String HELP_VIS_TEXTENTRY_ID = PLUGIN_ID + ".iwcl2000";
 public static final String HELP_VIS_LABEL_ID = PLUGIN_ID + ".iwcl2001";
 public static final String HELP_VIS_BUTTON_ID = PLUGIN_ID + ".iwcl2002";
 public static final String HELP_VIS_CHECKBOX_ID = PLUGIN_ID + ".iwcl2003";
 public static final String HELP_VIS_COMBOBOX_ID = PLUGIN_ID + ".iwcl2004";
 public static final String HELP_VIS_SELECTIONBOX_ID = PLUGIN_ID + ".iwcl2005";
 public static final String HELP_VIS_RADIOBUTTON_ID = PLUGIN_ID + ".iwcl2006";
 public static final String HELP_VIS_TEXTAREA_ID = PLUGIN_ID + ".iwcl2007";
 public static final String HELP_VIS_TABLE_ID = PLUGIN_ID + ".iwcl2008";
 public static final String HELP_VIS_SUBFILE_ID = PLUGIN_ID + ".iwcl2009";
 public static final String HELP_VIS_IMAGE_ID = PLUGIN_ID + ".iwcl2010";
 public static final String HELP_VIS_IMAGEBUTTON_ID = PLUGIN_ID + ".iwcl2011";
 public static final String HELP_VIS_HYPERLINK_ID = PLUGIN_ID + ".iwcl2012";
 public static final String HELP_DBREF_ID = PLUGIN_ID + ".iwcl3001";
 public static final String HELP_COMPARISON_VAL_ID = PLUGIN_ID + ".iwcl3002";
 public static final String HELP_RANGE_VAL_ID = PLUGIN_ID + ".iwcl3003";
 public static final String HELP_VALUES_VAL_ID = PLUGIN_ID + ".iwcl3004";
 public static final String HELP_FORMATTING_ID = PLUGIN_ID + ".iwcl3005";
 public static final String HELP_COLUMN_FEATURES_ID = PLUGIN_ID + ".iwcl3006";
 public static final String HELP_COLUMN_STYLE_ID = PLUGIN_ID + ".iwcl3007";
 public static final String HELP_T_COLUMN_PROPERTIES_ID = PLUGIN_ID + ".iwcl3008";
 public static final String HELP_S_COLUMN_PROPERTIES_ID = PLUGIN_ID + ".iwcl3009";
 public static final String HELP_FONTS_STYLE_ID = PLUGIN_ID + ".iwcl3010";
 public static final String HELP_FONTSSTYLE_STYLE_ID = PLUGIN_ID + ".iwcl3011";
 public static final String HELP_TEXTLAYOUT_STYLE_ID = PLUGIN_ID + ".iwcl3012";
 public static final String HELP_BACKGROUND_STYLE_ID = PLUGIN_ID + ".iwcl3013";
 
 //other useful constants
 public static final String EQUAL_BEGIN_QUOTE = "="+"\"";
 public static final String END_QUOTE ="\" ";
 
 //Select types for Table Column Properties, Format for
 public static final int SELECTTYPE_LISTBOX = 1;
 public static final int SELECTTYPE_COMBOBOX= 2;
 
 //Multicombo items for Input field types
 public static final String[] types =
 { 
     IWCLResources.iwcl_general_text, 
     IWCLResources.iwcl_general_password, 
     IWCLResources.iwcl_general_hidden
 };
 
 /**
  * Index 0 is the default label, followed by left-to-right and right-to-left.
  */
 public static final String[] orientation =
 { 
     IWCLResources.iwcl_default2, 
     IWCLResources.iwcl_general_orientation_ltr, 
     IWCLResources.iwcl_general_orientation_rtl
 };
 
 /**
  * Three states in the order normal, required, error, so a selected index of 2 is the error label.
  */
 public static final String[] status =
 { 
     IWCLResources.iwcl_general_statusNormal, 
     IWCLResources.iwcl_general_statusRequired, 
     IWCLResources.iwcl_general_statusError
 };
 
 //Multicombo items for general 'position' properties
 public static final String[] labelPositions=
 { 
     IWCLResources.iwcl_general_labelPosTop, 
     IWCLResources.iwcl_general_labelPosLeft
 };
 
 //Multicombo items for data properties
 public static final String[] dataTypes=
 { 
     IWCLResources.iwcl_data_type_character+"  ", //buffer to allow multicombo to fit in the containing container.
     IWCLResources.iwcl_data_type_numeric+"  "
 };
 
 /**
  * Like dataTypes, each label carries two trailing spaces, so code matching a selected item
  * against the plain resource string must trim it or add the same padding.
  */
 public static final String[] dataTypes2=
	 { 
	     IWCLResources.iwcl_data_type_character+"  ", //buffer to allow multicombo to fit in the containing container.
	     IWCLResources.iwcl_data_type_pdec+"  ", 
	     IWCLResources.iwcl_data_type_zdec+"  "
	 };
 
 //Multicombo items for validation properties
 public static final String[] valTypes=
 { 
     IWCLResources.iwcl_val_none, 
     IWCLResources.iwcl_val_comparison+"  ", //buffer to allow multicombo to fit in the containing container.
     IWCLResources.iwcl_val_range+"  "
 };
 
 /**
  * Two labels only: position 0 is the minimum and 1 the maximum.
  */
 public static final String[] minMaxRange=
 { IWCLResources.iwcl_val_minValue, IWCLResources.iwcl_val_maxValue };
 
 /**
  * Nine padded entries with none at index 0, so each operator sits one place after its position
  * among the eight operators EQ through GE; EQ is index 1 and GE index 8.
  */
 public static final String[] comparisonType=
 { 
     IWCLResources.iwcl_val_none+"  ", //buffer to allow multicombo to fit in the containing container.
     IWCLResources.iwcl_val_EQ+"  ", 
     IWCLResources.iwcl_val_NE+"  ", 
     IWCLResources.iwcl_val_LT+"  ",
     IWCLResources.iwcl_val_NL+"  ",
     IWCLResources.iwcl_val_GT+"  ",
     IWCLResources.iwcl_val_NG+"  ",
     IWCLResources.iwcl_val_LE+"  ",
     IWCLResources.iwcl_val_GE+"  "
 };
 
 //Multicombo items for Button Types
 public static final String[] buttonTypes =
 {
     IWCLResources.iwcl_general_submit, 
     IWCLResources.iwcl_general_reset, 
     IWCLResources.iwcl_button
 };

 //TextArea: Items for Wrap combobox		
 public static final String[] wrap =
 {
     IWCLResources.iwcl_general_wrap_off, 
     IWCLResources.iwcl_general_wrap_soft,
     IWCLResources.iwcl_general_wrap_hard
 };

 //For Alignment comboboxes
 public static final String[] align =
 { " ",
     IWCLResources.iwcl_general_align_left,
     IWCLResources.iwcl_general_align_right, 
     IWCLResources.iwcl_general_align_top, 
     IWCLResources.iwcl_general_align_texttop, 
     IWCLResources.iwcl_general_align_middle, 
     IWCLResources.iwcl_general_align_absmiddle, 
     IWCLResources.iwcl_general_align_bottom, 
     IWCLResources.iwcl_general_align_absbottom, 
     IWCLResources.iwcl_general_align_baseline	
 };
 
 /**
  * Two choices: vertical at index 0, horizontal at 1.
  */
 public static final String[] layout =
 {
     IWCLResources.iwcl_general_layout_vertical, 
     IWCLResources.iwcl_general_layout_horizontal
 };
 
 //Multicombo choices for combo box targets
 public static final String[] targetTypes =
 {
     IWCLResources.iwcl_general_target_blank, 
     IWCLResources.iwcl_general_target_self, 
     IWCLResources.iwcl_general_target_parent, 
     IWCLResources.iwcl_general_target_top
 };
 
 //Multicombo choices for subfile/table editcodes
 public static final String[] editcode = 
 { "1", "2", "3", "4", "A", "B", "C", "D", "J", "K", "L", "M", "N", "O", "P", "Q", "W", "X", "Y", "Z" };
 
 /**
  * Its order (none, asterisk, currency) gives the middle index of editcodeSampleData, whose first
  * index follows editcode and last picks positive, negative or zero; e.g. J is editcode index 8
  * and currency index 2, so editcodeSampleData[8][2][1] is $9,999.99-.
  */
 public static final String[] editparm = 
 {
     IWCLResources.iwcl_val_none+"  ", //buffer to allow multicombo to fit in the containing container.
     IWCLResources.iwcl_format_asterisk+"  ",
     IWCLResources.iwcl_format_currency+"  "
 };
 
 // Multicombo items for Table Column Features page
 public static final String[] sortType =
 {	
     IWCLResources.iwcl_none2,
     IWCLResources.iwcl_feature_sorting_order_Asc,
     IWCLResources.iwcl_feature_sorting_order_Dsc
 };
 
 /**
  * Position 0 is none, 1 single and 2 multiple, matching sortType's pattern of a none entry first.
  */
 public static final String[]  selectType =
 {	
     IWCLResources.iwcl_none2,
     IWCLResources.iwcl_feature_select_single, 
     IWCLResources.iwcl_feature_select_multiple
 };
 
 //Multicombo choices for Format page: Sample data for edit codes, one entry per editcode.
 //Within an entry the rows follow editparm (none, asterisk, currency) and the
 //columns hold the positive, negative and zero samples.
 public static final String[][][] editcodeSampleData = 
 {   {{"9,999.99", "9,999.99", ".00"},                     //edit code = "1"
     {"****9,999.99", "****9,999.99", "********.00"},
     {"$9,999.99", "$9,999.99", "$.00"} },
     {{"9,999.99", "9,999.99", " "},                       //edit code = "2"
     {"****9,999.99", "****9,999.99", "***********"},
     {"$9,999.99", "$9,999.99", " "} },
 	
     {{"9999.99", "9999.99", ".00"},                       //edit code = "3"
     {"****9999.99", "****9999.99", "********.00"},
     {"$9999.99", "$9999.99", "$.00"} },
     {{"9999.99", "9999.99", " "},                         //edit code = "4"
     {"****9999.99", "****9999.99", "***********"},
     {"$9999.99", "$9999.99", " "}},
 	
     {{"9,999.99", "9,999.99CR", ".00"},                   //edit code = "A"
     {"****9,999.99", "****9,999.99CR", "********.00"},
     {"$9,999.99", "$9,999.99CR", "$.00"} },
     {{"9,999.99", "9,999.99CR", " "},                     //edit code = "B"
     {"****9,999.99", "****9,999.99CR", "***********"},
     {"$9,999.99", "$9,999.99CR", " "} },
 	
     {{"9999.99", "9999.99CR", ".00"},                     //edit code = "C"
     {"****9999.99", "****9999.99CR", "********.00"},
     {"$9999.99", "$9999.99CR", "$.00"} },
     {{"9999.99", "9999.99CR", " "},                       //edit code = "D"
     {"****9999.99", "****9999.99CR", "***********"},
     {"$9999.99", "$9999.99CR", " "} },
 	
     {{"9,999.99", "9,999.99-", ".00"},                    //edit code = "J"
     {"****9,999.99", "****9,999.99-", "********.00"},
     {"$9,999.99", "$9,999.99-", "$.00"} },
     {{"9,999.99", "9,999.99-", " "},                      //edit code = "K"
     {"****9,999.99", "****9,999.99-", "***********"},
     {"$9,999.99", "$9,999.99-", " "} },
 	
     {{"9999.99", "9999.99-", ".00"},                      //edit code = "L"
     {"****9999.99", "****9999.99-", "********.00"},
     {"$9999.99", "$9999.99-", "$.00"} },
     {{"9999.99", "9999.99-", " "},                        //edit code = "M"
     {"****9999.99", "****9999.99-", "***********"},
     {"$9999.99", "$9999.99-", " "} },
 	
     {{"9,999.99", "-9,999.99", ".00"},                    //edit code = "N"
     {"****9,999.99", "****-9,999.99", "********.00"},
     {"$9,999.99", "-$9,999.99", "$.00"} },
     {{"9,999.99", "-9,999.99", " "},                      //edit code = "O"
     {"****9,999.99", "****-9,999.99", "***********"},
     {"$9,999.99", "-$9,999.99", " "} },
 	
     {{"9999.99", "-9999.99", ".00"},                      //edit code = "P"
     {"****9999.99", "****-9,999.99", "********.00"},
     {"$9999.99", "-$9999.99", "$.00"} },
     {{"9999.99", "-9,999.99", " "},                       //edit code = "Q"
     {"****9999.99", "****-9,999.99", "***********"},
     {"$9999.99", "-$9,999.99", " "} },
 	
     {{"9999/99", "9999/99", "0/00"},                      //edit code = "W"
     {"9999/99", "9999/99", "0/00"},
     {"9999/99", "9999/99", "0/00"} },
 	
     {{"000999999", "000999999-", "000000000"},            //edit code = "X"
     {"000999999", "000999999-", "000000000"},
     {"000999999", "000999999-", "000000000"} },
 	
     {{"99/99/99", "99/99/99", "0/00/00"},                 //edit code = "Y"
     {"99/99/99", "99/99/99", "0/00/00"},
     {"99/99/99", "99/99/99", "0/00/00"} },
 	
     {{"999999", "999999", " "},                           //edit code = "Z"
     {"999999", "999999", " "},
     {"999999", "999999", " "} }
 };
 
 //Multicombo choices for subfile locale
 public static final String[] localeOptions =
 {
     IWCLResources.iwcl_format_hostSystemValue+"  ", //buffer to allow multicombo to fit in the containing container. 
     IWCLResources.iwcl_format_clientLocale+"  ", 
     IWCLResources.iwcl_format_userDefined+"  "
 };
 
 //Preference page Accesskey options of the combo box.
 public static final String[] accesskey = {"", "#", "*", ",", "+", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "A", "b", "B", "c", "C", "d", "D", "e", "E", "f", "F", "g", "G", "h", "H", "i", "I", "j", "J", "k", "K", "l", "L", "m", "M", "n", "N", "o", "O", "p", "P", "q", "Q", "r", "R", "s", "S", "t", "T", "u", "U", "v", "V", "w", "W", "x", "X", "y", "Y", "z", "Z" };
 
 //Preference page Delimiter options.
 public static final String[] delimiter = {";", " ", "!", "\"", "#", "$", "%", "&", "\\", "(", ")", "*", "+", ",", "-", ".", "/", "|", "<", "=", ">", "?", "[", "]", "~", "{", "}", "_", "^", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "A", "b", "B", "c", "C", "d", "D", "e", "E", "f", "F", "g", "G", "h", "H", "i", "I", "j", "J", "k", "K", "l", "L", "m", "M", "n", "N", "o", "O", "p", "P", "q", "Q", "r", "R", "s", "S", "t", "T", "u", "U", "v", "V", "w", "W", "x", "X", "y", "Y", "z", "Z" };
}
