package com.ibm.etools.systems.model;

/**
 * The types of the framework's resource change events, as the views act on them: the numbers are
 * those the actions fire (refresh 83, refresh all 82, property sheet update 85).
 */
public interface ISystemResourceChangeEvents
{
	/** The selected objects of the view are to be refreshed. */
	public static final int EVENT_REFRESH_SELECTED = 83;
	/** Every view of the framework is to be refreshed. */
	public static final int EVENT_REFRESH = 82;
	/** The property sheet is to show the new values of the source's properties. */
	public static final int EVENT_PROPERTYSHEET_UPDATE = 85;
	/** A connection (the source) was added, deleted, renamed, changed; connections (an array) moved; a subsystem connected or disconnected. */
	public static final int EVENT_ADD = 1;
	public static final int EVENT_DELETE = 10;
	public static final int EVENT_RENAME = 20;
	public static final int EVENT_MOVE_MANY = 25;
	public static final int EVENT_PROPERTY_CHANGE = 86;
	public static final int EVENT_ICON_CHANGE = 87;
	/** A ready-made property sheet update event (no source). */
	public static final ISystemResourceChangeEvent PROPERTYSHEET_UPDATE_EVENT =
		new com.ibm.etools.systems.model.impl.SystemResourceChangeEvent(null, EVENT_PROPERTYSHEET_UPDATE, null);
}
