package com.ibm.etools.seqflow.ui;

public class Copyright {

    public static final String COPYRIGHT =
	"Licensed Materials - Property of Nimbus Works " +
	"AIMCSFM00 " +
	"(C) Copyright Nimbus Works 2005 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Nimbus Works.";

    public static final String COPYRIGHT_WITH_PRIORS_2002 =
	"Licensed Materials - Property of Nimbus Works " +
	"5724-E11 5724-E26 " +
	"AIMCSFM00 " +
	"(C) Copyright Nimbus Works 2002, 2005 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Nimbus Works.";
}
