package com.ibm.etools.portlet.jsr286;

/**
 * This class keeps the tracking detail of an order.
 * 
 */
public class TrackingDetail implements Dumpable {

	/** The tracking id. */
	private String trackingId;

	/** The status. */
	private String status;

	/** The customer name. */
	private String customerName;

	/** The destination. */
	private String destination;

	/** The route segments. */
	private RouteSegment[] routeSegments;

	/**
	 * Constructor for TrackingDetail.
	 * 
	 * @param trackingId
	 *            String
	 * @param status
	 *            String
	 * @param customerName
	 *            String
	 * @param destination
	 *            String
	 * @param routeSegments
	 *            RouteSegment[]
	 */
	public TrackingDetail(String trackingId, String status,
			String customerName, String destination,
			RouteSegment[] routeSegments) {
		this.trackingId = trackingId;
		this.status = status;
		this.customerName = customerName;
		this.destination = destination;
		// The array is kept by reference, not copied, so changes by the caller or through
		// getRouteSegments show up here.
		this.routeSegments = routeSegments;
	}

	/**
	 * Returns the tracking id.
	 * 
	 * @return String
	 */
	public String getTrackingId() {
		return trackingId;
	}

	/**
	 * Returns the status.
	 * 
	 * @return String
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Returns the customer name.
	 * 
	 * @return String
	 */
	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Returns the destination.
	 * 
	 * @return String
	 */
	public String getDestination() {
		return destination;
	}

	/**
	 * Returns the route segments.
	 * 
	 * @return RouteSegment[]
	 */
	public RouteSegment[] getRouteSegments() {
		// Returns the stored array itself. It may be null.
		return routeSegments;
	}

	/**
	 * Outputs the object for debugging.
	 * 
	 * 
	 * @see com.ibm.etools.portlet.jsr286.Dumpable#dump()
	 */
	public void dump() {
		// routeSegments may be null and is then skipped, but each element must be non-null. Each
		// segment prints as an index header followed by that segment's own dump.
		System.out.println("Tracking id = " + trackingId);
		System.out.println("Status = " + status);
		System.out.println("Customer name = " + customerName);
		System.out.println("Destination = " + destination);
		if (routeSegments != null) {
			for (int i = 0; i < routeSegments.length; i++) {
				System.out.println("Route segment " + i + " = ");
				routeSegments[i].dump();
			}
		}
	}
}
