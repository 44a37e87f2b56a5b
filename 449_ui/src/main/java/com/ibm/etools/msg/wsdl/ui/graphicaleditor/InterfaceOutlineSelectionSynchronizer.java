/*
 * Keeps selection in step between the editor's outline tree and its canvas. When a part is
 * selected in one viewer, GEF's SelectionSynchronizer calls convert to find the matching part in
 * the other viewer. The tree's registry is searched for EObject keys, while the canvas's name
 * parts are keyed by wrappers that point to an EObject. Each direction therefore compares the
 * EObjects referred to on both sides, and a null result means no counterpart is selected.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.etools.msg.wsdl.ui.internal.editparts.OperationTextEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.editor.common.CommonWrapper;
import com.ibm.wbit.visual.editor.directedit.DirectEditViewer;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;

public class InterfaceOutlineSelectionSynchronizer extends SelectionSynchronizer {

    public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    /**
     * The target viewer's type picks the matching strategy; any other viewer type gets null.
     */
    protected EditPart convert(EditPartViewer viewer, EditPart part) {
        // TreeViewer Associated with Editor Outline Tree
        if (viewer instanceof TreeViewer)
            return convertToTreeViewerEditPart((TreeViewer)viewer, part);
        // DirectEditViewer Associated with Editor Canvas
        else if (viewer instanceof DirectEditViewer)
            return convertToDirectEditViewerEditPart((DirectEditViewer)viewer, part);
        else
            return null;
    }

    /**
     * Only registry keys that are NameWrappers, or whose part is an OperationTextEditPart, are
     * candidates, and each candidate key is cast to CommonWrapper to reach its EObject.
     */
    private EditPart convertToDirectEditViewerEditPart(DirectEditViewer viewer, EditPart part) {

        Object model = part.getModel();
        EditPart foundEditPart = null;

        Map map = viewer.getEditPartRegistry();
        // Copies the keys into an array and walks that snapshot; the first candidate that matches,
        // in array order, wins.
        Object[] modelObjects = map.keySet().toArray(new Object[0]);
        for (int i = 0; i < modelObjects.length; i++) {
            Object modelObject = modelObjects[i];

            // Check for both NameWrapper Direct Edit Part and the Operation Name
            // Text Edit Part
            if ((modelObject instanceof NameWrapper)
                    || (map.get(modelObject) instanceof OperationTextEditPart)) {
                // A NameTypeWrapper source is matched through the EObject that contains the name,
                // while a plain EObject source is compared directly with the wrapper's EObject.
                if (model instanceof WSDLUtils.NameTypeWrapper
                        && (((CommonWrapper)modelObject).getEObject())
                                .equals(((WSDLUtils.NameTypeWrapper)model)
                                        .getNameContainingEObject()))
                    foundEditPart = (EditPart)viewer.getEditPartRegistry().get(modelObject);
                else if (model instanceof EObject
                        && ((CommonWrapper)modelObject).getEObject().equals(model))
                    foundEditPart = (EditPart)viewer.getEditPartRegistry().get(modelObject);

            }
            // Stops at the first hit; if nothing matches, the loop ends and null is returned.
            if (foundEditPart != null)
                return foundEditPart;
        }
        return foundEditPart;
    }

    /**
     * The tree's registry is expected to be keyed by EObjects, so a hash lookup is tried before
     * any scan.
     */
    private EditPart convertToTreeViewerEditPart(TreeViewer viewer, EditPart part) {

        EditPart foundEditPart = null;
        Object model = part.getModel();

        Map map = viewer.getEditPartRegistry();

        // Check if Model Object is an EObject
        if (model instanceof EObject) {
            // A plain EObject model is looked up directly with no scan, so a miss here returns
            // null.
            foundEditPart = (EditPart)viewer.getEditPartRegistry().get(model);
        }
        else {
            // Check if Model Object is a CommonWrapper
            if (model instanceof CommonWrapper) {
                // The wrapped EObject is tried first as a direct key.
                foundEditPart = (EditPart)viewer.getEditPartRegistry().get(
                        ((CommonWrapper)model).getEObject());
                if (foundEditPart != null)
                    return foundEditPart;
                // Fallback scan when the direct lookup misses. It accepts a key that is equal to
                // the wrapped EObject, or a NameTypeWrapper key whose containing EObject equals
                // it, and returns the first match.
                Object[] modelObjects = map.keySet().toArray(new Object[0]);
                for (int i = 0; i < modelObjects.length; i++) {
                    Object modelObject = modelObjects[i];
                    if (modelObject instanceof EObject
                            && modelObject.equals(((CommonWrapper)model).getEObject())) {
                        return (EditPart)viewer.getEditPartRegistry().get(modelObject);
                    }
                    else if (modelObject instanceof WSDLUtils.NameTypeWrapper
                            && ((WSDLUtils.NameTypeWrapper)modelObject)
                                    .getNameContainingEObject().equals(
                                            ((CommonWrapper)model).getEObject())) {
                        return (EditPart)viewer.getEditPartRegistry().get(modelObject);
                    }
                }
            }
        }
        // Models that are neither EObjects nor CommonWrappers end here with null.
        return foundEditPart;
    }
}
