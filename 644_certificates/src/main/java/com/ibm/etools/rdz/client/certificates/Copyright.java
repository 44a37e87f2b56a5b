package com.ibm.etools.rdz.client.certificates;

/**
 * Holds only the constant string below; it has no members or behaviour.
 */
public class Copyright {
  private static final String copyright =
    "Rational Developer for System z\n" + //$NON-NLS-1$
    "Client Certificates\n" + //$NON-NLS-1$
    "Version:  " + "7.5.1" + "\n" + //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    "Copyright Sample Vendor 2006, 2008" + " " + "." + " " +  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
    "All rights reserved." + "\n"; //$NON-NLS-1$  //$NON-NLS-2$
}
