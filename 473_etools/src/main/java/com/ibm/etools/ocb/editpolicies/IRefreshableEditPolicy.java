/*
 * Declares edit policies that refresh after a model feature changes, either for their own host or
 * for a given child edit part.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;

public interface IRefreshableEditPolicy extends EditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    void refreshFromEditPart(EditPart editPart, RefStructuralFeature feature);

    /**
     * RefreshableConstraintEditPolicy forwards this form to its parent's two-argument form,
     * passing its own host.
     */
    void refreshFromEditPart(RefStructuralFeature feature);

}
