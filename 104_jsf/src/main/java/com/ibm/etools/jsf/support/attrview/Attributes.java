package com.ibm.etools.jsf.support.attrview;

/**
 *  Define string literals representing attribute names and
 *  attribute values
 */

public class Attributes {

    /** HTML attribute String. */
    public static final String ACCESSKEY = "accesskey"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ACTION = "action"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ALIGN = "align"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ALINK =  "alink"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ALT = "alt"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String LONGDESC = "longdesc"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ARCHIVE = "archive"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String BACKGROUND = "background"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String BEHAVIOR = "behavior"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String BGCOLOR = "bgcolor"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String BORDER = "border"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CELLSPACING = "cellspacing"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CELLPADDING = "cellpadding"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CHECKED = "checked"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CGI = "cgi"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CITE = "cite"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CLASS = "class"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CLASSID = "classid"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CMD = "cmd"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CODE = "code"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CODEBASE = "codebase"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CODETYPE = "codetype"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String COLOR = "color"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String COLS = "cols"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String COLSPAN = "colspan"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String CONTENT = "content"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String DATA = "data"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String DATETIME = "datetime"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String DIR = "dir"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String DIRECTION = "direction"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String DISABLED = "disabled"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ENCTYPE = "enctype"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String FACE = "face"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String FILE = "file"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String FRAMEBORDER = "frameborder"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String FOR = "for"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String HEIGHT = "height"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String HIDDEN = "hidden"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String HREF = "href"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String HSPACE = "hspace"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String HTTP_EQUIV = "http-equiv"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ID = "id"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ISMAP = "ismap"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String LANGUAGE = "language"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String LINK = "link"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String LOOP = "loop"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String MAXLENGTH = "maxlength"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String MARGINHEIGHT = "marginheight"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String MARGINWIDTH = "marginwidth"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String MAYSCRIPT = "mayscript"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String METHOD = "method"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String MULTIPLE = "multiple"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String NAME = "name"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String NORESIZE = "noresize"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String NOSHADE = "noshade"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String NOWRAP = "nowrap"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String PROMPT = "prompt"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String READONLY = "readonly"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ROWS = "rows"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String ROWSPAN = "rowspan"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SCOPE = "scope"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SCROLLAMOUNT = "scrollamount"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SCROLLDELAY = "scrolldelay"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SCROLLING = "scrolling"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SELECTED = "selected"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SIZE = "size"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SIZEFMT = "sizefmt"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SPAN = "span"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String SRC = "src"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String STANDBY = "standby"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String START = "start"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String STYLE = "style"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TABINDEX = "tabindex"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TARGET = "target"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TEXT = "text"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TIMEFMT = "timefmt"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TITLE = "title"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TRUESPEED = "truespeed"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String TYPE = "type"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String USEMAP = "usemap"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VALIGN = "valign"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VALUE = "value"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VAR = "var"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VIRTUAL = "virtual"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VLINK = "vlink"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String VSPACE = "vspace"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String WIDTH = "width"; //$NON-NLS-1$

    // table attributes
    /** HTML attribute String. */
    public static final String FRAME = "frame"; //$NON-NLS-1$
    /** HTML attribute String. */
    public static final String RULES = "rules"; //$NON-NLS-1$

