package com.ibm.etools.portlet.jsr286;

import javax.portlet.PortletURL;

/**
 * Javabean for the TrackingDetailPortlet portlet.
 * 
 */
public class TrackingDetailBean extends ShippingBaseBean {

	/** The tracking detail. */
	private TrackingDetail trackingDetail;

	/** The routing detail action url. */
	private PortletURL routingDetailActionURL;

	/** The customer name active. */
	private boolean customerNameActive;

	/**
	 * Sets the tracking detail variable.
	 * 
	 * @param trackingDetail
	 *            TrackingDetail
	 */
	public void setTrackingDetail(TrackingDetail trackingDetail) {
		// The action URL and error message come from ShippingBaseBean. This bean adds only
		// tracking data.
		this.trackingDetail = trackingDetail;
	}

	/**
	 * Gets the tracking detail variable.
	 * 
	 * @return TrackingDetail
	 */
	public TrackingDetail getTrackingDetail() {
		return trackingDetail;
	}

	/**
	 * Returns the routing detail action URL.
	 * 
	 * @return PortletURL
	 */
	public PortletURL getRoutingDetailActionURL() {
		return routingDetailActionURL;
	}

	/**
	 * Sets the routing detail action URL.
	 * 
	 * @param url
	 *            PortletURL
	 */
	public void setRoutingDetailActionURL(PortletURL url) {
		// Kept separate from the base action URL, so setting one never changes the other.
		routingDetailActionURL = url;
	}

	/**
	 * Sets the customer name active.
	 * 
	 * @param active
	 *            boolean
	 */
	public void setCustomerNameActive(boolean active) {
		customerNameActive = active;
	}

	/**
	 * Returns the customer name active.
	 * 
	 * @return boolean
	 */
	public boolean isCustomerNameActive() {
		// False until setCustomerNameActive(true) is called.
		return customerNameActive;
	}
}
