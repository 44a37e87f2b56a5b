/*
 * Checked exception with two constructors: the no-argument form leaves the message null, while the
 * other passes the given text to Exception, so getMessage returns exactly that text.
 */
package com.ibm.etools.mft.bar.cmdline;

public class MqsiCreateBarException extends Exception {

	private static final long serialVersionUID = 1871022455620136327L;
	
	//The copyright notice
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    public MqsiCreateBarException () {};
    
	public MqsiCreateBarException(String message) {
		super(message);
	}
}
