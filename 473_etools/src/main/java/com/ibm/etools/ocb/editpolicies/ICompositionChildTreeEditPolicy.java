package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;

import java.util.List;

public interface ICompositionChildTreeEditPolicy extends EditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    /**
     * creates and returns the EditPart for the given model child.
     */
    EditPart createChild(Object child);

    /**
     * Returns the model objects for which child edit parts are made through createChild.
     */
    List getModelChildren();

}
