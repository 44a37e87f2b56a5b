/*
 * Declares a helper that turns a new Dimension into a resize Command for a model object, and reads
 * a Dimension back from a changed model feature.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.model.Dimension;

public interface IConstraintHelper {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    Command createResizeCommand(RefObject model, Dimension d);

    Dimension refreshFromModel(Object model, RefStructuralFeature m);

}
