/*
 * String constants for tag names, attribute names, attribute values and wizard button names. As
 * interface fields they are implicitly public, static and final, and a class that implements the
 * interface can use them without qualification. The $NON-NLS-1$ markers tell the Eclipse string
 * externalization check that these literals are not to be translated.
 */
package com.ibm.etools.jsf.client.core.utils;

/**
 * Values are case-sensitive literals: compare them with the matching case, or with an ignore-case
 * test where the element is looked up that way.
 */
public interface ODCNames {
	
	// Tag names
	public static final String TAG_NAME_BFPANEL = "bfPanel"; //$NON-NLS-1$
	/**
	 * Tag names carry no namespace prefix; a caller joins the prefix itself, as
	 * TreeTableColumnPart does when it builds prefix plus "treeColumn".
	 */
	public static final String TAG_NAME_BUTTONPANEL = "buttonPanel"; //$NON-NLS-1$
	public static final String TAG_NAME_GRAPHDRAW = "graphDraw"; //$NON-NLS-1$
	public static final String TAG_NAME_GRAPHDRAWDATA = "graphDrawData"; //$NON-NLS-1$
	public static final String TAG_NAME_GRAPHDRAWDATASERIES = "graphDrawDataSeries"; //$NON-NLS-1$
	public static final String TAG_NAME_GRAPHDRAWLABELS = "graphDrawLabels"; //$NON-NLS-1$
	public static final String TAG_NAME_INPUTRICHTEXT = "inputRichText"; //$NON-NLS-1$
	public static final String TAG_NAME_TABBEDPANEL = "tabbedPanel"; //$NON-NLS-1$
	public static final String TAG_NAME_TREE = "tree"; //$NON-NLS-1$
	public static final String TAG_NAME_TREENODEATTR = "treeNodeAttr"; //$NON-NLS-1$
	/**
	 * Same text that TreeTableColumnPart matches, ignoring case, against a child's local name when
	 * it looks for the tree's treeTable element.
	 */
	public static final String TAG_NAME_TREETABLE = "treeTable"; //$NON-NLS-1$
	public static final String TAG_NAME_TREECOLUMN = "treeColumn"; //$NON-NLS-1$
	public static final String TAG_NAME_TREECOLUMNDATA = "treeColumnData"; //$NON-NLS-1$
	

