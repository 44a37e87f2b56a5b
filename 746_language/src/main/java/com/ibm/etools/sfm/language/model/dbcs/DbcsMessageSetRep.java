/*
 * Declares the DBCS message-set representation; it adds no features, so DbcsPackage lists only its
 * ten inherited ones, with IDs 0 to 9.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;

public interface DbcsMessageSetRep extends MRMessageSetRep {
    public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
} //DbcsMessageSetRep
