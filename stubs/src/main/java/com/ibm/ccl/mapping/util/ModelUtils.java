// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): helpers on the
// mapping model.
package com.ibm.ccl.mapping.util;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.ui.registry.IUITypeHandler;

public class ModelUtils {
    /** @return the mapping root that contains the mapping (or the mapping itself), or null */
    public static MappingRoot getMappingRoot(Mapping mapping) {
        for (EObject o = mapping; o != null; o = o.eContainer())
            if (o instanceof MappingRoot)
                return (MappingRoot) o;
        return null;
    }

    /**
     * @return the display name of a model object (of the object a designator designates): the schema name
     *         of a feature or classifier where the model carries one, else its name; null for other objects
     */
    public static String getDisplayName(Object object, IUITypeHandler handler) {
        if (object instanceof MappingDesignator)
            object = ((MappingDesignator) object).getObject();
        if (object instanceof EStructuralFeature)
            return ExtendedMetaData.INSTANCE.getName((EStructuralFeature) object);
        if (object instanceof EClassifier)
            return ExtendedMetaData.INSTANCE.getName((EClassifier) object);
        if (object instanceof ENamedElement)
            return ((ENamedElement) object).getName();
        return null;
    }

    /** @return the domain's display label of the feature's type, as an array type for a many-valued feature */
    public static String getDisplayType(EStructuralFeature feature, IUITypeHandler handler) {
        if (feature == null || handler == null)
            return null;
        return handler.getTypeLabel(feature.getEType(), feature.isMany());
    }
}
