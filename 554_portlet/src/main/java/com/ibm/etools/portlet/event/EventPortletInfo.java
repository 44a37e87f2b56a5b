package com.ibm.etools.portlet.event;

/**
 *  Structure for collecting EventPortlet relevant messages. 
 *  The following attributes are stored:
 *  
 *  portlet Id, portlet type, event type
 *
 *
 */

public class EventPortletInfo {
	/*
	 * Event types
	 */
	public static final int	EVENTTYPE_NONE = 0;
	public static final int	EVENTTYPE_PUBLISH = 1;
	public static final int	EVENTTYPE_PROCESS = 2;
	/**
	 * The value equals PUBLISH | PROCESS (1 | 2 = 3), so a portlet that both publishes and
	 * processes events can be tested bitwise.
	 */
	public static final int	EVENTTYPE_PUBLISH_PROCESS = 3;
	
	private String  portletId;
	private int     eventType = EVENTTYPE_NONE;
	/**
	 * Used as the default until setPortletType is called.
	 */
	private String  portletType = "com.ibm.etools.portal.designtime.portlet.simple";
	
	EventPortletInfo(String portletId) {
		this.portletId = portletId; 
	}
	
	public String getPortletId() {
		return portletId;
	}
	public int getEventType() {
		return eventType;
	}
	public String getPortletType() {
		return portletType;
	}
	void setEventType(int eventType) {
		this.eventType = eventType;
	}
	void setPortletType(String portletType) {
		this.portletType = portletType;
	}
}
