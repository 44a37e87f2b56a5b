/*
 * Marks the message-set-level representation in the bidi model: it extends MRMessageSetRep and
 * declares no operations of its own, so BidiPackage lists only its ten inherited features.
 */
package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

/**
 * Bidi Message Set Rep
 */
public interface BidiMessageSetRep extends MRMessageSetRep {
	final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$
}
