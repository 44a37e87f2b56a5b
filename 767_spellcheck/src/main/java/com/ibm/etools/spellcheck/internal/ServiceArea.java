package com.ibm.etools.spellcheck.internal;

/**
 * POE service area, passed between POE interface, must be managed carefully.
 */
public class ServiceArea {

	/**
	 * Stays 0 until setServiceArea stores a value.
	 */
	private int service_area=0;

	public int getServiceArea() {
		return service_area;
	}

	public void setServiceArea(int n) {
		service_area = n;
	}

}
