package com.ibm.etools.rdz.client.certificates;

/**
 * Holds only a private constant string and no members that use it, so the class has no behaviour.
 */
public class Copyright {

	private final static String copyright = "Rational Developer for System z\nClient Certificates\nVersion:  7.5.1"+"\n"
			+"Copyright Example Vendor 2006, 2008 ."
			+" All rights reserved.\n";
}
