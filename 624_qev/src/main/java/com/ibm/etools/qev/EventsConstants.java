/*
 * Central constants shared across the events code: trace option names, localized user-facing
 * strings, identifiers for the view and its action, language and MIME names, fixed text that wraps
 * generated event code, and string keys for reading contributed definitions. Nested interfaces
 * group the keys by the kind of definition they belong to.
 */
package com.ibm.etools.qev;

import com.ibm.etools.qev.nls.ResourceHandler;

public interface EventsConstants  {
	// tracing constants
	public static final String TRACE_ADAPTERS = "adapters"; //$NON-NLS-1$
	public static final String TRACE_VIEW = "view"; //$NON-NLS-1$
	public static final String TRACE_ACTIONS = "actions"; //$NON-NLS-1$
	public static final String TRACE_UPDATE = "update";

	// Use the structured javascript editor.  This should always be set to true.
	public static final boolean USE_STRUCTURED_EDITOR = true;
	
	/**
	 * These three strings are looked up through ResourceHandler once, when the interface is
	 * initialized. Because they are not compile-time constants, callers read them at run time
	 * rather than having them inlined.
	 */
	public static final String DEFAULT_EVENT_EDITOR_TEXT = ResourceHandler.getString("UI_Default_Event_String"); //$NON-NLS-1$
	public static final String NO_SCRIPT_TO_EDIT = ResourceHandler.getString("EventsConstants.0"); //$NON-NLS-1$
	public static final String PROBLEMS_ENCOUNTERED_WITH_THIS_SCRIPT = ResourceHandler.getString("EventsConstants.1"); //$NON-NLS-1$

	public static final String BRACKET_OPEN = "["; //$NON-NLS-1$
	public static final String BRACKET_CLOSE = "]"; //$NON-NLS-1$

	public static final String EVENT_VIEW_ID = "com.ibm.etools.qev.view.QEVView"; //$NON-NLS-1$
	public static final String EVENT_VIEW_ACTION_ID = "com.ibm.etools.qev.view.EventViewAction"; //$NON-NLS-1$

	public static final String JAVASCRIPT = "javascript"; //$NON-NLS-1$
	public static final String JAVA = "java"; //$NON-NLS-1$
	public static final String JAVASCRIPT_TYPE = "text/javascript"; //$NON-NLS-1$
	/**
	 * The opening tag ends with a newline, so inserted script starts on its own line.
	 * SCRIPT_TAG_END has no newline.
	 */
	public static final String JAVASCRIPT_SCRIPT_TAG_BEGIN =
		"<script type=\"text/javascript\">\n"; //$NON-NLS-1$
	public static final String SCRIPT_TAG_END = "</script>"; //$NON-NLS-1$
	/**
	 * Prefixes that start generated names: function names take "func_" and method names take
	 * "event_".
	 */
	public static final String GENERATED_FUNCTION_NAME_PREFIX = "func_"; //$NON-NLS-1$
	public static final String GENERATED_METHOD_NAME_PREFIX = "event_"; //$NON-NLS-1$

	/**
	 * Each language has begin and end wrappers for generated code. The client JavaScript wrapper
	 * is only a page directive and has an empty end. The server wrapper places the directive
	 * inside html, head and body markup.
	 */
	public static final String CODEGEN_JS_CLIENT_EVENT_BEGIN =
		"<%@ page contentType=\"text/html; charset=ISO-8859-1\" %>\n"; //$NON-NLS-1$
	public static final String CODEGEN_JS_CLIENT_EVENT_END = ""; //$NON-NLS-1$
	public static final String CODEGEN_JS_SERVER_EVENT_BEGIN =
		"<html><head><%@ page language=\"javascript\" contentType=\"text/html; charset=ISO-8859-1\" %></head><body>\n"; //$NON-NLS-1$
	public static final String CODEGEN_JS_SERVER_EVENT_END =
		"</body></html>"; //$NON-NLS-1$

