/*
 * Holds the string templates for generating the JavaScript that builds navigation menus. Names in
 * the form ${NAME}, delimited by PARM_START and PARM_END, are placeholders inside the JS_FUNC
 * templates. JS_ARG constants are option names passed to the menu constructor, and the JS_VAL,
 * JS_WIDTH and JS_TRANS constants are the values they take.
 */
package com.ibm.etools.siteedit.internal.builder.navmenuscript;

public class NavMenuScriptConstants {

	//parm
	protected static final String PARM_START = "${";
	protected static final String PARM_END = "}";
	protected static final String MENUID = "${MENUID}"; 
	protected static final String ITEMID = "${ITEMID}";
	protected static final String ARG = "${ARG}";
	protected static final String ITEM = "${ITEM}";
	protected static final String LABEL = "${LABEL}";
	protected static final String URL_ARG = "${URL_ARG}";
	protected static final String URL = "${URL}";


	//javascript 
	public static final String JS_FILE = "hxclient_v2_1.js";
	/**
	 * Prefix of each generated call; for example, JS_FUNC_ADD expands to hX_4.add("${MENUID}", new
	 * hX_4.J_M(${ARG}));
	 */
	private static final String JS_FUNC_VER = "hX_4.";
	public static final String JS_FUNC_INNER = "document.getElementById(\"" + MENUID + "\").innerHTML=\" \";";
	/**
	 * Same as JS_FUNC_INNER, but it targets the element whose id is the menu id followed by "_2".
	 */
	public static final String JS_FUNC_INNER_2 = "document.getElementById(\"" + MENUID + "_2\").innerHTML=\" \";";
	public static final String JS_FUNC_ADD = JS_FUNC_VER + "add(\"" + MENUID + "\", new " + JS_FUNC_VER + "J_M(" + ARG + "));";
	/**
	 * Expands to hX_4.addS("${ITEMID}", [${ITEM}]); with ${ITEM} standing for the list of item
	 * entries.
	 */
	public static final String JS_FUNC_ADDS = JS_FUNC_VER + "addS(\"" + ITEMID + "\", [" + ITEM + "]" + ");";
	/**
	 * Each item entry ends with a comma so entries can be concatenated into the ${ITEM} list.
	 */
	public static final String JS_FUNC_ADDS_ITEM = " new " + JS_FUNC_VER + "J_MI(\"" + LABEL + "\"),";
	public static final String JS_FUNC_ADDS_ITEM_LAB = "lab:";
	public static final String JS_FUNC_ADDS_ITEM_SEP = "sep:";
	/**
	 * Starts with a closing quote, so it continues an open quoted label, giving
	 * ","action:goto","target:url('${URL}') after it.
	 */
	public static final String JS_FUNC_ADDS_ITEM_URL = "\",\"action:goto\",\"target:url('" + URL + "')";
	/**
	 * SEPL and SEPR differ only in the id suffix, -F versus -L, placing a separator at each end.
	 */
	public static final String JS_FUNC_ADDS_SEPL = JS_FUNC_VER + "addS(\"" + ITEMID + "\", \""+ ITEMID + "-F\", new " + JS_FUNC_VER + "J_MI(\"separator\"));";
	public static final String JS_FUNC_ADDS_SEPR = JS_FUNC_VER + "addS(\"" + ITEMID + "\", \""+ ITEMID + "-L\", new " + JS_FUNC_VER + "J_MI(\"separator\"));";
	public static final String JS_FUNC_LOAD = JS_FUNC_VER + "onPageLoad();";

	public static final String JS_ARG_VER = "vertical";
	public static final String JS_ARG_VERBODY = "vertical-body";
	public static final String JS_ARG_OPEN = "open-sticky";
	public static final String JS_ARG_INI = "initial-selection";
	public static final String JS_ARG_TRANS = "transparent-body";
	public static final String JS_ARG_WIDTH = "dropshadow-width";
	public static final String JS_ARG_COLOR = "dropshadow-color";

	/**
	 * Built with String.valueOf, so these are the strings "true" and "false".
	 */
	public static final String JS_VAL_TRUE = String.valueOf(true);
	public static final String JS_VAL_FALSE = String.valueOf(false);
	/**
	 * Drop-shadow widths from none to thick, as strings "0" to "3".
	 */
	public static final String JS_WIDTH_VAL_NONE = "0";
	public static final String JS_WIDTH_VAL_THIN = "1";
	public static final String JS_WIDTH_VAL_MED  = "2";
	public static final String JS_WIDTH_VAL_THICK = "3";
	/**
	 * Transparent is "0" and opaque is "100".
	 */
	public static final String JS_TRANS_VAL = "0";
	public static final String JS_OPAQUE_VAL = "100";

}