    // attribute values
    public static final String VALUE_ALTERNATE = "alternate"; //$NON-NLS-1$
    /**
     * Names in this block are attribute values, not attribute names; several share their text with
     * an attribute-name constant above (VALUE_FILE and FILE, VALUE_HIDDEN and HIDDEN, VALUE_TEXT
     * and TEXT), so a string comparison alone cannot tell which role a string plays.
     */
    public static final String VALUE_AUTO = "auto"; //$NON-NLS-1$
    public static final String VALUE_BOTTOM = "bottom"; //$NON-NLS-1$
    public static final String VALUE_BUTTON = "button"; //$NON-NLS-1$
    public static final String VALUE_CENTER = "center"; //$NON-NLS-1$
    public static final String VALUE_CHECKBOX = "checkbox"; //$NON-NLS-1$
    public static final String VALUE_CIRCLE = "circle"; //$NON-NLS-1$
    public static final String VALUE_DISC = "disc"; //$NON-NLS-1$
    public static final String VALUE_DOWN = "down"; //$NON-NLS-1$
    /**
     * Same text as FILE; as a value it is an input type, as FILE it is an attribute name.
     */
    public static final String VALUE_FILE = "file"; //$NON-NLS-1$
    public static final String VALUE_GET = "get"; //$NON-NLS-1$
    /**
     * Same text as HIDDEN; as a value it is an input type, as HIDDEN it is an attribute name.
     */
    public static final String VALUE_HIDDEN = "hidden"; //$NON-NLS-1$
    public static final String VALUE_IMAGE = "image"; //$NON-NLS-1$
    public static final String VALUE_LEFT = "left"; //$NON-NLS-1$
    public static final String VALUE_LTR = "ltr"; //$NON-NLS-1$
    public static final String VALUE_MIDDLE = "middle"; //$NON-NLS-1$
    public static final String VALUE_NO = "no"; //$NON-NLS-1$
    public static final String VALUE_NONE = "none"; //$NON-NLS-1$
    public static final String VALUE_PASSWORD = "password"; //$NON-NLS-1$
    public static final String VALUE_POST = "post"; //$NON-NLS-1$
    public static final String VALUE_RADIO = "radio"; //$NON-NLS-1$
    public static final String VALUE_RESET = "reset"; //$NON-NLS-1$
    public static final String VALUE_RIGHT = "right"; //$NON-NLS-1$
    public static final String VALUE_RTL = "rtl"; //$NON-NLS-1$
    public static final String VALUE_SCROLL = "scroll"; //$NON-NLS-1$
    public static final String VALUE_SLIDE = "slide"; //$NON-NLS-1$
    public static final String VALUE_SQUARE = "square"; //$NON-NLS-1$
    public static final String VALUE_SUBMIT = "submit"; //$NON-NLS-1$
    /**
     * Same text as TEXT; as a value it is an input type, as TEXT it is an attribute name.
     */
    public static final String VALUE_TEXT = "text"; //$NON-NLS-1$
    public static final String VALUE_TOP = "top"; //$NON-NLS-1$
    public static final String VALUE_UP = "up"; //$NON-NLS-1$
    public static final String VALUE_YES = "yes"; //$NON-NLS-1$

    // for frame attribute
    public static final String VALUE_VOID = "void"; //$NON-NLS-1$
    /**
     * Values for the table FRAME attribute; with VALUE_VOID above, these are the frame choices
     * apart from the shared ones such as box and border below.
     */
    public static final String VALUE_ABOVE = "above"; //$NON-NLS-1$
    public static final String VALUE_BELOW = "below"; //$NON-NLS-1$
    public static final String VALUE_HSIDES = "hsides"; //$NON-NLS-1$
    public static final String VALUE_LHS = "lhs"; //$NON-NLS-1$
    public static final String VALUE_RHS = "rhs"; //$NON-NLS-1$
    public static final String VALUE_VSIDES = "vsides"; //$NON-NLS-1$

    // for rules attribute
    public static final String VALUE_BOX = "box"; //$NON-NLS-1$
    /**
     * Same text as BORDER; this one is the value form, BORDER is the attribute name.
     */
    public static final String VALUE_BORDER = "border"; //$NON-NLS-1$
    public static final String VALUE_GROUPS = "groups"; //$NON-NLS-1$
    /**
     * Same text as ROWS, and VALUE_COLS below matches COLS; the VALUE_ prefix marks the role as a
     * rules value, not the attribute.
     */
    public static final String VALUE_ROWS = "rows"; //$NON-NLS-1$
    public static final String VALUE_COLS = "cols"; //$NON-NLS-1$
    public static final String VALUE_ALL = "all"; //$NON-NLS-1$

