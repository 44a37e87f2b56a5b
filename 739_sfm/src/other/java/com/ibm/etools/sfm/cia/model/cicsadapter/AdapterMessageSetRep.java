package com.ibm.etools.sfm.cia.model.cicsadapter;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

public interface AdapterMessageSetRep extends MRMessageSetRep {
	/**
	 * Implicitly public, static and final, so each implementing class inherits this constant.
	 */
	final static String copyright = 
		"Licensed Materials - Property of IBM "+ 		//$NON-NLS-1$
		"AIMCSFM00 "+ 									//$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005 "+ 				//$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - "+ 
		"Use, duplication or disclosure restricted by "+ 
		"GSA ADP Schedule Contract with IBM Corp."; 		//$NON-NLS-1$

	//NOTHING DEFINED HERE
	
} // AdapterMessageSetRep
