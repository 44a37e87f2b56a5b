package com.ibm.etools.rsc.core.ui.extensions.view;

public class BuildInfo {
  public final static String copyright = "Licensed Materials -- Property of Acme Example\n(c) Copyright Acme Example Ltd, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example Ltd.";
}
