// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): helpers on the
// mapping editor's edit parts.
package com.ibm.ccl.mapping.ui.utils;

import org.eclipse.gef.EditPart;

import com.ibm.ccl.mapping.Mapping;

public class EditPartUtils {
    /** @return the model object behind the edit part */
    public static Object getModelObject(EditPart part) {
        return part == null ? null : part.getModel();
    }

    /** @return true when the edit part shows a transform, that is a mapping */
    public static boolean isEditPartATransform(EditPart part) {
        return getModelObject(part) instanceof Mapping;
    }
}
