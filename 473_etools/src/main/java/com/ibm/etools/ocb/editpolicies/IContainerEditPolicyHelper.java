/*
 * Declares the model-side work a container edit policy hands off: commands that add, create,
 * delete or orphan children of a target RefObject, listing its model children, and deciding
 * whether a feature change alters the container's structure.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

import java.util.List;

public interface IContainerEditPolicyHelper {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    Command getAddChildrenCommand(
        RefObject target,
        List children,
        RefObject after);

    Command getCreateCommand(
        RefObject model,
        List createRequests,
        RefObject after,
        AnnotationHelperPolicy annotationHelper);

    Command getDeleteDependantCommand(
        RefObject target,
        List children,
        AnnotationHelperPolicy annotationHelper);

    List getModelChildren(RefObject target);

    Command getOrphanChildrenCommand(
        RefObject target,
        List children);

    /**
     * MOFContainerEditPolicyHelper answers by comparing m with its own children feature, ignoring
     * model.
     */
    boolean isStructureUpdate(RefObject model, RefStructuralFeature m);

}
