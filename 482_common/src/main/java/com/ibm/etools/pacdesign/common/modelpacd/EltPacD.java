package com.ibm.etools.pacdesign.common.modelpacd;

public class EltPacD
{
	  public static final String copyright =
  "Licensed Materials - Property of IBM\n"
+"5725-H03\n"
+"(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