	/**
	 * The Java begin text deliberately leaves the page directive open. It ends with a space and
	 * has no closing %>, so anything written next stays inside the directive until
	 * CODEGEN_JAVA_EVENT_POSTIMPORTS closes it and opens the html and body.
	 */
	public static final String CODEGEN_JAVA_EVENT_BEGIN =
		"<%@page language=\"java\" contentType=\"text/html; charset=ISO-8859-1\" "; //$NON-NLS-1$
	public static final String CODEGEN_JAVA_EVENT_POSTIMPORTS = " %><html><body>"; //$NON-NLS-1$
	public static final String CODEGEN_JAVA_EVENT_END = "</body></html>"; //$NON-NLS-1$

	/**
	 * These are the names of the extension points that definitions are contributed to. The nested
	 * interfaces below give the keys read from each one.
	 */
	public static final String EXT_POINT_ID_EVENTDEF = "eventDefinition"; //$NON-NLS-1$
	public static final String EXT_POINT_ID_ACTIONDEF = "simpleAction"; //$NON-NLS-1$
	public static final String EXT_POINT_ID_DETECTORDEF = "actionDetector"; //$NON-NLS-1$
	public static final String EXT_POINT_ID_BUILDER = "webeditEventBuilder"; //$NON-NLS-1$
	public static final String EXT_POINT_ID_QEVEDITORDEF = "qevEditor"; //$NON-NLS-1$
	public static final String CATEGORY_ID_HTML = "html.client"; //$NON-NLS-1$
	
	/**
	 * Several groups reuse the same literals, such as "id", "class" and "mapping", so one key's
	 * value may appear under more than one group.
	 */
	public interface EVENT_DEF {
		public final static String CATEGORY = "category"; //$NON-NLS-1$
		public final static String EVENT = "event"; //$NON-NLS-1$
		public final static String ID = "id"; //$NON-NLS-1$
		public final static String NAME = "name"; //$NON-NLS-1$
		public final static String DISPLAY_NAME = "displayName"; //$NON-NLS-1$
		public final static String SET_ICON = "setIcon"; //$NON-NLS-1$
		public final static String UNSET_ICON = "unsetIcon"; //$NON-NLS-1$
		public final static String CLASS = "class"; //$NON-NLS-1$
	}

	public interface ACTION_DEF {
		public final static String ACTION = "action"; //$NON-NLS-1$
		public final static String ID = "id"; //$NON-NLS-1$
		public final static String DISPLAY_NAME = "displayName"; //$NON-NLS-1$
		public final static String ICON = "icon"; //$NON-NLS-1$
		public final static String MAPPING = "mapping"; //$NON-NLS-1$
		public final static String CLASS = "class"; //$NON-NLS-1$
		public final static String EVENT_ID = "eventID"; //$NON-NLS-1$
		public final static String ACTION_ID = "actionID"; //$NON-NLS-1$
		public final static String CATEGORY_ID = "categoryID"; //$NON-NLS-1$
		public final static String LANGUAGE = "language"; //$NON-NLS-1$
		public final static String DIALOGCLASS = "dialogClass"; //$NON-NLS-1$
		public final static String DETECTOR_ID = "detectorID"; //$NON-NLS-1$
	}
	
	public interface DETECTOR_DEF {
		public final static String DETECTOR = "detector"; //$NON-NLS-1$
		public final static String ID = "id"; //$NON-NLS-1$
		public final static String NAME = "name"; //$NON-NLS-1$
		public final static String CLASS = "class"; //$NON-NLS-1$
	}
	
	public interface BUILDER_DEF {
		public final static String ID = "id"; //$NON-NLS-1$
		public final static String BUILDER = "builder"; //$NON-NLS-1$
		public final static String MAPPING = "mapping"; //$NON-NLS-1$
		public final static String TAGLIB_URI = "taglibUri"; //$NON-NLS-1$
		public final static String CLASS = "class"; //$NON-NLS-1$
		public final static String EVENT_ID = "eventID"; //$NON-NLS-1$
		public final static String BUILDER_ID = "builderID"; //$NON-NLS-1$
	}

	/**
	 * The element key here is "editor", which differs from the extension point name "qevEditor".
	 */
	public interface QEV_EDITOR_DEF {
		public final static String QEV_EDITOR = "editor"; //$NON-NLS-1$
		public final static String ID = "id"; //$NON-NLS-1$
		public final static String NAME = "name"; //$NON-NLS-1$
		public final static String CLASS = "class"; //$NON-NLS-1$
		public final static String LANGUAGES = "languages"; //$NON-NLS-1$
	}
}
