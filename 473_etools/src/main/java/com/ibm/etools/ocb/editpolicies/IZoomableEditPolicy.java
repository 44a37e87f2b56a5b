package com.ibm.etools.ocb.editpolicies;

/**
 * Declares get and set access to an integer zoom value kept by an edit policy.
 */
public interface IZoomableEditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

	public int getZoomValue();
	
	public void setZoomValue(int zoomValue);

}
