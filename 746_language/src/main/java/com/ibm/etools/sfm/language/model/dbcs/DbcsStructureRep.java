/*
 * Declares the DBCS structure representation, which adds no features, leaving its twelve inherited
 * feature IDs 0 to 11.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRStructureRep;

public interface DbcsStructureRep
	extends MRStructureRep
{
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
