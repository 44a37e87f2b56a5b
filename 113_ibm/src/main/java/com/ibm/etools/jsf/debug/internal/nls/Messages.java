/*
 * Holds localized UI strings as public static fields, which the Eclipse NLS class fills from a
 * properties bundle when this class is first loaded. Each field is matched to a bundle key of the
 * same name, so renaming a field without renaming its key breaks that lookup. The actions and
 * views read these fields directly, and some use them as templates for Messages.bind, which
 * replaces placeholders such as {0} with arguments.
 */
package com.ibm.etools.jsf.debug.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages  extends NLS {

	/**
	 * Base name of the bundle, resolved as messages.properties in this package; NLS picks a
	 * locale-specific variant, such as messages_de.properties, when one exists for the current
	 * locale.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.debug.internal.nls.messages";

	/**
	 * The fields must stay public, static and non-final so that NLS can assign them by reflection.
	 */
	public static String AutoOpenArea_0;
	public static String AutoOpenArea_1;
	public static String AutoOpenArea_2;
	public static String AutoOpenArea_3;
	public static String AutoOpenArea_4;

	public static String BreakpointAction_0;
	public static String BreakpointAction_1;
	public static String BreakpointAction_2;
	public static String BreakpointAction_3;
	public static String BreakpointAction_4;
	public static String ChangedObjectsFilter_0;
	public static String ClearViewAction_0;
	public static String ClearViewAction_1;

	public static String CollapseAllAction_0;
	public static String CustomizeAction_0;

	public static String DebugPreferencePage_0;
	public static String DebugPreferencePage_1;
	/**
	 * Fields are matched by name, not by position, so their order and any gaps in the numeric
	 * suffixes do not matter.
	 */
	public static String DebugPreferencePage_10;
	public static String DebugPreferencePage_11;
	public static String DebugPreferencePage_12;
	public static String DebugPreferencePage_13;
	public static String DebugPreferencePage_14;
	public static String DebugPreferencePage_15;
	public static String DebugPreferencePage_16;
	public static String DebugPreferencePage_17;
	public static String DebugPreferencePage_2;
	public static String DebugPreferencePage_3;
	public static String DebugPreferencePage_4;
	public static String DebugPreferencePage_5;
	public static String DebugPreferencePage_6;
	public static String DebugPreferencePage_7;
	public static String DebugPreferencePage_8;
	public static String DebugPreferencePage_9;

	public static String DebugViewFilter_0;
	public static String DebugViewFilter_1;
	public static String DebugViewFilter_2;
	public static String DebugViewFilter_3;
	public static String DebugViewFilter_4;
	public static String DebugViewFilter_5;

	public static String ExpandAllAction_0;
	public static String ExpandChangedAction_0;
	public static String FilterAction_0;
	public static String FilterAction_2;
	public static String FilterAction_3;

	public static String InfoArea_0;
	public static String InfoArea_1;
	public static String InfoArea_2;
	public static String InfoArea_3;
	public static String InfoArea_4;
	public static String InfoArea_5;
	public static String InfoArea_6;
	public static String InfoArea_7;

	/**
	 * Only keys that have a field here are loaded into this class; extra keys in the bundle are
	 * ignored.
	 */
	public static String JSFDebugView_0;
	public static String JSFDebugView_11;
	public static String JSFDebugView_19;
	public static String JSFDebugView_22;
	public static String JSFDebugView_25;
	public static String JSFDebugView_28;
	public static String JSFDebugView_30;
	public static String JSFDebugView_33;
	public static String JSFDebugView_36;
	public static String JSFDebugView_4;
	public static String JSFDebugView_45;
	public static String JSFDebugView_5;
	public static String JSFDebugView_57;
	public static String JSFDebugView_71;
	public static String JSFDebugView_74;
	public static String JSFDebugView_8;
	public static String JSFDebugView_88;
	public static String JSFDebugView_92;
	public static String JSFDebugView_95;

	public static String MessagesTreeObject_0;

	public static String PackageListEditor_0;
	public static String PackageListEditor_1;

	public static String PhaseStageTreeObject_0;
	public static String PhaseStageTreeObject_2;
	public static String PhaseTreeObject_1;
	public static String RemoveAllBreakpointsAction_1;

	public static String SaveAction_0;
	public static String SaveAction_1;
	public static String SaveAction_2;
	public static String SaveAction_3;
	public static String SaveAction_4;
	public static String SaveAction_5;
	public static String ScopeTreeObject_0;
	public static String ScopeTreeObject_2;
	public static String ScopeTreeObject_4;
	/**
	 * SetupAction uses _3 as the title of its dialogs and binds the project name into _6 when it
	 * asks for confirmation.
	 */
	public static String SetupAction_10;
	public static String SetupAction_3;
	public static String SetupAction_4;
	public static String SetupAction_5;
	public static String SetupAction_6;
	public static String SetupAction_8;
	public static String TreeAccessibleListener_0;
	public static String TreeAccessibleListener_1;
	public static String TreeAccessibleListener_2;
	public static String TreeAccessibleListener_3;
	public static String ViewAttributesTreeObject_0;
	/**
	 * WatchExpressionAction binds _4, _6 or _8 into the _3 template to label the request, session
	 * or application scope.
	 */
	public static String WatchExpressionAction_0;
	public static String WatchExpressionAction_1;
	public static String WatchExpressionAction_2;
	public static String WatchExpressionAction_3;
	public static String WatchExpressionAction_4;
	public static String WatchExpressionAction_6;
	public static String WatchExpressionAction_8;
	public static String WatchExpressionAction_9;

	/**
	 * A key that is missing from the bundle leaves its field with a placeholder message from NLS
	 * instead of null.
	 */
	public static String ErrorThrown;
	
	public static String LoadAction_0;
	public static String LoadAction_1;
	public static String LoadAction_2;

	static {
		// initialize resource bundles
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * A private constructor prevents instances; all state lives in the static fields set by the
	 * static initializer.
	 */
	private Messages() {
		// Do not instantiate
	}
}
