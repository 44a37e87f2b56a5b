/*
 * Holds an order's id, part number, units, status and tracking id as strings set once in the
 * constructor, and prints them through dump.
 */
package com.ibm.etools.portlet.jsr286;

/**
 * Models an order detail
 */
public class OrderDetail implements Dumpable {

	private String orderId;
	private String partNo;
	/**
	 * Units is kept as a string, so no numeric parsing or range check happens here.
	 */
	private String units;
	private String status;
	private String trackingId;

	public OrderDetail(String orderId, String partNo, String units,
			String status, String trackingId) {
		this.orderId = orderId;
		this.partNo = partNo;
		this.units = units;
		this.status = status;
		this.trackingId = trackingId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPartNo() {
		return partNo;
	}

	public String getUnits() {
		return units;
	}

	public String getStatus() {
		return status;
	}

	public String getTrackingId() {
		return trackingId;
	}

	@Override
	public void dump() {
		// Prints five labelled lines to standard output.
		System.out.println("Order id = " + orderId);
		System.out.println("Part no = " + partNo);
		System.out.println("Unit = " + units);
		System.out.println("Status = " + status);
		System.out.println("Tracking id = " + trackingId);
	}
}