	// Attribute names
	public static final String ATTR_NAME_ALIGNCONTENT = "alignContent"; //$NON-NLS-1$
	/**
	 * Attribute names keep their exact mixed or lower case, for example "readOnly" but "oncancel",
	 * so a lookup with the wrong case finds nothing.
	 */
	public static final String ATTR_NAME_ATTRIBUTENAME = "attributeName"; //$NON-NLS-1$
	/**
	 * "bar" here is an attribute name; ATTR_VALUE_BAR is the capitalized value "Bar", so the two
	 * are not interchangeable. The same holds for line and pie.
	 */
	public static final String ATTR_NAME_BAR = "bar"; //$NON-NLS-1$
	public static final String ATTR_NAME_BINDING = "binding"; //$NON-NLS-1$
	public static final String ATTR_NAME_CLASSNAME = "className"; //$NON-NLS-1$
	public static final String ATTR_NAME_CLOSEICON = "closeIcon"; //$NON-NLS-1$
	public static final String ATTR_NAME_DISABLECANCEL = "disableCancel"; //$NON-NLS-1$
	public static final String ATTR_NAME_DISABLEFINISH = "disableFinish"; //$NON-NLS-1$
	public static final String ATTR_NAME_DISABLETAB = "disableTab"; //$NON-NLS-1$
	public static final String ATTR_NAME_ENABLEDROP = "enableDrop"; //$NON-NLS-1$
	public static final String ATTR_NAME_ENABLESELECT = "enableSelect"; //$NON-NLS-1$
	public static final String ATTR_NAME_FIRSTCHART = "firstChart"; //$NON-NLS-1$
	public static final String ATTR_NAME_GROUPED = "grouped"; //$NON-NLS-1$
	public static final String ATTR_NAME_GROUPOPERATION = "groupOperation"; //$NON-NLS-1$
	public static final String ATTR_NAME_HEIGHT = "height"; //$NON-NLS-1$
	/**
	 * Same literals as the id and width attributes written by TreeTableColumnPart when it adds a
	 * treeColumn.
	 */
	public static final String ATTR_NAME_ID = "id"; //$NON-NLS-1$
	public static final String ATTR_NAME_LAYOUT = "layout"; //$NON-NLS-1$
	public static final String ATTR_NAME_LINE = "line"; //$NON-NLS-1$
	public static final String ATTR_NAME_NAME = "name"; //$NON-NLS-1$
	public static final String ATTR_NAME_NODELABEL = "nodeLabel"; //$NON-NLS-1$
	public static final String ATTR_NAME_NUMOFTABS = "numOfTabs"; //$NON-NLS-1$
	/**
	 * Event handler attribute names are all lower case except ONFINISHSUBMIT, which is
	 * "onFinishSubmit".
	 */
	public static final String ATTR_NAME_ONCANCEL = "oncancel"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONCOLLAPSE = "oncollapse"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONENTER = "onenter"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONEXIT = "onexit"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONEXPAND = "onexpand"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONFINISH = "onfinish"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONFINISHSUBMIT = "onFinishSubmit"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONHIGHLIGHT = "onhighlight"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONINITIALPANELSHOW = "oninitialpanelshow"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONPANELENTER = "onpanelenter"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONPANELEXIT = "onpanelexit"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONSELECT = "onselect"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONUNSELECT = "onunselect"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONNODECOLLAPSE = "onnodecollapse"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONNODEEXPAND = "onnodeexpand"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONNODEHIGHLIGHT = "onnodehighlight"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONNODESELECT = "onnodeselect"; //$NON-NLS-1$
	public static final String ATTR_NAME_ONNODEUNSELECT = "onnodeunselect"; //$NON-NLS-1$
	public static final String ATTR_NAME_OPENICON = "openIcon"; //$NON-NLS-1$
	public static final String ATTR_NAME_PARENTPANE = "parentPane"; //$NON-NLS-1$
	public static final String ATTR_NAME_PIE = "pie"; //$NON-NLS-1$
	public static final String ATTR_NAME_READONLY = "readOnly"; //$NON-NLS-1$
	public static final String ATTR_NAME_REFERENCENAME = "referenceName"; //$NON-NLS-1$
	public static final String ATTR_NAME_RENDERED = "rendered"; //$NON-NLS-1$
	public static final String ATTR_NAME_ROOTVISIBLEFLAG = "rootVisibleFlag"; //$NON-NLS-1$
	public static final String ATTR_NAME_SERIESNAME = "seriesName"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWBACKNEXTBUTTON = "showBackNextButton"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWFINISHCANCELBUTTON = "showFinishCancelButton"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWHGRIDLINESBAR = "showHGridlinesBar"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWHGRIDLINESLINE = "showHGridlinesLine"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWLABEL = "showLabel"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWLEGEND = "showLegend"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWSYSTEMICON = "showSystemIcon"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWTABS = "showTabs"; //$NON-NLS-1$
	public static final String ATTR_NAME_SHOWVGRIDLINESLINE = "showVGridlinesLine"; //$NON-NLS-1$
	public static final String ATTR_NAME_SLANTACTIVELEFT = "slantActiveLeft"; //$NON-NLS-1$
	public static final String ATTR_NAME_SLANTACTIVERIGHT = "slantActiveRight"; //$NON-NLS-1$
	public static final String ATTR_NAME_SLANTINACTIVELEFT = "slantInactiveLeft"; //$NON-NLS-1$
	public static final String ATTR_NAME_SLANTINACTIVERIGHT = "slantInactiveRight"; //$NON-NLS-1$
	public static final String ATTR_NAME_SPLITYAXIS = "splitYAxis"; //$NON-NLS-1$
	public static final String ATTR_NAME_STYLECLASS = "styleClass"; //$NON-NLS-1$
	public static final String ATTR_NAME_SYSTEMICONSTYLE = "systemIconStyle"; //$NON-NLS-1$
	public static final String ATTR_NAME_TABICON = "tabIcon"; //$NON-NLS-1$
	public static final String ATTR_NAME_TITLE = "title"; //$NON-NLS-1$
	public static final String ATTR_NAME_VALUE = "value"; //$NON-NLS-1$
	public static final String ATTR_NAME_VARIABLETABLENGTH = "variableTabLength"; //$NON-NLS-1$
	public static final String ATTR_NAME_WIDTH = "width"; //$NON-NLS-1$
	public static final String ATTR_NAME_XAXISTITLE = "xaxisTitle"; //$NON-NLS-1$
	public static final String ATTR_NAME_YAXISDIVISIONS = "yaxisDivisions"; //$NON-NLS-1$
	public static final String ATTR_NAME_YAXISTITLE = "yaxisTitle"; //$NON-NLS-1$

	/**
	 * Attribute values as they are written into the tag; the chart kinds and "None" are
	 * capitalized, while the boolean and side values are lower case.
	 */
	public static final String ATTR_VALUE_BAR = "Bar"; //$NON-NLS-1$
	/**
	 * Boolean attributes hold these lower-case strings, not Java booleans.
	 */
	public static final String ATTR_VALUE_FALSE = "false"; //$NON-NLS-1$
	public static final String ATTR_VALUE_LINE = "Line"; //$NON-NLS-1$
	public static final String ATTR_VALUE_NONE = "None"; //$NON-NLS-1$
	public static final String ATTR_VALUE_PIE = "Pie"; //$NON-NLS-1$
	public static final String ATTR_VALUE_TRUE = "true"; //$NON-NLS-1$
	public static final String ATTR_VALUE_NOTEBOOK = "notebook"; //$NON-NLS-1$
	/**
	 * The four side values top, right, bottom and left are plain lower-case words.
	 */
	public static final String ATTR_VALUE_TOP = "top"; //$NON-NLS-1$
	public static final String ATTR_VALUE_RIGHT = "right"; //$NON-NLS-1$
	public static final String ATTR_VALUE_BOTTOM = "bottom"; //$NON-NLS-1$
	public static final String ATTR_VALUE_LEFT = "left"; //$NON-NLS-1$

	// Wizard buttons
	public static final String BUTTON_BACK = "back"; //$NON-NLS-1$
	/**
	 * Wizard button names are lower-case words: back, cancel, finish and next.
	 */
	public static final String BUTTON_CANCEL = "cancel"; //$NON-NLS-1$
	public static final String BUTTON_FINISH = "finish"; //$NON-NLS-1$
	public static final String BUTTON_NEXT = "next"; //$NON-NLS-1$
}
