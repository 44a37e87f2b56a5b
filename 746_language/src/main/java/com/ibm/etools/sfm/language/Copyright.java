package com.ibm.etools.sfm.language;

public class Copyright 
  {
    /**
     * Built only from concatenated literals, so it is a compile-time constant that is inlined
     * wherever it is referenced.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM AIMCSFM00 " + //$NON-NLS-1$
    	                                   "5724T07 (C) Copyright IBM Corp. 2005, 2008" + //$NON-NLS-1$
                                           " All Rights Reserved. " +  //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure "+  //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
  }
