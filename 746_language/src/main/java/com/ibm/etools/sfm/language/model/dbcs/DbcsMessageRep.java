/*
 * Declares the DBCS message representation, a message representation that adds no features of its
 * own, so its feature IDs in DbcsPackage stop at 11.
 */
package com.ibm.etools.sfm.language.model.dbcs;

import com.ibm.etools.msg.coremodel.MRMessageRep;

public interface DbcsMessageRep extends MRMessageRep {
    public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
} //DbcsMessageRep
