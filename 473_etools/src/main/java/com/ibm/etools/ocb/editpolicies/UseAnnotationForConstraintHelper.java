/*
 * Implements IConstraintHelper with no behaviour at all: resizing gives no command and reading
 * from the model gives no dimension. Both methods return null, so callers have to handle null from
 * either one.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.model.Dimension;

public class UseAnnotationForConstraintHelper implements IConstraintHelper {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    public Command createResizeCommand(RefObject model, Dimension d) {
        return null;
    }

    public Dimension refreshFromModel(Object model, RefStructuralFeature m) {
        return null;
    }

}
