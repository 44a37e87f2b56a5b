/*
 * Holds element-name string constants for HTML tags, JSP XML-syntax actions and directives, and
 * prefixed SSI, TSX and WSPX tags, plus two pseudo-names for comment and text nodes. Callers can
 * then compare node names against one shared set of literals instead of repeating them. The class
 * has no methods or state. Every member is a public static final String set from a literal, so
 * each is a compile-time constant that Java inlines into any class that uses it. A changed value
 * therefore reaches a caller only once that caller is recompiled.
 */
package com.ibm.etools.jsf.support.attrview;

/**
 * Values are matched by exact string equality, so case matters. The HTML names and the SSI, TSX
 * and WSPX names are all upper case, while the JSP names begin with a lower-case jsp: prefix and
 * keep camel case in parts such as getProperty and useBean. A name upper-cased before comparison
 * can therefore never match a JSP constant, because none of them starts with "JSP:".
 */
public class Tags {

	/**
	 * The leading # keeps these two pseudo-names apart from every element name below, none of
	 * which contains that character. The //$NON-NLS-1$ marker on each line tells Eclipse string
	 * externalization that the literal is not text to translate.
	 */
	public static final String __COMMENT = "#COMMENT"; //$NON-NLS-1$
	public static final String __TEXT = "#TEXT"; //$NON-NLS-1$
	/**
	 * The constants run mostly in alphabetical order, with a few exceptions such as BASE and
	 * BASEFONT placed before B. The order carries no meaning, since each constant stands alone.
	 */
	public static final String A = "A"; //$NON-NLS-1$
	public static final String ABBR = "ABBR"; //$NON-NLS-1$
	public static final String ACRONYM = "ACRONYM"; //$NON-NLS-1$
	public static final String ADDRESS = "ADDRESS"; //$NON-NLS-1$
	public static final String APPLET = "APPLET"; //$NON-NLS-1$
	public static final String BASE = "BASE"; //$NON-NLS-1$
	public static final String BASEFONT = "BASEFONT"; //$NON-NLS-1$
	public static final String B = "B"; //$NON-NLS-1$
	public static final String BDO = "BDO"; //$NON-NLS-1$
	public static final String BIG = "BIG"; //$NON-NLS-1$
	public static final String BLINK = "BLINK"; //$NON-NLS-1$
	public static final String BLOCKQUOTE = "BLOCKQUOTE"; //$NON-NLS-1$
	public static final String BODY = "BODY"; //$NON-NLS-1$
	public static final String BUTTON = "BUTTON"; //$NON-NLS-1$
	public static final String CAPTION = "CAPTION"; //$NON-NLS-1$
	public static final String CENTER = "CENTER"; //$NON-NLS-1$
	public static final String CITE = "CITE"; //$NON-NLS-1$
	public static final String CODE = "CODE"; //$NON-NLS-1$
	public static final String COL = "COL"; //$NON-NLS-1$
	public static final String COLGROUP = "COLGROUP"; //$NON-NLS-1$
	public static final String DD = "DD"; //$NON-NLS-1$
	public static final String DEL = "DEL"; //$NON-NLS-1$
	public static final String DFN = "DFN"; //$NON-NLS-1$
	public static final String DIR = "DIR"; //$NON-NLS-1$
	public static final String DIV = "DIV"; //$NON-NLS-1$
	public static final String DL = "DL"; //$NON-NLS-1$
	public static final String DT = "DT"; //$NON-NLS-1$
	public static final String EM = "EM"; //$NON-NLS-1$
	public static final String EMBED = "EMBED"; //$NON-NLS-1$
	public static final String FIELDSET = "FIELDSET"; //$NON-NLS-1$
	public static final String FONT = "FONT"; //$NON-NLS-1$
	public static final String FORM = "FORM"; //$NON-NLS-1$
	public static final String FRAME = "FRAME"; //$NON-NLS-1$
	public static final String FRAMESET = "FRAMESET"; //$NON-NLS-1$
	/**
	 * H1 through H6 keep the digit as part of the upper-case name, so each heading level is a
	 * separate constant.
	 */
	public static final String H1 = "H1"; //$NON-NLS-1$
	public static final String H2 = "H2"; //$NON-NLS-1$
	public static final String H3 = "H3"; //$NON-NLS-1$
	public static final String H4 = "H4"; //$NON-NLS-1$
	public static final String H5 = "H5"; //$NON-NLS-1$
	public static final String H6 = "H6"; //$NON-NLS-1$
	public static final String HEAD = "HEAD"; //$NON-NLS-1$
	public static final String HR = "HR"; //$NON-NLS-1$
	public static final String HTML = "HTML"; //$NON-NLS-1$
	public static final String I = "I"; //$NON-NLS-1$
	public static final String IMG = "IMG"; //$NON-NLS-1$
	public static final String IFRAME = "IFRAME"; //$NON-NLS-1$
	public static final String INPUT = "INPUT"; //$NON-NLS-1$
	public static final String INS = "INS"; //$NON-NLS-1$
	public static final String ISINDEX = "ISINDEX"; //$NON-NLS-1$
	/**
	 * The JSP group uses the XML tag names with the jsp: prefix, and the directives use dotted
	 * forms such as directive.include, directive.page and directive.taglib. Both the prefix and
	 * the mixed-case local part must be kept exactly, as with getProperty and setProperty below.
	 */
	public static final String JSP_DECRALATION = "jsp:declaration"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_INCLUDE = "jsp:directive.include"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_PAGE = "jsp:directive.page"; //$NON-NLS-1$
	public static final String JSP_DIRECTIVE_TAGLIB = "jsp:directive.taglib"; //$NON-NLS-1$
	public static final String JSP_EXPRESSION = "jsp:expression"; //$NON-NLS-1$
	public static final String JSP_FALLBACK = "jsp:fallback"; //$NON-NLS-1$
	public static final String JSP_FORWARD = "jsp:forward"; //$NON-NLS-1$
	public static final String JSP_GETPROPERTY = "jsp:getProperty"; //$NON-NLS-1$
	public static final String JSP_INCLUDE = "jsp:include"; //$NON-NLS-1$
	public static final String JSP_PARAM = "jsp:param"; //$NON-NLS-1$
	public static final String JSP_PARAMS = "jsp:params"; //$NON-NLS-1$
	public static final String JSP_PLUGIN = "jsp:plugin"; //$NON-NLS-1$
	public static final String JSP_SCRIPTLET = "jsp:scriptlet"; //$NON-NLS-1$
	public static final String JSP_SETPROPERTY = "jsp:setProperty"; //$NON-NLS-1$
	public static final String JSP_USEBEAN = "jsp:useBean"; //$NON-NLS-1$
	public static final String KBD = "KBD"; //$NON-NLS-1$
	public static final String LABEL = "LABEL"; //$NON-NLS-1$
	public static final String LEGEND = "LEGEND"; //$NON-NLS-1$
	public static final String LI = "LI"; //$NON-NLS-1$
	public static final String MARQUEE = "MARQUEE"; //$NON-NLS-1$
	public static final String MENU = "MENU"; //$NON-NLS-1$
	public static final String META = "META"; //$NON-NLS-1$
	public static final String NOSCRIPT = "NOSCRIPT"; //$NON-NLS-1$
	public static final String OBJECT = "OBJECT"; //$NON-NLS-1$
	public static final String OL = "OL"; //$NON-NLS-1$
	public static final String OPTION = "OPTION"; //$NON-NLS-1$
	public static final String OPTGROUP = "OPTGROUP"; //$NON-NLS-1$
	public static final String P = "P"; //$NON-NLS-1$
	public static final String PARAM = "PARAM"; //$NON-NLS-1$
	public static final String PRE = "PRE"; //$NON-NLS-1$
	public static final String Q = "Q"; //$NON-NLS-1$
	public static final String S = "S"; //$NON-NLS-1$
	public static final String SAMP = "SAMP"; //$NON-NLS-1$
	public static final String SCRIPT = "SCRIPT"; //$NON-NLS-1$
	public static final String SELECT = "SELECT"; //$NON-NLS-1$
	public static final String SMALL = "SMALL"; //$NON-NLS-1$
	public static final String SPAN = "SPAN"; //$NON-NLS-1$
	/**
	 * The SSI constants keep the prefix and the colon in upper case, as do the TSX and WSPX ones
	 * further down. They follow the upper-case rule of the HTML names rather than that of the jsp:
	 * group.
	 */
	public static final String SSI_CONFIG = "SSI:CONFIG"; //$NON-NLS-1$
	public static final String SSI_ECHO = "SSI:ECHO"; //$NON-NLS-1$
	public static final String SSI_EXEC = "SSI:EXEC"; //$NON-NLS-1$
	public static final String SSI_FLASTMOD = "SSI:FLASTMOD"; //$NON-NLS-1$
	public static final String SSI_FSIZE = "SSI:FSIZE"; //$NON-NLS-1$
	public static final String SSI_INCLUDE = "SSI:INCLUDE"; //$NON-NLS-1$
	public static final String STRIKE = "STRIKE"; //$NON-NLS-1$
	public static final String STRONG = "STRONG"; //$NON-NLS-1$
	public static final String SUB = "SUB"; //$NON-NLS-1$
	public static final String SUP = "SUP"; //$NON-NLS-1$
	public static final String TABLE = "TABLE"; //$NON-NLS-1$
	public static final String TBODY = "TBODY"; //$NON-NLS-1$
	public static final String TD = "TD"; //$NON-NLS-1$
	public static final String TEXTAREA = "TEXTAREA"; //$NON-NLS-1$
	public static final String TFOOT = "TFOOT"; //$NON-NLS-1$
	public static final String THEAD = "THEAD"; //$NON-NLS-1$
	public static final String TH = "TH"; //$NON-NLS-1$
	public static final String TITLE = "TITLE"; //$NON-NLS-1$
	public static final String TR = "TR"; //$NON-NLS-1$
	/**
	 * TSX_GETPROPERTY ends in upper-case GETPROPERTY, so it never equals the jsp:getProperty value
	 * even apart from the prefix.
	 */
	public static final String TSX_GETPROPERTY = "TSX:GETPROPERTY"; //$NON-NLS-1$
	public static final String TSX_REPEAT = "TSX:REPEAT"; //$NON-NLS-1$
	public static final String TT = "TT"; //$NON-NLS-1$
	public static final String U = "U"; //$NON-NLS-1$
	public static final String UL = "UL"; //$NON-NLS-1$
	public static final String VAR = "VAR"; //$NON-NLS-1$
	public static final String WSPX_PROPERTY = "WSPX:PROPERTY"; //$NON-NLS-1$
}
