package com.ibm.etools.rsc.core.ui.extensions.wizards;

public class BuildInfo
{
    public static final String copyright
      = "Licensed Materials -- Property of Acme Software\n"
      + "(c) Copyright Acme Software, 2001,2005\n"
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Software.";
}
