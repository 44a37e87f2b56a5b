package com.ibm.webtools.jquery.core.internal.friend.widgetmodel.widget;

/** Written: a jQuery widget of the widget model (the members callers use). */
public interface IJQueryWidget {
	/** The widget id, for example "mobile.button". */
	String getId();

	/** The display name of the widget. */
	String getLabel();
}
