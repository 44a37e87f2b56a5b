/*
 * Stand-in for the IBM i web components tag library runtime (com.ibm.ps.iwcl.tags.core.IWCLConstants):
 * the attribute value lists of the web component tags, as the page designer support reads them. Each list
 * is index-aligned with the display lists of com.ibm.etools.iseries.webtools.iwcl.IWCLPluginConstants.
 */
package com.ibm.ps.iwcl.tags.core;

public interface IWCLConstants {
	String[] VAL_componentOrientation = { "default", "ltr", "rtl" };
	String[] VAL_labelPosition = { "top", "left" };
	String[] VAL_inputType = { "text", "password", "hidden" };
	String[] VAL_dataType = { "character", "numeric" };
	String[] VAL_dataType2 = { "character", "packed", "zoned" };
	String[] VAL_validationType = { "none", "comparison", "range" };
	String[] VAL_comparisonType = { "none", "EQ", "NE", "LT", "NL", "GT", "NG", "LE", "GE" };
	String[] VAL_buttonType = { "submit", "reset", "button" };
	String[] VAL_wrap = { "off", "soft", "hard" };
	String[] VAL_align = { "", "left", "right", "top", "texttop", "middle", "absmiddle", "bottom", "absbottom", "baseline" };
	String[] VAL_layout = { "vertical", "horizontal" };
	String[] VAL_target = { "_blank", "_self", "_parent", "_top" };
	/** [0] no edit, [1] edit word, then the edit codes. */
	String[] VAL_editcode = { "none", "editword", "1", "2", "3", "4", "A", "B", "C", "D", "J", "K", "L", "M", "N", "O", "P", "Q", "W", "X", "Y", "Z" };
	String[] VAL_editparm = { "none", "asterisk", "currency" };
	String[] VAL_localeType = { "server", "client", "custom" };
	String[] VAL_sortType = { "none", "ascending", "descending" };
	String[] VAL_selectType = { "none", "single", "multiple" };
	String[] VAL_delimiter = { ";", " ", "!", ",", "|" };
	String DEFAULT_DECIMALSYMBOL = ".";
	String DEFAULT_CURRENCYSYMBOL = "$";
	String DEFAULT_THOUSANDSEPARATOR = ",";
	String[] wButtonEvents = { "onclick", "ondblclick", "onfocus", "onblur", "onmousedown", "onmouseup", "onmouseover", "onmouseout", "onkeydown", "onkeypress", "onkeyup" };
	String[] wTextEntryEvents = { "onchange", "onselect", "onclick", "ondblclick", "onfocus", "onblur", "onmousedown", "onmouseup", "onmouseover", "onmouseout", "onkeydown", "onkeypress", "onkeyup" };
	String[] wCheckBoxEvents = wButtonEvents;
	String[] wComboBoxEvents = { "onchange", "onclick", "ondblclick", "onfocus", "onblur", "onmousedown", "onmouseup", "onmouseover", "onmouseout", "onkeydown", "onkeypress", "onkeyup" };
	String[] wSelectionBoxEvents = wComboBoxEvents;
	String[] wRadioButtonGroupEvents = wButtonEvents;
}
