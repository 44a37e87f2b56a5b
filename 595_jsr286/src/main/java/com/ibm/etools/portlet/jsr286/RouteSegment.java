package com.ibm.etools.portlet.jsr286;

/**
 * This class keeps information about the route an order has been shipped.
 * 
 */
public class RouteSegment implements Dumpable {

	/** The tracking id. */
	private String trackingId;

	/** The route code. */
	private String routeCode;

	/** The city. */
	private String city;

	/** The date. */
	private String date;

	/**
	 * Constructor for RouteSegment.
	 * 
	 * @param trackingId
	 *            String
	 * @param routeCode
	 *            String
	 * @param city
	 *            String
	 * @param date
	 *            String
	 */
	public RouteSegment(String trackingId, String routeCode, String city,
			String date) {
		// Values are stored as given with no checks. The date stays a String and is never parsed.
		this.trackingId = trackingId;
		this.routeCode = routeCode;
		this.city = city;
		this.date = date;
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
	 * Returns the route code.
	 * 
	 * @return String
	 */
	public String getRouteCode() {
		return routeCode;
	}

	/**
	 * Returns the city.
	 * 
	 * @return String
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Returns the date.
	 * 
	 * @return String
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Outputs the object for debugging.
	 * 
	 * 
	 * @see com.ibm.etools.portlet.jsr286.Dumpable#dump()
	 */
	public void dump() {
		// Writes to standard output, not to the portlet log.
		System.out.println("Tracking id = " + trackingId);
		System.out.println("Route code = " + routeCode);
		System.out.println("City = " + city);
		System.out.println("Date = " + date);
	}
}
