package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

public interface AdapterInclusionRep extends MRInclusionRep {
	/**
	 * As an interface field it is implicitly public, static and final, so implementors inherit it.
	 */
	public final static String copyright =
		"Licensed Materials - Property of Examplesoft " +
		"AIMCSFM00 5724T07" +
		"(C) Copyright Examplesoft 2005, 2008 All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";
}
