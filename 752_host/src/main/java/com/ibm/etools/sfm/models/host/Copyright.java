/*
 * Declares the license notice as one string constant; the NON-NLS marker keeps it out of Eclipse
 * string externalization.
 */
package com.ibm.etools.sfm.models.host;

public class Copyright {
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
