package com.ibm.etools.sfm.flow.editpart;

import com.ibm.etools.fcb.editparts.FCBGraphicalRootEditPart;

/**
 * This takes the place of FCBGraphicalRootEditPart for the root in the editpart model.
 */
public class SFMRootEditPart extends FCBGraphicalRootEditPart{

    /**
     * Adds only this constant to FCBGraphicalRootEditPart; all behaviour is inherited.
     */
    public static final String copyright = "Licensed Materials - Property of IBM "
            + "AIMCSFM00 5724T07 "
            + "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. "
            + "US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with IBM Corp.";
}
