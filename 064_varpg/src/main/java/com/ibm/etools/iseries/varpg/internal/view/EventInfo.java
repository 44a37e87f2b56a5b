/*
 * Carries one change notification: an int type, matched against ADD_FOLDER through DEL_PRJ, plus
 * an untyped payload object that ViewContentProvider casts to ParentFolder for folder events.
 */
package com.ibm.etools.iseries.varpg.internal.view;

public class EventInfo {

	public static int ADD_FOLDER = 0;
	public static int DEL_FOLDER = 1;
	public static int REFRESH_FOLDER = 2;
	public static int REFRESH_ALL = 3;
	public static int DEL_PRJ = 4;

	private int eventType;
	private Object object;

	/**
	 * Constructor for EventInfo.
	 */
	public EventInfo() {
		super();
	}

	public void setType(int i) {
		eventType = i;
	}

	public int getType() {
		return eventType;
	}

	public void setObject(Object obj) {
		object = obj;
	}

	public Object getObject() {
		return object;
	}

}
