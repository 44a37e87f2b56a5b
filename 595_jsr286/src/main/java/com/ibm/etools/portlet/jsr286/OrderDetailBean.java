package com.ibm.etools.portlet.jsr286;

/**
 * Represents the javabean used to communicate between the 
 * OrderDetailPortlet and the orderDetail views.
 */
public class OrderDetailBean extends ShippingBaseBean {

	/**
	 * Null until setOrderDetail is called.
	 */
	private OrderDetail orderDetail;
	/**
	 * False until setTrackingIdActive is called; it is set independently of whether an order
	 * detail is present.
	 */
	private boolean trackingIdActive;

	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}

	public OrderDetail getOrderDetail() {
		return this.orderDetail;
	}

	public void setTrackingIdActive(boolean active) {
		trackingIdActive = active;
	}

	public boolean isTrackingIdActive() {
		return trackingIdActive;
	}

}
