// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): helpers the
// validators and property sections use on mappings and designators.
package com.ibm.ccl.mapping.internal.validators;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.ccl.mapping.DeclarationDesignator;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.SemanticRefinement;

public class ValidatorUtils {
    /** @return the first semantic refinement (the transform) of the mapping, or null */
    public static SemanticRefinement getPrimaryRefinement(Mapping mapping) {
        for (Object refinement : mapping.getRefinements())
            if (refinement instanceof SemanticRefinement)
                return (SemanticRefinement) refinement;
        return null;
    }

    /**
     * @return true when the designator designates a whole array: a many-valued feature with no index, or a
     *         declaration parameter marked as array
     */
    public static boolean isArray(MappingDesignator designator) {
        if (designator instanceof DeclarationDesignator)
            return Boolean.TRUE.equals(((DeclarationDesignator) designator).getArray());
        EObject object = designator.getObject();
        return object instanceof EStructuralFeature && ((EStructuralFeature) object).isMany()
                && designator.getIndex() == null;
    }

    /**
     * @return true when the refinement's mapping connects scalar contents, that is none of its inputs and
     *         outputs designates an array
     */
    public static boolean hasScalarConents(SemanticRefinement refinement) {
        if (refinement == null || !(refinement.eContainer() instanceof Mapping))
            return false;
        Mapping mapping = (Mapping) refinement.eContainer();
        List<Object> designators = new ArrayList<Object>(mapping.getInputs());
        designators.addAll(mapping.getOutputs());
        for (Object designator : designators)
            if (designator instanceof MappingDesignator && isArray((MappingDesignator) designator))
                return false;
        return true;
    }
}
