package com.ibm.etools.ocb.editparts;

/**
 * Parts that implement this interface support zooming to the degree
 * specified by the zoomValue. These values are the multiples of
 * 20, starting at 20, such that:
 * 20, 40, 60, 80, 100, 120, 140, 160, 180, 200
 */
public interface IZoomableEditPart {
public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
/**
 * Returns one of the multiples of 20 from 20 to 200, where 100 is normal size.
 */
public int getZoomValue();
public void setZoomValue(int zoomValue);
}