    // JSP attributes
    public static final String JSP_ARCHIVE = "archive"; //$NON-NLS-1$
    /**
     * JSP names keep their mixed case (autoFlush, contentType, isErrorPage), unlike the lower-case
     * HTML names, so lower-casing them breaks a match on JSP directive attributes.
     */
    public static final String JSP_AUTOFLUSH = "autoFlush"; //$NON-NLS-1$
    public static final String JSP_BEANNAME = "beanName"; //$NON-NLS-1$
    public static final String JSP_BUFFER = "buffer"; //$NON-NLS-1$
    /**
     * Shares its text with CODE; JSP_CODEBASE and JSP_ARCHIVE do the same with CODEBASE and
     * ARCHIVE, so the JSP_ prefix only marks the context.
     */
    public static final String JSP_CODE = "code"; //$NON-NLS-1$
    public static final String JSP_CODEBASE = "codebase"; //$NON-NLS-1$
    public static final String JSP_CONTENTTYPE = "contentType"; //$NON-NLS-1$
    public static final String JSP_ERRORPAGE = "errorPage"; //$NON-NLS-1$
    public static final String JSP_EXTENDS = "extends"; //$NON-NLS-1$
    public static final String JSP_FLUSH = "flush"; //$NON-NLS-1$
    /**
     * These two plugin URL names and jreversion stay all lower case, unlike the other mixed-case
     * JSP names.
     */
    public static final String JSP_IEPLUGINURL = "iepluginurl"; //$NON-NLS-1$
    public static final String JSP_IMPORT = "import"; //$NON-NLS-1$
    public static final String JSP_INFO = "info"; //$NON-NLS-1$
    public static final String JSP_ISERRORPAGE = "isErrorPage"; //$NON-NLS-1$
    public static final String JSP_ISTHREADSAFE = "isThreadSafe"; //$NON-NLS-1$
    public static final String JSP_JREVERSION = "jreversion"; //$NON-NLS-1$
    public static final String JSP_LANGUAGE = "language"; //$NON-NLS-1$
    /**
     * Shares its text with NAME, and JSP_TYPE and JSP_VALUE with TYPE and VALUE; the strings are
     * equal, only the constant's context differs.
     */
    public static final String JSP_NAME = "name"; //$NON-NLS-1$
    public static final String JSP_NSPLUGINURL = "nspluginurl"; //$NON-NLS-1$
    public static final String JSP_PAGE = "page"; //$NON-NLS-1$
    public static final String JSP_PAGEENCODING = "pageEncoding"; //$NON-NLS-1$
    public static final String JSP_PARAM = "param"; //$NON-NLS-1$
    public static final String JSP_PREFIX = "prefix"; //$NON-NLS-1$
    public static final String JSP_PROPERTY = "property"; //$NON-NLS-1$
    public static final String JSP_SESSION = "session"; //$NON-NLS-1$
    public static final String JSP_TYPE = "type"; //$NON-NLS-1$
    public static final String JSP_URI = "uri"; //$NON-NLS-1$
    public static final String JSP_VALUE = "value"; //$NON-NLS-1$

    /** JSP attribute value. */
    public static final String JSP_VALUE_APPLICATION = "application"; //$NON-NLS-1$
    /** JSP attribute value. */
    public static final String JSP_VALUE_APPLET = "applet"; //$NON-NLS-1$
    /** JSP attribute value. */
    public static final String JSP_VALUE_BEAN = "bean"; //$NON-NLS-1$
    /** JSP attribute value. */
    public static final String JSP_VALUE_PAGE = "page"; //$NON-NLS-1$
    /** JSP attribute value. */
    public static final String JSP_VALUE_REQUEST = "request"; //$NON-NLS-1$
    /** JSP attribute value. */
    public static final String JSP_VALUE_SESSION = "session"; //$NON-NLS-1$

    // CSS attributes
    /** CSS String. */
    public static final String CSS_ABSOLUTE = "absolute"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_BACKGROUND_COLOR = "background-color"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_BACKGROUND_IMAGE = "background-image"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_HEIGHT = "height"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_LEFT = "left"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_POSITION = "position"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_TOP = "top"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_VISIBILITY = "visibility"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_WIDTH = "width"; //$NON-NLS-1$
    /** CSS String. */
    public static final String CSS_Z_INDEX = "z-index"; //$NON-NLS-1$

    /** Html list item attribute String. */
    public static final String LI_1 = "1"; //$NON-NLS-1$
    /** Html list item attribute String. */
    public static final String LI_a = "a"; //$NON-NLS-1$
    /** Html list item attribute String. */
    public static final String LI_A = "A"; //$NON-NLS-1$
    /** Html list item attribute String. */
    public static final String LI_i = "i"; //$NON-NLS-1$
    /** Html list item attribute String. */
    public static final String LI_I = "I"; //$NON-NLS-1$

    /**
     * Constants in this group carry no category; VALUE__BLANK and its siblings below use a double
     * underscore so the leading underscore of the target names stays visible in the constant name.
     */
    public static final String ABBREV = "abbrev"; //$NON-NLS-1$
    public static final String BYTES = "bytes"; //$NON-NLS-1$
    /**
     * Frame target names; the leading underscore belongs to the value and has to be kept.
     */
    public static final String VALUE__BLANK = "_blank"; //$NON-NLS-1$
    public static final String VALUE__PARENT = "_parent"; //$NON-NLS-1$
    public static final String VALUE__SELF = "_self"; //$NON-NLS-1$
    public static final String VALUE__TOP = "_top"; //$NON-NLS-1$

    public static final String ACTIONPROPERTY = "actionproperty"; //$NON-NLS-1$

    /**
     * Single-character tokens, not attribute names.
     */
    public static final String ASTERISK = "*"; //$NON-NLS-1$
    public static final String PERCENT  = "%"; //$NON-NLS-1$
    /**
     * A content type string, not an attribute name.
     */
    public static final String TEXT_PLAIN = "text/plain";  // for source //$NON-NLS-1$
    public static final String SUMMARY = "summary";  // for table //$NON-NLS-1$
}
